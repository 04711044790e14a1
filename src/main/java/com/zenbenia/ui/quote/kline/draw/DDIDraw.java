/*
 * Draws the DDI indicator in the sub chart from each point's DDI list. Element 0 becomes a
 * vertical bar from a baseline, and elements 1 and 2 become lines joined to the previous point.
 * drawTopValue prints all three values for the selected point with two decimals, and the range
 * methods take the max and min of the whole list. Drawing reads a point's values only when
 * isDDIValid holds for it.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.util.Collections;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class DDIDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "MACDDraw";
    /**
     * Paints for positive and non-positive DDI bars; drawDDI sets their stroke width on each call
     * from the view's scale.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCandleLineWidth;

    DDIDraw(Context context) {
        mRedPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_down_green));
        // Base bar stroke width; the candle width that drawDDI uses for the dashed mark comes from
        // mCandleWidth, which is not set here.
        mCandleLineWidth = context.getResources().getDimension(R.dimen.x4);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        if (currentPoint == null || !currentPoint.isDDIValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        // The bar needs only this point, so it is drawn before the position-0 check that guards
        // the two lines.
        drawDDI(canvas, view, curX, currentPoint.getDDIIndex().get(0));

        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        if (lastPoint == null || !lastPoint.isDDIValid()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }
        // Element 1 is drawn with mMinPaint and element 2 with mMidPaint, each as its own line.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getDDIIndex().get(1), curX, currentPoint.getDDIIndex().get(1));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getDDIIndex().get(2), curX, currentPoint.getDDIIndex().get(2));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float mainX, float topY) {
        float x = mainX;
        String text = "";
        
        KLineEntity point = view.getAdapterKLineEntity(position);
        double ddi = 0.0;
        double addi = 0.0;
        double ad = 0.0;
        // An invalid or missing point prints 0.00 for all three values.
        if (point != null && point.isDDIValid()) {
            ddi = point.getDDIIndex().get(0);
            addi = point.getDDIIndex().get(1);
            ad = point.getDDIIndex().get(2);
        }
        // Values get two decimals under a fixed locale, so the decimal separator does not depend
        // on the device; for example, 3.14159 shows as 3.14.
        text = getParamsString("DDI", EsKLineData.getInstance().getParamsOfKey("DDI"))
                + String.format(Locale.CHINA, "%.2f", ddi) + "   ";
        canvas.drawText(text, x, topY, mMinPaint);
        x += mMinPaint.measureText(text);

        text = "ADDI:" + String.format(Locale.CHINA, "%.2f", addi) + "   ";
        canvas.drawText(text, x, topY, mMidPaint);
        // Each label advances x by its measured width so the next label follows it.
        x += mMidPaint.measureText(text);
        text = "AD:" + String.format(Locale.CHINA, "%.2f", ad) +  "   ";
        canvas.drawText(text, x, topY, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // Both ends of the range come from the whole DDI list, so the bar and the lines share one
        // scale; currentPoint is ignored, and a null or empty list gives 0.
        if (adapterIndex == null || adapterIndex.getDDIIndex() == null || adapterIndex.getDDIIndex().size() == 0) {
            return 0;
        }
        return Collections.max(adapterIndex.getDDIIndex());
    }

    @Override
    public double getMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        if (adapterIndex == null || adapterIndex.getDDIIndex() == null || adapterIndex.getDDIIndex().size() == 0) {
            return 0;
        }
        return Collections.min(adapterIndex.getDDIIndex());
    }

    private void drawDDI(Canvas canvas, EsKLineDayView view,  float x, double ddi) {
        float y = (float) view.getChildY(ddi);
        float mBase = 0;
        // The stroke width is divided by the view's scale when the scale is 1 or more, e.g. 4 at
        // scale 2 becomes 2.
        float mRealCandleLineWidth = view.getScaleX() < 1 ? mCandleLineWidth : mCandleLineWidth / view.getScaleX();
        // A positive value is drawn between its y and getChildBaseY; zero or a negative value is
        // drawn between getChildTopY and its y, and that chosen end also anchors the dashed mark.
        if (ddi > 0) {
            mRedPaint.setStrokeWidth(mRealCandleLineWidth);
            mBase = (float) view.getChildBaseY();
            canvas.drawLine(x, y, x, mBase, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(mRealCandleLineWidth);
            mBase = (float) view.getChildTopY();
            canvas.drawLine(x, mBase, x, y, mGreenPaint);
        }
        // A dashed segment two candle widths long, centred on x, marks the end the bar was drawn
        // from.
        view.drawGirdDashLine(canvas, x - mCandleWidth, mBase, x + mCandleWidth, mBase);
    }
}
