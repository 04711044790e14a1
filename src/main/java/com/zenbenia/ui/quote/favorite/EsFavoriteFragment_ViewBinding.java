/*
 * Connects the favorites fragment to its inflated layout by looking up each view by id, storing it
 * in the fragment's fields, and attaching click handlers that call the fragment's methods. The
 * constructor must run first, with the root view that holds every id, and unbind reverses all of
 * that work once. The header comes in single and double variants, and each variant has click areas
 * wired to the same two fragment methods: one toggles the profit-and-loss display and one toggles
 * the turnover display.
 */
package com.zenbenia.ui.quote.favorite;

import android.view.View;
import android.widget.ImageView;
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
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Holds the fragment between binding and unbinding, plus the clickable views whose listeners must
 * later be removed.
 */
public class EsFavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; null means the bindings were already cleared.
   */
  private EsFavoriteFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View rlUpAndDownView;

  private View rlTurnoverView;

  private View tvAddFavoriteView;

  private View rlRiseView;

  private View rlMatchView;

  @UiThread
  public EsFavoriteFragment_ViewBinding(final EsFavoriteFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // Throws IllegalStateException with the quoted description if the id is absent from source or
    // the view is not of the requested class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.favorite_base_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.ll_title_double = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_double, "field 'll_title_double'", LinearLayout.class);
    target.ll_title_single = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_ll_title, "field 'll_title_single'", LinearLayout.class);
    // Fetched as a plain View first, then cast, because the same reference also receives a
    // listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.es_favourite_quote_header_single_rl_up_and_down, "field 'rl_up_and_down' and method 'changeProfitAndLossShow'");
    target.rl_up_and_down = Utils.castView(view, R.id.es_favourite_quote_header_single_rl_up_and_down, "field 'rl_up_and_down'", LinearLayout.class);
    rlUpAndDownView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a double tap calls changeProfitAndLossShow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfitAndLossShow();
      }
    });
    // The turnover header area is handled in the same lookup, cast, store and listen sequence as
    // the profit-and-loss area.
    view = Utils.findRequiredView(source, R.id.es_favourite_quote_header_single_rl_hold_turnover, "field 'rl_turnover' and method 'changeTurnOver'");
    target.rl_turnover = Utils.castView(view, R.id.es_favourite_quote_header_single_rl_hold_turnover, "field 'rl_turnover'", LinearLayout.class);
    rlTurnoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTurnOver();
      }
    });
    target.tv_newest_or_old_price = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_newest, "field 'tv_newest_or_old_price'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_change, "field 'tv_change'", TextView.class);
    target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_turnover, "field 'tv_turnover'", TextView.class);
    target.mFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.layout_favorite_contract, "field 'mFavoriteLayout'", LinearLayout.class);
    target.mAddFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.layout_add_contract, "field 'mAddFavoriteLayout'", RelativeLayout.class);
    target.mTvContractNameDouble = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_contract_name_double, "field 'mTvContractNameDouble'", TextView.class);
    target.mTvLastDouble = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_last_double, "field 'mTvLastDouble'", TextView.class);
    target.mTvChangDouble = Utils.findRequiredViewAsType(source, R.id.es_favourite_fragment_header_tv_change_double, "field 'mTvChangDouble'", TextView.class);
    target.mTvPositionDouble = Utils.findRequiredViewAsType(source, R.id.es_favourite_fragment_header_tv_position_double, "field 'mTvPositionDouble'", TextView.class);
    target.mTvContractNameSingle = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_tv_contract_name, "field 'mTvContractNameSingle'", TextView.class);
    target.mFavoriteListView = Utils.findRequiredViewAsType(source, R.id.rv_favorite_list, "field 'mFavoriteListView'", RecyclerView.class);
    // The add-favorite text both fills a fragment field and triggers setAddFavorite when tapped.
    view = Utils.findRequiredView(source, R.id.es_quote_fragment_favorite_tv_add_favorite, "field 'mTvAddFavorite' and method 'setAddFavorite'");
    target.mTvAddFavorite = Utils.castView(view, R.id.es_quote_fragment_favorite_tv_add_favorite, "field 'mTvAddFavorite'", TextView.class);
    tvAddFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAddFavorite();
      }
    });
    target.mIvRise = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_Iv_rise, "field 'mIvRise'", ImageView.class);
    target.mIvMatch = Utils.findRequiredViewAsType(source, R.id.es_favourite_quote_header_single_Iv_match, "field 'mIvMatch'", ImageView.class);
    target.mIvDoubleMatch = Utils.findRequiredViewAsType(source, R.id.es_favourite_fragment_header_tv_change_double_iv_match, "field 'mIvDoubleMatch'", ImageView.class);
    target.mIvDoubleRise = Utils.findRequiredViewAsType(source, R.id.es_favourite_fragment_header_tv_change_double_iv_rise, "field 'mIvDoubleRise'", ImageView.class);
    // This double-header area is not stored on the fragment. It only gets a listener, which calls
    // the same method as rl_up_and_down so both header variants toggle the same display.
    view = Utils.findRequiredView(source, R.id.es_favourite_fragment_header_double_rl_rise, "method 'changeProfitAndLossShow'");
    rlRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeProfitAndLossShow();
      }
    });
    // This is the double-header counterpart of rl_turnover and calls changeTurnOver in the same
    // way.
    view = Utils.findRequiredView(source, R.id.es_favourite_fragment_header_double_rl_match, "method 'changeTurnOver'");
    rlMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTurnOver();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EsFavoriteFragment target = this.target;
    // A second call fails here instead of dereferencing the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before anything else, so the guard above trips on any later call even
    // if the steps below throw.
    this.target = null;

    // Dropping each view reference stops the fragment from holding onto views after its layout is
    // gone.
    target.mToolBar = null;
    target.ll_title_double = null;
    target.ll_title_single = null;
    target.rl_up_and_down = null;
    target.rl_turnover = null;
    target.tv_newest_or_old_price = null;
    target.tv_change = null;
    target.tv_turnover = null;
    target.mFavoriteLayout = null;
    target.mAddFavoriteLayout = null;
    target.mTvContractNameDouble = null;
    target.mTvLastDouble = null;
    target.mTvChangDouble = null;
    target.mTvPositionDouble = null;
    target.mTvContractNameSingle = null;
    target.mFavoriteListView = null;
    target.mTvAddFavorite = null;
    target.mIvRise = null;
    target.mIvMatch = null;
    target.mIvDoubleMatch = null;
    target.mIvDoubleRise = null;

    // Each listener captures target, so it is removed from its view before the reference is
    // dropped. Until then, the view would keep the fragment reachable.
    rlUpAndDownView.setOnClickListener(null);
    rlUpAndDownView = null;
    rlTurnoverView.setOnClickListener(null);
    rlTurnoverView = null;
    tvAddFavoriteView.setOnClickListener(null);
    tvAddFavoriteView = null;
    rlRiseView.setOnClickListener(null);
    rlRiseView = null;
    rlMatchView.setOnClickListener(null);
    rlMatchView = null;
  }
}
