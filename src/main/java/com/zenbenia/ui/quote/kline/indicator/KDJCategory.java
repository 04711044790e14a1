/*
 * Computes K, D and J for each bar and stores them on the bar's entity. K smooths where the close
 * sits inside the last m bars' range, D smooths K, and J = 3K - 2D.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KDJCategory implements ICategory {

    /**
     * Returns -1 on null input and -2 for a wrong parameter count or no bars. Returns -3 when a
     * smoothing period is zero.
     */
    @Override
    public int calIndicators(List<HisQuoteData> quoteDataList, KLineEntity[] mData, List<KLineParam> params) {
        int ret = 0;
        if (quoteDataList == null || mData == null || params == null) {
            return -1;
        }
        int paramSize = params.size();
        int dataSize = quoteDataList.size();
        if (paramSize != 3 || dataSize == 0) {
            return -2;
        }
        int m = Integer.parseInt(params.get(0).getValue()); //m日用于计算RSV的最高价和最低价
        int iPeriod1 = Integer.parseInt(params.get(1).getValue()); //求K值的长度
        int iPeriod2 = Integer.parseInt(params.get(2).getValue()); //求D值的长度

        if (iPeriod1 == 0 || iPeriod2 == 0) {
            return -3;
        }

        double K = 0;
        double D = 0;

        ArrayList<Double> priceListHigh = new ArrayList<Double>();
        ArrayList<Double> priceListLow = new ArrayList<Double>();

        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = mData[i];
            if(entity == null) {      //为空时新建一个 Entity
                entity = new KLineEntity();
                mData[i] = entity;
            }
            double h = quoteDataList.get(i).getHighPrice();
            double l = quoteDataList.get(i).getLowPrice();
            double c = quoteDataList.get(i).getClosePrice();

            priceListLow.add(l);
            priceListHigh.add(h);
            // Dropping the oldest entry once i exceeds m - 1 keeps at most m bars in each list.
            if (i > m - 1) {
                priceListLow.subList(0, 1).clear();
                priceListHigh.subList(0, 1).clear();
            }
            // A flat window, where high equals low, gives RSV 0 instead of dividing by zero.
            double low = Collections.min(priceListLow);
            double high = Collections.max(priceListHigh);
            // 当日RSV
            double rsv = (high != low) ? (c - low) / (high - low) * 100 : 0;
            // Both smoothings start from 100 on the first bar. With both periods 3 and RSV 40, K =
            // (40 + 200)/3 = 80, D = (200 + 80)/3 ≈ 93.33, and J = 240 - 186.67 = 53.33.
            K = (rsv + ((i == 0) ? 100 : K) * (iPeriod1 - 1)) / iPeriod1;
            D = (((i == 0) ? 100 : D) * (iPeriod2 - 1) + K) / iPeriod2;
            double J = 3 * K - 2 * D;

            ArrayList<Double> arr = new ArrayList<>();
            arr.add(K);
            arr.add(D);
            arr.add(J);

            entity.setKDJIndex(arr);

            // The index list is replaced on every run, and an already valid entity only skips the
            // flag step. The flag turns on from index m - 1.
            if(entity.isKDJValid()) {
                continue;
            }
            if(i >= m - 1){
                entity.setKDJValid(true);
            }
        }
        return ret;
    }
}
