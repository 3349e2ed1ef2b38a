/*
 * Binds MainActivity's mainGroups field to the RadioGroup with id mainTabs and sets it back to
 * null in unbind. The field is named mainGroups but is looked up by the id mainTabs, and the
 * lookup throws when that view is missing or is not a RadioGroup.
 */
package com.calteto.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;

/**
 * Binds MainActivity's bottom tab group and clears it in unbind().
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainGroups = Utils.findRequiredViewAsType(source, R.id.mainTabs, "field 'mainGroups'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainGroups = null;
  }
}
