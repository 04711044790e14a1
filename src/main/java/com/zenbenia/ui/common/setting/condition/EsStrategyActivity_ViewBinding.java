/*
 * Connects EsStrategyActivity's view fields to views in its layout and sends buy and sell button
 * clicks to the activity's onClick. The single-argument constructor searches the window's decor
 * view, and each lookup requires the view to exist with the stated type. unbind undoes all of
 * this, and a null target marks that bindings are already cleared.
 */
package com.zenbenia.ui.common.setting.condition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyInputs;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyPanel;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyToolBar;

public class EsStrategyActivity_ViewBinding implements Unbinder {
  private EsStrategyActivity target;

  /**
   * Kept so that unbind can detach the click listeners.
   */
  private View buyClickView;
  private View sellClickView;

  @UiThread
  public EsStrategyActivity_ViewBinding(EsStrategyActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsStrategyActivity_ViewBinding(final EsStrategyActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.trade_strategy_toolbar, "field 'mToolBar'", EsStrategyToolBar.class);
    target.mPanel = Utils.findRequiredViewAsType(source, R.id.trade_strategy_simple_panel, "field 'mPanel'", EsStrategyPanel.class);
    target.mInputs = Utils.findRequiredViewAsType(source, R.id.trade_strategy_inputs, "field 'mInputs'", EsStrategyInputs.class);
    View view;
    view = Utils.findRequiredView(source, R.id.trade_strategy_button_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.trade_strategy_button_buy, "field 'mBtnBuy'", TextView.class);
    buyClickView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on buy reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Sell is wired the same way, and both buttons share target.onClick, which tells them apart by
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.trade_strategy_button_sell, "field 'mBtnSell' and method 'onClick'");
    target.mBtnSell = Utils.castView(view, R.id.trade_strategy_button_sell, "field 'mBtnSell'", TextView.class);
    sellClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mOffsetLL = Utils.findRequiredViewAsType(source, R.id.trade_strategy_offset_qty, "field 'mOffsetLL'", LinearLayout.class);
    target.mOffsetBuy = Utils.findRequiredViewAsType(source, R.id.trade_strategy_offset_qty_buy, "field 'mOffsetBuy'", TextView.class);
    target.mOffsetSell = Utils.findRequiredViewAsType(source, R.id.trade_strategy_offset_qty_sell, "field 'mOffsetSell'", TextView.class);
    target.mLlOffsetQtyBuy = Utils.findRequiredViewAsType(source, R.id.trade_strategy_offset_qty_ll_buy, "field 'mLlOffsetQtyBuy'", LinearLayout.class);
    target.mLlOffsetQtySell = Utils.findRequiredViewAsType(source, R.id.trade_strategy_offset_qty_ll_sell, "field 'mLlOffsetQtySell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second call finds it null and throws.
    EsStrategyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mToolBar = null;
    target.mPanel = null;
    target.mInputs = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.mOffsetLL = null;
    target.mOffsetBuy = null;
    target.mOffsetSell = null;
    target.mLlOffsetQtyBuy = null;
    target.mLlOffsetQtySell = null;

    // Removing the listeners stops these views from calling back into the activity.
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    sellClickView.setOnClickListener(null);
    sellClickView = null;
  }
}
