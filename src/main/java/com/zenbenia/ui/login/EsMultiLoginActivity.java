/*
 * Lets the user pick several saved trading accounts, log them all in at once and see which ones
 * failed. initData keeps only saved accounts whose password is neither empty nor "&", and the
 * adapter lists them. clickLogin checks permissions, the overlay setting, the selection and, if
 * enabled, fingerprint login; then submitLoginRequest sends one EsDataApi.tradeLogin call per
 * checked account. Results come back later as TradeEvents on the main thread. tradeEvent passes
 * them to loginSuccess and dealLoginAccouont, which share the success, finished and checked lists
 * to track progress. A loading toast shows "(success/checked)" while a Handler posts 30 s and 60 s
 * timeout messages; when every checked account succeeds, the activity finishes with RESULT_OK.
 */
package com.zenbenia.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsRomUtil;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.dialog.FingerprintDialogFragment;
import com.zenbenia.ui.login.adapter.EsMultiAccountLoginAdapter;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EsWebUrlData;
import com.zenbenia.ui.util.FingerPrinterUtil;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomerToast;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 多账户登录
 */
public class EsMultiLoginActivity extends EsBaseActivity implements EsMultiAccountLoginAdapter.IItemClickListener {
    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Delay before the first timeout message, 30 000 ms; startTimer posts it together with the
     * total one.
     */
    private final static int TIME_LOGIN_TIME_OUT_PER_DELAY = 30 * 1000;
    /**
     * Delay before the second timeout message, 60 000 ms, counted from the same start as the 30 s
     * one.
     */
    private final static int TIME_LOGIN_TIME_OUT_TOTAL_DELAY = 60 * 1000;
    /**
     * Message what-codes for the two timeout messages; LoginHandler handles both the same way.
     */
    private final static int LOGIN_TIME_OUT_PER = 0;
    private final static int LOGIN_TIME_OUT_TOTAL = 1;

    /**
     * These three views are filled by EsMultiLoginActivity_ViewBinding from the layout returned by
     * getContentView.
     */
    @BindView(R2.id.es_activity_multi_login_toolbar)
    EsBaseToolBar mToolbar;

    @BindView(R2.id.es_activity_multi_login_rv_account_list)
    RecyclerView mRvAccountList;

    @BindView(R2.id.es_activity_multi_login_tv_login)
    TextView mTvLogin;

    /**
     * Accounts shown in the list; the adapter is built on this same list instance in initWidget.
     */
    List<EsLoginAccountData.LoginAccount> mAccountList = new ArrayList<>();
    /**
     * Checked accounts confirmed as logged in during the current round; loginSuccess adds each one
     * at most once.
     */
    List<EsLoginAccountData.LoginAccount> mSuccessAccountList = new ArrayList<>();
    /**
     * Checked accounts whose login has ended, either way; when its size reaches the size of
     * mCheckedAccountList, the round is over.
     */
    List<EsLoginAccountData.LoginAccount> mFinishedAccountList = new ArrayList<>();
    /**
     * Snapshot of the adapter's checked accounts, taken in clickLogin; both progress lists are
     * compared against its size.
     */
    List<EsLoginAccountData.LoginAccount> mCheckedAccountList = new ArrayList<>();

    /**
     * Cipher from FingerPrinterUtil, set only when fingerprint is supported; while it is null,
     * showFingerPrinterDialog skips the dialog.
     */
    Cipher mCipher;
    /**
     * Fingerprint dialog, created on first use and reused for later clicks.
     */
    FingerprintDialogFragment fragment;


    private EsMultiAccountLoginAdapter mAdapter;

    /**
     * LoginHandler that delivers the timeout messages; created by initProgressHUDAndTimer.
     */
    private Handler mTimerHandler;
    /**
     * Created on first use in clickLogin or requestPermission, then reused.
     */
    RxPermissions mMultiLoginRxPermissions;

