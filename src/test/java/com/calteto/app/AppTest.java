/*
 * Gives every Robolectric test a fresh MockWebServer as the API host, runs Rx io work
 * synchronously through the trampoline scheduler, and offers helpers to queue answers, read
 * recorded requests, drain the main looper, launch activities, and read started intents and
 * toasts. A test queues its answers before the action that makes the calls, then calls request()
 * once for each expected call, in order.
 */
package com.calteto.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calteto.app.common.Config;
import com.calteto.app.common.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with its API pointed at a MockWebServer on this machine. Calls run
 * at once on the test thread; their answers land when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void startServer() throws Exception {
        // UIHelper's repeat filter keeps the last message across tests, while each test's clock starts anew.
        Field lastMsg = UIHelper.class.getDeclaredField("lastMsg");
        lastMsg.setAccessible(true);
        // lastMsg is static, so it is set with a null target; reflection is needed because it is
        // private.
        lastMsg.set(null, null);
        server = new MockWebServer();
        server.start();
        // Every API call in the test goes to this server's root.
        Config.apiUrl = server.url("/").toString();
        // Replaces the io scheduler, so work subscribed on io runs on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void stopServer() throws Exception {
        // Runs what clicks left on the looper, such as butterknife's re-enabling of clicks.
        idle();
        // Restores the normal schedulers so the trampoline does not carry over into other tests.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    /** Queues a successful answer carrying data (JSON text, or null). */
    protected void answer(String data) {
        // data is inserted unquoted, so answer("null") gives a null data field, and JSON from
        // page() nests as an object.
        server.enqueue(new MockResponse().setBody("{\"success\":true,\"message\":\"ok\",\"data\":" + data + "}"));
    }

    /** Queues a refusal with its message. */
    protected void refuse(String message) {
        // message is inserted without escaping, so it must not contain a quote.
        server.enqueue(new MockResponse().setBody("{\"success\":false,\"message\":\"" + message + "\"}"));
    }

    /** A page of a list answer. */
    protected static String page(boolean hasNext, String items) {
        // Meant to be passed to answer, which wraps it once more, so the list sits at
        // data.data.data.
        return "{\"data\":{\"hasNext\":" + hasNext + ",\"data\":[" + items + "]}}";
    }

    protected RecordedRequest request() throws InterruptedException {
        // Takes the oldest request not yet read, waiting up to two seconds for one.
        RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup runs the activity up to resumed and visible; idle then delivers whatever was
        // posted meanwhile, such as answers to calls made at start.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
