package com.zenbenia.ui.common.setting.trade;

import android.webkit.WebView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Shown before fingerprint login to trade is turned on: the risks in a web view, confirm turns
 * the setting on, cancel leaves it off.
 */
public class EsFingerPrinterWarningActivity extends EsBaseActivity {
    EsBaseToolBar mToolbar;
    WebView mWebView;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_finger_printer_warning;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_activity_finger_printer_warning_title));
        // The risk text is an HTML string resource loaded with no base URL.
        mWebView.loadDataWithBaseURL(null, getString(R.string.es_activity_finger_printer_warning_content),
                "text/html", "utf-8", null);
    }

    /**
     * Stores false explicitly, so the trade setting switch reads off when that screen resumes.
     */
    void dealCancel() {
        EsSPHelper.setIsFingerPrinter(this, false);
        finish();
    }

    /**
     * Only this confirm path turns fingerprint login on.
     */
    void dealConfirm() {
        EsSPHelper.setIsFingerPrinter(this, true);
        finish();
    }
}
