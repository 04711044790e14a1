/*
 * Draws simple moving average lines on the main price pane, one line per configured SMA parameter,
 * and prints their values in a header. The constructor copies the SMA parameters from the
 * EsKLineData singleton and builds an ordered list of eight paints, so parameter slot i, SMA value
 * key i and paint i always belong together. The header can wrap: in first-line mode it stops at
 * the first entry that would run past the display width in portrait, stores that slot in mIndex
 * and sets the double-line flag, and a later call in second-line mode resumes from mIndex.
 * isDoubleLine runs the same width test without drawing. getMaxValue and getMinValue widen the
 * bar's high and low by its SMA values.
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
 * MA线
 */
public class SMADraw extends BaseDrawInfo implements IKLineDraw {

    private static final String TAG = "SMADraw";

    /**
     * Filled once in the constructor, so parameters added to or removed from the settings
     * afterwards are not seen by this instance.
     */
    private ArrayList<KLineParam> mParams;
    private ArrayList<Paint> mPaints;
    /**
     * Slot of the first SMA entry that did not fit on the header's first line; the first-line pass
     * writes it and the second-line pass starts from it.
     */
    private int mIndex = 0;
    private short pricePrec;

    SMADraw() {
        mParams = new ArrayList<>();
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("SMA"));

        mPaints = new ArrayList<>();
        mPaints.add(mMinPaint);
        mPaints.add(mMidPaint);
        mPaints.add(mMaxPaint);
        mPaints.add(mFourthPaint);
        mPaints.add(mFifthPaint);
        mPaints.add(mSixthPaint);
        mPaints.add(mSeventhPaint);
        mPaints.add(mEighthPaint);

