/*
 * Computes directional movement values for each bar and stores them on the matching chart entity.
 * calIndicators parses the two periods and runs a fixed pipeline in which each step reads arrays
 * filled by the step before: directional indicators first, then ADX from their spread, then ADXR
 * from ADX, then the copy into entities. Warm-up positions stay zero in the arrays.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class DMICategory implements ICategory {

    @Override
    public int calIndicators(List<HisQuoteData> quoteDataList, KLineEntity[] mData, List<KLineParam> params) {
        int ret = 0;
        if (quoteDataList == null || mData == null || params == null) {
            return -1;
        }
        int paramSize = params.size();
        int dataSize = quoteDataList.size();
        if (paramSize != 2 || dataSize == 0) {
            return -2;
        }
        double PDI[] = new double[dataSize];
        double MDI[] = new double[dataSize];
        double ADX[] = new double[dataSize];
        double ADXR[] = new double[dataSize];

        int n = Integer.parseInt(params.get( 0).getValue());  //DMI的长度
        int m = Integer.parseInt(params.get(1).getValue());  //ADX的平均长度

        // With n = 14 and m = 6, DI values start at index 14, ADX at 19 and ADXR at 25.
        calculateDI(quoteDataList, dataSize, PDI, MDI, n);
        calculateADX(dataSize, PDI, MDI, ADX, n, m);
        calculateADXR(dataSize, ADX, ADXR, n, m);
        setDMIDataIntoEntity(mData, dataSize, PDI, MDI, ADX, ADXR, n, m);

        return ret;
    }

    private void setDMIDataIntoEntity(KLineEntity[] mData, int dataSize, double PDI[], double MDI[], double ADX[], double ADXR[], int n, int m) {

        //有效数据索引;
        int validIndex = n + 2 * m - 1;

        // Bars before n + 2m - 1 get an empty list and keep their valid flag as it was; the flag
        // is only ever set here, never cleared.
        for (int i = 0; i < dataSize; i++) {
            KLineEntity entity = mData[i];
            if(entity == null) {      //为空时新建一个 Entity
                entity = new KLineEntity();
                mData[i] = entity;
            }
            // A new list replaces the old one on every run, and entries are ordered PDI, MDI, ADX,
            // ADXR.
            ArrayList<Double> DMIArr = new ArrayList<>();
            entity.setDMIIndex(DMIArr);
            if(i < validIndex){
                continue;
            }

            DMIArr.add(PDI[i]);
            DMIArr.add(MDI[i]);
            DMIArr.add(ADX[i]);
            DMIArr.add(ADXR[i]);

            if(!entity.isDMIValid()) {
                entity.setDMIValid(true);
            }
        }
    }

    /**
     * 计算PDI：PDI=PDM(n)/TR(n)*100
     * 计算MDI：MDI=MDM(n)/TR(n)*100
     */
    private void calculateDI(List<HisQuoteData> quoteDataList, int dataSize, double[] PDI, double[] MDI, int n) {
        // Index 0 has no previous bar, so its moves and range stay 0.
        double[] PDM = new double[dataSize];//上升动向值
        double[] MDM = new double[dataSize];//下降动向值
        double[] TR = new double[dataSize]; //波动幅度值
        double N1PDM = 0;
        double N1MDM = 0;
        double N1TR = 0;
        for (int i = 1; i < dataSize; i++) {
            double high = quoteDataList.get(i).getHighPrice();
            double low = quoteDataList.get(i).getLowPrice();
            double high_ago = quoteDataList.get(i - 1).getHighPrice();
            double low_ago = quoteDataList.get(i - 1).getLowPrice();
            if (high < high_ago && low > low_ago) {
                MDM[i] = 0;
                PDM[i] = 0;
            } else {
                PDM[i] = high - high_ago;
                if (PDM[i] < 0) {
                    PDM[i] = 0;
                }
                MDM[i] = low_ago - low;
                if (MDM[i] < 0) {
                    MDM[i] = 0;
                }
                // Only the larger move survives and a tie cancels both. High 10 to 12 gives PDM 2
                // and low 8 to 7 gives MDM 1, leaving PDM 2 and MDM 0.
                if (PDM[i] > MDM[i]) {
                    MDM[i] = 0;
                } else if (PDM[i] == MDM[i]) {
                    MDM[i] = 0;
                    PDM[i] = 0;
                } else {
                    PDM[i] = 0;
                }
            }
            TR[i] = Math.max(Math.abs(high - low), Math.max(Math.abs(high - quoteDataList.get(i - 1).getClosePrice()), Math.abs(low - quoteDataList.get(i - 1).getClosePrice())));

            N1PDM = N1PDM + PDM[i];
            N1MDM = N1MDM + MDM[i];
            N1TR = N1TR + TR[i];
            // The sums start at bar 1, so at i = n they hold bars 1..n. Removing bar i - n + 1
            // after use keeps the window at n bars for the next step.
            if (i >= n) {
                double divTR = N1TR == 0 ? 1 : N1TR;
                PDI[i] = N1PDM / divTR * 100;
                MDI[i] = N1MDM / divTR * 100;

                N1PDM = N1PDM - PDM[i - n + 1];
                N1MDM = N1MDM - MDM[i - n + 1];
                N1TR = N1TR - TR[i - n + 1];
            }
        }
    }

    /**
     * ADX=MA(ABS(（MDI-PDI）/（MDI+PDI）*100),m)
     * 计算ADX : ADX = m日的DX移动平均数
     */
    private void calculateADX(int dataSize, double PDI[], double MDI[], double ADX[], int n, int m) {
        //有效数据索引;
        int validIndex = n + m - 1;
        double[] DX = new double[dataSize];
        double N1ADX = 0;
        // DX starts at n, the first index with DI values. With n = 14 and m = 6, DX[14..19] is
        // averaged into ADX[19], and then DX[14] drops out of the sum.
        for (int i = n; i < dataSize; i++) {
            // A zero denominator means both DI values are 0, so dividing by 1 yields DX 0.
            DX[i] = Math.abs(PDI[i] - MDI[i]) / (PDI[i] + MDI[i] == 0 ? 1 : (PDI[i] + MDI[i])) * 100;
            N1ADX = N1ADX + DX[i];
            if (i >= validIndex) {
                ADX[i] = N1ADX / m;

                N1ADX = N1ADX - DX[i - m + 1];
            }
        }

    }

    /**
     * 计算ADXR：ADXR=(ADX+ADX前m日)/2
     */
    private void calculateADXR(int dataSize, double ADX[], double ADXR[], int n, int m) {
        int validIndex = n + m * 2 - 1;    //有效数据索引;
        // Skipping up to n + 2m - 1 makes sure ADX[i - m] is never earlier than the first ADX at n
        // + m - 1.
        for (int i = n + m - 1; i < dataSize; i++) {
            if (i < validIndex) {
                continue;
            }
            ADXR[i] = (ADX[i] + ADX[i - m]) / 2;
        }
    }
}
