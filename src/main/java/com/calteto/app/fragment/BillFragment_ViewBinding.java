/*
 * Finds BillFragment's three views in the inflated layout and stores them in its fields, and sends
 * clicks on add_bill to addBill through a debouncing listener. Each lookup is required, so a
 * missing view fails in the constructor. unbind clears the same fields and the click listener, and
 * may run only once.
 */
package com.calteto.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.EmptyView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BillFragment_ViewBinding implements Unbinder {

    private BillFragment target;

    /**
     * Keeps the add_bill view so unbind can still remove its listener after nulling the fragment's
     * field.
     */
    private View view2131230812;

    @UiThread
    public BillFragment_ViewBinding(final BillFragment target, View source) {
        this.target = target;

        target.swipe_recycler = Utils.findRequiredViewAsType(source, R.id.swipe_recycler, "field 'swipe_recycler'", SwipeMenuRecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.add_bill, "field 'add_bill' and method 'addBill'");
        target.add_bill = Utils.castView(view, R.id.add_bill, "field 'add_bill'", ImageView.class);
        view2131230812 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addBill();
            }
        });
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_recycler = null;
        target.add_bill = null;
        target.empty_view = null;

        view2131230812.setOnClickListener(null);
        view2131230812 = null;
    }
}
