/*
 * Binds the views and click handlers of AddBillActivity from a root view and undoes them on
 * unbind.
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

public class AddBillActivity_ViewBinding implements Unbinder {
  private AddBillActivity target;

  private View view2131230865;

  private View view2131230864;

  @UiThread
  public AddBillActivity_ViewBinding(AddBillActivity target) {
    // With no root view given, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout change
    // fails at binding time, not later.
    target.need_pay_amount = Utils.findRequiredViewAsType(source, R.id.need_pay_amount, "field 'need_pay_amount'", TextView.class);
    target.bill_name = Utils.findRequiredViewAsType(source, R.id.bill_name, "field 'bill_name'", EditText.class);
    target.bill_amount = Utils.findRequiredViewAsType(source, R.id.bill_amount, "field 'bill_amount'", EditText.class);
    target.bill_time = Utils.findRequiredViewAsType(source, R.id.bill_time, "field 'bill_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgTitleLeft, "method 'back'");
    view2131230865 = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'confirm'");
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBillActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.need_pay_amount = null;
    target.bill_name = null;
    target.bill_amount = null;
    target.bill_time = null;

    // Listeners are removed so the views no longer point back at the activity.
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
  }
}
