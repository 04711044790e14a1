package com.beldavia.app.sjkh.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldavia.app.sjkh.SjkhMainActivity;

/**
 * 手机开户页面的加载：加载中显示进度，加载完成后显示页面，主页面加载失败时改载本地错误页
 */
public class SjkhWebClient extends WebViewClient {
    private final SjkhMainActivity activity;

    public SjkhWebClient(SjkhMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true after loading keeps every navigation inside this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Shown on every page start. onPageFinished dismisses it.
        activity.showProgressDialog("请稍等...");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissProgressDialog();
        activity.refreshMainView();
    }

    /**
     * This overload is only called on API 23 and later.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures lead to the error page. A failed image or script leaves the
        // page shown.
        if (request.isForMainFrame()) {
            activity.dismissProgressDialog();
            // The message is sent with what = 404 and an empty obj.
            Message msg = activity.cwjHandler.obtainMessage(404, "");
            activity.cwjHandler.sendMessage(msg);
        }
    }
}
