package com.zenbenia.ui.common.setting.quote.login;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login to the quote (level-2) account: user number and password go to EsDataApi.quoteLogin and
 * the result comes back as QuoteEvent action 33. A remembered account is filled in again the next
 * time; forgetting the password and registering open the web pages for them.
 */
@Route(path = "/login/statActivity")
public class EstarLoginActivity extends EsBaseActivity {

    EsBaseToolBar mToolBar;
    EsCustomRelativeLayout mCrlCompany;
    View mViewMarginTop;
    EditText mEtUserNo;
    RelativeLayout mRlClearInputAccount;
    RelativeLayout mRLSwitchAccount;
    EsCustomRelativeLayout mCrlUser;
    EditText mEtPwd;
    RelativeLayout mRlClearPsd;
    EsCustomRelativeLayout mCrlPsd;
    EsIconTextView mITVSaveAccount;
    TextView mTvAccount;
    EsIconTextView mITVSavePassword;
    TextView mTVPassword;
    TextView mTvLogin;
    TextView mTvForgetPsd;
    TextView mTvRegister;

    /**
     * This is true from a quoteLogin call that returned 0 until the next action 33 event. It
     * blocks a second request, and action 33 events arriving while it is false are ignored.
     */
    private boolean mIsLogining = false;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_estar_login;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setSimpleBack(getString(R.string.es_activity_estar_login_title));
        // the quote login has no company to choose
        mCrlCompany.setVisibility(View.GONE);
        // Only one remembered account string is kept, so switching accounts is hidden as well.
        mRLSwitchAccount.setVisibility(View.GONE);

        String account = EsSPHelper.getEstarAccount(this);
        // An empty stored account means none is remembered, and the account box starts unchecked.
        if (!account.isEmpty()) {
            mEtUserNo.setText(account);
            mITVSaveAccount.setText(R.string.es_icon_keyboard_check);
        } else {
            mITVSaveAccount.setText(R.string.es_icon_keyboard_uncheck);
        }
        // The password is never filled in, so its box always starts unchecked.
        mITVSavePassword.setText(R.string.es_icon_keyboard_uncheck);
        // The watchers are added after the account text is set, so a filled-in account shows no
        // clear button until it is edited.
        mRlClearInputAccount.setVisibility(View.GONE);
        mRlClearPsd.setVisibility(View.GONE);

        mEtUserNo.addTextChangedListener(new ClearWatcher(mRlClearInputAccount));
        mEtPwd.addTextChangedListener(new ClearWatcher(mRlClearPsd));
        mEtUserNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCrlUser.setBorderColor(hasFocus);
            }
        });
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCrlPsd.setBorderColor(hasFocus);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void cleanAccount() {
        mEtUserNo.setText(null);
        mEtPwd.setText(null);
    }

    public void cleanPassword() {
        mEtPwd.setText(null);
    }

    /**
     * The password box can be checked only together with the account box.
     */
    public void clickRemberAccount() {
        if (isChecked(mITVSaveAccount)) {
            // no saved account means no saved password either
            mITVSaveAccount.setText(R.string.es_icon_keyboard_uncheck);
            mITVSavePassword.setText(R.string.es_icon_keyboard_uncheck);
        } else {
            mITVSaveAccount.setText(R.string.es_icon_keyboard_check);
        }
    }

    /**
     * Checking the password also checks the account. Unchecking it leaves the account as it is.
     */
    public void clickRemberPassword() {
        if (isChecked(mITVSavePassword)) {
            mITVSavePassword.setText(R.string.es_icon_keyboard_uncheck);
        } else {
            mITVSavePassword.setText(R.string.es_icon_keyboard_check);
            mITVSaveAccount.setText(R.string.es_icon_keyboard_check);
        }
    }

    public void submitLoginRequest() {
        // The user number is trimmed, but the password is sent exactly as typed, spaces included.
        String userNo = mEtUserNo.getText().toString().trim();
        String password = mEtPwd.getText().toString();
        if (userNo.isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_account);
            return;
        }
        if (password.isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_password);
            return;
        }
        // This check comes after the field checks, so empty input still gets its message while a
        // login is pending.
        if (mIsLogining) {
            return;
        }
        int ret = EsDataApi.quoteLogin(userNo, password);
        // A return of 0 only means the request went out; the result arrives in quoteEvent. Any
        // other value is shown after the error text, e.g. ":(5)", and mIsLogining stays false so
        // the user can retry.
        if (ret == 0) {
            mIsLogining = true;
            ToastHelper.show(this, R.string.es_login_start_loading_tbegin);
        } else {
            ToastHelper.show(this, getString(R.string.es_activity_login_login_error) + ":(" + ret + ")");
        }
    }

    public void forgetPassword() {
        openUrl(EsWebUrlData.getEstarFindPasswordUrl(this));
    }

    public void registerActivity() {
        openUrl(EsWebUrlData.getEstarRegisterUrl(this));
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With no app to handle the link, the tap does nothing; startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private boolean isChecked(EsIconTextView view) {
        // The check state lives in the icon's glyph text, so it is read by comparing with the
        // checked glyph string.
        return view.getText().toString().equals(getString(R.string.es_icon_keyboard_check));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // quote account login result
        if (event.getAction() != 33 || !mIsLogining) {
            return;
        }
        // This is cleared before the result is handled, so a failed login can be retried.
        mIsLogining = false;
        int error = event.getSrvErrorCode();
        if (error == 0) {
            // Only the account is saved, never the password. An unchecked box stores an empty
            // string, which the next start reads as nothing remembered.
            EsSPHelper.setEstarAccount(this, isChecked(mITVSaveAccount) ? mEtUserNo.getText().toString().trim() : "");
            ToastHelper.show(this, R.string.es_activity_estar_login_success);
            finish();
        } else {
            // A failed login clears the password but keeps the user number.
            mEtPwd.setText(null);
            ToastHelper.show(this, getString(R.string.es_activity_login_login_error) + ":(" + error + ")"
                    + EsDataApi.getErrorMessage("", error, ""));
        }
    }

    /**
     * Shows its clear button while the watched field has text and hides it when the field is
     * empty.
     */
    private static class ClearWatcher implements TextWatcher {
        private final View mClear;

        ClearWatcher(View clear) {
            mClear = clear;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            mClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
