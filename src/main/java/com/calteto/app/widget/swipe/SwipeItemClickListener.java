package com.calteto.app.widget.swipe;

import android.view.View;

/**
 * <p>Item点击监听。</p>
 *
 */
public interface SwipeItemClickListener {

    /**
     * Item点击事件。
     *
     * @param itemView item。
     * @param position position。
     */
    void onItemClick(View itemView, int position);
}
