package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * DKX 多空线: MID = (3C + L + O + H) / 6, DKX 为最近 20 根 MID 按 20..1 加权的均值,
 * MADKX = MA(DKX, N); 依次为 DKX、MADKX
 */
public class DKXCategory implements ICategory {
    private static final int WEIGHT_COUNT = 20;

    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        if (params.size() != 1 || dataSize == 0) {
            return -2;
        }
        // The MADKX period is floored at 1. A non-numeric value throws NumberFormatException.
        int n = Math.max(1, Integer.parseInt(params.get(0).getValue()));
        double[] mid = new double[dataSize];
        double[] dkx = new double[dataSize];
        double sum = 0;
        for (int i = 0; i < dataSize; i++) {
            HisQuoteData quote = data.get(i);
            mid[i] = (3 * quote.getClosePrice() + quote.getLowPrice() + quote.getOpenPrice() + quote.getHighPrice()) / 6;
            double weighted = 0;
            double weights = 0;
            // Weights run 20..1 from the newest bar back. With fewer bars only the existing
            // weights count; for example at i=1, (20*mid1 + 19*mid0) / 39.
            for (int k = 0; k < WEIGHT_COUNT && i - k >= 0; k++) {
                weighted += (WEIGHT_COUNT - k) * mid[i - k];
                weights += WEIGHT_COUNT - k;
            }
            dkx[i] = weighted / weights;
            sum += dkx[i];
            // Rolling sum of the last n DKX values. MADKX averages over min(n, i+1).
            if (i >= n) {
                sum -= dkx[i - n];
            }
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            ArrayList<Double> dkxIndex = new ArrayList<>(2);
            dkxIndex.add(dkx[i]);
            dkxIndex.add(sum / Math.min(n, i + 1));
            entity.setDKXIndex(dkxIndex);
            // Valid once all 20 weights are filled, independent of n.
            if (!entity.isDKXValid() && i >= WEIGHT_COUNT - 1) {
                entity.setDKXValid(true);
            }
        }
        return 0;
    }
}
