package com.zenbenia.ui.view.chartview;

import java.util.List;

/**
 * One series of chart entries, read by ChartData to find the extremes and split the values.
 */
public interface IDataSet<T extends DataEntry> {

    List<T> getDatas();

    int getEntryCount();
}
