/*
 * Draws a single CCI line in the child chart and the current value as legend text. Every range
 * method returns the entity's CCI value, so the scale follows only the indicator and never the
 * bar's prices.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;
import java.util.Locale;

public class CCIDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "CCIDraw";

    @Override
    public void drawTranslated(float currentEntityX, float currentEntityY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // The first position has no predecessor to connect to, so nothing is drawn.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position-1);
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated Point is null, return");
            return;
        }
        // Both ends must hold valid CCI values. Otherwise the segment is skipped rather than drawn
        // towards an unset value.
        if (lastPoint.isCCIValid() && currentPoint.isCCIValid()) {
            Log.d(TAG, "lastPoint.getCCIIndex() = " + lastPoint.getCCIIndex());
            view.drawChildLine(canvas, mMinPaint, currentEntityX, lastPoint.getCCIIndex(),
                    currentEntityY, currentPoint.getCCIIndex());
        } else {
            EsLog.w(TAG, "drawTranslated data is invalid, return");
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float currentEntityX, float currentEntityY) {
        KLineEntity entity = view.getAdapterKLineEntity(position);
        double cci = 0f;
        if (entity != null) {
            cci = entity.getCCIIndex();
        }
        ArrayList<KLineParam> klineParams = EsKLineData.getInstance().getParamsOfKey("CCI");
        // The value is formatted with two decimals under Locale.CHINA, so the separator is a dot.
        // A missing entity shows 0.00 after the parameter prefix.
        String topStr = getParamsString("CCI", klineParams) +
                "CCI:" + String.format(Locale.CHINA, "%.2f", cci) + "   ";
        canvas.drawText(topStr, currentEntityX, currentEntityY, mMinPaint);
    }

    @Override
    public double getSubMaxValue(HisQuoteData data , KLineEntity entity) {
        // A null entity contributes 0. Otherwise this and the three other range methods return the
        // same CCI value, so a bar's upper and lower bounds are one number.
        return entity == null ? 0f : entity.getCCIIndex();
    }

    @Override
    public double getSubMinValue(HisQuoteData data , KLineEntity entity) {
        return entity == null ? 0f : entity.getCCIIndex();
    }

    @Override
    public double getMaxValue(HisQuoteData data , KLineEntity entity) {
        return entity == null ? 0f : entity.getCCIIndex();
    }

    @Override
    public double getMinValue(HisQuoteData data , KLineEntity entity) {
        return entity == null ? 0f : entity.getCCIIndex();
    }
}
