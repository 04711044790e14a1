package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * DMA 平行线差: DIF = MA(C, SHORT) - MA(C, LONG), AMA = MA(DIF, M); 依次为 DIF、AMA
 */
public class DMACategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        if (params.size() != 3 || dataSize == 0) {
            return -2;
        }
        // Each period is floored at 1. Parameter order is SHORT, LONG, M.
        int shortP = Math.max(1, Integer.parseInt(params.get(0).getValue()));
        int longP = Math.max(1, Integer.parseInt(params.get(1).getValue()));
        int m = Math.max(1, Integer.parseInt(params.get(2).getValue()));
        double shortSum = 0;
        double longSum = 0;
        double difSum = 0;
        double[] dif = new double[dataSize];
        for (int i = 0; i < dataSize; i++) {
            double close = data.get(i).getClosePrice();
            shortSum += close;
            longSum += close;
            if (i >= shortP) {
                shortSum -= data.get(i - shortP).getClosePrice();
            }
            if (i >= longP) {
                longSum -= data.get(i - longP).getClosePrice();
            }
            // Both averages use partial windows before they fill; for example, with shortP=10 at
            // i=3 the short average is over 4 closes.
            dif[i] = shortSum / Math.min(shortP, i + 1) - longSum / Math.min(longP, i + 1);
            difSum += dif[i];
            if (i >= m) {
                difSum -= dif[i - m];
            }
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            ArrayList<Double> dma = new ArrayList<>(2);
            dma.add(dif[i]);
            dma.add(difSum / Math.min(m, i + 1));
            entity.setDMAIndex(dma);
            // Valid once the long average has a full window, even if the AMA window is still
            // partial.
            if (!entity.isDMAValid() && i >= longP - 1) {
                entity.setDMAValid(true);
            }
        }
        return 0;
    }
}
