package com.calteto.app.widget.swipe;

import android.view.View;

/**
 * <p>Item长按点击。</p>
 *
 */
public interface SwipeItemLongClickListener {

    /**
     * Item长按点击。
     *
     * @param itemView item。
     * @param position position。
     */
    void onItemLongClick(View itemView, int position);

}
