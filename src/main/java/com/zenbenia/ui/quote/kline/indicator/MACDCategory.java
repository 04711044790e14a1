/*
 * Computes MACD for each bar from closing prices in one pass: two exponential averages of the
 * close, their difference, a signal line smoothing that difference, and twice the gap between
 * difference and signal. The running averages carry from bar to bar, so bars must be in time
 * order. Each result entry up to the data size is created if absent and given a fresh list.
 * Returns -1 on a null argument, -2 unless there are exactly three parameters and at least one
 * bar, and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class MACDCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramsSize = param.size();
        int dataSize = data.size();
        final int PARAM_SIZE = 3;

        if (paramsSize != PARAM_SIZE || dataSize == 0) {
            return -2;
        }

        // Parameters are the short, long and signal periods, in that order.
        int sp = Integer.parseInt(param.get(0).getValue());
        int lp = Integer.parseInt(param.get(1).getValue());
        int mp = Integer.parseInt(param.get(2).getValue());

        double shortEma = 0.0f;
        double longEma = 0.0f;
        double diffEma = 0.0f;

        for (int i = 0; i < dataSize; ++i) {
            double closePrice = data.get(i).getClosePrice();
            KLineEntity kLineEntity = result[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }

            // Seeding with the first close makes the smoothing below return that close unchanged,
            // e.g. (c*11 + c*2)/13 = c for a period of 12.
            if (i == 0) {
                shortEma = closePrice;
                longEma = shortEma;
            }

            // The new close gets weight 2/(p+1): with sp = 12 it counts 2/13 and the old average
            // 11/13.
            shortEma = (shortEma * (sp - 1) + closePrice * 2) / (sp + 1);
            longEma = (longEma * (lp - 1) + closePrice * 2) / (lp + 1);
            double diff = shortEma - longEma;

            if (i == 0) {
                diffEma = diff;
            }

            diffEma = (diffEma * (mp - 1) + diff * 2) / (mp + 1);
            double macd = (diff - diffEma) * 2;

            // Stored order is difference, signal, histogram.
            ArrayList<Double> macdIndex = new ArrayList<>();
            macdIndex.add(diff);
            macdIndex.add(diffEma);
            macdIndex.add(macd);
            kLineEntity.setMACDIndex(macdIndex);
            kLineEntity.setMACDValid(true);
        }
        return 0;
    }
}
