/*
 * Draws the ATR indicator in a sub-chart: a TR line and an ATR line between neighbouring bars, a
 * header with both values, and the vertical range of one bar. TR is index 0 and ATR is index 1 of
 * each entity's ATR list, and every method needs at least two entries. The header formats prices
 * with the contract's precision, and it reads the contract and the indicator parameters from the
 * EsKLineData singleton on each call. getSubMaxValue and getSubMinValue delegate to the main range
 * methods, so the sub-chart bounds equal the per-bar bounds.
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

public class ATRDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "ATRDraw";

    public ATRDraw() {
        super();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // Position 0 has no left neighbour to connect to.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        // Both entities must hold at least two ATR values; otherwise nothing is drawn.
        if (lastPoint.getATRIndex().size() < 2 || curPoint.getATRIndex().size() < 2) {
            return;
        }
        // Index 0 is drawn with mMinPaint as TR and index 1 with mMidPaint as ATR, which matches
        // the header colours.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getATRIndex().get(0), curX, (curPoint.getATRIndex().get(0)));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getATRIndex().get(1), curX, (curPoint.getATRIndex().get(1)));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing entity is swapped for a new one, so the size check below decides whether
            // anything is drawn.
            point = new KLineEntity();
        }

        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("ATR");
        // With fewer than two values, nothing is drawn at all, not even the parameter text.
        if (point.getATRIndex().size() < 2) {
            return;
        }
        Double tr = point.getATRIndex().get(0);
        Double atr = point.getATRIndex().get(1);

        // Both values go through EsDataApi with the commodity's price precision, so TR and ATR
        // show as many decimals as the instrument's prices.
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        String paramStr = getParamsString("ATR", params);
        String text = paramStr + "TR:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), tr, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // The ATR label starts right after the measured width of the TR label.
        x += mMinPaint.measureText(text);
        text = "ATR:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), atr, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

    /**
     * A null data returns Double.MIN_VALUE, the smallest positive double, not a negative number;
     * a null point or fewer than two ATR values does the same.
     */
    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {
        if (data == null || point == null || point.getATRIndex().size() < 2) {
            return Double.MIN_VALUE;
        }
        // Only the first two entries count, even if the list holds more.
        return (Math.max(point.getATRIndex().get(0), point.getATRIndex().get(1)));
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {
        if (data == null || point == null || point.getATRIndex().size() < 2) {
            // Double.MAX_VALUE for missing input loses any Math.min against a real value, so an
            // empty bar cannot lower a minimum.
            return Double.MAX_VALUE;
        }
        return (Math.min(point.getATRIndex().get(0), point.getATRIndex().get(1)));
    }

    @Override
    public double getSubMaxValue(HisQuoteData mPoint, KLineEntity point) {
        // Delegating gives the sub-chart the same bounds and the same fallback values as the main
        // range methods.
        return getMaxValue(mPoint, point);
    }

    @Override
    public double getSubMinValue(HisQuoteData mPoint, KLineEntity point) {
        return getMinValue(mPoint, point);
    }
}
