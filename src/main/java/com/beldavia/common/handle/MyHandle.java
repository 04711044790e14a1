package com.beldavia.common.handle;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * 开户页面的主线程管家：持有 WebView、它的页面地址和所在的布局，
 * 按消息加载页面（-100）、重新加载（-103）、写入 cookie（-104），并调用页面的 JS 方法。
 */
public class MyHandle extends Handler {
    private static MyHandle myHandle;
    private WebView webView;
    private String url;
    private RelativeLayout layout;
    private Activity activity;

    private MyHandle() {
        // Bound to the main looper, so messages and posted runnables reach the WebView on the UI
        // thread whatever thread sends them.
        super(Looper.getMainLooper());
    }

    /**
     * One instance for the process. Each setter replaces the view, URL, layout or activity for all
     * later messages.
     */
    public static synchronized MyHandle getMyHandle() {
        if (myHandle == null) {
            myHandle = new MyHandle();
        }
        return myHandle;
    }

    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
    }

    public void setWebView(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -100:
                if (webView == null) {
                    return;
                }
                // The view is added only while detached, because addView throws for a view that
                // already has a parent. A repeated -100 just reloads.
                if (layout != null && webView.getParent() == null) {
                    layout.addView(webView, new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                webView.loadUrl(url);
                break;
            case -103:
                if (webView != null) {
                    webView.loadUrl(url);
                }
                break;
            case -104:
                // Needs "cookies" in the message data. A missing value or no URL set means nothing
                // is written.
                String cookies = msg.getData().getString("cookies");
                if (cookies != null && url != null) {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    // Each ';' part is trimmed and set against the page URL. For example, "a=1;
                    // b=2" gives "a=1" and "b=2".
                    for (String cookie : cookies.split(";")) {
                        cookieManager.setCookie(url, cookie.trim());
                    }
                    // flush persists the cookies now rather than at the next periodic sync.
                    cookieManager.flush();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用页面的 JS 方法，func 形如 callback('a','b')
     */
    public void callJSFunc(final String func) {
        // Posting runs calls from any thread in order on the main thread. A null view drops the
        // call.
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl("javascript:" + func);
                }
            }
        });
    }

    /**
     * 参数较大（如图片 base64）时用 evaluateJavascript 调用页面的 JS 方法
     */
    public void callPostJSFunc(final String func) {
        post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    // No result is needed, so the callback is null.
                    webView.evaluateJavascript(func, null);
                }
            }
        });
    }
}
