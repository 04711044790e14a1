/*
 * Connects the login screen, EsLoginActivity, to its layout and forwards user input to its
 * methods. The constructor finds each required view by id, usually under the decor view, casts it
 * and stores it on the activity. Depending on the view, it then attaches a touch listener, a text
 * watcher or a debounced click listener. The touch listener goes on the company field, text
 * watchers go on the account and password fields, and click listeners go on the rows, toggles and
 * buttons. Each view that gets a listener is also held in this object, with the two watchers held
 * as instances too. unbind can then clear the activity's fields first and detach everything
 * afterwards. A second unbind call throws.
 */
package com.zenbenia.ui.login;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/**
 * Holds the activity, each view that has a listener and the two TextWatcher instances.
 */
public class EsLoginActivity_ViewBinding implements Unbinder {
  private EsLoginActivity target;

  private View view2846;

  private View view2843;

  private View view2844;

  private View view2857;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance. TextView keeps a list
   * of watchers, so nulling a reference the way setOnClickListener(null) does would not remove it.
   */
  private TextWatcher view2857TextWatcher;

  private View view2847;

  private View view2855;

  private View view2861;

  /**
   * The password field's watcher, kept for the same reason as the account field's watcher.
   */
  private TextWatcher view2861TextWatcher;

  private View view2839;

  private View view2853;

  private View view2854;

  private View view2858;

  private View view2859;

  private View view2840;

  private View view2845;

  private View view2862;

  private View view2837;

