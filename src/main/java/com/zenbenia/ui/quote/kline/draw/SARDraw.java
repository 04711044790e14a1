/*
 * Marks SAR on the price chart with one dot per bar and prints it in the caption using the
 * contract's price precision. The dot's paint depends on whether SAR is at or above the bar's high
 * or at or below its low. The two paints take their colours once, in the constructor, from skin
 * resources. drawTranslated reads the entity and the bar's quote data for the same position and
 * ignores lastX. The main-chart range stretches the bar's high and low to include a valid SAR.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

import skin.support.content.res.SkinCompatResources;

public class SARDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "SARDraw";
    private Paint mRedPaint;
    private Paint mGreenPaint;

    SARDraw(Context context) {
        mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colour ints are resolved once here, so each paint keeps the colour current at
        // construction.
        mRedPaint.setColor(SkinCompatResources.getColor(context, R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(context, R.color.es_priceDownColor));
    }

    @Override
    public void drawTranslated(float lastX, float currentX, @NonNull Canvas canvas,
                               @NonNull final EsKLineDayView baseKLineView, int position) {
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        HisQuoteData hisData = baseKLineView.getAdapterHisQuoteData(position);
        if (point == null || !point.isSARValid() || hisData == null) {
            EsLog.w(TAG, "drawTranslated currPoint is invalid, return");
            return;
        }

        // The dot is 2 × mCandleWidth wide and 2 × dotSize tall; e.g. mCandleWidth 4 and scale 1.5
        // give an 8 by 12 oval centred on SAR's y position.
        float dotSize = mCandleWidth * baseKLineView.getScaleX();

        RectF oval = new RectF(currentX - mCandleWidth, (float) baseKLineView.getMainY(point.getSARIndex())
                - dotSize, currentX + mCandleWidth, (float) baseKLineView.getMainY(point.getSARIndex()) + dotSize);
        //如果SAR>最高价，在K线上方显示圆点（绿色）；SAR<最低价，在K线下方显示圆点（红色）。
        if (point.getSARIndex() >= hisData.getHighPrice()) {
            // This branch is tested first, so a bar whose high, low and SAR are all equal gets the
            // mGreenPaint dot.
            canvas.drawOval(oval, mGreenPaint);
        } else if (point.getSARIndex() <= hisData.getLowPrice()) {
            // A SAR strictly between the low and the high matches neither branch, so no dot is
            // drawn for that bar.
            canvas.drawOval(oval, mRedPaint);
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull final EsKLineDayView baseKLineView,
                             int position, float startX, float textY) {
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        // 0 is shown when the bar is missing or its SAR flag is off.
        double sar = 0;
        if (point != null && point.isSARValid()) {
            sar = point.getSARIndex();
        }

        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        String paramsStr = getParamsString("SAR",
                EsKLineData.getInstance().getParamsOfKey("SAR"));
        String str = paramsStr + "SAR:"
                + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), sar, pricePrec) + "   ";

        canvas.drawText(str, startX, textY, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MIN_VALUE;
        }

        double max = data.getHighPrice();
        if (lineEntity != null && lineEntity.isSARValid()) {
            // Example: high 105 with a valid SAR of 107 gives 107; an invalid SAR leaves 105.
            max = Math.max(max, lineEntity.getSARIndex());
        }
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }

        double min = data.getLowPrice();
        if (lineEntity != null && lineEntity.isSARValid()) {
            min = Math.min(min, lineEntity.getSARIndex());
        }

        return min;
    }
}
