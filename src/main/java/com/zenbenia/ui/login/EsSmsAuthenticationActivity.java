/*
 * Handles the SMS step before a password reset. The user asks for a code sent to the phone number
 * from the Intent, which is shown read-only, and this starts a 60-second countdown on the send
 * button. The user then submits the code with EsDataApi.secondCertificationQry. The answer arrives
 * as a TradeEvent; on success the same TradeLogin goes on to EsRestPasswordActivity, otherwise a
 * toast or dialog shows the error. The EventBus subscription is added in initData and onResume and
 * removed in onPause, so results are handled only while the activity is in the foreground.
 */
package com.zenbenia.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 短信认证界面
 **/
public class EsSmsAuthenticationActivity extends EsBaseActivity {

    @BindView(R2.id.es_activity_sms_toolbar)
    EsBaseToolBar mToolbar;
    @BindView(R2.id.es_activity_sms_et_authentication_code)
    EditText mEtAuthenticationCode;
    @BindView(R2.id.es_activity_sms_et_mobile_phone)
    EditText mEtMobilePhone;
    @BindView(R2.id.es_activity_sms_tv_send_code)
    TextView mTvSendCode;

    /**
     * Comes from the "tradeLogin" extra; both requests use it, and it is handed on to the reset
     * screen.
     */
    TradeLogin mTradeLogin;

    String mobilePhone;
    long mSendMessageTime = 0;

    private CountDownTimer downTimer;
    /**
     * True from the first tick until onFinish; while true, updateCodeValidTime does not start
     * another timer.
     */
    private boolean isRunning = false;

    @Override
    protected int getContentView() {

        return R.layout.es_activity_sms_authentication;
    }

    @Override
    protected void initData() {
        super.initData();
        mTradeLogin = getIntent().getParcelableExtra("tradeLogin");
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        register();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        mEtMobilePhone.setText(mobilePhone);
        // The number comes from the Intent and cannot be edited here, but sendCode still reads it
        // back from this field.
        mEtMobilePhone.setFocusable(false);
        mEtMobilePhone.setFocusableInTouchMode(false);
    }

    private void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.es_authentication_activity_notice));
        mToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int resId) {
                if (resId == R.id.toolbar_left_first) {
                    startActivity(new Intent(EsSmsAuthenticationActivity.this, EsLoginActivity.class));
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, EsLoginActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.es_activity_sms_tv_confirm)
    public void next() {

        // Trimmed, so a code made only of spaces counts as empty and is rejected before any
        // request.
        String code = mEtAuthenticationCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastHelper.show(getApplicationContext(), R.string.es_authentication_activity_input_authentication_code);
            return;
        }

        String phone = mEtMobilePhone.getText().toString().trim();

        CertificationSecondReq req = new CertificationSecondReq();
        req.setPasswordType('R');
        req.setLoginType('R');
        req.setVertificateCode(code);
        // A return of -1 is treated as a send failure and shown as a toast; otherwise the result
        // arrives later through tradeEvent.
        if (EsDataApi.secondCertificationQry(mTradeLogin, req) == -1) {
            ToastHelper.show(getApplicationContext(), R.string.es_nethelper_trade_auth_code_relogin);
        }
    }

    @OnClick(R2.id.es_activity_sms_tv_send_code)
    public void sendCode() {
        String phone = mEtMobilePhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastHelper.show(getApplicationContext(), R.string.es_authentication_activity_input_mobile_phone);
            return;
        }
        // Same -1 check as in next, here for the code request.
        if (EsDataApi.qrySMSAuthCode(mTradeLogin.getCompanyNo(),
                mTradeLogin.getUserNo(), mTradeLogin.getAddrTypeNo(), 'S', phone) == -1) {
            ToastHelper.show(getApplicationContext(), R.string.es_nethelper_trade_auth_code_relogin);
        }
        // The countdown starts whatever the request call returned.
        updateCodeValidTime();
    }

    private void updateCodeValidTime() {
        if (!isRunning) {
            // Runs 60000 ms with a tick each 1000 ms; with 42300 ms left the label shows 42
            // followed by the can-send-again text, and the view stays unclickable until onFinish
            // restores the send-again text.
            downTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // Set on the first tick instead of before start, so isRunning turns true only
                    // once the timer is ticking.
                    isRunning = true;
                    mTvSendCode.setText(l / 1000 + getApplicationContext().
                            getString(R.string.es_login_sms_dialog_can_send_again));
                    mTvSendCode.setClickable(false);
                }

                @Override
                public void onFinish() {
                    isRunning = false;
                    mTvSendCode.setText(getApplicationContext().
                            getString(R.string.es_login_sms_dialog_send_again));
                    mTvSendCode.setClickable(true);
                }
            }.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // second certification result event
        if (event.getAction() == 89) {
            dealVerify(event.getSrvErrorCode(), event.getSrvErrorText());
        }
    }

    /**
     * Maps the result code: 0 opens the reset screen with the same TradeLogin; 990702 shows a
     * toast; 10070 shows a dialog that leads back to login; any other code shows the server text,
     * or the code-formatted string when that text is empty, and nothing when it is null.
     */
    private void dealVerify(int errorCode, String message) {
        if (errorCode == 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("tradeLogin", mTradeLogin);
            Intent intent = new Intent(this, EsRestPasswordActivity.class);
            intent.putExtras(bundle);
            // This activity is not finished, so it stays on the back stack under the reset screen.
            startActivity(intent);
        } else if (errorCode == 990702) {
            ToastHelper.show(getApplicationContext(), R.string.es_authentication_activity_error_10069);
        } else if (errorCode == 10070) {
            EsCustomTipsDialog dialog = EsCustomTipsDialog.create(this,
                    getString(R.string.es_activity_password_error_notice),
                    getString(R.string.es_authentication_activity_error_10070));
            // Touches outside do not close the dialog; only the cancel path, which opens the login
            // screen, does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelListener(new EsCustomTipsDialog.EsCustomTipsDialogListener() {
                @Override
                public void onCancel() {
                    startActivity(new Intent(EsSmsAuthenticationActivity.this, EsLoginActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (null == message) return;

            if (message.equals("")) {
                message = getString(R.string.es_password_warning_errorCode, errorCode);
            }
            EsCustomTipsDialog.create(this, getString(R.string.es_login_password_notice), message).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subscribes again after onPause; on the first resume the check in register finds the
        // registration from initData and skips it.
        register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters on pause; onResume registers again, so results are received once the
        // activity is back in the foreground.
        unRegister();
    }
}
