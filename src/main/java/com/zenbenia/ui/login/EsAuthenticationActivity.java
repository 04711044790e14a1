package com.zenbenia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsAreaSelectKeyboardDialog;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Second certification before a password reset: the user gives the certificate type and number
 * and the phone registered with the account; the trade server checks them (action 88) and on
 * success the SMS step EsSmsAuthenticationActivity follows. Expects the "tradeLogin" parcelable.
 */
public class EsAuthenticationActivity extends EsBaseActivity {

    private TradeLogin mTradeLogin;
    private TextView mTvCertificateType;
    private EditText mEtCertificateNo;
    private EditText mEtMobilePhone;
    private EditText mEtEmail;
    /** Position of the chosen certificate type in the area picker, 1-based; 0 when none. */
    private int mCertificateType = 0;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_authentication;
    }

    @Override
    protected void initData() {
        super.initData();
        // May be null. Then the account line stays empty and verify does nothing.
        mTradeLogin = getIntent().getParcelableExtra("tradeLogin");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_authentication_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_authentication_activity_title));
        mTvCertificateType = findViewById(R.id.es_activity_authentication_tv_certificate_type);
        mEtCertificateNo = findViewById(R.id.es_activity_authentication_et_certificate_no);
        mEtMobilePhone = findViewById(R.id.es_activity_authentication_et_mobile_phone);
        mEtEmail = findViewById(R.id.es_activity_authentication_et_email);
        TextView tvNotice = findViewById(R.id.es_activity_authentication_tv_notice);
        tvNotice.setText(R.string.es_authentication_activity_notice);
        if (mTradeLogin != null) {
            TextView tvAccount = findViewById(R.id.es_activity_authentication_tv_account);
            tvAccount.setText(mTradeLogin.getUserNo());
        }

        mTvCertificateType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseCertificateType();
            }
        });
        findViewById(R.id.es_activity_authentication_tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    private void chooseCertificateType() {
        final String[] types = new String[]{
                getString(R.string.es_authentication_activity_area_china_mainland),
                getString(R.string.es_authentication_activity_area_china_passbook),
                getString(R.string.es_authentication_activity_area_china_hongkong),
                getString(R.string.es_authentication_activity_area_china_business),
                getString(R.string.es_authentication_activity_area_china_business_registration),
                getString(R.string.es_authentication_activity_area_other)};
        new EsAreaSelectKeyboardDialog(this, mTvCertificateType, new EsAreaSelectKeyboardDialog.onItemSelected() {
            @Override
            public void periodSelect(int index, String data) {
                // The dialog reports -1 as index, so the type is found by its text.
                for (int i = 0; i < types.length; i++) {
                    // No break, so with equal texts the last one wins. If no text matches, the
                    // previous choice is kept.
                    if (types[i].equals(data)) {
                        mCertificateType = i + 1;
                    }
                }
                mTvCertificateType.setText(data);
            }
        }).show();
    }

    private void verify() {
        if (mTradeLogin == null) {
            return;
        }
        String certificateNo = mEtCertificateNo.getText().toString().trim();
        String phone = mEtMobilePhone.getText().toString().trim();
        // 0 means no type was picked yet.
        if (mCertificateType == 0 || certificateNo.isEmpty()) {
            ToastHelper.show(this, R.string.es_authentication_activity_input_certificate);
            return;
        }
        if (phone.isEmpty()) {
            ToastHelper.show(this, R.string.es_authentication_activity_input_mobile_phone);
            return;
        }
        long phoneNumber;
        try {
            // The phone must parse as a long. A leading "+" is accepted, leading zeros are dropped
            // ("013800" gives 13800), and more than 19 digits fails with the same message.
            phoneNumber = Long.parseLong(phone);
        } catch (NumberFormatException e) {
            ToastHelper.show(this, R.string.es_authentication_activity_input_mobile_phone);
            return;
        }

        VerifyIdentityReq req = new VerifyIdentityReq();
        req.setUserNo(mTradeLogin.getUserNo());
        // Sent as the 1-based position in text, e.g. the third entry is "3".
        req.setCertificateType(String.valueOf(mCertificateType));
        req.setCertificateNo(certificateNo);
        req.setPhoneNumber(phoneNumber);
        // The email is optional and may go out empty.
        req.setEmail(mEtEmail.getText().toString().trim());
        // -1 means the request was not sent; otherwise the answer arrives later as action 88 in
        // tradeEvent.
        if (EsDataApi.verCertificationQry(mTradeLogin, req) == -1) {
            ToastHelper.show(this, R.string.es_nethelper_trade_auth_code_relogin);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // identity check result
        if (event.getAction() != 88) {
            return;
        }
        if (event.getSrvErrorCode() == 0) {
            Bundle bundle = new Bundle();
            // Passes the same login on, plus the phone as typed and trimmed, not the parsed
            // number, so leading zeros survive.
            bundle.putParcelable("tradeLogin", mTradeLogin);
            Intent intent = new Intent(this, EsSmsAuthenticationActivity.class);
            intent.putExtras(bundle);
            intent.putExtra("mobilePhone", mEtMobilePhone.getText().toString().trim());
            startActivity(intent);
            // Finished so that going back from the SMS step does not return here.
            finish();
        } else if (event.getSrvErrorCode() == 990703) {
            // This code has its own message; any other failure shows the code and the server text.
            ToastHelper.show(this, R.string.es_authentication_activity_error_990703);
        } else {
            ToastHelper.show(this, getString(R.string.es_authentication_activity_verify_fail)
                    + "(" + event.getSrvErrorCode() + ")" + event.getSrvErrorText());
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving the reset flow ends the session the permission query opened (request 701 in
        // EsLoginActivity).
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
