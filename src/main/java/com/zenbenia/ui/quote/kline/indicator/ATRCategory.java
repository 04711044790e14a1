/*
 * Computes each bar's true range and the average of recent true ranges, and writes both to the ATR
 * list of each KLineEntity. True ranges build up in an array in one pass. At each bar the average
 * is re-summed from that array. The method returns 0 on success, -1 for a null argument, and -2
 * for a wrong parameter count or empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：ATR 平均波动程度 指标类
 */

public class ATRCategory implements ICategory {

    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {

        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }

        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 1 || iNumHisData == 0) {
            return -2;
        }

        // The averaging window comes from the single parameter, which must parse as an integer.
        int nPeriod = Integer.parseInt(IParams.get(0).getValue());
        double dATR2 = 0;
        double[] dTruRan = new double[iNumHisData];
        for (int i = 0; i < iNumHisData; i++) {
            // 当前bar的High,Low   前一bar的收盘价
            double dHigh = hisDataList.get(i).getHighPrice();
            double dLow = hisDataList.get(i).getLowPrice();

            // The first bar has no previous close, so its range is just high minus low.
            if (0 == i) {
                dTruRan[i] = dHigh - dLow;
            }else{
                double dPreClose = hisDataList.get(i - 1).getClosePrice();
                // Largest of the three spans; for example high 11, low 10 and previous close 12
                // give max(1, 1, 2) = 2.
                dTruRan[i] = Math.max(Math.max(dHigh - dLow, Math.abs(dHigh - dPreClose)), Math.abs(dLow - dPreClose));
            }

            // From bar nPeriod on, this averages the last nPeriod ranges. Before that it averages
            // all i+1 ranges so far, so bar 2 divides ranges 0..2 by 3.
            if (i>=nPeriod) {
                dATR2 = 0;
                for (int j=i;j>i-nPeriod;j--){
                    dATR2 += dTruRan[j];
                }
                dATR2 = dATR2 / nPeriod;
            }else{
                 dATR2=0;
                for (int j = i; j >= 0; j--) {
                    dATR2 += dTruRan[j];
                }
                dATR2 = dATR2 / (i + 1);
            }

            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            // Entities already marked valid keep their values. Only bars from nPeriod on are
            // marked valid, so earlier bars are rewritten on every call, with index 0 as the true
            // range and index 1 as the average.
            if(!kLineEntity.isATRValid()){
                ArrayList<Double> kLineInfo=kLineEntity.getATRIndex();
                kLineInfo.clear();
                kLineInfo.add(0,dTruRan[i]);
                kLineInfo.add(1,dATR2);
                if (i>=nPeriod){
                    kLineEntity.setATRValid(true);
                }
            }
        }

        return 0;
    }
}