    /**
     * Loading toast that cannot be dismissed by the user; while it is showing, clickLogin ignores
     * taps, so it also serves as the "login in progress" flag.
     */
    EsCustomerToast mEsCustomerToast;
    @Override
    protected int getContentView() {
        return R.layout.es_multi_login_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        // The guard stops a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        List<EsLoginAccountData.LoginAccount> mListAccountLoginData = EsLoginAccountData.getInstance().getmListSavedLoginData();
        for (EsLoginAccountData.LoginAccount loginAccount : mListAccountLoginData) {
            // Accounts whose saved password is empty or exactly "&" are left out, so only accounts
            // with a stored password can be logged in as a batch.
            if (!loginAccount.getPassword().isEmpty() && !"&".equals(loginAccount.getPassword())) {
                mAccountList.add(loginAccount);
            }

        }
        // The cipher is prepared up front for the fingerprint dialog; on devices without
        // fingerprint support, mCipher stays null.
        if (FingerPrinterUtil.supportFingerprint(this, false)){
            mCipher=FingerPrinterUtil.getFingierPrinterCipher(this);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_setting_multi_trade_login));
        // The adapter reports changes in the checked accounts through checkAccount, which enables
        // or disables the login button.
        mAdapter = new EsMultiAccountLoginAdapter(this, mAccountList);
        mAdapter.setItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvAccountList.setLayoutManager(linearLayoutManager);
        mRvAccountList.setAdapter(mAdapter);
        // Must run before any click, because clickLogin reads mEsCustomerToast straight away.
        initProgressHUDAndTimer();
    }

    private void initProgressHUDAndTimer() {
        // When this runs from initWidget, both lists are still empty, so the tip reads "(0/0)";
        // submitLoginRequest replaces it before the toast is first shown.
        mEsCustomerToast = EsCustomerToast.create(this)
                .setStyle(EsCustomerToast.Style.TOAST_LOADING)
                .setAutoDismiss(false)
                .setClickDismiss(false)
                .setTip(getString(R.string.es_multi_login_activity_login_multi_account_loging) + "..." + "(" + mSuccessAccountList.size() + "/" + mCheckedAccountList.size() + ")");
        mTimerHandler = new LoginHandler(this);
    }

    /**
     * 开启计时器
     */
    private void startTimer() {
        // Skips queuing while a 30 s message is still pending, so two starts in a row do not post
        // duplicate messages.
        if (mTimerHandler != null && !mTimerHandler.hasMessages(LOGIN_TIME_OUT_PER)) {
            EsLog.d(TAG, "start timer");
            // Both messages share one start time: the first fires 30 s later and the second 60 s
            // later, unless stopTimer removes them first.
            mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_PER), TIME_LOGIN_TIME_OUT_PER_DELAY);
            mTimerHandler.sendMessageDelayed(mTimerHandler.obtainMessage(LOGIN_TIME_OUT_TOTAL), TIME_LOGIN_TIME_OUT_TOTAL_DELAY);
        }
    }

    /**
     * Removes both pending timeout messages; dealLoginAccouont calls it once every checked account
     * has finished.
     */
    public void stopTimer() {
        if (mTimerHandler != null) {
            EsLog.d(TAG, "stop timer");
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_PER);
            mTimerHandler.removeMessages(LOGIN_TIME_OUT_TOTAL);
        }
    }

    @OnClick(R2.id.es_activity_multi_login_tv_login)
    public void clickLogin() {
        // A showing loading toast means a round is still running, so repeated taps are ignored.
        if (mEsCustomerToast.isShowing()) {
            return;
        }

        if (mMultiLoginRxPermissions == null) {
            mMultiLoginRxPermissions = new RxPermissions(this);
        }
        // Both phone-state and fine-location permissions are required; if either is missing, the
        // user is asked to grant them and this tap does not log in.
        if ((!mMultiLoginRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)) ||
                (!mMultiLoginRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION))) {
            EsCustomDialog.create(this)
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
                    })
                    .show();
            return;
        }

        // The overlay permission is asked for only when it is missing and EsSPHelper still says to
        // ask; otherwise login goes ahead without it.
        if (!isAlertDialogPermission() && EsSPHelper.needRequestAlertDialogPermissionRequest(this)) {
            checkSystemAlterByActivity();
            return;
        }

        // All three round lists are reset before the new snapshot, so counts from an earlier round
        // do not leak into the "(success/checked)" tip or the finish checks.
        mSuccessAccountList.clear();
        mFinishedAccountList.clear();
        mCheckedAccountList.clear();
        mCheckedAccountList.addAll(mAdapter.getCheckedAccountList());

        // With nothing checked, the finish checks would compare 0 with 0, so the round is stopped
        // here with a toast.
        if (mCheckedAccountList.size()==0){
            ToastHelper.show(this, R.string.es_multi_login_activity_login_no_choose_account);
            return;
        }

        // With fingerprint login turned on, the request waits for authentication; the dialog's
        // success path and onActivityResult both later call submitLoginRequest with the same
        // snapshot.
        if (isNeedFingerPrinter(this)){
            showFingerPrinterDialog();
        }else {
            submitLoginRequest(mCheckedAccountList);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the device-credential screen started from onAuthenticatedFailed; only
        // RESULT_OK submits, and a cancel leaves the round unstarted.
        if (requestCode==REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS&&resultCode==RESULT_OK){
            submitLoginRequest(mCheckedAccountList);
        }

    }

    /**
     * True only when the device supports fingerprint and the stored preference has it turned on.
     */
    private boolean isNeedFingerPrinter(Context context){

        return (FingerPrinterUtil.supportFingerprint(context, false))
                &&EsSPHelper.getIsFingerPrinter(context);
    }


    /**
     * Request code that links the device-credential screen to onActivityResult.
     */
    private final static int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 3;
    public void showFingerPrinterDialog(){
            // Without a cipher there is nothing to authenticate with, so the login goes ahead
            // directly.
            if (mCipher==null){
                submitLoginRequest(mCheckedAccountList);
                return;
            }

        // The listener is attached only once; it reads mCheckedAccountList when called, so it sees
        // the snapshot from the click that opened the dialog.
        if (fragment==null){
            fragment = new FingerprintDialogFragment(false);
            fragment.setCipher(mCipher);
            fragment.setFingerPrinterListener(new FingerprintDialogFragment.fingerAuth() {
                @Override
                public void onAuthenticatedSuccess(String phone) {
                    submitLoginRequest(mCheckedAccountList);
                }

                @Override
                public void password() {

                }

                @Override
                public void onAuthenticatedFailed(String phone) {
                    // After a failed fingerprint, falls back to the device's lock-screen
                    // credential when one is set; with no secure lock nothing happens and the
                    // round does not start.
                    KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
                    Intent intent = null;
                    if (km != null && km.isKeyguardSecure()) {
                        // createConfirmDeviceCredentialIntent needs API 21; below that, intent
                        // stays null and no screen opens.
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            intent = km.createConfirmDeviceCredentialIntent(null, null);
                        }
                        if (intent != null) {
                            startActivityForResult(intent, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
                        }
                    }
                }

                @Override
                public void cancel() {
                }
            });
        }
        // Avoids adding the same fragment instance a second time while it is already shown.
        if (fragment.isAdded()){
            return;
        }
        fragment.show(getFragmentManager(), "fingerprint");
    }
    /**
     * Shows "(0/n)" because mSuccessAccountList was cleared in clickLogin, e.g. "(0/3)" for three
     * checked accounts; the timeouts start before any request is sent, so even the first reply is
     * covered.
     */
    private void submitLoginRequest(List<EsLoginAccountData.LoginAccount> list) {
        mEsCustomerToast.setTip(getString(R.string.es_multi_login_activity_login_multi_account_loging) + "..." + "(" + mSuccessAccountList.size() + "/" + list.size() + ")");
        mEsCustomerToast.show();
        startTimer();
        for (EsLoginAccountData.LoginAccount account : list) {
            submitLoginRequest(account);
        }
    }

    /**
     * Copies the account's company, user, address-type and API fields into a TradeLogin; the
     * password is passed to tradeLogin separately.
     */
    private void submitLoginRequest(EsLoginAccountData.LoginAccount account) {
        TradeLogin tradeLogin = new TradeLogin();
        tradeLogin.setCompanyNo(account.getCompanyNo());
        tradeLogin.setCompanyName(account.getCompanyName());
        tradeLogin.setUserNo(account.getUserNo());
        tradeLogin.setAddrTypeName(account.getAddrTypeName());
        tradeLogin.setAddrTypeNo(account.getAddrTypeNo());
        tradeLogin.setTradeApi(account.getTradeApi());
        tradeLogin(tradeLogin, account.getPassword());
    }

    /**
     * A non-zero return marks that account as finished and failed at once; with 0, the account
     * stays pending until a TradeEvent for it arrives.
     */
    private void tradeLogin(TradeLogin tradeLogin, String password) {
        int ret = EsDataApi.tradeLogin(tradeLogin, password);
        EsLog.d(TAG, "login ret = " + ret);
        if (ret != 0) {
            dealLoginAccouont(tradeLogin.getCompanyNo(), tradeLogin.getUserNo(), tradeLogin.getAddrTypeNo());
        }
    }

    /**
     * Delivered on the main thread, so the list updates here run on the same thread as clickLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        Object data = event.getData();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addrTypeNo = event.getAddressNo();

        // Events are matched to accounts by company, user and address-type numbers; action 1 and
        // any code not listed here change nothing.
        switch (action) {
            case 1:
                break;
            case 97:
                // Only a response with a non-zero error code ends the account here; a zero code
                // leaves it waiting for a later event.
                if (data instanceof TradeLoginRsp) {
                    TradeLoginRsp tradeLoginRsp = (TradeLoginRsp) data;
                    if (tradeLoginRsp.getErrorCode() != 0) {
                        dealLoginAccouont(companyNo, userNo, addrTypeNo);
                    }
                }
                break;
            case 82:
                // Success is recorded before the finished count, so when this is the last account,
                // dealLoginAccouont already sees it as succeeded and does not report it as failed.
                loginSuccess(companyNo, userNo, addrTypeNo);
                dealLoginAccouont(companyNo, userNo, addrTypeNo);
                break;
            case 2:
            case 103:
            case 117:
            case 118:
            case 121:
                // These actions end the account's login without counting it as a success.
                dealLoginAccouont(companyNo, userNo, addrTypeNo);
                break;
            case 116:
                // 服务端错误码为 0 时视为登录成功
                if (event.getSrvErrorCode() == 0) {
                    loginSuccess(companyNo, userNo, addrTypeNo);
                }
                dealLoginAccouont(companyNo, userNo, addrTypeNo);
                break;
        }
    }

    /**
     * 登录成功数据
     */
    private void loginSuccess(String companyNo, String userNo, String addrTypeNo) {
        // Matches on all three numbers; the contains check stops a repeated success event for the
        // same account from being counted twice.
        for (EsLoginAccountData.LoginAccount account : mCheckedAccountList) {
            if (account.getCompanyNo().equals(companyNo) &&
                    account.getUserNo().equals(userNo) &&
                    account.getAddrTypeNo().equals(addrTypeNo) &&
                    !mSuccessAccountList.contains(account)) {

                mSuccessAccountList.add(account);
                saveLoginAccount(account);
            }
        }
        // For example, 2 of 3 accounts succeeded gives "(2/3)".
        mEsCustomerToast.setTip(getString(R.string.es_multi_login_activity_logining) + "(" + mSuccessAccountList.size() + "/" + mCheckedAccountList.size() + ")");

        // Only when every checked account has succeeded does the activity finish with RESULT_OK;
        // any failure keeps it open.
        if (mSuccessAccountList.size() == mCheckedAccountList.size()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 处理登录结束的账户，全部结束后提示失败账户
     */
    private void dealLoginAccouont(String companyNo, String userNo, String addrTypeNo) {

        // Same three-number match as loginSuccess; the contains check stops duplicate events from
        // raising the finished count.
        for (EsLoginAccountData.LoginAccount account : mCheckedAccountList) {
            if (account.getCompanyNo().equals(companyNo) &&
                    account.getUserNo().equals(userNo) &&
                    account.getAddrTypeNo().equals(addrTypeNo) &&
                    !mFinishedAccountList.contains(account)) {

                mFinishedAccountList.add(account);
            }
        }
        // The round ends once every checked account has finished, whether it succeeded or failed.
        if (mFinishedAccountList.size() == mCheckedAccountList.size()) {
            mAdapter.clearCheckedAccountList();
            // Failed accounts are those in the snapshot but not in the success list; e.g. 3
            // checked and 2 succeeded gives one failed account and a toast starting with "1".
            if (mSuccessAccountList.size() != mCheckedAccountList.size()) {
                List<EsLoginAccountData.LoginAccount> failAccount = new ArrayList<>();
                for (EsLoginAccountData.LoginAccount account : mCheckedAccountList) {
                    if (!mSuccessAccountList.contains(account)) {
                        failAccount.add(account);
                    }
                }

                mAdapter.notifyFailAccount(failAccount);
                ToastHelper.show(this, failAccount.size() + getString(R.string.es_multi_login_activity_login_error));
            }
            // Hiding the toast lets clickLogin accept taps again, and stopTimer removes the
            // pending timeout messages.
            cancelToast();
            stopTimer();
        }

    }

    private void cancelToast() {
        mEsCustomerToast.cancel();
    }

    /**
     * 存储登录的账户信息
     */
    private void saveLoginAccount(EsLoginAccountData.LoginAccount tradeAccount) {
        // A new LoginAccount is filled from the successful one, including its password and trade
        // date, then added to the saved accounts and passed to setCurrentAccount.
        EsLoginAccountData instance = EsLoginAccountData.getInstance();

        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        List<EsLoginAccountData.LoginAccount> mListAccountLoginData = instance.getmListSavedLoginData();
        account.setUserNo(tradeAccount.getUserNo());
        account.setAutoCode(tradeAccount.getAutoCode());
        account.setAddrTypeNo(tradeAccount.getAddrTypeNo());
        account.setCompanyNo(tradeAccount.getCompanyNo());
        account.setCompanyName(tradeAccount.getCompanyName());
        account.setAddrTypeName(tradeAccount.getAddrTypeName());
        account.setTradeApi(tradeAccount.getTradeApi());
        account.setPassword(tradeAccount.getPassword());
        account.setTradeDate(tradeAccount.getTradeDate());
        instance.addNewAccount(account);
        instance.setCurrentAccount(account);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus stops delivering TradeEvents to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Holds the activity only weakly, so a pending timeout message does not keep a closed activity
     * in memory; once the activity is gone, the message is dropped.
     */
    static class LoginHandler extends Handler {
        private WeakReference<EsMultiLoginActivity> mOuter;

        LoginHandler(EsMultiLoginActivity context) {
            mOuter = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mOuter == null) {
                return;
            }
            EsMultiLoginActivity context = mOuter.get();
            if (context == null) {
                return;
            }
            // Both timeouts do the same thing: hide the loading toast, which lets the user tap
            // login again, and show a timeout message; the round's lists are left unchanged.
            switch (msg.what) {
                case LOGIN_TIME_OUT_PER://当次登录超时
                case LOGIN_TIME_OUT_TOTAL:
                    context.cancelToast();
                    ToastHelper.show(context, R.string.es_activity_login_timeout);
                    break;
            }
        }
    }

    /**
     * Adapter callback: true makes the login button clickable with the active skin background and
     * text color, and false makes it unclickable with the inactive ones.
     */
    @Override
    public void checkAccount(boolean check) {
        if (check) {
            mTvLogin.setClickable(true);
            mTvLogin.setBackground(SkinCompatResources.getDrawable(this, R.drawable.es_login_bg_button));
            mTvLogin.setTextColor(SkinCompatResources.getColor(this, R.color.es_toolbarTitleColor));
        } else {
            mTvLogin.setClickable(false);
            mTvLogin.setBackground(SkinCompatResources.getDrawable(this, R.drawable.es_bg_color_btn_modify_password_no_content));
            mTvLogin.setTextColor(SkinCompatResources.getColor(this, R.color.es_multi_login_activity));
        }
    }

    /**
     * Asks for phone-state, fine-location and coarse-location permissions in one request; the
     * Boolean is true only when all of them are granted.
     */
    private void requestPermission() {
        if (mMultiLoginRxPermissions == null) {
            mMultiLoginRxPermissions = new RxPermissions(this);
        }
        mMultiLoginRxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        if (aBoolean) {
                            return;
                        }
                        // Not granted and no rationale to show means the prompt is blocked, so the
                        // only way left is the app's system settings page.
                        if (!mMultiLoginRxPermissions.isGranted(Manifest.permission.READ_PHONE_STATE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(EsMultiLoginActivity.this, Manifest.permission.READ_PHONE_STATE)) {
                            EsCustomDialog.create(EsMultiLoginActivity.this)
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
                            // Returns so that at most one settings dialog appears; the location
                            // check runs only when phone state is not blocked.
                            return;
                        }
                        if (!mMultiLoginRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(EsMultiLoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            EsCustomDialog.create(EsMultiLoginActivity.this)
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
        // Overlay permission is checked at runtime from API level N_MR1 upward; older versions are
        // treated as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    private void checkSystemAlterByActivity() {
        // EsRomUtil picks between a ROM-specific tip text and the general one.
        String content = EsRomUtil.isMiui() ? getString(R.string.es_permission_system_alert_tip_miui)
                : getString(R.string.es_permission_system_alert_tip);
        EsCustomDialog dialog = EsCustomDialog.create(this);
        dialog.setContent(content)
                .setTitle(getString(R.string.es_permission_dialog_setting_title))
                .setConfirm(getString(R.string.es_permission_dialog_setting))
                .setCancel(getString(R.string.es_cancel))
                .setSubTitle(getString(R.string.es_permission_dialog_how_setting))
                .setClickSubTitleListener(new EsCustomDialog.EsDialogClickSubTitleListener() {
                    @Override
                    public void onClick() {
                        // The subtitle opens a help web page whose address comes from
                        // EsWebUrlData.
                        Uri uri = Uri.parse(EsWebUrlData.getAuthorityUrl(getBaseContext()));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // mMultiLoginRxPermissions is already set, because clickLogin creates it
                        // before reaching this dialog; if the request is not granted, the dialog
                        // closes and the system overlay settings page for this package opens.
                        mMultiLoginRxPermissions.request(Manifest.permission.SYSTEM_ALERT_WINDOW).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Throwable {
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
                        // Cancel stores false through EsSPHelper.setAlertDialogPermissionRequest.
                        EsSPHelper.setAlertDialogPermissionRequest(getBaseContext(), false);
                    }
                })
                .show();
    }
}
