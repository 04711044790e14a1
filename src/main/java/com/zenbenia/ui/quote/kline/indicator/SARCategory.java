/*
 * Computes parabolic SAR from high and low prices, one stop value per bar from bar 1 on; bar 0
 * only seeds the state, and its result entry is not written. The loop carries the direction, the
 * current acceleration factor and the previous bar's high and low, so bars must come in time
 * order. While long, the stop sits below price and moves toward the prior high; a low at or below
 * it flips to short, and the mirror holds while short. Returns -1 on null input, -2 unless there
 * are two parameters and at least one bar, and 0 otherwise.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

public class SARCategory implements ICategory {
    @Override
    public int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> param) {
        if (data == null || result == null || param == null) {
            return -1;
        }

        int paramSize = param.size();
        int dataSize = data.size();
        final int PARAM_SIZE = 2;
        if (paramSize != PARAM_SIZE || dataSize == 0) {
            return -2;
        }

        // Parameters are percentages: 2 and 20 give a step of 0.02 and a cap of 0.2.
        float af = Float.parseFloat(param.get(0).getValue()) / 100.0f;
        float afLimit = Float.parseFloat(param.get(1).getValue()) / 100.0f;
        double lowPrice = 0.0f;
        double highPrice = 0.0f;
        double prevLowPrice = 0.0f;
        double prevHighPrice = 0.0f;

        // current acceleration factor, stepped by af up to afLimit
        double curAf = 0.0f;
        double sar = 0.0f;
        boolean isLong = true;

        for (int i = 0; i < dataSize; ++i) {
            HisQuoteData hisQuoteData = data.get(i);
            highPrice = hisQuoteData.getHighPrice();
            lowPrice = hisQuoteData.getLowPrice();
            if (i == 0) {
                // The seed sits af of the bar's range above its low, e.g. high 10, low 8 and af
                // 0.02 give 8.04.
                sar = (highPrice - lowPrice) * af + lowPrice;
            } else {
                if (isLong) {
                    // Price touched the stop: turn short, reset the factor to one step, and move
                    // the stop toward the prior low.
                    if (lowPrice <= sar) {
                        isLong = false;
                        curAf = af;
                        sar = sar + (prevLowPrice - sar) * curAf;

                        // A short stop must sit above both this bar's and the previous bar's high,
                        // so it is raised to the higher of the two.
                        if (sar < highPrice || sar < prevHighPrice) {
                            sar = Math.max(highPrice, prevHighPrice);
                        }
                    } else {
                        isLong = true;

                        // A new high adds one step, capped at afLimit; since the factor starts at
                        // 0, long bars before any new high leave the stop where it is unless the
                        // clamp below moves it.
                        if (highPrice > prevHighPrice) {
                            curAf = Math.min((curAf + af), afLimit);
                        }
                        sar = sar + (prevHighPrice - sar) * curAf;
                        // A long stop may not sit above this bar's or the previous bar's low.
                        if (sar > lowPrice || sar > prevLowPrice) {
                            sar = Math.min(lowPrice, prevLowPrice);
                        }
                    }
                } else {
                    // Mirror of the long case: a high at or above the stop flips to long with a
                    // fresh factor.
                    if (highPrice >= sar) {
                        isLong = true;
                        curAf = af;
                        sar = sar + (prevHighPrice - sar) * curAf;
                        if (sar > lowPrice || sar > prevLowPrice) {
                            sar = Math.min(lowPrice, prevLowPrice);
                        }
                    } else {
                        isLong = false;
                        // A new low speeds up the falling stop, again capped at afLimit.
                        if (lowPrice < prevLowPrice) {
                            curAf = Math.min((curAf + af), afLimit);
                        }
                        sar = sar + (prevLowPrice - sar) * curAf;
                        if (sar < highPrice || sar < prevHighPrice) {
                            sar = Math.max(highPrice, prevHighPrice);
                        }
                    }
                }
                KLineEntity kLineEntity = result[i];
                if (kLineEntity == null) {
                    kLineEntity = new KLineEntity();
                    result[i] = kLineEntity;
                }

                kLineEntity.setSARIndex(sar);
                kLineEntity.setSARValid(true);
            }

            // Saved after the bar so the next bar compares against it; bar 0 sets them too.
            prevLowPrice = lowPrice;
            prevHighPrice = highPrice;
        }
        return 0;
    }

}
