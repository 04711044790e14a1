/*
 * Connects EsBenchmarkPriceActivity to its layout by filling the activity's toolbar, row and
 * check-mark fields from a root view. On each of the three price rows it installs a click listener
 * that calls orderPrice, counterPrice or lastPrice on the activity. The row views are also held
 * here, so unbind can detach those listeners after nulling the activity's fields. unbind can run
 * once; a second call throws.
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
import com.zenbenia.ui.view.EsIconTextView;

public class EsBenchmarkPriceActivity_ViewBinding implements Unbinder {
  private EsBenchmarkPriceActivity target;

  /**
   * view1982, view1983 and view1984 hold the counter-price, last-price and order-price rows
   * respectively, as set in the constructor, and exist only so unbind can remove their listeners.
   */
  private View view1982;

  private View view1983;

  private View view1984;

  @UiThread
  public EsBenchmarkPriceActivity_ViewBinding(EsBenchmarkPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsBenchmarkPriceActivity_ViewBinding(final EsBenchmarkPriceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_benchmark_price_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    // Each row is looked up once as a plain View, then cast to RelativeLayout for the field and
    // reused for the listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.es_benchmark_order_price, "field 'mRlOrderPrice' and method 'orderPrice'");
    target.mRlOrderPrice = Utils.castView(view, R.id.es_benchmark_order_price, "field 'mRlOrderPrice'", RelativeLayout.class);
    view1984 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a row normally
    // triggers orderPrice once rather than writing the setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_benchmark_counter_price_when_order, "field 'mRlCounterPrice' and method 'counterPrice'");
    target.mRlCounterPrice = Utils.castView(view, R.id.es_benchmark_counter_price_when_order, "field 'mRlCounterPrice'", RelativeLayout.class);
    view1982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.counterPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_benchmark_last_price_when_order, "field 'mRlLastPrice' and method 'lastPrice'");
    target.mRlLastPrice = Utils.castView(view, R.id.es_benchmark_last_price_when_order, "field 'mRlLastPrice'", RelativeLayout.class);
    view1983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastPrice();
      }
    });
    target.mTvCheckOrderPrice = Utils.findRequiredViewAsType(source, R.id.es_item_choose_order_price_tv_check, "field 'mTvCheckOrderPrice'", EsIconTextView.class);
    target.mTvCheckCounterPrice = Utils.findRequiredViewAsType(source, R.id.es_item_choose_counter_price_tv_check, "field 'mTvCheckCounterPrice'", EsIconTextView.class);
    target.mTvCheckLastPrice = Utils.findRequiredViewAsType(source, R.id.es_item_choose_last_price_tv_check, "field 'mTvCheckLastPrice'", EsIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsBenchmarkPriceActivity target = this.target;
    // Throws on a second call because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRlOrderPrice = null;
    target.mRlCounterPrice = null;
    target.mRlLastPrice = null;
    target.mTvCheckOrderPrice = null;
    target.mTvCheckCounterPrice = null;
    target.mTvCheckLastPrice = null;

    // Removing the listeners breaks the link from the rows back to the activity through the
    // captured target; the fields are then nulled so this binding drops the views as well.
    view1984.setOnClickListener(null);
    view1984 = null;
    view1982.setOnClickListener(null);
    view1982 = null;
    view1983.setOnClickListener(null);
    view1983 = null;
  }
}
