/*
 * Connects the strategy screen's layout to EsDefaultStrategyActivity by looking up the toolbar,
 * four row layouts and four check icons and storing them in the activity's fields. Each row also
 * gets a debounced click listener that calls the matching handler. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any given root. unbind
 * clears the activity's fields and detaches the row listeners, and may run only once per binding.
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

public class EsDefaultStrategyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private EsDefaultStrategyActivity target;

  /**
   * Row views are kept separately from the activity's fields so their listeners can still be
   * removed in unbind after those fields are nulled.
   */
  private View viewStopBoth;

  private View viewStopLose;

  private View viewStopSurplus;

  private View viewDynamicTracking;

  @UiThread
  public EsDefaultStrategyActivity_ViewBinding(EsDefaultStrategyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsDefaultStrategyActivity_ViewBinding(final EsDefaultStrategyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that failure message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_default_strategy_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    // Each row is looked up once, cast into its field, remembered for unbind and given a listener,
    // so the field and the click target are the same view.
    view = Utils.findRequiredView(source, R.id.es_default_strategy_limit_stop_both, "field 'mRlStopBoth' and method 'stopBoth'");
    target.mRlStopBoth = Utils.castView(view, R.id.es_default_strategy_limit_stop_both, "field 'mRlStopBoth'", RelativeLayout.class);
    viewStopBoth = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap runs
    // stopBoth once rather than redrawing and persisting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopBoth();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_default_strategy_limit_stop_lose, "field 'mRlStopLose' and method 'stopLose'");
    target.mRlStopLose = Utils.castView(view, R.id.es_default_strategy_limit_stop_lose, "field 'mRlStopLose'", RelativeLayout.class);
    viewStopLose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_default_strategy_limit_stop_surplus, "field 'mRlStopSurplus' and method 'stopSurplus'");
    target.mRlStopSurplus = Utils.castView(view, R.id.es_default_strategy_limit_stop_surplus, "field 'mRlStopSurplus'", RelativeLayout.class);
    viewStopSurplus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopSurplus();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_default_strategy_dynamic_tracking, "field 'mRlDynamicTracking' and method 'stopDynamicTracking'");
    target.mRlDynamicTracking = Utils.castView(view, R.id.es_default_strategy_dynamic_tracking, "field 'mRlDynamicTracking'", RelativeLayout.class);
    viewDynamicTracking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopDynamicTracking();
      }
    });
    target.mTvCheckStopBoth = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_both_tv_check, "field 'mTvCheckStopBoth'", EsIconTextView.class);
    target.mTvCheckStopLose = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_lose_tv_check, "field 'mTvCheckStopLose'", EsIconTextView.class);
    target.mTvCheckStopSurplus = Utils.findRequiredViewAsType(source, R.id.es_item_choose_stop_surplus_tv_check, "field 'mTvCheckStopSurplus'", EsIconTextView.class);
    target.mTvCheckDynamicTracking = Utils.findRequiredViewAsType(source, R.id.es_item_choose_dynamic_tracking_tv_check, "field 'mTvCheckDynamicTracking'", EsIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsDefaultStrategyActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRlStopBoth = null;
    target.mRlStopLose = null;
    target.mRlStopSurplus = null;
    target.mRlDynamicTracking = null;
    target.mTvCheckStopBoth = null;
    target.mTvCheckStopLose = null;
    target.mTvCheckStopSurplus = null;
    target.mTvCheckDynamicTracking = null;

    // Detaching listeners stops clicks from reaching the activity after its fields are nulled.
    viewStopBoth.setOnClickListener(null);
    viewStopBoth = null;
    viewStopLose.setOnClickListener(null);
    viewStopLose = null;
    viewStopSurplus.setOnClickListener(null);
    viewStopSurplus = null;
    viewDynamicTracking.setOnClickListener(null);
    viewDynamicTracking = null;
  }
}
