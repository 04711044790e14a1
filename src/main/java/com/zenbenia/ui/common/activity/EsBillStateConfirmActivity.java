package com.zenbenia.ui.common.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Shows the settlement bill the trade server sent during login (kept in EsLoginAccountData under
 * "companyNo_userNo_addrNo") and returns the user's answer to the login screen: confirm gives
 * S_STATE_CONFIRM_RESULT_CODE_CONFIRM, cancel or back gives S_STATE_CONFIRM_RESULT_CODE_CANCEL.
 */
@Route(path = "/login/billStateConfirmActivity")
public class EsBillStateConfirmActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_bill_state_confirm;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_bill_state_confirm_toolbar);
        toolBar.setTitle(getString(R.string.es_activity_bill_state_confirm_title));

        // The key is companyNo, userNo and addrNo joined by "_", e.g. "C1", "U1", "2" give
        // "C1_U1_2". A missing extra becomes "null" in the key.
        String key = getIntent().getStringExtra("companyNo") + "_" + getIntent().getStringExtra("userNo")
                + "_" + getIntent().getStringExtra("addrNo");
        String content = EsLoginAccountData.getInstance().getBillContent(key);
        TextView tvContent = findViewById(R.id.es_activity_bill_state_confirm_tv_content);
        // With no bill stored under the key, the text is left empty.
        tvContent.setText(content == null ? "" : content);

        findViewById(R.id.es_activity_bill_state_confirm_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen reads this result code.
                setResult(EsLoginActivity.S_STATE_CONFIRM_RESULT_CODE_CONFIRM);
                finish();
            }
        });
        findViewById(R.id.es_activity_bill_state_confirm_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * The cancel button and the back key both come here, so both return the same code.
     */
    private void cancel() {
        setResult(EsLoginActivity.S_STATE_CONFIRM_RESULT_CODE_CANCEL);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that the default back handling cannot finish without the
        // cancel result code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
