/*
 * Draws the MACD indicator in the K-line child chart. For each position drawn, it draws a vertical
 * bar from the third MACD value, and two lines that join the first and second values of the
 * previous and current positions. drawTopValue writes the three values as a text row. getMaxValue
 * and getMinValue give the child chart's value range from the same three-value list. Bar colours
 * and the base bar width are read once from resources in the constructor.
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

public class MACDDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "MACDDraw";
    /**
     * Used for bars with a strictly positive value; its colour comes from the price-up colour
     * resource.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for bars that are zero or negative; its colour comes from the price-down colour
     * resource.
     */
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Base bar stroke width in pixels; drawMACD thins it by the view's horizontal scale.
     */
    private float mCandleLineWidth;

    MACDDraw(Context context) {
        mRedPaint.setColor(SkinCompatResources.getColor(
                context, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(
                context, R.color.es_kline_main_draw_price_down_green));
        mCandleLineWidth = context.getResources().getDimension(R.dimen.x4);
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // The bar needs only the current point, so it is drawn before the previous point is
        // checked, and position 0 still gets its bar.
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        if (currentPoint == null || !currentPoint.isMACDValid()) {
            EsLog.w(TAG, "drawTranslated currentPoint is invalid, return");
            return;
        }

        drawMACD(canvas, view, curX,
                currentPoint.getMACDIndex().get(2));

        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);

        // Stopping at the start index keeps a line from being drawn from the position just before
        // the first one shown; the bar above is already drawn by then.
        if (lastPoint == null || !lastPoint.isMACDValid() || position == view.getStartIndex()) {
            EsLog.w(TAG, "drawTranslated lastPoint is invalid, return");
            return;
        }

        // Index 0 and index 1 of the MACD list are the two lines, drawn in the child area with the
        // first and second inherited paints.
        view.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getMACDIndex().get(0),
                curX, currentPoint.getMACDIndex().get(0));
        view.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getMACDIndex().get(1),
                curX, currentPoint.getMACDIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view,
                             int position, float x, float y) {
        double dif            = 0.0;
        double dea            = 0.0;
        double macd           = 0.0;
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity != null && kLineEntity.isMACDValid()) {
            dif  = kLineEntity.getMACDIndex().get(0);
            dea  = kLineEntity.getMACDIndex().get(1);
            macd = kLineEntity.getMACDIndex().get(2);
        }
        // Missing or invalid data shows 0.00 for all three values. Each segment is measured after
        // it is drawn so the next one starts where it ends; e.g. DIF 1.234 renders as "DIF:1.23
        // ", and DEA then begins at x plus that string's width in mMinPaint.
        String macdParamStrDif = getParamsString("MACD",
                EsKLineData.getInstance().getParamsOfKey("MACD")) + "DIF:"
                + String.format(Locale.CHINA, "%.2f", dif) + "   ";
        canvas.drawText(macdParamStrDif, x, y, mMinPaint);
        float widSum = x + mMinPaint.measureText(macdParamStrDif);

        String macdParamStrDea = "DEA:"  + String.format(Locale.CHINA, "%.2f", dea) + "   ";
        canvas.drawText(macdParamStrDea, widSum, y, mMidPaint);
        widSum += mMidPaint.measureText(macdParamStrDea);

        String macdParamStrMacd = "MACD:" + String.format(Locale.CHINA, "%.2f", macd) + "   ";
        canvas.drawText(macdParamStrMacd, widSum, y, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        double maxValue = 0.0;
        if (kLineEntity != null && kLineEntity.getMACDIndex() != null
                && kLineEntity.getMACDIndex().size() != 0) {
            // The max is taken over all three MACD values, so the range covers both lines and the
            // bar; e.g. DIF 1.2, DEA 0.8 and bar -0.6 give 1.2 here and -0.6 from getMinValue. An
            // absent or empty list yields 0.0, and the price point is not used.
            maxValue = Collections.max(kLineEntity.getMACDIndex());
        }

        return maxValue;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        double minValue = 0.0;
        if (kLineEntity != null && kLineEntity.getMACDIndex() != null
                && kLineEntity.getMACDIndex().size() != 0) {
            minValue = Collections.min(kLineEntity.getMACDIndex());
        }

        return minValue;
    }


    /**
     * Draws one vertical bar at curX, between the value's Y and a reference Y. It then draws a
     * dashed line across the candle at that reference Y.
     */
    private void drawMACD(Canvas canvas, EsKLineDayView view, float curX, double macd) {
        float macdY = (float) view.getChildY(macd);
        float r     = mCandleLineWidth;

        // The stroke shrinks by the scale only from 1 upward; e.g. a width of 8 px at scale 2
        // draws 4 px, while at scale 0.5 the full 8 px is kept.
        if (view.getScaleX() >= 1) {
            r /= view.getScaleX();
        }
        float zeroY;
        // Strictly positive values run from their Y to the child base Y in the up paint. Zero and
        // negative values run from the child top Y to their Y in the down paint.
        if (macd > 0) {
            mRedPaint.setStrokeWidth(r);
            zeroY = (float) view.getChildBaseY();
            canvas.drawLine(curX, macdY, curX, zeroY, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(r);
            zeroY = (float) view.getChildTopY();
            canvas.drawLine(curX, zeroY, curX, macdY, mGreenPaint);
        }

        // The dashed line spans one candle width on each side of curX, at the same reference Y
        // that the bar used.
        view.drawGirdDashLine(canvas, curX - mCandleWidth,
                zeroY, curX + mCandleWidth, zeroY);
    }
}
