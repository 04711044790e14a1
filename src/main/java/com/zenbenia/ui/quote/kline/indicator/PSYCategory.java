/*
 * Computes the psychological line, the percentage of rising closes among the last n bars, and its
 * m-bar moving average for each bar. Each bar recounts its own window, then ma smooths the whole
 * series. Every result entry is rewritten with both values, and its valid flag is set from whether
 * the bar index has reached m, so the flag can be cleared as well as set. Returns -1 on null
 * input, -2 unless there are two parameters and at least one bar, and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class PSYCategory implements ICategory {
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
        double[] psyKd = new double[dataSize];

        int n = Integer.parseInt(param.get(0).getValue());
        int m = Integer.parseInt(param.get(1).getValue());

        for (int i = 0; i < dataSize; ++i) {
            int up = 0;

            // Compares each bar with the one before it and stops at bar 1, since bar 0 has no
            // predecessor.
            for (int index = i; index > i - n && index > 0; --index) {
                if (data.get(index).getClosePrice() > data.get(index - 1).getClosePrice()) {
                    ++up;
                }
            }
            // The count is divided by the full n even when fewer comparisons were possible; with n
            // = 12 and 6 rises this gives 6/12*100 = 50.
            psyKd[i] = up / (double) n * 100;
        }

        double[] psyKdMa = ma(psyKd, m);
        for (int i = 0; i < dataSize; ++i) {
            KLineEntity kLineEntity = result[i];

            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }

            // Reuses the entity's list after clearing it; order is PSY, then its average.
            ArrayList<Double> psyIndex = kLineEntity.getPSYIndex();
            psyIndex.clear();
            psyIndex.add(psyKd[i]);
            psyIndex.add(psyKdMa[i]);

            kLineEntity.setPSYValid(i >= m);
            kLineEntity.setPSYIndex(psyIndex);
        }
        return 0;
    }

    /**
     * Rolling average over the last n values; below n values it divides by the count seen so far.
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
