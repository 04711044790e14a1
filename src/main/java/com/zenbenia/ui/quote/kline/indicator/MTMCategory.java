/*
 * Computes momentum, the change in close over n bars, and its m-bar moving average for each bar.
 * Closes are copied to an array and momentum is filled from bar n onward; earlier slots stay 0,
 * and ma averages the whole series, so those zeros enter the first averages. Only bars from n on
 * that are not yet valid get written, and the rest are left as they were. Returns -1 on null
 * input, -2 unless there are exactly two parameters and at least one bar, and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class MTMCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramSize = param.size();
        int dataSize = data.size();
        final int PARAM_SIZE = 2;
        if (paramSize != PARAM_SIZE || dataSize == 0) {
            return -2;
        }

        double[] closePrice = new double[dataSize];
        for (int i = 0; i < dataSize; ++i) {
            closePrice[i] = data.get(i).getClosePrice();
        }

        int n = Integer.parseInt(param.get(0).getValue());
        int m = Integer.parseInt(param.get(1).getValue());

        double[] mtm = new double[dataSize];
        // With n = 2 and closes 10, 11, 13, momentum at bar 2 is 13 - 10 = 3.
        for (int i = n; i < dataSize; ++i) {
            mtm[i] = closePrice[i] - closePrice[i - n];
        }
        double[] mtmMa = ma(mtm, m);

        for (int i = 0; i < dataSize; ++i) {
            KLineEntity kLineEntity = result[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }

            if (i >= n && !kLineEntity.isMTMValid()) {
                // Reuses the entity's own list after clearing it; order is momentum, then average.
                ArrayList<Double> mtmIndex = kLineEntity.getMTMIndex();
                mtmIndex.clear();
                mtmIndex.add(mtm[i]);
                mtmIndex.add(mtmMa[i]);
                kLineEntity.setMTMValid(true);
                kLineEntity.setMTMIndex(mtmIndex);
            }
        }
        return 0;
    }

    /**
     * Keeps a rolling sum over the last n values; until n values exist it divides by the count
     * seen, e.g. n = 3 over 1, 2, 3, 4 gives 1, 1.5, 2, 3.
     */
    private double[] ma(double[] closePrice, int n) {
        int len = closePrice.length;
        double[] ma = new double[len];

        double sum = 0.0;
        for (int i = 0; i < len; ++i) {
            sum += closePrice[i];
            if (i >= n) {
                sum -= closePrice[i - n];
            }

            if (n <= 0 || i < n) {
                ma[i] = sum / (i + 1f);
            } else {
                ma[i] = sum / n;
            }
        }
        return ma;
    }
}
