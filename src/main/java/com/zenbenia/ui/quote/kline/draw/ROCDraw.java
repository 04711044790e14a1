/*
 * Plots ROC and its moving average in a sub-chart, as two segments per adjacent bar pair and as a
 * two-value caption formatted with the contract's price precision. Each method needs at least two
 * ROC entries on every bar it reads; otherwise drawing stops and the range methods return
 * Double.MIN_VALUE or Double.MAX_VALUE. getSubMaxValue and getSubMinValue reuse the main range
 * methods, so both queries give the same bounds.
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

public class ROCDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "ROCDraw";

    @Override
    public void drawTranslated(float lastX, float currentX, @NonNull Canvas canvas,
                               @NonNull final EsKLineDayView baseKLineView, int position) {
        KLineEntity lastPoint = baseKLineView.getAdapterKLineEntity(position - 1);
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);

        if (lastPoint == null || point == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // A bar at position 0 has no predecessor to join.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        // As in the top-value path, nothing is drawn until both ROC entries exist on both bars.
        if (lastPoint.getROCIndex().size() < 2 || point.getROCIndex().size() < 2) {
            return;
        }
        // Entry 0 is ROC in mMinPaint and entry 1 is ROCMA in mMidPaint, the same paints their
        // caption labels use.
        baseKLineView.drawChildLine(canvas, mMinPaint, lastX, lastPoint.getROCIndex().get(0), currentX,
                point.getROCIndex().get(0));

        baseKLineView.drawChildLine(canvas, mMidPaint, lastX, lastPoint.getROCIndex().get(1), currentX,
                point.getROCIndex().get(1));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull final EsKLineDayView baseKLineView,
                             int position, float startX, float textY) {
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("ROC");
        // A bar with fewer than two ROC values gets no caption at all, not even the parameter
        // prefix.
        if (point.getROCIndex().size() < 2) {
            return;
        }
        double roc = point.getROCIndex().get(0);
        double rocma = point.getROCIndex().get(1);
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        String paramsStr = getParamsString("ROC", params);
        // Values use the commodity's price precision rather than the fixed two decimals of the PSY
        // and RSI captions.
        String str = paramsStr + "ROC:"
                + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), roc, pricePrec) + "   ";
        canvas.drawText(str, startX, textY, mMinPaint);

        // Shift right by the first label's width, measured with the paint that drew it.
        startX += mMinPaint.measureText(str);

        str = "ROCMA:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), rocma, pricePrec) + "   ";
        canvas.drawText(str, startX, textY, mMidPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MIN_VALUE;
        }
        // lineEntity is not null-checked here; a null data or incomplete ROC values return early.
        if (lineEntity.getROCIndex().size() < 2) {
            return Double.MIN_VALUE;
        }
        // Only the first two entries bound the range; e.g. ROC -1.2 and ROCMA 0.8 give 0.8 here
        // and -1.2 in getMinValue.
        double max = Math.max(lineEntity.getROCIndex().get(0), lineEntity.getROCIndex().get(1));
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        if (lineEntity.getROCIndex().size() < 2) {
            return Double.MAX_VALUE;
        }
        double min = Math.min(lineEntity.getROCIndex().get(0), lineEntity.getROCIndex().get(1));
        return min;
    }

    @Override
    public double getSubMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        // Sub-chart bounds are the ROC bounds unchanged.
        return getMaxValue(data, lineEntity);
    }

    @Override
    public double getSubMinValue(HisQuoteData data, KLineEntity lineEntity) {
        return getMinValue(data, lineEntity);
    }
}
