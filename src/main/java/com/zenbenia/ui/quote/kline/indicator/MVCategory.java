package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * MV 均量: 成交量的 N 日与 M 日简单移动平均, 依次为 MV(N)、MV(M)
 */
public class MVCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        int paramSize = params.size();
        // Needs exactly two periods, stored as indices 0 and 1. MVDraw reads these two.
        if (paramSize != 2 || dataSize == 0) {
            return -2;
        }
        int[] periods = new int[paramSize];
        double[] sums = new double[paramSize];
        int max = 0;
        for (int j = 0; j < paramSize; j++) {
            // Each period is floored at 1. A non-numeric value throws NumberFormatException.
            periods[j] = Math.max(1, Integer.parseInt(params.get(j).getValue()));
            max = Math.max(max, periods[j]);
        }
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            ArrayList<Double> mv = new ArrayList<>(paramSize);
            for (int j = 0; j < paramSize; j++) {
                int p = periods[j];
                // A null volume counts as 0 both when added and when removed, so the rolling sum
                // stays consistent.
                sums[j] += volume(data.get(i));
                if (i >= p) {
                    sums[j] -= volume(data.get(i - p));
                }
                // Partial windows average what exists; for example, with p=5 at i=1 it is
                // (v0+v1)/2.
                mv.add(sums[j] / Math.min(p, i + 1));
            }
            entity.setMVIndex(mv);
            if (!entity.isMVValid() && i >= max - 1) {
                entity.setMVValid(true);
            }
        }
        return 0;
    }

    private static double volume(HisQuoteData quote) {
        return quote.getVolume() == null ? 0 : quote.getVolume().doubleValue();
    }
}
