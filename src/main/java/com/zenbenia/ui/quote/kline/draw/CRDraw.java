/*
 * Draws the CR indicator as up to one line per configured CR parameter. The i-th parameter uses
 * the i-th of five paints and the i-th entry of each point's CR index map. The constructor fills
 * the parameter list once from EsKLineData, while drawTopValue reads and sets EsKLineData's shared
 * header flags. On a narrow portrait screen the header wraps: a first-line call stores in mIndex
 * the entry that overflowed and sets the double-line flag, and a later second-line call resumes
 * from mIndex, so the first-line pass must run first. isDoubleLine repeats the width check without
 * drawing or changing state.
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
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.view.EsKLineDayView;
import com.zenbenia.ui.util.DensityUtils;

import java.util.ArrayList;

public class CRDraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "CRDraw";

    /*
     * index of the first parameter drawn on the second line if IsSecondLineTopValue = true
     */
    private int mIndex = 0;

    /**
     * Filled once in the constructor; its size bounds every loop over CR entries in this class.
     */
    private final ArrayList<KLineParam> mParams = new ArrayList<>();
    /**
     * Five paints, matched to parameters by index; get(i) throws IndexOutOfBoundsException for any
     * i of 5 or more.
     */
    private final ArrayList<Paint> mPaints = new ArrayList<>();
    /**
     * Price precision of the contract's commodity at construction, used to format every CR value
     * shown in the header.
     */
    private final short pricePrec;

    CRDraw() {
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("CR"));
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);

        pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
    }

    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {
        // Both points are fetched first; at position 0 this asks the adapter for index -1, and
        // either a null result or the position check below ends the call.
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity currentPoint = view.getAdapterKLineEntity(position);
        if (lastPoint == null || currentPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        SparseArray<Double> lastCrIndex = lastPoint.getCRIndex();
        SparseArray<Double> currentCrIndex  = currentPoint.getCRIndex();
        for (int i = 0;i < mParams.size();i++) {
            // A parameter value of 0 switches its line off; the value must parse as an integer, or
            // parseInt throws NumberFormatException.
            if (Integer.parseInt(mParams.get(i).getValue()) == 0) {
                continue;
            }

            // A missing or negative value at either end leaves a gap in that line instead of a
            // segment.
            if (lastCrIndex.get(i) == null || currentCrIndex.get(i) == null) {
                continue;
            }

            if (lastCrIndex.get(i) < 0 ||  currentCrIndex.get(i) < 0) {
                continue;
            }

            double lastValue = lastCrIndex.get(i);
            double curValue = currentCrIndex.get(i);
            // Line i uses paint i, the same paint its value text gets in drawTopValue.
            view.drawChildLine(canvas, mPaints.get(i), lastX, lastValue, curX, curValue);
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float mainX, float topY) {
        float x = mainX;
        String text = "";
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A new entity stands in for a missing point, so the header is still built from that
            // entity's CR map.
            point = new KLineEntity();
        }

        SparseArray<Double> crIndex = point.getCRIndex();

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("CR");
        // The header starts with the parameter summary, and the first value is appended to it, so
        // both are measured and drawn together.
        text = getParamsString("CR", params);
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                // A key missing from the map is skipped without clearing text, so the pending
                // prefix carries over to the next value that is present.
                if (crIndex.indexOfKey(i) < 0) {
                    continue;
                }
                double value = crIndex.get(i);
                text += mParams.get(i).getName() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
                // Overflow is tested on the text not yet drawn plus the current x, and only in
                // portrait: with x at 900 and text 200 wide on a 1080 display, the entry is not
                // drawn, its index goes to mIndex and the header is flagged as two lines.
                if (mMinPaint.measureText(text) + x > displayWidth && !EsKLineData.getInstance().isLand()) {
                    mIndex = i;
                    EsKLineData.getInstance().setDoubleLineMain(true);
                    return;
                }
                canvas.drawText(text, x, topY, mPaints.get(i));
                // Every entry advances x by its width measured with mMinPaint, whatever paint drew
                // it.
                x += mMinPaint.measureText(text);
                text = "";
            }
            // Reaching the end means every entry fitted, so the double-line flag is cleared.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            // Second line: resumes at the entry that overflowed on the first line, each entry
            // starting fresh text without the parameter prefix.
            for (int i = mIndex; i < mParams.size(); i++) {
                if (crIndex.indexOfKey(i) < 0) {
                    continue;
                }
                double value = crIndex.get(i);
                text = mParams.get(i).getName() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
                canvas.drawText(text, x, topY, mPaints.get(i));
                x += mMinPaint.measureText(text);
            }
        }
    }

    /**
     * @param view EsKLineDayView Object
     * @param mainX TopValue x
     * @return whether the KLine will be double line
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float mainX) {
        // Same loop as the first-line pass of drawTopValue, but it takes the prefix from mParams
        // and neither draws nor touches mIndex or the double-line flag.
        float x = mainX;
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        SparseArray<Double> crIndex = point.getCRIndex();

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        String text = getParamsString("CR", mParams);
        for (int i = 0; i < mParams.size(); i++) {
            if (crIndex.indexOfKey(i) < 0) {
                continue;
            }
            double value = crIndex.get(i);
            text += mParams.get(i).getName() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
            if (mMinPaint.measureText(text) + x > displayWidth && !EsKLineData.getInstance().isLand()) {
                return true;
            }
            x += mMinPaint.measureText(text);
            text = "";
        }

        return false;
    }

    @Override
    public double getMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // Double.MIN_VALUE is the smallest positive double, not the most negative one, so a null
        // point reports a tiny positive max.
        if (currentPoint == null) {
            return Double.MIN_VALUE;
        }
        double max = 0;
        // adapterIndex is not null-checked here, so it must be present whenever currentPoint is.
        SparseArray<Double> crIndex = adapterIndex.getCRIndex();
        if (crIndex.size() > 0) {
            // The first stored value seeds the result even when it is 0, and later zeros are
            // ignored: values {0, 120, 95} give 120.
            max = crIndex.valueAt(0);
        }
        for (int i = 0; i < crIndex.size(); i++) {
            double value = crIndex.valueAt(i);
            if (value != 0) {
                max =  Math.max(max, value);
            }
        }

        return max;
    }

    @Override
    public double getMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        if (currentPoint == null) {
            return Double.MAX_VALUE;
        }
        double min = 0;
        SparseArray<Double> crIndex = adapterIndex.getCRIndex();
        if (crIndex.size() > 0) {
            // For the minimum, a zero first value stays the result: {0, 120, 95} gives 0, while
            // {110, 0, 95} gives 95; an empty map gives 0.
            min = crIndex.valueAt(0);
        }
        for (int i = 0; i < crIndex.size(); i++) {
            double value = crIndex.valueAt(i);
            if (value != 0) {
                min = Math.min(min, value);
            }
        }

        return min;
    }

    @Override
    public double getSubMaxValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        // The sub chart uses the same range as getMaxValue and getMinValue.
        return getMaxValue(currentPoint, adapterIndex);
    }

    @Override
    public double getSubMinValue(HisQuoteData currentPoint, KLineEntity adapterIndex) {
        return getMinValue(currentPoint, adapterIndex);
    }
}
