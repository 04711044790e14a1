package com.zenbenia.ui.view.chartview;

/**
 * What every chart gives out: its data and the extremes of both axes.
 */
public interface ChartInterface {

    /**
     * The data the chart draws; the four methods below give the range of each axis.
     */
    ChartData getData();

    float getXChartMin();

    float getXChartMax();

    float getYChartMin();

    float getYChartMax();
}
