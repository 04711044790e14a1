/*
 * Draws the TRIX indicator in a child pane: list index 0 is the TRIX line and index 1 is the TRMA
 * line, joined between adjacent bars and shown in a header. drawTranslated draws only when the
 * entities at both position and position-1 pass isTRIXValid. getMaxValue and getMinValue scale the
 * pane from the TRIX list of a valid entity and return 0 in every other case.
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

/**
 * TRIX
 */
public class TRIXDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "TRIXDraw";

    public TRIXDraw() {
    }

    @Override
    public void drawTranslated(float lastX, float lastY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // Besides the first bar, the first visible bar (view.getStartIndex()) also draws no
        // segment, so no line comes in from a bar left of the visible window.
        if (position == 0 || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity point = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // 输入值无效
        if (point == null || !point.isTRIXValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        // 输入值无效
        if (lastPoint == null || !lastPoint.isTRIXValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // TRIX is drawn with mMinPaint and TRMA with mMidPaint, the same paints the header uses
        // for their labels.
        double preValue = lastPoint.getTRIXIndex().get(0);
        double curValue = point.getTRIXIndex().get(0);
        view.drawChildLine(canvas, mMinPaint, lastX, preValue, lastY, curValue);

        preValue = lastPoint.getTRIXIndex().get(1);
        curValue = point.getTRIXIndex().get(1);
        view.drawChildLine(canvas, mMidPaint, lastX, preValue, lastY, curValue);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int buttomIndex, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(buttomIndex);

        // 输入值无效
        double trix = 0;
        // Both values stay 0 when the bar is missing or invalid, so the header prints "0.00".
        double trma = 0;
        if (point != null && point.isTRIXValid()) {
            trix = point.getTRIXIndex().get(0);
            trma = point.getTRIXIndex().get(1);
        }

        String text = getParamsString("TRIX", EsKLineData.getInstance().getParamsOfKey("TRIX"))
                + "TRIX:"
                + String.format(Locale.CHINA, "%.2f", trix)
                + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        // The TRMA label starts right after the TRIX label, measured with the paint that drew it.
        x = x + mMinPaint.measureText(text);
        text = "TRMA:"
                + String.format(Locale.CHINA, "%.2f", trma)
                + "   ";
        canvas.drawText(text, x, y, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity preKLineEntity) {
        // Unlike SLOWKD, the entity must also pass isTRIXValid; an invalid or empty entity returns
        // 0.
        if (preKLineEntity == null || !preKLineEntity.isTRIXValid() ||
                preKLineEntity.getTRIXIndex() == null ||
                preKLineEntity.getTRIXIndex().size() == 0) {
            return 0;
        } else {
            // Example: a list [0.12, -0.05] gives 0.12 here and -0.05 from getMinValue.
            return Collections.max(preKLineEntity.getTRIXIndex());
        }
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity preKLineEntity) {
        if (preKLineEntity == null || !preKLineEntity.isTRIXValid() ||
                preKLineEntity.getTRIXIndex() == null ||
                preKLineEntity.getTRIXIndex().size() == 0) {
            return 0;
        } else {
            return Collections.min(preKLineEntity.getTRIXIndex());
        }
    }
}
