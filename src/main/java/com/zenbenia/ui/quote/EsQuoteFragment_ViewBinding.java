/*
 * Binds an EsQuoteFragment to the views of its inflated layout. The constructor looks up each view
 * by id, stores it in a fragment field, and attaches click listeners that forward taps to fragment
 * methods. Six clickable views are also kept here so that unbind can detach their listeners later.
 * The single and double header layouts each have one view that calls changeProfitAndLossShow and
 * one that calls changeTurnOver, so both layouts drive the same fragment methods. unbind may run
 * only once after construction; a second call throws.
 */
package com.zenbenia.ui.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsQuoteFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as used up and makes any later unbind call
   * throw.
   */
  private EsQuoteFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener; the fragment holds the same
   * view in mRlUpAndDown.
   */
  private View mUpAndDownClickView;

  private View mTurnOverClickView;

  /**
   * The double-header click views have no fragment field, so this reference is the only one that
   * reaches them.
   */
  private View mDoubleUpAndDownClickView;

  private View mDoubleTurnOverClickView;

  private View mSortClickView;

  private View mChooseCommodityClickView;

  @UiThread
  public EsQuoteFragment_ViewBinding(final EsQuoteFragment target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.quote_base_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_quote_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mChooseCommodityView = Utils.findRequiredViewAsType(source, R.id.es_rv_quote_commodity_select, "field 'mChooseCommodityView'", RecyclerView.class);
    target.mTvContractNameDouble = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_tv_contract_name_double, "field 'mTvContractNameDouble'", TextView.class);
    target.mTvLastDouble = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_tv_last_double, "field 'mTvLastDouble'", TextView.class);
    target.mTvPositionDouble = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_tv_position_double, "field 'mTvPositionDouble'", TextView.class);
    target.mTvContractNameSingle = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_single_tv_contract_name, "field 'mTvContractNameSingle'", TextView.class);
    // Lookup and cast are split because this view is both a fragment field and a click target,
    // which is why the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_header_single_rl_up_and_down, "field 'mRlUpAndDown' and method 'changeProfitAndLossShow'");
    target.mRlUpAndDown = Utils.castView(view, R.id.es_quote_fragment_header_single_rl_up_and_down, "field 'mRlUpAndDown'", LinearLayout.class);
    mUpAndDownClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls changeProfitAndLossShow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfitAndLossShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_header_single_rl_hold_turnover, "field 'mRlTurnOver' and method 'changeTurnOver'");
    target.mRlTurnOver = Utils.castView(view, R.id.es_quote_fragment_header_single_rl_hold_turnover, "field 'mRlTurnOver'", LinearLayout.class);
    mTurnOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTurnOver();
      }
    });
    target.mIvRise = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_single_iv_rise, "field 'mIvRise'", ImageView.class);
    target.mIvMatch = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_single_iv_match, "field 'mIvMatch'", ImageView.class);
    target.mIvDoubleMatch = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_tv_change_double_iv_match, "field 'mIvDoubleMatch'", ImageView.class);
    target.mIvDoubleRise = Utils.findRequiredViewAsType(source, R.id.es_quote_fragment_header_tv_change_double_iv_rise, "field 'mIvDoubleRise'", ImageView.class);
    // Bound only for its click, and routed to the same handler as the single-header row above.
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_header_double_rl_rise, "method 'changeProfitAndLossShow'");
    mDoubleUpAndDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfitAndLossShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_header_double_rl_match, "method 'changeTurnOver'");
    mDoubleTurnOverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTurnOver();
      }
    });
    // The sort and commodity-choose views are click-only bindings with no fragment field.
    view = Utils.findRequiredView(source, R.id.es_quote_sort_main, "method 'turnToSort'");
    mSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.turnToSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_rv_commodity_choose, "method 'chooseCommodity'");
    mChooseCommodityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCommodity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsQuoteFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment holds no views once it is unbound.
    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mChooseCommodityView = null;
    target.mTvContractNameDouble = null;
    target.mTvLastDouble = null;
    target.mTvPositionDouble = null;
    target.mTvContractNameSingle = null;
    target.mRlUpAndDown = null;
    target.mRlTurnOver = null;
    target.mIvRise = null;
    target.mIvMatch = null;
    target.mIvDoubleMatch = null;
    target.mIvDoubleRise = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep calling into the fragment.
    mUpAndDownClickView.setOnClickListener(null);
    mUpAndDownClickView = null;
    mTurnOverClickView.setOnClickListener(null);
    mTurnOverClickView = null;
    mDoubleUpAndDownClickView.setOnClickListener(null);
    mDoubleUpAndDownClickView = null;
    mDoubleTurnOverClickView.setOnClickListener(null);
    mDoubleTurnOverClickView = null;
    mSortClickView.setOnClickListener(null);
    mSortClickView = null;
    mChooseCommodityClickView.setOnClickListener(null);
    mChooseCommodityClickView = null;
  }
}
