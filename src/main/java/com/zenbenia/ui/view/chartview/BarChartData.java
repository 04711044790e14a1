/*
 * Bar chart data; calcBarAbsMinMax recomputes the Y bounds from absolute values, so bars drawn by
 * absolute value share one scale.
 */
package com.zenbenia.ui.view.chartview;

import java.util.List;

/**
 * 圆柱图Data
 */
public class BarChartData<T extends IDataSet<? extends DataEntry>> extends ChartData {
    public BarChartData(IDataSet... dataSets) {
        super(dataSets);
    }

    public BarChartData(List dataSets) {
        super(dataSets);
    }

    public void calcBarAbsMinMax(){
        calcAbsMinMax();
    }
}
