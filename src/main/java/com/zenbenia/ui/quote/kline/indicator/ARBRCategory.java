/*
 * Computes two ratios for each bar from its high, low and open and the previous bar's close, and
 * stores them in a new list on each KLineEntity. One pass keeps four running sums over a window of
 * nPer bars. Each bar adds its terms to the sums, and once the window is full the oldest entry is
 * subtracted after output. The method returns 0 on success, -1 for a null argument, and -2 for a
 * parameter count other than one or for empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：AR、BR指标类
 */

public class ARBRCategory implements ICategory {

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
        // The only parameter is the window length, and a non-integer value makes Integer.parseInt
        // throw NumberFormatException.
        int nPer = Integer.parseInt(IParams.get(0).getValue());
        double[] dAREntrys = new double[iNumHisData];
        double[] dBREntrys = new double[iNumHisData];
        double[] dBRUpEntrys = new double[iNumHisData];
        double[] dBRDwEntrys = new double[iNumHisData];
        double dAR = 0.0, dBR = 0.0, dBRup = 0.0, dBRdw = 0.0;
        for (int i = 0; i < iNumHisData; i++) {
            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            // Every entity gets a new empty list, so bars before the window fills carry an empty
            // list instead of values from an earlier call.
            ArrayList<Double> ARBRIndex = new ArrayList();
            kLineEntity.setARBRIndex(ARBRIndex);
            // Bar 0 has no previous close, so its entries stay 0 and it adds nothing to the sums.
            if (i < 1) {
                continue;
            }
            HisQuoteData hQD = hisDataList.get(i);
            HisQuoteData lastHQD = hisDataList.get(i - 1);
            double dHighPrice = hQD.getHighPrice();
            double dLowPrice = hQD.getLowPrice();
            double dOpenPrice = hQD.getOpenPrice();
            double dLastClose = lastHQD.getClosePrice();

            dAREntrys[i] = dHighPrice - dOpenPrice;  //AR等于N日内的最高价减开盘价之和除以N日内开盘价与最低价之差的和
            dBREntrys[i] = dOpenPrice - dLowPrice;
            // Clamped at 0: a high of 10.5 after a close of 10.8 gives 0, not -0.3.
            dBRUpEntrys[i] = Math.max(dHighPrice - dLastClose, 0);
            dBRDwEntrys[i] = Math.max(dLastClose - dLowPrice, 0);

            dAR += dAREntrys[i];
            dBR += dBREntrys[i];
            dBRup += dBRUpEntrys[i];
            dBRdw += dBRDwEntrys[i];

            // The first output is at i == nPer, when the sums hold entries 1..nPer, which is
            // exactly nPer bars; with nPer = 3, output starts at bar 3.
            if (i >= nPer) {
                // A zero denominator is replaced by 1 to avoid dividing by zero; for example dBR =
                // 0 with dAR = 0.4 gives 40.
                double dValueAR = (dBR == 0 ? 1 : dBR);
                double dValueBR = (dBRdw == 0 ? 1 : dBRdw);
                double dValueAR2 = ((dBRup / dValueBR) * 100);

                // Index 0 holds sum(high - open) / sum(open - low) * 100, and index 1 holds sum of
                // upward gaps / sum of downward gaps * 100.
                ARBRIndex.add(dAR / dValueAR * 100);
                ARBRIndex.add(dValueAR2);

                // Removing the oldest entry after output keeps the next bar's window at nPer
                // entries.
                dAR -= dAREntrys[i - nPer + 1];
                dBR -= dBREntrys[i - nPer + 1];
                dBRup -= dBRUpEntrys[i - nPer + 1];
                dBRdw -= dBRDwEntrys[i - nPer + 1];
            }
            if (!kLineEntity.isARBRValid()&&i >= nPer) {
                kLineEntity.setARBRValid(true);
            }
        }

        return 0;
    }
}
