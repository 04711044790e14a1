package com.beldavia.app.sjkh.handle;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * 页面的 "reset" 对象：回到开户首页
 */
public class ResetHandler {
    private final WebView webView;
    private final Activity activity;
    private final String homeUrl;

    public ResetHandler(WebView webView, Activity activity, String homeUrl) {
        this.webView = webView;
        this.activity = activity;
        this.homeUrl = homeUrl;
    }

    @JavascriptInterface
    public void reset() {
        // This is called on the JavaBridge thread, and the WebView may only be touched on the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // clearHistory runs before the load. It drops the earlier entries but keeps the
                // page that is current at that moment.
                webView.clearHistory();
                webView.loadUrl(homeUrl);
            }
        });
    }
}
