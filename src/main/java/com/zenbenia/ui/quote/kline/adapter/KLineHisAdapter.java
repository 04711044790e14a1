/*
 * Fills the shared bar list with minute data. The no-argument setData fetches the current
 * contract's minute data with length 1; the other overload fetches a given contract code's minute
 * data for a given day. Both then notify observers.
 */
package com.zenbenia.ui.quote.kline.adapter;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.data.quote.EsKLineData;

import java.util.List;

/**
 *  图表Adapter实现类
 */

public class KLineHisAdapter extends KLineAdapter {

    @Override
    public void setData() {
        List<HisQuoteData> data = EsDataApi.getMinData(EsKLineData.getInstance().getContract(), 1, true);
        clearData();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(String contractCode, long day){
        List<HisQuoteData> list = EsDataApi.getHisMinData(contractCode, day, true);
        // A null or empty result keeps the existing bars and sends no notification, whereas the
        // no-argument setData clears the list whatever it receives.
        if (list == null || list.size() == 0) {
            return;
        }
        clearData();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}
