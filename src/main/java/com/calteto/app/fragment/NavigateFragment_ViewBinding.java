/*
 * Sets NavigateFragment's title, web title bar, WebView, no-network layout and back image to their
 * views in the fragment's layout, and sends clicks on the back image to webBack(). The clicked
 * view is kept in view2131230865, so unbind can remove its listener as well as null the fields.
 * The constructor throws if any required view is missing or of the wrong type.
 */
package com.calteto.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.TitleView;

/**
 * Binds NavigateFragment's web page views and the webBack click; unbind undoes both.
 */
public class NavigateFragment_ViewBinding implements Unbinder {

    private NavigateFragment target;

    private View view2131230865;

    @UiThread
    public NavigateFragment_ViewBinding(final NavigateFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.webTitleView = Utils.findRequiredViewAsType(source, R.id.webTitleView, "field 'webTitleView'", TitleView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.no_network_content = Utils.findRequiredViewAsType(source, R.id.no_network_content, "field 'no_network_content'", LinearLayout.class);
        // One lookup serves both the imgTitleLeft field and the click listener.
        view = Utils.findRequiredView(source, R.id.imgTitleLeft, "field 'imgTitleLeft' and method 'webBack'");
        target.imgTitleLeft = Utils.castView(view, R.id.imgTitleLeft, "field 'imgTitleLeft'", ImageView.class);
        view2131230865 = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap calls webBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        this.target = null;

        target.tvTitle = null;
        target.webTitleView = null;
        target.webView = null;
        target.no_network_content = null;
        target.imgTitleLeft = null;

        // Removing the listener stops the back view from keeping a reference to the fragment.
        view2131230865.setOnClickListener(null);
        view2131230865 = null;
    }
}
