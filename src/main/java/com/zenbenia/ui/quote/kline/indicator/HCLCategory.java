/*
 * Computes moving averages of the high, low and close over one period and stores them on each
 * bar's entity. Running sums add each bar and, once the window is full, subtract the bar that has
 * fallen out of it.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 最高价、最低价、收盘价各自的移动平均值
 */

public class HCLCategory implements ICategory {

    /**
     * Returns -1 on null input. Returns -2 unless exactly one parameter and at least one bar are
     * given.
     */
    @Override
    public int calIndicators(List<HisQuoteData> quoteDataList, KLineEntity[] mData, List<KLineParam> params) {
        int ret = 0;
        if(quoteDataList == null || mData == null || params == null){
            return -1;
        }
        int paramSize = params.size();
        int dataSize = quoteDataList.size();

        if(paramSize != 1 || dataSize == 0){
            return -2;
        }

        int p = Integer.parseInt(params.get(0).getValue());
        double sumH = 0.0;
        double sumL = 0.0;
        double sumC = 0.0;

        double avgH = 0.0;
        double avgL = 0.0;
        double avgC = 0.0;

        for(int i=0;i<dataSize;i++){
            double h = quoteDataList.get(i).getHighPrice();
            double l = quoteDataList.get(i).getLowPrice();
            double c = quoteDataList.get(i).getClosePrice();

            sumH += h;
            sumL += l;
            sumC += c;

            // With p = 3 at i = 3 the sums hold bars 0..3, and removing bar 0 leaves bars 1..3.
            // Earlier bars are averaged over the i + 1 bars seen so far.
            if(i >= p) {
                sumH -= quoteDataList.get(i - p).getHighPrice();
                avgH = sumH / p;

                sumL -= quoteDataList.get(i - p).getLowPrice();
                avgL = sumL / p;

                sumC -= quoteDataList.get(i - p).getClosePrice();
                avgC = sumC / p;
            } else {
                avgH = sumH / (i+1);
                avgL = sumL / (i+1);
                avgC = sumC / (i+1);
            }

            KLineEntity entity = mData[i];
            if(entity == null) {     //为空时新建一个 Entity
                entity = new KLineEntity();
                mData[i] = entity;
            }

            // Entities already marked valid keep their stored averages, while the running sums
            // still advance.
            if(entity.isHCLValid()) {
                continue;
            }
            // The entity's existing list is reused and refilled as high, low, close. The entity
            // becomes valid from index p onward.
            ArrayList<Double> hclArr = entity.getHCLIndex();
            hclArr.clear();
            hclArr.add(0, avgH);
            hclArr.add(1, avgL);
            hclArr.add(2, avgC);
            if(i >= p) {
                entity.setHCLValid(true);
            }
        }

        return ret;
    }
}
