/*
 * Computes TRIX, the one-bar percent change of a triple exponential average of the close, and its
 * m-bar simple average. Each bar advances three chained EMAs with period n, then a rolling sum
 * over preList gives the average. All state updates happen before the valid check, so bars skipped
 * as already valid still feed the running values for later bars. Returns -1 on null input, -2
 * unless there are two parameters and at least one bar, and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class TRIXCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramSize = param.size();
        int dataSize = data.size();
        final int PARAM_SIZE = 2;
        if (paramSize != PARAM_SIZE || dataSize == 0) {
            return -2;
        }

        // 参数
        int n = Integer.parseInt(param.get(0).getValue());
        int m = Integer.parseInt(param.get(1).getValue());

        // 变量
        KLineEntity kLineEntity;
        ArrayList<Double> list = null;

        // 缓存
        double closePrice;
        double ema1 = 0;
        double ema2 = 0;
        double ema3 = 0;
        double preEma3 = 0;
        double preMa = 0;
        double trix;
        // Keeps every TRIX value so the one leaving the m-bar window can be subtracted.
        double[] preList= new double[dataSize];

        for (int i=0; i<dataSize; ++i) {
            // 收盘价为参数计算
            closePrice = data.get(i).getClosePrice();

            // 第一次指数平滑移动平均线
            if (ema1 == 0) {
                // A zero EMA counts as not yet started, so the incoming value is taken over as is.
                ema1 = closePrice;
            } else {
                // With n = 12 this is (2*close + 11*ema1)/13.
                ema1 = (2 * closePrice + (n - 1) * ema1) / (n + 1);
            }

            // 第二次指数平滑移动平均线
            if (ema2 == 0) {
                ema2 = ema1;
            } else {
                ema2 = (2 * ema1 + (n - 1) * ema2) / (n + 1);
            }

            // 第三次指数平滑移动平均线
            if (ema3 == 0) {
                ema3 = ema2;
            } else {
                // preEma3 still holds the last ema3 here, because it is updated only after the
                // change is taken.
                ema3 = (2 * ema2 + (n - 1) * preEma3) / (n + 1);
            }

            // 1日TRIX值
            if (preEma3 == 0) {
                trix = 0.0;
            } else {
                // Example: ema3 rising from 100 to 101 gives a TRIX of 1.
                trix = (ema3 - preEma3) / preEma3 * 100;
            }

            preEma3 = ema3;

            // M日的简单平均移动值
            double sum = 0.0f;

            // 当m = 1时,maTRIX = 1日TRIX值
            preList[i] = trix;
            preMa += trix;
            if (i < m) {
                sum = preMa / (i + 1);
            } else {
                // Past m bars, the value that left the window is subtracted, so preMa holds only
                // the last m values.
                preMa -= preList[i - m];
                sum = preMa / m;
            }

            // 缓存入结构体
            kLineEntity = result[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }

            // Valid bars keep their stored values; the running state has already been advanced
            // above.
            if (kLineEntity.isTRIXValid()) {
                continue;
            }

            // Stored order is TRIX, then its average.
            list = new ArrayList<>();
            list.add(trix);
            list.add(sum);
            kLineEntity.setTRIXIndex(list);
            kLineEntity.setTRIXValid(true);
        }
        return 0;
    }
}
