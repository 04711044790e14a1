/*
 * Lets the user type a new trade password twice, sends it with EsDataApi.modifyTradePassword, and
 * reports the result, which arrives later as a TradeEvent on the EventBus. The TradeLogin from the
 * launching Intent supplies the company, user and address-type numbers for the change request and
 * for the logout after a success. Both password fields open an EsSafeKeyboardDialog and hide the
 * system keyboard on each touch. The EventBus subscription is made in initData and removed only in
 * onDestroy, so results are handled while the activity is paused. Back and toolbar back both open
 * EsLoginActivity.
 */
package com.zenbenia.ui.login;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomerToast;
import com.zenbenia.ui.view.EsSafeKeyboardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 重置密码界面
 **/
public class EsRestPasswordActivity extends EsBaseActivity {

    @BindView(R2.id.es_activity_reset_password_toolbar)
    EsBaseToolBar mToolbar;
    @BindView(R2.id.es_activity_reset_et_new_password)
    EditText mEtPassword;
    @BindView(R2.id.es_activity_reset_et_new_password_again)
    EditText mEtPasswordAgain;

    /**
     * Read from the "tradeLogin" extra in initData; confirm and the success dialog use its fields,
     * so the launching Intent must carry it.
     */
    TradeLogin mTradeLogin;
    /**
     * Set only by showLoadingToast, and read by dealMessage, so a result event is expected only
     * after confirm has shown the toast.
     */
    EsCustomerToast mLoadingToast;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_reset_password;
    }

    @Override
    protected void initData() {
        super.initData();
        mTradeLogin = getIntent().getParcelableExtra("tradeLogin");
        register();
        // Keeps the system soft keyboard from opening when the window gains focus, because
        // passwords are typed through the safe keyboard dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initToolbar();
        initEdit();
        // Hides any system keyboard already attached to the window before the user has touched
        // either field.
        hiddenInputManager(mEtPassword);
        hiddenInputManager(mEtPasswordAgain);
    }

    private void initEdit() {
        mEtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Runs on every touch event, not just the first, so the system keyboard cannot
                // open beside the safe keyboard.
                hiddenInputManager(mEtPassword);

                int action = motionEvent.getAction();

                // Masking with 0xff drops the pointer index and keeps the action, so the dialog
                // opens once per gesture, on the first finger down, not on moves or ups.
                if ((action & 0xff) == MotionEvent.ACTION_DOWN) {
                    EsSafeKeyboardDialog dialog = new EsSafeKeyboardDialog(EsRestPasswordActivity.this, mEtPassword);
                    dialog.showAtLocation(mEtPassword, Gravity.BOTTOM, 0, 0);
                }
                // Returning false lets the EditText handle the touch as well, so it still takes
                // focus and places the cursor.
                return false;
            }
        });

        // Behaves like the first field, but the dialog writes into the confirmation field.
        mEtPasswordAgain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hiddenInputManager(mEtPasswordAgain);

                int action = motionEvent.getAction();

                if ((action & 0xff) == MotionEvent.ACTION_DOWN) {
                    EsSafeKeyboardDialog dialog = new EsSafeKeyboardDialog(EsRestPasswordActivity.this, mEtPasswordAgain);
                    dialog.showAtLocation(mEtPasswordAgain, Gravity.BOTTOM, 0, 0);
                }
                return false;
            }
        });
    }

    /**
     * Hides the system keyboard for the window that v is attached to; if getSystemService returns
     * null, nothing is done.
     */
    private void hiddenInputManager(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.es_reset_password_activity_reset_password));
        mToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int resId) {
                // Only the first left icon is handled; it opens the login screen without finishing
                // this one.
                if (resId == R.id.toolbar_left_first) {
                    startActivity(new Intent(EsRestPasswordActivity.this, EsLoginActivity.class));
                }
            }
        });
    }

    private void showLoadingToast() {
        // The toast lasts up to 10000 ms; dealMessage cancels it sooner when the result event
        // arrives.
        mLoadingToast = EsCustomerToast.create(this)
                .setStyle(EsCustomerToast.Style.TOAST_LOADING)
                .setDetailTips(getString(R.string.es_activity_password_loading))
                .setDurationTime(10000);
        mLoadingToast.show();
    }

    private void register() {
        // The check stops EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: it opens the login screen and returns true, so the default handling
        // that would finish this activity does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, EsLoginActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R2.id.es_activity_reset_tv_confirm)
    public void confirm() {
        String newPassword = mEtPassword.getText().toString();
        String ewPasswordAgain = mEtPasswordAgain.getText().toString();

        // The two entries must match exactly; if they differ, a toast is shown and no request is
        // sent.
        if (!newPassword.equals(ewPasswordAgain)) {
            ToastHelper.show(getApplicationContext(), R.string.es_activity_password_warning_not_equal);

        } else {

            // The call does not wait for the server; the result comes back through Event, and the
            // loading toast covers the wait.
            EsDataApi.modifyTradePassword(mTradeLogin.getCompanyNo(), mTradeLogin.getUserNo(),
                    mTradeLogin.getAddrTypeNo(), "", newPassword);
            showLoadingToast();

        }
    }

    /**
     * Runs on the main thread because the result handling builds dialogs; events with other action
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TradeEvent event) {
        int action = event.getAction();
        // password modification result events
        if (action == 103
                || action == 104) {
            String message = event.getSrvErrorText();
            int errorId = event.getSrvErrorCode();
            dealMessage(message, errorId);
        }

    }

    /**
     * Picks one of three outcomes: a null message shows a fixed failure text; error code 0 shows
     * success; any other code shows the server text, or, when that text is empty, the
     * es_password_warning_errorCode string filled with the code, e.g. errorId 5 gives that string
     * with 5.
     */
    private void dealMessage(String message, int errorId) {
        if (mLoadingToast.isShowing()) {
            mLoadingToast.cancel();
        }
        if (message == null) {
            EsCustomTipsDialog dialog = EsCustomTipsDialog.create(this, getString(R.string.es_login_password_notice),
                    getString(R.string.es_activity_password_warning_failed));
            // Back cannot dismiss it, so the user has to close it with the dialog's own control.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (errorId == 0) {
                EsCustomTipsDialog dialog = EsCustomTipsDialog.create(this, getString(R.string.es_login_password_notice),
                        getString(R.string.es_activity_password_warning_succeed));
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                // Logout and the move to login run only when this dialog is cancelled, so the user
                // has seen the success notice before the session closes.
                dialog.setCancelListener(new EsCustomTipsDialog.EsCustomTipsDialogListener() {
                    @Override
                    public void onCancel() {
                        // The argument order differs from modifyTradePassword: here the address
                        // type comes first and the company number second.
                        EsDataApi.tradeLogout(mTradeLogin.getAddrTypeNo(),
                                mTradeLogin.getCompanyNo(), mTradeLogin.getUserNo());
                        Intent intent = new Intent(EsRestPasswordActivity.this, EsLoginActivity.class);
                        startActivity(intent);
                    }
                });
                dialog.show();
            } else {

                if (message.equals("")) {
                    message = getString(R.string.es_password_warning_errorCode, errorId);
                }
                // This dialog keeps the default cancel behaviour and has no listener, so the user
                // stays on this screen and can try again.
                EsCustomTipsDialog.create(this, getString(R.string.es_login_password_notice),
                        message).show();
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing only here keeps result events flowing while the activity is in the
        // background.
        unRegister();
    }
}
