package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * CDP 逆势操作: CDP = (H' + L' + 2C') / 4 (前一根); 依次为
 * AH = MA(CDP + (H' - L'), N), AL = MA(CDP - (H' - L'), N), NH = MA(2CDP - L', N), NL = MA(2CDP - H', N)
 */
public class CDPCategory implements ICategory {
    /**
     * Fills AH, AL, NH, NL as indices 0-3 of each entity's CDP list.
     */
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        if (params.size() != 1 || dataSize == 0) {
            return -2;
        }
        // The period is floored at 1. A non-numeric value throws NumberFormatException.
        int n = Math.max(1, Integer.parseInt(params.get(0).getValue()));
        double[][] raw = new double[4][dataSize];
        for (int i = 0; i < dataSize; i++) {
            // Bar 0 has no previous bar, so it uses itself.
            HisQuoteData pre = data.get(i == 0 ? 0 : i - 1);
            double high = pre.getHighPrice();
            double low = pre.getLowPrice();
            double cdp = (high + low + 2 * pre.getClosePrice()) / 4;
            raw[0][i] = cdp + (high - low);
            raw[1][i] = cdp - (high - low);
            raw[2][i] = 2 * cdp - low;
            raw[3][i] = 2 * cdp - high;
        }
        double[] sums = new double[4];
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            ArrayList<Double> cdpIndex = new ArrayList<>(4);
            for (int k = 0; k < 4; k++) {
                sums[k] += raw[k][i];
                // Rolling window of n values. Before n bars it averages what exists; for example,
                // with n=3 at i=1 it is (raw0+raw1)/2.
                if (i >= n) {
                    sums[k] -= raw[k][i - n];
                }
                cdpIndex.add(sums[k] / Math.min(n, i + 1));
            }
            entity.setCDPIndex(cdpIndex);
            // At i = n the window is raw[1..n] and no longer holds bar 0's self-based value. The
            // flag is only ever set, so a reused entity keeps an earlier true.
            if (!entity.isCDPValid() && i >= n) {
                entity.setCDPValid(true);
            }
        }
        return 0;
    }
}
