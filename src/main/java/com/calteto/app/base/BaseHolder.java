/*
 * Row holder that finds a view by id only once and serves it from a SparseArray after that, so
 * rebinding a recycled row skips findViewById.
 */
package com.calteto.app.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row's holder; looked-up views are cached by id.
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id stores null, which reads as a miss, so it is looked up again on the
            // next call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * The listener goes on the whole row.
     */
    public void setContentClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
