/*
 * Draws six MIKE lines over the main price chart, labels them in the top row, and widens the main
 * chart's value range to include them. Keys 0 to 5 of a point's MIKE SparseArray line up with the
 * six head labels and the first six paints. Label layout uses two passes. The first pass, in
 * portrait, stops at the first label past the display width, records it in mIndex and sets the
 * shared double-line flag. The second-line pass then continues from mIndex. Price precision is
 * captured once, at construction.
 */
package com.zenbenia.ui.quote.kline.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;
import com.zenbenia.ui.util.DensityUtils;

import java.util.ArrayList;

public class MIKEDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "MIKEDraw";
    /**
     * Key of the first label left for the second top line; kept across calls.
     */
    private int mIndex = 0;

    /**
     * Labels for MIKE keys 0 to 5, in order. The loops index this array by key, so they rely on
     * there being no key above 5.
     */
    private String[] headStrArr = {"WR", "MR", "SR", "WS", "MS", "SS"};
    /**
     * Paints are indexed directly by key, not cycled, so each label uses the same paint as its
     * line.
     */
    private ArrayList<Paint> mPaints = new ArrayList<>();
    private short            pricePrec;

    MIKEDraw() {
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);
        mPaints.add(mSixthPaint);
        mPaints.add(mSeventhPaint);
        mPaints.add(mEighthPaint);
        pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint    = view.getAdapterKLineEntity(position - 1);
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);

        if (lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // Keys 0 to 5 must all be present on both points. Key i is drawn with the i-th paint, the
        // same one drawTopValue uses for that key's label.
        double r3 = lastPoint.getMIKEIndex().get(0);
        double r4 = lastPoint.getMIKEIndex().get(1);
        double r5 = lastPoint.getMIKEIndex().get(2);
        double s3 = lastPoint.getMIKEIndex().get(3);
        double s4 = lastPoint.getMIKEIndex().get(4);
        double s5 = lastPoint.getMIKEIndex().get(5);

        view.drawMainLine(canvas, mMinPaint, lastX, r3, curX, currentPoint.getMIKEIndex().get(0));
        view.drawMainLine(canvas, mMidPaint, lastX, r4, curX, currentPoint.getMIKEIndex().get(1));
        view.drawMainLine(canvas, mMaxPaint, lastX, r5, curX, currentPoint.getMIKEIndex().get(2));
        view.drawMainLine(canvas, mFourthPaint, lastX, s3, curX, currentPoint.getMIKEIndex().get(3));
        view.drawMainLine(canvas, mFifthPaint, lastX, s4, curX, currentPoint.getMIKEIndex().get(4));
        view.drawMainLine(canvas, mSixthPaint, lastX, s5, curX, currentPoint.getMIKEIndex().get(5));
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            kLineEntity = new KLineEntity();
        }

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        // Parameter prefix, shown only before the first label.
        String unit        = getParamsString("MIKE",
                EsKLineData.getInstance().getParamsOfKey("MIKE"));

        SparseArray<Double> mEsMIKEIndex = kLineEntity.getMIKEIndex();
        String str = "";
        double value;
        // The loops run over size() but fetch by key with get(i), so the keys must run without
        // gaps from 0.
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mEsMIKEIndex.size(); i++) {
                value = mEsMIKEIndex.get(i);
                str = unit + headStrArr[i] + ":"  + EsDataApi.formatPriceWithPricePrec(
                        EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                        + "   ";
                // In portrait, the first label past the display width ends the pass: mIndex keeps
                // its key and the flag is set, leaving that label and the rest for the second
                // line. E.g. with 120 px labels starting at x = 10 on a 400 px display, WR, MR and
                // SR fit (ending at 370) and WS is deferred.
                if (mMinPaint.measureText(str) + x > displayWidth
                        && !EsKLineData.getInstance().isLand()) {
                    mIndex = i;
                    EsKLineData.getInstance().setDoubleLineMain(true);
                    return;
                }
                canvas.drawText(str, x, y, mPaints.get(i));
                x               += mMinPaint.measureText(str);
                unit              = "";
            }
            // Every label fit, so the shared flag is cleared.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            // The second-line pass runs from mIndex, with no prefix and no width check.
            for (int i = mIndex; i < mEsMIKEIndex.size(); i++) {
                value = mEsMIKEIndex.get(i);
                str = headStrArr[i] + ":"  + EsDataApi.formatPriceWithPricePrec(
                        EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                        + "   ";
                canvas.drawText(str, x, y, mPaints.get(i));
                x               += mMinPaint.measureText(str);
            }
        }
    }


    /**
     * Repeats the first pass's measuring without drawing. Because it includes the landscape check,
     * it always answers false in landscape.
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x) {
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            kLineEntity = new KLineEntity();
        }

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        String unit        = getParamsString("MIKE", EsKLineData.getInstance().getParamsOfKey("MIKE"));

        SparseArray<Double> mEsMIKEIndex = kLineEntity.getMIKEIndex();
        String str = "";
        double value;
        for (int i = 0; i < mEsMIKEIndex.size(); i++) {
            value = mEsMIKEIndex.get(i);
            str = unit + headStrArr[i] + ":"  + EsDataApi.formatPriceWithPricePrec(
                    EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                    + "   ";
            if (mMinPaint.measureText(str) + x > displayWidth
                    && !EsKLineData.getInstance().isLand()) {
                return true;
            }
            x               += mMinPaint.measureText(str);
            unit              = "";
        }

        return false;
    }


    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return Double.MIN_VALUE;
        }
        // Starts from the bar's high and widens to any MIKE value above it, over every stored
        // entry. An absent or empty index leaves the high as the result.
        double maxValue = point.getHighPrice();
        if (kLineEntity != null && kLineEntity.getMIKEIndex() != null
                && kLineEntity.getMIKEIndex().size() != 0) {

            SparseArray<Double> esMAIndex = kLineEntity.getMIKEIndex();
            for (int i = 0; i < esMAIndex.size(); i++) {
                double key = esMAIndex.valueAt(i);
                maxValue = Math.max(maxValue, key);
            }
        }

        return maxValue;
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return Double.MAX_VALUE;
        }
        // Same walk, starting from the low price and narrowing to any MIKE value below it.
        double minValue = point.getLowPrice();
        if (kLineEntity != null && kLineEntity.getMIKEIndex() != null
                && kLineEntity.getMIKEIndex().size() != 0) {

            SparseArray<Double> esMAIndex = kLineEntity.getMIKEIndex();
            for (int i = 0; i < esMAIndex.size(); i++) {
                double key = esMAIndex.valueAt(i);
                minValue = Math.min(minValue, key);
            }
        }

        return minValue;
    }
}
