/*
 * Holds one or more data sets and derives from them the values the charts draw: every entry
 * flattened into dataList, the entries split by sign, and the X and Y bounds. The list and varargs
 * constructors compute these at once through notifyDataChanged, which must be called again after
 * the sets change. calcAbsMinMax is the other scan, for charts that plot magnitudes.
 */
package com.zenbenia.ui.view.chartview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * chart数据集合
 */
public abstract class ChartData<T extends IDataSet<? extends DataEntry>> {
    //轴最大值
    protected float mYMax = -Float.MAX_VALUE;
    //轴最小值
    protected float mYMin = Float.MAX_VALUE;
    //线最大值
    protected float mXMax = -Float.MAX_VALUE;
    //线最小值
    protected float mXMin = Float.MAX_VALUE;
    protected boolean isHasYAxis = true;
    protected boolean isXAxisDash = true;
    protected boolean isYAxisScaleValueLeft = false;
    // DataEntry列表
    protected List<DataEntry> dataList = new ArrayList<>();
    // 正数DataEntry
    protected List<DataEntry> positiveDataList = new ArrayList<>();
    // 负数DataEntry
    protected List<DataEntry> negativeDataList = new ArrayList<>();


    // DataSet列表
    protected List<T> mDataSet = new ArrayList<>();


    public ChartData() {

    }

    public ChartData(List<T> dataSet) {
        mDataSet = dataSet;
        notifyDataChanged();
    }

    /**
     * The varargs are copied into a new ArrayList, so the data object does not share the caller's
     * array.
     */
    public ChartData(T... dataSet) {
        this(arrayToList(dataSet));
    }

    /**
     * 通知更改数据
     */
    public void notifyDataChanged() {
        calcMinMax();
    }

    private static <T> List<T> arrayToList(T[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /**
     * 设置是否显示y轴
     *
     * @param hasYAxis
     */
    public void setIsHasYAxis(boolean hasYAxis) {
        isHasYAxis = hasYAxis;
    }

    /**
     * 设置X轴是否为虚线
     *
     * @param XAxisDash
     */
    public void setIsXAxisDash(boolean XAxisDash) {
        isXAxisDash = XAxisDash;
    }

    public void setIsYAxisScaleValueLeft(boolean YAxisScaleValueLeft) {
        isYAxisScaleValueLeft = YAxisScaleValueLeft;
    }

    /**
     *计算 DataEntry 最大最小值
     */
    protected void calcMinMax() {
        // With no sets the method returns before resetting anything, so the bounds and lists keep
        // their previous values, or the sentinels on a new object.
        if (mDataSet == null || mDataSet.isEmpty()) {
            return;
        }
        // The sentinels let the first entry replace both bounds; e.g. a single y of 5 leaves mYMax
        // and mYMin both 5.
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        // Clearing before refilling keeps repeated calls from duplicating entries.
        dataList.clear();
        positiveDataList.clear();
        negativeDataList.clear();
        for (T dataSet : mDataSet) {
            calcMinMax(dataSet);
            dataSet.getDatas();
            dataList.addAll(dataSet.getDatas());

            for (DataEntry entry : dataSet.getDatas()) {
                if (entry.getY() > 0) {
                    positiveDataList.add(entry);
                } else {
                    negativeDataList.add(entry);
                }
            }
        }
    }

    /**
     *计算 DataEntry 绝对值最大最小值
     */
    protected void calcAbsMinMax(){
        if (mDataSet == null || mDataSet.isEmpty()) {
            return;
        }
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        // Only dataList is rebuilt; positiveDataList and negativeDataList keep what the last
        // calcMinMax built.
        dataList.clear();
        for (T dataSet : mDataSet) {
            calcAbsMinMax(dataSet);
            dataSet.getDatas();
            dataList.addAll(dataSet.getDatas());
        }
    }


    /**
     * 计算 DataEntry 最大最小值
     *
     * @param dataSet T
     */
    protected void calcMinMax(T dataSet) {
        for (DataEntry dataEntry : dataSet.getDatas()) {
            if (mYMax < dataEntry.getY()) {
                mYMax = dataEntry.getY();
            }
            if (mYMin > dataEntry.getY()) {
                mYMin = dataEntry.getY();
            }
            if (mXMax < dataEntry.getX()) {
                mXMax = dataEntry.getX();
            }

            if (mXMin > dataEntry.getX()) {
                mXMin = dataEntry.getX();
            }
        }
    }

    /**
     * 计算 DataEntry 绝对值 最大最小值
     *
     * @param dataSet T
     */
    protected void calcAbsMinMax(T dataSet) {
        for (DataEntry dataEntry : dataSet.getDatas()) {
            // The Y bounds are magnitudes: values 30 and -80 give mYMax 80 and mYMin 30.
            if (mYMax < Math.abs(dataEntry.getY())) {
                mYMax = Math.abs(dataEntry.getY());
            }
            if (mYMin > Math.abs(dataEntry.getY())) {
                mYMin = Math.abs(dataEntry.getY());
            }
            if (mXMax < Math.abs(dataEntry.getX())) {
                mXMax = dataEntry.getX();
            }

            if (mXMin > dataEntry.getX()) {
                mXMin = dataEntry.getX();
            }
        }
    }

    /**
     * 获取 entry 个数
     *
     * @return int
     */
    protected int getEntryCount() {
        // Counts come from each set's getEntryCount rather than from dataList, so this works
        // before any min-max scan.
        int count = 0;
        for (T set : mDataSet) {
            count += set.getEntryCount();
        }
        return count;
    }
}
