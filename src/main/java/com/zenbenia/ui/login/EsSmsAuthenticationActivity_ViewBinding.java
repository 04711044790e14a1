/*
 * Connects EsSmsAuthenticationActivity's four view fields and its two click handlers, sendCode and
 * next, to views in the layout, and undoes all of it in unbind. The send-code view is both a field
 * and a click target, so it is looked up once, cast to TextView for the field, and given its
 * listener. Every lookup throws if a required view is missing, so the layout must contain all five
 * ids.
 */
package com.zenbenia.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsSmsAuthenticationActivity_ViewBinding implements Unbinder {
  private EsSmsAuthenticationActivity target;

  /**
   * The send-code view, kept so that unbind can detach its listener.
   */
  private View view7f0b0192;

  /**
   * The confirm view, kept for the same reason.
   */
  private View view7f0b0193;

  @UiThread
  public EsSmsAuthenticationActivity_ViewBinding(EsSmsAuthenticationActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsSmsAuthenticationActivity_ViewBinding(final EsSmsAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_sms_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mEtAuthenticationCode = Utils.findRequiredViewAsType(source, R.id.es_activity_sms_et_authentication_code, "field 'mEtAuthenticationCode'", EditText.class);
    target.mEtMobilePhone = Utils.findRequiredViewAsType(source, R.id.es_activity_sms_et_mobile_phone, "field 'mEtMobilePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.es_activity_sms_tv_send_code, "field 'mTvSendCode' and method 'sendCode'");
    // castView checks that the view found is a TextView before it is stored in the field.
    target.mTvSendCode = Utils.castView(view, R.id.es_activity_sms_tv_send_code, "field 'mTvSendCode'", TextView.class);
    view7f0b0192 = view;
    // The debouncing listener ignores further clicks until the last one has been handled, so a
    // double tap requests one code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_sms_tv_confirm, "method 'next'");
    view7f0b0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsSmsAuthenticationActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtAuthenticationCode = null;
    target.mEtMobilePhone = null;
    target.mTvSendCode = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    view7f0b0192.setOnClickListener(null);
    view7f0b0192 = null;
    view7f0b0193.setOnClickListener(null);
    view7f0b0193 = null;
  }
}
