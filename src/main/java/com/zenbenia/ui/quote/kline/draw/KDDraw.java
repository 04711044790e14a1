/*
 * Draws the K and D lines of the KD indicator in the sub-chart through drawChildLine, plus a
 * caption showing both values to two decimals. Each bar's KD list holds K at index 0 and D at
 * index 1. K uses mMinPaint and D uses mMidPaint in both the lines and the caption. getMaxValue
 * and getMinValue give the sub-chart range from the KD values alone and never look at price.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class KDDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "KDDraw";

    /**
     * Joins bar position-1 to bar position; only the bars themselves are null-checked, so both
     * must already hold at least two KD values when this runs.
     */
    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        if (curPoint == null || lastPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        double lastK = lastPoint.getKDIndex().get(0);
        double lastD = lastPoint.getKDIndex().get(1);
        double curK = curPoint.getKDIndex().get(0);
        double curD = curPoint.getKDIndex().get(1);
        view.drawChildLine(canvas, mMinPaint, lastX, lastK, curX, curK);
        view.drawChildLine(canvas, mMidPaint, lastX, lastD, curX, curD);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float startX, float startY) {
        KLineEntity data = view.getAdapterKLineEntity(position);
        // K and D show as 0.00 when the bar is missing or its KD list has fewer than two values.
        double k = 0;
        double d = 0;
        if (data != null) {
            ArrayList<Double> kdIndex = data.getKDIndex();
            if (kdIndex != null && kdIndex.size() > 1) {
                k = kdIndex.get(0);
                d = kdIndex.get(1);
            }
        }
        ArrayList<KLineParam> params
                = EsKLineData.getInstance().getParamsOfKey("KD");
        String showText = getParamsString("KD", params)
                + "K:"
                + String.format(Locale.CHINA, "%.2f", k)
                + "   ";
        canvas.drawText(showText, startX, startY, mMinPaint);
        startX += mMinPaint.measureText(showText);

        showText = "D:"
                + String.format(Locale.CHINA, "%.2f", d)
                + "   ";
        canvas.drawText(showText, startX, startY, mMidPaint);
    }

    /**
     * Range for the sub-chart from the KD values only; quoteData is not used. Example: KD [80.5,
     * 72.3] gives max 80.5 and min 72.3. A missing or empty list gives 0.
     */
    @Override
    public double getMaxValue(HisQuoteData quoteData, KLineEntity entity) {
        if (entity == null
                || entity.getKDIndex() == null
                || entity.getKDIndex().size() == 0) {
            return 0;
        } else {
            return Collections.max(entity.getKDIndex());
        }
    }

    /**
     * Missing or empty KD values give 0, so such a bar pulls the sub-chart range towards zero.
     */
    @Override
    public double getMinValue(HisQuoteData quoteData, KLineEntity entity) {
        if (entity == null
                || entity.getKDIndex() == null
                || entity.getKDIndex().size() == 0) {
            return 0;
        } else {
            return Collections.min(entity.getKDIndex());
        }
    }
}
