/*
 * Draws an intraday chart for a chosen date: a main panel with a close-price line, an
 * average-price line and a gradient fill under the price, a lower panel that shows either volume
 * bars with an open-interest (position) line or MACD, and a time axis built from session buckets.
 * On each draw, calculateValue scans the items the base view supplies and computes the price,
 * volume, position and MACD ranges, storing MACD values back on each item. The grid and line
 * painters then turn values into pixels through the pixels-per-unit fields it leaves behind.
 * onMeasure has to run first, because those factors depend on the panel rectangles it builds. A
 * long press shows a crosshair and reports the selected item through a callback, and a tap inside
 * the lower panel switches its indicator.
 */
package com.zenbenia.ui.quote.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * Paints, item access (getItem, mItemCount), crosshair state and the gesture detector are
 * inherited from the base view; this class adds the intraday layout, the value-to-pixel scaling
 * and the drawing.
 */
public class EsKLineHisMinView extends EsKLineBaseView {

    private static final String TAG = "EsKLineHisMinView";

    /**
     * 分时图高度比例
     */
    private float mMainHeightRadio;

    /**
     * MACD 柱宽度
     */
    private float mCandleLineWidth;

    /**
     * 上下左右间距离
     */
    private float mTextLeftPadding;
    /**
     * Height kept at the bottom of the view for the time-axis labels; the main and lower panels
     * share everything above it.
     */
    private float mBottomPadding;
    /**
     * Gap cut from the bottom of the price panel, so the price area ends this far above the top of
     * the lower panel; drawChartGrid fills the strip when volume is shown.
     */
    private float mMidPadding;
    /**
     * How far price and indicator labels sit above the grid line they describe.
     */
    private float mTextSpaceFromLine;

    /**
     * Equal to the full measured width; every horizontal step is this divided by the number of
     * time slots.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private float mChartWidth;
    /**
     * Y coordinate where the lower panel starts: 0.6 of the height left after the bottom padding,
     * e.g. (1000 - 45) × 0.6 = 573.
     */
    private float mMainChartHeight;
    /**
     * Price panel, from the view top to mMainChartHeight - mMidPadding; its top is 0, which
     * getMainPriceY relies on.
     */
    private Rect mMainRect;

    /**
     * y方向 有几个格子
     */
    private int mMainRows;
    /**
     * Row count of the lower panel; it is also the smallest span calculateValue allows for volume
     * and position, so their scales never divide by zero.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private int mVolumeRows;
    /**
     * Number of horizontal time slots; drawChartLine uses it to size each step.
     */
    private int mCalTimeCount;

    /**
     * Reference price. It centres the price scale, picks the label colours and is the base for the
     * percentage labels.
     */
    private double mPreSettlePrice;
    private double mVolumeMaxValue;
    private double mMACDMaxValue;
    private double mMACDMinValue;

    /**
     * Session buckets; each getCalCount, multiplied by the slot width, gives the x of a session
     * boundary line and its time label.
     */
    private ArrayList<HisQuoteTimeBucket> mBaseBuckets;
    /**
     * One entry per horizontal slot, so its size sets the slot width; filled by setHisDate, or
     * from shared data on the first draw.
     */
    private ArrayList<HisQuoteTimeBucket> mCalBuckets;

    /**
     * Pixels per value unit for each lower-panel series; they start at 1 and calculateValue
     * recomputes them on every draw.
     */
    private double mVolumeUnitY = 1;
    private double mMacdUnitY = 1;
    private double mPositionUnitY = 1;

    private Rect mVolumeRect;

    /**
     * Largest position seen and smallest positive one, rebuilt on each draw.
     */
    private BigInteger mPositionMaxValue = BigInteger.ZERO;
    private BigInteger mPositionMinValue = BigInteger.ZERO;

    /**
     * Receives the crosshair selection and the moment it is dismissed.
     */
    private OnMinViewSelectedCallback mSelectedCallback;

    /**
     * All constructors end here, so init runs once per instance.
     */
    public EsKLineHisMinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EsKLineHisMinView(Context context) {
        this(context, null);
    }

    public EsKLineHisMinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fixes proportions and paint attributes that don't depend on size; size-dependent parts wait
     * for onMeasure. mBetData is kept for formatting prices in the grid.
     */
    private void init() {
        setWillNotDraw(false);
        mBetData = EsKLineData.getInstance().getBetData();
        mCandleLineWidth = getResources().getDimension(R.dimen.x4);
        // The price area gets 60% of the chart height and the lower panel the rest, minus
        // mMidPadding.
        mMainHeightRadio = 0.6f;
        mMainRows = 2;
        mVolumeRows = 2;
        mTextSpaceFromLine = getDimension(R.dimen.x5);
        setPaddingValue();
        setThemeColor();
        setChartAttr();
    }

    private void setPaddingValue() {
        mTextLeftPadding = getDimension(R.dimen.x5);
        mBottomPadding = getDimension(R.dimen.x45);
        mMidPadding = getDimension(R.dimen.x12);
    }

    /**
     * Only stored; it takes effect on the next draw, when calculateValue and drawChartMainGrid
     * read it.
     */
    public void setPreSettlePrice(double price) {
        mPreSettlePrice = price;
    }

