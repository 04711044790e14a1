/*
 * Draws the BOLL three-line overlay on the main K-line chart and its legend, and widens the price
 * range so the lines fit. Each drawTranslated call joins one entity's three values to the previous
 * entity's. drawTopValue writes the current values as coloured labels. getMaxValue and getMinValue
 * merge the values with the bar's high and low. The entity's BOLL list is ordered UP (0), MB (1),
 * DN (2), and the legend reuses the line paints so each label matches its line colour.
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

public class BOLLDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "BOLLDraw";

    @Override
    public void drawTranslated(float currentEntityX, float currentEntityY, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        // A segment needs a previous entity, so the first position draws nothing.
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastEntity = view.getAdapterKLineEntity(position - 1);
        KLineEntity currentEntity = view.getAdapterKLineEntity(position);
        if (lastEntity == null || currentEntity == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // The list is read at indices 0 to 2 with no size check here, so every drawn entity must
        // already hold at least three values.
        double lastUP = lastEntity.getBOLLIndex().get(0);
        double lastMB = lastEntity.getBOLLIndex().get(1);
        double lastDN = lastEntity.getBOLLIndex().get(2);

        double currentMB = currentEntity.getBOLLIndex().get(1);
        // Each drawMainLine call gets the caller's two coordinates plus the previous and current
        // value of one series. MB uses mMinPaint, UP uses mMidPaint and DN uses mMaxPaint.
        view.drawMainLine(canvas, mMinPaint, currentEntityX, lastMB,
                currentEntityY, currentMB);

        double currentUP = currentEntity.getBOLLIndex().get(0);
        view.drawMainLine(canvas, mMidPaint, currentEntityX, lastUP,
                currentEntityY, currentUP);

        double currentDN = currentEntity.getBOLLIndex().get(2);
        view.drawMainLine(canvas, mMaxPaint, currentEntityX, lastDN,
                currentEntityY, currentDN);
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position,
                             float currentEntityX, float currentEntityY) {
        KLineEntity entity = view.getAdapterKLineEntity(position);
        if (entity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing entity is replaced by an empty one so the legend still draws. The values
            // then stay zero unless that entity's list has at least three entries.
            entity = new KLineEntity();
        }

        double MB = 0f;
        double UP = 0f;
        double DN = 0f;
        ArrayList<Double> bollIndex = entity.getBOLLIndex();
        if (bollIndex != null && bollIndex.size() > 2) {
            MB = bollIndex.get(1);
            UP = bollIndex.get(0);
            DN = bollIndex.get(2);
        }

        ArrayList<KLineParam> klineParams = EsKLineData.getInstance().getParamsOfKey("BOLL");
        short pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
        // The legend starts with the parameter prefix, e.g. "BOLL(20,2)   " for parameters 20 and
        // 2, followed by MB formatted to the commodity's price precision.
        String topStr = getParamsString("BOLL", klineParams) +
                "MB:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), MB, pricePrec) + "   ";
        canvas.drawText(topStr, currentEntityX, currentEntityY, mMinPaint);

        // Each label starts where the previous one ends: the width measured with the paint that
        // drew it is added to x, so the three labels sit side by side.
        float left = currentEntityX + mMinPaint.measureText(topStr);
        topStr = "UP:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), UP, pricePrec) + "   ";
        canvas.drawText(topStr, left, currentEntityY, mMidPaint);

        left += mMidPaint.measureText(topStr);
        topStr = "DN:" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), DN, pricePrec) + "   ";
        canvas.drawText(topStr, left, currentEntityY, mMaxPaint);
    }

    @Override
    public double getMaxValue(HisQuoteData data , KLineEntity entity) {
        // Without price data the method returns Double.MIN_VALUE and does not consult the entity.
        if (data == null) {
            return Double.MIN_VALUE;
        }
        // The maximum is the bar's high or the largest BOLL value, whichever is larger. For
        // example, high 105 with values [110, 100, 90] gives 110, so the upper line is not cut
        // off.
        double max = data.getHighPrice();
        if (entity == null || entity.getBOLLIndex() == null || entity.getBOLLIndex().size() == 0) {
            return max;
        }
        return Math.max(max, Collections.max(entity.getBOLLIndex()));
    }

    @Override
    public double getMinValue(HisQuoteData data , KLineEntity entity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        // This mirrors getMaxValue: low 95 with values [110, 100, 90] gives 90. Without data it
        // returns Double.MAX_VALUE, and without BOLL values it returns the low alone.
        double min = data.getLowPrice();
        if (entity == null || entity.getBOLLIndex() == null || entity.getBOLLIndex().size() == 0) {
            return min;
        }
        return Math.min(min, Collections.min(entity.getBOLLIndex()));
    }
}
