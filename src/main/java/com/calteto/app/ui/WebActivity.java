/*
 * Hosts a WebView for a URL passed in the intent, titled first by the intent title and then by the
 * loaded page's own title. Every startWeb overload funnels into the ten-argument one, which writes
 * all extras; initView reads them back and initWebView configures JavaScript, the client
 * callbacks, request headers and a JavaScript bridge before loading the URL. initHeader must run
 * before the bridge is built and before loadUrl, since both receive the same headers map. The
 * close control steps back through page history before leaving the screen.
 */
package com.calteto.app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.RxBaseActivity;
import com.calteto.app.bean.ShareModel;
import com.calteto.app.common.Config;
import com.calteto.app.js.AppJavaScriptInterface;
import com.calteto.app.util.AppUtil;
import com.calteto.app.widget.TitleView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends RxBaseActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.no_network_content)
    LinearLayout no_network_content;
    @BindView(R.id.webTitleView)
    TitleView webTitleView;

    /**
     * mUrl is also the reference host for deciding which links stay in this WebView.
     */
    private String mUrl, mTitle;

    private String shareUrl, shareTitle, shareDescription, shareImg, shareChannel;
    private boolean showHeader;
    private Map<String, String> headers;

    private int webType;

    /**
     * 启动WebActivity
     * 不带分享
     *
     * @param context
     * @param title
     * @param url
     */
    public static void startWeb(Context context, String title, String url) {
        // No share data, header shown and type 0.
        startWeb(context, title, url, null, null, null, null, null, true, 0);
    }

    /**
     * 启动WebActivity
     * 带分享
     *
     * @param context
     * @param title
     * @param url
     * @param shareModel
     */
    public static void startWeb(Context context, String title, String url, ShareModel shareModel) {
        // A null share model falls back to the launcher without share data.
        if (shareModel == null)
            startWeb(context, title, url);
        else
            startWeb(context, title, url, shareModel.getShareTitle(), shareModel.getShareUrl(), shareModel.getShareDescription(), shareModel.getShareImg(), shareModel.getShareChannel(), true, 0);
    }

    /**
     * 启动WebActivity，指定类型
     *
     * @param context
     * @param title
     * @param url
     * @param webType
     */
    public static void startWeb(Context context, String title, String url, int webType) {
        // Same defaults as the plain launcher except for the given type.
        startWeb(context, title, url, null, null, null, null, null, true, webType);
    }

    /**
     * 启动WebActivity
     *
     * @param context
     * @param title
     * @param url
     * @param shareTitle
     * @param shareUrl
     * @param shareDescription
     * @param shareImg
     */
    public static void startWeb(Context context, String title, String url, String shareTitle, String shareUrl, String shareDescription, String shareImg) {
        // Share data without a channel, header shown and type 0.
        startWeb(context, title, url, shareTitle, shareUrl, shareDescription, shareImg, null, true, 0);
    }

    /**
     * @param context
     * @param title
     * @param url
     * @param shareTitle
     * @param shareUrl
     * @param shareDescription
     * @param shareImg
     * @param shareChannel
     * @param showHeader
     * @param webType
     */
    public static void startWeb(Context context, String title, String url, String shareTitle, String shareUrl, String shareDescription, String shareImg, String shareChannel, boolean showHeader, int webType) {
        // These keys must match those read in initView; note the web type travels under "type".
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareDescription", shareDescription);
        intent.putExtra("shareImg", shareImg);
        intent.putExtra("shareChannel", shareChannel);
        intent.putExtra("showHeader", showHeader);
        intent.putExtra("type", webType);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navigate_one;
    }

    @Override
    public void initView() {
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareDescription = getIntent().getStringExtra("shareDescription");
        shareImg = getIntent().getStringExtra("shareImg");
        shareChannel = getIntent().getStringExtra("shareChannel");
        // The defaults match the launchers: header shown and type 0 when an extra is missing.
        showHeader = getIntent().getBooleanExtra("showHeader", true);
        webType = getIntent().getIntExtra("type", 0);
        // An empty title leaves the layout text until onPageFinished supplies the page title.
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }
        initWebView();
    }

    private void initWebView() {
        // The page bridge added below is reachable only when JavaScript is on.
        webView.getSettings().setJavaScriptEnabled(true);

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书错误时不继续加载
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Shows the no-network panel over the page; onPageStarted hides it again on the
                // next load.
                no_network_content.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link or redirect to another host opens in the browser, so that site's scripts
                // never reach the page bridge or the headers.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                    // Returning true stops the WebView from loading the URL itself; e.g. mUrl on
                    // a.com and a link to b.com opens b.com in the browser.
                    AppUtil.openInBrowser(WebActivity.this, url);
                    return true;
                }
                // Same host, e.g. another path on mUrl's host: the default handling lets this
                // WebView load it.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new load hides the panel of an earlier failure; its own error shows it again.
                no_network_content.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title replaces the intent title; an empty one keeps the previous
                // text.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title))
                    tvTitle.setText(title);
            }
        };
        webView.setWebViewClient(webViewClient);

        // An empty subclass, so every callback keeps WebChromeClient's default behaviour.
        WebChromeClient webChromeClient = new WebChromeClient() {
        };

        webView.setWebChromeClient(webChromeClient);

        // Must precede the bridge and loadUrl, both of which take headers and would get null
        // otherwise.
        initHeader();

        // Page scripts reach the bridge as the global object "qianpiao"; it shares the headers map
        // built above.
        webView.addJavascriptInterface(new AppJavaScriptInterface(WebActivity.this, webTitleView, webView, headers), "qianpiao");

        try {
            // setMixedContentMode exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The headers map built in initHeader is sent with this first load.
        webView.loadUrl(mUrl, headers);

    }


    //获取请求头部
    private void initHeader() {
        headers = new HashMap<>();
        // Defaults to an empty string when no token is stored.
        String token = (String) AppContext.getInstance().getUserByObj("token", "");
        // A null or empty token is sent as an empty value, so the header is always present.
        headers.put("sso_token", TextUtils.isEmpty(token) ? "" : token);
        // Concatenating with an empty string turns the version into header text.
        headers.put("version", Config.version + "");
        headers.put("platform", "android");
        headers.put("channel", Config.CHANNEL);
        headers.put("device_token", Config.IMEI);
    }

    @OnClick(R.id.rl_close)
    public void webBack() {
        // Back walks the page history first and only closes the screen when there is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
