/*
 * Looks up GuideActivity's click area and pager from a layout root and sets them back to null in
 * unbind. No listener is set here, so unbind has only fields to clear. The one-argument
 * constructor uses the decor view, so the layout must already be set.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;

/**
 * Binds GuideActivity's click area and pager. The page listener sets clickView's click itself.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // clickView is bound as a plain View; a missing id throws at bind time.
    target.clickView = Utils.findRequiredView(source, R.id.clickView, "field 'clickView'");
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewPager, "field 'guideViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clickView = null;
    target.guideViewPager = null;
  }
}
