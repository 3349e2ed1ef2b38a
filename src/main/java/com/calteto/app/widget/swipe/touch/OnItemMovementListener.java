package com.calteto.app.widget.swipe.touch;

import android.support.v7.widget.RecyclerView;

/**
 * <p>设置拖拽、移动方向，同:
 * ItemTouchHelper.Callback
 * </p>
 *
 */
public interface OnItemMovementListener {

    /**
     * No direction.
     */
    int INVALID = 0;

    /**
     * moved the View down.
     */
    int DOWN = 2;

    /**
     * moved the View up.
     */
    int UP = 1;

    /**
     * moved the View left.
     */
    int LEFT = 4;

    /**
     * moved the View right.
     */
    int RIGHT = 8;

    /**
     * Get the dragged items direction. Drag.
     *
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to
     * @param viewHolder   The ViewHolder for the dragged items view
     * @return Returns should the dragged items movement.
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * Get the swiped items direction. Swipe.
     *
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to
     * @param viewHolder   The ViewHolder for the swiped items view
     * @return Returns should the swiped items movement.
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
