/*
 * Connects the activity's view fields to views found by id under a root view. Each lookup throws
 * when a required view is missing, or, for the typed lookups, when the view has a different class.
 * unbind sets the same fields back to null and may run only once.
 */
package com.zenbenia.ui.quote.champion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.LineChartView;
import com.zenbenia.ui.view.LoadingOverLay;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;

public class EsChampionTrendActivity_ViewBinding implements Unbinder {
  private EsChampionTrendActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public EsChampionTrendActivity_ViewBinding(EsChampionTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsChampionTrendActivity_ViewBinding(EsChampionTrendActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    target.mSelector = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_selector, "field 'mSelector'", EsBenefitDaySelector.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_notice, "field 'mTvNotice'", TextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_linechart, "field 'mLineChart'", LineChartView.class);
    target.mOverLay = Utils.findRequiredViewAsType(source, R.id.es_activity_champion_trend_overlay, "field 'mOverLay'", LoadingOverLay.class);
    // This view is kept as a plain View, so no type check is made.
    target.mColorLine = Utils.findRequiredView(source, R.id.es_activity_champion_trend_line, "field 'mColorLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a second unbind fails at the null check instead
    // of clearing twice.
    EsChampionTrendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSelector = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mLineChart = null;
    target.mOverLay = null;
    target.mColorLine = null;
  }
}
