/*
 * Computes a recursively defined exponential average of closing prices for each configured period.
 * It stores one value per period on each bar's entity, keyed by the parameter's position in the
 * list.
 */
package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * EMA: 指数移动平均
 * N日EMA=(2*Pn+（N-1)*EMA')/(N+1)
 * Pn为当天的收盘价, EMA'为前一天的N-1日EMA;
 */
public class EMA2Category implements ICategory {

    /**
     * Returns -1 on null input and -2 when there are no parameters or no bars. A period of 0
     * leaves no entry under that key.
     */
    @Override
    public int calIndicators(List<HisQuoteData> quoteDataList, KLineEntity[] mData, List<KLineParam> params) {
        int ret = 0;
        if (quoteDataList == null || mData == null || params == null) {
            return -1;
        }
        int dataSize = quoteDataList.size();
        int paramSize = params.size();
        if (paramSize == 0 || dataSize == 0) {
            return -2;
        }
        int max = 0;
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = mData[i];
            if(entity == null) {     //为空时新建一个 Entity
                entity = new KLineEntity();
                mData[i] = entity;
            }
            SparseArray<Double> maArr = new SparseArray<>();
            entity.setEMA2Index(maArr);

            double closePrice = quoteDataList.get(i).getClosePrice();

            for (int j = 0; j < paramSize; j++) {
                int p = Integer.parseInt(params.get(j).getValue());

                // max reaches the largest period while the first bar is processed, and the valid
                // flag turns on once i reaches it.
                max = Math.max(max, p);
                if (p == 0) {
                    continue;
                }

                double ema2 = closePrice;

                // Until p bars exist, the raw close is stored instead.
                if (i + 1 >= p) {
                    ema2 = getEMA2(p, i, quoteDataList);
                }

                maArr.put(j, ema2);
            }

            if (!entity.isEMA2Valid() && i >= max) {  //数据是否有效
                entity.setEMA2Valid(true);
            }
        }

        return ret;
    }

    private double getEMA2(int p, int index, List<HisQuoteData> dataSource) {

        double closePrice = dataSource.get(index).getClosePrice();

        // Each level steps back one bar and lowers the period by one, so index must be at least p
        // - 1. For p = 3 the result is (2*C[i] + 2*EMA(2, i-1)) / 4, where EMA(2, i-1) = (2*C[i-1]
        // + C[i-2]) / 3.
        if (p == 1) {
            return closePrice;
        }

        return (2*closePrice + (p-1)*getEMA2(p-1, index-1, dataSource))/(p + 1);
    }
}
