/*
 * Plots the PSY indicator in a sub-chart: a first series always, and a second series on bars whose
 * PSY flag is set, each drawn as a segment from the previous bar to the current one in its own
 * paint. The same flag controls the caption, which prints the parameter prefix and both values to
 * two decimals. It also controls the vertical range, which falls back to zero when the flag is off
 * or no values exist. Every method reads per-bar entities from the view's adapter by position.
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

public class PSYDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "PSYDraw";

    @Override
    public void drawTranslated(float lastX, float currentX, @NonNull Canvas canvas,
                               @NonNull final EsKLineDayView baseKLineView, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        KLineEntity lastPoint = baseKLineView.getAdapterKLineEntity(position - 1);

        if (point == null || lastPoint == null) {
            EsLog.w(TAG, "drawTranslated Point is null, return");
            return;
        }

        baseKLineView.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getPSYIndex().get(0), currentX,
                point.getPSYIndex().get(0));

        // Only the previous bar's flag is tested, so the second segment is drawn whenever that bar
        // is valid, whatever the current bar's flag.
        if (lastPoint.isPSYValid()) {
            baseKLineView.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getPSYIndex().get(1), currentX,
                    point.getPSYIndex().get(1));
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull final EsKLineDayView baseKLineView,
                             int position, float startX, float textY) {
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.w(TAG, "drawTopValue Point is null, return");
            return;
        }
        double psy = point.getPSYIndex().get(0);
        double psyma = point.getPSYIndex().get(1);

        String paramsStr = getParamsString("PSY",
                EsKLineData.getInstance().getParamsOfKey("PSY"));
        String str = paramsStr + "PSY:" + String.format(Locale.CHINA, "%.2f", psy) + "   ";
        canvas.drawText(str, startX, textY, mMinPaint);

        // Advance by the drawn text's width so the PSYMA label starts right after it; e.g.
        // "PSY:53.33   " measuring 90 px moves startX from 10 to 100.
        startX += mMinPaint.measureText(str);

        if (point.isPSYValid()) {
            str = "PSYMA:" + String.format(Locale.CHINA, "%.2f", psyma) + "   ";
            canvas.drawText(str, startX, textY, mMidPaint);
        }
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        if (lineEntity == null || !lineEntity.isPSYValid()
                || lineEntity.getPSYIndex() == null
                || lineEntity.getPSYIndex().size() == 0) {
            return 0;
        }

        // Both extremes come from the whole PSY list; values 40.00 and 55.50 give 55.50 here and
        // 40.00 in getMinValue.
        return Collections.max(lineEntity.getPSYIndex());
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity lineEntity) {
        if (lineEntity == null || !lineEntity.isPSYValid()
                || lineEntity.getPSYIndex() == null
                || lineEntity.getPSYIndex().size() == 0) {
            return 0;
        }

        return Collections.min(lineEntity.getPSYIndex());
    }
}
