/*
 * Computes a channel index per bar. The typical price (close + high + low) / 3 is averaged over
 * nPri bars. The mean absolute deviation of recent prices from that average is taken, and the
 * index is (price - average) / deviation / 0.015. One pass keeps a running sum for the average and
 * loops back over the window for the deviation. The method returns 0 on success, -1 for a null
 * argument, and -2 for a wrong parameter count or empty history.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * description ：循环指标类
 */

public class CCICategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> hisDataList, KLineEntity[] entitys, List<KLineParam> IParams) {
        if (hisDataList == null || entitys == null ||IParams ==null){
            return -1;
        }
        int iNumParams=IParams.size();
        int iNumHisData=hisDataList.size();
        if (iNumParams!=1||iNumHisData==0){
            return -2;
        }

        double[] dPriArry=new double[iNumHisData];
        double sum=0;
        // The single parameter is the window length and must parse as an integer.
        int nPri=Integer.parseInt(IParams.get(0).getValue());
        for (int i=0;i<iNumHisData;i++) {
            //典型价格 PRI=（当天的收盘价 + 最高价 + 最低价）/ 3
            double cur = (hisDataList.get(i).getClosePrice() +
                          hisDataList.get(i).getHighPrice() +
                          hisDataList.get(i).getLowPrice())
                            / 3;
            dPriArry[i]=cur;
            sum += dPriArry[i];
            double dMAPRI;
            // During warm-up the average covers all i+1 prices seen so far.
            if (i<nPri){
                dMAPRI=sum/(i+1);
            }else{
                // Drops the price that has just left the window, after today's price was added.
                sum-=dPriArry[i-nPri];
                dMAPRI=sum / nPri;
            }

            // 最近n个PRI与MAPRI之差的绝对值之和
            double dMAPRISum=0;
            // Walks back from i and stops before index i - nPri, so it covers nPri prices, or all
            // i+1 during warm-up.
            for (int j=i;j>=0;j--){
                if(j==i-nPri){
                    break;
                }
                dMAPRISum+=Math.abs(dMAPRI-dPriArry[j]);
            }
            // 平均绝对偏差
            double dMeanDivision;
            if (i < nPri) {
                dMeanDivision = dMAPRISum / (i + 1);
            } else {
                dMeanDivision = dMAPRISum / nPri;
            }

            double dCCIValue;
            // Flat prices give zero deviation, and the index is set to 0 instead of dividing by
            // zero.
            if (dMeanDivision == 0) {
                dCCIValue = 0;
            } else {
                // For example price 12, average 10 and deviation 1 give 2 / 0.015, about 133.3.
                dCCIValue = ((cur - dMAPRI) / dMeanDivision) / 0.015f;   // CCI =（PRI-MAPRI）/ 平均绝对偏差 / 0.015
            }

            KLineEntity entity=entitys[i];
            if (entity == null) {
                entity = new KLineEntity();
                entitys[i]=entity;
            }
            // The value is written on every call, while validity is set only from bar nPri.
            entity.setCCIIndex(dCCIValue);

            if (i >= nPri) {
                entity.setCCIValid(true);
            }
        }
        return 0;
    }
}
