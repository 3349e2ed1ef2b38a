/*
 * Drives SettingActivity under Robolectric through its logout and feedback buttons. Logout must
 * first show a confirm dialog asking 确定要退出么？. Cancel must keep the user logged in and start
 * nothing. Confirm must clear the login flag and token, start LoginActivity and finish the screen.
 * Feedback must reach FeedbackAPI, which is seen through its log tag, and toast its label.
 */
package com.calteto.app.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;

public class SettingActivityTest extends AppTest {

    @Test
    public void logoutAsksThenClearsUserAndOpensLogin() {
        AppContext app = AppContext.getInstance();
        // The user is logged in with a token before launch, so that cancel has state to keep and
        // confirm has state to clear.
        app.setUserByObj("isLogin", true);
        app.setUserByObj("token", "t");
        SettingActivity setting = launch(SettingActivity.class);
        setting.findViewById(R.id.logout).performClick();
        idle(); // ButterKnife's click debounce waits for the looper
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定要退出么？", ((TextView) ask.findViewById(R.id.notice_content)).getText().toString());
        ask.findViewById(R.id.cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(app.isLogin());
        assertNull(nextStarted());

        // The cancelled dialog is gone, so a second click must raise a new confirm dialog, which
        // getLatestDialog then returns.
        setting.findViewById(R.id.logout).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertFalse(app.isLogin());
        assertEquals("", app.getUserByObj("token", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackOpensTheStandInAndSaysSo() {
        SettingActivity setting = launch(SettingActivity.class);
        setting.findViewById(R.id.feed_back).performClick();
        idle();
        // FeedbackAPI only writes a log line here, so its tag in the log is the evidence that the
        // button called it.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "FeedbackAPI".equals(l.tag)));
        assertEquals("用户反馈", toast());
    }
}
