/*
 * Checks LoginActivity: phone-number validation, sending a code, and logging in. The computation
 * scheduler of RxJava is replaced with a TestScheduler, so the throttle on the screen's buttons is
 * timed by clock instead of real time. Sending a code keeps the bizCode from the answer and sends
 * it with the login. A login stores the token and marks the user as logged in, then either starts
 * MainActivity or, when opened with fromMain, just finishes.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.*;

public class LoginActivityTest extends AppTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useClock() {
        // Installed before each test so the handler is in place before the screen subscribes to
        // its clicks.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** Types into a field of the screen and gives the field. */
    private static TextView type(LoginActivity login, int id, String text) {
        TextView view = login.findViewById(id);
        view.setText(text);
        return view;
    }

    /** A tap on a throttled button, past the last tap's one-second window. */
    private void tap(LoginActivity login, int id) {
        // Advancing one second before each tap keeps consecutive taps from falling inside the
        // throttle window.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        login.findViewById(id).performClick();
        idle();
    }

    @Test
    public void sendCodeThenLogIn() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // Ten digits are rejected on the device, so no request is sent.
        type(login, R.id.edit_phone, "1380013800");
        tap(login, R.id.send_capture);
        assertEquals("请输入正确手机号", toast());
        assertEquals(0, server.getRequestCount());

        type(login, R.id.edit_phone, "13800138000");
        type(login, R.id.edit_code, "1234");
        TextView confirm = login.findViewById(R.id.confirm);
        // Confirm stays disabled until a code has been sent successfully, even with both fields
        // filled.
        assertFalse(confirm.isEnabled());
        server.enqueue(new MockResponse()
                .setBody("{\"success\":true,\"message\":\"sent\",\"data\":{\"bizCode\":\"B7\"}}"));
        tap(login, R.id.send_capture);
        TextView send = login.findViewById(R.id.send_capture);
        // After sending, the button shows a seconds countdown and does not respond to taps.
        assertTrue(send.getText().toString().matches("\\d+s"));
        assertFalse(send.isClickable());
        assertEquals("sent", toast());
        RecordedRequest sent = request();
        assertEquals("/sendCapture", sent.getPath());
        assertEquals("cell=13800138000", sent.getBody().readUtf8());
        assertTrue(confirm.isEnabled());

        answer("{\"token\":\"T9\"}");
        tap(login, R.id.confirm);
        RecordedRequest in = request();
        assertEquals("/login", in.getPath());
        // The bizCode B7 from the send answer goes with the phone number and code.
        assertEquals("cell=13800138000&code=1234&bizCode=B7", in.getBody().readUtf8());
        assertEquals("T9", AppContext.getInstance().getUserByObj("token", ""));
        assertTrue(AppContext.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginFromMainGoesBackWithoutNewMain() throws Exception {
        LoginActivity login = launch(LoginActivity.class,
                new Intent(AppContext.getInstance(), LoginActivity.class).putExtra("fromMain", true));
        type(login, R.id.edit_phone, "13800138000");
        type(login, R.id.edit_code, "1234");
        answer("{\"token\":\"T9\"}");
        // A second answer is queued so that a duplicate login would succeed and be counted; one
        // request proves the second tap was dropped.
        answer("{\"token\":\"T9\"}");
        tap(login, R.id.confirm);
        // This tap comes without advancing the clock, so it lands inside the one-second window.
        login.findViewById(R.id.confirm).performClick(); // a double tap sends once
        assertEquals(1, server.getRequestCount());
        assertTrue(AppContext.getInstance().isLogin());
        assertTrue(login.isFinishing());
        // When opened from MainActivity, the login finishes without starting another MainActivity.
        assertNull(nextStarted());
    }
}
