/*
 * Stand-in for umeng share's ShareAction (com.umeng.socialize), which the registry does not serve.
 * Sharing needs the platforms' apps (QQ, WeChat), which are not installed here, so open() reports
 * that through the listener on the main thread: onStart, then onError with "没有安装应用" (no app
 * installed), the message the callers look for, for the first platform offered.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener listener;
    private String text;
    private UMWeb web;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener == null || displayList == null || displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        final UMShareListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            target.onStart(platform);
            target.onError(platform, new Throwable(platform + " 没有安装应用: sharing is not available here"));
        });
    }
}
