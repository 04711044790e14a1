package com.zenbenia.ui.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Shows the privacy policy page. Opened with "isConfirm" true (first start) it shows the agree /
 * disagree row: agreeing is saved with EsSPHelper.setPrivacyConfirm, disagreeing closes the app's
 * task. Opened from settings it only shows the page.
 */
@Route(path = "/login/privacyActivity")
public class EsPrivacyActivity extends EsBaseActivity {

    WebView mWebView;
    EsBaseToolBar baseToolBar;
    LinearLayout mLlChoose;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_privacy;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        baseToolBar.setSimpleBack(getString(R.string.es_activity_privacy_title));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(EsWebUrlData.getPrivacyInfoUrl(this));

        // A missing extra reads as false, which shows the page only, without the choice row.
        boolean isConfirm = getIntent().getBooleanExtra("isConfirm", false);
        mLlChoose.setVisibility(isConfirm ? View.VISIBLE : View.GONE);
        // The listeners are set either way. A row set to GONE cannot be clicked.
        findViewById(R.id.es_activity_privacy_tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is saved before RESULT_OK goes back to the caller.
                EsSPHelper.setPrivacyConfirm(EsPrivacyActivity.this, true);
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.es_activity_privacy_tv_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refusal is saved too. finishAffinity then closes this screen and the ones
                // below it in the task.
                EsSPHelper.setPrivacyConfirm(EsPrivacyActivity.this, false);
                setResult(RESULT_CANCELED);
                finishAffinity();
            }
        });
    }
}
