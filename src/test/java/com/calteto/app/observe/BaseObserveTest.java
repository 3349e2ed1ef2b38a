/*
 * Exercises the shared response handling through the praise row of ArticleDetailActivity. Three
 * cases are covered: a server error, a refused answer, and an answer that arrives after the screen
 * is destroyed. Each case is judged by the toast text, the toast count and the loading dialog. The
 * request count at the end shows that all three taps did reach the server.
 */
package com.calteto.app.observe;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.bean.ArticleItem;
import com.calteto.app.ui.ArticleDetailActivity;
import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;

public class BaseObserveTest extends AppTest {

    @Test
    public void failuresRefusalsAndDestroyedScreens() throws Exception {
        ArticleItem item = new Gson().fromJson("{\"articleId\":7}", ArticleItem.class);
        // buildActivity with setup is used instead of launch so the controller can later pause,
        // stop and destroy the screen.
        ActivityController<ArticleDetailActivity> c = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("data", item)).setup();
        idle();
        ArticleDetailActivity screen = c.get();
        TextView praise = screen.findViewById(R.id.praise_text);
        // HTTP 500: handleError shows 网络错误 and the loading dialog goes. (The clock first passes
        // UIHelper's 2 s repeat window, as another test may have shown 网络错误 last.)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        server.enqueue(new MockResponse().setResponseCode(500));
        screen.findViewById(R.id.linear_praise).performClick();
        // The loading dialog is shown as soon as the request starts, and it must close once the
        // failed response has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertFalse(loading.isShowing());
        assertEquals("网络错误", toast());
        assertEquals("点赞", praise.getText().toString());
        // A refusal shows its message once.
        int shown = ShadowToast.shownToastCount();
        refuse("observe refused");
        screen.findViewById(R.id.linear_praise).performClick();
        idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("observe refused", toast());
        // An answer coming after the screen is destroyed does not land.
        refuse("late");
        screen.findViewById(R.id.linear_praise).performClick();
        // The screen is destroyed before idle, so the queued refusal is processed only after the
        // screen is gone.
        c.pause().stop().destroy();
        idle();
        // Three requests: the 500, the first refusal and the late one, so the third tap did send.
        assertEquals(3, server.getRequestCount());
        // The latest toast is still the first refusal's message, which proves the late message was
        // never shown.
        assertEquals("observe refused", toast());
    }
}
