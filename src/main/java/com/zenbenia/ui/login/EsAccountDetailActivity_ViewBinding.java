/*
 * Connects EsAccountDetailActivity's annotated fields to views in its layout and forwards clicks
 * on six of those views to the activity's onClick. The constructor finds each view by id and casts
 * it to the field's type; for each clickable view it attaches a debouncing listener and keeps the
 * view in a field. unbind clears the activity's view fields and removes those six listeners, and
 * can succeed only once.
 */
package com.zenbenia.ui.login;

import android.view.View;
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

public class EsAccountDetailActivity_ViewBinding implements Unbinder {
  private EsAccountDetailActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners attached to them.
   */
  private View view5728;
  private View view8176;
  private View view5729;
  private View view5732;
  private View view5730;
  private View view5731;

  @UiThread
  public EsAccountDetailActivity_ViewBinding(EsAccountDetailActivity target) {
    // Using the window's decor view as the root means the lookup covers the whole activity layout,
    // so the content view has to be set before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsAccountDetailActivity_ViewBinding(final EsAccountDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.textview_account_detail_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewDetail = Utils.findRequiredViewAsType(source, R.id.textview_account_detail_detail, "field 'mTextViewDetail'", TextView.class);
    target.tv_currency = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_currency, "field 'tv_currency'", TextView.class);
    // Finding and casting are done as two steps so the plain View can be stored in view5728 for
    // removing its listener later.
    view = Utils.findRequiredView(source, R.id.activity_account_detail_ll_choose_currency, "field 'll_choose_current' and method 'onClick'");
    target.ll_choose_current = Utils.castView(view, R.id.activity_account_detail_ll_choose_currency, "field 'll_choose_current'", LinearLayout.class);
    view5728 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // chooser or start a trade twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, since onClick tells the six sources apart by its
        // id.
        target.onClick(p0);
      }
    });
    target.tv_now_right_and_interest = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_now_right_and_interests, "field 'tv_now_right_and_interest'", TextView.class);
    target.tv_cash_deposit = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_cash_deposit, "field 'tv_cash_deposit'", TextView.class);
    target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_service_charge, "field 'tv_service_charge'", TextView.class);
    target.tv_earnings_rae = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_earnings_rate, "field 'tv_earnings_rae'", TextView.class);
    target.tv_float_profit_label = Utils.findRequiredViewAsType(source, R.id.activity_account_detain_float_profit, "field 'tv_float_profit_label'", TextView.class);
    target.tv_float_profit = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_float_profit, "field 'tv_float_profit'", TextView.class);
    target.tv_risk_ratio = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_tv_risk_ratio, "field 'tv_risk_ratio'", TextView.class);
    // The buy, sell, delegate, hold-position and logout views below follow the same pattern: find,
    // cast, store the view, then attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.activity_account_detail_rl_buy_into, "field 'rl_but_into' and method 'onClick'");
    target.rl_but_into = Utils.castView(view, R.id.activity_account_detail_rl_buy_into, "field 'rl_but_into'", RelativeLayout.class);
    view5729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_detail_rl_sell_out, "field 'rl_sell_out' and method 'onClick'");
    target.rl_sell_out = Utils.castView(view, R.id.activity_account_detail_rl_sell_out, "field 'rl_sell_out'", RelativeLayout.class);
    view5732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_detail_rl_delegate, "field 'rl_delegate' and method 'onClick'");
    target.rl_delegate = Utils.castView(view, R.id.activity_account_detail_rl_delegate, "field 'rl_delegate'", RelativeLayout.class);
    view5730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_account_detail_rl_hold_position, "field 'rl_hold_position' and method 'onClick'");
    target.rl_hold_position = Utils.castView(view, R.id.activity_account_detail_rl_hold_position, "field 'rl_hold_position'", RelativeLayout.class);
    view5731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_detail_logout, "field 'tv_detail_logout' and method 'onClick'");
    target.tv_detail_logout = Utils.castView(view, R.id.tv_account_detail_logout, "field 'tv_detail_logout'", TextView.class);
    view8176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header and toolbar have no click handling, so only their fields are set.
    target.titlehead = Utils.findRequiredViewAsType(source, R.id.textview_account_detail_head, "field 'titlehead'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_account_detail_toolbar, "field 'toolbar'", EsBaseToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsAccountDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, which makes any later call fail the check above.
    this.target = null;

    // Nulling the fields keeps the activity from holding the views after unbinding.
    target.mTextViewName = null;
    target.mTextViewDetail = null;
    target.tv_currency = null;
    target.ll_choose_current = null;
    target.tv_now_right_and_interest = null;
    target.tv_cash_deposit = null;
    target.tv_service_charge = null;
    target.tv_earnings_rae = null;
    target.tv_float_profit_label = null;
    target.tv_float_profit = null;
    target.tv_risk_ratio = null;
    target.rl_but_into = null;
    target.rl_sell_out = null;
    target.rl_delegate = null;
    target.rl_hold_position = null;
    target.tv_detail_logout = null;
    target.titlehead = null;
    target.toolbar = null;

    // Each listener refers to the target, so it is removed from its view and the stored view
    // reference is dropped.
    view5728.setOnClickListener(null);
    view5728 = null;
    view5729.setOnClickListener(null);
    view5729 = null;
    view5732.setOnClickListener(null);
    view5732 = null;
    view5730.setOnClickListener(null);
    view5730 = null;
    view5731.setOnClickListener(null);
    view5731 = null;
    view8176.setOnClickListener(null);
    view8176 = null;
  }
}
