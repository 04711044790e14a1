/*
 * Computes a CR line per bar and optional averages of it. Over the last nPer bars it sums how far
 * each high rose above, and each low fell below, the previous bar's typical price (H+L+C)/3. The
 * CR value is the first sum over the second times 100. Any further parameters are periods for
 * CRMA, which averages CR values already filled. mFirstCR is set on each call before CRMA reads
 * it. Results go into a SparseArray, with key 0 for CR and keys 1 and up for the nonzero averages.
 */
package com.zenbenia.ui.quote.kline.indicator;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * description ：CR 带状能量线 指标类
 */

public class CRCategory implements ICategory {
    /**
     * Index of the first bar with a CR value (nPer - 1); CRMA never reads before it.
     */
    private int mFirstCR;
    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }

        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        // The first parameter is the CR window and is required, and any further parameters are
        // averaging periods.
        if (iNumParams == 0 || iNumHisData == 0) {
            return -2;
        }

        int nPer = Integer.parseInt(IParams.get(0).getValue());
        // Windows shorter than 2 are rejected with -2.
        if (nPer < 2) {
            return -2;
        }
        mFirstCR = nPer - 1;

        //记录CR线CRMA线数据
        double[] CRIndex = new double[iNumHisData];
        double[] CRMAIndex;

        double SD1 = 0; //SD1表示N日内的（当日的最高价减去昨日典型价格的n的和）
        double SD2 = 0; //SD2表示N日内的（昨日典型价格减去当日最低价格的n的和）
        double dDT = 0; //dDT = 昨日(H+L+C) ÷3  H为最高价，L为最低价，C为收盘价
        double dHigh = 0;
        double dLow = 0;

        for (int i = 0; i < iNumHisData; i++) {
            // A new zero-filled array is made for each bar, so bars before nPer - 1 carry no
            // averages.
            CRMAIndex = new double[iNumParams - 1];
            if (i >= nPer - 1) {
                SD1 = 0;
                SD2 = 0;
                // Covers bars i down to i - nPer + 1 and skips bar 0, which has no previous bar,
                // so the first window at i = nPer - 1 sums only nPer - 1 bars.
                for (int j = i; j > i - nPer; j--) {
                    if (j == 0) {
                        continue;
                    }
                    dDT = (hisDataList.get(j - 1).getHighPrice()
                            + hisDataList.get(j - 1).getLowPrice()
                            + hisDataList.get(j - 1).getClosePrice())
                            / 3;
                    dHigh = hisDataList.get(j).getHighPrice();
                    dLow = hisDataList.get(j).getLowPrice();
                    if (dHigh > dDT) {
                        SD1 = SD1 + (dHigh - dDT);
                    }
                    if (dLow < dDT) {
                        SD2 = SD2 + (dDT - dLow);
                    }
                }
                // If no low is under the previous typical price, SD2 is 0 and the previous CR is kept.
                CRIndex[i] = SD2 == 0 ? CRIndex[i - 1] : (SD1 / SD2) * 100;

                // Each extra parameter is parsed again for every bar and gives the averaging
                // period for key num.
                for (int num = 1; num < IParams.size(); num++) {
                    CRMAIndex[num - 1] = CRMA(CRIndex, Integer.parseInt(IParams.get(num).getValue()), i);
                }
            }

            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            SparseArray<Double> CR = kLineEntity.getCRIndex();
            CR.clear();
            CR.put(0, CRIndex[i]);
            for (int k = 0; k < CRMAIndex.length; k++) {
                // Zero averages are left out, so their key is absent instead of holding 0.
                if (CRMAIndex[k] != 0) {
                    CR.put(k + 1, CRMAIndex[k]);
                }
            }
            // Validity starts one bar after the first CR value.
            if (i >= nPer) {
                kLineEntity.setCRValid(true);
            }
        }
        return 0;
    }

    /**
     * Averages up to n CR values, starting nAvgDays bars before cur and moving back, but never
     * below mFirstCR. For example nPer 26, n 10 and cur 40 give nAvgDays 5, so it averages bars 35
     * down to 26.
     */
    private double CRMA(double[] CRIndex, int n, int cur) {
        double dSum = 0;
        int nDays = 0;
        // 从 (n/2.5+1) 日前开始向前取n日的平均
        int nAvgDays = (int) (n / 2.5 + 1);
        for (int i = cur - nAvgDays; i >= mFirstCR; i--) {
            if (nDays >= n) {
                break;
            }
            dSum += CRIndex[i];
            nDays++;
        }
        // The start lies below mFirstCR, so nothing was summed, and 0 tells the caller to omit the
        // key.
        if (nDays == 0) {
            return 0;
        }
        return dSum / nDays;
    }

}
