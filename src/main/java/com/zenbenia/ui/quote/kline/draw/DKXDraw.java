/*
 * Draws the DKX indicator on the main price chart as two lines joined between neighbouring
 * candles: B from element 0 of each point's DKX list and D from element 1. drawTopValue prints B
 * and D for the selected point in the contract's price precision. The range methods widen the
 * candle's high-low span to include the DKX values, so both lines fall within the price scale.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;
import java.util.Collections;

public class DKXDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "DKXDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {

        // Each segment needs the previous point, so the first position draws nothing.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // Both points must already have both DKX values stored before a segment is drawn.
        if (!lastPoint.isDKXValid() || !currentPoint.isDKXValid()) {
            return;
        }
        double lastB = lastPoint.getDKXIndex().get(0);
        double lastD = lastPoint.getDKXIndex().get(1);
        // The lines go through drawMainLine, so they share the price chart's scale rather than a
        // sub chart's.
        view.drawMainLine(canvas, mMinPaint, lastX, lastB, curX, currentPoint.getDKXIndex().get(0));
        view.drawMainLine(canvas, mMidPaint, lastX, lastD, curX, currentPoint.getDKXIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float mainX, float topY) {

        float x = mainX;
        String text;

        KLineEntity point = view.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A new entity stands in for a missing point, so the header is still drawn.
            point = new KLineEntity();
        }
        double b = 0.0;
        double d = 0.0;

        // b and d stay 0 unless the point reports valid DKX values.
        if (point.isDKXValid()) {
            b = point.getDKXIndex().get(0);
            d = point.getDKXIndex().get(1);
        }

        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("DKX");
        // The commodity and its precision are read from EsKLineData on every call, so the text
        // follows the current contract.
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        text = getParamsString("DKX", params) + "B:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), b, pricePrec) + "   ";
        canvas.drawText(text, x, topY, mMinPaint);
        x += mMinPaint.measureText(text);
        text = "D:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), d, pricePrec) +  "   ";
        canvas.drawText(text, x, topY, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // A null point returns Double.MIN_VALUE, the smallest positive double, while getMinValue
        // returns Double.MAX_VALUE in the same case.
        if (currentPoint == null) {
            return Double.MIN_VALUE;
        }
        double max = currentPoint.getHighPrice();

        if (adapterIndex != null && adapterIndex.getDKXIndex() != null && adapterIndex.getDKXIndex().size() != 0) {
            // The outer max repeats max, so the result is the larger of the candle high and the
            // largest DKX value: a high of 105 with DKX {103, 107} gives 107.
            max =  Math.max(Math.max(max, Collections.max(adapterIndex.getDKXIndex())), max);
        }
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        if (currentPoint == null) {
            return Double.MAX_VALUE;
        }
        double min = currentPoint.getLowPrice();

        if (adapterIndex != null && adapterIndex.getDKXIndex() != null && adapterIndex.getDKXIndex().size() != 0) {
            // In the same way, the low drops to the smallest DKX value: a low of 98 with DKX {99,
            // 96} gives 96.
            min =  Math.min(Math.min(min, Collections.min(adapterIndex.getDKXIndex())), min);
        }
        return min;
    }
}
