/*
 * Stand-in for umeng share's SHARE_MEDIA (com.umeng.socialize.bean), which the registry does not
 * serve: the share platforms the app offers.
 */
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more share platforms than these four.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
