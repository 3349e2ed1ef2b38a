/*
 * Shows a web page in a WebView whose start address comes from the "url" argument, sending a fixed
 * set of request headers and exposing a JavaScript bridge that shares the same header map.
 * configViews reads the address and runs initWebView, which configures the view, installs the
 * client callbacks, builds the headers and starts the first load. The client sends other hosts to
 * the browser and shows a retry panel on load errors. After each page it updates the title and
 * back arrow, and once the start page has finished it passes later partner pages to handlerUrl,
 * which opens them in another screen.
 */
package com.calteto.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calteto.app.AppContext;
import com.calteto.app.R;
import com.calteto.app.base.BaseFragment;
import com.calteto.app.common.Config;
import com.calteto.app.js.AppJavaScriptInterface;
import com.calteto.app.ui.LoginActivity;
import com.calteto.app.ui.WebActivity;
import com.calteto.app.util.AppUtil;
import com.calteto.app.util.LogUtils;
import com.calteto.app.widget.TitleView;

import java.util.HashMap;
import java.util.Map;

public class NavigateFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.webTitleView)
    TitleView webTitleView;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.no_network_content)
    LinearLayout no_network_content;

    @BindView(R.id.imgTitleLeft)
    ImageView imgTitleLeft;

    private String mUrl;

    private boolean initUrlFinish;  // 初始url是否已加载完成

    /**
     * The arguments should carry the start address under "url"; without it configViews leaves mUrl
     * null and nothing is loaded.
     */
    public static NavigateFragment newInstance(Bundle args) {
        NavigateFragment fragment = new NavigateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_navigate_one;
    }

    @Override
    public void configViews() {
        Bundle bundle = getArguments();
        // With no arguments an empty Bundle is used, so getString returns null instead of the call
        // throwing, and initWebView then skips the first load.
        if (bundle == null) {
            bundle = new Bundle();
        }

        mUrl = bundle.getString("url");
        initWebView();

    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript has to be on for pages to reach the bridge that is added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        //设置是否具有缩放按钮，如果具备了缩放功能，也需要具备该按钮才有效。
        webSettings.setBuiltInZoomControls(true);
        //根据HTML中设置的metadata来缩放网页内容，以适应屏幕。设置后如果发现显示异常，比如画面特别方大，或者正常网页显示一个空白等，需要关闭该选项。
        webSettings.setUseWideViewPort(true);
        //://设置内置的缩放控件若该值为true，则WebView会将一个Toast样式的控件显示在屏幕上，提示用户当前缩放的百分比。
        webSettings.setDisplayZoomControls(false);

        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of continuing it.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The retry action is bound again on every error, replacing the previous listener,
                // and it always reloads the start address rather than failingUrl.
                no_network_content.setVisibility(View.VISIBLE);
                setOnRetryListener();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i("overrideURl: " + url);
                // A link or redirect to another host opens in the browser, so that site's scripts
                // never reach the page bridge or the headers; partner pages go on to handlerUrl.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())
                        && !url.contains("http://www.partner.example/") && !url.contains("http://partner.example/")) {
                    AppUtil.openInBrowser(getActivity(), url);
                    return true;
                }
                // Same-host and partner URLs fall through to the default, so the WebView loads
                // them itself; partner pages are diverted later, in onPageFinished.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hidden as each load starts, not when it finishes: a failed load still finishes
                // after its error, and its retry panel must stay.
                no_network_content.setVisibility(View.GONE);
                LogUtils.i("onPageStarted : " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The document's own title replaces the header text; an empty or missing title
                // leaves the previous text in place.
                String pageTitle = view.getTitle();
                if (!TextUtils.isEmpty(pageTitle))
                    tvTitle.setText(pageTitle);

                if (initUrlFinish) {
                    LogUtils.i("finish");
                    if (url.equals(mUrl + "#/") || url.equals(mUrl)) {

                    } else
                        handlerUrl(view, view.getTitle(), url);

                } else {
                    LogUtils.i("unFinish");
                }
                LogUtils.i("onPageFinished" + url);
                // This check runs after the one above, so the load that first reaches the start
                // address only sets the flag and is never passed to handlerUrl.
                if (url.equals(mUrl + "#/") || url.equals(mUrl)) {

                    initUrlFinish = true;
                }

                // The back arrow is shown only while the WebView has history, which is exactly
                // when webBack can act.
                if (!view.canGoBack()) {
                    imgTitleLeft.setVisibility(View.GONE);
                } else {
                    imgTitleLeft.setVisibility(View.VISIBLE);
                }
            }
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());

        // The headers must exist before the bridge is created and before the first loadUrl, since
        // both receive this same map instance. The login token is read once here.
        initHeader();
        AppJavaScriptInterface appJsInterface = new AppJavaScriptInterface(getActivity(), webTitleView, webView, headers);
        // Pages reach the bridge under the script name given here; the bridge shares this
        // fragment's title view, WebView and headers.
        webView.addJavascriptInterface(appJsInterface, "qianpiao");
        // The mixed-content setting exists only from Lollipop on, hence the version check; with
        // it, HTTP subresources on an HTTPS page are blocked.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The headers go only with this explicit request; navigations the WebView starts on its
        // own from links do not carry them.
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl, headers);
        }

    }

    private void handlerUrl(WebView view, String title, String url) {
        // Only partner URLs are acted on; other URLs leave everything unchanged. A logged-in user
        // gets the page in a separate web screen with the given title, and anyone else gets the
        // login screen with fromMain set. In both cases goBack returns this WebView to the page
        // before the partner link, so the partner page does not stay here.
        if (url.contains("http://www.partner.example/") || url.contains("http://partner.example/")) {
            boolean isLogin = AppContext.getInstance().isLogin();
            if (isLogin) {
                WebActivity.startWeb(getActivity(), title, url);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class).putExtra("fromMain", true));
            }
            view.goBack();
        }
    }

    private void initHeader() {
        headers = new HashMap<>();
        String token = (String) AppContext.getInstance().getUserByObj("token", "");
        // A missing token is still sent, as an empty sso_token value.
        headers.put("sso_token", TextUtils.isEmpty(token) ? "" : token);
        // version is turned into its string form; channel and device_token are put as they are,
        // even when empty or null.
        headers.put("version", Config.version + "");
        headers.put("platform", "android");
        headers.put("channel", Config.CHANNEL);
        headers.put("device_token", Config.IMEI);

    }

    private Map<String, String> headers;

    @OnClick(R.id.imgTitleLeft)
    public void webBack() {
        // Does nothing when there is no history, which is also when the arrow is hidden.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void setOnRetryListener() {
        // Clicking reloads the start address with the same headers; if no start address was given,
        // the click does nothing.
        no_network_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mUrl))
                    webView.loadUrl(mUrl, headers);
            }
        });
    }
}
