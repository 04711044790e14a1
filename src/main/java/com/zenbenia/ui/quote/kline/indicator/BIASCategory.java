/*
 * For three periods, computes how far each close lies from its moving average, as a percentage of
 * that average, and stores the three values per bar. Closes are copied into an array. ma is run
 * once per period, and a final pass fills entities that are not yet valid. The method returns 0 on
 * success, -1 for a null argument, and -2 for a parameter count other than three or empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：BIAS 乖离率 指标类
 */

public class BIASCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }
        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 3||iNumHisData == 0) {
            return -2;
        }
        double[] dHisClose = new double[iNumHisData];
        for (int i = 0; i < iNumHisData; i++) {
            dHisClose[i] = hisDataList.get(i).getClosePrice();
        }
        // All three periods must parse as integers.
        int nPer1 = Integer.parseInt(IParams.get(0).getValue());
        int nPer2 = Integer.parseInt(IParams.get(1).getValue());
        int nPer3 = Integer.parseInt(IParams.get(2).getValue());
        double[] dMA1 = ma(dHisClose, nPer1);
        double[] dMA2 = ma(dHisClose, nPer2);
        double[] dMA3 = ma(dHisClose, nPer3);

        for (int i = 0; i < iNumHisData; i++) {
            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }

            // Valid entities are skipped, and each written entity is marked valid immediately, so
            // repeated calls do not overwrite earlier bars.
            if(!kLineEntity.isBIASValid()){
                // Each value is (close - average) / average * 100; for example a close of 10.5
                // over an average of 10 gives 5.
                ArrayList<Double> bias=new ArrayList();

                // 乖离率（BIAS）=（收盘价-MA(收盘价,参数值)）/ MA(收盘价,参数值)*100
                bias.add(0,(dHisClose[i] - dMA1[i])/dMA1[i] * 100);
                bias.add(1,(dHisClose[i] - dMA2[i])/dMA2[i] * 100);
                bias.add(2,(dHisClose[i] - dMA3[i])/dMA3[i] * 100);

                kLineEntity.setBIASIndex(bias);
                kLineEntity.setBIASValid(true);
            }
        }
        return 0;
    }

    /**
     * Running-sum moving average: from i >= n it drops the close n bars back, and before that it
     * averages all i+1 closes; n = 2 over 4, 6, 8 gives 4, 5, 7.
     */
    private double[] ma(double[] dHisClose, int n) {
        int size = dHisClose.length;
        double ma[] = new double[size];
        double dSum = 0.0;
        for (int i = 0; i < size; ++i) {
            dSum += dHisClose[i];

            if (i >= n) {
                dSum -= dHisClose[i - n];// 减去 i-n 天前值, 实际就是n日K累加
            }

            // With n = 0 the running sum cancels to 0 each bar, and this check routes it to the
            // else branch, which gives 0.
            if (n > 0 && i >= n) {
                ma[i] = dSum / n;
            } else {
                ma[i] = dSum / (i + 1.0f);// 前n日K的均值
            }
        }
        return ma;
    }
}
