/*
 * Connects an EsTradeFragment's view fields to the views with matching ids in its layout. It also
 * sends clicks on the money info bar to the fragment's goMoneyDetail. The constructor must run
 * first, with the fragment and its root view. unbind then nulls every bound field and removes the
 * click listener. unbind works once; a second call throws IllegalStateException. Each lookup is
 * required, so a missing id or wrong view type fails during construction, and the quoted field
 * text appears in that error.
 */
package com.zenbenia.ui.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.view.EsTradeContractEditSets;
import com.zenbenia.ui.trade.view.EsTradeCoveredView;
import com.zenbenia.ui.trade.view.EsTradeMoneyInfoBar;
import com.zenbenia.ui.trade.view.EsTradeSimplePanel;
import com.zenbenia.ui.trade.view.EsTradeTabListsView;
import com.zenbenia.ui.trade.view.EsTradeThreeKeyView;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsTradeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private EsTradeFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f0a0451;

  @UiThread
  public EsTradeFragment_ViewBinding(final EsTradeFragment target, View source) {
    this.target = target;

    View view;
    target.mEsBaseToolBar = Utils.findRequiredViewAsType(source, R.id.trade_base_toolbar, "field 'mEsBaseToolBar'", EsBaseToolBar.class);
    // Looked up as a plain View first because the same view serves as both a field and a click
    // target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.linear_layout_trade_money_info, "field 'mMoneyInfoBar' and method 'goMoneyDetail'");
    target.mMoneyInfoBar = Utils.castView(view, R.id.linear_layout_trade_money_info, "field 'mMoneyInfoBar'", EsTradeMoneyInfoBar.class);
    view7f0a0451 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a fast
    // double tap calls goMoneyDetail only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goMoneyDetail();
      }
    });
    target.mSimplePanel = Utils.findRequiredViewAsType(source, R.id.linear_layout_trade_panel, "field 'mSimplePanel'", EsTradeSimplePanel.class);
    target.mContractEdits = Utils.findRequiredViewAsType(source, R.id.linear_layout_trade_edits, "field 'mContractEdits'", EsTradeContractEditSets.class);
    target.mCoveredView = Utils.findRequiredViewAsType(source, R.id.liner_layout_trade_covered, "field 'mCoveredView'", EsTradeCoveredView.class);
    target.mThreeKeyView = Utils.findRequiredViewAsType(source, R.id.linear_layout_trade_three_key, "field 'mThreeKeyView'", EsTradeThreeKeyView.class);
    target.mTabLists = Utils.findRequiredViewAsType(source, R.id.linear_layout_trade_tabListView, "field 'mTabLists'", EsTradeTabListsView.class);
    target.mLoginInitView = Utils.findRequiredViewAsType(source, R.id.es_trade_loading_login_init, "field 'mLoginInitView'", LinearLayout.class);
    target.mEditTextLots = Utils.findRequiredViewAsType(source, R.id.et_trade_lots, "field 'mEditTextLots'", EditText.class);
    target.mEditTextPrice = Utils.findRequiredViewAsType(source, R.id.et_trade_price, "field 'mEditTextPrice'", EditText.class);
    target.mTvParorderTitle = Utils.findRequiredViewAsType(source, R.id.textView_trade_parorder, "field 'mTvParorderTitle'", EsBadgeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure while nulling them still leaves the
    // binder marked as cleared.
    this.target = null;

    target.mEsBaseToolBar = null;
    target.mMoneyInfoBar = null;
    target.mSimplePanel = null;
    target.mContractEdits = null;
    target.mCoveredView = null;
    target.mThreeKeyView = null;
    target.mTabLists = null;
    target.mLoginInitView = null;
    target.mEditTextLots = null;
    target.mEditTextPrice = null;
    target.mTvParorderTitle = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment alive.
    view7f0a0451.setOnClickListener(null);
    view7f0a0451 = null;
  }
}
