/*
 * Draws a line through each bar's getPosition value using the view's volume-line drawing. It shows
 * the current value as legend text and reports that value as the bound for both the main range and
 * the sub range. Unlike the other drawers shown, it reads raw quote data rather than computed
 * indicator entities.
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

public class CCLDraw  extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "CCLDraw";

    @Override
    public void drawTranslated(float currentEntityX, float currentEntityY, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        // Both the current and the previous quote must exist before a segment is drawn.
        HisQuoteData currentPoint = view.getAdapterHisQuoteData(position);
        HisQuoteData lastPoint = view.getAdapterHisQuoteData(position-1);

        if (currentPoint == null || lastPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // The first bar is skipped because it has no previous bar to connect to.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        view.drawVolumeLine(canvas,mMinPaint, currentEntityX, lastPoint.getPosition().doubleValue(),
                currentEntityY, currentPoint.getPosition().doubleValue());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float currentEntityX, float currentEntityY) {
        HisQuoteData entity = view.getAdapterHisQuoteData(position);
        if (entity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing bar is replaced by an empty quote so the legend still renders.
            entity = new HisQuoteData();
        }

        double ccl = entity.getPosition().doubleValue();
        // The value goes through the commodity's price formatter, unlike CCIDraw's fixed two
        // decimals.
        String topStr = "CCL:" +  EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), ccl) + "   ";
        canvas.drawText(topStr, currentEntityX, currentEntityY, mMinPaint);
    }

    @Override
    public double getSubMaxValue(HisQuoteData data , KLineEntity entity) {
        // Bounds pass through longValue, so any fractional part is dropped; e.g. 1520.8 becomes
        // 1520.0. Without data the max methods return Double.MIN_VALUE and the min methods return
        // Double.MAX_VALUE.
        return data == null ? Double.MIN_VALUE : data.getPosition().longValue();
    }

    @Override
    public double getSubMinValue(HisQuoteData data , KLineEntity entity) {
        return data == null ? Double.MAX_VALUE : data.getPosition().longValue();
    }

    @Override
    public double getMaxValue(HisQuoteData data , KLineEntity entity) {
        return data == null ? Double.MIN_VALUE : data.getPosition().longValue();
    }

    @Override
    public double getMinValue(HisQuoteData data , KLineEntity entity) {
        return data == null ? Double.MAX_VALUE : data.getPosition().longValue();
    }
}
