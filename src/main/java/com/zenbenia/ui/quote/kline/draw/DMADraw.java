/*
 * Draws the DMA indicator in a sub-chart as two lines from the first two entries of each candle's
 * DMA list, prints those two values as a header for a selected candle, and reports the vertical
 * range they need. The first entry always uses mMinPaint and the second mMidPaint, so each line
 * has the same colour as its "DDD" or "AMA" label. Each method does nothing, or returns an extreme
 * bound, when a candle holds fewer than two DMA values. The sub-chart range methods delegate to
 * the main range methods, so both give the same result.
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

public class DMADraw extends BaseDrawInfo implements IKLineDraw{

    private final static String TAG = "DMADraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // Position 0 has no previous candle, so no segment can end there.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        // Each segment joins the previous point to the current one; indices 0 and 1 are read
        // only when both entities hold at least two DMA values.
        if (lastPoint.getDMAIndex().size() < 2 || curPoint.getDMAIndex().size() < 2) {
            return;
        }
        // The first value is joined with the min paint and the second with the mid paint, matching
        // the colours used by drawTopValue.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getDMAIndex().get(0), curX, curPoint.getDMAIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getDMAIndex().get(1), curX, curPoint.getDMAIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float curX, float curY) {

        KLineEntity point = view.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // An empty entity replaces a missing one so the calls below never dereference null;
            // the values are drawn only if its DMA list holds two entries.
            point = new KLineEntity();
        }
        String prefix = "";

        ArrayList<KLineParam> mParams = EsKLineData.getInstance().getParamsOfKey("DMA");
        // The parameter prefix built from the configured DMA parameters is drawn only in front of
        // the first label.
        prefix = getParamsString("DMA", mParams);

        if (point.getDMAIndex().size() >= 2) {
            Double ma5 = point.getDMAIndex().get(0);
            Double ma10 = point.getDMAIndex().get(1);

            short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();

            // Both values use the commodity's price precision, and x advances by the measured
            // width of the whole first string, including its three trailing spaces, so the AMA
            // label starts right after it.
            String ma5Str = prefix + "DDD:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), ma5, pricePrec) + "   ";
            canvas.drawText(ma5Str, curX, curY, mMinPaint);
            curX += mMinPaint.measureText(ma5Str);

            String ma10Str = "AMA:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), ma10, pricePrec) + "   ";
            canvas.drawText(ma10Str, curX, curY, mMidPaint);
        }
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {

        // With no quote or fewer than two values, the method returns Double.MIN_VALUE, the
        // smallest positive double rather than the most negative one; getMinValue returns
        // Double.MAX_VALUE in the same cases.
        if (data == null) {
            return Double.MIN_VALUE;
        }

        if (point == null || point.getDMAIndex().size() < 2) {
            return Double.MIN_VALUE;
        }

        // For example, DDD 3.5 and AMA 2.1 give 3.5 here, and getMinValue gives 2.1.
        return Math.max(point.getDMAIndex().get(0), point.getDMAIndex().get(1));
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {

        if (data == null) {
            return Double.MAX_VALUE;
        }

        if (point == null || point.getDMAIndex().size() < 2) {
            return Double.MAX_VALUE;
        }

        return Math.min(point.getDMAIndex().get(0), point.getDMAIndex().get(1));
    }

    @Override
    public double getSubMaxValue(HisQuoteData data, KLineEntity entity) {
        return getMaxValue(data, entity);
    }

    @Override
    public double getSubMinValue(HisQuoteData data, KLineEntity entity) {
        return getMinValue(data, entity);
    }
}
