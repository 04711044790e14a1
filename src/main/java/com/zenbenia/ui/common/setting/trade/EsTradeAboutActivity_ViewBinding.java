/*
 * Wires an EsTradeAboutActivity to its inflated layout. The constructor looks up the toolbar, the
 * benefit row and a divider line and stores them in the activity's fields. It also attaches
 * debounced click listeners that forward taps on six rows to the matching activity methods. The
 * clicked views are kept in this object's own fields so that unbind can detach their listeners
 * later; unbind may run only once, and it clears both the activity fields and the listeners.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsTradeAboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private EsTradeAboutActivity target;

  /**
   * Held so unbind can remove the listener; apart from mRlBenefit, these row views are not stored
   * on the activity.
   */
  private View viewBenefit;

  private View viewTradeLog;

  private View viewBillQuery;

  private View viewBankTransfer;

  private View viewUpdatePassword;

  private View viewMonitorCenter;

  @UiThread
  public EsTradeAboutActivity_ViewBinding(EsTradeAboutActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsTradeAboutActivity_ViewBinding(final EsTradeAboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing or the view has the
    // wrong type, so a layout without one of these ids fails here at construction rather than
    // later on a click.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_es_trade_about_toolbar, "field 'tb_toolbar'", EsBaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_benefit, "field 'mRlBenefit' and method 'benefit'");
    // The same view serves both as the mRlBenefit field and as the benefit click target; the
    // quoted string only feeds the error message.
    target.mRlBenefit = Utils.castView(view, R.id.activity_es_trade_about_rl_benefit, "field 'mRlBenefit'", RelativeLayout.class);
    viewBenefit = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap does not call
    // benefit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.benefit();
      }
    });
    // Bound as a field only, with no listener, so unbind just nulls it.
    target.mDivideLine = Utils.findRequiredView(source, R.id.activity_es_trade_about_divide_line_query, "field 'mDivideLine'");
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_trade_log, "method 'tradeLog'");
    viewTradeLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tradeLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_bill_query, "method 'billQuery'");
    viewBillQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_bank_transfer, "method 'bankTransfer'");
    viewBankTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_update_password, "method 'updatePassword'");
    viewUpdatePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_es_trade_about_rl_turn_to_monitoring_center, "method 'toMonitorCenter'");
    viewMonitorCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMonitorCenter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsTradeAboutActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_toolbar = null;
    target.mRlBenefit = null;
    target.mDivideLine = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer reach the activity through it.
    viewBenefit.setOnClickListener(null);
    viewBenefit = null;
    viewTradeLog.setOnClickListener(null);
    viewTradeLog = null;
    viewBillQuery.setOnClickListener(null);
    viewBillQuery = null;
    viewBankTransfer.setOnClickListener(null);
    viewBankTransfer = null;
    viewUpdatePassword.setOnClickListener(null);
    viewUpdatePassword = null;
    viewMonitorCenter.setOnClickListener(null);
    viewMonitorCenter = null;
  }
}
