/*
 * Draws the BBIBOLL overlay on the main price chart: a BBI line, upper and lower band lines for
 * bars that pass the validity check, and a header with the three values. Each entity's BBIBOLL
 * list holds BBI at index 0, UPR at index 1 and DWN at index 2. The range methods combine the
 * bar's high and low prices with the indicator values, so the price axis fits both the candles and
 * the bands. Prices are formatted with the contract's precision, taken from the EsKLineData
 * singleton.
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

public class BBIBOLLDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "BBIBOLLDraw";

    public BBIBOLLDraw() {
        super();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // An empty list on the left bar means there is nothing to draw. Past this check the list
        // is read at indexes 0 to 2, so a non-empty list is expected to hold all three values.
        if (lastPoint.getBBIBOLLIndex().size() == 0) {
            return;
        }

        double bbi = lastPoint.getBBIBOLLIndex().get(0);
        double upr = lastPoint.getBBIBOLLIndex().get(1);
        double dwn = lastPoint.getBBIBOLLIndex().get(2);

        // The BBI line is drawn whenever the left bar has values. The band lines also need
        // isBBIBOLLValid on the left bar, so they appear only from bars that pass that check.
        // These lines use drawMainLine, as BBIDraw does, while the sub-chart indicators use
        // drawChildLine.
        view.drawMainLine(canvas, mMinPaint, lastX, bbi, curX, (curPoint.getBBIBOLLIndex().get(0)));
        if (lastPoint.isBBIBOLLValid()) {
            view.drawMainLine(canvas, mMidPaint, lastX, upr, curX, (curPoint.getBBIBOLLIndex().get(1)));
            view.drawMainLine(canvas, mMaxPaint, lastX, dwn, curX, (curPoint.getBBIBOLLIndex().get(2)));
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // A missing entity becomes an empty one, so the header still appears, showing 0 for any
        // value the entity lacks.
        if (point == null) {
            EsLog.i(TAG,"drawTopValue data is invalid, return");
            point = new KLineEntity();
        }
        double bbi = 0;
        double upr = 0;
        double dwn = 0;
        // BBI is shown whenever the list is non-empty. UPR and DWN stay 0 until the bar passes
        // isBBIBOLLValid.
        if (point.getBBIBOLLIndex().size() != 0) {
            bbi = point.getBBIBOLLIndex().get(0);
            if (point.isBBIBOLLValid()) {
                upr = point.getBBIBOLLIndex().get(1);
                dwn = point.getBBIBOLLIndex().get(2);
            }
        }


        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("BBIBOLL");
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        String paramStr = getParamsString("BBIBOLL", params);
        String text = paramStr + "BBI:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), bbi, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);
        text = "UPR:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), upr, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMidPaint);
        // The DWN label is placed after the measured width of the UPR text.
        x += mMinPaint.measureText(text);
        text = "DWN:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), dwn, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {
        // No price data yields Double.MIN_VALUE, which loses any Math.max against a positive
        // price.
        if (data == null) {
            return Double.MIN_VALUE;
        }
        // Starting from the bar's high keeps the candle inside the bounds even when the indicator
        // has no values. For example, high 105 with values [102, 108, 96] gives 108, and with an
        // empty list gives 105.
        double max = data.getHighPrice();
        if (point == null || point.getBBIBOLLIndex() == null || point.getBBIBOLLIndex().size() == 0
                ) {
            return max;
        }
        max = Math.max(max, Collections.max(point.getBBIBOLLIndex()));

        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        // For example, low 95 with values [102, 108, 96] gives 95, because the candle reaches
        // lower than every band value.
        double min = data.getLowPrice();
        if (point == null || point.getBBIBOLLIndex() == null || point.getBBIBOLLIndex().size() == 0
                ) {
            return min;
        }
        min = Math.min(min, Collections.min(point.getBBIBOLLIndex()));

        return min;
    }
}
