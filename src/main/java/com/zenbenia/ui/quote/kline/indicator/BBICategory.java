/*
 * Computes one BBI value per bar as the mean of four moving averages of the close, one for each of
 * exactly four period parameters. Closes are first copied into an array. ma then builds one
 * average series per parameter, and a final pass averages the four series at each bar into
 * entities not yet valid. The method returns 0 on success, -1 for a null argument, and -2 for a
 * wrong parameter count or empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * description ：BBI 多空指数 指标类
 */

public class BBICategory implements ICategory {

    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }
        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 4||iNumHisData == 0) {
            return -2;
        }
        double[] dHisClose = new double[iNumHisData];
        for (int i = 0; i < iNumHisData; i++) {
            dHisClose[i] = hisDataList.get(i).getClosePrice();
        }
        // One row per parameter, each replaced by the array that ma returns.
        double[][] BBIEntrys = new double[iNumParams][iNumHisData];
        int j = 0;
        for (KLineParam para : IParams) {
            int nPer = Integer.parseInt(para.getValue());
            BBIEntrys[j] = ma(dHisClose, nPer);
            j++;
        }

        for (int i = 0; i < iNumHisData; i++) {
            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            // Every entity written here is marked valid at once, including early bars, so later
            // calls leave it unchanged.
            if(!kLineEntity.isBBIValid()){
                double dBBI = 0;
                for (j = 0; j < BBIEntrys.length; j++) {
                    dBBI += BBIEntrys[j][i];
                }
                double value = dBBI / BBIEntrys.length;
                kLineEntity.setBBIIndex(value);
                kLineEntity.setBBIValid(true);
            }
        }
        return 0;
    }

    /**
     * Running-sum moving average that adds each close and, from i >= n, subtracts the close n bars
     * back. Before that it averages all i+1 closes, so n = 3 over closes 1, 2, 3, 4 gives 1, 1.5,
     * 2, 3.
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

            // With n = 0 the subtraction cancels each close, and the check sends the bar to the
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
