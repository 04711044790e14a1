/*
 * Draws the moving-average lines over the main price chart, along with their labels. The MA
 * parameter list and the commodity's price precision are read from the EsKLineData singleton once,
 * at construction. Each parameter's position i is the key into a point's MA SparseArray, and it
 * also picks the line's paint. drawTopValue and isDoubleLine measure the labels against the
 * display width. When the labels overflow in portrait, drawTopValue records where it stopped in
 * mIndex and sets the shared double-line flag. A later call with the second-line flag set then
 * draws the rest, starting from mIndex.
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

public class MADraw extends BaseDrawInfo implements IKLineDraw {

    /**
     * When isLand() is false, only the first eight parameters are drawn as lines, which matches
     * the eight paints.
     */
    private static int NOT_ISLAND_PARAMS_SIZE = 8;

    private static final String TAG = "MADraw";

    /**
     * MA parameters copied at construction; position i is both the MA key and the paint slot.
     */
    private ArrayList<KLineParam> mParams  = new ArrayList<>();
    /**
     * The eight paints are cycled by i % 8; e.g. a ninth parameter (i = 8) reuses mMinPaint.
     */
    private ArrayList<Paint> mPaints = new ArrayList<>();
    /**
     * Position of the first label that did not fit on the first top line; the second-line pass
     * starts here. It is kept between calls.
     */
    private int                   mIndex = 0;
    /**
     * Price precision of the current contract's commodity, fixed at construction and used for
     * every formatted MA value.
     */
    private short                 pricePrec;

    MADraw() {
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("MA"));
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
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {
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

        SparseArray<Double> lastIndex    = lastPoint.getMAIndex();
        SparseArray<Double> currentIndex = currentPoint.getMAIndex();
        for (int i = 0; i < mParams.size(); i++) {

            // This is a return, not a continue: once past the portrait limit, no later parameter
            // is drawn either.
            if (!EsKLineData.getInstance().isLand() && i >= NOT_ISLAND_PARAMS_SIZE) {
                return;
            }

            // The parameter value must parse as an integer, or Integer.parseInt throws. A value of
            // 0 marks a parameter whose line is skipped.
            int    key                = Integer.parseInt(mParams.get(i).getValue());
            Double xPointLastIndex    = null;
            Double xPointCurrentIndex = null;

            if (key == 0) {
                continue;
            }

            // Values are looked up by parameter position, not by period. A line is drawn only when
            // both neighbouring points hold a value for that position.
            if (lastIndex.indexOfKey(i) >= 0) {
                xPointLastIndex = lastIndex.get(i);
            }

            if (currentIndex.indexOfKey(i) >= 0) {
                xPointCurrentIndex = currentIndex.get(i);
            }

            if (xPointLastIndex != null && xPointCurrentIndex != null) {
                view.drawMainLine(canvas, mPaints.get(i % mPaints.size()),
                        lastX, xPointLastIndex,
                        curX, xPointCurrentIndex);
            }
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view,
                             int position, float x, float y) {
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // A missing entity is replaced by a new empty one, so the label code below still runs.
            kLineEntity = new KLineEntity();
        }

        String unit        = "MA ";

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        double value;
        SparseArray<Double> maIndex = kLineEntity.getMAIndex();
        // First-line pass: labels run left to right, with the "MA " prefix only on the first one
        // drawn; e.g. "MA 5:3521.0   " followed by "10:3518.5   ". Widths are always measured with
        // mMinPaint, whatever paint draws the text.
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                if (maIndex.indexOfKey(i) >= 0) {
                    value = maIndex.get(i);
                    KLineParam params = mParams.get(i);
                    String str = unit + params.getValue() + ":"
                            + EsDataApi.formatPriceWithPricePrec(
                                    EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                            + "   ";
                    // In portrait, the first label that would pass the display width ends the
                    // pass. Its position is kept in mIndex and the double-line flag is set,
                    // leaving that label and all later ones for the second line. Landscape never
                    // breaks here.
                    if (mMinPaint.measureText(str) + x > displayWidth
                            && !EsKLineData.getInstance().isLand()) {
                        mIndex = i;
                        EsKLineData.getInstance().setDoubleLineMain(true);
                        return;
                    }
                    canvas.drawText(str, x, y, mPaints.get(i % mPaints.size()));
                    x               += mMinPaint.measureText(str);
                    unit              = "";
                }
            }
            // This line is reached only when every label fit, so the flag is cleared.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            // The second-line pass resumes at mIndex, without the prefix and with no width check.
            // mIndex comes from the most recent first-line pass that overflowed.
            for (int i = mIndex; i < mParams.size(); i++) {
                if (maIndex.indexOfKey(i) >= 0) {
                    value = maIndex.get(i);
                    KLineParam params = mParams.get(i);
                    String str = params.getValue() + ":"
                            + EsDataApi.formatPriceWithPricePrec(
                            EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                            + "   ";
                    canvas.drawText(str, x, y, mPaints.get(i % mPaints.size()));
                    x               += mMinPaint.measureText(str);
                }
            }
        }
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity kLineEntity) {
        if (point == null) {
            return Double.MIN_VALUE;
        }

        double maxValue;

        // The range starts from the bar's high and widens to any MA value above it; e.g. a high of
        // 105 with MAs of 100 and 107 gives 107. valueAt walks every stored entry, including those
        // of parameters skipped when drawing.
        if (kLineEntity == null || kLineEntity.getMAIndex() == null
                || kLineEntity.getMAIndex().size() == 0) {
            maxValue = point.getHighPrice();
        } else {
            maxValue = point.getHighPrice();
            SparseArray<Double> maIndex = kLineEntity.getMAIndex();
            for (int i = 0; i < maIndex.size(); i++) {
                double key = maIndex.valueAt(i);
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

        double minValue;
        // Mirrors getMaxValue, starting from the low price; e.g. a low of 95 with MAs of 100 and
        // 93 gives 93.
        if (kLineEntity == null || kLineEntity.getMAIndex() == null
                || kLineEntity.getMAIndex().size() == 0) {
            minValue = point.getLowPrice();
        } else {
            minValue = point.getLowPrice();
            SparseArray<Double> maIndex = kLineEntity.getMAIndex();
            for (int i = 0; i < maIndex.size(); i++) {
                double key = maIndex.valueAt(i);
                minValue = Math.min(minValue, key);
            }
        }

        return minValue;
    }

    /**
     * Predicts whether the MA labels overflow one line, using the same text and measurement as
     * drawTopValue's first pass but drawing nothing. It returns true at the first label past the
     * display width. Unlike drawTopValue, it applies this check in landscape too.
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x) {
        KLineEntity kLineEntity = view.getAdapterKLineEntity(position);
        if (kLineEntity == null) {
            kLineEntity = new KLineEntity();
        }
        String unit        = "MA ";

        int displayWidth = DensityUtils.getDisplayWidth(view.getContext());
        double value;
        SparseArray<Double> maIndex = kLineEntity.getMAIndex();
        for (int i = 0; i < mParams.size(); i++) {
            if (maIndex.indexOfKey(i) >= 0) {
                value = maIndex.get(i);
                KLineParam params = mParams.get(i);
                String str = unit + params.getValue() + ":"
                        + EsDataApi.formatPriceWithPricePrec(
                                EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec)
                        + "   ";
                if (mMinPaint.measureText(str) + x > displayWidth) {
                    return true;
                }
                x               += mMinPaint.measureText(str);
                unit              = "";
            }
        }

        return false;
    }
}
