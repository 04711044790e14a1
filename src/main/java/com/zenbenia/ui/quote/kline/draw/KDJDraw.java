/*
 * Draws the K, D and J lines of the KDJ indicator in the sub-chart through drawChildLine, plus a
 * caption showing the three values to two decimals. Each bar's KDJ list holds K, D and J at
 * indexes 0, 1 and 2. These use mMinPaint, mMidPaint and mMaxPaint respectively for both lines and
 * captions. getMaxValue and getMinValue take the sub-chart range from the KDJ values alone and
 * never look at price.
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

public class KDJDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "KDJDraw";

    /**
     * Joins bar position-1 to bar position for K, D and J; only the bars are null-checked, so both
     * must already hold at least three KDJ values.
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

        double lastK = lastPoint.getKDJIndex().get(0);
        double lastD = lastPoint.getKDJIndex().get(1);
        double lastJ = lastPoint.getKDJIndex().get(2);
        double curK = curPoint.getKDJIndex().get(0);
        double curD = curPoint.getKDJIndex().get(1);
        double curJ = curPoint.getKDJIndex().get(2);
        view.drawChildLine(canvas, mMinPaint, lastX, lastK, curX, curK);
        view.drawChildLine(canvas, mMidPaint, lastX, lastD, curX, curD);
        view.drawChildLine(canvas, mMaxPaint, lastX, lastJ, curX, curJ);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float startX, float startY) {
        KLineEntity data = view.getAdapterKLineEntity(position);
        double k = 0;
        double d = 0;
        // All three values show as 0.00 unless the bar exists and its list has more than two
        // entries.
        double j = 0;
        if (data != null) {
            ArrayList<Double> kdjIndex = data.getKDJIndex();
            if (kdjIndex != null && kdjIndex.size() > 2) {
                k = kdjIndex.get(0);
                d = kdjIndex.get(1);
                j = kdjIndex.get(2);
            }
        }
        ArrayList<KLineParam> params
                = EsKLineData.getInstance().getParamsOfKey("KDJ");
        String showText = getParamsString("KDJ", params)
                + "K:"
                + String.format(Locale.CHINA, "%.2f", k)
                + "   ";
        canvas.drawText(showText, startX, startY, mMinPaint);
        // Each caption starts where the previous one ended, measured with the paint that drew it;
        // there is no wrapping, so all three always go on one line.
        startX += mMinPaint.measureText(showText);

        showText = "D:"
                + String.format(Locale.CHINA, "%.2f", d)
                + "   ";
        canvas.drawText(showText, startX, startY, mMidPaint);
        startX += mMidPaint.measureText(showText);

        showText = "J:"
                + String.format(Locale.CHINA, "%.2f", j)
                + "   ";
        canvas.drawText(showText, startX, startY, mMaxPaint);
    }

    /**
     * Range for the sub-chart from the KDJ values only; quoteData is not used. Example: KDJ [85.0,
     * 78.0, 99.0] gives max 99.0 and min 78.0. A missing or empty list gives 0.
     */
    @Override
    public double getMaxValue(HisQuoteData quoteData, KLineEntity entity) {
        if (entity == null
                || entity.getKDJIndex() == null
                || entity.getKDJIndex().size() == 0) {
            return 0;
        } else {
            return Collections.max(entity.getKDJIndex());
        }
    }

    /**
     * Missing or empty KDJ values give 0, so such a bar pulls the sub-chart range towards zero.
     */
    @Override
    public double getMinValue(HisQuoteData quoteData, KLineEntity entity) {
        if (entity == null
                || entity.getKDJIndex() == null
                || entity.getKDJIndex().size() == 0) {
            return 0;
        } else {
            return Collections.min(entity.getKDJIndex());
        }
    }
}