        // The precision is read once here and reused by every header pass.
        pricePrec = EsKLineData.getInstance().getContract().getCommodity().getPricePrec();
    }

    @Override
    public void drawTranslated(float currentPointX, float currentPoint, @NonNull Canvas canvas,
                               @NonNull EsKLineDayView view, int position) {

        if (position == 0) {
            EsLog.w(TAG, "drawTranslated position is 0, return");
            return;
        }
        KLineEntity lastPoint = view.getAdapterKLineEntity(position - 1);
        KLineEntity curPoint = view.getAdapterKLineEntity(position);

        // 输入值无效
        if (lastPoint == null || curPoint == null) {
            EsLog.w(TAG, "drawTranslated lastPoint is null, return");
            return;
        }

        // 画出均线
        SparseArray<Double> smaLastIndexes = lastPoint.getSMAIndex();
        SparseArray<Double> smaCurIndexes = curPoint.getSMAIndex();
        double lastValue;
        double curValue;

        // Only eight paints exist, so when more than eight parameters are configured no SMA
        // segment is drawn at all.
        int size = mParams.size();

        if (size <= mPaints.size()) {
            for (int i = 0; i < size; i++) {
                // The parameter value is stored as a string; a parsed value of 0 marks the slot as
                // unused.
                int param = Integer.parseInt(mParams.get(i).getValue());

                // 未设置参数，参数为0不画图
                if (param == 0) continue;

                // 无参数值，不画图
                if (smaLastIndexes.indexOfKey(i) < 0 ||
                        smaCurIndexes.indexOfKey(i) < 0) {
                    continue;
                }

                lastValue = smaLastIndexes.get(i);
                curValue = smaCurIndexes.get(i);
                // drawMainLine places the values on the price scale, unlike the child-pane
                // indicators, which use drawChildLine.
                view.drawMainLine(canvas, mPaints.get(i), currentPointX, lastValue, currentPoint, curValue);
            }
        }
    }

    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            // The header pass continues with a fresh entity instead of returning, so the layout
            // flag below is still updated.
            point = new KLineEntity();
        }

        String name = "SMA ";
        int mWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> smaIndexes = point.getSMAIndex();
        String text;
        double value;

        // First-line mode draws from slot 0; the else branch draws the remainder on the second
        // line.
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {
                if (smaIndexes.indexOfKey(i) >= 0) {
                    value = smaIndexes.get(i);
                    String mainPrice = EsDataApi.formatPriceWithPricePrec(
                            EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec);
                    text = name + mParams.get(i).getValue() + ":" + mainPrice + "   ";

                    // 剩余空间不够，换行显示
                    if ((x + mMinPaint.measureText(text) > mWidth)
                            && !EsKLineData.getInstance().isLand()) {
                        // Slots before i have already been drawn; the second-line pass picks up
                        // from i.
                        mIndex = i;
                        EsKLineData.getInstance().setDoubleLineMain(true);
                        return;
                    }

                    canvas.drawText(text, x, y, mPaints.get(i));
                    x += mMinPaint.measureText(text);
                    // Only the first drawn entry carries the "SMA " prefix.
                    name = "";
                }
            }
            // Every entry fitted, so the double-line flag is cleared.
            EsKLineData.getInstance().setDoubleLineMain(false);
        } else {
            for (int i = mIndex; i < mParams.size(); i++) {
                if (smaIndexes.indexOfKey(i) >= 0) {
                    value = smaIndexes.get(i);
                    String mainPrice = EsDataApi.formatPriceWithPricePrec(
                            EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec);
                    // Second-line labels carry no "SMA " prefix.
                    text = mParams.get(i).getValue() + ":" + mainPrice + "   ";
                    canvas.drawText(text, x, y, mPaints.get(i));
                    x += mMinPaint.measureText(text);
                }
            }
        }
    }

    /**
     * 是否需要二级指标显示
     *
     * @param view
     * @param position
     * @param x        实际值
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x) {
        KLineEntity point = view.getAdapterKLineEntity(position);
        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        String name = "SMA ";
        int mWidth = DensityUtils.getDisplayWidth(view.getContext());
        SparseArray<Double> smaIndexes = point.getSMAIndex();
        String text;
        double value;

        for (int i = 0; i < mParams.size(); i++) {
            if (smaIndexes.indexOfKey(i) >= 0) {
                value = smaIndexes.get(i);
                String mainPrice = EsDataApi.formatPriceWithPricePrec(
                        EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec);
                text = name + mParams.get(i).getValue() + ":" + mainPrice + "   ";

                // 剩余空间不够，换行显示
                if ((x + mMinPaint.measureText(text) > mWidth)) {
                    return true;
                }

                x += mMinPaint.measureText(text);
                name = "";
            }
        }

        return false;
    }

    @Override
    public double getMaxValue(HisQuoteData point, KLineEntity preKLineEntity) {
        // Double.MIN_VALUE is the smallest positive double, so a missing bar yields a tiny
        // positive maximum, not a negative one.
        if (point == null) {
            return Double.MIN_VALUE;
        }

        double baseMaxValue;
        if (preKLineEntity == null || preKLineEntity.getSMAIndex() == null ||
                preKLineEntity.getSMAIndex().size() == 0) {
            return point.getHighPrice();
        } else {
            // 主指标要显示最大值、最小值、均线指标（防止均线指标超过最大值、最小值）
            baseMaxValue = point.getHighPrice();

            // Example: high 105 with SMA values 103 and 107 returns 107, so the upper line stays
            // inside the pane.
            SparseArray<Double> array = preKLineEntity.getSMAIndex();
            for (int i = 0; i < array.size(); i++) {
                baseMaxValue = Math.max(baseMaxValue, array.valueAt(i));
            }

            return baseMaxValue;
        }
    }

    @Override
    public double getMinValue(HisQuoteData point, KLineEntity preKLineEntity) {
        if (point == null) {
            return Double.MAX_VALUE;
        }

        double baseMinValue;
        if (preKLineEntity == null || preKLineEntity.getSMAIndex() == null ||
                preKLineEntity.getSMAIndex().size() == 0) {
            return point.getLowPrice();
        } else {
            // 主指标要显示最大值、最小值、均线指标（防止均线指标超过最大值、最小值）
            baseMinValue = point.getLowPrice();

            // Example: low 98 with SMA values 96.5 and 99 returns 96.5.
            SparseArray<Double> array = preKLineEntity.getSMAIndex();
            for (int i = 0; i < array.size(); i++) {
                baseMinValue = Math.min(baseMinValue, array.valueAt(i));
            }

            return baseMinValue;
        }
    }
}
