/*
 * Sets IndexFragment's recycler field to the R.id.recycler view of its layout when constructed,
 * and nulls it in unbind. findRequiredViewAsType throws if that view is missing or of another
 * type.
 */
package com.calteto.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;
import com.calteto.app.widget.pull.PullToRefreshRecyclerView;

/**
 * Binds IndexFragment's article list view and clears it in unbind.
 */
public class IndexFragment_ViewBinding implements Unbinder {

    private IndexFragment target;

    @UiThread
    public IndexFragment_ViewBinding(IndexFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", PullToRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment target = this.target;
        // target is cleared before the field, so unbind works once and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
    }
}
