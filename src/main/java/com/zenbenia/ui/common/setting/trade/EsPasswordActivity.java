package com.zenbenia.ui.common.setting.trade;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码修改: changes the trade password or the money password of the current account. The two
 * tabs choose which; the new password must be typed twice alike and differ from the old one.
 */
public class EsPasswordActivity extends EsBaseActivity implements View.OnClickListener {
    EsIconTextView etv_back;
    TextView tv_trade_password;
    TextView tv_money_password;
    View view_trade_password_underline;
    View view_money_password_underline;
    RelativeLayout rl_trade;
    RelativeLayout rl_money;
    EsCustomRelativeLayout crl_old_password;
    EsCustomRelativeLayout crl_new_password;
    EsCustomRelativeLayout crl_new_password_again;
    EditText et_old_password;
    EditText et_new_password;
    EditText et_new_password_again;
    TextView tv_confirm;
    EsIconTextView etv_clear_old_password;
    EsIconTextView etv_clear_new_password;
    EsIconTextView etv_clear_new_password_agagin;

    /**
     * True for the trade password and false for the money password. It decides which API confirm()
     * calls.
     */
    private boolean mIsTradePassword = true;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        etv_back.setOnClickListener(this);
        rl_trade.setOnClickListener(this);
        rl_money.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        etv_clear_old_password.setOnClickListener(this);
        etv_clear_new_password.setOnClickListener(this);
        etv_clear_new_password_agagin.setOnClickListener(this);
        // Starts on the trade password tab with empty fields.
        selectTab(true);
    }

    /**
     * Switching tabs clears all three fields, so text typed for one password is never sent as the
     * other.
     */
    private void selectTab(boolean isTrade) {
        mIsTradePassword = isTrade;
        tv_trade_password.setSelected(isTrade);
        tv_money_password.setSelected(!isTrade);
        view_trade_password_underline.setVisibility(isTrade ? View.VISIBLE : View.INVISIBLE);
        view_money_password_underline.setVisibility(isTrade ? View.INVISIBLE : View.VISIBLE);
        et_old_password.setText("");
        et_new_password.setText("");
        et_new_password_again.setText("");
    }

    @Override
    public void onClick(View v) {
        if (v == etv_back) {
            finish();
        } else if (v == rl_trade) {
            selectTab(true);
        } else if (v == rl_money) {
            selectTab(false);
        } else if (v == etv_clear_old_password) {
            et_old_password.setText("");
        } else if (v == etv_clear_new_password) {
            et_new_password.setText("");
        } else if (v == etv_clear_new_password_agagin) {
            et_new_password_again.setText("");
        } else if (v == tv_confirm) {
            confirm();
        }
    }

    private void confirm() {
        String oldPassword = et_old_password.getText().toString();
        String newPassword = et_new_password.getText().toString();
        String again = et_new_password_again.getText().toString();
        // Checks run in this order: all three fields filled, then both new entries equal, then new
        // different from old. Only the first failing check is shown.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(again)) {
            ToastHelper.show(this, R.string.es_activity_password_empty);
            return;
        }
        if (!newPassword.equals(again)) {
            ToastHelper.show(this, R.string.es_activity_password_not_same);
            return;
        }
        // An exact comparison, so a new password that differs only in case passes.
        if (newPassword.equals(oldPassword)) {
            ToastHelper.show(this, R.string.es_activity_password_same_as_old);
            return;
        }
        // With no logged-in account, nothing is sent and no message is shown.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        // The request is only sent here. The result comes back as a TradeEvent, handled in
        // Event().
        if (mIsTradePassword) {
            EsDataApi.modifyTradePassword(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                    oldPassword, newPassword);
        } else {
            EsDataApi.modifyMoneyPassword(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                    oldPassword, newPassword, "");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so an answer that arrives while stopped gives no toast
        // and does not close the screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 103 answers a trade password change, 104 a money password change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TradeEvent event) {
        int action = event.getAction();
        if (action != 103 && action != 104) {
            return;
        }
        // A server error code of 0 means success. Any other code shows the server's own text and
        // leaves the fields as typed.
        if (event.getSrvErrorCode() == 0) {
            ToastHelper.show(this, R.string.es_activity_password_modify_success);
            finish();
        } else {
            ToastHelper.show(this, event.getSrvErrorText());
        }
    }
}
