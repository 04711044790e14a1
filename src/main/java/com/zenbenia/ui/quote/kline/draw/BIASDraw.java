/*
 * Draws three BIAS lines in a sub-chart, a header with their values to two decimals, and the
 * per-bar range. Indexes 0, 1 and 2 of each entity's BIAS list feed mMinPaint, mMidPaint and
 * mMaxPaint in both the lines and the header, so the colours match. The range comes only from the
 * BIAS values, never from prices, and falls back to 0 when a bar has none.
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

public class BIASDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "BIASDraw";

    public BIASDraw() {
        super();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // Position 0 has no left neighbour, so no segment is drawn.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        // Each end must pass isBIASValid before indexes 0 to 2 are read.
        if (curPoint == null || !curPoint.isBIASValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }
        if (lastPoint == null || !lastPoint.isBIASValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getBIASIndex().get(0), curX, (curPoint.getBIASIndex().get(0)));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getBIASIndex().get(1), curX, (curPoint.getBIASIndex().get(1)));
        view.drawChildLine(canvas, mMaxPaint, lastX, lastPoint.getBIASIndex().get(2), curX, (curPoint.getBIASIndex().get(2)));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        double bias1 = 0;
        double bias2 = 0;
        double bias3 = 0;
        // All three values stay 0 unless the entity exists and is valid, so the header is drawn in
        // every case.
        if (point != null && point.isBIASValid()) {
            bias1 = point.getBIASIndex().get(0);
            bias2 = point.getBIASIndex().get(1);
            bias3 = point.getBIASIndex().get(2);
        }

        String paramStr = getParamsString("BIAS", EsKLineData.getInstance().getParamsOfKey("BIAS"));
        // Locale.CHINA keeps a dot as the decimal separator whatever the device locale is. For
        // example, 1.234 prints as 1.23.
        String text = paramStr + "BAIS1:" + String.format(Locale.CHINA, "%.2f", bias1) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // Each label starts where the previous one ends, measured with the paint that drew it.
        x += mMinPaint.measureText(text);
        text = "BAIS2:" + String.format(Locale.CHINA, "%.2f", bias2) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
        x += mMidPaint.measureText(text);
        text = "BAIS3:" + String.format(Locale.CHINA, "%.2f", bias3) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {

        // Missing or empty data returns 0, so Collections.max never sees an empty list.
        if (point == null || point.getBIASIndex() == null || point.getBIASIndex().size() == 0) {
            return 0;
        }

        // For example, [-2.5, 1.0, 3.2] gives 3.2 here, and getMinValue gives -2.5.
        return Collections.max(point.getBIASIndex());
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {
        if (point == null || point.getBIASIndex() == null || point.getBIASIndex().size() == 0) {
            return 0;
        }
        return Collections.min(point.getBIASIndex());
    }
}