  /**
   * Binds against the decor view, so call this only after the activity's content view is set.
   */
  @UiThread
  public EsLoginActivity_ViewBinding(EsLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint warning is suppressed because the touch listener below handles raw touch events
   * without going through performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public EsLoginActivity_ViewBinding(final EsLoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent, and its message includes the quoted field
    // name.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_login_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.et_login_company, "field 'mEtCompany' and method 'onTouch'");
    target.mEtCompany = Utils.castView(view, R.id.et_login_company, "field 'mEtCompany'", EditText.class);
    view2846 = view;
    // Uses a touch listener here rather than a click listener, so the activity sees the raw
    // MotionEvent on the company field.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides whether the event is consumed. If onTouch returns
        // true, the EditText's own touch handling, such as focusing and showing the keyboard, does
        // not run.
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_company, "field 'mLLOpenCompany' and method 'chooseUserCompany'");
    target.mLLOpenCompany = Utils.castView(view, R.id.ll_user_company, "field 'mLLOpenCompany'", LinearLayout.class);
    view2843 = view;
    // Debounced, so a quick double tap opens the company chooser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseUserCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_login_activity_rl_choose_site, "field 'mRlChooseSite' and method 'chooseSite'");
    target.mRlChooseSite = Utils.castView(view, R.id.ed_login_activity_rl_choose_site, "field 'mRlChooseSite'", RelativeLayout.class);
    view2844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseSite();
      }
    });
    // A layout wrapper around the company field, stored without any listener.
    target.mCrlCompany = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_company, "field 'mCrlCompany'", EsCustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_login_userno, "field 'mEtUserNo' and method 'afterTextChanged'");
    target.mEtUserNo = Utils.castView(view, R.id.et_login_userno, "field 'mEtUserNo'", EditText.class);
    view2857 = view;
    // Only afterTextChanged is forwarded. The other two callbacks are left empty, so the activity
    // sees each edit once, after the text is final.
    view2857TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Passes the Editable of the account field to target.afterTextChanged.
        target.afterTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2857TextWatcher);
    // Clicking this row calls clearLoginInfo.
    view = Utils.findRequiredView(source, R.id.ed_login_activity_rl_clear_input_login_userno, "field 'mRlClearAccount' and method 'clearLoginInfo'");
    target.mRlClearAccount = Utils.castView(view, R.id.ed_login_activity_rl_clear_input_login_userno, "field 'mRlClearAccount'", RelativeLayout.class);
    view2847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLoginInfo();
      }
    });
    target.mLayoutUserNo = Utils.findRequiredViewAsType(source, R.id.ll_user_no, "field 'mLayoutUserNo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.es_login_activity_login_rl_switch_account, "field 'mRLSwitchAccount' and method 'switchAccount'");
    target.mRLSwitchAccount = Utils.castView(view, R.id.es_login_activity_login_rl_switch_account, "field 'mRLSwitchAccount'", RelativeLayout.class);
    view2855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchAccount();
      }
    });
    // Stored with no listener, like the other EsCustomRelativeLayout wrappers.
    target.mCrlUser = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_user, "field 'mCrlUser'", EsCustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'mEtPwd' and method 'afterPasswordTextChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_login_pwd, "field 'mEtPwd'", EditText.class);
    view2861 = view;
    // Same pattern as the account watcher, but it calls afterPasswordTextChanged, so the activity
    // can treat password edits separately.
    view2861TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.afterPasswordTextChanged(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view2861TextWatcher);
    view = Utils.findRequiredView(source, R.id.ed_login_activity_rl_clear_input_login_password, "field 'mRlClearPsd' and method 'clearPasswordInfo'");
    target.mRlClearPsd = Utils.castView(view, R.id.ed_login_activity_rl_clear_input_login_password, "field 'mRlClearPsd'", RelativeLayout.class);
    view2839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPasswordInfo();
      }
    });
    target.mCrlPsd = Utils.findRequiredViewAsType(source, R.id.es_login_activity_login_crl_password, "field 'mCrlPsd'", EsCustomRelativeLayout.class);
    // The remember-account option is bound twice: the icon calls clickRemberAccount and the label
    // calls clickTvRemberAccount. The activity therefore receives two separate entry points for
    // one setting.
    view = Utils.findRequiredView(source, R.id.es_login_activity_login_itv_save_account, "field 'mITvAccount' and method 'clickRemberAccount'");
    target.mITvAccount = Utils.castView(view, R.id.es_login_activity_login_itv_save_account, "field 'mITvAccount'", EsIconTextView.class);
    view2853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRemberAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_login_activity_login_tv_save_account, "field 'mTvAccount' and method 'clickTvRemberAccount'");
    target.mTvAccount = Utils.castView(view, R.id.es_login_activity_login_tv_save_account, "field 'mTvAccount'", TextView.class);
    view2854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvRemberAccount();
      }
    });
    // The remember-password icon and label use the same two-handler pattern as the account option.
    view = Utils.findRequiredView(source, R.id.es_login_activity_login_etv_save_pwd, "field 'mITvPsd' and method 'clickRemberPassword'");
    target.mITvPsd = Utils.castView(view, R.id.es_login_activity_login_etv_save_pwd, "field 'mITvPsd'", EsIconTextView.class);
    view2858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRemberPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_login_activity_login_tv_save_pwd, "field 'mTvPsd' and method 'clickTvRemberPassword'");
    target.mTvPsd = Utils.castView(view, R.id.es_login_activity_login_tv_save_pwd, "field 'mTvPsd'", TextView.class);
    view2859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvRemberPassword();
      }
    });
    // The submit button calls login. Debouncing keeps a fast double tap from starting two login
    // calls.
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'mTvLogin' and method 'login'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login_submit, "field 'mTvLogin'", TextView.class);
    view2840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    // Tapping the whole notice row calls noticeCheck. The check icon inside it, bound next, has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.es_activity_login_ll_notice_check, "field 'mLlNoticeCheck' and method 'noticeCheck'");
    target.mLlNoticeCheck = Utils.castView(view, R.id.es_activity_login_ll_notice_check, "field 'mLlNoticeCheck'", LinearLayout.class);
    view2845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noticeCheck();
      }
    });
    target.mEtvNoticeCheck = Utils.findRequiredViewAsType(source, R.id.es_activity_login_notice_check, "field 'mEtvNoticeCheck'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.es_login_tv_forget_password, "field 'mTvForgetPassword' and method 'forgetPassword'");
    target.mTvForgetPassword = Utils.castView(view, R.id.es_login_tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view2862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    // Bound only for its click. No field is set on the activity, so this view is reachable only
    // through view2837, and unbind has no activity field to clear for it.
    view = Utils.findRequiredView(source, R.id.es_activity_login_tv_state_confirm, "method 'goStateConfirm'");
    view2837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goStateConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsLoginActivity target = this.target;
    // Throws on a second call, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binder counts as released even if detaching a listener below throws.
    this.target = null;

    // Clears every view field that the constructor set on the activity. There is no entry for the
    // goStateConfirm view, which was never stored on the activity.
    target.mToolbar = null;
    target.mEtCompany = null;
    target.mLLOpenCompany = null;
    target.mRlChooseSite = null;
    target.mCrlCompany = null;
    target.mEtUserNo = null;
    target.mRlClearAccount = null;
    target.mLayoutUserNo = null;
    target.mRLSwitchAccount = null;
    target.mCrlUser = null;
    target.mEtPwd = null;
    target.mRlClearPsd = null;
    target.mCrlPsd = null;
    target.mITvAccount = null;
    target.mTvAccount = null;
    target.mITvPsd = null;
    target.mTvPsd = null;
    target.mTvLogin = null;
    target.mLlNoticeCheck = null;
    target.mEtvNoticeCheck = null;
    target.mTvForgetPassword = null;

    // The touch listener is removed with setOnTouchListener(null), to match how it was attached.
    view2846.setOnTouchListener(null);
    view2846 = null;
    view2843.setOnClickListener(null);
    view2843 = null;
    view2844.setOnClickListener(null);
    view2844 = null;
    ((TextView) view2857).removeTextChangedListener(view2857TextWatcher);
    // The watcher has just been removed using this same instance, so it can now be dropped.
    // Removal has to happen before this reference is nulled.
    view2857TextWatcher = null;
    view2857 = null;
    view2847.setOnClickListener(null);
    view2847 = null;
    view2855.setOnClickListener(null);
    view2855 = null;
    ((TextView) view2861).removeTextChangedListener(view2861TextWatcher);
    // Password watcher, removed and dropped in the same order as the account watcher.
    view2861TextWatcher = null;
    view2861 = null;
    view2839.setOnClickListener(null);
    view2839 = null;
    view2853.setOnClickListener(null);
    view2853 = null;
    view2854.setOnClickListener(null);
    view2854 = null;
    view2858.setOnClickListener(null);
    view2858 = null;
    view2859.setOnClickListener(null);
    view2859 = null;
    view2840.setOnClickListener(null);
    view2840 = null;
    view2845.setOnClickListener(null);
    view2845 = null;
    view2862.setOnClickListener(null);
    view2862 = null;
    // The last listener is detached, after which the binder holds no references to the views or
    // the activity.
    view2837.setOnClickListener(null);
    view2837 = null;
  }
}
