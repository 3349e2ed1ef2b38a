/*
 * Finds MineFragment's five views by id in the inflated layout and stores them in its fields, and
 * unbind sets them back to null. Each lookup is required and checked against the expected type, so
 * a missing or mismatched view fails in the constructor.
 */
package com.calteto.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calteto.app.R;

public class MineFragment_ViewBinding implements Unbinder {

    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        // The target is kept so unbind can clear the same fields later.
        this.target = target;

        target.relative_mine_info = Utils.findRequiredViewAsType(source, R.id.relative_mine_info, "field 'relative_mine_info'", RelativeLayout.class);
        target.relative_collection = Utils.findRequiredViewAsType(source, R.id.relative_collection, "field 'relative_collection'", RelativeLayout.class);
        target.relative_setting = Utils.findRequiredViewAsType(source, R.id.relative_setting, "field 'relative_setting'", RelativeLayout.class);
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relative_mine_info = null;
        target.relative_collection = null;
        target.relative_setting = null;
        target.portrait = null;
        target.nick = null;
    }
}
