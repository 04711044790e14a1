/*
 * Draws the settlement-price line on the main pane from raw quote data (HisQuoteData) rather than
 * computed indicator entities, and prints the current settlement price in the header.
 * drawTranslated joins the settle prices of position-1 and position and treats 0 as unset.
 * getMaxValue and getMinValue fold the settle price into the bar's high and low, but only when an
 * indicator entity is passed.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;

/**
 * 结算价
 */
public class SPDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "SPDraw";

    public SPDraw() {
    }

    @Override
    public void drawTranslated(float currentX, float currentY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        // Reads adapter quote data, not a KLineEntity.
        HisQuoteData lastPoint = view.getAdapterHisQuoteData(position - 1);
        if (lastPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }
        HisQuoteData curPoint = view.getAdapterHisQuoteData(position);
        if (curPoint == null) {
            EsLog.w(TAG, "drawTranslated currentPoint is null, return");
            return;
        }

        double preValue = lastPoint.getSettlePrice();
        double curValue = curPoint.getSettlePrice();

        // The segment is skipped when either settlement price is 0, e.g. an unsettled bar.
        if (preValue == 0 || curValue == 0) {
            return;
        }
        view.drawMainLine(canvas, mMinPaint, currentX, preValue, currentY, curValue);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        HisQuoteData quoteData = view.getAdapterHisQuoteData(position);
        // A missing bar shows 0, formatted with the commodity's price precision.
        double value = quoteData != null ? quoteData.getSettlePrice() : 0;
        // 结算价使用品种的价格精度
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        String mainPrice = EsDataApi.formatPriceWithPricePrec(
                EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec);
        String text = "SP:" + mainPrice + "   ";
        canvas.drawText(text, x, y, mMinPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity preKLineEntity) {
        if (point == null) {
            return Double.MIN_VALUE;
        }
        // preKLineEntity is only checked for null; without it the range is just the bar's high.
        if (preKLineEntity == null) {
            return point.getHighPrice();
        }

        double baseMaxValue = point.getHighPrice();
        // There is no zero check here, because a settle of 0 only changes the result when the high
        // is below 0.
        baseMaxValue = Math.max(baseMaxValue, point.getSettlePrice());
        return baseMaxValue;

    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity preKLineEntity) {
        if (point == null) {
            return Double.MAX_VALUE;
        }
        if (preKLineEntity == null) {
            return point.getLowPrice();
        }

        double baseMinValue = point.getLowPrice();
        // Settlement may fall below the low and is folded in when it is set (non-zero).
        if (point.getSettlePrice() != 0) {
            // Example: low 100 with settle 99.5 returns 99.5; with settle 0 the result stays 100.
            baseMinValue = Math.min(baseMinValue, point.getSettlePrice());
        }
        return baseMinValue;
    }

}
