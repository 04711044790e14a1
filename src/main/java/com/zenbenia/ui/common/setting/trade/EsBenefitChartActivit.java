package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.ArcProgress;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.chartview.BarChart;
import com.zenbenia.ui.view.chartview.BarChartCommodityView;
import com.zenbenia.ui.view.chartview.BenefitAccountView;
import com.zenbenia.ui.view.chartview.BenefitChartSelector;
import com.zenbenia.ui.view.chartview.EsBenefitDaySelector;
import com.zenbenia.ui.view.chartview.LineChart;
import com.zenbenia.ui.view.chartview.PieChart;

/**
 * 收益分析: the current account's equity, available money and the share in use, with the
 * account named on top; refreshed while open as money data arrives.
 */
public class EsBenefitChartActivit extends EsBaseActivity implements EsBenefitPresenter.BenefitView {
    EsBaseToolBar mToolbar;
    LineChart myChart;
    EsBenefitDataStatistic mBenefitDataStatistic;
    RelativeLayout mRlOverLay;
    BenefitAccountView benefitAccountView;
    EsBenefitDaySelector daySelector;
    BenefitChartSelector mBenefitChartSelector;
    ArcProgress mProgressBar;
    BarChart barChart;
    PieChart pieChart;
    BarChartCommodityView commodityView;

    private EsBenefitPresenter mPresenter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_benefit_chart;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_activity_benefit_chart_title));
        mRlOverLay.setVisibility(View.GONE);
        // The progress counts in whole percent. A usage of 0.4567 is shown as 46 of 100.
        mProgressBar.setMax(100);
        mPresenter = new EsBenefitPresenter(this);
        // Picking another period asks the presenter again.
        daySelector.setChoosePeriod(day -> mPresenter.refresh());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered before refresh, so the answers to it are received. Refreshing on every start
        // brings the figures up to date after returning.
        mPresenter.register();
        mPresenter.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // No updates reach the screen while it is stopped.
        mPresenter.unregister();
    }

    @Override
    public void showMoney(String accountTitle, double equity, double available) {
        benefitAccountView.updateTitle(accountTitle);
        mBenefitDataStatistic.setData(equity, available);
        // For equity 1000 and available 600: (1000 - 600) / 1000 = 0.4, times 100 is 40. Available
        // above equity gives a negative value.
        mProgressBar.setProgress((int) Math.round(EsBenefitDataStatistic.usageRate(equity, available) * 100));
    }
}
