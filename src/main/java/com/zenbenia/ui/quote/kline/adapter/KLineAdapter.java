/*
 * Holds the chart's bar records in a list, gives index access to them and tells registered
 * DataSetObservers when the list changes. setData fetches minute data for the contract held by the
 * EsKLineData singleton, with a length taken from its date count. It replaces the list, then
 * notifies observers. Subclasses in this package reuse the list directly and follow the same
 * replace-then-notify order.
 */
package com.zenbenia.ui.quote.kline.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.data.quote.EsKLineData;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 *  图表Adapter基类
 *  实现了公共的数据存储，通知刷新等操作
 */

public class KLineAdapter {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Package-private so that subclasses can fill it directly; KLineDayAdapter also reassigns it
     * to a new list.
     */
    List<HisQuoteData> mDataList = new ArrayList<>();

    public int getCount() {
        return mDataList.size();
    }

    public HisQuoteData getItem(int position) {
        // Out-of-range indexes return null instead of throwing, including -1 from getCount()-1 on
        // an empty list.
        if (position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position);
    }

    public void setData(){
        int length = EsKLineData.getInstance().getDateCount();
        List<HisQuoteData> data = EsDataApi.getMinData(EsKLineData.getInstance().getContract(), length, true);
        // Clearing before addAll replaces the old records instead of appending to them.
        clearData();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 检查列表中的数据有效性
     * 列表开头的无效数据以行情列表最后一条数据复制填充，时间取原数据的时间，成交量置零
     * @param hisList 历史数据列表
     * @param quoteList 行情数据列表
     */
    private void checkData(List<HisQuoteData> hisList, List<HisQuoteData> quoteList){
        // quoteList must be non-empty, because get(size - 1) throws on an empty list; its last
        // record is the template for every filled slot.
        HisQuoteData quoteData = quoteList.get(quoteList.size() - 1);
        for (int i = 0, size = hisList.size(); i < size; i++) {
            if (!hisList.get(i).isValidity()){
                HisQuoteData tmpData = quoteData.clone();
                String str = hisList.get(i).getDateTimeStamp();
                // The stored timestamp string must parse as a decimal integer, or BigInteger
                // throws NumberFormatException.
                tmpData.setDateTimeStamp(new BigInteger(str));
                tmpData.setVolume(BigInteger.ZERO);
                hisList.set(i, tmpData);
            } else {
                // Only the leading run of invalid records is filled; invalid records after the
                // first valid one are left unchanged.
                break;
            }
        }
    }

    public void clearData(){
        if (getCount() > 0) {
            mDataList.clear();
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        // A non-empty list hides the progress message and fires onChanged; an empty list fires
        // onInvalidated instead.
        if (getCount() > 0){
            EsKLineData.getInstance().hideProgressMessage();
            mDataSetObservable.notifyChanged();
        } else {
            mDataSetObservable.notifyInvalidated();
        }
    }
}
