/*
 * Binds EsMultiLoginActivity's toolbar, account list and login button by id, and routes taps on
 * the button to clickLogin; unbind undoes all of this.
 */
package com.zenbenia.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsMultiLoginActivity_ViewBinding implements Unbinder {
  private EsMultiLoginActivity target;

  private View loginView;

  @UiThread
  public EsMultiLoginActivity_ViewBinding(EsMultiLoginActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsMultiLoginActivity_ViewBinding(final EsMultiLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_multi_login_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mRvAccountList = Utils.findRequiredViewAsType(source, R.id.es_activity_multi_login_rv_account_list, "field 'mRvAccountList'", RecyclerView.class);
    // One required lookup serves both the mTvLogin field and the click handler; a missing view
    // throws an error naming both.
    view = Utils.findRequiredView(source, R.id.es_activity_multi_login_tv_login, "field 'mTvLogin' and method 'clickLogin'");
    target.mTvLogin = Utils.castView(view, R.id.es_activity_multi_login_tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so one double tap does
    // not call clickLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsMultiLoginActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRvAccountList = null;
    target.mTvLogin = null;

    // Clears the listener so the view no longer refers back to the activity.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
