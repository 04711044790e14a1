/*
 * Draws the slow KD indicator in a child pane: between each pair of adjacent bars it joins two
 * series, K at list index 0 and D at list index 1, and it prints both values in a header.
 * drawTranslated reads the entities at position and position-1 from the view's adapter and draws
 * nothing unless both pass isSLOWKDValid. getMaxValue and getMinValue ignore the quote data and
 * scale the pane from the SLOWKD list alone.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.Collections;
import java.util.Locale;

/**
 * SLOWKD
 */
public class SLOWKDDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "SLOWKDDraw";

    public SLOWKDDraw() {
    }

    @Override
    public void drawTranslated(float lastX, float lastY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // A segment needs a previous bar, so the first bar draws nothing.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity point = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // 输入值无效
        if (point == null || !point.isSLOWKDValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        // 输入值无效
        if (lastPoint == null || !lastPoint.isSLOWKDValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // K is drawn with mMinPaint and D with mMidPaint; drawTopValue uses the same two paints,
        // so each header label matches its line colour.
        double preValue = lastPoint.getSLOWKDIndex().get(0);
        double curValue = point.getSLOWKDIndex().get(0);
        view.drawChildLine(canvas, mMinPaint, lastX, preValue, lastY, curValue);

        preValue = lastPoint.getSLOWKDIndex().get(1);
        curValue = point.getSLOWKDIndex().get(1);
        view.drawChildLine(canvas, mMidPaint, lastX, preValue, lastY, curValue);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int buttomIndex, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(buttomIndex);

        // 输入值无效
        double k = 0;
        double d = 0;
        if (point != null && point.isSLOWKDValid()) {
            k = point.getSLOWKDIndex().get(0);
            d = point.getSLOWKDIndex().get(1);
        }

        String text = getParamsString("SLOWKD", EsKLineData.getInstance().getParamsOfKey("SLOWKD"))
                + "K:"
                + String.format(Locale.CHINA, "%.2f", k)
                + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // The D label starts where the K label ends, measured with the paint that drew the K
        // label.
        x = x + mMinPaint.measureText(text);
        text = "D:"
                + String.format(Locale.CHINA, "%.2f", d)
                + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity preKLineEntity) {
        // A null or empty list returns 0 rather than reaching Collections.max, which throws
        // NoSuchElementException on an empty collection.
        if (preKLineEntity == null ||
                preKLineEntity.getSLOWKDIndex() == null ||
                preKLineEntity.getSLOWKDIndex().size() == 0) {
            return 0;
        } else {
            // The range covers both K and D, e.g. a list [72.5, 68.1] gives 72.5 here and 68.1
            // from getMinValue.
            return Collections.max(preKLineEntity.getSLOWKDIndex());
        }
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity preKLineEntity) {
        if (preKLineEntity == null ||
                preKLineEntity.getSLOWKDIndex() == null ||
                preKLineEntity.getSLOWKDIndex().size() == 0) {
            return 0;
        } else {
            return Collections.min(preKLineEntity.getSLOWKDIndex());
        }
    }
}
