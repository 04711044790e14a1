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

import java.util.ArrayList;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * Draws the volume bars with the two volume averages of the MV indicator (indices 0 and 1 of
 * each entity's MV list) on the same scale.
 */
public class MVDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "MVDraw";
    private final Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    MVDraw(Context context) {
        mRedPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_down_green));
        setCandleWidth(context.getResources().getDimension(R.dimen.x10));
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        HisQuoteData currentPoint = view.getAdapterHisQuoteData(position);
        if (currentPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is null, return");
            return;
        }
        float volY = (float) view.getVolumeY(currentPoint.getVolume().doubleValue());
        float zeroY = (float) view.getVolumeBaseY();
        // Only a close below the open uses the down paint; a flat bar uses the up paint.
        Paint paint = currentPoint.getOpenPrice() > currentPoint.getClosePrice() ? mGreenPaint : mRedPaint;
        // Bar thickness is the candle width set in the constructor, reapplied before every bar.
        paint.setStrokeWidth(mCandleWidth);
        canvas.drawLine(curX, zeroY, curX, volY, paint);

        // The first point has no previous point to join, so only its bar is drawn.
        if (position == 0) {
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        // The lines need MV values 0 and 1 on both ends; without them only the bar is drawn.
        if (lastPoint == null || curPoint == null || lastPoint.getMVIndex() == null || curPoint.getMVIndex() == null
                || lastPoint.getMVIndex().size() < 2 || curPoint.getMVIndex().size() < 2) {
            return;
        }
        // Index 0 uses the same paint as the MV1 label and index 1 the same as MV2, so lines and
        // labels share colours.
        view.drawVolumeLine(canvas, mMinPaint, lastX, lastPoint.getMVIndex().get(0), curX, curPoint.getMVIndex().get(0));
        view.drawVolumeLine(canvas, mMidPaint, lastX, lastPoint.getMVIndex().get(1), curX, curPoint.getMVIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        ArrayList<Double> mv = point == null ? null : point.getMVIndex();
        // The header with the MV parameters is drawn even when the point has no MV values.
        String text = getParamsString("MV", EsKLineData.getInstance().getParamsOfKey("MV"));
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);
        if (mv == null || mv.size() < 2) {
            return;
        }
        // "%.0f" rounds to whole units (for example 1234.6 becomes "1235"). The trailing spaces
        // separate MV1 from MV2.
        text = "MV1:" + String.format(Locale.getDefault(), "%.0f", mv.get(0)) + "   ";
        canvas.drawText(text, x, y, mMinPaint);
        x += mMinPaint.measureText(text);
        text = "MV2:" + String.format(Locale.getDefault(), "%.0f", mv.get(1));
        canvas.drawText(text, x, y, mMidPaint);
    }

    /**
     * Covers the bar's volume and every MV value so bars and lines both fit. A null point returns
     * 0.
     */
    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return 0;
        }
        double max = point.getVolume().doubleValue();
        if (kLineEntity != null && kLineEntity.getMVIndex() != null) {
            for (Double value : kLineEntity.getMVIndex()) {
                max = Math.max(max, value);
            }
        }
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return 0;
        }
        double min = point.getVolume().doubleValue();
        if (kLineEntity != null && kLineEntity.getMVIndex() != null) {
            for (Double value : kLineEntity.getMVIndex()) {
                min = Math.min(min, value);
            }
        }
        return min;
    }

    @Override
    public double getSubMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        // The average lines are drawn on the sub scale, which must match the bars' scale.
        return getMaxValue(point, kLineEntity);
    }

    /**
     * Mirrors getSubMaxValue so both scales keep the same lower bound.
     */
    @Override
    public double getSubMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        return getMinValue(point, kLineEntity);
    }
}
