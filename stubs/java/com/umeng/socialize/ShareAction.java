// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served here, and whose
// share service is not here either. share() hands the link (title, description, url) to
// Android's own ACTION_SEND and reports to the callback onStart and then onResult, or onError
// when no activity can take it, for the platform set, else the first of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private UMShareListener listener;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private ShareBoardConfig boardConfig;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /**
     * The board is not here: its config is kept and share() goes on to Android's share sheet.
     */
    public void open(ShareBoardConfig config) {
        this.boardConfig = config;
    }

    public void share() {
        SHARE_MEDIA media = platform;
        if (media == null && displayList != null) {
            for (SHARE_MEDIA m : displayList) {
                if (m != null) {
                    media = m;
                    break;
                }
            }
        }
        // No platform and none to show: nothing is shared, as with an empty board.
        if (media == null || web == null) {
            return;
        }
        if (listener != null) {
            listener.onStart(media);
        }
        // Read after onStart, which may change the description for the chosen platform.
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            if (send.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException("No activity takes " + Intent.ACTION_SEND);
            }
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(media, e);
            }
            return;
        }
        // onResult follows startActivity at once and onCancel is never called in this stub; Umeng
        // reports these when the platform answers.
        if (listener != null) {
            listener.onResult(media);
        }
    }
}
