/*
 * Checks the web tab that MainActivity shows when the stored common settings hold a navigation
 * list. navigationMain writes two items, and the tab's WebView must load the first item's URL with
 * mixed content blocked. The test then calls the WebViewClient callbacks by hand: URL overriding,
 * a partner page finishing before and after the tab's page, and a failed load followed by a retry.
 * Each step is checked through the next started Intent. The second test adds NavigateTwoFragment
 * directly and expects the same loading and URL routing.
 */
package com.calteto.app.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calteto.app.AppContext;
import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.ui.LoginActivity;
import com.calteto.app.ui.MainActivity;
import com.calteto.app.ui.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NavigateFragmentTest extends AppTest {
    /**
     * A is the first item's URL, so it is both the tab's first page and the host that stays inside
     * the tab.
     */
    private static final String A = "http://nav.example/a";
    private static final String PARTNER = "http://partner.example/p";

    /** MainActivity with two navigation tabs, A first. */
    private static MainActivity navigationMain() {
        // Both common values must be set before launch, because MainActivity builds its tabs from
        // them when it starts.
        AppContext.getInstance().setCommonByObj("hasDirectSeeding", true);
        AppContext.getInstance().setCommonByObj("hasDirectSeedingResult", "{\"hasDirectSeeding\":true,\"data\":["
                + "{\"directSeedingTitle\":\"a\",\"directSeedingUrl\":\"" + A + "\"},"
                + "{\"directSeedingTitle\":\"b\",\"directSeedingUrl\":\"http://nav.example/b\"}]}");
        return launch(MainActivity.class);
    }

    @Test
    public void tabLoadsUrlPartnerLinkNeedsLoginErrorRetries() {
        MainActivity main = navigationMain();
        WebView web = main.findViewById(R.id.webview);
        ShadowWebView sw = shadowOf(web);
        // The tab loads its item's URL as soon as it is created, with no call from the test.
        assertEquals(A, sw.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = sw.getWebViewClient();
        // Another host opens in the browser; the tab's own host and partner pages load in the tab.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://nav.example/c"));
        assertFalse(client.shouldOverrideUrlLoading(web, PARTNER));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://other.example/x"));
        assertEquals("http://other.example/x", nextStarted().getDataString());
        client.onPageFinished(web, PARTNER); // before the tab's page finished: left alone
        assertNull(nextStarted());

        // The tab's own page finishing first is what makes the later partner-page finishes get
        // handled.
        client.onPageFinished(web, A);
        // With back navigation possible, two goBack calls are expected in all, matching the two
        // partner finishes handled after A.
        sw.setCanGoBack(true);
        client.onPageFinished(web, PARTNER);
        // The user is not logged in yet, so the partner page leads to LoginActivity, flagged
        // fromMain, instead of a new page.
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromMain", false));
        // Once the login flag is set, the same partner finish opens WebActivity with the partner
        // URL in its "url" extra.
        AppContext.getInstance().setUserByObj("isLogin", true);
        client.onPageFinished(web, PARTNER);
        Intent page = nextStarted();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(PARTNER, page.getStringExtra("url"));
        assertEquals(2, sw.getGoBackInvocations());

        // A failed load: started, error, then finished; the panel stays until the retry starts.
        client.onPageStarted(web, A, null);
        // The error code and description are arbitrary; the failing URL matches the page that was
        // started.
        client.onReceivedError(web, -2, "down", A);
        client.onPageFinished(web, A);
        View noNetwork = main.findViewById(R.id.no_network_content);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        // Loading a different URL first means the check below proves the click reloaded A, rather
        // than reading the earlier load.
        web.loadUrl("about:blank");
        noNetwork.performClick();
        assertEquals(A, sw.getLastLoadedUrl());
        // The panel is hidden only when the retried load reports its start, not when the panel is
        // clicked.
        client.onPageStarted(web, A, null);
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    @Test
    public void twoFragmentLoadsFirstItemUrl() {
        MainActivity main = navigationMain();
        NavigateTwoFragment two = new NavigateTwoFragment();
        // commitNow attaches the fragment synchronously, so its view and WebView exist on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.tabContent, two).commitNow();
        WebView web = two.getView().findViewById(R.id.webview);
        assertEquals(A, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://nav.example/c"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/x"));
        assertEquals("http://other.example/x", nextStarted().getDataString());
    }
}
