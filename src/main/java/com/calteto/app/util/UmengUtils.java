/*
 * Shares a web link through the Umeng social SDK and reports the result with toasts and
 * MobclickAgent events. Each public share method that goes ahead ends in the nine-argument
 * startShare. That method builds a UMWeb from the url, thumbnail, title and description and
 * attaches a UMShareListener. It then either opens a share board or shares straight to one
 * platform, depending on a channel string. Channel strings are comma-separated codes "0" to "3"
 * that ShareEnum maps to SHARE_MEDIA values, and shareTo turns a SHARE_MEDIA back into its code.
 * getIntent builds an app-store link to this app's package.
 */
package com.calteto.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calteto.app.common.UIHelper;
import com.calteto.app.listener.ShareSuccessListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

/**
 * 友盟工具类
 */

public class UmengUtils {

    /**
     * image becomes the thumbnail. No channel is given, so the default share board opens.
     */
    public static void share(final Activity context, String description, String targetUrl, String title, final Object image, String form) {
        // The argument order differs from startShare, with description and url first; here they
        // are rearranged, and the null channel shows the default board.
        startShare(context, title, targetUrl, image, description, null, form);
    }

    /**
     * Used only when the channel string is null or empty.
     */
    private static SHARE_MEDIA[] defaultShareChannels = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.SINA,
            SHARE_MEDIA.QQ
    };

    public static void startShare(Activity context, String shareTitle, String shareUrl, Object shareImg, String shareDescription, String shareChannel, String form) {
        startShare(context, shareTitle, shareUrl, shareImg, shareDescription, shareChannel, form, null);
    }

    public static void startShare(Activity context, String shareTitle, String shareUrl, Object shareImg, String shareDescription, String shareChannel, String form, ShareSuccessListener listener) {
        // An empty weibo description means onStart never replaces the description for SINA on
        // these paths.
        startShare(context, shareTitle, shareUrl, shareImg, shareDescription, "", shareChannel, form,listener);
    }

    public static void startShare(final Activity context, final String shareTitle, String shareUrl, Object shareImg, final String shareDescription, final String weiboShareDescription, String shareChannel, final String form, final ShareSuccessListener listener) {
        // A null or empty url returns quietly: no board opens and no callback message appears.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        ShareAction shareAction = new ShareAction(context);
        final UMWeb web = new UMWeb(shareUrl);
        // Only String, Integer and UMImage become a thumbnail; any other type is ignored and the
        // link is shared without one.
        if (shareImg != null) {
            if (shareImg instanceof String) {
                web.setThumb(new UMImage(context, (String) shareImg));
            } else if (shareImg instanceof Integer) {
                web.setThumb(new UMImage(context, (Integer) shareImg));
            } else if (shareImg instanceof UMImage) {
                web.setThumb((UMImage) shareImg);
            }
        }
        // An empty description or title is not set, so UMWeb keeps its own value.
        if (!TextUtils.isEmpty(shareDescription)) {
            web.setDescription(shareDescription);
        }
        if (!TextUtils.isEmpty(shareTitle)) {
            web.setTitle(shareTitle);
        }
        shareAction.withMedia(web);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only a share to SINA with a non-empty weibo text swaps the description, just
                // before the share starts.
                if (share_media.equals(SHARE_MEDIA.SINA) && !TextUtils.isEmpty(weiboShareDescription)) {
                    web.setDescription(weiboShareDescription);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                UIHelper.showMsg(context, "分享成功");
                if (listener != null) {
                    listener.shareSuccess();
                }
                // With a form, the event "share_success_special" carries the form as its value;
                // without one, the plain "share_success" event is logged.
                if (!TextUtils.isEmpty(form)) {
                    MobclickAgent.onEvent(context, "share_success_special", form);
                } else {
                    MobclickAgent.onEvent(context, "share_success");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                UIHelper.showMsg(context, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                UIHelper.showMsg(context, "取消分享");
            }
        });

        // This config only takes effect where a board is opened; the direct single-platform share
        // does not use it.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        config.setIndicatorVisibility(false);
        config.setShareboardBackgroundColor(0xffededed);
        config.setCancelButtonText("取消");
        config.setCancelButtonBackground(0xFFffffff);
        config.setCancelButtonTextColor(0xff282e39);

        // For example, null or "" opens the board with the four default channels, "2" shares
        // straight to SINA with no board, and "0,3" opens a board with WEIXIN and QQ.
        if (TextUtils.isEmpty(shareChannel)) {
            shareAction.setDisplayList(defaultShareChannels);
            shareAction.open(config);
            shareAction.share();
        } else {
            // String.split drops trailing empty parts, so "0," gives one code and takes the
            // direct-share path.
            String[] channelArr = shareChannel.split(",");
            if (channelArr.length == 1) {
                SHARE_MEDIA s_m = null;
                // The loop keeps going after a match, but each code is unique, so at most one
                // value is set.
                for (ShareEnum shareStep : ShareEnum.values()) {
                    if (shareStep.getcode().equals(channelArr[0])) {
                        s_m = shareStep.getSHARE_MEDIA();
                    }
                }
                // An unknown single code such as "9" shares nothing and triggers no callback.
                if (s_m != null) {
                    shareAction.setPlatform(s_m);
                    shareAction.share();
                }
            } else {
                SHARE_MEDIA[] sms = new SHARE_MEDIA[channelArr.length];
                for (int i = 0; i < channelArr.length; i++) {
                    for (ShareEnum shareStep : ShareEnum.values()) {
                        if (shareStep.getcode().equals(channelArr[i])) {
                            sms[i] = shareStep.getSHARE_MEDIA();
                        }
                    }
                }
                shareAction.setDisplayList(sms);
                shareAction.open(config);
                shareAction.share();
            }
        }
    }

    public static void shareTo(Activity context, String description, String targetUrl, String title, Object image, SHARE_MEDIA shareMedia, Dialog shareDialog) {
        shareTo(context, description, targetUrl, title, image, shareMedia, shareDialog, null);
    }

    public static void shareTo(Activity context, String description, String targetUrl, String title, Object image, SHARE_MEDIA shareMedia, Dialog shareDialog, String form) {
        // Each media maps to a single code, so startShare shares directly without a board. A media
        // other than these four does nothing, and a null shareMedia throws NullPointerException.
        if (shareMedia.equals(SHARE_MEDIA.WEIXIN)) {
            startShare(context, title, targetUrl, image, description, "0", form);
        } else if (shareMedia.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            startShare(context, title, targetUrl, image, description, "1", form);
        } else if (shareMedia.equals(SHARE_MEDIA.SINA)) {
            startShare(context, title, targetUrl, image, description, "2", form);
        } else if (shareMedia.equals(SHARE_MEDIA.QQ)) {
            startShare(context, title, targetUrl, image, description, "3", form);
        }
    }

    /**
     * Each constant pairs a channel code with its SHARE_MEDIA; startShare matches codes by string
     * equality.
     */
    private enum ShareEnum {
        weixin {
            @Override
            public String getcode() {
                return "0";
            }

            @Override
            public SHARE_MEDIA getSHARE_MEDIA() {
                return SHARE_MEDIA.WEIXIN;
            }
        },
        circle {
            @Override
            public String getcode() {
                return "1";
            }

            @Override
            public SHARE_MEDIA getSHARE_MEDIA() {
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            }
        },
        sina {
            @Override
            public String getcode() {
                return "2";
            }

            @Override
            public SHARE_MEDIA getSHARE_MEDIA() {
                return SHARE_MEDIA.SINA;
            }
        },
        QQ {
            @Override
            public String getcode() {
                return "3";
            }

            @Override
            public SHARE_MEDIA getSHARE_MEDIA() {
                return SHARE_MEDIA.QQ;
            }
        };

        public abstract String getcode();

        public abstract SHARE_MEDIA getSHARE_MEDIA();
    }

    public static Intent getIntent(Context context) {
        // The intent is only built here; starting it on a device with no app for market links
        // throws ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
