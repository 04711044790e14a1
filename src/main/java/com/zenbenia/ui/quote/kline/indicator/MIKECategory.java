package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * MIKE 麦克指标: TYP = (H + L + C) / 3, HH/LL 为 N 日最高/最低;
 * 键 0-5 依次为 弱阻力 TYP+(TYP-LL), 中阻力 TYP+(HH-LL), 强阻力 2HH-LL,
 * 弱支撑 TYP-(HH-TYP), 中支撑 TYP-(HH-LL), 强支撑 2LL-HH
 */
public class MIKECategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params) {
        if (data == null || result == null || params == null) {
            return -1;
        }
        int dataSize = data.size();
        if (params.size() != 1 || dataSize == 0) {
            return -2;
        }
        // n is not floored. For n <= 1 the window is just the current bar and every bar is valid.
        int n = Integer.parseInt(params.get(0).getValue());
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            HisQuoteData quote = data.get(i);
            double hh = quote.getHighPrice();
            double ll = quote.getLowPrice();
            // Bar i seeds HH and LL; the loop adds the previous n-1 bars. For example, with n=3 at
            // i=4 it covers bars 2-4.
            for (int k = Math.max(0, i - n + 1); k < i; k++) {
                hh = Math.max(hh, data.get(k).getHighPrice());
                ll = Math.min(ll, data.get(k).getLowPrice());
            }
            double typ = (quote.getHighPrice() + quote.getLowPrice() + quote.getClosePrice()) / 3;
            SparseArray<Double> mike = new SparseArray<>();
            // Keys 0-2 are the resistances and 3-5 the supports, in the order of the class
            // comment.
            mike.put(0, typ + (typ - ll));
            mike.put(1, typ + (hh - ll));
            mike.put(2, 2 * hh - ll);
            mike.put(3, typ - (hh - typ));
            mike.put(4, typ - (hh - ll));
            mike.put(5, 2 * ll - hh);
            entity.setMIKEIndex(mike);
            // Valid once a full n-bar window exists.
            if (!entity.isMIKEValid() && i >= n - 1) {
                entity.setMIKEValid(true);
            }
        }
        return 0;
    }
}
