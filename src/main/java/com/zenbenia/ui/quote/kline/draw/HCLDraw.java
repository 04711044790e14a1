/*
 * Draws the three HCL lines (MAH, MAL, MAC) on the main chart together with a caption of their
 * current values. Each bar's HCL list holds MAH, MAL and MAC at indexes 0, 1 and 2. mMinPaint,
 * mMidPaint and mMaxPaint are used for them in that order, both for the lines and for the caption.
 * drawTranslated joins neighbouring bars, and drawTopValue formats the values with the price
 * precision of the singleton's current contract commodity. getMaxValue and getMinValue widen the
 * bar's high/low range by the HCL values.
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
import java.util.Collections;

public class HCLDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "HCLDraw";

    /**
     * Joins bar position-1 at lastX to bar position at curX for each of the three values; position
     * 0 has no previous bar and draws nothing.
     */
    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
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

        // Both bars must hold valid HCL values in order MAH, MAL, MAC; otherwise nothing is drawn.
        if (!lastPoint.isHCLValid() || !curPoint.isHCLValid()) {
            return;
        }
        double lastMAH = lastPoint.getHCLIndex().get(0);
        double lastMAL = lastPoint.getHCLIndex().get(1);
        double lastMAC = lastPoint.getHCLIndex().get(2);
        double curMAH = curPoint.getHCLIndex().get(0);
        double curMAL = curPoint.getHCLIndex().get(1);
        double curMAC = curPoint.getHCLIndex().get(2);

        view.drawMainLine(canvas, mMinPaint, lastX, lastMAH, curX, curMAH);
        view.drawMainLine(canvas, mMidPaint, lastX, lastMAL, curX, curMAL);
        view.drawMainLine(canvas, mMaxPaint, lastX, lastMAC, curX, curMAC);
    }

    /**
     * Always draws the caption "<params>MAH:x   MAL:y   MAC:z   " on one line without a width
     * check, advancing startX by each segment's width measured with its own paint.
     */
    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float startX, float startY) {
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        // These zeros are what gets shown when the bar is missing or its HCL values are not valid.
        double curMAH = 0;
        double curMAL = 0;
        double curMAC = 0;

        if (curPoint == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            curPoint = new KLineEntity();
        }

        if (curPoint.isHCLValid()) {
            curMAH = curPoint.getHCLIndex().get(0);
            curMAL = curPoint.getHCLIndex().get(1);
            curMAC = curPoint.getHCLIndex().get(2);
        }

        ArrayList<KLineParam> params
                = EsKLineData.getInstance().getParamsOfKey("HCL");

        // One precision read from the current contract's commodity formats all three values.
        short pricePrec = EsKLineData.getInstance()
                .getContract().getCommodity().getPricePrec();
        String showString = getParamsString("HCL", params)
                + "MAH:"
                + EsDataApi.formatPriceWithPricePrec(
                EsKLineData.getInstance().getContract().getCommodity(),
                curMAH,
                pricePrec)
                + "   ";
        canvas.drawText(showString, startX, startY, mMinPaint);
        startX += mMinPaint.measureText(showString);

        showString = "MAL:"
                + EsDataApi.formatPriceWithPricePrec(
                EsKLineData.getInstance().getContract().getCommodity(),
                curMAL,
                pricePrec)
                + "   ";
        canvas.drawText(showString, startX, startY, mMidPaint);
        startX += mMidPaint.measureText(showString);

        showString = "MAC:"
                + EsDataApi.formatPriceWithPricePrec(
                EsKLineData.getInstance().getContract().getCommodity(),
                curMAC,
                pricePrec)
                + "   ";
        canvas.drawText(showString, startX, startY, mMaxPaint);
    }

    /**
     * Upper bound for one bar: the high price, or the largest HCL value if that is higher.
     * Example: high 50.2 with HCL [50.8, 49.6, 50.1] gives 50.8. A null quote gives
     * Double.MIN_VALUE, and a missing or empty HCL list gives the high price.
     */
    @Override
    public double getMaxValue(HisQuoteData quoteData, KLineEntity entity) {
        if (quoteData == null) {
            return Double.MIN_VALUE;
        } else {
            double max = quoteData.getHighPrice();
            if (entity == null || entity.getHCLIndex() == null
                    || entity.getHCLIndex().size() == 0) {
                return max;
            } else {
                return Math.max(max, Collections.max(entity.getHCLIndex()));
            }
        }
    }

    /**
     * Lower bound for one bar, mirroring getMaxValue. With low 49.9 and the same HCL list [50.8,
     * 49.6, 50.1] it gives 49.6. A null quote gives Double.MAX_VALUE, so it never wins a minimum
     * comparison.
     */
    @Override
    public double getMinValue(HisQuoteData quoteData, KLineEntity entity) {
        if (quoteData == null) {
            return Double.MAX_VALUE;
        } else {
            double min = quoteData.getLowPrice();
            if (entity == null
                    || entity.getHCLIndex() == null
                    || entity.getHCLIndex().size() == 0) {
                return min;
            } else {
                return Math.min(min, Collections.min(entity.getHCLIndex()));
            }
        }
    }
}
