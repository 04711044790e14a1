package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * SMA: 扩展移动平均 SMA(C, N, 1) = (C + (N - 1) * SMA') / N, 首根取收盘价;
 * 每个非 0 参数一条, 以参数序号为键
 */
public class SMACategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        int paramSize = params.size();
        if (paramSize == 0 || dataSize == 0) {
            return -2;
        }
        int[] periods = new int[paramSize];
        // Holds each parameter's previous SMA from bar to bar.
        double[] last = new double[paramSize];
        int max = 0;
        for (int j = 0; j < paramSize; j++) {
            // A non-numeric value throws NumberFormatException. The largest period sets validity.
            periods[j] = Integer.parseInt(params.get(j).getValue());
            max = Math.max(max, periods[j]);
        }
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            SparseArray<Double> smaArr = new SparseArray<>();
            double closePrice = data.get(i).getClosePrice();
            for (int j = 0; j < paramSize; j++) {
                int p = periods[j];
                // Non-positive periods produce no entry. The key stays the parameter index.
                if (p <= 0) {
                    continue;
                }
                // For example, with p=3: (C + 2*SMA') / 3. Bar 0 is seeded with its close.
                last[j] = i == 0 ? closePrice : (closePrice + (p - 1) * last[j]) / p;
                smaArr.put(j, last[j]);
            }
            entity.setSMAIndex(smaArr);
            if (!entity.isSMAValid() && i >= max - 1) {
                entity.setSMAValid(true);
            }
        }
        return 0;
    }
}
