/*
 * Login screen for trading accounts: the user picks a company and address from a list screen,
 * enters an account and password through a custom keyboard dialog, and login submits a TradeLogin
 * through EsDataApi. Results arrive later as EventBus TradeEvents, which tradeEvent hands to
 * handlers that advance a four-step progress overlay, open the SMS, forced-password-change or
 * bill-confirmation flows, or cancel the login. While mEsCustomerToast is showing, a login counts
 * as in progress, and a weakly held handler cancels it after 30 or 60 seconds unless stopTimer
 * runs first. On success the account is saved to EsLoginAccountData according to the remember
 * checkboxes, events are posted for the screen that opened this one, and the activity finishes.
 */
package com.zenbenia.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.activity.EsDisclaimerActivity;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.EsCustomEditDialog;
import com.zenbenia.ui.dialog.EsCustomSmsDialog;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.dialog.FingerprintDialogFragment;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.util.FingerPrinterUtil;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsCustomerToast;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.EsSafeKeyboardDialog;
import com.zenbenia.ui.view.dialog.EsNewCustomListDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable by router path; callers may pass an int "location" extra, which ARouter injection
 * copies into mStartLocation and which decides which events are posted after a successful login.
 */
@Route(path = "/login/activity")
public class EsLoginActivity extends EsBaseActivity implements View.OnFocusChangeListener {
    private static final String TAG = "EsLoginActivity";
    /**
     * Request code for the company list screen; onActivityResult reads the chosen company from its
     * "cloudCompany" extra.
     */
    public static final int INTENT_REQUEST_CODE_SITE = 1;
    /** 结算单确认界面 requestCode */
    public static final int S_STATE_CONFIRM_REQUEST_CODE = 202;
    /** 结算单确认取消 resultCode */
    public static final int S_STATE_CONFIRM_RESULT_CODE_CANCEL = 103;
    /** 结算单确认 resultCode */
    public static final int S_STATE_CONFIRM_RESULT_CODE_CONFIRM = 102;
    public static final int S_STATE_CONFIRM_RESULT_CODE_SORT_ACTIVITY = 104;
    /**
     * ButterKnife binds these views from R2 ids, so they are only usable once binding has run for
     * the content view.
     */
    @BindView(R2.id.toolbar) EsBaseToolBar mToolbar;
    @BindView(R2.id.rlChooseSite) RelativeLayout mRlChooseSite;
    @BindView(R2.id.crlUser) EsCustomRelativeLayout mCrlUser;
    @BindView(R2.id.crlPsd) EsCustomRelativeLayout mCrlPsd;
    @BindView(R2.id.crlCompany) EsCustomRelativeLayout mCrlCompany;
    @BindView(R2.id.llOpenCompany) LinearLayout mLLOpenCompany;
    @BindView(R2.id.layout_userNo) LinearLayout mLayoutUserNo;
    @BindView(R2.id.rlClearAccount) RelativeLayout mRlClearAccount;
    @BindView(R2.id.rlClearPsd) RelativeLayout mRlClearPsd;
    @BindView(R2.id.etCompany) EditText mEtCompany;
    @BindView(R2.id.etUserNo) EditText mEtUserNo;
    @BindView(R2.id.etPwd) EditText mEtPwd;
    @BindView(R2.id.iTvPsd) EsIconTextView mITvPsd;
    @BindView(R2.id.tvPsd) TextView mTvPsd;
    @BindView(R2.id.iTvAccount) EsIconTextView mITvAccount;
    @BindView(R2.id.rlSwitchAccount) RelativeLayout mRLSwitchAccount;
    @BindView(R2.id.tv_forget_password) TextView mTvForgetPassword;
    @BindView(R2.id.tvAccount) TextView mTvAccount;
    @BindView(R2.id.tvLogin) TextView mTvLogin;
    @BindView(R2.id.llNoticeCheck) LinearLayout mLlNoticeCheck;
    @BindView(R2.id.etvNoticeCheck) EsIconTextView mEtvNoticeCheck;
    /**
     * Login progress overlay, built once in initProgressHUDAndTimer; whether it is showing serves
     * as the in-progress flag that login, logining, onKeyDown and serviceDisConnect check.
     */
    private EsCustomerToast mEsCustomerToast;
    /**
     * Loading overlay for the forgot-password permission query, created anew on each
     * forgetPassword call and hidden by dismissModifyPasswordToast.
     */
    private EsCustomerToast mModifyPasswordToast;
    private EsCustomDialog mForceChgPswConfirmDialog;
    private EsCustomEditDialog mForceChgPswDialog;
    EsCustomTipsDialog mLoginErrorDialog;
    /**
     * Set in initData only when the device supports fingerprints; a null cipher makes
     * showFingerPrinterDialog fall back to a plain password login.
     */
    Cipher mCipher;
    /**
     * Company and address currently selected; the source of the company number, address number and
     * trade API for every request. Set by the company list result, switchAccount and
     * removeAccount.
     */
    private CloudTradeCompany mCurrentCloudTradeCompany;
    /**
     * Fingerprint dialog, created on first use and then reused, so its listener is attached only
     * once.
     */
    FingerprintDialogFragment fragment;
    /**
     * Bill date from the most recent bill notice; passed to sendBillConfirm when the user confirms
     * the bill.
     */
    private String mBillDate;
    /**
     * Step shown in the overlay as "(n/4)": 0 idle, 1 begin, 2 connected, 3 front or intermediate
     * step, 4 data initialised. Reset to 0 by cancelLogin and smsAuthError.
     */
    private int mCurrentProgress = 0;
    /**
     * Carries the two timeout messages and the mModifyTimeOut runnable; a LoginHandler so pending
     * messages do not keep the activity reachable.
     */
    private Handler mTimerHandler;
    /** 登录进度0.5min超时 */
    private static final int LOGIN_TIME_OUT_PER = 0;
    /** 登录进度一分钟超时 */
    private static final int LOGIN_TIME_OUT_TOTAL = 1;
    /**
     * Both delays are posted together by startTimer; whichever message is handled first calls
     * cancelLogin and shows the timeout toast.
     */
    private static final int TIME_LOGIN_TIME_OUT_PER_DELAY = 1000 * 30;
    private static final int TIME_LOGIN_TIME_OUT_TOTAL_DELAY = 1000 * 60;
    /**
     * Last SMS code the server accepted for sending; stored with the account by saveLoginAccount
     * and cleared on SMS failure.
     */
    private String mAuthCode = "";
    private EsCustomSmsDialog mSmsDialog;
    boolean mIsBySmsAuth = false;
    /**
     * Set when fields are filled from a saved account and passed to submitLoginRequest, so the
     * fingerprint prompt is only considered for prefilled credentials; clearing the password
     * resets it.
     */
    private boolean mIsShowFingerDialog = false;

    // modify password
    private boolean mIsForceChangePassword = false;
    /**
     * mIsForceChangePassword is set by forceChangePassword and decides whether loginSuccess stores
     * mForcePassword instead of the field text, and whether serviceDisConnect stays silent.
     */
    private String mForcePassword = "";

    /**
     * Left unchanged when the extra is missing, so it stays 0, which still passes the >= 0 test in
     * dealJumpFromOtherPage.
     */
    @Autowired(name = "location")
    int mStartLocation;
    /**
     * Saved-account chooser, kept so removeAccountUI can close it after a deletion.
     */
    EsNewCustomListDialog mNcd;
    /**
     * Created lazily by login or requestPermission; checkSystemAlterByActivity relies on login
     * having created it first.
     */
    RxPermissions mRxPermissions;
    /**
     * Device-credential screen launched after a failed fingerprint; its result is deliberately
     * ignored in onActivityResult.
     */
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 3;
    /**
     * These two flags suppress some trade events while the authentication or multi-login screen is
     * in front; onStart clears both when this screen returns.
     */
    boolean mIsJumpModifyPassword = false;
    boolean mIsJumpMultiLogin = false;
    /**
     * Posted 10 seconds after forgetPassword; resetPassword removes it when the answer arrives. If
     * it runs first, the loading overlay is hidden and the account logged out.
     */
    Runnable mModifyTimeOut = new Runnable() {
        @Override
        public void run() {
            dismissModifyPasswordToast();
            logOutAfterExitAuth();
        }
    };
    /**
     * Built by forgetPassword and handed to the authentication screen as the "tradeLogin"
     * parcelable.
     */
    TradeLogin mTradeLogin;

