/*
 * Checks WebActivity as started by startWeb. The page loads with sso_token, version, platform,
 * channel and device_token headers. The title bar starts with the given title and then follows the
 * title of each finished page. Links on the same host stay in the web view, while other hosts go
 * out through ACTION_VIEW. A load error shows the no-network view. Close goes back in history
 * while it can, and otherwise finishes the activity.
 */
package com.calteto.app.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.common.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends AppTest {

    @Test
    public void loadsWithHeadersTitleFollowsErrorShowsCloseGoesBackOrFinishes() {
        String url = "http://web.example/a";
        // The token is set before launch because it is read into the sso_token header when the
        // first page loads.
        AppContext.getInstance().setUserByObj("token", "t");
        WebActivity.startWeb(Robolectric.setupActivity(android.app.Activity.class), "T", url);
        WebActivity a = launch(WebActivity.class, nextStarted());
        WebView web = a.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        assertEquals(url, sw.getLastLoadedUrl());
        Map<String, String> h = sw.getLastAdditionalHttpHeaders();
        assertEquals("t", h.get("sso_token"));
        assertEquals(Config.version + "", h.get("version"));
        assertEquals("android", h.get("platform"));
        assertEquals(Config.CHANNEL, h.get("channel"));
        assertEquals(Config.IMEI, h.get("device_token"));

        TextView title = a.findViewById(R.id.tvTitle);
        assertEquals("T", title.getText().toString());
        web.loadUrl("http://web.example/b"); // the shadow's page title is the page's address
        // ShadowWebView does not run the page callbacks, so onPageFinished is called by hand to
        // make the activity read the new title.
        sw.getWebViewClient().onPageFinished(web, "http://web.example/b");
        assertEquals("http://web.example/b", title.getText().toString());
        // Another host opens in the browser, never in this page's web view with its bridge.
        assertFalse(sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/c"));
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://other.example/x", out.getDataString());
        // -2 is WebViewClient.ERROR_HOST_LOOKUP; any error passed here should reveal the
        // no-network view.
        sw.getWebViewClient().onReceivedError(web, -2, "down", url);
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_network_content).getVisibility());

        // With history to go back to, close must only step back once and keep the activity open.
        sw.setCanGoBack(true);
        a.findViewById(R.id.rl_close).performClick();
        assertEquals(1, sw.getGoBackInvocations());
        assertFalse(a.isFinishing());
        sw.setCanGoBack(false);
        idle(); // butterknife takes one click a frame
        a.findViewById(R.id.rl_close).performClick();
        assertTrue(a.isFinishing());
    }
}
