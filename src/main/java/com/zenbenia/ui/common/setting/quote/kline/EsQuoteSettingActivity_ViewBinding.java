/*
 * Finds the quote-setting screen's toolbar and four RecyclerViews by resource id and stores them
 * in the activity's fields. unbind later nulls those fields so the activity stops holding the
 * views, and it may run only once.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;

public class EsQuoteSettingActivity_ViewBinding implements Unbinder {
  private EsQuoteSettingActivity target;

  @UiThread
  public EsQuoteSettingActivity_ViewBinding(EsQuoteSettingActivity target) {
    // Uses the window's decor view as the search root, so all five ids must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsQuoteSettingActivity_ViewBinding(EsQuoteSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given class,
    // and the quoted field name appears in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.es_activity_quote_setting_toolbar, "field 'mToolBar'", EsBaseToolBar.class);
    target.mRlChina = Utils.findRequiredViewAsType(source, R.id.es_quote_plate_rv_china, "field 'mRlChina'", RecyclerView.class);
    target.mRlStock = Utils.findRequiredViewAsType(source, R.id.es_quote_plate_rv_stock, "field 'mRlStock'", RecyclerView.class);
    target.mRlForeign = Utils.findRequiredViewAsType(source, R.id.es_quote_plate_rv_foreign, "field 'mRlForeign'", RecyclerView.class);
    target.mRlOther = Utils.findRequiredViewAsType(source, R.id.es_quote_plate_rv_other, "field 'mRlOther'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsQuoteSettingActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRlChina = null;
    target.mRlStock = null;
    target.mRlForeign = null;
    target.mRlOther = null;
  }
}
