/*
 * Draws the EMA lines on the main chart and their value captions above it, one line per configured
 * EMA parameter. The constructor fills the parameter list once from the "EMA" parameters of the
 * EsKLineData singleton and pairs parameter i with the i-th of eight paints. Each bar's EMA values
 * sit in a sparse array keyed by that same index i. drawTopValue and isDoubleLine lay the captions
 * out left to right against the display width. When captions overflow, drawTopValue stores mIndex
 * and sets the singleton's double-line flag, so a later call made while the singleton reports
 * second-line mode resumes from mIndex. getMaxValue and getMinValue widen a bar's high/low range
 * by its EMA values.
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

/**
 * EMA画线服务
 */
public class EMADraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "EMADraw";
    /**
     * Index of the first parameter whose caption did not fit on the first caption line. The
     * first-line pass of drawTopValue writes it and the second-line pass reads it, so it keeps its
     * value between calls and starts at 0.
     */
    private int mIndex = 0;
    /**
     * Filled once at construction, so parameters added to or removed from the singleton afterwards
     * are not seen here; position i matches paint i and EMA key i.
     */
    private ArrayList<KLineParam> mParams;
    /**
     * Paints in a fixed order; line and caption i both use paint i, so at most eight parameters
     * get their own paint.
     */
    private ArrayList<Paint> mPaints;

    EMADraw() {
        mParams = new ArrayList<>();
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("EMA"));
        mPaints = new ArrayList<>();
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);
        mPaints.add(mSixthPaint);
        mPaints.add(mSeventhPaint);
        mPaints.add(mEighthPaint);
    }

    /**
     * Draws one segment per enabled parameter, from bar position-1 at lastX to bar position at
     * curX; position 0 has no previous bar, so nothing is drawn for it.
     */
    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }

        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        SparseArray<Double> lastEMA = lastPoint.getEMAIndex();
        SparseArray<Double> curEMA = curPoint.getEMAIndex();
        // Only draw when every parameter has its own paint
        if (mParams.size() <= mPaints.size()) {
            for (int i = 0; i < mParams.size(); i++) {
                // A parameter whose value is "0" is treated as switched off and skipped;
                // Integer.parseInt throws NumberFormatException for a value that is not an
                // integer.
                if (Integer.parseInt(mParams.get(i).getValue()) != 0) {
                    // Both neighbouring bars must hold key i, otherwise that segment is skipped,
                    // so a line only begins between two bars that both have the value.
                    if (lastEMA.indexOfKey(i) >= 0 && curEMA.indexOfKey(i) >= 0) {
                        double lastValue = lastEMA.get(i);
                        double curValue = curEMA.get(i);
                        view.drawMainLine(canvas, mPaints.get(i), lastX, lastValue, curX, curValue);
                    }
                }
            }
        }
    }

    /**
     * Writes captions such as "EMA 5:price   10:price   ", with the "EMA " prefix only before the
     * first caption shown; the singleton's getIsSecondLineTopValue flag chooses between the
     * first-line pass and the continuation pass.
     */
    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view,
                             int position, float startX, float startY) {
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (curPoint == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing bar falls back to a default entity instead of returning, so the caption
            // pass still runs for that position.
            curPoint = new KLineEntity();
        }
        String prefix = "EMA ";
        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> curEMA = curPoint.getEMAIndex();
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                if (curEMA.indexOfKey(i) >= 0) {
                    double curValue = curEMA.get(i);

                    short pricePrec = EsKLineData.getInstance()
                            .getContract().getCommodity().getPricePrec();
                    String showString = prefix
                            + mParams.get(i).getValue()
                            + ":"
                            + EsDataApi.formatPriceWithPricePrec(
                            EsKLineData.getInstance().getContract().getCommodity(),
                            curValue,
                            pricePrec)
                            + "   ";
                    // Example: display width 1080, startX 900 and a caption measuring 200 in
                    // portrait gives 1100 > 1080, so mIndex takes that i, the double-line flag is
                    // set and the remaining captions wait for the second line; in landscape this
                    // check never breaks.
                    if (startX + mMinPaint.measureText(showString) > displayWidth
                            && !EsKLineData.getInstance().isLand()) {
                        // Not enough room: remember where the second line continues
                        mIndex = i;
                        EsKLineData.getInstance().setDoubleLineMain(true);
                        return;
                    }
                    canvas.drawText(showString, startX, startY, mPaints.get(i));
                    // Advancing by the measured width starts the next caption after this one, and
                    // clearing the prefix keeps "EMA " on the first caption only.
                    startX += mMinPaint.measureText(showString);
                    prefix = "";
                }
            }
            // Reached only when every caption fitted or the screen is landscape, so the
            // double-line flag is cleared.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            // Resumes at mIndex from the last first-line pass and draws without the "EMA " prefix
            // and without any width check.
            for (int i = mIndex; i < mParams.size(); i++) {
                if (curEMA.indexOfKey(i) >= 0) {
                    double curValue = curEMA.get(i);
                    short pricePrec = EsKLineData.getInstance()
                            .getContract().getCommodity().getPricePrec();
                    String showString = mParams.get(i).getValue()
                            + ":"
                            + EsDataApi.formatPriceWithPricePrec(
                            EsKLineData.getInstance().getContract().getCommodity(),
                            curValue,
                            pricePrec)
                            + "   ";
                    canvas.drawText(showString, startX, startY, mPaints.get(i));
                    startX += mMinPaint.measureText(showString);
                }
            }
        }
    }

    /**
     * Dry run of the first-line layout that draws nothing and changes no state, returning true as
     * soon as a caption would pass the display width; unlike drawTopValue it has no landscape
     * exception.
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float startX) {
        KLineEntity curPoint = view.getAdapterKLineEntity(position);
        if (curPoint == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            curPoint = new KLineEntity();
        }
        String prefix = "EMA ";
        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> curEMA = curPoint.getEMAIndex();

        for (int i = 0; i < mParams.size(); i++) {
            if (curEMA.indexOfKey(i) >= 0) {
                double curValue = curEMA.get(i);

                short pricePrec = EsKLineData.getInstance()
                        .getContract().getCommodity().getPricePrec();
                String showString = prefix
                        + mParams.get(i).getValue()
                        + ":"
                        + EsDataApi.formatPriceWithPricePrec(
                        EsKLineData.getInstance().getContract().getCommodity(),
                        curValue,
                        pricePrec)
                        + "   ";
                if (startX + mMinPaint.measureText(showString) > displayWidth) {
                    return true;
                }
                startX += mMinPaint.measureText(showString);
                prefix = "";
            }
        }
        return false;
    }

    /**
     * Upper bound for one bar: the high price, raised to the largest EMA value. Example: high 105
     * with EMA values 103 and 107 gives 107. A null quote gives Double.MIN_VALUE, and a missing or
     * empty EMA array gives the high price.
     */
    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity curKLineEntity) {
        if (point == null) {
            return Double.MIN_VALUE;
        }
        if (curKLineEntity == null
                || curKLineEntity.getEMAIndex() == null
                || curKLineEntity.getEMAIndex().size() == 0) {
            return point.getHighPrice();
        } else {
            double max = point.getHighPrice();
            SparseArray<Double> emaIndexes = curKLineEntity.getEMAIndex();
            // Every stored EMA value counts here, whether or not its parameter is enabled for
            // drawing.
            for (int i = 0; i < emaIndexes.size(); i++) {
                double curValue = emaIndexes.valueAt(i);
                max = Math.max(max, curValue);
            }
            return max;
        }
    }

    /**
     * Lower bound for one bar: the low price, lowered to the smallest EMA value. Example: low 98
     * with EMA values 99 and 97 gives 97. A null quote gives Double.MAX_VALUE, so it never wins a
     * minimum comparison.
     */
    @Override
    public double getMinValue(HisQuoteData point, KLineEntity curKLineEntity) {
        if (point == null) {
            return Double.MAX_VALUE;
        }

        if (curKLineEntity == null
                || curKLineEntity.getEMAIndex() == null
                || curKLineEntity.getEMAIndex().size() == 0) {
            return point.getLowPrice();
        } else {
            double min = point.getLowPrice();
            SparseArray<Double> emaIndexes = curKLineEntity.getEMAIndex();
            for (int i = 0; i < emaIndexes.size(); i++) {
                double curValue = emaIndexes.valueAt(i);
                min = Math.min(min, curValue);
            }
            return min;
        }
    }
}
