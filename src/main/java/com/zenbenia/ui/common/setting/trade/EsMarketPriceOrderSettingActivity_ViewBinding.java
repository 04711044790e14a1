/*
 * Binds the market-price order settings screen's toolbar and four check-mark icons to fields of
 * EsMarketPriceOrderSettingActivity. It also routes clicks on four rows, two common and two CFFEX,
 * to that activity's handler methods. Construction looks up every view once and keeps each
 * clickable row so unbind can later detach its listener. unbind then nulls the activity's fields
 * and may run only once.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsMarketPriceOrderSettingActivity_ViewBinding implements Unbinder {
  private EsMarketPriceOrderSettingActivity target;

  /**
   * Each row view is kept only so unbind can remove its listener; the activity has no field for
   * these rows.
   */
  private View viewStopOrderCommon;

  private View viewPriceUpDownOrderCommon;

  private View viewStopOrderCffex;

  private View viewPriceUpDownOrderCffex;

  @UiThread
  public EsMarketPriceOrderSettingActivity_ViewBinding(EsMarketPriceOrderSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsMarketPriceOrderSettingActivity_ViewBinding(final EsMarketPriceOrderSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout change that drops an id fails here at bind
    // time rather than later as a null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_market_price_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.mTvCheckStopOrderCommon = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_order_common_tv_check, "field 'mTvCheckStopOrderCommon'", EsIconTextView.class);
    target.mTvCheckPriceUpDownOrderCommon = Utils.findRequiredViewAsType(source, R.id.es_item_choose_price_up_down_common_tv_check, "field 'mTvCheckPriceUpDownOrderCommon'", EsIconTextView.class);
    target.mTvCheckStopOrderCffex = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_order_CFFEX_tv_check, "field 'mTvCheckStopOrderCffex'", EsIconTextView.class);
    target.mTvCheckPriceUpDownOrderCffex = Utils.findRequiredViewAsType(source, R.id.es_item_choose_price_up_down_CFFEX_tv_check, "field 'mTvCheckPriceUpDownOrderCffex'", EsIconTextView.class);
    view = Utils.findRequiredView(source, R.id.es_market_price_rl_stop_order_common, "method 'stopOrder'");
    viewStopOrderCommon = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap calls stopOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_market_price_rl_price_up_down_order_common, "method 'priceUpDownOrder'");
    viewPriceUpDownOrderCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceUpDownOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_market_price_rl_stop_order_CFFEX, "method 'stopOrderCffex'");
    viewStopOrderCffex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopOrderCffex();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_market_price_rl_price_up_down_order_CFFEX, "method 'priceUpDownOrderCffex'");
    viewPriceUpDownOrderCffex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priceUpDownOrderCffex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsMarketPriceOrderSettingActivity target = this.target;
    // A second call fails here instead of touching views twice; target is cleared before anything
    // else so every later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvCheckStopOrderCommon = null;
    target.mTvCheckPriceUpDownOrderCommon = null;
    target.mTvCheckStopOrderCffex = null;
    target.mTvCheckPriceUpDownOrderCffex = null;

    // Removing the listeners breaks the path from each row back to the activity, since every
    // anonymous listener captures the final target.
    viewStopOrderCommon.setOnClickListener(null);
    viewStopOrderCommon = null;
    viewPriceUpDownOrderCommon.setOnClickListener(null);
    viewPriceUpDownOrderCommon = null;
    viewStopOrderCffex.setOnClickListener(null);
    viewStopOrderCffex = null;
    viewPriceUpDownOrderCffex.setOnClickListener(null);
    viewPriceUpDownOrderCffex = null;
  }
}
