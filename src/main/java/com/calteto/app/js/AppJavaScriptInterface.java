/*
 * Bridges calls from page script to native screens. Each bridge method captures its arguments,
 * parses any share JSON, and posts the work through runOnUiThread, because the title view and
 * activity starts must run on that thread. The activity and title view given at construction are
 * the only state the methods share.
 */
package com.calteto.app.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.calteto.app.bean.ShareModel;
import com.calteto.app.ui.ShowImageActivity;
import com.calteto.app.ui.WebActivity;
import com.calteto.app.util.UmengUtils;
import com.calteto.app.widget.TitleView;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 网页调用app的接口，注册为 window.qianpiao。
 * Share data comes as JSON with the fields of ShareModel:
 * {"shareTitle":"","shareUrl":"","shareDescription":"","shareImg":"","shareChannel":"0,1"}.
 * The page calls in on a WebView thread; each method hands on on the UI thread.
 */
public class AppJavaScriptInterface {
    /**
     * One Gson serves every call; Gson instances are thread-safe, so bridge calls running at the
     * same time can share it.
     */
    private static final Gson gson = new Gson();

    /**
     * The context for every screen started here, and the activity whose UI thread runs all posted
     * work.
     */
    private Activity activity;
    private TitleView titleView;

    /**
     * webView and headers are not needed by any method; the signature is the callers'.
     */
    public AppJavaScriptInterface(Activity activity, TitleView titleView, WebView webView, Map<String, String> headers) {
        this.activity = activity;
        this.titleView = titleView;
    }

    /**
     * 设置标题栏标题；空标题不改变标题
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleView.setTitle(title);
            }
        });
    }

    /**
     * 打开网页，不带分享
     */
    @JavascriptInterface
    public void openWeb(final String title, final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActivity.startWeb(activity, title, url);
            }
        });
    }

    /**
     * 打开网页，带分享；shareJson 为空时不带分享
     */
    @JavascriptInterface
    public void openWebWithShare(final String title, final String url, String shareJson) {
        // Parsed on the calling thread before posting, so the runnable carries only the finished
        // model, which may be null and is passed on unchanged.
        final ShareModel shareModel = toShareModel(shareJson);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebActivity.startWeb(activity, title, url, shareModel);
            }
        });
    }

    /**
     * 分享链接；shareJson 为空时不分享
     */
    @JavascriptInterface
    public void share(String shareJson) {
        final ShareModel m = toShareModel(shareJson);
        // With no model nothing is posted, so no share screen opens.
        if (m == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UmengUtils.startShare(activity, m.getShareTitle(), m.getShareUrl(), m.getShareImg(), m.getShareDescription(), m.getShareChannel(), null);
            }
        });
    }

    /**
     * 查看图片：urls、titles 以逗号分隔（同 ShowImageActivity），index 为初始位置
     */
    @JavascriptInterface
    public void showImages(final String urls, final String titles, final int index) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowImageActivity.startShowImageActivity(activity, urls, titles, index);
            }
        });
    }

    /**
     * Malformed JSON makes Gson throw a JsonSyntaxException, which leaves the calling bridge
     * method before it posts anything.
     */
    private static ShareModel toShareModel(String json) {
        // Null or empty JSON gives null.
        return gson.fromJson(json, ShareModel.class);
    }
}
