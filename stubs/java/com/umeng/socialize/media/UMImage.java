// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served here: a share
// thumbnail, given as an image address or a drawable resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    /**
     * The context is ignored and no image is loaded in this stub; Umeng's UMImage builds the image
     * from it.
     */
    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }
}
