/*
 * Computes three series from the highs and lows of consecutive bars: DDI, then ADDI smoothed from
 * DDI, then AD averaged from ADDI. The helpers must run in that order, each reading the array the
 * previous one filled. Series values start at index N, and lower indices stay 0. Entities for bars
 * below N get empty lists. The method returns 0 on success, -1 for a null argument, -2 for a
 * parameter count other than four or empty history, and -3 when there are no more than N bars.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：DDI方向标准离差指数 指标类
 */

public class DDICategory implements ICategory {

    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }

        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 4 || iNumHisData == 0) {
            return -2;
        }


        //DDI参数
        int N = Integer.parseInt(IParams.get(0).getValue());
        //ADDI参数
        int M1 = Integer.parseInt(IParams.get(1).getValue());
        int M2 = Integer.parseInt(IParams.get(2).getValue());
        //AD参数
        int M3 = Integer.parseInt(IParams.get(3).getValue());
        double[] dDDI = new double[iNumHisData];
        double[] dADDI = new double[iNumHisData];
        double[] dAD = new double[iNumHisData];

        // ADDI is seeded from dDDI[N], so at least N + 1 bars are needed.
        if (iNumHisData <= N) {
            return -3;
        }

        // 计算 DDI
        calculateDDI(hisDataList,iNumHisData, dDDI,N);

        // 计算 ADDI
        calculateADDI(dDDI, dADDI, iNumHisData, N, M1,M2);

        //计算 AD
        calculateAD(dADDI, dAD, iNumHisData, N, M1, M3);

        //把值设到entitys
        setDDIDataIntoEntity(entitys, iNumHisData,dDDI, dADDI,dAD,N);

        return 0;
    }

    /**
     * The caller passes M3 as M2, making AD a rolling average of ADDI over M3 bars starting at N.
     * With N = 10 and M2 = 5, bar 12 averages ADDI 10..12 over 3, and from bar 14 on the last 5
     * are averaged.
     */
    private void calculateAD(double[] dADDI, double[] dAD, int iNumHisData, int N,int M1,int M2) {

        double dADTemp=0;
        for (int i = N; i < iNumHisData; i++) {
            dADTemp += dADDI[i];
            // Once the window is full the oldest value is subtracted after output, keeping the
            // window at M2 values.
            if (i >= N+M2-1) {
                dAD[i] = dADTemp / M2;
                dADTemp -= dADDI[i - M2 + 1];
            } else {
                dAD[i] = dADTemp / (i - N + 1);
            }
        }
    }

    /**
     *  ADDI（I）=（M2 * DDI（I）+（M1 - M2）* ADDI（I-1））/ M1
     */
    private void calculateADDI(double[] dDDI, double[] dADDI, int iNumHisData, int N,int M1,int M2) {
        // Seeding with dDDI[N] makes the first ADDI equal DDI at N, since ((M1 - M2) * d + M2 * d)
        // / M1 = d.
        double dTempADDI;
        dTempADDI=dDDI[N];
        for (int i = N; i < iNumHisData; i++) {
            // Weighted smoothing; for example M1 = 7 and M2 = 1 give (6 * previous + DDI) / 7.
            dTempADDI = ((M1 - M2) * dTempADDI + (dDDI[i] * M2)) / M1;
            dADDI[i] = dTempADDI;
        }
    }


    /**
     * From bar 1 on, compares high + low with the previous bar's. The larger absolute change of
     * high or low goes to the up bucket on a rise, or to the down bucket on a fall. Rolling N-bar
     * sums then give DDI = (up - down) / (up + down), which stays in -1..1.
     */
    private void calculateDDI(List<HisQuoteData> hisDataList,int iNumHisData,double[] dDDI,int N ){
        double[] ddi_p = new double[iNumHisData];
        double[] ddi_m = new double[iNumHisData];
        double[] addi_p = new double[iNumHisData];
        double[] addi_m = new double[iNumHisData];
        double sum_p = 0, sum_m = 0;
        for (int i = 1; i < iNumHisData; i++) {
            double cur_high = hisDataList.get(i).getHighPrice();  ///当日最高价
            double cur_low = hisDataList.get(i).getLowPrice();  // 当日最低价
            double pre_high = hisDataList.get(i - 1).getHighPrice();//昨日最高价
            double pre_low = hisDataList.get(i - 1).getLowPrice(); // 昨日最低价

            double a = Math.abs(cur_high - pre_high);   //当日最高价与昨日最高价之差的绝对值
            double b = Math.abs(cur_low - pre_low); //当日最低价与昨日最低价之差的绝对值

            double mm = Math.max(a, b);  //求最大值
            double cur_price = cur_high + cur_low;   //当日最高价+   当日最低价
            double pre_price = pre_high + pre_low;   //昨日最高价+   昨日最低价

            // Equal sums put 0 in both buckets; for example 10.5 + 9.5 against a previous 20 adds
            // nothing.
            if (cur_price <= pre_price) {    //当日最高价+   当日最低价 和 昨日最高价+   昨日最低价做比较
                ddi_p[i] = 0;
            } else {
                ddi_p[i] = mm;
            }
            if (cur_price >= pre_price) {
                ddi_m[i] = 0;
            } else {
                ddi_m[i] = mm;
            }

            sum_p += ddi_p[i];
            sum_m += ddi_m[i];

            // At i = N the sums hold entries 1..N, which is exactly N bars, and the oldest is
            // removed after use.
            if (i >= N) {   //N= DDI参数
                double sum_pm = sum_p + sum_m;
                // A window with no movement has both sums at 0, so the divisor becomes 1 and DDI
                // becomes 0.
                if (sum_pm == 0) {
                    sum_pm = 1;
                }
                addi_p[i] = sum_p / sum_pm;
                addi_m[i] = sum_m / sum_pm;

                //做差 （A-B）
                dDDI[i] = addi_p[i] - addi_m[i];

                sum_p -= ddi_p[i - N + 1];
                sum_m -= ddi_m[i - N + 1];
            }
        }
    }

    /**
     * Each call gives every entity a new list, filled with DDI, ADDI and AD only from bar N, when
     * those arrays hold computed values.
     */
    private void setDDIDataIntoEntity(KLineEntity[] entitys, int iNumHisData,double[] dDDI, double[] dADDI, double[] dAD,int N) {
        for (int i = 0; i < iNumHisData; i++) {
            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }
            ArrayList<Double> ddi = new ArrayList();
            kLineEntity.setDDIIndex(ddi);

            if (i >= N) {  //N=DDI参数
                ddi.add(dDDI[i]);
                ddi.add(dADDI[i]);
                ddi.add(dAD[i]);

                if (!kLineEntity.isDDIValid()) {
                    kLineEntity.setDDIValid(true);
                }
            }
        }
    }
}
