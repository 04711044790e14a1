/*
 * Draws the MTM indicator in the child chart. It draws two lines joining the previous and current
 * positions for the first and second MTM values, and a text row with both values to two decimals.
 * It also gives a value range taken from the same two-value list. Nothing is drawn at position 0,
 * or when either point is missing or invalid.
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

public class MTMDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "MTMDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        // Both points must be valid. There is no bar here, so a failed check draws nothing at all
        // for this position.
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint    = view.getAdapterKLineEntity(position - 1);

        if (currentPoint == null || !currentPoint.isMTMValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        if (lastPoint == null || !lastPoint.isMTMValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // Index 0 is drawn with the first paint and labelled MTM; index 1 is drawn with the second
        // paint and labelled MTMMA.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getMTMIndex().get(0),
                curX, currentPoint.getMTMIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getMTMIndex().get(1),
                curX, currentPoint.getMTMIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view,
                             int position, float x, float y) {
        double mtm   = 0.0;
        double mtmMA = 0.0;
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity != null && kLineEntity.isMTMValid()) {
            mtm   = kLineEntity.getMTMIndex().get(0);
            mtmMA = kLineEntity.getMTMIndex().get(1);
        }

        // Missing or invalid data shows 0.00. The MTMMA text starts at x plus the measured width
        // of the first string; e.g. x = 10 and a first width of 150 put it at 160.
        String mtmParamStr = getParamsString("MTM",
                EsKLineData.getInstance().getParamsOfKey("MTM")) + "MTM:"
                + String.format(Locale.CHINA, "%.2f", mtm) + "   ";
        canvas.drawText(mtmParamStr, x, y, mMinPaint);
        float widSum = x + mMinPaint.measureText(mtmParamStr);

        String mtmMaParamStr = "MTMMA:"
                + String.format(Locale.CHINA, "%.2f", mtmMA) + "   ";
        canvas.drawText(mtmMaParamStr, widSum, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        double maxValue = 0.0;
        // The range covers both values; e.g. MTM 2.5 and MTMMA 1.8 give a max of 2.5 and a min of
        // 1.8. An invalid, absent or empty list gives 0.0, and the price point is not used.
        if (kLineEntity != null && kLineEntity.isMTMValid()
                && kLineEntity.getMTMIndex() != null
                && kLineEntity.getMTMIndex().size() != 0) {
            maxValue = Collections.max(kLineEntity.getMTMIndex());
        }
        return maxValue;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        double minValue = 0.0;
        if (kLineEntity != null && kLineEntity.isMTMValid()
                && kLineEntity.getMTMIndex() != null
                && kLineEntity.getMTMIndex().size() != 0) {
            minValue = Collections.min(kLineEntity.getMTMIndex());
        }

        return minValue;
    }
}
