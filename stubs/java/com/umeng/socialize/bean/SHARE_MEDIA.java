// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served here: the platforms
// that util/UmengUtils names.
package com.umeng.socialize.bean;

/**
 * Only four platforms are listed here; Umeng's SHARE_MEDIA has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
