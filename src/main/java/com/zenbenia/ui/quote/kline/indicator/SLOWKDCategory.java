/*
 * Computes slow stochastic lines. A raw stochastic over n bars is smoothed with m, then smoothed
 * again with r to give slow K, and slow K is smoothed with l to give D. calculateSlowK fills k,
 * calculateSlowD reads k from index n-1 to fill d, and setDataToEntity copies both into the
 * result, so the calls must run in that order. Returns -1 on null input, -2 unless there are four
 * parameters and at least one bar, -3 when m, r or l is zero or there are fewer than n bars, and 0
 * otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SLOWKDCategory implements ICategory {

    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramSize = param.size();
        int dataSize = data.size();
        final int PARAM_SIZE = 4;
        if (paramSize != PARAM_SIZE || dataSize == 0) {
            return -2;
        }

        int n = Integer.parseInt(param.get(0).getValue());
        int m = Integer.parseInt(param.get(1).getValue());
        int r = Integer.parseInt(param.get(2).getValue());
        int l = Integer.parseInt(param.get(3).getValue());

        // Each of these periods is a divisor in the smoothing below.
        if (m == 0 || r == 0 || l == 0 || dataSize < n) {
            return -3;
        }

        double[] k = new double[dataSize];
        double[] d = new double[dataSize];

        // K线
        calculateSlowK(data, dataSize, n, m, r, k);

        // D线
        calculateSlowD(dataSize, n, l, k, d);

        // 数据复制到实体类
        setDataToEntity(dataSize, n + l - 2, result, k, d);
        return 0;
    }

    private void calculateSlowK(List<HisQuoteData> data, int dataSize, int n, int m, int r, double[] k) {
        // Hold the lows and highs of the last n bars; once the window is past n, the oldest entry
        // is dropped each bar.
        List<Double> lowPList = new ArrayList<>();
        List<Double> highPList = new ArrayList<>();
        double preK = 0.0d;
        double preD;

        for (int i = 0; i < dataSize; ++i) {
            double highPrice = data.get(i).getHighPrice();
            double lowPrice = data.get(i).getLowPrice();
            double closePrice = data.get(i).getClosePrice();

            lowPList.add(lowPrice);
            highPList.add(highPrice);

            if (i > n - 1) {
                lowPList.subList(0, 1).clear();
                highPList.subList(0, 1).clear();
            }

            double llv = Collections.min(lowPList);
            double hhv = Collections.max(highPList);
            double rsv = 0.0d;
            // A flat window, where the highest high equals the lowest low, leaves RSV at 0 instead
            // of dividing by zero.
            if (hhv != llv) {
                // E.g. low 8, high 12 and close 11 give 100 * 3 / 4 = 75.
                rsv = 100 * ((closePrice - llv) / (hhv - llv));
            }

            if (i == 0) {
                preK = 50;
            }
            // Starting at 50 with m = 3 and RSV 75: (75 + 50*2)/3 = 58.33.
            preK = (rsv + preK * (m - 1)) / m;

            if (i == 0) {
                preD = 50;
            } else {
                // The second smoothing starts from the previous stored slow K, or from 50 on bar
                // 0.
                preD = k[i - 1];
            }
            preD = (preK + preD * (r - 1)) / r;

            k[i] = preD;
        }
    }

    private void calculateSlowD(int dataSize, int n, int l, double[] k, double[] d) {
        // D starts from the slow K at bar n-1; earlier entries of d stay 0 and are not copied out.
        double preD = k[n - 1];
        for (int i = n - 1; i < dataSize; ++i) {
            preD = (k[i] + preD * (l - 1)) / l;
            d[i] = preD;
        }
    }

    /**
     * Each entry gets a fresh list: bars before index stay empty, and later ones hold K then D.
     * With n = 9 and l = 3, index is 10. A valid flag, once set, is not cleared here.
     */
    private void setDataToEntity(int dataSize, int index, KLineEntity[] result, double[] k, double[] d) {
        KLineEntity kLineEntity;
        ArrayList<Double> slowKDList;
        for (int i = 0; i < dataSize; ++i) {
            kLineEntity = result[i];

            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                result[i] =  kLineEntity;
            }
            slowKDList = new ArrayList<>();
            kLineEntity.setSLOWKDIndex(slowKDList);
            if (i >= index) {
                slowKDList.add(k[i]);
                slowKDList.add(d[i]);
                if (!kLineEntity.isSLOWKDValid()) {
                    kLineEntity.setSLOWKDValid(true);
                }
            }
        }
    }

}
