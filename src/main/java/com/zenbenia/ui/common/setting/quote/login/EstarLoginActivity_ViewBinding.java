/*
 * Binds the login screen's views to fields of the login activity and connects seven clickable
 * views to its handler methods, using ButterKnife helpers. The one-argument constructor passes the
 * window's decor view to the two-argument one, which does every lookup against that root and
 * assigns the results straight into the activity. Each clickable view is also kept in a field of
 * this binding so that unbind can later detach its listener. Unbind may run only once: it nulls
 * every bound field on the activity, then removes and forgets each stored listener view.
 */
package com.zenbenia.ui.common.setting.quote.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

public class EstarLoginActivity_ViewBinding implements Unbinder {
    private EstarLoginActivity target;

    /**
     * Clickable views are held here, one per handler, because unbind needs them to clear listeners
     * after the activity's own fields are nulled.
     */
    private View view7f0a0122;
    private View view7f0a0129;
    private View view7f0a0125;
    private View view7f0a0124;
    private View view7f0a01cd;
    private View view7f0a0195;
    private View view7f0a01ea;

    @UiThread
    public EstarLoginActivity_ViewBinding(EstarLoginActivity target) {
        // Searching from the decor view lets the bound views sit anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EstarLoginActivity_ViewBinding(final EstarLoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped, cast to its field type, stored for
        // unbind, then given a listener.
        View view;
        // A required lookup fails at once, quoting the field name, if the layout lacks the id or
        // the view has another type.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.activity_estar_login_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
        target.mCrlCompany = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_company, "field 'mCrlCompany'", EsCustomRelativeLayout.class);
        target.mViewMarginTop = Utils.findRequiredView(source, R.id.view_margin_top, "field 'mViewMarginTop'");
        target.mEtUserNo = Utils.findRequiredViewAsType(source, R.id.et_login_userno, "field 'mEtUserNo'", EditText.class);
        // The description names both the field and the handler, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.ed_login_activity_rl_clear_input_login_userno, "field 'mRlClearInputAccount' and method 'cleanAccount'");
        // castView reuses the view just found and only checks that it is a RelativeLayout.
        target.mRlClearInputAccount = Utils.castView(view, R.id.ed_login_activity_rl_clear_input_login_userno, "field 'mRlClearInputAccount'", RelativeLayout.class);
        view7f0a0122 = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has
        // finished with the first, so a quick double tap clears only once; the anonymous class
        // holds a reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanAccount();
            }
        });
        // Views without a handler, like this switch-account row, only get a typed lookup and no
        // stored copy in this binding.
        target.mRLSwitchAccount = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_rl_switch_account, "field 'mRLSwitchAccount'", RelativeLayout.class);
        target.mCrlUser = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_user, "field 'mCrlUser'", EsCustomRelativeLayout.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ed_login_activity_rl_clear_input_login_password, "field 'mRlClearPsd' and method 'cleanPassword'");
        target.mRlClearPsd = Utils.castView(view, R.id.ed_login_activity_rl_clear_input_login_password, "field 'mRlClearPsd'", RelativeLayout.class);
        view7f0a0129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanPassword();
            }
        });
        target.mCrlPsd = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_password, "field 'mCrlPsd'", EsCustomRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.es_login_activity_login_itv_save_account, "field 'mITVSaveAccount' and method 'clickRemberAccount'");
        target.mITVSaveAccount = Utils.castView(view, R.id.es_login_activity_login_itv_save_account, "field 'mITVSaveAccount'", EsIconTextView.class);
        view7f0a0125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemberAccount();
            }
        });
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_tv_save_account, "field 'mTvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.es_login_activity_login_etv_save_pwd, "field 'mITVSavePassword' and method 'clickRemberPassword'");
        target.mITVSavePassword = Utils.castView(view, R.id.es_login_activity_login_etv_save_pwd, "field 'mITVSavePassword'", EsIconTextView.class);
        view7f0a0124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemberPassword();
            }
        });
        target.mTVPassword = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_tv_save_pwd, "field 'mTVPassword'", TextView.class);
        // Submission is debounced like the other handlers, so a fast double tap on the login
        // button reaches submitLoginRequest as one call.
        view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'mTvLogin' and method 'submitLoginRequest'");
        target.mTvLogin = Utils.castView(view, R.id.tv_login_submit, "field 'mTvLogin'", TextView.class);
        view7f0a01cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitLoginRequest();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_estar_login_tv_forget_password, "field 'mTvForgetPsd' and method 'forgetPassword'");
        target.mTvForgetPsd = Utils.castView(view, R.id.activity_estar_login_tv_forget_password, "field 'mTvForgetPsd'", TextView.class);
        view7f0a0195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
        // The register link follows the same find, cast, store, listen sequence; its stored view
        // is the last one released in unbind.
        view = Utils.findRequiredView(source, R.id.activity_estar_login_tv_register, "field 'mTvRegister' and method 'registerActivity'");
        target.mTvRegister = Utils.castView(view, R.id.activity_estar_login_tv_register, "field 'mTvRegister'", TextView.class);
        view7f0a01ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EstarLoginActivity target = this.target;
        // Unbinding twice is a programming error; the second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from reaching views of a layout that may already
        // be torn down.
        target.mToolBar = null;
        target.mCrlCompany = null;
        target.mViewMarginTop = null;
        target.mEtUserNo = null;
        target.mRlClearInputAccount = null;
        target.mRLSwitchAccount = null;
        target.mCrlUser = null;
        target.mEtPwd = null;
        target.mRlClearPsd = null;
        target.mCrlPsd = null;
        target.mITVSaveAccount = null;
        target.mTvAccount = null;
        target.mITVSavePassword = null;
        target.mTVPassword = null;
        target.mTvLogin = null;
        target.mTvForgetPsd = null;
        target.mTvRegister = null;

        // Each listener is an anonymous class holding the activity, so removing it and dropping
        // the stored view breaks the reference from view to activity.
        view7f0a0122.setOnClickListener(null);
        view7f0a0122 = null;
        view7f0a0129.setOnClickListener(null);
        view7f0a0129 = null;
        view7f0a0125.setOnClickListener(null);
        view7f0a0125 = null;
        view7f0a0124.setOnClickListener(null);
        view7f0a0124 = null;
        view7f0a01cd.setOnClickListener(null);
        view7f0a01cd = null;
        view7f0a0195.setOnClickListener(null);
        view7f0a0195 = null;
        view7f0a01ea.setOnClickListener(null);
        view7f0a01ea = null;
    }
}
