/*
 * Binds the toolbar, the two clickable setting rows and their two value labels to fields of
 * EsStopLossDefaultOrderPriceActivity. Clicks on the rows go to stopLoseAndBreakEven and
 * stopProfit. Each row is looked up once, stored both as a typed field and as the click source,
 * and kept here so unbind can detach its listener before nulling everything.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsStopLossDefaultOrderPriceActivity_ViewBinding implements Unbinder {
  private EsStopLossDefaultOrderPriceActivity target;

  private View viewStopLoseAndBreakEven;

  private View viewStopProfit;

  @UiThread
  public EsStopLossDefaultOrderPriceActivity_ViewBinding(EsStopLossDefaultOrderPriceActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsStopLossDefaultOrderPriceActivity_ViewBinding(final EsStopLossDefaultOrderPriceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_default_order_price_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    // The row is found once as a plain View and then cast to RelativeLayout for the field. The
    // cast throws if the layout uses another class, while the uncast view gets the listener.
    view = Utils.findRequiredView(source, R.id.es_stop_lose_and_break_even_order_price, "field 'mRlStopLoseAndBreakEven' and method 'stopLoseAndBreakEven'");
    target.mRlStopLoseAndBreakEven = Utils.castView(view, R.id.es_stop_lose_and_break_even_order_price, "field 'mRlStopLoseAndBreakEven'", RelativeLayout.class);
    viewStopLoseAndBreakEven = view;
    // The debouncing listener drops repeat taps until the main thread has handled the current one,
    // so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopLoseAndBreakEven();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_stop_profit_order_price, "field 'mRlStopProfit' and method 'stopProfit'");
    target.mRlStopProfit = Utils.castView(view, R.id.es_stop_profit_order_price, "field 'mRlStopProfit'", RelativeLayout.class);
    viewStopProfit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopProfit();
      }
    });
    // The value labels are required too; the activity writes text into them as soon as its widgets
    // are set up.
    target.mTvStopLoseAndBreakEven = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_lose_and_break_even_tv_check, "field 'mTvStopLoseAndBreakEven'", TextView.class);
    target.mTvStopProfit = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_profit_tv_check, "field 'mTvStopProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsStopLossDefaultOrderPriceActivity target = this.target;
    // Calling unbind a second time throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRlStopLoseAndBreakEven = null;
    target.mRlStopProfit = null;
    target.mTvStopLoseAndBreakEven = null;
    target.mTvStopProfit = null;

    // Each listener captures the activity, so detaching them keeps the row views from holding it
    // after unbind.
    viewStopLoseAndBreakEven.setOnClickListener(null);
    viewStopLoseAndBreakEven = null;
    viewStopProfit.setOnClickListener(null);
    viewStopProfit = null;
  }
}
