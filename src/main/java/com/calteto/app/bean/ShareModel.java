/*
 * Serializable, read-only share request: title, link, description, image and channels, each kept
 * as a string. shareChannel holds several codes in one value, so "a,b" names two channels.
 */
package com.calteto.app.bean;

import java.io.Serializable;

/**
 * What a page asks to share; shareChannel is a comma-separated list of channel codes.
 */
public class ShareModel implements Serializable {
    private String shareTitle;
    private String shareUrl;
    private String shareDescription;
    private String shareImg;
    private String shareChannel;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareChannel() {
        return shareChannel;
    }
}
