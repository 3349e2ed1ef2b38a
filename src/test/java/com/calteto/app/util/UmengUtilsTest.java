/*
 * Checks UmengUtils.startShare through ShareAction, which hands the share text to Android's
 * ACTION_SEND. When no activity takes the send it toasts 分享失败, and otherwise it toasts 分享成功.
 * Shares to SINA use the Weibo description instead of the ordinary one. Each successful share is
 * logged as an analytics event, and when a form is given the event is share_success_special with
 * the form as its label.
 */
package com.calteto.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.calteto.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UmengUtilsTest extends AppTest {

    /** Shares with title T, description D and Weibo description W; returns the text handed on. */
    private static String share(Activity a, String channel, String form) {
        UmengUtils.startShare(a, "T", "http://s/", null, "D", "W", channel, form, null);
        return nextStarted().getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sharesToChosenPlatformsReportsResult() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // No activity is registered for ACTION_SEND yet, so resolveActivity finds none and the
        // share fails.
        UmengUtils.startShare(a, "T", "http://s/", null, "D", "W", "2", null, null);
        assertEquals("分享失败", toast());

        ComponentName sender = new ComponentName(a, "Sender");
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        // Registers an activity that takes text/plain sends, so every later share resolves and
        // succeeds.
        pm.addActivityIfNotPresent(sender);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        pm.addIntentFilterForActivity(sender, filter);

        // A null channel shares to the first platform of the board list, so the text uses D.
        assertEquals("T\nD\nhttp://s/", share(a, null, null)); // board, WEIXIN first
        assertEquals("分享成功", toast());
        assertEquals("T\nW\nhttp://s/", share(a, "2", null)); // SINA takes the Weibo text
        assertEquals("T\nD\nhttp://s/", share(a, "0,3", "art"));
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        // The failed share at the start logged nothing, and only the share with form art uses the
        // special event.
        assertEquals(asList("onEvent share_success", "onEvent share_success",
                "onEvent share_success_special art"), events);
    }
}
