/*
 * Computes one waterfall line per parameter, each the mean of an n-bar exponential average, a
 * 2n-bar simple average and a 4n-bar simple average of the close. Three arrays indexed by
 * parameter position carry state across bars: the last EMA and the running sums for the 2n and 4n
 * windows. Each bar gets a new SparseArray keyed by parameter position, filled for a parameter
 * only once it has 4n bars. Returns -1 on null input, -2 when there are no parameters or no bars,
 * and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

public class PUBUCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramSize = param.size();
        int dataSize = data.size();
        if (paramSize == 0 || dataSize == 0) {
            return -2;
        }

        double[] shortTerm = new double[paramSize];
        double[] mediumTerm = new double[paramSize];
        double[] longTerm = new double[paramSize];
        int maxN = 0;
        for (int i = 0; i < dataSize; ++i) {
            HisQuoteData hisQuoteData = data.get(i);

            KLineEntity kLineEntity = result[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }

            SparseArray<Double> pubu = new SparseArray<>();
            kLineEntity.setPUBUIndex(pubu);

            double closePrice = hisQuoteData.getClosePrice();
            for (int j = 0; j < paramSize; ++j) {
                int n = Integer.parseInt(param.get(j).getValue());
                maxN = Math.max(maxN, n);

                double prevEma = shortTerm[j];
                // A zero period is skipped, so no value is ever stored at its key.
                if (n == 0) {
                    continue;
                }

                if (i == 0) {
                    prevEma = closePrice;
                }

                // For n = 3 this is (prev*2 + close*2)/4; on bar 0 prev is the close itself, so
                // the result is the close.
                double ema = shortTerm[j] = (prevEma * (n - 1) + closePrice * 2) / (n + 1);
                double shortMa = mediumTerm[j] + closePrice;
                // Drops the close that left the 2n window, so the stored sum covers at most 2n
                // bars.
                if (i >= n * 2) {
                    shortMa -= data.get(i - 2 * n).getClosePrice();
                }
                mediumTerm[j] = shortMa;
                if (i >= 2 * n) {
                    shortMa = shortMa / (2 * n);
                } else {
                    shortMa = shortMa / (i + 1f);
                }

                double longMa = longTerm[j] + closePrice;
                if (i >= n * 4) {
                    longMa -= data.get(i - 4 * n).getClosePrice();
                }
                longTerm[j] = longMa;
                if (i >= 4 * n) {
                    longMa = longMa / (4 * n);
                }

                // With n = 3, values appear from bar 12 on, when both windows are full.
                if (i >= 4 * n) {
                    pubu.put(j, (ema + shortMa + longMa) / 3);
                }
            }

            // After bar 0's inner loop maxN covers every parameter, so from then on the bar counts
            // as valid once i reaches four times the largest period.
            if (!kLineEntity.isPUBUValid() && i >= 4 * maxN) {
                kLineEntity.setPUBUValid(true);
            }
        }
        return 0;
    }

}
