/*
 * Draws the single-valued WR indicator in a child pane, one segment between each pair of adjacent
 * bars, and prints the current value in a header. drawTranslated needs both bars present and
 * passing isWRValid. getMaxValue and getMinValue both return the entity's one WR value, so each
 * bar adds a zero-width span to the pane's range.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.Locale;

/**
 * WR 指标
 */
public class WRDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "WRDraw";

    @Override
    public void drawTranslated(float currentX, float currentY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // A segment needs a previous bar, so the first bar draws nothing.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        // 输入值无效
        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }
        // 输入值无效
        if (!lastPoint.isWRValid() || !curPoint.isWRValid()) {
            EsLog.w(TAG, "drawTranslated data is invalid, return");
            return;
        }

        double preValue = lastPoint.getWRIndex();
        double curValue = curPoint.getWRIndex();

        view.drawChildLine(canvas, mMinPaint, currentX, preValue, currentY, curValue);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        // The header reads the value whenever the entity exists, without the validity check that
        // drawTranslated applies; a missing bar shows 0.00.
        double wr = 0;
        if (point != null) {
            wr = point.getWRIndex();
        }

        String text = getParamsString("WR",
                EsKLineData.getInstance().getParamsOfKey("WR"))
                + "WR:"
                + String.format(Locale.CHINA, "%.2f", wr)
                + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity preKLineEntity) {
        // Example: a WR of -35.2 returns -35.2 from both this method and getMinValue; a null
        // entity returns 0.
        return preKLineEntity == null ? 0 : preKLineEntity.getWRIndex();
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity preKLineEntity) {
        return preKLineEntity == null ? 0 : preKLineEntity.getWRIndex();
    }
}
