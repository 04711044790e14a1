package com.zenbenia.ui.common.setting.quote.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;

/**
 * The quote service store: a web page where level-2 quote packages are bought, with a progress
 * bar while it loads.
 */
@Route(path = "/login/estarStoreActivity")
public class EsStarStoreActivity extends EsBaseActivity {

    WebView webView;
    ProgressBar progressBar;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_estar_store;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again when a later page starts loading.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(getString(R.string.es_activity_estar_store_url));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
