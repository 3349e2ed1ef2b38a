package com.calteto.app.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * <p>Item拖拽状态改变，其实就是ItemTouchHelper.Callback#onSelectedChanged(RecyclerView.ViewHolder, int)的回调。
 * 同: ItemTouchHelper.Callback
 * </p>
 *
 */
public interface OnItemStateChangedListener {

    /**
     * Idle/初始状态。
     */
    int ACTION_STATE_IDLE = 0;

    /**
     * Swiped into a direction.
     */
    int ACTION_STATE_SWIPE = 1;

    /**
     * Dragged by the user.
     */
    int ACTION_STATE_DRAG = 2;

    /**
     * 当Item改变状态时，会回调此方法。
     *
     * @param srcHolder   可能是swipe、dragged、idle的哪个ViewHolder。
     * @param actionState Can be one of {@link #ACTION_STATE_IDLE},
     *                    {@link #ACTION_STATE_SWIPE}
     *                    {@link #ACTION_STATE_DRAG}.
     */
    void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState);
}
