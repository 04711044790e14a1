/*
 * Draws PUBU lines over the price chart and prints their values as a caption that may wrap onto a
 * second line. Parameters, paints and price precision are captured once in the constructor, and
 * drawTranslated joins each enabled series between adjacent bars. The first-line pass of
 * drawTopValue saves in mIndex the first series that ran out of width and sets the double-line
 * flag in EsKLineData. The second-line pass then resumes from mIndex, so it relies on the first
 * pass having run. The range widens the bar's high and low to include every PUBU value.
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

public class PUBUDraw extends BaseDrawInfo implements IKLineDraw {
    private static final String TAG = "PUBUDraw";
    /**
     * Copy of the PUBU parameter list taken at construction; entry i enables series i unless its
     * value is 0, and the list size bounds every series loop.
     */
    private final ArrayList<KLineParam> mParams = new ArrayList<>();
    /**
     * Series i is drawn in paint i, so the six paints added below cover series indices 0 to 5.
     */
    private final ArrayList<Paint> mPaints = new ArrayList<>();
    private final short pricePrec;
    /**
     * Index of the first series that did not fit on the caption's first line; written by the
     * first-line pass and read by the second-line pass.
     */
    private int mIndex = 0;

    PUBUDraw() {
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("PUBU"));
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);
        mPaints.add(mSixthPaint);
        pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
    }

    @Override
    public void drawTranslated(float lastX, float currentX, @NonNull Canvas canvas,
                               @NonNull final EsKLineDayView baseKLineView, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = baseKLineView.getAdapterKLineEntity(position - 1);
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);

        if (lastPoint == null || point == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        SparseArray<Double> lastPUBUIndex = lastPoint.getPUBUIndex();
        SparseArray<Double> currentPUBUIndex = point.getPUBUIndex();
        for (int i = 0; i < mParams.size(); i++) {
            // Integer.parseInt throws NumberFormatException on a non-integer parameter value;
            // indexOfKey is negative for an absent key, so a series missing on either bar is
            // skipped.
            if (Integer.parseInt(mParams.get(i).getValue()) != 0
                    && lastPUBUIndex.indexOfKey(i) >= 0
                    && currentPUBUIndex.indexOfKey(i) >= 0) {
                double lastPUBU = lastPUBUIndex.get(i);
                double currentPUBU = currentPUBUIndex.get(i);
                Paint paint = mPaints.get(i);
                baseKLineView.drawMainLine(canvas, paint, lastX, lastPUBU, currentX, currentPUBU);
            }
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull final EsKLineDayView baseKLineView,
                             int position, float startX, float textY) {
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }
        String param = getParamsString("PUBU", mParams);
        SparseArray<Double> pubuIndex = point.getPUBUIndex();
        int width = DensityUtils.getDisplayWidth(baseKLineView.getContext());
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                if (pubuIndex.indexOfKey(i) >= 0) {
                    double pubu = pubuIndex.get(i);
                    String str = param + "PB" + (i+1) + ":"
                            + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), pubu, pricePrec) + "   ";
                    // Overflow is checked only in portrait: when this label would pass the display
                    // width, its index is saved and the double-line flag set, and nothing further
                    // is drawn on this line. Widths are measured with mMinPaint for every label.
                    if (startX + mMinPaint.measureText(str) > width && !EsKLineData.getInstance().isLand()) {
                        mIndex = i;
                        EsKLineData.getInstance().setDoubleLineMain(true);
                        return;
                    }
                    canvas.drawText(str, startX, textY, mPaints.get(i));
                    startX += mMinPaint.measureText(str);
                    // The parameter prefix is cleared after the first drawn label so it appears
                    // only once.
                    param = "";
                }
            }
        }else{
            // Second-line pass starts at mIndex and draws every remaining label with no prefix and
            // no width check.
            for (int i = mIndex; i < mParams.size(); i++) {
                if (pubuIndex.indexOfKey(i) >= 0) {
                    double pubu = pubuIndex.get(i);
                    String str =  "PB" + (i+1) + ":"
                            + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), pubu, pricePrec) + "   ";
                    canvas.drawText(str, startX, textY, mPaints.get(i));
                    startX += mMinPaint.measureText(str);
                }
            }
        }
    }

    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView baseKLineView, int position, float startX){
        KLineEntity point = baseKLineView.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }
        String param = getParamsString("PUBU", mParams);
        SparseArray<Double> pubuIndex = point.getPUBUIndex();
        int width = DensityUtils.getDisplayWidth(baseKLineView.getContext());
        // Unlike drawTopValue, this test also applies in landscape; e.g. width 1080, startX 900
        // and a first label of 200 px give 1100 > 1080, so true.
        for (int i = 0; i < mParams.size(); i++) {
            if (pubuIndex.indexOfKey(i) >= 0) {
                double pubu = pubuIndex.get(i);
                param += "PB" + (i+1) + ":"
                        + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), pubu, pricePrec) + "   ";
            }
            if(startX + mMinPaint.measureText(param) > width) {
                return true;
            }
            startX += mMinPaint.measureText(param);
            // From now on param holds only the current label, or stays empty when the bar lacks
            // that series, which adds zero width.
            param = "";
        }
        return false;
    }

    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MIN_VALUE;
        }
        if (lineEntity == null || lineEntity.getPUBUIndex() == null
                || lineEntity.getPUBUIndex().size() == 0) {
            return data.getHighPrice();
        }
        double max = data.getHighPrice();
        SparseArray<Double> mbs = lineEntity.getPUBUIndex();
        for (int i = 0; i < mbs.size(); i++) {
            // The loop reads stored values by position, ignoring keys; e.g. high 105 with PUBU
            // values 102 and 108 gives 108.
            max = Math.max(max, mbs.valueAt(i));
        }
        return max;
    }

    @Override
    public double getMinValue(HisQuoteData data, KLineEntity lineEntity) {
        if (data == null) {
            return Double.MAX_VALUE;
        }
        if (lineEntity == null || lineEntity.getPUBUIndex() == null
                || lineEntity.getPUBUIndex().size() == 0) {
            return data.getLowPrice();
        }
        double min = data.getLowPrice();
        SparseArray<Double> mbs = lineEntity.getPUBUIndex();
        for (int i = 0; i < mbs.size(); i++) {
            min = Math.min(min, mbs.valueAt(i));
        }
        return min;
    }
}
