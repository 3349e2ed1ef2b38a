/*
 * Binds each PortraitItem to an item_portrait cell whose image PortraitUtil chooses from the
 * item's id. A tap is passed to an optional OnItemClickListener that can be set at any time. Only
 * the tapped view is passed on, with no position or item, so the listener must work out the choice
 * from the view.
 */
package com.calteto.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calteto.app.R;
import com.calteto.app.base.BaseAdapter;
import com.calteto.app.base.BaseHolder;
import com.calteto.app.bean.PortraitItem;
import com.calteto.app.listener.OnItemClickListener;
import com.calteto.app.util.PortraitUtil;

import java.util.List;

/**
 * 选择头像adapter
 */
public class SelectPortraitAdapter extends BaseAdapter<PortraitItem> {

    /**
     * Optional, and null until set; taps made while it is null do nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * The click handler reads this field when the tap happens, so setting it after binding still
     * works for rows already shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SelectPortraitAdapter(Context context, List<PortraitItem> datas) {
        super(context,R.layout.item_portrait, datas);
    }

    @Override
    public void convert(final BaseHolder holder, PortraitItem portraitItem, int position) {

        ImageView imageView = (ImageView) holder.getView(R.id.portrait_item);
        imageView.setImageResource(PortraitUtil.getPortiart(portraitItem.getId()));

        holder.setContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets rows be bound and tapped before any listener is registered.
                if (onItemClickListener != null) {
                    // Hands over only the clicked view, not the PortraitItem or its position.
                    onItemClickListener.onItemClick(v);
                }
            }
        });

    }
}
