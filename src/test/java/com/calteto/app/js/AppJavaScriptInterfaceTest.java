/*
 * Checks the object that WebActivity registers on its WebView under the name "qianpiao". Each
 * JavaScript-facing method is called directly from Java, and its effect is read back as the title
 * text, the next started Intent and its extras, or a toast. Every call that opens a screen
 * consumes exactly one started Intent through started, so the calls cannot be confused with each
 * other.
 */
package com.calteto.app.js;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.calteto.app.AppTest;
import com.calteto.app.R;
import com.calteto.app.ui.ShowImageActivity;
import com.calteto.app.ui.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AppJavaScriptInterfaceTest extends AppTest {

    /**
     * Takes the next started Intent and fails unless it targets the given screen, then returns it
     * so the caller can check extras.
     */
    private static Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachCallReachesItsScreenOrCall() {
        // The url extra is given so WebActivity sets up its WebView, and with it the interface
        // under test.
        WebActivity w = launch(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://web.example/"));
        AppJavaScriptInterface js = (AppJavaScriptInterface)
                shadowOf((WebView) w.findViewById(R.id.webview)).getJavascriptInterface("qianpiao");
        js.setTitle("P");
        assertEquals("P", ((TextView) w.findViewById(R.id.tvTitle)).getText().toString());

        js.openWeb("A", "http://a/");
        assertEquals("http://a/", started(WebActivity.class).getStringExtra("url"));
        String shareJson = "{\"shareUrl\":\"http://s/\",\"shareChannel\":\"1\"}";
        // The shareUrl and shareChannel fields of the JSON are copied into extras of the opened
        // page, as the next checks show.
        js.openWebWithShare("B", "http://b/", shareJson);
        Intent b = started(WebActivity.class);
        assertEquals("http://b/", b.getStringExtra("url"));
        assertEquals("http://s/", b.getStringExtra("shareUrl"));
        assertEquals("1", b.getStringExtra("shareChannel"));
        js.share(shareJson);
        assertEquals("分享失败", toast()); // reached the share stand-in; nothing here takes ACTION_SEND
        // The comma-joined URLs and titles pass through unsplit, and the index arrives as an int
        // extra.
        js.showImages("u1,u2", "t1,t2", 1);
        Intent images = started(ShowImageActivity.class);
        assertEquals("u1,u2", images.getStringExtra("urls"));
        assertEquals("t1,t2", images.getStringExtra("titles"));
        assertEquals(1, images.getIntExtra("index", 0));
    }
}
