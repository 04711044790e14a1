/*
 * Connects an EsTOptionList to its layout. The constructor looks up each view by id in the source
 * view, checks its type and stores it in the matching field of the target, and makes the
 * strike-price header call target.clickSort() on click. unbind() reverses this by nulling every
 * field it set and removing that click listener. It may be called only once, because the target
 * reference is dropped on the first call.
 */
package com.zenbenia.ui.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;

//ButterKnife生成的视图绑定类

public class EsTOptionList_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind(); a null value marks the bindings as already cleared.
   */
  private EsTOptionList target;

  /**
   * Kept so unbind() can remove the click listener from the strike-price header, the only view
   * given a listener here.
   */
  private View mStrikePriceView;

  @UiThread
  public EsTOptionList_ViewBinding(EsTOptionList target) {
    // Uses the target itself as the root for every lookup, so all the ids below must be inside the
    // target's own view tree.
    this(target, target);
  }

  @UiThread
  public EsTOptionList_ViewBinding(final EsTOptionList target, View source) {
    // Stored before any lookup so unbind() has a target to clear; if a lookup below throws,
    // construction fails and no binding object exists.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, and the quoted text names the field in that message. A layout
    // change that drops any of these ids therefore fails here at bind time, not later with a null
    // field.
    target.mTvBuy = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy, "field 'mTvBuy'", TextView.class);
    target.mTvSell = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_sell, "field 'mTvSell'", TextView.class);
    target.mTvContractNo = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_contract_no, "field 'mTvContractNo'", TextView.class);
    // Both scroll views are cast to the project's EsObservableHorizontalScrollView, so the layout
    // must declare that class for these ids or the type check fails.
    target.hsv_buy = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_hsv_buy, "field 'hsv_buy'", EsObservableHorizontalScrollView.class);
    target.hsv_sell = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_hsv_sell, "field 'hsv_sell'", EsObservableHorizontalScrollView.class);
    // Three RecyclerViews are bound here. The id of mRvCall does not carry the es_fragment_option_
    // prefix used by the other two, so layout id renames must be matched line by line.
    target.mRvCall = Utils.findRequiredViewAsType(source, R.id.es_rv_option_list, "field 'mRvCall'", RecyclerView.class);
    target.mRvPut = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_rv_option_weakness_list, "field 'mRvPut'", RecyclerView.class);
    target.mRvStrike = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_rv_exercise_price, "field 'mRvStrike'", RecyclerView.class);
    target.mLlBuyLeft = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_ll_buy_left, "field 'mLlBuyLeft'", LinearLayout.class);
    target.mTvBuyTheta = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_theta, "field 'mTvBuyTheta'", TextView.class);
    target.mTvBuyVega = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_vega, "field 'mTvBuyVega'", TextView.class);
    target.mTvBuyRho = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_rho, "field 'mTvBuyRho'", TextView.class);
    target.mTvBuyPosition = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_position, "field 'mTvBuyPosition'", TextView.class);
    target.mTvBuyChange = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_change, "field 'mTvBuyChange'", TextView.class);
    target.mTvBuyChangePercent = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_change_percent, "field 'mTvBuyChangePercent'", TextView.class);
    target.mTvBuyPreSettlePrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_pre_settle_price, "field 'mTvBuyPreSettlePrice'", TextView.class);
    target.mTvBuyVolume = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_volume, "field 'mTvBuyVolume'", TextView.class);
    target.mTvBuyGamma = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_gamma, "field 'mTvBuyGamma'", TextView.class);
    target.mTvBuyDelta = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_delta, "field 'mTvBuyDelta'", TextView.class);
    target.mTvBuyImpliedVolatility = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_implied_volatility, "field 'mTvBuyImpliedVolatility'", TextView.class);
    target.mTvBuySellAmount = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_sell_amount, "field 'mTvBuySellAmount'", TextView.class);
    target.mTvBuySellPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_sell_price, "field 'mTvBuySellPrice'", TextView.class);
    target.mTvBuyBuyAmount = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_buy_amount, "field 'mTvBuyBuyAmount'", TextView.class);
    target.mTvBuyBuyPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_buy_price, "field 'mTvBuyBuyPrice'", TextView.class);
    target.mTvBuyOptionNewvol = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_option_newvol, "field 'mTvBuyOptionNewvol'", TextView.class);
    target.mTvBuyLastPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_buy_last_price, "field 'mTvBuyLastPrice'", TextView.class);
    // This view needs both a field and a listener, so it is looked up once as a plain View and
    // cast afterwards; the message names both the field and clickSort so a missing id reports both
    // uses.
    View view = Utils.findRequiredView(source, R.id.es_fragment_option_ll_strike_price, "field 'mRlStrikePrice' and method 'clickSort'");
    // castView throws if the view found for this id is not a RelativeLayout, so the layout element
    // must keep that type.
    target.mRlStrikePrice = Utils.castView(view, R.id.es_fragment_option_ll_strike_price, "field 'mRlStrikePrice'", RelativeLayout.class);
    mStrikePriceView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches clickSort() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the final constructor parameter, not the field, so a click after unbind() would
        // still reach the target; unbind() removes this listener, which ends such calls.
        target.clickSort();
      }
    });
    target.mTvStrikePrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_strike_price, "field 'mTvStrikePrice'", TextView.class);
    target.mLlSellRight = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_ll_sell_right, "field 'mLlSellRight'", LinearLayout.class);
    target.mTvPutLastPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_last_price, "field 'mTvPutLastPrice'", TextView.class);
    target.mTvPutOptionNewvol = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_option_newvol, "field 'mTvPutOptionNewvol'", TextView.class);
    target.mTvPutBuyPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_buy_price, "field 'mTvPutBuyPrice'", TextView.class);
    target.mTvPutBuyAmouont = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_buy_amount, "field 'mTvPutBuyAmouont'", TextView.class);
    target.mTvPutSellPrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_sell_price, "field 'mTvPutSellPrice'", TextView.class);
    target.mTvPutSellAmount = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_sell_amouont, "field 'mTvPutSellAmount'", TextView.class);
    target.mTvPutImpliedVolatility = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_implied_volatility, "field 'mTvPutImpliedVolatility'", TextView.class);
    target.mTvPutDelta = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_delta, "field 'mTvPutDelta'", TextView.class);
    target.mTvPutGamma = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_gamma, "field 'mTvPutGamma'", TextView.class);
    target.mTvPutTurnover = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_turnover, "field 'mTvPutTurnover'", TextView.class);
    target.mTvPutPreSettlePrice = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_pre_settle_price, "field 'mTvPutPreSettlePrice'", TextView.class);
    target.mTvPutChange = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_change, "field 'mTvPutChange'", TextView.class);
    target.mTvPutChangePercent = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_change_percent, "field 'mTvPutChangePercent'", TextView.class);
    target.mTvPutPosition = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_option_position, "field 'mTvPutPosition'", TextView.class);
    target.mTvPutTheta = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_option_theta, "field 'mTvPutTheta'", TextView.class);
    target.mTvPutVega = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_option_vega, "field 'mTvPutVega'", TextView.class);
    target.mTvPutRho = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_tv_put_option_rho, "field 'mTvPutRho'", TextView.class);
    // Each lookup searches the whole source tree on its own, so the order of these lines carries
    // no meaning and new bindings can go anywhere.
    target.mLlCallMain = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_ll_buy_main, "field 'mLlCallMain'", LinearLayout.class);
    target.mLlStrikeMain = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_ll_strike_price_main, "field 'mLlStrikeMain'", LinearLayout.class);
    target.mLlPutMain = Utils.findRequiredViewAsType(source, R.id.es_fragment_option_ll_put_main, "field 'mLlPutMain'", LinearLayout.class);
    // mItvSort is cast to the project's EsIconTextView, so the element with this id must be that
    // class.
    target.mItvSort = Utils.findRequiredViewAsType(source, R.id.es_t_option_itv_sort, "field 'mItvSort'", EsIconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsTOptionList target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding object stops holding the target; the fields are
    // then nulled through the local copy.
    this.target = null;

    // Nulling each field drops the target's references to the views, so any later use of them in
    // the target gets a NullPointerException.
    target.mTvBuy = null;
    target.mTvSell = null;
    target.mTvContractNo = null;
    target.hsv_buy = null;
    target.hsv_sell = null;
    target.mRvCall = null;
    target.mRvPut = null;
    target.mRvStrike = null;
    target.mLlBuyLeft = null;
    target.mTvBuyTheta = null;
    target.mTvBuyVega = null;
    target.mTvBuyRho = null;
    target.mTvBuyPosition = null;
    target.mTvBuyChange = null;
    target.mTvBuyChangePercent = null;
    target.mTvBuyPreSettlePrice = null;
    target.mTvBuyVolume = null;
    target.mTvBuyGamma = null;
    target.mTvBuyDelta = null;
    target.mTvBuyImpliedVolatility = null;
    target.mTvBuySellAmount = null;
    target.mTvBuySellPrice = null;
    target.mTvBuyBuyAmount = null;
    target.mTvBuyBuyPrice = null;
    target.mTvBuyOptionNewvol = null;
    target.mTvBuyLastPrice = null;
    target.mRlStrikePrice = null;
    target.mTvStrikePrice = null;
    target.mLlSellRight = null;
    target.mTvPutLastPrice = null;
    target.mTvPutOptionNewvol = null;
    target.mTvPutBuyPrice = null;
    target.mTvPutBuyAmouont = null;
    target.mTvPutSellPrice = null;
    target.mTvPutSellAmount = null;
    target.mTvPutImpliedVolatility = null;
    target.mTvPutDelta = null;
    target.mTvPutGamma = null;
    target.mTvPutTurnover = null;
    target.mTvPutPreSettlePrice = null;
    target.mTvPutChange = null;
    target.mTvPutChangePercent = null;
    target.mTvPutPosition = null;
    target.mTvPutTheta = null;
    target.mTvPutVega = null;
    target.mTvPutRho = null;
    target.mLlCallMain = null;
    target.mLlStrikeMain = null;
    target.mLlPutMain = null;
    target.mItvSort = null;

    // The listener is removed through the stored view, because target.mRlStrikePrice was already
    // set to null above.
    mStrikePriceView.setOnClickListener(null);
    mStrikePriceView = null;
  }
}
