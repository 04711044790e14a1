/*
 * Keeps the loaded K-line bars and a parallel KLineEntity array of the same length, where entry i
 * holds HisDataCalculate's values for bar i. setData loads mSize bars for the current contract and
 * period. addHeaderData fetches another batch using the first loaded bar's timestamp and places it
 * ahead of the loaded bars. updateData fetches one bar and either replaces the last bar or appends
 * it. Each path rebuilds or extends the array to match the list, recalculates and then notifies
 * observers.
 */
package com.zenbenia.ui.quote.kline.adapter;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.indicator.HisDataCalculate;

import java.util.ArrayList;
import java.util.List;

/**
 * K线图表数据类
 */

public class KLineDayAdapter extends KLineAdapter {
    /** 默认加载长度 */
    private final int mDefaultSize = 100;

    /**
     * Must stay the same length as mDataList and in the same order; every method that changes the
     * list resizes or refreshes this array too.
     */
    private KLineEntity[] mParamData = new KLineEntity[]{};
    /**
     * Number of bars requested per fetch; setSize changes it.
     */
    private int mSize = mDefaultSize;

    /**
     * 获取指定位置的K线数据
     * @param position 索引
     * @return KLineEntity
     */
    public KLineEntity getEntityItem(int position) {
        if (position >= 0 && position < mParamData.length) {
            return mParamData[position];
        }
        return null;
    }

    @Override
    public void setData() {
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();
        // Passes timestamp 0L, whereas addHeaderData passes the first loaded bar's timestamp.
        List<HisQuoteData> list = EsDataApi.getKLineData(EsKLineData.getInstance().getContract(),
                period.getKLineSlice(), period.getKLineType(), mSize, 0L);

        // A null or empty result keeps the current bars and sends no notification.
        if (list == null || list.size() == 0) {
            return;
        }

        // The array is sized to the new list and calculated before the list is swapped in, so both
        // end up the same length.
        mParamData = new KLineEntity[list.size()];
        calculateData(list, mParamData);
        clearData();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addHeaderData(){

        Contract contract = EsKLineData.getInstance().getContract();
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();

        long timeStamp = 0;

        if (mDataList.size() > 0) {
            // Timestamps are stored as strings. With no bars loaded the value stays 0, which is
            // the same request that setData makes.
            timeStamp = Long.parseLong(mDataList.get(0).getDateTimeStamp());
        }

        List<HisQuoteData> list = EsDataApi.getKLineData(contract,
                         period.getKLineSlice(), period.getKLineType(), mSize, timeStamp);

        if (list == null || list.size() == 0) {
            return;
        }

        List<HisQuoteData> allDateList = new ArrayList<>();
        allDateList.addAll(list);
        allDateList.addAll(mDataList);

        // The previous first bar gets the last fetched bar as its predecessor, but only if it has
        // none yet.
        if (mDataList.size() > 0) {
            HisQuoteData data = mDataList.get(0);
            if (data.getPreKlineEntity() == null) {
                data.setPreKlineEntity(list.get(list.size() - 1));
            }
        }

        KLineEntity[] allDataArray = new KLineEntity[allDateList.size()];
        try {
            // Old entries are copied to offset list.size() so that they stay aligned with their
            // bars. For example, 100 fetched bars plus 100 loaded bars give an array of 200, with
            // the old entries at 100..199 and the first 100 slots left null before calculateData
            // runs.
            System.arraycopy(mParamData, 0, allDataArray, list.size(), mParamData.length);
        } catch (IndexOutOfBoundsException e) {
            EsLog.e(this.getClass().getSimpleName(), "数组越界错误！", e);
        } catch (NullPointerException e) {
            EsLog.e(this.getClass().getSimpleName(), "数组空指针错误！", e);
        }

        calculateData(allDateList, allDataArray);

        // The list and the array are swapped together so that they keep matching lengths.
        mDataList = allDateList;
        mParamData = allDataArray;

        notifyDataSetChanged();
    }

    public void updateData(){
        Contract contract = EsKLineData.getInstance().getContract();
        KLinePeriod period = EsKLineData.getInstance().getCurrentPeriods();

        List<HisQuoteData> list = EsDataApi.getKLineData(contract,
                            period.getKLineSlice(), period.getKLineType(), 1, 0L);

        // Any result other than exactly one bar is ignored.
        if (list == null || list.size() != 1) {
            return;
        }

        HisQuoteData newData = list.get(0);

        HisQuoteData curData = getItem(getCount()-1);

        // A bar in the same period as the current last bar replaces it. Otherwise the new bar is
        // chained to the current last bar, appended, and the time count is refreshed.
        if (newData.equalDataWithPeriod(curData)) {
            replaceLastData(newData);
        } else {
            newData.setPreKlineEntity(curData);
            addLastData(newData);
            EsKLineData.getInstance().refreshTimeCount();
        }
    }

    /**
     * 替换数组中的最后一个数据
     * @param newData 新的数据
     */
    private void replaceLastData(HisQuoteData newData){
        // The replacement keeps the old last bar's predecessor, so the chain of bars stays intact.
        HisQuoteData preData = mDataList.get(getCount()-1);
        if (preData == null) {
            return;
        }

        newData.setPreKlineEntity(preData.getPreKlineEntity());
        mDataList.set(getCount() - 1, newData);
        // A fresh entity in the last slot drops that bar's old calculated values before the whole
        // array is recalculated.
        mParamData[getCount() - 1] = new KLineEntity();

        calculateData(mDataList, mParamData);
        notifyDataSetChanged();
    }

    /**
     * 添加一个新的数组数据
     * @param newData 新的数据
     */
    private void addLastData(HisQuoteData newData){
        mDataList.add(newData);

        // The array grows by one. Old entries keep their indexes, and the new last slot starts
        // null before calculation.
        KLineEntity[] kLineEntityList = new KLineEntity[getCount()];
        System.arraycopy(mParamData, 0, kLineEntityList, 0, mParamData.length);
        calculateData(mDataList, kLineEntityList);
        mParamData = kLineEntityList;

        notifyDataSetChanged();
    }

    @Override
    public void clearData(){
        if (getCount() > 0) {
            mDataList.clear();
        }
    }

    private void calculateData(List<HisQuoteData> hisList, KLineEntity[] paramBeanList){
        HisDataCalculate.calculateData(hisList, paramBeanList);
    }

    /**
     * 计算数据
     */
    public void calculateData(String calcType) {
        // Recalculates the current bars for the given calculation type, using the existing array.
        HisDataCalculate.calculateData(mDataList, mParamData, calcType);
    }

    /**
     * 设置加载历史数据的长度
     * @param size 长度
     */
    public void setSize(int size) {
        // No lower bound is applied here, unlike the density overload.
        mSize = size;
    }

    /**
     * 设置加载历史数据的密度
     * @param density 密度
     */
    public void setSize(double density) {
        // The result is never below the default of 100. For example, density 0.5 gives 200, and
        // density 2 gives 50, which is raised to 100.
        mSize = (int) (mDefaultSize / density);
        if (mSize < mDefaultSize) {
            mSize = mDefaultSize;
        }
    }
}
