package com.zenbenia.ui.common.activity;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsPriceWarningNoticeDialog;
import com.zenbenia.ui.util.EsTradeNotification;

/**
 * Opened by EsTradeNotification when a price warning is reached and its ringtone is on: sounds the
 * alarm and shows the reached warnings in EsPriceWarningNoticeDialog. Closing the dialog clears the
 * shown warnings, so the next reach opens this screen again.
 */
public class EsPriceWarningMessageActivity extends EsBaseActivity {

    private EsPriceWarningNoticeDialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_warning_message;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The alarm starts as soon as the screen is set up, before the dialog shows.
        EsTradeNotification.getInstance(getApplicationContext()).startAlarm(this);
        mDialog = EsPriceWarningNoticeDialog.create(this);
        mDialog.setCancelListener(new EsPriceWarningNoticeDialog.EsPriceWarningNoticeDialogListener() {
            @Override
            public void onCancel() {
                // The shown warnings are cleared before finishing, so the next reached warning
                // opens this screen again.
                EsTradeNotification.getInstance(getApplicationContext()).clearPriceWarningData();
                finish();
            }
        });
        mDialog.show();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity goes, so its window does not
        // outlive it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }
}
