/*
 * Looks up the bank-transfer screen's views under a root view and stores each one in a field of
 * the EsBankTransferActivity passed in, then clears those fields again in unbind. Only field
 * references are set here and no listeners are attached, so any click handling has to be wired by
 * the activity itself. The constructor must run after the activity's layout is in place, because
 * every lookup is required and ButterKnife throws if an id is absent or the view is not of the
 * requested class. unbind may be called once per binding.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsIconTextView;

public class EsBankTransferActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which activity to clear; it is set to null there, which is also how
   * a second unbind call is detected.
   */
  private EsBankTransferActivity target;

  /**
   * Uses the window's decor view as the search root, so this form suits an activity that has
   * already set its content view.
   */
  @UiThread
  public EsBankTransferActivity_ViewBinding(EsBankTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsBankTransferActivity_ViewBinding(EsBankTransferActivity target, View source) {
    this.target = target;

    // Each lookup fails on a missing id or a type mismatch; for example, if the query button's id
    // resolves to a plain TextView rather than an EsIconTextView, binding stops with an exception
    // instead of leaving a null field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_iv_back, "field 'iv_back'", EsIconTextView.class);
    target.tv_bank_no = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_bank_no, "field 'tv_bank_no'", TextView.class);
    target.btn_query = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_itv_query, "field 'btn_query'", EsIconTextView.class);
    target.tv_future_to_bank_money = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_future_to_bank_money, "field 'tv_future_to_bank_money'", TextView.class);
    target.tv_bank_to_future_money = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_bank_to_future_money, "field 'tv_bank_to_future_money'", TextView.class);
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_et_input_money, "field 'et_input_money'", EditText.class);
    target.tv_future_to_bank = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_future_to_bank, "field 'tv_future_to_bank'", TextView.class);
    target.tv_bank_to_future = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_bank_to_future, "field 'tv_bank_to_future'", TextView.class);
    target.rv_transfer_record = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_rv_transfer_record, "field 'rv_transfer_record'", RecyclerView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.rl_choose_bank = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_rl_choose_bank, "field 'rl_choose_bank'", RelativeLayout.class);
    target.itv_refresh = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_itv_refresh, "field 'itv_refresh'", EsIconTextView.class);
    target.rl_overlay = Utils.findRequiredViewAsType(source, R.id.es_activity_bank_transfer_rl_overlay, "field 'rl_overlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the remaining lines can still
    // reach the activity.
    EsBankTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view hierarchy; any activity
    // code that runs after unbind sees null here.
    target.iv_back = null;
    target.tv_bank_no = null;
    target.btn_query = null;
    target.tv_future_to_bank_money = null;
    target.tv_bank_to_future_money = null;
    target.et_input_money = null;
    target.tv_future_to_bank = null;
    target.tv_bank_to_future = null;
    target.rv_transfer_record = null;
    target.tv_bank_name = null;
    target.rl_choose_bank = null;
    target.itv_refresh = null;
    target.rl_overlay = null;
  }
}
