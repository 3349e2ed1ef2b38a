package com.calteto.app.widget.swipe;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

/**
 * <p>菜单点击监听器。</p>
 *
 */
public interface SwipeMenuItemClickListener {

    /**
     * 菜单item点击了。
     *
     * @param menuBridge 被点击的菜单item的相关属性。
     */
    void onItemClick(SwipeMenuBridge menuBridge);
}
