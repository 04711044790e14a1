package com.zenbenia.ui.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Shows the disclaimer (risk statement) page; with the "Privacy" extra true, as the login screen
 * opens it, the privacy statement that the login notice check refers to.
 */
@Route(path = "/login/disClaimerActivity")
public class EsDisclaimerActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_disclaimer;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // A missing extra reads as false, which shows the disclaimer.
        boolean isPrivacy = getIntent().getBooleanExtra("Privacy", false);
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_disclaimer_toolbar);
        // The title and the page loaded below both follow isPrivacy.
        toolBar.setSimpleBack(getString(isPrivacy ? R.string.es_activity_privacy_title
                : R.string.es_activity_disclaimer_title));
        WebView webView = findViewById(R.id.es_activity_disclaimer_web_content);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(isPrivacy ? EsWebUrlData.getPrivacyInfoUrl(this)
                : EsWebUrlData.getStateConfirmUrl(this));
    }
}
