package com.calteto.app.widget.swipe;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;

/**
 * <p>创建菜单。</p>
 *
 */
public interface SwipeMenuCreator {

    /**
     * 在这里为item创建菜单。
     *
     * @param leftMenu   左侧菜单。
     * @param rightMenu  右侧菜单。
     * @param position item position.
     */
    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
