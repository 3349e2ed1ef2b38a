/*
 * RecyclerView adapter that inflates the same layout for every row into a BaseHolder and hands
 * each row's item and position to the subclass's convert. Items are read from the given list at
 * bind time, so changes to that list show once RecyclerView is notified.
 */
package com.calteto.app.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One layout per row; subclasses fill a row in convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    protected Context context;
    private int layoutId;
    private List<T> datas;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    public abstract void convert(BaseHolder holder, T t, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount(), so get() stays in range while
        // the list is not changed behind its back.
        convert(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return datas == null ? 0 : datas.size();
    }
}
