/*
 * Plots the OBV value as a line in an indicator area and prints its current value as a label.
 * drawTranslated joins each bar's OBV to the previous bar's. The four range methods return the
 * bar's OBV, or a sentinel when no bar is given.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

public class OBVDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "OBVDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        KLineEntity lastPoint = view.getAdapterKLineEntity(position-1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        if (lastPoint ==null ||curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // A segment needs the previous bar, so the first bar draws no line.
        if(position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        view.drawVolumeLine(canvas, mMinPaint, lastX, lastPoint.getOBVIndex(), curX, curPoint.getOBVIndex());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A blank entity stands in for a missing bar so the label is still drawn, showing the
            // blank entity's OBV.
            point = new KLineEntity();
        }

        // The OBV value is formatted with the current contract's commodity price format.
        String text = "OBV:" + EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), point.getOBVIndex()) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            // Double.MIN_VALUE is the smallest positive double, not the most negative one.
            return Double.MIN_VALUE;
        }
        return kLineEntity.getOBVIndex();
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            // With no bar, MAX_VALUE is returned as the minimum.
            return Double.MAX_VALUE;
        }

        return kLineEntity.getOBVIndex();
    }

    @Override
    public double getSubMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return Double.MIN_VALUE;
        }
        return kLineEntity.getOBVIndex();
    }

    @Override
    public double getSubMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return Double.MAX_VALUE;
        }

        return kLineEntity.getOBVIndex();
    }
}
