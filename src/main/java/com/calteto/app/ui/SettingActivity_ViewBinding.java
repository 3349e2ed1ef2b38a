/*
 * Wires SettingActivity's logout, back and feedback views to logOut, back and feedBack. Each view
 * is kept in its own field so unbind can detach its listener. No view fields are set on the
 * activity, so unbind clears only listeners. The one-argument constructor uses the decor view, so
 * the layout must be set first.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;

/**
 * Binds SettingActivity's three click handlers (logout, back, feedback). unbind removes them again.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230900;

  private View view2131230962;

  private View view2131230850;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One local is reused for all three lookups; each lookup throws when its id is missing.
    View view;
    view = Utils.findRequiredView(source, R.id.logout, "method 'logOut'");
    view2131230900 = view;
    // Debounced: further clicks before the next frame are dropped, so one tap runs logOut once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_button_back, "method 'back'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'feedBack'");
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
  }
}
