/*
 * Draws the configured EMA2 moving averages on the main price chart, sizes the main Y range to fit
 * both the candle's high and low and the EMA values, and prints a header of values for the
 * selected candle. Parameter i is paired with paint i and with key i in the candle's EMA2
 * SparseArray. In portrait, a header too wide for the screen is split across two lines. The
 * first-line pass draws what fits, stores the index of the first item that overflows in mIndex,
 * and sets the shared double-line flag in EsKLineData. A later pass, taken when
 * getIsSecondLineTopValue is true, continues from mIndex, so the first-line pass must run before
 * it on the same instance. isDoubleLine repeats the width test without drawing anything or
 * changing state.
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

public class EMA2Draw extends BaseDrawInfo implements IKLineDraw {

    private final static String TAG = "EMA2Draw";

    /**
     * A copy of the EMA2 parameter list made at construction, so its size and order stay fixed for
     * the life of this drawer.
     */
    private ArrayList<KLineParam> mParams;
    /**
     * Eight paints in slot order; paint i draws both the line and the header value for parameter
     * i.
     */
    private ArrayList<Paint> mPaints;
    /**
     * Written only by the first-line pass of drawTopValue and read by the second-line pass; it
     * starts at 0.
     */
    private int mIndex = 0;//EMA 主图线两条的时屏幕宽度显示不下换行，下标
    /**
     * Read once from the current contract's commodity in the constructor.
     */
    private short pricePrec;//精度

    /**
     * Construction reads EsKLineData's current contract, so a contract with a commodity must
     * already be set when DrawFactory creates this drawer.
     */
    EMA2Draw(){
        mParams = new ArrayList<>();
        mParams.addAll(EsKLineData.getInstance().getParamsOfKey("EMA2"));
        mPaints = new ArrayList<>();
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

    /**
     * 绘制折线
     * @param lastX 上个点X坐标
     * @param curX 当前点X坐标
     * @param canvas 绘制画布
     * @param view KView
     * @param position 当前点位置
     */
    @Override
    public void drawTranslated(float lastX, float curX, @NonNull Canvas canvas, @NonNull EsKLineDayView view, int position) {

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

        SparseArray<Double> lastEma2 = lastPoint.getEMA2Index();
        SparseArray<Double> curEma2 = curPoint.getEMA2Index();

        // With more parameters than the eight paints, no lines are drawn at all, which keeps
        // mPaints.get(i) in range.
        if (mParams.size() > mPaints.size()) {
            return;
        }

        for (int i = 0; i < mParams.size(); i++){

            //EMA2 指标参数为0时不显示
            if (Integer.parseInt(mParams.get(i).getValue()) == 0) {
                continue;
            }

            //长度不确定，防止下标越界
            if (lastEma2.indexOfKey(i) < 0 || curEma2.indexOfKey(i) < 0) {
                continue;
            }

            double lastValue = lastEma2.get(i);
            double curValue =  curEma2.get(i);

            // Unlike the sub-chart drawers, the lines go through drawMainLine, so they share the
            // price chart's scale.
            view.drawMainLine(canvas, mPaints.get(i), lastX, lastValue, curX, curValue);
        }
    }

    /**
     * EMA2 Y轴最大值
     */
    @Override
    public double getMaxValue(HisQuoteData data, KLineEntity point) {
        if (data == null) {
            return Double.MIN_VALUE;
        }

        // With no EMA2 values, the range is just the candle's high.
        if (point == null || point.getEMA2Index() == null || point.getEMA2Index().size() == 0) {
            return data.getHighPrice();
        }

        // The maximum starts from the candle's high so that both the price and the EMA lines fit;
        // for example, a high of 105 and values 103 and 107 give 107.
        double max = data.getHighPrice();

        SparseArray<Double> ema2 = point.getEMA2Index();

        for (int i = 0; i < ema2.size(); i++) {
            max = Math.max(max, ema2.valueAt(i));
        }

        return max;
    }

    /**
     * EMA2 Y轴最小值
     */
    @Override
    public double getMinValue(HisQuoteData data, KLineEntity point) {

        // With no quote data, the result is Double.MAX_VALUE, the mirror of getMaxValue's
        // Double.MIN_VALUE.
        if (data == null) {
            return Double.MAX_VALUE;
        }

        if (point == null || point.getEMA2Index() == null || point.getEMA2Index().size() == 0) {
            return data.getLowPrice();
        }

        // For example, a low of 98 and values 99 and 97 give 97.
        double min = data.getLowPrice();

        SparseArray<Double> ema2 = point.getEMA2Index();

        for (int i = 0; i < ema2.size(); i++){
            min = Math.min(min, ema2.valueAt(i));
        }

        return min;
    }

    /**
     * 展示当前选中点的值
     * @param canvas 绘制画布
     * @param view KView
     * @param position 当前选中点的position
     * @param x 绘制x坐标
     * @param y 绘制Y坐标
     */
    @Override
    public void drawTopValue(@NonNull Canvas canvas, @NonNull EsKLineDayView view, int position, float x, float y) {

        KLineEntity point = view.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        String ema2 = "EMA2 ";
        int screenWidth = DensityUtils.getDisplayWidth(view.getContext());//获得屏幕宽度

        SparseArray<Double> pointEma2 = point.getEMA2Index();

        //主图线占两行时，i = mIndex 绘制第二行
        if (!EsKLineData.getInstance().getIsSecondLineTopValue()) {
            for (int i = 0; i < mParams.size(); i++) {

                if (pointEma2.indexOfKey(i) < 0) {
                    continue;
                }

                double value = pointEma2.get(i);

                // Only the first value drawn carries the "EMA2 " prefix, because ema2 is reset to
                // "" after each draw.
                ema2 += mParams.get(i).getValue() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
                //文字宽度超过屏幕宽度且非横屏时，主图线换行
                if ((mMinPaint.measureText(ema2) + x > screenWidth) && !EsKLineData.getInstance().isLand()) {
                    mIndex = i;
                    EsKLineData.getInstance().setDoubleLineMain(true);//设置主图线为两行
                    // Returning here skips the setDoubleLineMain(false) call after the loop, so
                    // the flag stays true.
                    return;
                } else {
                    canvas.drawText(ema2, x, y, mPaints.get(i));
                    x += mMinPaint.measureText(ema2);
                    ema2 = "";
                }
            }
            // This is reached only when every value fits on one line, or in landscape, where the
            // header never wraps.
            EsKLineData.getInstance().setDoubleLineMain(false);//设置主图线为一行
        } else {
            // The second line resumes at mIndex, the value stored by the most recent first-line
            // pass, and has no "EMA2 " prefix.
            for (int i = mIndex; i < mParams.size(); i++) {

                if (pointEma2.indexOfKey(i) < 0) {
                    continue;
                }

                double value = pointEma2.get(i);

                // The string is assigned, not appended, because each value is drawn and measured
                // on its own.
                ema2 = mParams.get(i).getValue() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
                canvas.drawText(ema2, x, y, mPaints.get(i));
                x += mMinPaint.measureText(ema2);
            }
        }
    }

    /**
     * 是否换行
     *
     * @param view     KView
     * @param position 当前选中点的position
     * @return true 换行 false 不换行
     */
    @Override
    public boolean isDoubleLine(@NonNull EsKLineDayView view, int position, float x) {
        // This runs the same width test as the first-line pass of drawTopValue but draws nothing
        // and leaves mIndex and the double-line flag unchanged. It returns true at the first value
        // that overflows in portrait.
        KLineEntity point = view.getAdapterKLineEntity(position);

        if (point == null) {
            EsLog.i(TAG, "drawTopValue data is invalid, return");
            point = new KLineEntity();
        }

        String ema2 = "EMA2 ";
        int screenWidth = DensityUtils.getDisplayWidth(view.getContext());//获得屏幕宽度

        SparseArray<Double> pointEma2 = point.getEMA2Index();


        for (int i = 0; i < mParams.size(); i++) {

            if (pointEma2.indexOfKey(i) < 0) {
                continue;
            }

            double value = pointEma2.get(i);

            ema2 += mParams.get(i).getValue() + ":" + EsDataApi.formatPriceWithPricePrec(EsKLineData.getInstance().getContract().getCommodity(), value, pricePrec) + "   ";
            //文字宽度超过屏幕宽度且非横屏时，主图线换行
            if ((mMinPaint.measureText(ema2) + x > screenWidth) && !EsKLineData.getInstance().isLand()) {
                return true;
            }
            // x advances by this value's text only, because ema2 is cleared next, as in the
            // drawing loop.
            x += mMinPaint.measureText(ema2);
            ema2 = "";
        }
        return false;
    }

}
