/*
 * Stand-in for Umeng share/sign-in platforms: the two the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
