/*
 * Fills WebActivity's web view, title text, no-network panel and title bar from a layout root, and
 * routes clicks on the close view to webBack. unbind sets the four fields to null and detaches the
 * listener held in view2131230950. The one-argument constructor takes the window's decor view, so
 * the layout must be set before binding.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.TitleView;

/**
 * Binds WebActivity's web page views and the rl_close click (webBack). unbind releases them again.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view2131230950;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so binding fails at
    // once.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.no_network_content = Utils.findRequiredViewAsType(source, R.id.no_network_content, "field 'no_network_content'", LinearLayout.class);
    target.webTitleView = Utils.findRequiredViewAsType(source, R.id.webTitleView, "field 'webTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'webBack'");
    view2131230950 = view;
    // Debounced, so a double tap on close calls webBack once.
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
    WebActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;
    target.no_network_content = null;
    target.webTitleView = null;

    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}
