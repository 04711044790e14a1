/*
 * Builds a midline per bar as the mean of 3-, 6-, 12- and 24-bar close averages, and bands M
 * standard deviations around it. The deviation uses up to N recent midline values. getAverage
 * supplies the close averages. STD reads the midline array filled earlier in the same loop, so it
 * only sees entries up to i. Bars 0..22 are skipped entirely, so their entities are neither
 * created nor written.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：BBIBOLL 多空布林线 指标类
 */

public class BBIBOLLCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }
        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 2||iNumHisData == 0) {
            return -2;
        }
        // N is the deviation window and M is the band multiplier, and both must parse as integers.
        int N = Integer.parseInt(IParams.get(0).getValue());
        int M = Integer.parseInt(IParams.get(1).getValue());

        double[] closePrice = new double[iNumHisData];
        // Starting at 23 gives bar i at least 24 closes (0..23) for the longest average.
        for (int i = 23; i < iNumHisData; i++) {
            closePrice[i] = (getAverage(hisDataList, i, 3) +
                    getAverage(hisDataList, i, 6) +
                    getAverage(hisDataList, i, 12) +
                    getAverage(hisDataList, i, 24)) / 4;

            double mid = closePrice[i];
            double up =closePrice[i] + M * STD(closePrice, N, i);
            double bttom = closePrice[i] - M * STD(closePrice, N, i);

            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            ArrayList<Double> bbiboll = kLineEntity.getBBIBOLLIndex();
            bbiboll.clear();
            bbiboll.add(0, mid);
            bbiboll.add(1, up);
            bbiboll.add(2, bttom);

            // At i = N + 23, STD first uses a full window of N midline values.
            if(i >= N + 23 ){
                kLineEntity.setBBIBOLLValid(true);;
            }
        }
        return 0;
    }


    /**
     * Averages closes from i backwards over n bars, cut to i+1 when fewer exist; for example i = 1
     * with n = 3 averages bars 0 and 1.
     */
    private double getAverage(List<HisQuoteData> hisDataList, int i, int n) {
        double _average = 0;
        n = Math.min(i + 1, n);
        for (int j = i; j > i - n; j--) {
            _average += hisDataList.get(j).getClosePrice();
        }
        _average = _average / n;
        return _average;
    }

    /**
     * Sample standard deviation (divided by m - 1) of up to day midline values ending at i. m
     * counts entries above index 23, so for i = 25 and day = 20, m = 2 and it uses entries 25 and
     * 24.
     */
    private double STD(double[] closePrice, int day, int i) {  //求标准差函数 STD（N）
        double std = 0, avg = 0;
        int m = Math.min(i - 23, day);  //注意考虑i的取值不足N
        // One or no value gives 0, which is the case at i = 23 and i = 24.
        if (m <= 1) {  //不足2个数据时，标准差=0
            return std;
        }
        double sum = 0;
        for (int j = i; j > i - m; j--)
            sum += closePrice[j];
        avg = sum / (double) m;
        for (int j = i; j > i - m; j--) {
            std += Math.pow(closePrice[j] - avg, 2);
        }
        std = Math.sqrt(std / (m - 1));
        return std;
    }
}
