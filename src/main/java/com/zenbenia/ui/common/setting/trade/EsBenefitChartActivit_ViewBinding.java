/*
 * Binds eleven views of the benefit chart screen into fields of EsBenefitChartActivit and nulls
 * them again in unbind. The views include a toolbar, line, bar and pie charts, selectors, an
 * account view, a progress arc and an overlay layout. No listeners are installed, so the binding
 * only supplies references, and the activity's own code decides how the charts and selectors are
 * fed and how they interact. Every lookup is required, so a layout missing any of these ids makes
 * construction throw.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.ArcProgress;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.chartview.BarChart;
import com.zenbenia.ui.view.chartview.BarChartCommodityView;
import com.zenbenia.ui.view.chartview.BenefitAccountView;
import com.zenbenia.ui.view.chartview.BenefitChartSelector;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;
import com.zenbenia.ui.view.chartview.LineChart;
import com.zenbenia.ui.view.chartview.PieChart;

public class EsBenefitChartActivit_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here means the bindings are already gone.
   */
  private EsBenefitChartActivit target;

  /**
   * Searches from the decor view, so the activity's content view must already be set.
   */
  @UiThread
  public EsBenefitChartActivit_ViewBinding(EsBenefitChartActivit target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EsBenefitChartActivit_ViewBinding(EsBenefitChartActivit target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_es_benefit_chart_toolbar, "field 'mToolbar'", EsBaseToolBar.class);
    // The line chart field is named myChart even though its id is lineChart; renaming either side
    // must keep this pair matched.
    target.myChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'myChart'", LineChart.class);
    target.mBenefitDataStatistic = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_chart_benefitDataStatistic, "field 'mBenefitDataStatistic'", EsBenefitDataStatistic.class);
    target.mRlOverLay = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_chart_rl_overlay, "field 'mRlOverLay'", RelativeLayout.class);
    target.benefitAccountView = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_chart_account_view, "field 'benefitAccountView'", BenefitAccountView.class);
    target.daySelector = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_chart_day_selector, "field 'daySelector'", EsBenefitDaySelector.class);
    target.mBenefitChartSelector = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_chart_selector, "field 'mBenefitChartSelector'", BenefitChartSelector.class);
    // Each cast must match the class declared in the layout; for example, the progress bar id must
    // point at an ArcProgress, or binding fails.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.es_activity_benefit_progress_bar, "field 'mProgressBar'", ArcProgress.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.es_benefit_barchart, "field 'barChart'", BarChart.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.es_benefit_piechart, "field 'pieChart'", PieChart.class);
    target.commodityView = Utils.findRequiredViewAsType(source, R.id.es_benefit_piechart_commodity_view, "field 'commodityView'", BarChartCommodityView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EsBenefitChartActivit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared and the views stay attached to the window, so activity code that
    // runs after unbind sees nulls.
    target.mToolbar = null;
    target.myChart = null;
    target.mBenefitDataStatistic = null;
    target.mRlOverLay = null;
    target.benefitAccountView = null;
    target.daySelector = null;
    target.mBenefitChartSelector = null;
    target.mProgressBar = null;
    target.barChart = null;
    target.pieChart = null;
    target.commodityView = null;
  }
}
