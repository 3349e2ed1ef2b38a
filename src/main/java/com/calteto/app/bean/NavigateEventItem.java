/*
 * Gson model of one entry in NavigateEventData's list; both fields are kept as the server sends
 * them.
 */
package com.calteto.app.bean;

/**
 * One server tab: its title and the page it opens.
 */
public class NavigateEventItem {
    private String directSeedingTitle;
    private String directSeedingUrl;

    public String getDirectSeedingTitle() {
        return directSeedingTitle;
    }

    public String getDirectSeedingUrl() {
        return directSeedingUrl;
    }
}
