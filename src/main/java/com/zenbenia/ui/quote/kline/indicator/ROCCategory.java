/*
 * Computes rate of change, the percent change in close against n bars back, and its average over
 * the last k values. Bars before n keep 0 for both values and are not marked valid, so a later
 * call rewrites them; bars that are already valid are left untouched. Parameters are n, then k.
 * Returns -1 on null input, -2 unless there are two parameters and at least one bar, and 0
 * otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class ROCCategory implements ICategory {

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

        int n = Integer.parseInt(param.get(0).getValue());
        int k = Integer.parseInt(param.get(1).getValue());

        double[] roc = new double[dataSize];

        for (int i = 0; i < dataSize; ++i) {
            double mra = 0.0f;

            if (i >= n) {
                double pn = data.get(i).getClosePrice();
                double pik = data.get(i - n).getClosePrice();
                // With a close of 110 now and 100 n bars back, ROC is (110 - 100) / 100 * 100 =
                // 10.
                roc[i] = (pn - pik) / pik * 100;

                if (i >= k) {
                    // Sums the k most recent values, from i down to i - k + 1; zeros from bars
                    // before n count toward this average.
                    for (int index = i; index > i - k; --index) {
                        mra += roc[index];
                    }
                    mra = mra / k;
                } else {
                    // Fewer than k values exist so far, so it averages all of them.
                    for (int index = i; index >= 0; --index) {
                        mra += roc[index];
                    }
                    mra = mra / (i + 1);
                }
            }

            KLineEntity kLineEntity = result[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] = kLineEntity;
            }


            if (!kLineEntity.isROCValid()) {
                ArrayList<Double> rocIndex = kLineEntity.getROCIndex();
                rocIndex.clear();
                // Stored order is ROC first, average second.
                rocIndex.add(0, roc[i]);
                rocIndex.add(1, mra);
                if (i >= n) {
                    kLineEntity.setROCValid(true);
                }

            }
        }



        return 0;
    }
}
