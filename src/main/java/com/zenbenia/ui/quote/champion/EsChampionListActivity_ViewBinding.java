/*
 * Binds the views of EsChampionListActivity's layout to its fields and wires click handlers to its
 * methods. The constructor looks up every view by id and casts each one to its declared type. For
 * clickable ids it also installs a DebouncingOnClickListener that calls the matching method on the
 * activity, and it keeps those views in fields here. unbind reverses this by nulling every
 * activity field and removing each listener. The binding must be constructed once after the layout
 * exists and unbound at most once, since a second unbind throws IllegalStateException.
 */
package com.zenbenia.ui.quote.champion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.CakeSurfaceView;
import com.zenbenia.ui.view.EsIconTextView;
import com.zenbenia.ui.view.LoadingOverLay;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;

public class EsChampionListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private EsChampionListActivity target;

  /**
   * The View fields below keep each clickable view only so unbind can detach its listener.
   */
  private View positionStructView;

  private View matchPositionView;

  private View backView;

  private View exchangeView;

  private View commodityView;

  private View contractOrCompanyView;

  private View dateView;

  private View sortMatchPositionView;

  private View sortPositionStructView;

  private View sortPositionStructPureBuyView;

  private View sortPositionStructPureSellView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public EsChampionListActivity_ViewBinding(EsChampionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsChampionListActivity_ViewBinding(final EsChampionListActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout; the
    // quoted string names the field in that error.
    target.mLlOffset = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_ll_offset, "field 'mLlOffset'", LinearLayout.class);
    // Views used both as a field and as a click target are found once and then cast with castView,
    // so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_tv_position_struct, "field 'mTvPositionStruct' and method 'positionStruct'");
    // castView checks that the found view is a TextView; the id is passed again only for the error
    // message.
    target.mTvPositionStruct = Utils.castView(view, R.id.es_activity_champion_tv_position_struct, "field 'mTvPositionStruct'", TextView.class);
    positionStructView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables on a later main-thread
    // post, so a quick double tap calls positionStruct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls positionStruct with no arguments; the clicked view is not passed on.
        target.positionStruct();
      }
    });
    // Same find, cast and listener pattern as above, forwarding to matchPosition.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_tv_match_position, "field 'mTvMatchPosition' and method 'matchPosition'");
    target.mTvMatchPosition = Utils.castView(view, R.id.es_activity_champion_tv_match_position, "field 'mTvMatchPosition'", TextView.class);
    matchPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.matchPosition();
      }
    });
    // From here the views are fields only, with no click handler attached.
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mTvCommodity = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_tv_commodity, "field 'mTvCommodity'", TextView.class);
    target.mTvContractOrCompany = Utils.findRequiredViewAsType(source, R.id.es_activity_tv_contract_or_company, "field 'mTvContractOrCompany'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_tv_date, "field 'mTvDate'", TextView.class);
    target.mSelector = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_selector, "field 'mSelector'", EsBenefitDaySelector.class);
    // A view of another class at any of these ids makes the lookup throw rather than return null.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.es_champion_cakesurfaceview, "field 'mSurfaceView'", CakeSurfaceView.class);
    target.mRvChampion = Utils.findRequiredViewAsType(source, R.id.es_champion_rv_list, "field 'mRvChampion'", RecyclerView.class);
    target.mLlMatchPosition = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_ll_match_position, "field 'mLlMatchPosition'", LinearLayout.class);
    target.mLlPositionStruct = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_ll_position_struct, "field 'mLlPositionStruct'", LinearLayout.class);
    target.mRvPositionStruct = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_rv_position_struct, "field 'mRvPositionStruct'", RecyclerView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_ll_position_struct_title, "field 'mLlTitle'", LinearLayout.class);
    target.mLlTitlePure = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_ll_position_struct_title_pure, "field 'mLlTitlePure'", LinearLayout.class);
    target.mTvPositionStuctQty = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_tv_position_struct_qty, "field 'mTvPositionStuctQty'", TextView.class);
    target.mPositionStructSelector = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_position_struct_selector, "field 'mPositionStructSelector'", EsBenefitDaySelector.class);
    // If the layout lacks this id, construction fails before any of the click handlers below are
    // installed.
    target.mOverLay = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_overlay, "field 'mOverLay'", LoadingOverLay.class);
    target.mEtvPositionUp = Utils.findRequiredViewAsType(source, R.id.es_champion_match_position_sort_top, "field 'mEtvPositionUp'", EsIconTextView.class);
    target.mEtvPositionDown = Utils.findRequiredViewAsType(source, R.id.es_champion_match_position_sort_down, "field 'mEtvPositionDown'", EsIconTextView.class);
    target.mEtvPositionStructUp = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_up, "field 'mEtvPositionStructUp'", EsIconTextView.class);
    target.mEtvPositionStructDown = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_down, "field 'mEtvPositionStructDown'", EsIconTextView.class);
    target.mEtvPositionStructPureBuyUp = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_pure_buy_up, "field 'mEtvPositionStructPureBuyUp'", EsIconTextView.class);
    target.mEtvPositionStructPureBuyDown = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_pure_buy_down, "field 'mEtvPositionStructPureBuyDown'", EsIconTextView.class);
    target.mEtvPositionStructPureSellUp = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_pure_sell_up, "field 'mEtvPositionStructPureSellUp'", EsIconTextView.class);
    target.mEtvPositionStructPureSellDown = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_position_struct_pure_sell_down, "field 'mEtvPositionStructPureSellDown'", EsIconTextView.class);
    target.mEtvExchange = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_exchange, "field 'mEtvExchange'", EsIconTextView.class);
    target.mEtvCommodity = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_commodity, "field 'mEtvCommodity'", EsIconTextView.class);
    target.mEtvContract = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_contract, "field 'mEtvContract'", EsIconTextView.class);
    target.mEtvDate = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_etv_date, "field 'mEtvDate'", EsIconTextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_tv_match_position_title, "field 'mTvPosition'", TextView.class);
    // Last field binding; every field assigned above is nulled again in unbind.
    target.mMatchScrollView = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_match_scrollview, "field 'mMatchScrollView'", ScrollView.class);
    // Views from here on are click targets only; the activity gets no field for them, just a
    // forwarded call.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Each of these containers forwards its tap to one chooser method on the activity, e.g. the
    // exchange container calls chooseExchange.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_exchange, "method 'chooseExchange'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_commodity, "method 'chooseCommodity'");
    commodityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCommodity();
      }
    });
    // This id uses the es_activity_rl prefix rather than es_activity_champion, so the lookup
    // depends on that exact name in the layout.
    view = Utils.findRequiredView(source, R.id.es_activity_rl_contract_or_company, "method 'chooseContractOrCompany'");
    contractOrCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseContractOrCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_time, "method 'chooseDate'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseDate();
      }
    });
    // The four sort containers follow the same pattern, each calling its own sort method.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_sort_position, "method 'sortMatchPosition'");
    sortMatchPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortMatchPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_sort_struct, "method 'sortPositionStruct'");
    sortPositionStructView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortPositionStruct();
      }
    });
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_sort_struct_pure_buy_position, "method 'sortPositionStructPureBuy'");
    sortPositionStructPureBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortPositionStructPureBuy();
      }
    });
    // Last click binding; the eleven stored views match the eleven listener removals in unbind.
    view = Utils.findRequiredView(source, R.id.es_activity_champion_rl_sort_struct_pure_sell_position, "method 'sortPositionStructPureSell'");
    sortPositionStructPureSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortPositionStructPureSell();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    EsChampionListActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to its views; activity code reading them
    // after unbind sees null.
    target.mLlOffset = null;
    target.mTvPositionStruct = null;
    target.mTvMatchPosition = null;
    target.mTvExchange = null;
    target.mTvCommodity = null;
    target.mTvContractOrCompany = null;
    target.mTvDate = null;
    target.mSelector = null;
    target.mSurfaceView = null;
    target.mRvChampion = null;
    target.mLlMatchPosition = null;
    target.mLlPositionStruct = null;
    target.mRvPositionStruct = null;
    target.mLlTitle = null;
    target.mLlTitlePure = null;
    target.mTvPositionStuctQty = null;
    target.mPositionStructSelector = null;
    target.mOverLay = null;
    target.mEtvPositionUp = null;
    target.mEtvPositionDown = null;
    target.mEtvPositionStructUp = null;
    target.mEtvPositionStructDown = null;
    target.mEtvPositionStructPureBuyUp = null;
    target.mEtvPositionStructPureBuyDown = null;
    target.mEtvPositionStructPureSellUp = null;
    target.mEtvPositionStructPureSellDown = null;
    target.mEtvExchange = null;
    target.mEtvCommodity = null;
    target.mEtvContract = null;
    target.mEtvDate = null;
    target.mTvPosition = null;
    target.mMatchScrollView = null;

    // Removing each listener breaks the link from the view to the anonymous listener that holds
    // the activity, and then the stored view reference is dropped.
    positionStructView.setOnClickListener(null);
    positionStructView = null;
    matchPositionView.setOnClickListener(null);
    matchPositionView = null;
    backView.setOnClickListener(null);
    backView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    commodityView.setOnClickListener(null);
    commodityView = null;
    contractOrCompanyView.setOnClickListener(null);
    contractOrCompanyView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    sortMatchPositionView.setOnClickListener(null);
    sortMatchPositionView = null;
    sortPositionStructView.setOnClickListener(null);
    sortPositionStructView = null;
    sortPositionStructPureBuyView.setOnClickListener(null);
    sortPositionStructPureBuyView = null;
    sortPositionStructPureSellView.setOnClickListener(null);
    sortPositionStructPureSellView = null;
  }
}