    /**
     * Takes the spec sizes as they are, whatever the mode, and then rebuilds the rectangles and
     * the gradient, since both depend on the size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth  = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
        calculateWidth();
        initChartRect();
    }

    private void calculateWidth() {
        mChartWidth = mWidth;
    }

    /**
     * Example: with height 1000 and a bottom padding of 45, the chart area is 955,
     * mMainChartHeight is 573, and the lower panel runs from 573 to 955.
     */
    private void initChartRect() {
        float height = mHeight - mBottomPadding;
        mMainChartHeight = mMainHeightRadio * height;
        mMainRect = new Rect(0, 0, (int) mChartWidth, (int) (mMainChartHeight - mMidPadding));
        // The lower panel starts at mMainChartHeight, not at the bottom of mMainRect, which leaves
        // the mMidPadding gap between them.
        mVolumeRect = new Rect(0, (int) mMainChartHeight, (int) mChartWidth, (int) height);

        // The gradient spans the full height down to mMainChartHeight, the same line the fill path
        // in drawChartLine closes on, and clamps beyond it.
        Shader shader =
                new LinearGradient(0, 0, 0, mMainChartHeight,
                        getColor(R.color.es_kline_min_view_main_start_color),
                        getColor(R.color.es_kline_min_view_main_end_color), Shader.TileMode.CLAMP);
        mMainPricePaint.setShader(shader);
        mMainPricePaint.setAntiAlias(true);
        mMainPricePaint.setStyle(Paint.Style.FILL);

        // The three price-label paints share one size, so drawChartMainGrid can measure
        // right-aligned text with mTextUpPaint whichever paint draws it.
        mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x34));
    }

    private void setChartAttr() {
        mSettlePaint.setTextSize(getResources().getDimension(R.dimen.x28));
        mTimePaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextUpPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mTextDownPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
        mTextDefaultPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_subTextColor));

        mPricePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_affiliated_positionPaint_color));
        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAvgPaint.setColor(getColor(R.color.es_kline_min_view_main_avg_line_color));
        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mPositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_affiliated_positionPaint_color));
        mPositionPaint.setStrokeWidth(getDimension(R.dimen.x3));

        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));

        // selector
        mSelectorTitleTextPaint.setTextSize(getDimension(R.dimen.x36));
        mSelectorTextPaint.setTextSize(getDimension(R.dimen.x36));
        mSelectorLinePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        mSelectFramePaint.setStrokeWidth(getDimension(R.dimen.x3));

        // 画价格点
        mPricePointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPricePointPaint.setStrokeWidth(getDimension(R.dimen.x4));

        // 成本价矩形
        mCostPriceRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCostPriceRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCostPriceRectPaint.setColor(getColor(R.color.es_subTextColor));
        // Alpha 120 out of 255 makes the cost-price box semi-transparent over the chart.
        mCostPriceRectPaint.setAlpha(120);
        // 成本价文字
        mCostPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x30));
        mCostPriceTextPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));

        // 扩大背景 + 三角形
        mExpendBgPaint.setColor(getColor(R.color.es_kline_quotes_expend_bg));
        mExpendBgPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTrianglePaint.setColor(getColor(R.color.es_viewBkColor));
        mTrianglePaint.setStrokeWidth(getDimension(R.dimen.x1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, so the grid and lines are drawn over it.
        super.onDraw(canvas);
        drawBackground(canvas);
        drawChart(canvas);
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, mTopSeparatorPaint);
        // Panel background down to the axis strip; the strip below gets its own paint.
        canvas.drawRect(0, 0, mWidth, mHeight - mBottomPadding, mBackgroundPaint);
        canvas.drawRect(0, mHeight - mBottomPadding, mWidth, mHeight,
                mBottomBackgroundPaint);
    }

    /**
     * Skips drawing until a size exists. calculateValue must come before the grid and lines,
     * because both read the scale fields it sets.
     */
    private void drawChart(Canvas canvas) {
        if (mChartWidth == 0 || mMainRect.height() == 0) return;

        calculateValue();
        drawChartGrid(canvas);
        drawChartLine(canvas);
        float x = mLongPressX;
        float y = mLongPressY;
        if (mDrawCross) {
            // The selection comes from the last long-press x. An invalid item at that slot
            // suppresses both the crosshair and the callback, and the callback fires on every
            // redraw while the crosshair shows.
            calculateSelectX(x);
            HisQuoteData item = (HisQuoteData) getItem(mSelectIndex);
            if (item == null || !item.isValidity()) {
                return;
            }
            drawChartSelectorLine(canvas, y, item);
            if (null != mSelectedCallback) {
                mSelectedCallback.onSelectedIndex(item);
            }
        }
    }

    private void calculateValue() {
        // Prefers buckets set by setHisDate and falls back to the shared list the first time.
        if (mCalBuckets == null) {
            mCalBuckets = EsKLineData.getInstance().getCalTimeBucketData();
        }
        mCalTimeCount = mCalBuckets.size();

        // Both stay null until a valid item is seen; null later selects the default price range.
        BigDecimal max = null;
        BigDecimal min = null;
        mVolumeMaxValue = 0;
        mMACDMaxValue = 0;
        mMACDMinValue = 0;

        // KLine Sub Params
        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("MACD");
        // The MACD periods come from settings as strings: the first three entries are the short,
        // long and DEA periods.
        int shortParam = Integer.parseInt(params.get(0).getValue());
        int longParam = Integer.parseInt(params.get(1).getValue());
        int deaParam = Integer.parseInt(params.get(2).getValue());

        mPositionMaxValue = BigInteger.ZERO;
        mPositionMinValue = BigInteger.ZERO;
        BigDecimal bigDecimal = BigDecimal.valueOf(mPreSettlePrice);
        // With no items, the price range collapses to the reference price, and the scope below
        // then widens it around that price.
        if (mItemCount == 0) {
            min = bigDecimal;
            max = min;
        } else {
            double emaShort = 0;
            double emaLong = 0;
            double dea = 0;
            // Seeds the EMAs from the first valid item, because invalid leading items are skipped
            // and must not leave the EMAs at 0.
            boolean isFirst = true;
            for (int i = 0; i < mItemCount; ++i) {
                HisQuoteData item = (HisQuoteData) getItem(i);
                if (item == null || !item.isValidity()){
                    continue;
                }
                BigDecimal itemvalue = BigDecimal.valueOf(item.getClosePrice());
                min = null == min ? itemvalue : min.min(itemvalue);
                max = null == max ? itemvalue : max.max(itemvalue);

                if (null != item.getVolume() && item.getVolume().doubleValue() > 0) {
                    // Volume maximum is kept as a truncated int value; zero and null volumes are
                    // ignored.
                    mVolumeMaxValue = Math.max(mVolumeMaxValue, (item.getVolume()).intValue());
                }

                //calculate MACD value
                //EMA（12） = 前一日EMA（12） × 11/13 + 今日收盘 × 2/13
                //EMA（26） = 前一日EMA（26） × 25/27 + 今日收盘 × 2/27
                //DIF = EMA（12） - EMA（26）
                //今日DEA = （前一日DEA × 8/10 + 今日DIF × 2/10）
                //用（DIF-DEA）×2即为MACD柱状图
                double closePrice = item.getClosePrice();
                // Seeding with the close and then applying the formula leaves the EMA at the
                // close, e.g. (11 × c + 2 × c) / 13 = c, so DIF starts at 0.
                if (i == 0 || isFirst) {
                    emaShort = closePrice;
                    emaLong = emaShort;
                    isFirst = false;
                }
                // Each period p gives weights (p-1)/(p+1) and 2/(p+1); for p = 12 that is previous
                // × 11/13 + close × 2/13, as in the formulas above.
                emaShort = ((shortParam - 1) * emaShort + closePrice * 2) / (shortParam + 1);
                emaLong = (closePrice * 2 + (longParam - 1) * emaLong) / (longParam + 1);
                double currentDif = emaShort - emaLong;
                // At index 0, DEA starts equal to DIF, so the first MACD bar is 0.
                if (i == 0) {
                    dea = currentDif;
                }
                dea = (currentDif * 2 + (deaParam - 1) * dea) / (deaParam + 1);
                double currentMacd = 2 * (currentDif - dea);

                // Order is DIF, DEA, MACD; drawMinSubChart reads indexes 0, 1 and 2 in that order.
                ArrayList<Double> list = new ArrayList<>();
                list.add(currentDif);
                list.add(dea);
                list.add(currentMacd);
                item.setMACDIndex(list);
                // Max and min start at 0, so the range always contains zero and the zero level of
                // the MACD bars stays inside the panel.
                mMACDMaxValue = Math.max(mMACDMaxValue, Collections.max(list));
                mMACDMinValue = Math.min(mMACDMinValue, Collections.min(list));
                // Recomputed after each valid item; the value left after the loop spans the full
                // range.
                mMacdUnitY = mVolumeRect.height() / (mMACDMaxValue - mMACDMinValue);

                // 计算持仓量
                BigInteger bigInteger = item.getPosition();
                if (bigInteger != null) {
                    if (bigInteger.compareTo(mPositionMaxValue) > 0) {
                        mPositionMaxValue = bigInteger;
                    }
                    if (mPositionMinValue.compareTo(BigInteger.ZERO) <= 0) {
                        mPositionMinValue = bigInteger;
                    } else if (bigInteger.compareTo(BigInteger.ZERO) > 0 && bigInteger.compareTo(mPositionMinValue) < 0) {
                        mPositionMinValue = bigInteger;
                    }
                }
            }
        }

        // Default span: tick price × row count, used only when no valid price exists.
        BigDecimal bigScope = new BigDecimal(EsKLineData.getInstance().getTickPrice() * mMainRows);
        // With no valid prices, the unit is 0, so getMainValue returns the reference price for
        // every grid row.
        if (min == null || max == null) {
            mMainMinValue = 0;
            mMainMaxValue = bigScope.doubleValue();
            mMainUnitY = 0;
        } else {
            // With a nonzero reference (whole part, via intValue), the range is made symmetric
            // around it. E.g. reference 100, high 104, low 97 gives scope 4 and range 96 to 104,
            // so the reference sits on the middle grid line.
            if (bigDecimal.intValue() != 0) {
                bigScope = max.subtract(bigDecimal).max(bigDecimal.subtract(min));
                min = bigDecimal.subtract(bigScope);
                max = bigDecimal.add(bigScope);
            }
            mMainMinValue = min.doubleValue();
            mMainMaxValue = max.doubleValue();
            // Pixels per price unit; the main rectangle starts at y = 0, so no offset is needed.
            mMainUnitY = (mMainRect.height()) / (mMainMaxValue - mMainMinValue);
        }

        // Volume maximum is at least the row count, e.g. a maximum of 1 becomes 2, so the unit is
        // finite and labels differ.
        if (mVolumeMaxValue < mVolumeRows) {
            mVolumeMaxValue = mVolumeRows;
        }
        mVolumeUnitY = mVolumeRect.height() / mVolumeMaxValue;

        // 计算持仓量 y 轴单位
        if (mPositionMaxValue != null && mPositionMinValue != null) {
            int intervalValue = mPositionMaxValue.subtract(mPositionMinValue).intValue();
            if (intervalValue < mVolumeRows) {
                mPositionMaxValue = mPositionMinValue.add(BigInteger.valueOf(mVolumeRows));
            }
            mPositionUnitY = mVolumeRect.height() / (mPositionMaxValue.subtract(mPositionMinValue)).doubleValue();
        }

        notShowLineToast();
        isModifyDrawLinePrice();
    }

    /**
     * The lower-panel grid and the strip between panels are drawn only when volume is shown; the
     * time grid is always drawn.
     */
    private void drawChartGrid(Canvas canvas) {
        // draw main chart grid and time
        drawChartMainGrid(canvas);

        if (EsKLineData.getInstance().isShowVolume()) {
            // draw sub chart grid and time
            drawChartSubGrid(canvas);
            canvas.drawRect(0, mMainChartHeight - mMidPadding, mChartWidth, mVolumeRect.top,
                    mBottomBackgroundPaint);
        }
        drawCharTimeGrid(canvas);
    }

    /**
     * draw chart main grid and time
     */
    private void drawChartMainGrid(Canvas canvas) {
        // Each main row is this tall; mMainRect.top is 0, so row i lies at rowsHeight × i.
        float rowsHeight = (mMainChartHeight - mMidPadding) / mMainRows;
        Paint.FontMetrics fontMetrics = mTextDownPaint.getFontMetrics();
        float fontDistance = (fontMetrics.descent - fontMetrics.ascent -
                fontMetrics.bottom - fontMetrics.top) / 2;
        double mainValue;
        double preSettlePrice = mPreSettlePrice;
        double tickPrice = EsKLineData.getInstance().getTickPrice();
        Paint textPaint;
        float y;
        // Row 0 is labelled with the range maximum and the last row with the minimum; middle rows
        // convert their y back to a price through getMainValue.
        for (int i = 0; i <= mMainRows; ++i) {
            if (i == 0) {
                y = mMainRect.top;
                mainValue = mMainMaxValue;
            } else if (i == mMainRows) {
                y = mMainChartHeight - mMidPadding;
                mainValue = mMainMinValue;
            } else {
                y = rowsHeight * i + mMainRect.top;
                mainValue = getMainValue(y);
            }
            // Within one tick of the reference, the default colour is used; above it the up paint,
            // below it the down paint.
            if (Math.abs(preSettlePrice - mainValue) < tickPrice) {
                textPaint = mTextDefaultPaint;

            } else if (mainValue > preSettlePrice) {
                textPaint = mTextUpPaint;
            } else {
                textPaint = mTextDownPaint;
            }
            String value = mBetData.price2String(mainValue);
            // Percent change from the reference, e.g. reference 100 and value 104 give "4.00%"; a
            // reference of 0 shows 0.00%.
            String rate = String.format(Locale.CHINA, "%.2f%%",
                    preSettlePrice == 0 ? 0 : 100 * ((mainValue - preSettlePrice) /
                            Math.abs(preSettlePrice)));
            // 第一条指标位置
            if (i == 0) {
                // 数据价格
                if (value != null) {
                    canvas.drawText(value, mTextLeftPadding, mMainRect.top + fontDistance, textPaint);
                }

                // 涨跌幅
                canvas.drawText(rate, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(rate),
                        mMainRect.top + fontDistance, textPaint);
                // The top labels hang below the top edge by the font offset, and no dashed line is
                // drawn there.
                continue;

            } else if (i != mMainRows) { // 中间指标位置
                // 中线刻度值
                drawDashLine(canvas, mGridPaint, 0, y, mChartWidth,  rowsHeight * i);
            }

            // 中间指标位置 / 最后位置
            // 数据价格
            float calY = y - mTextSpaceFromLine;
            if (value != null) {
                canvas.drawText(value, mTextLeftPadding,  calY, textPaint);
            }

            // 涨跌幅
            canvas.drawText(rate, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(rate),
                    calY, textPaint);
        }
    }

    private void drawChartSubGrid(Canvas canvas) {
        // Only the interior lines i = 1..rows-1 are drawn; with 2 rows that is a single middle
        // line.
        float rowsHeight = mVolumeRect.height() / (float) mVolumeRows;

        double macdValue;
        double volumeValue;
        double positionValue;
        float y;

        String subParams = EsKLineData.getInstance().getCurrentSubParamsKey();

        // MACD labels keep at most two decimals, with no trailing zeros.
        DecimalFormat df = new DecimalFormat("#.##");
        for (int i = 1; i <= mVolumeRows - 1; ++i) {
            y = rowsHeight * i + mVolumeRect.top;
            volumeValue = getVolumeValue(y);
            positionValue = getPositionValue(y);
            macdValue = getMACDValue(y);
            float calY;
            // CJL shows volume on the left and position on the right; MACD shows only its value on
            // the left, and any other key draws no line or labels.
            if (subParams.equals("CJL")) {
                // Volume is truncated toward zero before printing.
                String value = String.valueOf(BigInteger.valueOf((long) volumeValue).intValue());
                drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                calY = y - mTextSpaceFromLine;
                canvas.drawText(value, mTextLeftPadding,  calY, mTextDefaultPaint);

                // 绘制持仓量
                String value1 = String.valueOf(BigInteger.valueOf((long) positionValue).intValue());
                canvas.drawText(value1, mChartWidth - mTextLeftPadding - mTextDefaultPaint.measureText(value1), calY, mTextDefaultPaint);

            } else if (subParams.equals("MACD")) {
                // 绘制 MACD 指标
                String value_macd = df.format(macdValue);
                drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, y);
                calY = y - mTextSpaceFromLine;
                canvas.drawText(value_macd, mTextLeftPadding, calY, mTextDefaultPaint);
            }
        }
        // Solid line closing the bottom of the lower panel.
        canvas.drawLine(0, mVolumeRect.bottom, mWidth, mVolumeRect.bottom, mGridPaint);
    }

    /**
     * draw chart grid over time
     */
    private void drawCharTimeGrid(Canvas canvas) {
        // Prefers bucket lists already held by the view; otherwise reads the shared ones.
        ArrayList<HisQuoteTimeBucket> baseBuckets;
        ArrayList<HisQuoteTimeBucket> calBuckets;

        if (mBaseBuckets != null) {
            baseBuckets = mBaseBuckets;
        }else {
            baseBuckets = EsKLineData.getInstance().getBaseTimeBucketData();
        }

        if (mCalBuckets != null) {
            calBuckets = mCalBuckets;
        }else {
            calBuckets = EsKLineData.getInstance().getCalTimeBucketData();
        }

        drawTimeDashLine(canvas, baseBuckets, calBuckets);
        drawTimeAxis(canvas, baseBuckets, calBuckets);
    }

    private void drawTimeDashLine(Canvas canvas, ArrayList<HisQuoteTimeBucket> baseBuckets, ArrayList<HisQuoteTimeBucket> calBuckets) {
        int baseSize = 0;
        int calSize = 0;
        if (baseBuckets != null){
            baseSize = baseBuckets.size();
        }
        if (calBuckets != null){
            calSize = calBuckets.size();
        }
        // x = getCalCount × width / slots, e.g. width 960 and 240 slots give a step of 4, so a
        // bucket with count 120 sits at x 480.
        float stepX = mChartWidth / calSize;
        float endX;
        for (int i = 0; i < baseSize; i++){
            endX = baseBuckets.get(i).getCalCount() * stepX;
            // Each boundary line runs from the view top through both panels to the bottom of the
            // lower panel.
            drawDashLine(canvas, mGridPaint, endX, 0, endX, mVolumeRect.bottom);
        }
    }

    private void drawTimeAxis(Canvas canvas, ArrayList<HisQuoteTimeBucket> baseBuckets, ArrayList<HisQuoteTimeBucket> calBuckets) {
        if (baseBuckets == null || calBuckets == null){
            return;
        }
        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        // Baseline offset that puts the time text just below the lower panel.
        float textHeight = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom
                - fontMetrics.top) / 2;
        int baseSize = baseBuckets.size();
        int calSize = calBuckets.size();
        float stepX = mChartWidth / calSize;
        float timeX;
        String time;
        for (int i = 0; i < baseSize; ++i){
            timeX = baseBuckets.get(i).getCalCount() * stepX;
            time = EsDataApi.formatTime(Long.toString(baseBuckets.get(i).getBeginTime()), 10);
            // The first label is left-aligned at the padding and the last is right-aligned to the
            // edge.
            if (i == 0) {
                canvas.drawText(time, mTextLeftPadding, mVolumeRect.bottom + textHeight, mTimePaint);
            }else if (i == baseSize - 1) {
                canvas.drawText(time, mChartWidth - getTextWidth(mTimePaint, time),
                        mVolumeRect.bottom + textHeight, mTimePaint);

            }else if (mIsLand
                      && baseBuckets.get(i).getCalCount() == baseBuckets.get(i + 1).getCalCount()) {
                String etime = EsDataApi.formatTime(Long.toString(baseBuckets.get(i + 1).getBeginTime()), 10);
                String fullTime = time + "/" + etime;
                float stringWidth = mTimePaint.measureText(fullTime);
                stringWidth /= 2.0;
                // Centres the combined "begin/next" label on the boundary, then pulls it left if
                // it would pass the right edge.
                float startX = timeX -stringWidth;
                if (timeX + stringWidth > mChartWidth){
                    startX = mChartWidth - stringWidth * 2;
                }
                canvas.drawText(fullTime, startX, mVolumeRect.bottom + textHeight, mTimePaint);
            }
        }
    }

    private void drawChartLine(Canvas canvas) {
        if (mItemCount < 0 || mCalBuckets == null) return;

        // Item i sits at x = i × step; each pass draws the segment from the previous item to the
        // current one.
        int endItem = mItemCount;
        float startX = 0;
        float endX;
        float stepX = mChartWidth / mCalTimeCount;
        String subParamsKey = EsKLineData.getInstance().getCurrentSubParamsKey();
        // The previous point starts as item 0, so the first pass has a zero-length segment at x 0.
        HisQuoteData preClosePoint = (HisQuoteData) getItem(0);
        HisQuoteData preMainClosePoint = null;

        Path shaderPath = new Path();

        // Volume bars are exactly one slot wide, so neighbouring bars touch.
        mCandlePaint.setStrokeWidth(stepX);

        for (int i = 0; i < endItem; i++) {
            HisQuoteData item = (HisQuoteData) getItem(i);
            endX = i * stepX;
            // The lower panel needs only the current item to be valid, while the main lines also
            // need the previous one, so a gap in the data breaks the price line.
            if (item != null && item.isValidity() && preClosePoint != null) {
                if (EsKLineData.getInstance().isShowVolume()) {
                    drawMinSubChart(canvas, subParamsKey, preClosePoint, item, startX, endX);
                }

                if (preClosePoint.isValidity()) {
                    drawMinMainChart(canvas, preClosePoint, item, startX, endX);

                    if (preMainClosePoint == null){
                        // 画出第一个点的阴影
                        shaderPath.moveTo(startX, mMainChartHeight);
                        shaderPath.lineTo(startX, getMainPriceY(preClosePoint.getClosePrice()));

                        preMainClosePoint = preClosePoint;
                    }

                    shaderPath.lineTo(endX, getMainPriceY(item.getClosePrice()));

                    // 画出最后一个点的阴影
                    if (i == endItem - 1){
                        // Dropping to the bottom at the last item and closing the path encloses
                        // the area under the price line.
                        shaderPath.lineTo(endX, mMainChartHeight);
                        shaderPath.close();
                    }
                }
            }

            startX = endX;
            preClosePoint = item;
        }

        // 绘制渐变背景色
        if (preMainClosePoint != null && mMainMaxValue != mMainMinValue){
            canvas.drawPath(shaderPath, mMainPricePaint);
        }
    }

    /**
     * KLine main
     */
    private void drawMinMainChart(Canvas canvas, HisQuoteData prePoint, HisQuoteData curPoint, float mPreStartX, float mPreEndX) {
        // A flat range would make the price unit 0 or infinite, so nothing is drawn.
        if (mMainMaxValue == mMainMinValue) {
            return;
        }

        // price line
        canvas.drawLine(mPreStartX, getMainPriceY(prePoint.getClosePrice()), mPreEndX,
                getMainPriceY(curPoint.getClosePrice()), mPricePaint);

        // avg price
        double preAvg = (prePoint.getAvgPrice());
        double curAvg = (curPoint.getAvgPrice());
        // The average line isn't joined across a change of trade date.
        if (prePoint.getTradeDate() != curPoint.getTradeDate()) {
            return;
        }

        // An average on or beyond either bound is skipped, so the average line never leaves the
        // price area.
        if ((preAvg <= mMainMinValue || preAvg >= mMainMaxValue)
                || (curAvg <= mMainMinValue || curAvg >= mMainMaxValue)) {
            return;
        }

        canvas.drawLine(mPreStartX, getMainPriceY(prePoint.getAvgPrice()), mPreEndX,
                getMainPriceY(curPoint.getAvgPrice()), mAvgPaint);
    }

    /**
     * KLine volume
     */
    private void drawMinSubChart(Canvas canvas, String subParamsKey, HisQuoteData prePoint, HisQuoteData curPoint, float mPreStartX, float mPreEndX) {
        if (subParamsKey.equals("CJL")) {
            // MIN volume
            setTextColor(curPoint.getClosePrice() - curPoint.getOpenPrice(), mCandlePaint);
            // See-through, so that the panel's labels, drawn before the bars, still read.
            mCandlePaint.setAlpha(0x66);
            // Each bar runs from the panel bottom up to the current volume, at the current x.
            canvas.drawLine(mPreEndX, mVolumeRect.bottom, mPreEndX, (float)getVolumeY(curPoint.getVolume().doubleValue()), mCandlePaint);

            // The position line needs a valid previous point; the volume bar above does not.
            if (!prePoint.isValidity()){
                return;
            }
            // MIN Position
            if (prePoint.getPosition().compareTo(BigInteger.ZERO) > 0 && curPoint.getPosition().compareTo(BigInteger.ZERO) > 0) {
                canvas.drawLine(mPreStartX, (float)getPositionY(prePoint.getPosition().doubleValue()), mPreEndX,
                        (float)getPositionY(curPoint.getPosition().doubleValue()), mPositionPaint);

            } else if (prePoint.getPosition().compareTo(BigInteger.ZERO) == 0 && prePoint.getPosition().compareTo(BigInteger.ZERO) == 0) {  // 不画持仓量处理
                canvas.drawLine(mPreStartX, (float)getPositionY(mPositionMinValue.doubleValue()), mPreEndX, (float)getPositionY(mPositionMinValue.doubleValue()), mPositionPaint);
            }

        } else if (subParamsKey.equals("MACD")) {
            // MACD
            ArrayList<Double> currentList = curPoint.getMACDIndex();
            ArrayList<Double> preList = prePoint.getMACDIndex();
            if (preList != null && currentList != null) {
                // Draws the current item's bar, then the DIF and DEA lines from the previous
                // item's values.
                drawMACD(canvas, mPreEndX, currentList.get(2));
                drawDifLine(canvas, mPreStartX, preList.get(0), mPreEndX, currentList.get(0));
                drawDeaLine(canvas, mPreStartX, preList.get(1), mPreEndX, currentList.get(1));
            }
        }
    }

    private void drawMACD(Canvas canvas, float x, Double macd) {
        // Each bar runs between its value and the zero level, so positive bars grow up and
        // negative ones down.
        final float macdY = (float) getMacdY(macd);
        final float zeroY = (float) getMacdY(0.0);
        final float width;
        // At a view scale of 1 or more, the stroke is divided by the scale, so the bar keeps the
        // same on-screen width.
        if (getScaleX() < 1) {
            width = mCandleLineWidth;
        } else {
            width = mCandleLineWidth / getScaleX();
        }
        if (macd > 0) {
            mRedPaint.setStrokeWidth(width);
            canvas.drawLine(x, macdY, x, zeroY, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(width);
            canvas.drawLine(x, zeroY, x, macdY, mGreenPaint);
        }
        // Short dashed tick, 8 px wide, marking the zero level at this bar.
        drawDashLine(canvas, mGridPaint, x - 4, zeroY, x + 4, zeroY);
    }


    private void drawDifLine(Canvas canvas, float startX, Double startDif, float stopX, Double stopDif) {
        // Same width compensation as drawMACD; this local shadows the view's mWidth field.
        float mWidth = getDimension(R.dimen.x3);

        if (!(getScaleX() < 1)) {
            mWidth = mWidth / getScaleX();
        }
        mMinPaint.setStrokeWidth(mWidth);
        canvas.drawLine(startX, (float)getMacdY(startDif), stopX, (float)getMacdY(stopDif), mMinPaint);
    }

    private void drawDeaLine(Canvas canvas, float startX, Double startDea, float stopX, Double stopDea) {
        float mWidth = getDimension(R.dimen.x3);

        if (!(getScaleX() < 1)) {
            mWidth = mWidth / getScaleX();
        }
        mMidPaint.setStrokeWidth(mWidth);
        canvas.drawLine(startX, (float)getMacdY(startDea), stopX, (float)getMacdY(stopDea), mMidPaint);
    }

    private void calculateSelectX(float x) {
        int size;
        if (mCalBuckets != null) {
            size = mCalBuckets.size();
        } else {
            size = EsKLineData.getInstance().getCalTimeBucketData().size();
        }
        // position, value on offset point
        mSelectIndex = (int) (x / (mChartWidth / size));
        // The index is clamped to the slots, then to the loaded items, so a touch past the last
        // data picks the last item.
        if (mSelectIndex < 0) {
            mSelectIndex = 0;
        }
        if (mSelectIndex > size - 1) {
            mSelectIndex = size - 1;
        }

        if (mSelectIndex >= mItemCount) {
            mSelectIndex = mItemCount - 1;
        }

        HisQuoteData item = (HisQuoteData) getItem(mSelectIndex);
        // 当前索引没有数据则找它后面为空到最近数据
        while (item != null && !item.isValidity()) {
            if (mSelectIndex < mItemCount) {
                item = (HisQuoteData) getItem(++ mSelectIndex);
            }else {
                break;
            }
        }
    }

    private void drawChartSelectorLine(Canvas canvas, float y, HisQuoteData item) {
        // draw select lines
        float x = getX(mSelectIndex);

        canvas.drawLine(0, y, mChartWidth, y, mSelectorLinePaint);
        canvas.drawLine(x, 0, x, mHeight, mSelectorLinePaint);

        // draw time
        String time = EsDataApi.formatTime(item.getDateTimeStamp(), 10);
        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        float fontDistance = (fontMetrics.descent - fontMetrics.ascent -
                fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawText(time, x, mHeight + fontDistance, mTimePaint);
    }

    /**
     * Inverse of getMainPriceY: e.g. maximum 104 and 10 px per unit give y = 40 → 100. A unit of 0
     * (no valid prices) maps every y to the reference price.
     */
    protected double getMainValue(float y) {
        if (mMainUnitY == 0) {
            return mPreSettlePrice;
        }
        return mMainMaxValue -
                (y - mMainRect.top) / mMainUnitY;
    }

    /**
     * Inverse of getVolumeY, measured down from the top of the lower panel.
     */
    public double getVolumeValue(float y) {
        if (mVolumeUnitY == 0) {
            return mVolumeMaxValue / 2;
        }
        return mVolumeMaxValue -
                (y - mVolumeRect.top) / mVolumeUnitY;
    }

    /**
     * Inverse of getPositionY, using the whole-number part of the maximum.
     */
    public double getPositionValue(float y) {
        if (mPositionUnitY == 0) {
            return (mPositionMaxValue.add(mPositionMinValue)).doubleValue() / 2;
        }
        return mPositionMaxValue.intValue() - (y - mVolumeRect.top) / mPositionUnitY;
    }

    /**
     * Measures up from the panel bottom from the minimum. Because the unit is height / (max -
     * min), this matches getMacdY, which measures down from the maximum.
     */
    public double getMACDValue(float y) {
        if (mMacdUnitY == 0) {
            return (mMACDMaxValue + mMACDMinValue) / 2;
        }
        return mMACDMinValue + (mVolumeRect.bottom - y) / mMacdUnitY;
    }

    /**
     * No top offset is added, because the price area starts at y = 0.
     */
    private float getMainPriceY(double prePoint) {
        return (float) ((mMainMaxValue - prePoint) * mMainUnitY);
    }

    /**
     * Maps a value to y inside the lower panel, with the panel maximum at its top.
     */
    public double getVolumeY(double volumeValue) {
        return (float) ((mVolumeMaxValue - volumeValue) * mVolumeUnitY + mVolumeRect.top);
    }

    public double getMacdY(double macdIndex) {
        return (float) ((mMACDMaxValue - macdIndex) * mMacdUnitY + mVolumeRect.top);
    }

    public double getPositionY(double positionValue) {
        return (float) ((mPositionMaxValue.doubleValue() - positionValue) * mPositionUnitY + mVolumeRect.top);
    }

    /**
     * Skin-aware colours are resolved through SkinCompatResources; the rest come through getColor.
     */
    private void setThemeColor() {
        mPriceLinePaint.setColor(getColor(R.color.es_orange));
        mPricePointPaint.setColor(getColor(R.color.es_priceUpColor));
        mQtyTextPaint.setColor(getColor(R.color.es_orange));
        mRedPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_down_green));
        mMinPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_MinPaint_color));
        mMidPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_klineMaSecond));
        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mBackgroundPaint));
        mBottomBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mBottomBackgroundPaint));
        mTopSeparatorPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mTopSeparatorPaint));
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mGridPaint));
        mSettlePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSettlePaint));
        mTimePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mTimePaint));
        mSelectorLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorLinePaint));
        mSelectorBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorBackgroundPaint));
        mSelectorTitleTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTitleTextPaint));
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        mSelectFramePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectFramePaint));
    }

    /**
     * Left edge of slot `position`, using the same slot source as calculateSelectX.
     */
    public float getX(int position) {
        int size;
        if (mCalBuckets != null) {
            size = mCalBuckets.size();
        } else {
            size = EsKLineData.getInstance().getCalTimeBucketData().size();
        }

        return position * (mChartWidth / size);
    }

    @Override
    public boolean isTouchPointInChartView(float x, float y) {
        // Excludes the time-axis strip; it is the same dimension as mBottomPadding.
        float bottomHeight = getResources().getDimension(R.dimen.x45);
        return y >= 0 && y <= (mHeight - bottomHeight) && x >= 0 && x <= mChartWidth;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // In line-drawing mode, taps go straight to the base view.
        if(EsKLineData.getInstance().isDrawLineModel())
            return super.onSingleTapUp(e);

        float x = e.getX();
        float y = e.getY();

        // 点击副图区域切换副图指标
        if (x > 0 && x < mVolumeRect.right && y > mVolumeRect.top && y < mVolumeRect.bottom
                    && !mNotChangeActionDown && !mFingerMoved) {
            changeSubParam();
            EsKLineData.getInstance().saveCurrentParamsKey(getContext());
        }

        // Cleared so the next gesture starts unflagged.
        mFingerMoved = false;
        return super.onSingleTapUp(e);
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Marks the press as shown, so the tap that follows doesn't switch the indicator.
        mFingerMoved = true;
        super.onShowPress(e);
    }

    private void changeSubParam() {
        // The next draw reads the new key in drawChartSubGrid and drawMinSubChart.
        EsKLineData.getInstance().setNextSubParamsKey();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch blocks crosshair movement during ACTION_MOVE.
        mIsMultiTouch = event.getPointerCount() > 1;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                if (!mIsMultiTouch && mIsLongPress) {
                    drawCross(true, event.getX(), event.getY());
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mIsTouch = true;
                // A touch down while the crosshair shows hides it, tells the callback, and flags
                // the touch so onSingleTapUp leaves the indicator alone.
                if (mDrawCross) {
                    drawCross(false, event.getX(), event.getY());
                    mNotChangeActionDown = true;
                    if (null != mSelectedCallback) {
                        mSelectedCallback.onSelectedIndexDisappear();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouch = false;
                mIsLongPress = false;
                break;
        }

        // Every event also reaches the detector, and returning true keeps this view receiving the
        // rest of the gesture.
        mDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Pinch gestures leave the chart unchanged.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Sets the flag that lets ACTION_MOVE keep updating the crosshair until the finger lifts.
        mIsLongPress = true;
        float x = e.getX();
        float y = e.getY();

        drawCross(true, x, y);
    }

    public void setOnMinViewSelectedCallback(OnMinViewSelectedCallback callback) {
        mSelectedCallback = callback;
    }

    /**
     * onSelectedIndex fires on each redraw while a valid item is under the crosshair;
     * onSelectedIndexDisappear fires when a touch down hides the crosshair.
     */
    public interface OnMinViewSelectedCallback {
        void onSelectedIndex(HisQuoteData item);
        void onSelectedIndexDisappear();
    }

    /**
     * Loads both bucket lists for the current contract's commodity and date; without a contract,
     * the previous lists stay. It doesn't redraw, so the lists are used on the next draw.
     */
    public void setHisDate(long hisDate) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null){
            mBaseBuckets = (ArrayList<HisQuoteTimeBucket>)
                    EsDataApi.getBaseTimeBucketData(contract.getCommodity().getCommodityNo(), hisDate);
            mCalBuckets = (ArrayList<HisQuoteTimeBucket>)
                    EsDataApi.getCalTimeBucketData(contract.getCommodity().getCommodityNo(), hisDate);
        }
    }
}
