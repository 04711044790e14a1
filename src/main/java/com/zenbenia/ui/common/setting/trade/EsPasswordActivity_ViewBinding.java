/*
 * Binds seventeen views of the password screen to fields of EsPasswordActivity. These are a back
 * icon, two tab labels with their underlines and row containers, three password rows each with an
 * edit text and a clear icon, and a confirm label. No listeners are attached, so construction is
 * pure lookup and unbind only nulls fields.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsCustomRelativeLayout;
import com.zenbenia.ui.view.EsIconTextView;

public class EsPasswordActivity_ViewBinding implements Unbinder {
  private EsPasswordActivity target;

  @UiThread
  public EsPasswordActivity_ViewBinding(EsPasswordActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsPasswordActivity_ViewBinding(EsPasswordActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws
    // IllegalStateException at bind time, and the quoted field text is used only in that message.
    target.etv_back = Utils.findRequiredViewAsType(source, R.id.es_activity_password_etv_back, "field 'etv_back'", EsIconTextView.class);
    target.tv_trade_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_tv_trade_password, "field 'tv_trade_password'", TextView.class);
    target.tv_money_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_tv_money_password, "field 'tv_money_password'", TextView.class);
    // The two underline views are bound as plain View with no type check, so any widget class
    // under these ids is accepted.
    target.view_trade_password_underline = Utils.findRequiredView(source, R.id.es_activity_password_view_trade_password_underline, "field 'view_trade_password_underline'");
    target.view_money_password_underline = Utils.findRequiredView(source, R.id.es_activity_password_view_money_password_underline, "field 'view_money_password_underline'");
    target.rl_trade = Utils.findRequiredViewAsType(source, R.id.es_activity_password_rl_trade_password, "field 'rl_trade'", RelativeLayout.class);
    target.rl_money = Utils.findRequiredViewAsType(source, R.id.es_activity_password_rl_money_password, "field 'rl_money'", RelativeLayout.class);
    // Each password row binds its EsCustomRelativeLayout container, EditText and clear icon by
    // separate ids, so all three must exist in the layout for every row.
    target.crl_old_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_crl_old_password, "field 'crl_old_password'", EsCustomRelativeLayout.class);
    target.crl_new_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_crl_new_password, "field 'crl_new_password'", EsCustomRelativeLayout.class);
    target.crl_new_password_again = Utils.findRequiredViewAsType(source, R.id.es_activity_password_crl_new_password_again, "field 'crl_new_password_again'", EsCustomRelativeLayout.class);
    target.et_old_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_et_old_password, "field 'et_old_password'", EditText.class);
    target.et_new_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_et_new_password, "field 'et_new_password'", EditText.class);
    target.et_new_password_again = Utils.findRequiredViewAsType(source, R.id.es_activity_password_et_new_password_again, "field 'et_new_password_again'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.es_activity_password_tv_confirm, "field 'tv_confirm'", TextView.class);
    target.etv_clear_old_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_etv_clear_old_password, "field 'etv_clear_old_password'", EsIconTextView.class);
    target.etv_clear_new_password = Utils.findRequiredViewAsType(source, R.id.es_activity_password_etv_clear_new_password, "field 'etv_clear_new_password'", EsIconTextView.class);
    // The quoted name must match the activity field exactly as spelled, or the failure message
    // points at the wrong field.
    target.etv_clear_new_password_agagin = Utils.findRequiredViewAsType(source, R.id.es_activity_password_etv_clear_new_password_again, "field 'etv_clear_new_password_agagin'", EsIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsPasswordActivity target = this.target;
    // Calling unbind twice fails here; target is cleared first so the check holds for every later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbind; the activity
    // must not read these fields afterwards.
    target.etv_back = null;
    target.tv_trade_password = null;
    target.tv_money_password = null;
    target.view_trade_password_underline = null;
    target.view_money_password_underline = null;
    target.rl_trade = null;
    target.rl_money = null;
    target.crl_old_password = null;
    target.crl_new_password = null;
    target.crl_new_password_again = null;
    target.et_old_password = null;
    target.et_new_password = null;
    target.et_new_password_again = null;
    target.tv_confirm = null;
    target.etv_clear_old_password = null;
    target.etv_clear_new_password = null;
    target.etv_clear_new_password_agagin = null;
  }
}
