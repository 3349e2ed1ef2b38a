/*
 * Fills CollectionActivity's view fields from a layout root. The one-argument constructor uses the
 * window's decor view as that root, so it must run after setContentView. Each Utils.findRequired*
 * lookup throws when its id is missing or the view has another type, so a layout change shows up
 * at bind time.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.EmptyView;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

/**
 * Binds CollectionActivity's list and empty views and the back click. unbind releases them again.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131230818;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullToRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131230818 = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap calls
    // back() once.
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
    CollectionActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyView = null;

    view2131230818.setOnClickListener(null);
    view2131230818 = null;
  }
}
