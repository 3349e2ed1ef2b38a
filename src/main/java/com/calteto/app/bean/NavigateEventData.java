/*
 * Read from the data of the navigate answer; hasDirectSeeding and the NavigateEventItem list
 * arrive in one answer.
 */
package com.calteto.app.bean;

import java.util.List;

/**
 * Navigation answer: whether the app shows server tabs, and the tabs.
 */
public class NavigateEventData {
    private boolean hasDirectSeeding;
    private List<NavigateEventItem> data;

    public boolean isHasDirectSeeding() {
        return hasDirectSeeding;
    }

    public List<NavigateEventItem> getData() {
        return data;
    }
}
