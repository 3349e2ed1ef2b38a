/*
 * Read-only holder for one avatar code, the same code MineInfo.avatar carries.
 */
package com.calteto.app.bean;

/**
 * One avatar to pick; id is its code "1".."8".
 */
public class PortraitItem {
    private String id;

    public PortraitItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
