/*
 * Plots up to three RSI series in a sub-chart, using mMinPaint, mMidPaint and mMaxPaint for keys
 * 0, 1 and 2. Each series is drawn on its own, segment by segment, only where both adjacent bars
 * hold its key. The caption always prints all three labels, with 0.00 for any missing value. The
 * vertical range comes from the RSI values alone, not from bar prices.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class RSIDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "RSIDraw";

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
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        SparseArray<Double> lastRSIIndex = lastPoint.getRSIIndex();
        SparseArray<Double> currentRSIIndex = point.getRSIIndex();
        // indexOfKey is negative when the key is absent, so a series is skipped unless both bars
        // carry it; e.g. if the previous bar lacks key 2, only the first two segments are drawn
        // for this pair.
        if (lastRSIIndex.indexOfKey(0) >= 0 && currentRSIIndex.indexOfKey(0) >= 0) {
            baseKLineView.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getRSIIndex().get(0),
                    currentX, point.getRSIIndex().get(0));
        }

        if (lastRSIIndex.indexOfKey(1) >= 0 && currentRSIIndex.indexOfKey(1) >= 0) {
            baseKLineView.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getRSIIndex().get(1),
                    currentX, point.getRSIIndex().get(1));
        }

        if (lastRSIIndex.indexOfKey(2) >= 0 && currentRSIIndex.indexOfKey(2) >= 0) {
            baseKLineView.drawChildLine(canvas, mMaxPaint, lastX, lastPoint.getRSIIndex().get(2),
                    currentX, point.getRSIIndex().get(2));
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull final EsKLineDayView baseKLineView,
                             int position, float startX, float textY) {

        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        // These defaults stay 0 when the bar is missing or lacks a key, so all three labels are
        // still printed.
        double rsi1 = 0;
        double rsi2 = 0;
        double rsi3 = 0;
        if (point != null) {
            SparseArray<Double> RSIIndex = point.getRSIIndex();
            if (RSIIndex.indexOfKey(0) >= 0) {
                rsi1 = point.getRSIIndex().get(0);
            }
            if (RSIIndex.indexOfKey(1) >= 0) {
                rsi2 = point.getRSIIndex().get(1);
            }
            if (RSIIndex.indexOfKey(2) >= 0) {
                rsi3 = point.getRSIIndex().get(2);
            }
        }

        String paramsStr = getParamsString("RSI",
                EsKLineData.getInstance().getParamsOfKey("RSI"));

        // 第一行显示 RSI
        String str = paramsStr + "RSI1:" + String.format(Locale.CHINA, "%.2f", rsi1) + "   ";
        canvas.drawText(str, startX, textY, mMinPaint);
        // Each label advances startX by its own width, measured with its own paint, so the next
        // label follows without overlap.
        startX += mMinPaint.measureText(str);

        str = "RSI2:" + String.format(Locale.CHINA, "%.2f", rsi2) + "   ";
        canvas.drawText(str, startX, textY, mMidPaint);
        startX += mMidPaint.measureText(str);

        str = "RSI3:" + String.format(Locale.CHINA, "%.2f", rsi3) + "   ";
        // No advance after RSI3, since it is the last label.
        canvas.drawText(str, startX, textY, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        if (lineEntity == null || lineEntity.getRSIIndex() == null
                || lineEntity.getRSIIndex().size() == 0) {
            // An absent or empty index yields 0 for both bounds.
            return 0;
        }

        SparseArray<Double> mbs = lineEntity.getRSIIndex();
        // SparseArray is not a Collection, so its values are copied into a list for
        // Collections.max; values 30, 55 and 70 give 70.
        ArrayList<Double> RSIList = new ArrayList<>();
        for (int i = 0; i < mbs.size(); i++) {
            RSIList.add(mbs.valueAt(i));
        }
        return Collections.max(RSIList);
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity lineEntity) {
        if (lineEntity == null || lineEntity.getRSIIndex() == null
                || lineEntity.getRSIIndex().size() == 0) {
            return 0;
        }

        SparseArray<Double> mbs = lineEntity.getRSIIndex();
        ArrayList<Double> RSIList = new ArrayList<>();
        for (int i = 0; i < mbs.size(); i++) {
            RSIList.add(mbs.valueAt(i));
        }
        // Same copy as in getMaxValue; values 30, 55 and 70 give 30.
        return Collections.min(RSIList);
    }
}
