package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * WR 威廉指标: WR = (HHV(H, N) - C) / (HHV(H, N) - LLV(L, N)) * 100
 */
public class WRCategory implements ICategory {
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
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            double hh = data.get(i).getHighPrice();
            double ll = data.get(i).getLowPrice();
            // Bar i seeds the high and low; the loop adds the previous n-1 bars.
            for (int k = Math.max(0, i - n + 1); k < i; k++) {
                hh = Math.max(hh, data.get(k).getHighPrice());
                ll = Math.min(ll, data.get(k).getLowPrice());
            }
            double range = hh - ll;
            // Gives 0 when the close is at the highest high and 100 at the lowest low. A zero
            // range gives 0.
            entity.setWRIndex(range == 0 ? 0 : (hh - data.get(i).getClosePrice()) / range * 100);
            // Valid once a full n-bar window exists. The flag is never cleared.
            if (!entity.isWRValid() && i >= n - 1) {
                entity.setWRValid(true);
            }
        }
        return 0;
    }
}
