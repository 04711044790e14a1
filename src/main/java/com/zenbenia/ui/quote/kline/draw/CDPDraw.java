/*
 * Draws four CDP lines on the main chart, labels their current values as AH, AL, NH and NL in a
 * side-by-side legend, and widens the price range so all four fit. Values are read from the
 * entity's CDP list at indices 0 to 3. They are drawn with the min, mid, max and fourth paints in
 * that order, and the legend uses the same paints so each label matches its line. Lines and legend
 * values come only from entities that pass isCDPValid.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CDPDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "CDPDraw";

    @Override
    public void drawTranslated(float currentEntityX, float currentEntityY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // The first position has no previous entity, so there is no segment to draw.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        // Each end is checked separately so the log says which one failed; if either fails, all
        // four lines are skipped.
        if (currentPoint == null || !currentPoint.isCDPValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }
        if (lastPoint == null || !lastPoint.isCDPValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // Each series is joined from the previous entity's value to the current one. The list is
        // read up to index 3, so a valid entity must carry at least four values.
        view.drawMainLine(canvas, mMinPaint, currentEntityX, lastPoint.getCDPIndex().get(0),
                currentEntityY, currentPoint.getCDPIndex().get(0));
        view.drawMainLine(canvas, mMidPaint, currentEntityX, lastPoint.getCDPIndex().get(1),
                currentEntityY, currentPoint.getCDPIndex().get(1));
        view.drawMainLine(canvas, mMaxPaint, currentEntityX, lastPoint.getCDPIndex().get(2),
                currentEntityY, currentPoint.getCDPIndex().get(2));
        view.drawMainLine(canvas, mFourthPaint, currentEntityX, lastPoint.getCDPIndex().get(3),
                currentEntityY, currentPoint.getCDPIndex().get(3));

    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float currentEntityX, float currentEntityY) {
        KLineEntity entity = view.getAdapterKLineEntity(position);
        if (entity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing entity becomes an empty one, which shows 0.00 for all four labels unless
            // it passes isCDPValid.
            entity = new KLineEntity();
        }

        double ah = 0f;
        double al = 0f;
        double nh = 0f;
        double nl = 0f;

        if (entity.isCDPValid()) {
            ah = entity.getCDPIndex().get(0);
            al = entity.getCDPIndex().get(1);
            nh = entity.getCDPIndex().get(2);
            nl = entity.getCDPIndex().get(3);
        }
        ArrayList<KLineParam> klineParams = EsKLineData.getInstance().getParamsOfKey("CDP");
        // Values use two decimals under Locale.CHINA rather than the commodity price precision
        // that BOLLDraw uses.
        String topStr = getParamsString("CDP", klineParams) +
                "AH:" + String.format(Locale.CHINA, "%.2f", ah) + "   ";
        canvas.drawText(topStr, currentEntityX, currentEntityY, mMinPaint);
        // x advances by each label's width measured in its own paint; e.g. a first label 120 px
        // wide starts the second label at currentEntityX + 120.
        float left = currentEntityX + mMinPaint.measureText(topStr);

        topStr = "AL:" + String.format(Locale.CHINA, "%.2f", al) + "   ";
        canvas.drawText(topStr, left, currentEntityY, mMidPaint);
        left += mMidPaint.measureText(topStr);

        topStr = "NH:" + String.format(Locale.CHINA, "%.2f", nh) + "   ";
        canvas.drawText(topStr, left, currentEntityY, mMaxPaint);
        left += mMaxPaint.measureText(topStr);

        topStr = "NL:" + String.format(Locale.CHINA, "%.2f", nl) + "   ";
        canvas.drawText(topStr, left, currentEntityY, mFourthPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data , KLineEntity entity) {
        if (data == null) {
            return Double.MIN_VALUE;
        }
        // The result is the largest of the bar's high and the four CDP values; e.g. high 50 with
        // values [52, 48, 51, 47] gives 52. Null data returns Double.MIN_VALUE, and with no CDP
        // values the high is returned alone.
        double max = data.getHighPrice();
        if (entity == null || entity.getCDPIndex() == null || entity.getCDPIndex().size() == 0) {
            return max;
        }
        return Math.max(max, Collections.max(entity.getCDPIndex()));
    }

    @Override
    public double getMinValue(HisQuoteData data , KLineEntity entity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        // The result is the smallest of the low and the CDP values; low 49 with the same values
        // gives 47. Null data returns Double.MAX_VALUE.
        double min = data.getLowPrice();
        if (entity == null || entity.getCDPIndex() == null || entity.getCDPIndex().size() == 0) {
            return min;
        }
        return Math.min(min, Collections.min(entity.getCDPIndex()));
    }
}
