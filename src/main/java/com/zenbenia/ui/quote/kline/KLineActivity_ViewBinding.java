/*
 * Binds KLineActivity's view fields to views found by id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * through findRequiredViewAsType fails when the id is absent or the view has a different type, and
 * the quoted field name is used in that error.
 */
package com.zenbenia.ui.quote.kline;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsKlineNavButton;

public class KLineActivity_ViewBinding implements Unbinder {
  private KLineActivity target;

  @UiThread
  public KLineActivity_ViewBinding(KLineActivity target) {
    // The activity's content must be set before this runs, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KLineActivity_ViewBinding(KLineActivity target, View source) {
    this.target = target;

    // The field types read here must match the views declared under these ids in the layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_kline_toolbar, "field 'mToolbar'", EsKlineToolbar.class);
    target.mFlipperView = Utils.findRequiredViewAsType(source, R.id.kline_view, "field 'mFlipperView'", FlipperAndScrollView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.es_kline_progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mEsKlineBottomView = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_container, "field 'mEsKlineBottomView'", EsKlineBottomView.class);
    target.mNavBtnNews = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_knb_news, "field 'mNavBtnNews'", EsKlineNavButton.class);
    target.mNavBtnPannel = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_knb_pannel, "field 'mNavBtnPannel'", EsKlineNavButton.class);
    target.mNavBtnMin = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_knb_min, "field 'mNavBtnMin'", EsKlineNavButton.class);
    target.mNavBtnKline = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_knb_kline, "field 'mNavBtnKline'", EsKlineNavButton.class);
    target.mNavBtnTrade = Utils.findRequiredViewAsType(source, R.id.es_kline_bottom_knb_trade, "field 'mNavBtnTrade'", EsKlineNavButton.class);
    target.mRlOverLay = Utils.findRequiredViewAsType(source, R.id.es_kline_activity_price_warn_rl_overlay, "field 'mRlOverLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLineActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the activity holds none of them after unbind.
    target.mToolbar = null;
    target.mFlipperView = null;
    target.mProgressBar = null;
    target.mEsKlineBottomView = null;
    target.mNavBtnNews = null;
    target.mNavBtnPannel = null;
    target.mNavBtnMin = null;
    target.mNavBtnKline = null;
    target.mNavBtnTrade = null;
    target.mRlOverLay = null;
  }
}
