/*
 * Base for fragments. onCreateView inflates getLayoutResId() and binds butterknife to that view.
 * onViewCreated then calls configViews(), when the bound fields are already set. onDestroyView
 * releases the bindings, since the view can be destroyed while the fragment object lives on.
 */
package com.calteto.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResId(), binds butterknife, then calls configViews().
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void configViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the returned view to container to the fragment manager.
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so the next onCreateView binds afresh.
            unbinder = null;
        }
    }
}
