/*
 * Computes Bollinger-style bands per bar: a moving average of the close, with bands nK sample
 * standard deviations above and below it. One pass keeps a running sum for the average, and a loop
 * over the window recomputes the deviation at each bar. Values go to each entity's list in the
 * order top, middle, bottom. The method returns 0 on success, -1 for a null argument, and -2 for a
 * wrong parameter count or empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.ArrayList;
import java.util.List;

public class BOLLCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null || IParams == null) {
            return -1;
        }

        int iNumParams = IParams.size();
        int iNumHisData = hisDataList.size();
        if (iNumParams != 2||iNumHisData == 0 ) {
            return -2;
        }

        // nPer must be an integer, while the band multiplier nK may be fractional.
        int nPer = Integer.parseInt(IParams.get(0).getValue());
        double nK = Double.parseDouble(IParams.get(1).getValue());

        double close;
        double sum = 0;
        double chaTotal;
        double mb, top, bttom, d;
        for (int i = 0; i < iNumHisData; i++) {
             close = hisDataList.get(i).getClosePrice();
             chaTotal = 0;
            // During warm-up the average covers all i+1 closes and the deviation divides by i; bar
            // 0 has one value equal to its mean, so its deviation is 0.
            if (i < nPer) {
                sum += close;
                mb = sum / (i + 1);
                for (int j = 0; j <= i; j++) {
                    chaTotal += Math.pow((hisDataList.get(j).getClosePrice() - mb), 2);
                }
                if (i == 0){
                    d = Math.sqrt(chaTotal);//根号 √
                }else{
                    d = Math.sqrt(chaTotal / (i));//根号 √
                }

            } else {
                // Relies on the warm-up having summed closes 0..nPer-1; the window slides by
                // adding today's close and dropping the one nPer bars back.
                sum = sum - hisDataList.get(i - nPer).getClosePrice() + close;
                mb = sum / nPer;
                for (int j = i - nPer + 1; j <= i; j++) {
                    chaTotal += Math.pow((hisDataList.get(j).getClosePrice() - mb), 2);
                }
                // A one-bar window would divide by zero, so it divides by 1 instead.
                if(nPer > 1) {
                    d = Math.sqrt(chaTotal / (nPer - 1));
                }else{
                    d = Math.sqrt(chaTotal);
                }
            }
            // For example mb 10, d 0.5 and nK 2 give a top of 11 and a bottom of 9.
            top = mb + nK * d;
            bttom = mb - nK * d;
            KLineEntity kLineEntity = entitys[i];
            if (kLineEntity == null) {
                kLineEntity = new KLineEntity();
                entitys[i] = kLineEntity;
            }

            // Skipped once valid, and validity starts at bar nPer, the first bar whose window
            // holds nPer closes.
            if (!kLineEntity.isBOLLValid()) {
                ArrayList<Double> boll = kLineEntity.getBOLLIndex();
                boll.add(0,top);
                boll.add(1,mb);
                boll.add(2,bttom);
                if (i >= nPer){
                    kLineEntity.setBOLLValid(true);
                }
            }
        }
        return 0;
    }
}
