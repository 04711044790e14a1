/*
 * Binds nine views of the stop-loss settings screen to fields of EsStopLossParamsSettingActivity.
 * They are the toolbar, the auto switch with its row, the strategy and benchmark rows with their
 * labels, and the point and order-price rows. No listeners are attached, because that activity
 * wires its clicks and switch listener in code, so unbind only nulls fields.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCusSwitchButton;

public class EsStopLossParamsSettingActivity_ViewBinding implements Unbinder {
  private EsStopLossParamsSettingActivity target;

  @UiThread
  public EsStopLossParamsSettingActivity_ViewBinding(EsStopLossParamsSettingActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsStopLossParamsSettingActivity_ViewBinding(EsStopLossParamsSettingActivity target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws IllegalStateException
    // here, naming the quoted field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.mRlStopLossAuto = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_auto, "field 'mRlStopLossAuto'", RelativeLayout.class);
    // The switch must be an EsCusSwitchButton, since onResume calls setChecked and
    // setOnCheckedChangeListener on it; a bad layout fails here rather than there.
    target.mSwitchStopLossAuto = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_auto_switch, "field 'mSwitchStopLossAuto'", EsCusSwitchButton.class);
    target.mRlDefaultStrategy = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_default_strategy, "field 'mRlDefaultStrategy'", RelativeLayout.class);
    target.mTvDefaultStrategy = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_tv_default_strategy, "field 'mTvDefaultStrategy'", TextView.class);
    target.mRlBenchmarkPrice = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_benchmark_price, "field 'mRlBenchmarkPrice'", RelativeLayout.class);
    target.mTvBenchmarkPrice = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_tv_benchmark_price, "field 'mTvBenchmarkPrice'", TextView.class);
    target.mRlDefaultPointSetting = Utils.findRequiredViewAsType(source, R.id.es_activity_default_stop_loss_point_setting, "field 'mRlDefaultPointSetting'", RelativeLayout.class);
    target.mRlDefaultOrderPrice = Utils.findRequiredViewAsType(source, R.id.es_activity_stop_loss_default_order_price, "field 'mRlDefaultOrderPrice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsStopLossParamsSettingActivity target = this.target;
    // A second unbind throws, because target is nulled by the first call before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // onResume reads these fields, so unbind must only run once the activity is being torn down.
    target.mToolBar = null;
    target.mRlStopLossAuto = null;
    target.mSwitchStopLossAuto = null;
    target.mRlDefaultStrategy = null;
    target.mTvDefaultStrategy = null;
    target.mRlBenchmarkPrice = null;
    target.mTvBenchmarkPrice = null;
    target.mRlDefaultPointSetting= null;
    target.mRlDefaultOrderPrice = null;
  }
}
