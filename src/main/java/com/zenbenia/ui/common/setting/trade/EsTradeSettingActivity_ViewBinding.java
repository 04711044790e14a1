/*
 * Binds the views of the trade settings screen into fields of the activity, and clears those
 * fields again. The one-argument constructor uses the window's decor view as the root and passes
 * it to the two-argument constructor. That constructor looks up each view by resource id under the
 * root and stores it, cast to the field's type, in the matching activity field. unbind nulls every
 * field the constructor set and drops the activity reference. It may run only once per binding; a
 * second call throws.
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
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCusSwitchButton;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind when the
 * views should be released.
 */
public class EsTradeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads it to detect a second call.
   */
  private EsTradeSettingActivity target;

  /**
   * The decor view is the root of the whole window, so views from the activity's content layout
   * are found under it. The layout must already be set, because each required lookup throws
   * IllegalStateException when its id is missing.
   */
  @UiThread
  public EsTradeSettingActivity_ViewBinding(EsTradeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsTradeSettingActivity_ViewBinding(EsTradeSettingActivity target, View source) {
    // Stored before any lookup so that unbind can reach the activity later.
    this.target = target;

    // The quoted "field '...'" text is used only in the exception message when the id is missing
    // or the view has another type. It does not affect the lookup.
    target.tb_toolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_toolbar, "field 'tb_toolbar'", EsBaseToolBar.class);
    target.rl_default_price_type = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_default_price_type, "field 'rl_default_price_type'", RelativeLayout.class);
    // The field and id names differ here: rl_reverse_price_type binds to the id ending
    // default_reverse_price_type. A rename must keep the layout id and this line in step.
    target.rl_reverse_price_type = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_default_reverse_price_type, "field 'rl_reverse_price_type'", RelativeLayout.class);
    target.rl_default_hand_amount = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_default_hand_amount, "field 'rl_default_hand_amount'", RelativeLayout.class);
    target.rl_exceed_price = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_exceed_price, "field 'rl_exceed_price'", RelativeLayout.class);
    target.rl_trade_position = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_trade_position, "field 'rl_trade_position'", RelativeLayout.class);
    target.rl_cover_all = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_cover_all_setting, "field 'rl_cover_all'", RelativeLayout.class);
    target.rl_market_price = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_market_price_setting, "field 'rl_market_price'", RelativeLayout.class);
    target.rl_stop_loss = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_stop_loss_params_setting, "field 'rl_stop_loss'", RelativeLayout.class);
    target.rl_trade_title = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_trade_table_title_setting, "field 'rl_trade_title'", RelativeLayout.class);
    // mRlDrawlinePrice binds to the id ending default_drawline_type. The layout must keep that
    // exact id.
    target.mRlDrawlinePrice = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_rl_default_drawline_type, "field 'mRlDrawlinePrice'", RelativeLayout.class);
    // The resource id is spelled with "defaule", as are the ids for tv_reverse_price and
    // mTvDrawLine below. These must match the layout exactly, or binding throws.
    target.tv_default_price = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_defaule_price, "field 'tv_default_price'", TextView.class);
    target.tv_deal_way = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_deal_way, "field 'tv_deal_way'", TextView.class);
    target.mTvTradeOrderWay = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_trade_order_way, "field 'mTvTradeOrderWay'", TextView.class);
    target.tv_reverse_price = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_defaule_reverse_price, "field 'tv_reverse_price'", TextView.class);
    target.tv_trade_position = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_trade_position_type, "field 'tv_trade_position'", TextView.class);
    target.mTvDrawLine = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_tv_defaule_drawline_price, "field 'mTvDrawLine'", TextView.class);
    // All the toggles from here through mSwitchLinkage must be EsCusSwitchButton in the layout. If
    // a view has another class, the cast inside findRequiredViewAsType fails with
    // IllegalStateException.
    target.switch_deal_way = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_deal_way, "field 'switch_deal_way'", EsCusSwitchButton.class);
    target.mSwitchTradeOrder = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_trade_order, "field 'mSwitchTradeOrder'", EsCusSwitchButton.class);
    target.switch_shake = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_shake, "field 'switch_shake'", EsCusSwitchButton.class);
    target.switch_hedge = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_hedge, "field 'switch_hedge'", EsCusSwitchButton.class);
    target.switch_changeOrder = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_changeorder, "field 'switch_changeOrder'", EsCusSwitchButton.class);
    target.switch_reverse = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_reverse, "field 'switch_reverse'", EsCusSwitchButton.class);
    target.switch_pointOrder = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_pointorder, "field 'switch_pointOrder'", EsCusSwitchButton.class);
    target.mSwitchSeparateOrder = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_separete_order, "field 'mSwitchSeparateOrder'", EsCusSwitchButton.class);
    target.mSwitchFingerPrinter = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_fingerprinter, "field 'mSwitchFingerPrinter'", EsCusSwitchButton.class);
    target.mSwitchLinkage = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_switch_linkage, "field 'mSwitchLinkage'", EsCusSwitchButton.class);
    // These five fields expect EsBadgeTextView. Their ids do not follow one naming pattern, so
    // check each against the layout when editing.
    target.mDefaultPriceBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_btv_default_price_type, "field 'mDefaultPriceBTV'", EsBadgeTextView.class);
    target.mTradeTableTitleBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_btv_trade_table_title_setting, "field 'mTradeTableTitleBTV'", EsBadgeTextView.class);
    target.mStopLossBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_btv_stop_loss, "field 'mStopLossBTV'", EsBadgeTextView.class);
    target.mBTVMarketPrice = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_market_price_btv, "field 'mBTVMarketPrice'", EsBadgeTextView.class);
    target.mBTVPositionQty = Utils.findRequiredViewAsType(source, R.id.es_activity_trade_setting_position_qty_btv, "field 'mBTVPositionQty'", EsBadgeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsTradeSettingActivity target = this.target;
    // After the first unbind, target is null, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call is already
    // detected even if the nulling below were interrupted.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds those
    // views. Any new binding added above needs a matching line in this list.
    target.tb_toolbar = null;
    target.rl_default_price_type = null;
    target.rl_reverse_price_type = null;
    target.rl_default_hand_amount = null;
    target.rl_exceed_price = null;
    target.rl_trade_position = null;
    target.rl_cover_all = null;
    target.rl_market_price = null;
    target.rl_stop_loss = null;
    target.rl_trade_title = null;
    target.mRlDrawlinePrice = null;
    target.tv_default_price = null;
    target.tv_deal_way = null;
    target.mTvTradeOrderWay = null;
    target.tv_reverse_price = null;
    target.tv_trade_position = null;
    target.mTvDrawLine = null;
    target.switch_deal_way = null;
    target.mSwitchTradeOrder = null;
    target.switch_shake = null;
    target.switch_hedge = null;
    target.switch_changeOrder = null;
    target.switch_reverse = null;
    target.switch_pointOrder = null;
    target.mSwitchSeparateOrder = null;
    target.mSwitchFingerPrinter = null;
    target.mSwitchLinkage = null;
    target.mDefaultPriceBTV = null;
    target.mTradeTableTitleBTV = null;
    target.mStopLossBTV = null;
    target.mBTVMarketPrice = null;
    target.mBTVPositionQty = null;
  }
}
