/*
 * Draws the single BBI line on the main price chart, its header value, and the per-bar range.
 * Unlike the list-based indicators, BBI is one double per entity, read through getBBIIndex and
 * gated by isBBIValid. The range methods start from the bar's high or low price and widen only
 * when BBI is valid, so a bar without a valid value still gets a range from its prices.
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

public class BBIDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "BBIDraw";

    public BBIDraw() {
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

        // Both ends must be valid, so no segment ever joins a valid bar to one without a value.
        if (!lastPoint.isBBIValid() || !curPoint.isBBIValid()) {
            EsLog.w(TAG, "drawTranslated data is invalid, return");
            return;
        }

        // drawMainLine places the line on the price chart, which is why the range methods below
        // mix BBI with high and low prices.
        view.drawMainLine(canvas, mMinPaint, lastX, lastPoint.getBBIIndex(), curX, curPoint.getBBIIndex());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // The header is always drawn. A missing entity shows 0, while an existing one shows
        // getBBIIndex without an isBBIValid check.
        double bbi = 0;
        if (point != null) {
            bbi = point.getBBIIndex();
        }

        // The price precision and the commodity both come from the current contract in
        // EsKLineData.
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("BBI");
        String paramStr = getParamsString("BBI", params);
        String text = paramStr + "BBI:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), bbi, pricePrec) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {
        if (data == null) {
            return Double.MIN_VALUE;
        }
        // A missing entity still yields the bar's high, so the price axis covers the candle.
        if (point == null) {
            return data.getHighPrice();
        }
        double max = data.getHighPrice();
        // For example, high 105 with a valid BBI of 107 gives 107. An invalid BBI leaves the
        // result at 105.
        if (point.isBBIValid()) {
            max = Math.max(max, point.getBBIIndex());
        }
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {
        if (data == null) {
            return Double.MAX_VALUE;
        }

        if (point == null) {
            return data.getLowPrice();
        }

        double min = data.getLowPrice();
        // For example, low 95 with a valid BBI of 93 gives 93. An invalid BBI leaves the result at
        // 95.
        if (point.isBBIValid()) {
            min = Math.min(min, point.getBBIIndex());
        }
        return min;
    }
}