    /**
     * Order matters: injection fills mStartLocation before anything else runs, and the overlay and
     * handler must exist before any login path calls startTimer or isShowing.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        ARouter.getInstance().inject(this);

        mToolbar.setSimpleBack(getString(R.string.es_activity_login_title));
        mEtCompany.setOnFocusChangeListener(mCrlCompany);
        // No input type means tapping the company field never opens a keyboard; the touch handler
        // opens the company list instead.
        mEtCompany.setInputType(InputType.TYPE_NULL);
        initEdit();
        updateEdittextUIByAccountData();
        initProgressHUDAndTimer();
        showResetPassword();
    }

    /**
     * Dipper实盘才显示忘记密码按钮
     */
    private void showResetPassword() {
        // Matches the exact trade API string; with no company selected the link is hidden.
        if (mCurrentCloudTradeCompany != null && "DipperTradeApi".equals(mCurrentCloudTradeCompany.getTradeApi())) {
            mTvForgetPassword.setVisibility(View.VISIBLE);
        } else {
            mTvForgetPassword.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEdit() {
        // 账户输入
        mEtUserNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCrlUser.setBorderColor(hasFocus);
                if (hasFocus && !mEtUserNo.getText().toString().isEmpty()) {
                    mRlClearAccount.setVisibility(View.VISIBLE);
                } else {
                    mRlClearAccount.setVisibility(View.GONE);
                }
            }
        });
        // 密码输入
        mEtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mCrlPsd.setBorderColor(hasFocus);
                if (hasFocus && !mEtPwd.getText().toString().isEmpty()) {
                    mRlClearPsd.setVisibility(View.VISIBLE);
                } else {
                    mRlClearPsd.setVisibility(View.GONE);
                }
            }
        });
        // 触摸密码调出安全键盘
        mEtPwd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏系统键盘
                InputMethodManager inputManager = (InputMethodManager) EsLoginActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                // The system keyboard is hidden on every touch event so only the custom keyboard
                // accepts password input.
                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(EsLoginActivity.this.mEtPwd.getWindowToken(), 0);
                }
                int action = event.getAction();
                // Masking strips the pointer-index bits, so only a real first-finger down opens
                // the keyboard; each down creates and shows a new dialog.
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 调出安全键盘
                        EsSafeKeyboardDialog safeKeyboardDialog = new EsSafeKeyboardDialog(EsLoginActivity.this, EsLoginActivity.this.mEtPwd);
                        // 显示安全键盘
                        safeKeyboardDialog.showAtLocation(EsLoginActivity.this.mEtPwd, Gravity.BOTTOM, 0, 0);
                }
                // Returning false lets the EditText still handle the touch itself, e.g. focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * 读取账户信息
     */
    private void updateEdittextUIByAccountData() {
        // 默认获取第一个保存的账户
        switchAccount(0);

        mRlClearAccount.setVisibility(View.GONE);
        mRlClearPsd.setVisibility(View.GONE);
    }

    /**
     * The overlay neither auto-dismisses nor closes on tap, so only cancelLogin, onKeyDown, the
     * SMS, password and force-change paths, or onDestroy hide it.
     */
    private void initProgressHUDAndTimer() {
        mEsCustomerToast = EsCustomerToast.create(this)
                .setStyle(EsCustomerToast.Style.TOAST_LOADING)
                .setAutoDismiss(false)
                .setClickDismiss(false)
                .setTip(getString(R.string.es_login_start_loading_tbegin));

        mTimerHandler = new LoginHandler(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // getFingierPrinterCipher is only called when the device supports fingerprints, leaving
        // mCipher null otherwise.
        if (FingerPrinterUtil.supportFingerprint(this, false)) {
            mCipher = FingerPrinterUtil.getFingierPrinterCipher(this);
        }

        // Registers for tradeEvent; unRegister in onDestroy undoes it.
        register();
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (INTENT_REQUEST_CODE_SITE == requestCode) {
            // 选择期货公司返回
            if (data == null)
                return;
            mCurrentCloudTradeCompany = (CloudTradeCompany) data.getSerializableExtra("cloudCompany");
            if (mCurrentCloudTradeCompany != null) {
                String showCompanyMsg = mCurrentCloudTradeCompany.getCompanyName() + " "
                        + mCurrentCloudTradeCompany.getAddrTypeName();
                mEtCompany.setText(showCompanyMsg);
                // Account and password belonged to the previous company, so both are cleared
                // before case rules for the new API are applied.
                clearLoginInfo();

                changeUserNoToUpperCase();
                showResetPassword();
            }
        } else if (S_STATE_CONFIRM_REQUEST_CODE == requestCode) {
            if (resultCode == S_STATE_CONFIRM_RESULT_CODE_CANCEL) {
                cancelLogin();
            } else if (resultCode == S_STATE_CONFIRM_RESULT_CODE_CONFIRM) {
                // billConfirmNotify stopped the timers while the bill was shown, so confirming
                // restarts them and sets progress to step 3 before the confirmation is sent.
                if (!mEsCustomerToast.isShowing()) {
                    mEsCustomerToast.show();
                }
                startTimer();
                simulateProgressUpdate(getString(R.string.es_activity_login_bill_confirm_loading));
                if (mCurrentCloudTradeCompany != null) {
                    sendBillConfirm(mCurrentCloudTradeCompany.getCompanyNo(), getUserNo(),
                            mCurrentCloudTradeCompany.getAddrTypeNo(), mBillDate);
                }
            }
        } else if (REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS == requestCode) {
            // 设备凭据验证返回，不做处理
        } else if (requestCode == 501) {
            // 多登界面返回
            if (resultCode == Activity.RESULT_OK) {
                // A successful multi-login counts as a login: the opener gets the same events as a
                // single login, then this screen closes.
                dealJumpFromOtherPage();
                finish();
            }
        } else if (requestCode == 701) {
            // 身份验证界面返回
            if (resultCode == Activity.RESULT_OK) {
                // The authentication screen finished with RESULT_OK, so the account it worked with
                // is logged out here.
                logOutAfterExitAuth();
            }
        }
    }

    /**
     * 身份验证页面返回，注销登录
     */
    private void logOutAfterExitAuth() {
        // Does nothing when no company is selected; the user number comes from the field at call
        // time.
        if (mCurrentCloudTradeCompany != null) {
            EsDataApi.tradeLogout(mCurrentCloudTradeCompany.getAddrTypeNo(),
                    mCurrentCloudTradeCompany.getCompanyNo(), getUserNo());
        }
    }

    /**
     * 关闭修改密码加载弹窗
     */
    private void dismissModifyPasswordToast() {
        if (mModifyPasswordToast != null && mModifyPasswordToast.isShowing()) {
            mModifyPasswordToast.cancel();
        }
    }

    /**
     * 根据提示文字模拟登录进度
     */
    private void simulateProgressUpdate(String tip) {
        // 防止假数据进度最终才到达时，复写真正进度
        if (mCurrentProgress == 4) return;

        // The check above means that once step 4 is reached nothing changes until cancelLogin or
        // smsAuthError resets the step.
        if (tip.equals(getString(R.string.es_login_start_loading_tbegin))) {
            mCurrentProgress = 1;
        } else if (tip.equals(getString(R.string.es_login_start_loading_tconnect))) {
            mCurrentProgress = 2;
        } else if (tip.equals(getString(R.string.es_activity_login_auth_code_loading))
                || tip.equals(getString(R.string.es_activity_login_bill_confirm_loading))
                || tip.equals(getString(R.string.es_activity_login_force_change_password_loading))
                || tip.equals(getString(R.string.es_login_start_loading_tfront))) {
            mCurrentProgress = 3;
        } else if (tip.equals(getString(R.string.es_login_start_loading_tinit))) {
            mCurrentProgress = 4;
        }
        mEsCustomerToast.setTip(tip + "(" + mCurrentProgress
                + "/" + 4 + ")");
    }

    private void startTimer() {
        // Only the 30-second message is checked: calling twice within 30 seconds posts just one
        // pair, e.g. calls at 0 s and 5 s leave messages due at 30 s and 60 s.
        if (mTimerHandler != null && !mTimerHandler.hasMessages(
                LOGIN_TIME_OUT_PER)) {
            EsLog.d(TAG, "start timer");
            mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(
                    LOGIN_TIME_OUT_PER), TIME_LOGIN_TIME_OUT_PER_DELAY);
            mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(
                    LOGIN_TIME_OUT_TOTAL), TIME_LOGIN_TIME_OUT_TOTAL_DELAY);
        }
    }

    @OnTextChanged(value = R2.id.etUserNo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        if (!s.toString().isEmpty() && mEtUserNo.isFocused()) {
            mRlClearAccount.setVisibility(View.VISIBLE);
        } else {
            mRlClearAccount.setVisibility(View.GONE);
        }

        changeUserNoToUpperCase();
    }

    /**
     * Dipper实盘账号转为大写
     */
    private void changeUserNoToUpperCase() {
        if (mCurrentCloudTradeCompany != null && "DipperTradeApi".equals(mCurrentCloudTradeCompany.getTradeApi())
                && !isUpperCase(mEtUserNo.getText().toString())) {
            // Dipper实盘接口字母需要大写
            mEtUserNo.setText(mEtUserNo.getText().toString().toUpperCase());
            // setText moves the cursor to the start, so it is placed back at the end to keep
            // typing natural.
            mEtUserNo.setSelection(mEtUserNo.getText().toString().length());
        }
    }

    /**
     * True when no character is lowercase, so digits, symbols and the empty string count as
     * uppercase; null counts as not uppercase. Example: "ab12" stops at 'a' and returns false,
     * "AB12" returns true.
     */
    private boolean isUpperCase(String etUserNo) {
        if (etUserNo == null) {
            return false;
        }

        for (int i = 0; i < etUserNo.length(); i++) {
            if (Character.isLowerCase(etUserNo.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    @OnTextChanged(value = R2.id.etPwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPasswordTextChanged(Editable s) {
        if (!s.toString().isEmpty() && mEtPwd.isFocused()) {
            mRlClearPsd.setVisibility(View.VISIBLE);
        } else {
            mRlClearPsd.setVisibility(View.GONE);
        }
    }

    @OnTouch(R2.id.etCompany)
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the list on ACTION_UP only, so one tap launches one screen; returning false keeps
        // normal touch handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mCrlCompany.setFocusable(true);
            EsUIApi.startCompanyListActivity(this, INTENT_REQUEST_CODE_SITE);
        }
        return false;
    }

    @OnClick(R2.id.tv_forget_password)
    public void forgetPassword() {
        if (getCompanyNo().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_company);
            return;
        }

        if (getUserNo().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_account);
            return;
        }


        // A non-empty getCompanyNo already implies a selected company, so past the checks above
        // this branch runs.
        if (mCurrentCloudTradeCompany != null) {
            String companyNo = mCurrentCloudTradeCompany.getCompanyNo();
            String companyName = mCurrentCloudTradeCompany.getCompanyName();
            String userNo = getUserNo();
            String addrTypeNo = mCurrentCloudTradeCompany.getAddrTypeNo();
            String addrTypeName = mCurrentCloudTradeCompany.getAddrTypeName();
            String api = mCurrentCloudTradeCompany.getTradeApi();
            mTradeLogin = new TradeLogin();//为了身份验证用
            mTradeLogin.setCompanyNo(companyNo);
            mTradeLogin.setCompanyName(companyName);
            mTradeLogin.setUserNo(userNo);
            mTradeLogin.setAddrTypeName(addrTypeName);
            mTradeLogin.setAddrTypeNo(addrTypeNo);
            mTradeLogin.setTradeApi(api);
            //传递登录参数，查询重置密码权限
            EsDataApi.resetPwdPermissionsQry(mTradeLogin);
        }
        //添加数据后显示加载框
        mModifyPasswordToast = EsCustomerToast.create(this)
                .setStyle(EsCustomerToast.Style.TOAST_LOADING)
                .setAutoDismiss(false)
                .setClickDismiss(false)
                .setTip(getString(R.string.es_activity_login_auth_code_loading));
        mModifyPasswordToast.show();

        //加个10秒的定时器，如果10秒内没有收到回调则让其消失
        mTimerHandler.postDelayed(mModifyTimeOut, 10000);
    }

    @OnClick(R2.id.tvLogin)
    public void login() {
        if (mEsCustomerToast.isShowing()) {
            return;
        }
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        // Both permissions must be granted; confirming only starts the request, so the user has to
        // tap login again afterwards.
        if (!mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) ||
                !mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            EsCustomDialog.create(EsLoginActivity.this)
                    .setConfirm(getString(R.string.es_save))
                    .setCancel(getString(R.string.es_cancel))
                    .setTitle(getString(R.string.es_nethelper_tips))
                    .setContent(getString(R.string.es_permission_login_phone_state_location))
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            requestPermission();
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
            return;
        }
        // Cancelling the overlay prompt clears the preference in checkSystemAlterByActivity, so
        // later logins skip this step.
        if (!isAlertDialogPermission() && EsSPHelper.needRequestAlertDialogPermissionRequest(this)) {
            checkSystemAlterByActivity();
            return;
        }
        // True only after fields were prefilled from a saved account, which lets
        // submitLoginRequest offer the fingerprint prompt.
        submitLoginRequest(mIsShowFingerDialog);
    }

    @OnClick(R2.id.rlChooseSite)
    public void chooseSite() {
        // 选择期货公司
        EsUIApi.startCompanyListActivity(this, INTENT_REQUEST_CODE_SITE);
    }

    @OnClick(R2.id.rlClearAccount)
    public void clearLoginInfo() {
        // 清空账号
        mEtUserNo.setText(null);
        mEtPwd.setText(null);
    }

    @OnClick(R2.id.rlClearPsd)
    public void clearPasswordInfo() {
        // 清空密码
        mEtPwd.setText(null);
        // With the password gone, the fingerprint path is disabled until the fields are prefilled
        // again.
        mIsShowFingerDialog = false;
    }

    @OnClick(R2.id.iTvAccount)
    public void clickRemberAccount() {
        // 记住账号
        if (mITvAccount.getText().toString().equals(getString(R.string.es_icon_keyboard_uncheck))) {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_uncheck));
            mITvPsd.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    @OnClick(R2.id.iTvPsd)
    public void clickRemberPassword() {
        // 记住密码
        if (mITvPsd.getText().toString().equals(getString(R.string.es_icon_keyboard_uncheck))) {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_check));
            mITvAccount.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    @OnClick(R2.id.tvAccount)
    public void clickTvRemberAccount() {
        // 记住账号
        if (mITvAccount.getText().toString().equals(getString(R.string.es_icon_keyboard_uncheck))) {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_uncheck));
            mITvPsd.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    @OnClick(R2.id.tvPsd)
    public void clickTvRemberPassword() {
        // 记住密码
        if (mITvPsd.getText().toString().equals(getString(R.string.es_icon_keyboard_uncheck))) {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_check));
            mITvAccount.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    @OnClick(R2.id.rlSwitchAccount)
    public void switchAccount() {
        // 选择账号
        final List<String> strData = new ArrayList<>();
        List<String> isLoginUserList = getIsLoginUserList(true);
        List<String> userNoList = getIsLoginUserList(false);
        for (int i = 0; i < isLoginUserList.size(); i++) {
            // Both lists use the same label format from getIsLoginUserList, so contains compares
            // whole labels; e.g. "U1（C A）" gets the logged-in suffix only if the logged-in list
            // has that exact label.
            String str = ((userNoList.contains(isLoginUserList.get(i))) ? getString(R.string.es_activity_login_has_logged_in) : "");
            strData.add(isLoginUserList.get(i) + str);
        }
        if (strData.size() == 0) {
            ToastHelper.show(this, R.string.es_login_activity_login_no_saved_account);
            return;
        }

        mNcd = new EsNewCustomListDialog(this, getString(R.string.es_login_activity_account_choose_title), strData, false, new
                EsNewCustomListDialog.LeaveMyDialogListener() {
                    // Holds the position reported by useSelectValue, which is read when the
                    // dialog's click arrives.
                    int choosePosition;

                    @Override
                    public void useSelectValue(String value, int choosePosition) {
                        this.choosePosition = choosePosition;
                    }

                    @Override
                    public void onClick(View view) {
                        if (view.getId() == R.id.es_new_custom_list_dialog_tv_loginall) {
                            // While the multi-login screen is in front, tradeEvent ignores actions
                            // 97 and 117; onStart clears the flag on return.
                            mIsJumpMultiLogin = true;
                            Intent intent = new Intent(EsLoginActivity.this, EsMultiLoginActivity.class);
                            startActivityForResult(intent, 501);
                        } else {
                            switchAccount(choosePosition);
                        }
                    }
                });
        // Multi-login is offered only when EsDataApi allows it and more than one account is saved.
        mNcd.setIsNeedMultiLogin(!EsDataApi.isTradeMutLogin() || isLoginUserList.size() <= 1 ? false : true);
        //条目点击事件
        mNcd.setDealItemListener(new EsNewCustomListDialog.DealItemListener() {
            @Override
            public void onDealItem(View view, final int index) {
                EsCustomDialog.create(EsLoginActivity.this)
                        .setTitle(getString(R.string.es_nethelper_tips))
                        .setContent(getString(R.string.es_login_activity_login_no_save_account_any_more))
                        .setConfirm(getString(R.string.es_nethelper_confirm))
                        .setCancel(getString(R.string.es_base_view_cancel))
                        .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                            @Override
                            public void onConfirm() {
                                // Labels were built from the saved list in order, so the same
                                // index removes the matching label and account.
                                strData.remove(index);
                                removeAccount(index);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
            }
        });
        mNcd.show();
        // Data and single-check visibility are applied after show.
        mNcd.setData(strData);
        mNcd.setIsCheckSingleVisible(false);
    }

    @OnClick(R2.id.llOpenCompany)
    public void chooseUserCompany() {
        EsUIApi.startCompanyListActivity(this, INTENT_REQUEST_CODE_SITE);
    }

    @OnClick(R2.id.llNoticeCheck)
    public void noticeCheck() {
        String check = mEtvNoticeCheck.getText().toString();
        if (getString(R.string.es_icon_keyboard_check).equals(check)) {
            mEtvNoticeCheck.setText(getString(R.string.es_icon_keyboard_uncheck));
        } else {
            mEtvNoticeCheck.setText(getString(R.string.es_icon_keyboard_check));
        }
    }

    @OnClick(R2.id.goStateConfirm)
    public void goStateConfirm() {
        // The "Privacy" extra is set true before opening the disclaimer screen.
        Intent intent = new Intent(this, EsDisclaimerActivity.class);
        intent.putExtra("Privacy", true);
        startActivity(intent);
    }

    // UI更新
    // -----------------------------------------------------------

    public void updateCheckBoxStatus(boolean btnAccount, boolean btnPwd) {
        // 更新记住账号密码状态
        if (btnAccount) {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvAccount.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
        if (btnPwd) {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_check));
        } else {
            mITvPsd.setText(getString(R.string.es_icon_keyboard_uncheck));
        }
    }

    /**
     * Each setText runs the matching text-changed handler. The fingerprint flag is set even when
     * removeAccount passes nulls.
     */
    public void fillAccountDataInEditText(String company, String userId, String password) {
        mEtCompany.setText(company);
        mEtUserNo.setText(userId);
        mEtPwd.setText(password);
        // 填写账号后，显示指纹登录弹窗
        mIsShowFingerDialog = true;
    }

    // -----------------------------------------------------------

    // 登录结果获取弹窗
    // -----------------------------------------------------------

    public void loginInternalError() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_error_internal_init);
        cancelLogin();
    }

    /**
     * These login-failure helpers follow one pattern, show a message then cancelLogin; tradeLogin
     * maps its negative return codes to them.
     */
    public void loginCloudServerClosed() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_remote_server_maintain);
        cancelLogin();
    }

    public void requestLoginError() {
        ToastHelper.show(this, R.string.es_activity_login_error);
        cancelLogin();
    }

    public void loginAddressNoExist() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_remote_server_not_support);
        cancelLogin();
    }

    /**
     * 登录交易连接异常
     */
    public void loginAccessFail() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_access_fail);
        cancelLogin();
    }

    /**
     * 登录行情初始化异常
     */
    public void loginQuoteInitFail() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_get_quote_fail);
        cancelLogin();
    }

    /**
     * 登录授权异常
     */
    public void loginLicenseFail() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_license_wrong);
        cancelLogin();
    }

    public void loginAccountExist() {
        ToastHelper.show(this, R.string.es_activity_login_current_account_account_exist);
        cancelLogin();
    }

    /**
     * Runs when tradeLogin returns 0; repeated calls while the overlay is up do nothing. Otherwise
     * it starts the timeouts and shows step 1 "(1/4)".
     */
    public void logining() {
        if (mEsCustomerToast.isShowing()) return;
        startTimer();
        simulateProgressUpdate(getString(R.string.es_login_start_loading_tbegin));

        if (mEsCustomerToast != null && !mEsCustomerToast.isShowing()) {
            mEsCustomerToast.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回键
            if (mEsCustomerToast != null && mEsCustomerToast.isShowing()) {
                mEsCustomerToast.cancel();//隐藏
                cancelLogin();
                if (EsLoginAccountData.getInstance().isLogin(mCurrentCloudTradeCompany.getCompanyNo(),
                        getUserNo(), mCurrentCloudTradeCompany.getAddrTypeNo())) {
                    EsLoginAccountData.getInstance().removeAccount(mCurrentCloudTradeCompany.getCompanyNo(),
                            getUserNo(), mCurrentCloudTradeCompany.getAddrTypeNo());
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 回调弹窗
    // -----------------------------------------------------------

    public void hasBeenLogedin() {
        // Reached from loginTcpExit when the account is among the saved ones.
        ToastHelper.show(this, R.string.es_activity_login_current_account_has_logged_in);
        cancelLogin();
    }

    /**
     * A correct SMS code moves progress to step 3; smsAuthNotify then calls loginSuccess.
     */
    public void smsAuthSuccess() {
        if (mSmsDialog != null)
            mSmsDialog.dismiss();

        tradeLoginSuccessToSimulateProgress();
    }

    /**
     * Clears the code and resets progress to 0 so a retry starts from the beginning; mSmsDialog is
     * not dismissed here.
     */
    public void smsAuthError() {
        mAuthCode = "";
        mCurrentProgress = 0;
        if (mEsCustomerToast.isShowing())
            mIsBySmsAuth = true;
        mEsCustomerToast.cancel();

        ToastHelper.show(this, R.string.es_activity_login_auth_code_wrong);
    }

    public void billConfirmNotify(String companyNo, String userNo, String addrNo, String billContent) {
        // Timers stop while the user reads the bill; confirming restarts them in onActivityResult.
        stopTimer();
        // 将结算单确认信息传递至结算单确认界面
        String key = companyNo + "_" + userNo + "_" + addrNo;
        // Stored under "companyNo_userNo_addrNo", e.g. "C1_U1_A1", where the bill screen opened
        // below can read it.
        EsLoginAccountData.getInstance().setBillContent(key, billContent);
        // 进入结算单确认界面
        EsUIApi.startBillStateConfirmActivity(companyNo, userNo, addrNo, this);
    }

    public void billConfirmFail() {
        ToastHelper.show(this, R.string.es_login_bill_confirmation_failure);
    }

    public void sendBillConfirmFail() {
        ToastHelper.show(this, R.string.es_option_tactic_confirm_error);
    }

    public void updateCodeValidTime(String codeID, long validTime) {
        // Depends on mSmsDialog having been built by showOldSmsAuthDialog before event 121
        // arrives.
        mSmsDialog.updateCodeValidTime(codeID, validTime);
    }
    // -----------------------------------------------------------


    // 设置TOAST状态
    // -----------------------------------------------------------

    public void serviceConnectToSimulateProgress() {
        simulateProgressUpdate(getString(R.string.es_login_start_loading_tconnect));
    }

    /**
     * Step 3 is shared by the front-login tip and the SMS, bill and force-change tips in
     * simulateProgressUpdate.
     */
    public void tradeLoginSuccessToSimulateProgress() {
        simulateProgressUpdate(getString(R.string.es_login_start_loading_tfront));
    }

    public void tradeDataInitSuccessToSimulateProgress() {
        // Step 4 is final: simulateProgressUpdate ignores any tip after it.
        simulateProgressUpdate(getString(R.string.es_login_start_loading_tinit));
    }
    // -----------------------------------------------------------

    public void showIsForceChangePasswordDialog(String content, final String companyNoFinal,
                                                final String userNoFinal, final String addrTypeNo) {
        // Does nothing while either password dialog is already open. Otherwise the overlay and
        // timers are stopped so the user can decide without the login timing out.
        if (mForceChgPswConfirmDialog != null && mForceChgPswConfirmDialog.isShowing()) {
            return;
        }
        if (mForceChgPswDialog != null && mForceChgPswDialog.isShowing()) {
            return;
        }

        if (mEsCustomerToast.isShowing()) {
            mEsCustomerToast.cancel();
        }
        stopTimer();

        // 如果是买方（DIPPER）地址，取消时改为忽略并继续登录
        boolean isDipper = addrTypeNo != null && addrTypeNo.toLowerCase().contains("dipper");
        String strCancel = getString(isDipper ? R.string.es_login_ignore_login : R.string.es_login_cancel_login);  // 否
        mForceChgPswConfirmDialog = EsCustomDialog.create(this);
        mForceChgPswConfirmDialog.setTitle(getString(R.string.es_login_callabck_info))
                .setContent(content)
                .setContentGravity(Gravity.CENTER)//居中
                .setConfirm(getString(R.string.es_login_force_modify_pwd))  // 是
                .setCancel(strCancel)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mForceChgPswConfirmDialog.dismiss();
                        showForceChangePwdDialog(companyNoFinal, userNoFinal);
                    }

                    @Override
                    public void onCancel() {
                        mForceChgPswConfirmDialog.dismiss();

                        // 如果是DIPPER则不取消登录
                        if (!isDipper) {
                            cancelLogin();
                        } else {
                            forceChangePassword(
                                    getCompanyNo(), getUserNo(),
                                    getAddrNo(), getPassword());
                            mEsCustomerToast.show();
                            startTimer();
                            simulateProgressUpdate(getString(
                                    R.string.es_activity_login_force_change_password_loading));
                        }
                    }
                })
                .show();
    }

    /**
     * 不支持密码切换短信验证码的接口旧版短信弹窗
     */
    public void showOldSmsAuthDialog(String sendAccount, final String companyNo, final String userNo, final String addrNo) {
        // The overlay and timers are paused while the user types the code, and resumed only after
        // a code is accepted for sending.
        if (mEsCustomerToast.isShowing()) {
            mIsBySmsAuth = true;
            mEsCustomerToast.cancel();
            stopTimer();
        }
        final String company = mEtCompany.getText().toString();
        mSmsDialog = EsCustomSmsDialog.build(this);
        mSmsDialog.setAccount(userNo, company).setAccountData(sendAccount)
                .setListener(new EsCustomSmsDialog.onClickBtn() {
                    @Override
                    public void onGetVerifiedCode(char accountType, String account) {
                        // The return code is only logged; the code's validity arrives later as
                        // event 121 through updateCodeValidTime.
                        int ret = qrySmsAuthCode(companyNo, userNo, addrNo, accountType, account);
                        EsLog.d(TAG, "qrySmsAuthCode, " + ret);
                    }

                    @Override
                    public void onClickConfirm(final String account, final String authCode, boolean isNewCode) {
                        // 'N' marks a newly requested code, 'T' the other kind.
                        char codeType = isNewCode ? 'N' : 'T';
                        int ret = sendSmsAuthCode(companyNo, userNo, addrNo, authCode, codeType);
                        // 0 means the code was sent; the result then arrives as event 116. The
                        // overlay is only reshown if the activity is not finishing.
                        if (ret == 0) {
                            mAuthCode = authCode;
                            if (!isFinishing()) {
                                mEsCustomerToast.show();
                                startTimer();
                                simulateProgressUpdate(getString(R.string.es_activity_login_auth_code_loading));
                            }
                        } else {
                            mAuthCode = "";
                            ToastHelper.show(getBaseContext(), R.string.es_activity_login_auth_code_wrong);
                        }
                    }

                    @Override
                    public void onClickCancel() {
                        cancelLogin();
                    }
                });
        mSmsDialog.show();
    }
    // -----------------------------------------------------------


    private void loginSuccess(String userNo, String companyNo, String addrTypeNo) {
        // Ignores results for any account other than the one on screen, and returns if the account
        // is already registered as logged in, so a duplicate event saves nothing.
        if (getCompanyNo().isEmpty() || !getUserNo().equals(userNo) ||
                !getCompanyNo().equals(companyNo) || !getAddrNo().equals(addrTypeNo)) {
            return;
        }

        // 该账号已经登录，不需要再次保存
        if (EsLoginAccountData.getInstance().isLogin(companyNo, userNo, addrTypeNo)) {
            return;
        }
        stopTimer();
        String tradeDate[] = EsDataApi.getTradeDate(userNo, companyNo, addrTypeNo);
        String password = getPassword();
        //强制修改成功后，保存的是新的密码，否则是旧的密码。
        if (mIsForceChangePassword && (mCurrentCloudTradeCompany.getAddrTypeNo().contains("DAYSTAR") ||
                mCurrentCloudTradeCompany.getAddrTypeNo().contains("DIPPER"))) {
            password = mForcePassword;
        }

        // On other addresses a forced change ends the session instead: the login is cancelled, the
        // flag cleared, nothing saved, and the user logs in again with the new password.
        if (mIsForceChangePassword && (!mCurrentCloudTradeCompany.getAddrTypeNo().contains("DAYSTAR") &&
                !mCurrentCloudTradeCompany.getAddrTypeNo().toUpperCase().contains("DIPPER"))) {
            cancelLogin();
            mIsForceChangePassword = false;
        } else {
            saveLoginAccount(getUserNo(), getAuthCode(), password, tradeDate, isSavedAccouont(), isSavedPassword());
            loginSuccess();
        }
    }

    /**
     * Shows step 4, notifies the opener through dealJumpFromOtherPage, then closes this screen.
     */
    private void loginSuccess() {
        tradeDataInitSuccessToSimulateProgress();
        dealJumpFromOtherPage();
        finish();
    }

    /**
     * 从其他界面跳入登录界面，成功登录返回相应的界面
     */
    private void dealJumpFromOtherPage() {
        // Every location of 0 or more posts the builder made with 8 and sender 3; location 2 also
        // posts contract events for the chart, and 13 posts the builder again with sender 2 and
        // action 3.
        if (mStartLocation >= 0) {
            EsEventMessage.Builder builder =
                    new EsEventMessage.Builder(8);
            builder.setSender(3);
            EventBus.getDefault().post(builder.buildEvent());

            // The same builder is reused with a new sender, action and content, so the second post
            // carries the chart's contract number; EsKLineData must hold a contract here.
            if (mStartLocation == 2) {
                // 如果是从K线图进入交易，登录成功后K线图返回
                builder.setSender(2);
                builder.setAction(3);
                builder.setContent(EsKLineData.getInstance().getContract().getContractNo());
                EventBus.getDefault().post(builder.buildEvent());
                // 合约选择后弹出交易下单窗口
                KLineEvent kLineEvent = new KLineEvent.Builder()
                        .setSender(2)
                        .setAction(3)
                        .setContent(EsKLineData.getInstance().getContract().getContractNo())
                        .buildEvent();
                EventBus.getDefault().post(kLineEvent);
                // K线图界面请求更新报价面板
                KLineEvent kLineEventQuoteUpdate = new KLineEvent.Builder()
                        .setSender(2)
                        .setAction(11)
                        .buildEvent();
                EventBus.getDefault().post(kLineEventQuoteUpdate);
            } else if (mStartLocation == 13) {
                // 行情界面进入交易界面,登录成功关闭行情界面
                builder.setSender(2);
                builder.setAction(3);
                EventBus.getDefault().post(builder.buildEvent());
            }
        }
    }

    public void clearPassword() {
        mEtPwd.setText("");
    }

    public String getUserNo() {
        // The account is trimmed, while getPassword is not, so spaces in a password still count.
        return (mEtUserNo != null) ? mEtUserNo.getText().toString().trim() : "";
    }

    public String getPassword() {
        return (mEtPwd != null) ? mEtPwd.getText().toString() : "";
    }

    public String getCompanyNo() {
        // Empty when no company is selected or it has no number; callers use isEmpty() as the "no
        // company" check.
        return (mCurrentCloudTradeCompany != null && mCurrentCloudTradeCompany.getCompanyNo() != null) ?
                mCurrentCloudTradeCompany.getCompanyNo().trim() : "";
    }

    public String getAddrNo() {
        return (mCurrentCloudTradeCompany != null && mCurrentCloudTradeCompany.getAddrTypeNo() != null) ?
                mCurrentCloudTradeCompany.getAddrTypeNo().trim() : "";
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public boolean getNoticeCheck() {
        String check = mEtvNoticeCheck.getText().toString();
        return getString(R.string.es_icon_keyboard_check).equals(check);
    }

    public void loginError(int errorCode, String errorInfo) {
        // Builds "prefix:(code)text", e.g. code 5 with text "x" gives "...:(5)x". The tips dialog
        // is created once and only its content is replaced later.
        String tips = getString(R.string.es_activity_login_login_error) + ":(" + errorCode + ")" + errorInfo;
        if (mLoginErrorDialog == null) {
            mLoginErrorDialog = EsCustomTipsDialog.create(
                    this, getString(R.string.es_login_callabck_info), tips
            );
        } else {
            mLoginErrorDialog.setContent(tips);
        }
        mLoginErrorDialog.show();
    }

    // 登录错误提示
    public void loginError(String error) {
        // Used by changeTradePassword for a failed password change; a ")" is added after the
        // server text.
        ToastHelper.show(this, getString(R.string.es_activity_login_login_error) + error + ")");
    }

    public void stopTimer() {
        // Removes only the two timeout messages; the mModifyTimeOut runnable on the same handler
        // is left pending.
        if (mTimerHandler != null) {
            EsLog.d(TAG, "stop timer");
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_PER);
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_TOTAL);
        }
    }

    /**
     * 记住账号为checked
     */
    public boolean isSavedAccouont() {
        // The remember state lives only in the icon glyph text; comparing against the check glyph
        // reads it.
        return mITvAccount.getText().toString().
                equals(getString(R.string.es_icon_keyboard_check));
    }

    /**
     * 记住密码为checked
     */
    public boolean isSavedPassword() {
        return mITvPsd.getText().toString().
                equals(getString(R.string.es_icon_keyboard_check));
    }

    // -----------------------------------------------------------------------

    public void notFoundCompanyNotice() {
        ToastHelper.show(this, R.string.es_activity_login_company_error);
    }

    // 更新界面
    // -----------------------------------------------------------------------

    public void removeAccountUI(String userNo) {
        if (mNcd != null && mNcd.isShowing()) {
            mNcd.dismiss();
        }
        ToastHelper.show(this, userNo +
                getString(R.string.es_login_activity_login_account_has_delete));
    }
    // -----------------------------------------------------------------------

    public void modifyPasswordSuccessfully() {
        // The old password is cleared so the next login uses the newly set one.
        if (mEsCustomerToast.isShowing())
            mEsCustomerToast.cancel();
        mEtPwd.setText(null);
        // 修改密码成功!
        ToastHelper.show(this, R.string.es_login_password_warning_succeed);
    }

    public void showFingerPrinterDialog() {
        // Without a cipher this goes straight to a password login. The fragment and its listener
        // are built once, and the isAdded check stops a second show while it is open.
        if (mCipher == null) {
            submitLoginRequest(false);
            return;
        }
        if (fragment == null) {
            fragment = new FingerprintDialogFragment(true);
            fragment.setCipher(mCipher);
            fragment.setFingerPrinterListener(new FingerprintDialogFragment.fingerAuth() {
                @Override
                public void onAuthenticatedSuccess(String result) {
                    // false stops submitLoginRequest from reopening the fingerprint dialog, so the
                    // typed or prefilled password is sent.
                    submitLoginRequest(false);
                }

                @Override
                public void onAuthenticatedFailed(String reason) {
                    KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    // Falls back to the device lock screen only when one is set; the intent can be
                    // null, and it is only available from Lollipop on.
                    if (km != null && km.isKeyguardSecure()) {
                        Intent intent = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent = km.createConfirmDeviceCredentialIntent(null, null);
                        }
                        if (intent != null) {
                            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
                        }
                    }
                }

                @Override
                public void password() {
                    // Choosing password entry clears the prefilled password and turns off the
                    // fingerprint path for the next attempt.
                    mEtPwd.setText(null);
                    mIsShowFingerDialog = false;
                }

                @Override
                public void cancel() {
                }
            });
        }
        if (fragment.isAdded()) {
            return;
        }
        fragment.show(getFragmentManager(), "fingerprint");
    }

    /**
     * Checks run in order company, account, password, notice checkbox; the first failure shows its
     * toast and returns false.
     */
    private boolean loginInputCheck() {
        // 公司判空
        if (getCompanyNo().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_company);
            return false;
        }
        if (getUserNo().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_account);
            return false;
        }
        if (getPassword().isEmpty()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_password);
            return false;
        }

        if (!getNoticeCheck()) {
            ToastHelper.show(this, R.string.es_activity_login_please_enter_notice_check);
            return false;
        }
        return true;
    }

    /**
     * 修改密码提示框
     *
     * @param companyNoFinal 公司编号
     * @param userNoFinal    用户编号
     */
    private void showForceChangePwdDialog(final String companyNoFinal, final String userNoFinal) {
        // Also stays closed while the confirm dialog is showing; both checks only run once this
        // dialog exists.
        if (mForceChgPswDialog != null && (mForceChgPswDialog.isShowing() ||
                mForceChgPswConfirmDialog.isShowing())) {
            return;
        }
        mForceChgPswDialog = new EsCustomEditDialog(this,
                getString(R.string.es_login_password_enter_new_hint),
                getString(R.string.es_login_password_enter_new2_hint),
                "password",
                new EsCustomEditDialog.LeaveMyDialogListener() {
                    // The two entries arrive through useSelectValue before onConfirm reads them.
                    String bankPwd;
                    String moneyPwd;

                    @Override
                    public void useSelectValue(String bankPwd, String moneyPwd) {
                        this.bankPwd = bankPwd;
                        this.moneyPwd = moneyPwd;
                    }

                    @Override
                    public void onConfirm() {
                        // Checked in order: mismatch, empty, shorter than 6. Example: "abc12"
                        // twice fails only the length rule and shows the too-simple warning.
                        if (!bankPwd.equals(moneyPwd)) {
                            // 清空密码框
                            clearPassword();
                            // 两次输入的密码不相同，请重新输入！
                            ToastHelper.show(EsLoginActivity.this, R.string.es_login_password_warning_not_equal);
                        } else if (bankPwd.equals("")) {
                            // 清空密码框
                            clearPassword();
                            // 请输入密码
                            ToastHelper.show(EsLoginActivity.this, R.string.es_login_password_enter_new2_hint);
                        } else if (bankPwd.length() < 6) {
                            // 清空密码框
                            clearPassword();
                            // 密码过于简单，请重新输入！
                            ToastHelper.show(EsLoginActivity.this, R.string.es_login_password_warning_easy);
                        } else {
                            // The old password is cleared; forceChangePassword records the new one
                            // so loginSuccess can save it, and progress resumes at step 3 with
                            // fresh timers.
                            mEtPwd.setText("");
                            // 修改密码
                            forceChangePassword(getCompanyNo(),
                                    getUserNo(), getAddrNo(), bankPwd);
                            mForceChgPswDialog.dismiss();
                            mEsCustomerToast.show();
                            startTimer();
                            simulateProgressUpdate(getString(
                                    R.string.es_activity_login_force_change_password_loading));
                        }
                    }

                    @Override
                    public void onCancel() {
                        cancelLogin();
                    }
                });
        mForceChgPswDialog.show();
        // The dialog cannot be dismissed by tapping outside, so the user must confirm or cancel;
        // cancel aborts the login.
        mForceChgPswDialog.setIsAutoCancelDialog(false);
        mForceChgPswDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (v.getId() == R.id.et_login_company) {
            hideKeyboard(mLayoutUserNo.getWindowToken());
        }
    }

    private void hideKeyboard(IBinder token) {
        // A null token, e.g. before the view is attached, skips hiding.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null && manager.isActive()) {
                manager.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The overlay is cancelled so it does not outlive the window, and EventBus stops
        // delivering trade events to this instance.
        super.onDestroy();
        if (mEsCustomerToast != null) {
            mEsCustomerToast.cancel();
        }
        unRegister();
    }

    /**
     * Requests phone state plus both location permissions. If any is denied, the phone-state case
     * is checked before the location case, and a permanent denial leads to a dialog that opens the
     * app's settings page.
     */
    private void requestPermission() {
        if (mRxPermissions == null) {
            mRxPermissions = new RxPermissions(this);
        }
        String[] permission = new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        mRxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Throwable {
                if (aBoolean) {
                    return;
                }
                // Not granted and no rationale to show is the platform's sign of a "don't ask
                // again" denial, where only the settings page can grant it.
                if (!mRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(EsLoginActivity.this,
                                Manifest.permission.READ_PHONE_STATE)) {
                    EsCustomDialog.create(EsLoginActivity.this)
                            .setConfirm(getString(R.string.es_permission_dialog_setting))
                            .setTitle(getString(R.string.es_permission_dialog_setting_title))
                            .setCancel(getString(R.string.es_view_trade_threekey_message_cancel))
                            .setContent(getString(R.string.es_permission_dialog_login_tip))
                            .setContent(getString(R.string.es_permission_login_not_phone_state))
                            .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show();
                } else if (!mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(EsLoginActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                    EsCustomDialog.create(EsLoginActivity.this)
                            .setConfirm(getString(R.string.es_permission_dialog_setting))
                            .setTitle(getString(R.string.es_permission_dialog_setting_title))
                            .setCancel(getString(R.string.es_view_trade_threekey_message_cancel))
                            .setContent(getString(R.string.es_permission_dialog_login_tip))
                            .setContent(getString(R.string.es_permission_login_not_location))
                            .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show();
                }
            }
        });
    }

    private boolean isAlertDialogPermission() {
        // Overlay permission is only checked at N_MR1 and above; older versions count as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    private void checkSystemAlterByActivity() {
        // Uses a separate explanation text on MIUI ROMs. The subtitle opens a help page from
        // EsWebUrlData, confirm tries the permission and otherwise opens the overlay settings, and
        // cancel turns off future prompts.
        String dialogContent = EsRomUtil.isMiui() ?
                getString(R.string.es_permission_system_alert_tip_miui) : getString(R.string.es_permission_system_alert_tip);
        EsCustomDialog dialog = EsCustomDialog.create(this);
        dialog.setContent(dialogContent)
                .setTitle(getString(R.string.es_permission_dialog_setting_title))
                .setConfirm(getString(R.string.es_permission_dialog_setting))
                .setCancel(getString(R.string.es_cancel))
                .setSubTitle(getString(R.string.es_permission_dialog_how_setting))
                .setClickSubTitleListener(new EsCustomDialog.EsDialogClickSubTitleListener() {
                    @Override
                    public void onClick() {
                        Uri uri = Uri.parse(EsWebUrlData.getAuthorityUrl(getBaseContext()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        mRxPermissions.request(Manifest.permission.SYSTEM_ALERT_WINDOW)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Throwable {
                                        // A denied request closes the prompt and opens the system
                                        // overlay-permission page for this package; the login is
                                        // not resubmitted.
                                        if (!aBoolean) {
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.parse("package:" + getPackageName()));
                                            startActivity(intent);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onCancel() {
                        EsSPHelper.setAlertDialogPermissionRequest(getBaseContext(), false);
                    }
                }).show();
    }

    private void submitLoginRequest(boolean isFingerprint) {
        // After input checks it refuses accounts already logged in, offers the fingerprint dialog
        // when allowed, and otherwise builds a TradeLogin from the selected company and the field
        // values.
        if (loginInputCheck()) {
            if (mCurrentCloudTradeCompany == null) {
                return;
            }
            String companyNo = mCurrentCloudTradeCompany.getCompanyNo();
            String companyName = mCurrentCloudTradeCompany.getCompanyName();
            String userNo = getUserNo();
            String addrTypeNo = mCurrentCloudTradeCompany.getAddrTypeNo();
            String addrTypeName = mCurrentCloudTradeCompany.getAddrTypeName();
            String api = mCurrentCloudTradeCompany.getTradeApi();
            String password = getPassword();

            if (EsLoginAccountData.getInstance().isLogin(companyNo, userNo, addrTypeNo)) {
                ToastHelper.show(this, R.string.es_activity_login_current_account_has_logged_in);
                return;
            }
            // Fingerprint is used only when requested and isNeedFingerPrinter agrees; after
            // authentication the dialog calls back with false and reaches the code below.
            if (isFingerprint && isNeedFingerPrinter(this, companyNo, userNo, addrTypeNo)) {
                showFingerPrinterDialog();
                return;
            }

            TradeLogin login = new TradeLogin();
            login.setCompanyNo(companyNo);
            login.setCompanyName(companyName);
            login.setUserNo(userNo);
            login.setAddrTypeName(addrTypeName);
            login.setAddrTypeNo(addrTypeNo);
            login.setTradeApi(api);

            tradeLogin(login, password);
        }
    }

    private void tradeLogin(TradeLogin login, String password) {
        // Clears the force-change state so a fresh login starts without it. A return of 0 only
        // means the request was accepted: progress and results come as trade events.
        mIsForceChangePassword = false;
        int ret = EsDataApi.tradeLogin(login, password);
        EsLog.d(TAG, "login ret = " + ret);
        switch (ret) {
            case 0:
                logining();
                break;
            case -1:
                loginTcpExit();
                break;
            // case -2 数据中心初始化失败
            case -2:
                loginInternalError();
                break;
            // case -3 云服务器关闭
            case -3:
                loginCloudServerClosed();
                break;
            // case -4 请求登陆的交易地址在云端列表中找不到
            case -4:
                loginAddressNoExist();
                break;
            // case -5 交易接入失败
            case -5:
                loginAccessFail();
                break;
            // case -6 行情初始化异常
            case -6:
                loginQuoteInitFail();
                break;
            // case -7 授权数据中心初始化失败
            case -7:
                loginLicenseFail();
                break;
            // case -8 当前账号已经登录
            case -8:
                loginAccountExist();
                break;
            default:
                requestLoginError();
                break;
        }
    }

    private void loginTcpExit() {
        // TCP连接断开
        if (EsLoginAccountData.getInstance().isSaved(mCurrentCloudTradeCompany.getCompanyNo(),
                getUserNo(), mCurrentCloudTradeCompany.getAddrTypeNo())) {
            hasBeenLogedin();
        } else {
            cancelLogin();
        }
    }

    /**
     * Returns null for positions at or past the end of the saved list, e.g. 0 when nothing is
     * saved.
     */
    private EsLoginAccountData.LoginAccount getChoosedAccount(int position) {
        EsLoginAccountData addAccDate = EsLoginAccountData.getInstance();
        return  position < addAccDate.getmListSavedLoginData().size() ?
                (addAccDate.getmListSavedLoginData().get(position)) : null;
    }

    private void switchAccount(int position) {
        // The saved account's company is looked up in the cloud list by company and address
        // numbers; if none is found a notice is shown, the form stays unchanged and no fields are
        // filled.
        EsLoginAccountData.LoginAccount choosedAccount = getChoosedAccount(position);
        if (choosedAccount == null) {
            return;
        }
        List<CloudTradeCompany> cloudTradeCompanyList = EsDataApi.getCloudTradeCompanyData("", "");
        CloudTradeCompany loadCompany = null;
        for (CloudTradeCompany company :
                cloudTradeCompanyList) {
            if (company == null) {
                continue;
            }
            if (company.getCompanyNo().equals(choosedAccount.getCompanyNo()) &&
                    company.getAddrTypeNo().equals(choosedAccount.getAddrTypeNo())) {
                loadCompany = company;
                break;
            }
        }
        if (loadCompany != null) {
            mCurrentCloudTradeCompany = loadCompany;
            // "&" stands for "no password stored": it becomes an empty field, and the
            // remember-password box is ticked only when a real password was filled.
            String pwd = (choosedAccount.getPassword().equals("&")) ?
                    "" : choosedAccount.getPassword();
            fillAccountDataInEditText(loadCompany.getCompanyName() + " " + loadCompany.getAddrTypeName()
                    , choosedAccount.getUserNo(), pwd);
            updateCheckBoxStatus(true, !pwd.isEmpty());

            changeUserNoToUpperCase();
        } else {
            notFoundCompanyNotice();
        }
        showResetPassword();
    }

    private void removeAccount(int index) {
        // Removes by index, persists the list, and when the removed entry has the user number on
        // screen, refills the form with the first remaining account or empties it.
        List<EsLoginAccountData.LoginAccount> savedData = EsLoginAccountData.getInstance().getmListSavedLoginData();
        EsLoginAccountData.LoginAccount loginAccount = savedData.get(index);
        savedData.remove(loginAccount);
        EsLoginAccountData.getInstance().setSavedData();
        // Only the user number is compared, so the same number under another company also triggers
        // the refill.
        if (loginAccount.getUserNo().equals(getUserNo())) {
            if (EsLoginAccountData.getInstance().getmListSavedLoginData().size() < 1) {
                // 如果删完了
                fillAccountDataInEditText(null, null, null);
            } else {
                EsLoginAccountData.LoginAccount data = getChoosedAccount(0);
                if (data != null) {
                    fillAccountDataInEditText(data.getCompanyName() + " " +
                                    data.getAddrTypeName(),
                            data.getUserNo(),
                            "&".equals(data.getPassword()) ? "" : data.getPassword());
                    // Unlike switchAccount, this lookup also requires the trade API to match; null
                    // if no company matches.
                    mCurrentCloudTradeCompany = getCompany(
                            data.getCompanyNo(),
                            data.getAddrTypeNo(),
                            data.getTradeApi());
                }
            }
        }
        removeAccountUI(loginAccount.getUserNo());
    }

    private CloudTradeCompany getCompany(String companyNo, String addrNo, String api) {
        List<CloudTradeCompany> companyList = EsDataApi.getCloudTradeCompanyData(
                "", "");
        // First match wins; null when no entry matches all three values.
        for (CloudTradeCompany loadCompany : companyList) {
            if (companyNo.equals(loadCompany.getCompanyNo()) &&
                    addrNo.equals(loadCompany.getAddrTypeNo()) &&
                    api.equals(loadCompany.getTradeApi())) {
                return loadCompany;
            }
        }
        return null;
    }

    private void saveLoginAccount(String userNo, String authCode, String password, String[] loginInfo,
                                  boolean isAccountSaved, boolean isPasswordSaved) {
        EsLoginAccountData addAccDate = EsLoginAccountData.getInstance();
        EsLoginAccountData.LoginAccount currAccount = new EsLoginAccountData.LoginAccount();
        List<EsLoginAccountData.LoginAccount> settingSavedData = addAccDate.getmListSavedLoginData();
        currAccount.setUserNo(userNo);
        currAccount.setAutoCode(authCode);
        currAccount.setAddrTypeNo(mCurrentCloudTradeCompany.getAddrTypeNo());
        currAccount.setCompanyNo(mCurrentCloudTradeCompany.getCompanyNo());
        currAccount.setCompanyName(mCurrentCloudTradeCompany.getCompanyName());
        currAccount.setAddrTypeName(mCurrentCloudTradeCompany.getAddrTypeName());
        currAccount.setTradeApi(mCurrentCloudTradeCompany.getTradeApi());
        currAccount.setPassword(password);
        currAccount.setTradeDate(loginInfo);

        // 更新当前账户
        addAccDate.addNewAccount(currAccount);
        addAccDate.setCurrentAccount(currAccount);
        // 获取上次保存的币种配置
        EsLoginAccountData.LoginAccount oldAct = EsLoginAccountData.getInstance()
                .getLoginDataInSp(currAccount.getUserNo(), currAccount.getCompanyNo(),
                        currAccount.getAddrTypeNo());
        // Currency settings carry over only when both the group and currency are non-empty in the
        // previously stored data.
        if(oldAct != null && !TextUtils.isEmpty(oldAct.getCurrencyGroupNo()) &&
                !TextUtils.isEmpty(oldAct.getCurrencyNo())) {
            currAccount.setCurrencyGroupNo(oldAct.getCurrencyGroupNo());
            currAccount.setCurrencyNo(oldAct.getCurrencyNo());
        }

        // 更新已保存列表
        if (isPasswordSaved) {
            addAccDate.addNewSavedAccount(currAccount);
        } else if (!isAccountSaved) {
            // 用户未记住账号时，清空之前保存的数据
            for (int i = 0; i < settingSavedData.size(); i++) {
                if (settingSavedData.get(i).getUserNo().equals(userNo) &&
                        (settingSavedData.get(i).getCompanyNo().equals(mCurrentCloudTradeCompany.getCompanyNo()) &&
                                (settingSavedData.get(i).getCompanyName().equals(mCurrentCloudTradeCompany.getCompanyName())) &&
                                (settingSavedData.get(i).getAddrTypeNo().equals(mCurrentCloudTradeCompany.getAddrTypeNo())) &&
                                (settingSavedData.get(i).getTradeApi().equals(mCurrentCloudTradeCompany.getTradeApi())) &&
                                (settingSavedData.get(i).getAddrTypeName().equals(mCurrentCloudTradeCompany.getAddrTypeName())))) {
                    settingSavedData.remove(i);
                    break;
                }
            }
        } else {
            // "&" is the placeholder that switchAccount, removeAccount and isNeedFingerPrinter
            // treat as no password.
            currAccount.setPassword("&");
            addAccDate.addNewSavedAccount(currAccount);
        }
        // Persists the list in every branch, including the removal branch.
        EsLoginAccountData.getInstance().setSavedData();
    }

    private List<String> getIsLoginUserList(boolean isAll) {
        // true lists saved accounts, false logged-in ones, each as "userNo（companyName
        // addrTypeName）" with full-width parentheses.
        List<String> ret = new ArrayList<>();
        List<EsLoginAccountData.LoginAccount> dataList;
        if (isAll) {
            dataList = EsLoginAccountData.getInstance().getmListSavedLoginData();
        } else {
            dataList = EsLoginAccountData.getInstance().getmListLoginData();
        }
        for (int i = 0; i < dataList.size(); i++) {
            EsLoginAccountData.LoginAccount loginData = dataList.get(i);
            ret.add(loginData.getUserNo() + "（" + loginData.getCompanyName() +
                    " " + loginData.getAddrTypeName() + "）");
        }
        return ret;
    }

    private void register() {
        // Registration is guarded so repeated initData calls do not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 取消登录发送 tradeLogout()
    private void cancelLogin() {
        // Without a selected company nothing happens, not even hiding the overlay. Otherwise the
        // server is told to log out, progress is reset so the next try starts at step 1, and the
        // timers and overlay are stopped.
        if (mCurrentCloudTradeCompany != null) {
            EsDataApi.tradeLogout(mCurrentCloudTradeCompany.getAddrTypeNo(),
                    mCurrentCloudTradeCompany.getCompanyNo(), getUserNo());
            mCurrentProgress = 0;
            stopTimer();
            if (mEsCustomerToast.isShowing())
                mEsCustomerToast.cancel();

            EsLog.d(TAG, "cancel login");
        }
    }

    private void sendBillConfirm(String companyNo, String userNo,
                                 String addrTypeNo, String billContent) {
        // A negative return aborts the login right away; otherwise the outcome arrives as event
        // 118 and goes to billConfirm.
        int ret = EsDataApi.billConfirm(companyNo, userNo, addrTypeNo);
        EsLog.d(TAG, "billConfirm() pass");
        if (ret < 0) {
            //先断开登录
            cancelLogin();
            sendBillConfirmFail();
        }
    }

    private void billConfirmNotice(BillData data) {
        String companyNo = "";
        String userNo = "";
        String addrNo = "";
        String billContent = "";

        // A null notice still opens the bill screen, with empty identifiers and content, and
        // mBillDate is left unchanged.
        if (data != null) {
            companyNo = data.getCompanyNo();
            userNo = data.getUserNo();
            addrNo = data.getAddressNo();
            billContent = data.getContent();
            mBillDate = data.getBillDate();
        }

        billConfirmNotify(companyNo, userNo, addrNo, billContent);
    }

    private void billConfirm(int error, String userNo, String companyNo, String addrTypeNo) {
        // On success progress moves to step 3 and loginSuccess then verifies the account before
        // saving.
        if (error == 0) {
            tradeLoginSuccessToSimulateProgress();
            loginSuccess(userNo, companyNo, addrTypeNo);
        } else {
            cancelLogin();
            billConfirmFail();
        }
    }

    private void smsAuthInfoResponse(TrdSecondCheckCodeRsp rsp) {
        updateCodeValidTime(rsp.getSecondSerialID(), rsp.getEffectiveTime());
    }

    public void forceChangePassword(String companyNo, String userNo, String addr, String password) {
        // The flag is set before the request so the disconnect and login events it causes are read
        // as part of the forced change.
        mIsForceChangePassword = true;
        mForcePassword = password;
        EsDataApi.forceChangePassword(companyNo, userNo, addr, password);
    }

    private int qrySmsAuthCode(String companyNo, String userNo, String addr, char accountType, String account) {
        return EsDataApi.qrySMSAuthCode(companyNo, userNo, addr, accountType, account);
    }

    private int sendSmsAuthCode(String companyNo, String userNo, String addr, String code, char codeType) {
        return EsDataApi.SMSAuthCode(companyNo, userNo, addr, code, codeType);
    }

    private void oldSmsAuth(String companyNo, String userNo, String addrNo) {
        // The send account shown in the SMS dialog comes from EsDataApi's SMS method for this
        // account.
        showOldSmsAuthDialog(EsDataApi.getSMSAuthMethod(companyNo, userNo, addrNo).getSendAccount(),
                companyNo, userNo, addrNo);
    }

    /**
     * 是否需要指纹登录
     * 1、是有指纹的机器
     * 2、已开启指纹登录并保存了该账号
     * 3、密码不能为&符号
     */
    private boolean isNeedFingerPrinter(Context activity, String
            companyNo, String userNo, String addrNo) {
        EsLoginAccountData.LoginAccount account =
                EsLoginAccountData.getInstance().getLoginDataInSp(userNo, companyNo, addrNo);
        return (account != null && FingerPrinterUtil.supportFingerprint(activity, false)
        && EsSPHelper.getIsFingerPrinter(activity) && !account.getPassword().equals("&"));
    }

    private void serviceDisConnect() {
        // A disconnect during a forced change is expected: the flag is cleared without a message.
        // Otherwise an error toast appears only if a login was showing progress. The login is
        // cancelled in every case.
        if (mIsForceChangePassword) {
            mIsForceChangePassword = false;
        } else if (mEsCustomerToast.isShowing()) {
            ToastHelper.show(this, R.string.es_activity_login_error);
        }
        cancelLogin();
    }

    private void serviceConnect(String companyNo, String addrNo) {
        // Only moves progress to step 2; the arguments are not read.
        serviceConnectToSimulateProgress();
    }

    private void serviceTradeLogin(TradeLoginRsp rsp) {
        // 0 advances to step 3; a force-change flag or codes 10006 and 140 open the force-change
        // prompt; 10003 opens the SMS dialog; 990703 logs out with its own message; any other code
        // ends the login and shows the error dialog.
        int code = rsp.getErrorCode();
        EsLog.d(TAG, "serviceTradeLogin code = " + code);
        if (code == 0) {
            simulateProgressUpdate(getString(R.string.es_login_start_loading_tfront));
        } else if (rsp.getForceChgPsw() || code == 10006 || code == 140) {
            if (!mIsForceChangePassword) {
                // 强制修改密码过程中不再重复弹出提示框
                showIsForceChangePasswordDialog(rsp.getErrorText(), rsp.getCompanyNo(),
                        rsp.getUserNo(), rsp.getAddrTypeNo());
            }
        } else if (code == 10003) {
            // 双因素验证（老验证方式）
            oldSmsAuth(rsp.getCompanyNo(), rsp.getUserNo(), rsp.getAddrTypeNo());
        } else if (code == 990703) {
            dismissModifyPasswordToast();
            logOutAfterExitAuth();
            ToastHelper
                    .show(getApplicationContext(), R.string.es_authentication_activity_error_990703);
        } else {
            // If the account is stored, its password is cleared from the field before the error
            // dialog appears.
            if (EsLoginAccountData.getInstance().isSaved(
                    getUserNo(), getCompanyNo(), getAddrNo())) {
                clearPassword();
            }
            cancelLogin();
            loginError(code, rsp.getErrorText());
            dismissModifyPasswordToast();
        }
    }

    private void serviceTradeLogined(String userNo, String companyNo, String addrTypeNo) {
        // Same checks as any login success: the account must match the form and not be registered
        // yet.
        loginSuccess(userNo, companyNo, addrTypeNo);
    }

    private void changeTradePassword(int error, String errorStr) {
        // The session is always ended after a password change, so after a success the user logs in
        // again with the new password.
        cancelLogin();
        stopTimer();
        if (error == 0) {
            modifyPasswordSuccessfully();
        } else {
            loginError(errorStr);
        }
    }

    private void smsAuthNotify(int error, String userNo, String companyNo, String addrTypeNo) {
        // Success dismisses the dialog and moves to step 3 before loginSuccess; failure lets the
        // user try another code.
        if (error == 0) {
            smsAuthSuccess();
            loginSuccess(userNo, companyNo, addrTypeNo);
        } else {
            smsAuthError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        Object data = event.getData();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addrNo = event.getAddressNo();

        switch (action) {
            case 82:
                serviceTradeLogined(userNo, companyNo, addrNo);
                break;
            case 87:
                resetPassword(event.getSrvErrorCode());
                break;
            case 97:
                if (mIsJumpMultiLogin) {
                    return;
                }
                if (data instanceof TradeLoginRsp) {
                    serviceTradeLogin((TradeLoginRsp) data);
                }
                break;
            case 103:
                if (mIsJumpModifyPassword) {
                    return;
                }
                changeTradePassword(event.getSrvErrorCode(), event.getSrvErrorText());
                break;
            case 121:
                if (data instanceof TrdSecondCheckCodeRsp) {
                    smsAuthInfoResponse((TrdSecondCheckCodeRsp) data);
                }
                break;
            case 1:
                serviceConnect(companyNo, userNo);
                break;
            case 2:
                serviceDisConnect();
                break;
            case 3:
                loginAddressNoExist();
                break;
            case 116:
                smsAuthNotify(event.getSrvErrorCode(), userNo, companyNo, addrNo);
                break;
            case 117:
                if (mIsJumpMultiLogin) {
                    return;
                }
                if (data instanceof BillData) {
                    billConfirmNotice((BillData) data);
                }
                break;
            case 118:
                billConfirm(event.getSrvErrorCode(), userNo, companyNo, addrNo);
                break;
            default:
                break;
        }
    }

    /* 重置密码权限查询结果
     * 10065--跳转身份验证
     * 10066/10067/10068--提示错误，注销登录
     */
    private void resetPassword(int srvErrorCode) {
        // The overlay and the 10-second timeout are cleared first. 10065 opens the authentication
        // screen with mTradeLogin; any other code logs out, and only 10066, 10067 and 10068 also
        // show a message.
        dismissModifyPasswordToast();
        mTimerHandler.removeCallbacks(mModifyTimeOut);
        if (srvErrorCode == 10065) {
            // While the authentication screen is open, event 103 is ignored here until onStart
            // clears the flag.
            mIsJumpModifyPassword = true;
            Intent intent = new Intent(this, EsAuthenticationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("tradeLogin", mTradeLogin);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            if (srvErrorCode == 10066) {
                ToastHelper.show(getApplicationContext(),
                        R.string.es_authentication_activity_reset_password_exceed_limits);
            } else if (srvErrorCode == 10067) {
                ToastHelper.show(getApplicationContext(), R.string.es_authentication_activity_error_10067);
            } else if (srvErrorCode == 10068) {
                ToastHelper.show(getApplicationContext(), R.string.es_authentication_activity_error_10068);
            }
            logOutAfterExitAuth();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Arriving with a new intent logs out the account on screen.
        logOutAfterExitAuth();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Returning to this screen re-enables the events suppressed for the authentication and
        // multi-login screens.
        mIsJumpModifyPassword = false;
        mIsJumpMultiLogin = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // 超时handler
    static class LoginHandler extends Handler {
        // 弱引用持有Activity
        private final WeakReference<EsLoginActivity> mOuter;

        /**
         * The weak reference lets the activity be collected while delayed timeout messages are
         * still queued; handleMessage then finds it gone and does nothing.
         */
        LoginHandler(EsLoginActivity loginActivity) {
            mOuter = new WeakReference<>(loginActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            EsLoginActivity act;
            if (mOuter == null) return;
            act = mOuter.get();
            if (act == null) return;
            switch (msg.what) {
                // Both timeouts are handled alike. At 30 seconds cancelLogin also removes the
                // 60-second message when a company is selected, so normally a single toast
                // appears.
                case LOGIN_TIME_OUT_PER:
                case LOGIN_TIME_OUT_TOTAL:
                    act.cancelLogin();
                    ToastHelper.show(act, R.string.es_activity_login_timeout);
                    break;
                default:
                    break;
            }
        }
    }
}
