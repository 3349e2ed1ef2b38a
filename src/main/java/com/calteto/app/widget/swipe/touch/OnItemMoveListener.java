package com.calteto.app.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * <p>拖动Item的状态监听者。</p>
 *
 */
public interface OnItemMoveListener {

    /**
     * 当拖动item移动的时候回调，这里反回移动的两个item的viewHolder，你一般这里使用
     * {@link RecyclerView.Adapter#notifyItemMoved(int, int)}，来交换位置。
     *
     * @param srcHolder    拖动的Source ViewHolder。
     * @param targetHolder 所拖动覆盖到的ViewHolder。
     * @return 返回true表示已经处理了交换位置。
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /**
     * 当item在swipe，或者移动后，你应当在这里删除这个item了。
     *
     * @param srcHolder 要删除item的ViewHolder。
     */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
