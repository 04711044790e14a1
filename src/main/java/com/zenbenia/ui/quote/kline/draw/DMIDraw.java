/*
 * Draws the DMI indicator as four lines, labelled PDI, MDI, ADX and ADXR in the header, from
 * entries 0 to 3 of each candle's DMI list. Each entry is paired with one paint, min, mid, max and
 * fourth in that order, and the segments and the header use the same pairing. Segments are drawn
 * only when both adjacent candles pass isDMIValid. The header always shows all four labels and
 * falls back to zeros. The range methods take the largest and smallest of the whole DMI list.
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

public class DMIDraw extends BaseDrawInfo implements IKLineDraw{

    private final static String TAG = "DMIDraw";

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {

        // Position 0 has no previous candle, so no segment can end there.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // Entries 0 to 3 are read below after only isDMIValid checks them, so drawing these
        // segments depends on that check covering all four entries.
        if (curPoint == null || !curPoint.isDMIValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        if (lastPoint == null || !lastPoint.isDMIValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // The paint order is min, mid, max, fourth, the same order as the PDI, MDI, ADX and ADXR
        // labels in drawTopValue.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getDMIIndex().get(0), curX, curPoint.getDMIIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getDMIIndex().get(1), curX, curPoint.getDMIIndex().get(1));
        view.drawChildLine(canvas, mMaxPaint, lastX, lastPoint.getDMIIndex().get(2), curX, curPoint.getDMIIndex().get(2));
        view.drawChildLine(canvas, mFourthPaint, lastX, lastPoint.getDMIIndex().get(3), curX, curPoint.getDMIIndex().get(3));

    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float curX, float curY) {

        KLineEntity point = view.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        // These defaults stay 0 for a missing or invalid entity, so the header still prints all
        // four labels as 0.00.
        double pdi = 0;
        double mdi = 0;
        double adx = 0;
        double adxr = 0;
        if (point.isDMIValid()) {
            pdi = point.getDMIIndex().get(0);
            mdi = point.getDMIIndex().get(1);
            adx = point.getDMIIndex().get(2);
            adxr = point.getDMIIndex().get(3);
        }

        String prefix = "";
        ArrayList<KLineParam> mParams = EsKLineData.getInstance().getParamsOfKey("DMI");
        prefix = getParamsString("DMI", mParams);

        // Values are formatted with two fixed decimals, not the commodity's price precision; for
        // example, 23.456 prints as 23.46.
        String pdiStr = prefix + "PDI:" + String.format(Locale.CHINA, "%.2f", pdi) + "   ";
        canvas.drawText(pdiStr, curX, curY, mMinPaint);
        // x advances by each label's measured width so the next label starts right after it.
        curX += mMinPaint.measureText(pdiStr);

        String mdiStr = "MDI:" + String.format(Locale.CHINA, "%.2f", mdi) + "   ";
        canvas.drawText(mdiStr, curX, curY, mMidPaint);
        curX += mMidPaint.measureText(mdiStr);

        String adxStr = "ADX:" + String.format(Locale.CHINA, "%.2f", adx) + "   ";
        canvas.drawText(adxStr, curX, curY, mMaxPaint);
        curX += mMaxPaint.measureText(adxStr);

        String adxrStr = "ADXR:" + String.format(Locale.CHINA, "%.2f", adxr) + "   ";
        canvas.drawText(adxrStr, curX, curY, mFourthPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {

        // An empty or missing list gives 0 for both the maximum and the minimum.
        if (point == null || point.getDMIIndex() == null || point.getDMIIndex().size() == 0) {
            return 0;
        }

        // The maximum covers every entry in the list, not just the first four; for example, [25,
        // 18, 30, 28] gives 30, and getMinValue gives 18.
        double max = Collections.max(point.getDMIIndex());
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {

        if (point == null || point.getDMIIndex() == null || point.getDMIIndex().size() == 0) {
            return 0;
        }

        double min = Collections.min(point.getDMIIndex());
        return min;
    }
}
