package com.beldavia.app.cfmmckh.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 开户页面用的 WebView：开启 JS 与 DOM 存储，页面内跳转留在本 WebView 中
 */
public class WebViewFactory {

    @SuppressLint("SetJavaScriptEnabled")
    public static WebView create(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // This lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Even a plain WebChromeClient is needed for page dialogs such as alert() to be shown.
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }
}
