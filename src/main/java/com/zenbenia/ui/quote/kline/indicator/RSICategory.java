package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * RSI 相对强弱: RSI = SMA(MAX(C-LC,0),N,1) / SMA(ABS(C-LC),N,1) * 100, 三个周期依次为键 0、1、2
 */
public class RSICategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        int paramSize = params.size();
        if (paramSize != 3 || dataSize == 0) {
            return -2;
        }
        int[] periods = new int[paramSize];
        // Smoothed gain and smoothed absolute change per period, both starting at 0.
        double[] up = new double[paramSize];
        double[] all = new double[paramSize];
        int max = 0;
        for (int j = 0; j < paramSize; j++) {
            periods[j] = Integer.parseInt(params.get(j).getValue());
            max = Math.max(max, periods[j]);
        }
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            // Bar 0 has no previous close, so its change is 0.
            double change = i == 0 ? 0 : data.get(i).getClosePrice() - data.get(i - 1).getClosePrice();
            SparseArray<Double> rsi = new SparseArray<>();
            for (int j = 0; j < paramSize; j++) {
                int p = periods[j];
                if (p <= 0) {
                    continue;
                }
                // For example, with p=6: up = (gain + 5*up') / 6. The same update is applied to
                // the absolute change.
                up[j] = (Math.max(change, 0) + (p - 1) * up[j]) / p;
                all[j] = (Math.abs(change) + (p - 1) * all[j]) / p;
                // Returns 0 while all changes are zero, which avoids dividing by zero on flat
                // prices.
                rsi.put(j, all[j] == 0 ? 0 : up[j] / all[j] * 100);
            }
            entity.setRSI(rsi);
            // Uses i >= max rather than max - 1 because bar 0 contributes no change.
            if (!entity.isRSIValid() && i >= max) {
                entity.setRSIValid(true);
            }
        }
        return 0;
    }
}
