package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * OBV 能量潮: 收盘价涨则累加成交量, 跌则累减, 平则不变 (无参数)
 */
public class OBVCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        // params is not used and may be null.
        if (data == null || result == null) {
            return -1;
        }
        int dataSize = data.size();
        if (dataSize == 0) {
            return -2;
        }
        double obv = 0;
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            // Bar 0 has no previous close, so OBV starts at 0.
            if (i > 0) {
                HisQuoteData quote = data.get(i);
                // A null volume adds nothing.
                double volume = quote.getVolume() == null ? 0 : quote.getVolume().doubleValue();
                double change = quote.getClosePrice() - data.get(i - 1).getClosePrice();
                // For example, a close up from 10 to 11 on volume 500 adds 500. An unchanged close
                // leaves OBV as it is.
                if (change > 0) {
                    obv += volume;
                } else if (change < 0) {
                    obv -= volume;
                }
            }
            entity.setOBVIndex(obv);
            // Every bar is valid, since OBV needs no warm-up.
            entity.setOBVValid(true);
        }
        return 0;
    }
}
