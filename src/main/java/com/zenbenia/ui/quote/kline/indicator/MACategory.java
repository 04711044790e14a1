package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * MA: 收盘价的 N 日简单移动平均, 每个非 0 参数一条, 以参数序号为键
 */
public class MACategory implements ICategory {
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
        double[] sums = new double[paramSize];
        int max = 0;
        for (int j = 0; j < paramSize; j++) {
            // A non-numeric value throws NumberFormatException. The longest period decides
            // validity.
            periods[j] = Integer.parseInt(params.get(j).getValue());
            max = Math.max(max, periods[j]);
        }
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = result[i];
            if (entity == null) {
                entity = new KLineEntity();
                result[i] = entity;
            }
            SparseArray<Double> maArr = new SparseArray<>();
            double closePrice = data.get(i).getClosePrice();
            for (int j = 0; j < paramSize; j++) {
                int p = periods[j];
                // Skipped periods leave no key, so the remaining keys keep their parameter index.
                if (p <= 0) {
                    continue;
                }
                sums[j] += closePrice;
                // Drops the close that left the window; for example, with p=5 at i=5 it removes
                // bar 0.
                if (i >= p) {
                    sums[j] -= data.get(i - p).getClosePrice();
                }
                // 不足 p 根时取已有各根的均值
                maArr.put(j, sums[j] / Math.min(p, i + 1));
            }
            entity.setMAIndex(maArr);
            // Valid only once the longest period has a full window.
            if (!entity.isMAValid() && i >= max - 1) {
                entity.setMAValid(true);
            }
        }
        return 0;
    }
}
