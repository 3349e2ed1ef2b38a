package com.calteto.app.widget.wheel;

/**
 * 滚轮选择监听
 *
 */
public interface OnItemSelectedListener {

    /**
     * 当滚轮item选择时回调
     *
     * @param index 选择的下标
     */
    void onItemSelected(int index);
}
