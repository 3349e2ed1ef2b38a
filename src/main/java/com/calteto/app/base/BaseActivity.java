/*
 * Base for screens. onCreate sets the layout from getLayoutId() before binding butterknife, so the
 * views exist to be found, then registers with AppManager and calls initView() last, when the
 * bound fields are set. onDestroy releases the bindings and unregisters, so AppManager lists only
 * live activities.
 */
package com.calteto.app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calteto.app.common.AppManager;

/**
 * Lays out getLayoutId(), binds butterknife, registers with AppManager, then calls initView().
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
