/*
 * Connects an EsOptionFragment to its views through butterknife. The constructor resolves four
 * views by id into the fragment's fields and attaches a debounced click handler that calls
 * chooseCommodity, and unbind undoes both. The fragment's view fields are valid only between these
 * two calls.
 */
package com.zenbenia.ui.quote.option;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsLOptionList;
import com.zenbenia.ui.view.EsOptionHeaderView;
import com.zenbenia.ui.view.EsTOptionList;

public class EsOptionFragment_ViewBinding implements Unbinder {
  private EsOptionFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View contractNameView;

  @UiThread
  public EsOptionFragment_ViewBinding(final EsOptionFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw an exception that names the field when the id is missing from
    // source, rather than leaving the field null.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_quote_option_favorite_base_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.mOptionHeaderView = Utils.findRequiredViewAsType(source, R.id.es_view_option_header, "field 'mOptionHeaderView'", EsOptionHeaderView.class);
    target.mTOptionList = Utils.findRequiredViewAsType(source, R.id.es_option_tlist, "field 'mTOptionList'", EsTOptionList.class);
    target.mLOptionList = Utils.findRequiredViewAsType(source, R.id.es_option_llist, "field 'mLOptionList'", EsLOptionList.class);
    View view;
    view = Utils.findRequiredView(source, R.id.es_rl_option_bet_contractName, "method 'chooseCommodity'");
    contractNameView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls chooseCommodity
    // once.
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
    EsOptionFragment target = this.target;
    // target is cleared before the fields are reset, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mOptionHeaderView = null;
    target.mTOptionList = null;
    target.mLOptionList = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, which lets
    // the fragment be released after unbind.
    contractNameView.setOnClickListener(null);
    contractNameView = null;
  }
}
