package com.beldavia.app.sjkh.util;

import android.app.Activity;

import com.beldavia.app.sjkh.SjkhMainActivity;
import com.beldavia.video.common.VideoCallback;
import com.google.gson.Gson;

import java.util.Map;

/**
 * 视频见证的回调：经 Intent 交给视频页面，把视频状态告知当前的手机开户页面
 * （页面方法 videoCallBack(状态, 参数JSON)）
 */
public class CallbackHolder implements VideoCallback {
    private static CallbackHolder instance;

    private CallbackHolder() {
    }

    /**
     * activity is not used. One instance serves every caller.
     */
    public static synchronized CallbackHolder getInstance(Activity activity) {
        if (instance == null) {
            instance = new CallbackHolder();
        }
        return instance;
    }

    private void callPage(int status, Object param) {
        // With no open page, the event is dropped.
        SjkhMainActivity page = SjkhMainActivity.activeInstance;
        if (page != null) {
            // Backslashes are doubled before quotes are escaped. Reversing the order would double
            // the backslashes added for the quotes.
            String json = new Gson().toJson(param).replace("\\", "\\\\").replace("'", "\\'");
            page.callJSFunc("videoCallBack(" + status + ",'" + json + "')");
        }
    }

    @Override
    public void login(int loginStatus) {
        callPage(0, loginStatus);
    }

    @Override
    public void callVideo(int startStatus) {
        callPage(3, startStatus);
    }

    @Override
    public void queue(Map<String, Object> map) {
        callPage(1, map);
    }

    @Override
    public void video(int videoStatus, Map<String, Object> videoMap) {
        // videoStatus is passed straight through as the page status. The fixed codes 0, 1, 3 and 8
        // belong to the other events.
        callPage(videoStatus, videoMap);
    }

    @Override
    public void errorInfo(String errorInfo) {
        callPage(8, errorInfo);
    }
}
