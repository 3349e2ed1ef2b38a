/*
 * Fills CommentActivity's list, input, publish-button and empty-view fields from a layout root and
 * wires the back button. The one-argument constructor takes the window's decor view, so it must
 * run after setContentView. Each lookup throws when its id is missing or the view has another
 * type.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.EmptyView;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

/**
 * Binds CommentActivity's list, input and empty views and the back click. unbind releases them.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept so unbind can detach the back click listener.
   */
  private View view2131230818;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // The list's id here is comment_recycler, while CollectionActivity uses recycler.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'recycler'", PullToRefreshRecyclerView.class);
    target.publish_input = Utils.findRequiredViewAsType(source, R.id.publish_input, "field 'publish_input'", EditText.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230818 = view;
    // Debounced, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.publish_input = null;
    target.publish = null;
    target.empty_view = null;

    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
