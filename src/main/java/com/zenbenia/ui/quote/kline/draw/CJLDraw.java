/*
 * Draws the volume sub-chart: one bar per candle sized from that bar's volume, plus a line joining
 * each candle's open interest (getPosition) to the previous candle's. Volume sets the main range
 * through getMaxValue and getMinValue, while position sets the sub range through the sub variants.
 * drawTopValue writes both numbers for the selected bar. The constructor fixes the paint colours
 * and widths, and drawVolume changes stroke widths while drawing but resets only the red paint
 * afterwards.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import java.math.BigInteger;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class CJLDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "CJLDraw";
    /**
     * Paints for the volume bars, coloured from the skin resources; drawVolume uses mGreenPaint
     * for falling bars and mRedPaint for all others.
     */
    private Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Base stroke width for bar outlines, taken from R.dimen.x4; drawVolume divides it by the
     * view's scale when the view is scaled up.
     */
    private float mCandleLineWidth;

    CJLDraw(Context context) {
        mRedPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_down_green));
        mCandleLineWidth = context.getResources().getDimension(R.dimen.x4);
        mRedPaint.setStrokeWidth(mCandleLineWidth);
        mGreenPaint.setStrokeWidth(mCandleLineWidth);
        // Bar width, read back as mCandleWidth; drawVolume offsets the outline sides from the bar
        // centre by half of it.
        setCandleWidth(context.getResources().getDimension(R.dimen.x10));
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        HisQuoteData currentPoint = view.getAdapterHisQuoteData(position);
        if (currentPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is null, return");
            return;
        }
        // The volume bar needs only the current point, so it is drawn even at position 0, before
        // the check below.
        drawVolume(canvas, view, curX, currentPoint.getVolume(), currentPoint.getClosePrice(), currentPoint.getOpenPrice());

        // The position line joins this point to the previous one, so index 0 has no segment to
        // draw.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        HisQuoteData lastPoint  = view.getAdapterHisQuoteData(position - 1);
        if (lastPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is null, return");
            return;
        }

        // 持仓线
        view.drawVolumeLine(canvas, mMidPaint, lastX, lastPoint.getPosition().doubleValue(), curX, currentPoint.getPosition().doubleValue());
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float mainX, float topY) {
        float x = mainX;

        HisQuoteData point = view.getAdapterHisQuoteData(position);
        // A missing point shows 0 for both values instead of skipping the text.
        long cjl = 0;
        long cc = 0;
        if (point != null) {
            cjl = point.getVolume().longValue();
            cc = point.getPosition().longValue();
        }

        String text = "CJL Vol:" + String.format(Locale.getDefault(), "%d", cjl) +  "   ";
        canvas.drawText(text, x, topY, mMinPaint);
        // The next label starts where this one ends; the trailing spaces in the text form the gap
        // between them.
        x += mMinPaint.measureText(text);

        text = " POS:" + String.format(Locale.getDefault(), "%d", cc);
        canvas.drawText(text, x, topY, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // Volume, truncated to long, is both the max and the min of a bar, so the axis spans the
        // bars' volumes; a null point counts as 0.
        return currentPoint == null ? 0 : currentPoint.getVolume().longValue();
    }

    @Override
    public double getMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        return currentPoint == null ? 0 : currentPoint.getVolume().longValue();
    }

    @Override
    public double getSubMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // The sub range uses open interest instead, matching the line drawn in drawTranslated.
        return currentPoint == null ? 0 : currentPoint.getPosition().doubleValue();
    }

    @Override
    public double getSubMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        return currentPoint == null ? 0 : currentPoint.getPosition().doubleValue();
    }

    private void drawVolume(Canvas canvas, EsKLineDayView view,  float x, BigInteger vol, double close, double open) {
        float mVolY = (float) view.getVolumeY(vol.doubleValue());
        float mVolZeroY = (float) view.getVolumeBaseY();
        float mHalfCandleWidth = mCandleWidth / 2;
        // When the view is scaled up, the outline width is divided by the scale, e.g. 4 at scale 2
        // gives 2; below scale 1 the base width is kept.
        float mRealCandleLineWidth = view.getScaleX() < 1 ? mCandleLineWidth : mCandleLineWidth / view.getScaleX();

        // A falling bar (open above close) is one line stroked with the full candle width, giving
        // a filled bar; any other bar, including open equal to close, is drawn as an outline.
        if (open > close) {
            mGreenPaint.setStrokeWidth(mHalfCandleWidth * 2);
            canvas.drawLine(x, mVolZeroY, x, mVolY, mGreenPaint);
        } else {
            // The two sides use the scaled width, then the stroke goes back to the constructor's
            // base width for the top edge.
            mRedPaint.setStrokeWidth(mRealCandleLineWidth);
            canvas.drawLine(x - mHalfCandleWidth, mVolY, x - mHalfCandleWidth, mVolZeroY, mRedPaint);
            canvas.drawLine(x + mHalfCandleWidth, mVolY, x + mHalfCandleWidth, mVolZeroY, mRedPaint);
            mRedPaint.setStrokeWidth(mCandleLineWidth);
            canvas.drawLine(x - mHalfCandleWidth, mVolY, x + mHalfCandleWidth, mVolY, mRedPaint);
        }
    }
}
