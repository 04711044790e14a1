/*
 * Draws a compact price chart for one contract, either as an intraday time-share line (when the
 * period's show type is 'T') or as a candlestick chart of bars. Data comes from a QuoteViewData
 * adapter, which setContract creates and observes through a DataSetObserver that refreshes
 * mDataCount and calls notifyChanged. setContract must run before setKlinePeriod or the first
 * measure, because both use mQuoteViewData without a null check. onMeasure records the size and
 * stores the chart width in the FavoriteQuoteData singleton, from which the adapter's bar count is
 * derived. onDraw picks the intraday or candle path; each first computes the shared price range
 * (mMainMinValue, mMainMaxValue, mMainUnitY) read by the y-mapping helpers, then draws grid,
 * series and labels, and finally a border.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.view.EsKLineBaseView;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class QuoteView extends EsKLineBaseView {

    // 数据集
    private QuoteViewData mQuoteViewData;

    // 数据集的数量
    private int mDataCount = 0;

    // 是否分时
    boolean mIsMin = false;

    // 分时特有属性
    /** 主图上下左右空出去的尺寸 */
    private float mTextLeftPadding;
    /**
     * Vertical gap between an intraday grid line and the price and percentage text drawn just
     * above it.
     */
    private float mTextSpaceFromLine;
    /**
     * Number of rows in the intraday grid, set to 2 in initViewData, so lines fall at the top
     * (max), middle and bottom (min); it also scales the tick price for the fallback range when
     * there is no valid data.
     */
    private int mMainRows;
    /**
     * Rebuilt on every setChartWidth call from the full width and mMainChartHeight; its top is
     * always 0, so the y helpers that omit the top offset give the same result.
     */
    private Rect mMainRect;
    /**
     * Equals the measured height via initChartRect; onMeasure builds mMainRect before setting
     * this, so the rect only picks up the new height when onDraw calls setChartWidth again.
     */
    private float mMainChartHeight;
    private float mChartWidth;
    private double mVolumeMinValue;
    private double mVolumeMaxValue;
    private Contract mContract;
    /**
     * Size of the calculated time-bucket list, set in calculateMinValue and used as the divisor
     * for the intraday x step, so each time slot gets an equal share of the width.
     */
    private volatile int mCalTimeCount;

    // 自定义K线图专有属性
    private float mStartPadding                         = getDimension(R.dimen.x20);
    /**
     * Indexes of the bar with the highest high and the bar with the lowest low, found in
     * calculateDayLineValue; strict comparisons keep the earliest bar on ties.
     */
    private int   mHighPosition                         = 0;
    private int   mLowPosition                          = 0;
    /**
     * Horizontal step per bar: getX returns index times this value, and the chart width divided by
     * it is the bar count passed to the adapter, e.g. 1080 px / 18 px gives 60 bars.
     */
    private float mPointWidth                           = getDimension(R.dimen.x18);
    /**
     * Inclusive range of bars drawn; calculateDayLineValue resets it to cover the whole data set
     * on every candle draw.
     */
    private int   mStartIndex                           = 0;
    private int   mStopIndex                            = 0;
    /**
     * The candle grid is split into this many rows, but only rows 0 to mGridRows-1 get lines; the
     * bottom edge is left to the border.
     */
    private int   mGridRows                             = 4;
    /**
     * Candle wick thickness and full body width; drawCandle uses half of each to centre rectangles
     * on the bar's x.
     */
    private float mCandleLineWidth                      = getDimension(R.dimen.x4);
    private float mCandleWidth                          = getDimension(R.dimen.x15);

    /**
     * Refreshes mDataCount before notifyChanged so the next draw loops over the new size;
     * onInvalidated leaves the count as it was.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataCount = mQuoteViewData.getDataCount();
            notifyChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            notifyChanged();
        }
    };

    /**
     * Each constructor ends in initViewData, so paints are coloured and sized before the first
     * measure or draw.
     */
    public QuoteView(Context context) {
        super(context);
        initViewData();
    }

    public QuoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewData();
    }

    public QuoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewData();
    }

    /**
     * Sets intraday layout constants, then colours and text sizes; it has to run after super()
     * because the paints come from the base class.
     */
    private void initViewData() {
        mMainRows = 2;
        mTextLeftPadding = getDimension(R.dimen.x5);
        mTextSpaceFromLine = getDimension(R.dimen.x5);
        setThemeColor();
        setChartAttr();
    }

    /**
     * Resolves most paint colours through SkinCompatResources so they follow the active skin;
     * three use getColor directly.
     */
    private void setThemeColor() {
        mPriceLinePaint.setColor(getColor(R.color.es_orange));
        mPricePointPaint.setColor(getColor(R.color.es_priceUpColor));
        mQtyTextPaint.setColor(getColor(R.color.es_orange));

        mRedPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_main_draw_price_up_green));
        mGreenPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_main_draw_price_down_green));

        mMinPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_MinPaint_color));

        mMidPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_klineMaSecond));

        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mBackgroundPaint));
        mBottomBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mBottomBackgroundPaint));
        mTopSeparatorPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mTopSeparatorPaint));
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mGridPaint));
        mSettlePaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSettlePaint));
        mTimePaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mTimePaint));
        mSelectorLinePaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSelectorLinePaint));
        mSelectorBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSelectorBackgroundPaint));
        mSelectorTitleTextPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSelectorTitleTextPaint));
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSelectorTextPaint));
        mSelectFramePaint.setColor(SkinCompatResources.getColor(getContext(),
                R.color.es_kline_min_view_mSelectFramePaint));
    }

    /**
     * Sets text sizes and colours for the scale labels, the price and average lines and the
     * high/low markers; the up/down/default text sizes are set again in setChartWidth.
     */
    private void setChartAttr() {
        // 刻度文字画笔
        mSettlePaint.setTextSize(getResources().getDimension(R.dimen.x28));
        mTimePaint.setTextSize(getResources().getDimension(R.dimen.x34));

        mTextUpPaint.setColor(SkinCompatResources.
                getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mTextDownPaint.setColor(SkinCompatResources.
                getColor(getContext(), R.color.es_priceDownColor));
        mTextDefaultPaint.setColor(SkinCompatResources.
                getColor(getContext(), R.color.es_subTextColor));

        // 均线画笔
        mPricePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_affiliated_positionPaint_color));
        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mAvgPaint.setColor(getColor(R.color.es_kline_min_view_main_avg_line_color));
        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));

        // 文字画笔
        mTextPaint.setTextSize(getDimension(R.dimen.x34));

        // 最高最低价画笔
        mHighPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mHighPointPaint.setTextSize(getDimension(R.dimen.x32));
        mHighPointPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mLowPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mLowPointPaint.setTextSize(getDimension(R.dimen.x32));
        mLowPointPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_down_green));
    }

    /**
     * Builds a fresh adapter for the contract on every call and hands it to setAdapter, which
     * detaches the previous adapter's observers.
     */
    public void setContract(Contract contract) {
        mContract = contract;
        mQuoteViewData = new QuoteViewData(getContext());
        mQuoteViewData.setContract(mContract);
        setAdapter(mQuoteViewData);
    }

    /**
     * unregisterAllObserver clears every observer on the old adapter, not just this view's;
     * passing null leaves no adapter and resets the count to 0 so draw loops do nothing.
     */
    public void setAdapter(QuoteViewData quoteViewData) {
        if (mQuoteViewData != null) {
            mQuoteViewData.unregisterAllObserver();
        }
        mQuoteViewData = quoteViewData;
        if (mQuoteViewData != null) {
            mQuoteViewData.registerDataSetObserver(mDataSetObserver);
        } else {
            mDataCount = 0;
        }
    }

    /**
     * K线周期变化时，更新K线图
     */
    public void setKlinePeriod(KLinePeriod period) {
        // A show type of 'T' selects the intraday chart; any other value selects candles.
        mIsMin = period.getKLineShowType() == 'T';
        if (mIsMin) {
            // Data is cleared before the intraday buckets are built, and the count is read
            // afterwards so the next draw uses the new size.
            mQuoteViewData.clearData();
            mQuoteViewData.initMinData();
            mDataCount = mQuoteViewData.getDataCount();
        } else {
            // The bar count is set before the period and before initDayLineData so the load
            // requests as many bars as fit. It uses the width stored by the last measure.
            mQuoteViewData.setKlineCount((int)(FavoriteQuoteData.getInstance().getChartWidth() / mPointWidth));
            mQuoteViewData.setPeriod(period);
            mQuoteViewData.clearData();
            mQuoteViewData.initDayLineData();
            mDataCount = mQuoteViewData.getDataCount();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as they are, whatever the measure mode, so the view fills whatever
        // it is offered.
        mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        mHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
        // setChartWidth runs before initChartRect, so the rect built here still has the previous
        // height; onDraw rebuilds it.
        setChartWidth();
        initChartRect();
        // Keeps the adapter's bar count in line with the newly measured width; this needs an
        // adapter to be set already.
        mQuoteViewData.setKlineCount((int)(FavoriteQuoteData.getInstance().getChartWidth() / mPointWidth));
    }

    /**
     * Publishes the width to the shared FavoriteQuoteData, rebuilds the main rect and the fill
     * gradient, and resets label text sizes; it runs on every measure and every draw.
     */
    private void setChartWidth() {

        FavoriteQuoteData.getInstance().setChartWidth(mWidth);
        mChartWidth = mWidth;

        mMainRect = new Rect(0, 0, (int) mChartWidth, (int) mMainChartHeight);

        // 主图背景
        LinearGradient lg = new LinearGradient(0, 0, 0, mMainChartHeight,
                getColor(R.color.es_kline_min_view_main_start_color),
                getColor(R.color.es_kline_min_view_main_end_color),
                Shader.TileMode.CLAMP);
        // The vertical gradient spans the top of the chart to mMainChartHeight and fills the area
        // under the intraday price line.
        mMainPricePaint.setShader(lg);
        mMainPricePaint.setAntiAlias(true);
        mMainPricePaint.setStyle(Paint.Style.FILL);

        // 初始化文字画笔
        mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x34));
    }

    /**
     * 初始化主图高度
     */
    private void initChartRect() {
        mMainChartHeight = mHeight;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Called again here so the rect and gradient use the height that initChartRect set after
        // the first measure.
        setChartWidth();
        if (mIsMin) {
            drawMin(canvas);
        } else {
            drawDayLine(canvas);
        }
        // The border is drawn last so it sits on top of the chart content.
        drawBorder(canvas);
    }

    private void drawMin(Canvas canvas) {
        drawMinBackground(canvas);
        drawMinChart(canvas);
    }

    private void drawBorder(Canvas canvas) {
        // mGridPaint is shared with the dashed grid lines, so its stroke width is saved and
        // restored around the border lines.
        final float oldPaintWidth = mGridPaint.getStrokeWidth();
        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));
        canvas.drawLine(0, 0, mWidth, 0, mGridPaint);
        canvas.drawLine(0, 0, 0, mHeight, mGridPaint);
        canvas.drawLine(0, mHeight, mWidth, mHeight, mGridPaint);
        canvas.drawLine(mWidth, 0, mWidth, mHeight, mGridPaint);
        mGridPaint.setStrokeWidth(oldPaintWidth);
    }

    private void drawMinBackground(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, mTopSeparatorPaint);
        canvas.drawRect(0, 0, mWidth, mHeight, mBackgroundPaint);
        canvas.drawRect(0, mHeight, mWidth, mHeight, mBottomBackgroundPaint);
    }

    private void drawMinChart(Canvas canvas) {
        // Skips drawing until the view has a width and height and the adapter has contract quote
        // data, because the range and x step would otherwise divide by zero or read null.
        if (mChartWidth == 0 || mMainRect.height() == 0 || mQuoteViewData.getBetData() == null) {
            return;
        }
        calculateMinValue();
        drawChartLine(canvas);
        drawChartGrid(canvas);
    }

    /**
     * 计算分时最大最小值
     */
    private void calculateMinValue() {
        // Reads the bucket count and data count fresh, so the range and the x step match the
        // adapter's current contents.
        mCalTimeCount = getCalTimeBucketData().size();
        mDataCount = mQuoteViewData.getDataCount();
        BigDecimal maxPrice = null;
        BigDecimal minPrice = null;

        // The previous settlement price is the centre of the intraday range and the fallback when
        // there are no points.
        BigDecimal betSettlePrice = BigDecimal.valueOf(mQuoteViewData.getBetData().getPreSettlePrice());
        if (mDataCount == 0) {
            minPrice = betSettlePrice;
            maxPrice = betSettlePrice;
        } else {
            // Only close prices of non-null, valid points count toward the range; with no such
            // point both bounds stay null.
            for (int i = 0; i < mDataCount; i++) {
                HisQuoteData data = getDataItem(i);
                if (data == null || !data.isValidity()) {
                    continue;
                }

                BigDecimal tempMax = BigDecimal.valueOf(data.getClosePrice());
                if (maxPrice == null) {
                    maxPrice = tempMax;
                } else {
                    maxPrice = maxPrice.max(tempMax);
                }

                BigDecimal tempMin = BigDecimal.valueOf(data.getClosePrice());
                if (minPrice == null) {
                    minPrice = tempMin;
                } else {
                    minPrice = minPrice.min(tempMin);
                }
            }
        }

        // 以前结算价为中心，上下对称计算最高和最低价
        BigDecimal tickPrice = new BigDecimal(getTickPrice() * mMainRows);
        // Widens the range so it is symmetric about the settlement price: settle 100, max 104, min
        // 98 give a half-span of max(4, 2) = 4, so the range becomes 96 to 104. A settle price
        // whose integer part is 0 skips centring.
        if (minPrice != null && maxPrice != null) {
            if (betSettlePrice.intValue() != 0) {
                BigDecimal priceCross = maxPrice.subtract(betSettlePrice);
                BigDecimal bottomCross = betSettlePrice.subtract(minPrice);
                priceCross = priceCross.max(bottomCross);
                minPrice = betSettlePrice.subtract(priceCross);
                maxPrice = betSettlePrice.add(priceCross);
            }
            mMainMinValue = minPrice.doubleValue();
            mMainMaxValue = maxPrice.doubleValue();
            // Pixels per price unit: a height of 400 px over a range of 96 to 104 gives 50 px per
            // unit.
            mMainUnitY = mMainRect.height() / (mMainMaxValue - mMainMinValue);
        } else {
            // With no valid point the scale is 0, which getMainValue treats as "return the settle
            // price", and the range spans 0 to tick times rows.
            mMainUnitY = 0;
            mMainMinValue = 0;
            mMainMaxValue = tickPrice.doubleValue();
        }
    }

    /**
     * 绘制刻度棋盘
     */
    private void drawChartGrid(Canvas canvas) {
        // Horizontal price rows first, then vertical session dividers, both over the already drawn
        // line and fill.
        drawChartMainGrid(canvas);
        drawCharTimeGrid(canvas);
    }

    /**
     * 绘制分时虚线
     */
    private void drawCharTimeGrid(Canvas canvas) {
        drawTimeDashLine(canvas, mQuoteViewData.getBaseTimeBucketData(), mQuoteViewData.getCalTimeBucketData());
    }

    /**
     * 绘制分时虚线
     */
    private void drawTimeDashLine(Canvas canvas, List<HisQuoteTimeBucket> baseTimeBucketData, List<HisQuoteTimeBucket> calTimeBucketData) {
        // Draws a dashed vertical line at each base bucket's calculated slot offset: 240 slots on
        // 960 px give 4 px per slot, so a bucket with calCount 120 sits at x 480.
        int baseSize = baseTimeBucketData != null ? baseTimeBucketData.size() : 0;
        int calSize = calTimeBucketData != null ? calTimeBucketData.size() : 0;
        float pointSpace = mChartWidth / calSize;
        for (int i = 0; i < baseSize; i++) {
            HisQuoteTimeBucket data = baseTimeBucketData.get(i);
            float x = data.getCalCount() * pointSpace;
            drawDashLine(canvas, mGridPaint, x, 0, x, mMainRect.bottom);
        }
    }

    /**
     * 绘制分时线条
     */
    private void drawChartLine(Canvas canvas) {
        if (mDataCount < 0) {
            return;
        }
        // Same x step as the session dividers, so points line up with the dashed lines.
        float pointSpace = mChartWidth / mCalTimeCount;
        // 上一条数据
        HisQuoteData last = getDataItem(0);
        // 第一条有效数据
        HisQuoteData start = null;
        // 上一个点的X坐标
        float lastX = 0;
        Path path = new Path();
        mCandlePaint.setStrokeWidth(pointSpace);
        for (int i = 0; i < mDataCount; i++) {
            HisQuoteData cur = getDataItem(i);
            float x = i * pointSpace;
            // A segment is drawn only when both it and the previous point are non-null and valid,
            // so invalid points leave a gap in the line.
            if (cur != null && cur.isValidity() && last != null && last.isValidity()) {
                drawMinMainChart(canvas, last, cur, lastX, x);
                // The first valid pair starts the fill path at the chart bottom and rises to the
                // first price, so the filled shape has a base.
                if (start == null) {
                    path.moveTo(lastX, mMainChartHeight);
                    path.lineTo(lastX, getMainPriceY(last.getClosePrice()));
                    start = last;
                }
                path.lineTo(x, getMainPriceY(cur.getClosePrice()));
                // When the last point is valid the path drops back to the bottom and closes; the
                // fill is drawn only if some segment was found and the range is not flat.
                if (i == mDataCount - 1) {
                    path.lineTo(x, mMainChartHeight);
                    path.close();
                }
            }
            last = cur;
            lastX = x;
        }
        if (start != null && mMainMaxValue != mMainMinValue) {
            canvas.drawPath(path, mMainPricePaint);
        }
    }

    /**
     * 画分时线
     * @param last 上一个点值
     * @param cur 当前点值
     * @param lastX 上个点X轴
     * @param curX 当前点X轴
     */
    private void drawMinMainChart(Canvas canvas, HisQuoteData last, HisQuoteData cur, float lastX, float curX) {
        // A flat range would put every point on one y, so nothing is drawn. The average line skips
        // pairs from different trade dates and averages outside the open range, so it does not
        // jump across sessions or run off the chart.
        if (mMainMaxValue != mMainMinValue) {
            canvas.drawLine(lastX, getMainPriceY(last.getClosePrice()),
                    curX, getMainPriceY(cur.getClosePrice()), mPricePaint);
            double lastAvgPrice = last.getAvgPrice();
            double curAvgPrice = cur.getAvgPrice();
            if (last.getTradeDate() == cur.getTradeDate() && lastAvgPrice > mMainMinValue && lastAvgPrice < mMainMaxValue
                    && curAvgPrice > mMainMinValue && curAvgPrice < mMainMaxValue) {
                canvas.drawLine(lastX, getMainPriceY(last.getAvgPrice()),
                        curX, getMainPriceY(cur.getAvgPrice()), mAvgPaint);
            }
        }
    }

    /**
     * 绘制最新点线
     * @param canvas 画布
     */
    private void drawLastPriceLine(Canvas canvas, float width) {
        // Draws a dashed horizontal line at the last traded price, inset by the text padding, only
        // when the price lies inside the range and the user setting enables it.
        double lastPrice = mQuoteViewData.getBetData().getLastPrice();
        float y = getMainPriceY(lastPrice);
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue && EsSPHelper.getIsShowLastPrice(getContext())) {
            drawDashLine(canvas, mPriceLinePaint, mTextLeftPadding, y, mChartWidth - mTextLeftPadding, y);
        }
    }

    /**
     * 绘制主图刻度棋盘
     */
    private void drawChartMainGrid(Canvas canvas) {
        // Row height splits the chart height by mMainRows; the font metrics give a baseline offset
        // that places the top label below the top edge.
        float rowHeight = mMainChartHeight / mMainRows;
        Paint.FontMetrics fm = mTextDownPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textBaseY = (textHeight - fm.bottom - fm.top) / 2;
        // 昨收价
        double betSettlePrice = mQuoteViewData.getBetData().getPreSettlePrice();
        double tickPrice = getTickPrice();
        float y;
        double price;
        // Inclusive loop: with 2 rows it visits the top (max), middle and bottom (min) lines; the
        // middle price comes from getMainValue, which equals the settle price when the range is
        // symmetric.
        for (int i = 0; i <= mMainRows; i++) {
            Paint textPaint;
            // 第一条线靠上放，最后一条线靠下放
            if (i == 0) {
                y = mMainRect.top;
                price = mMainMaxValue;
            } else if (i == mMainRows) {
                y = mMainChartHeight;
                price = mMainMinValue;
            } else {
                y = i * rowHeight + mMainRect.top;
                price = getMainValue(y);
            }

            // 中间值，用默认颜色，比昨收价大用上涨颜色，比昨收价小用下跌颜色
            if (Math.abs(betSettlePrice - price) < tickPrice) {
                textPaint = mTextDefaultPaint;
            } else if (price > betSettlePrice) {
                textPaint = mTextUpPaint;
            } else {
                textPaint = mTextDownPaint;
            }
            String priceText = mQuoteViewData.getBetData().price2String(price);
            // Change versus settle as a percentage with two decimals: settle 100 and price 104
            // give "4.00%"; a settle of 0 yields "0.00%" instead of dividing by zero.
            String gainText = String.format(Locale.CHINA, "%.2f%%", betSettlePrice == 0 ? 0 : 100 * ((price - betSettlePrice) / Math.abs(betSettlePrice)));

            // 涨跌幅
            if (i == 0) {
                if (priceText != null) {
                    canvas.drawText(priceText, mTextLeftPadding, mMainRect.top + textBaseY, textPaint);
                }
                // The percentage is right-aligned by subtracting its measured width; measuring
                // with mTextUpPaint works because all three text paints get the same size in
                // setChartWidth.
                canvas.drawText(gainText, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(gainText), mMainRect.top + textBaseY, textPaint);
            } else {
                if (i != mMainRows) {
                    // The middle line is dashed; its end y rowHeight*i equals y because the rect's
                    // top is 0, and the bottom line is left to the border.
                    drawDashLine(canvas, mGridPaint, 0, y, mChartWidth, rowHeight * i);
                }
                // Labels for lower lines sit above their line by mTextSpaceFromLine, so the bottom
                // label stays inside the view.
                float textY = y - mTextSpaceFromLine;
                if (priceText != null) {
                    canvas.drawText(priceText, mTextLeftPadding, textY, textPaint);
                }
                canvas.drawText(gainText, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(gainText), textY, textPaint);
            }
        }
    }

    /**
     * 获取合约最小变动价位
     */
    private double getTickPrice() {
        // Falls back to a tick of 1 when no contract is set, so the colour threshold and fallback
        // range still have a size.
        return mContract != null ? mContract.getCommodity().getTickPrice() : 1;
    }

    /**
     * 根据主图上的Y坐标计算对应的数值
     */
    protected double getMainValue(float y) {
        // Inverse of getMainY: with a max of 104 and 50 px per unit, y = 100 maps to 104 - 100/50
        // = 102. A zero scale means no range was computed, so it returns the settle price.
        if (mMainUnitY == 0) {
            return mQuoteViewData.getBetData().getPreSettlePrice();
        }
        return mMainMaxValue - (y - mMainRect.top) / mMainUnitY;
    }

    /**
     * 计算价格在主图上的Y坐标
     */
    private float getMainPriceY(double value) {
        // Intraday y for a price; it omits mMainRect.top, which is always 0 here, so it matches
        // getMainY.
        return (float) ((mMainMaxValue - value) * mMainUnitY);
    }

    private List<HisQuoteTimeBucket> getCalTimeBucketData() {
        return mQuoteViewData.getCalTimeBucketData();
    }

    /**
     * Returns null for any index outside the adapter's current count, or when there is no adapter,
     * so callers must null-check.
     */
    public HisQuoteData getDataItem(int position) {
        if (mQuoteViewData != null) {
            if (position >= 0 && position < mQuoteViewData.getDataCount()) {
                return mQuoteViewData.getDataItem(position);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Candle path: compute the range, then draw the grid, the candles and finally the price labels
     * so they sit on top; the scale of 1 leaves the canvas unchanged between save and restore.
     */
    private void drawDayLine(Canvas canvas) {
        drawDayLineBackground(canvas);
        calculateDayLineValue();
        canvas.save();
        canvas.scale(1, 1);
        drawDayLineGird(canvas);
        drawKLine(canvas);
        drawDayLinePrice(canvas);
        canvas.restore();
    }

    private void drawDayLinePrice(Canvas canvas) {
        // Labels the top line with the max, the row at mGridRows/2 (row 2 of 4) with its price,
        // and after the loop the bottom with the min, only when the range is not flat.
        float rowHeight = (float) mMainRect.height() / mGridRows;
        Paint.FontMetrics fm = mTextDefaultPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float textBaseY = (textHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i <= mGridRows - 1; i++) {
            float y = i * rowHeight + mMainRect.top;
            if (mMainUnitY != 0) {
                double value = getMainValue(y);
                // Mapping y to a value and back returns the same y through a float cast, keeping
                // the label aligned with its grid line.
                y = i == 0 ? y : (float) getMainY(value);
                if (i == 0) {
                    String maxPrice = mQuoteViewData.price2String(mMainMaxValue);
                    if (maxPrice != null && mMainMaxValue > mMainMinValue) {
                        canvas.drawText(maxPrice, mTextLeftPadding, mMainRect.top + textBaseY, mTextDefaultPaint);
                    }
                } else if (i == mGridRows || i == (mGridRows / 2)) {
                    String maxPrice = mQuoteViewData.price2String(value);
                    if (maxPrice != null && mMainMaxValue > mMainMinValue) {
                        // Text is raised by one text height so it sits above its grid line instead
                        // of straddling it.
                        canvas.drawText(maxPrice, mTextLeftPadding, y - textHeight + textBaseY, mTextDefaultPaint);
                    }
                }
            }
        }
        if (mMainMaxValue > mMainMinValue) {
            String minValue = mQuoteViewData.price2String(mMainMinValue);
            canvas.drawText(minValue, mTextLeftPadding, mMainRect.bottom - textHeight + textBaseY, mTextDefaultPaint);
        }
    }

    private void drawKLine(Canvas canvas) {
        if (mDataCount == 0) {
            return;
        }
        // Markers on bars right of the middle index draw their text leftward so it stays inside
        // the chart: for bars 0 to 59 the middle is 29, so a high at bar 45 is labelled to its
        // left.
        int middleIndex = (mStartIndex + mStopIndex) / 2;
        for (int i = mStartIndex; i <= mStopIndex; i++) {
            float curX = getX(i);
            float lastX = curX;
            if (i != 0 && i != mStartIndex) {
                lastX = getX(i - 1);
            }
            // A zero scale means no range was computed, so no candles or markers are drawn.
            if (mMainUnitY == 0) {
                continue;
            }
            drawTranslated(curX, canvas, i);
            HisQuoteData data = mQuoteViewData.getDataItem(i);
            if (mHighPosition == i) {
                if (i > middleIndex) {
                    drawHighLowPosition(canvas, data.getHighPrice(), curX, mHighPointPaint, true);
                } else {
                    drawHighLowPosition(canvas, data.getHighPrice(), curX, mHighPointPaint, false);
                }
            }
            if (mLowPosition == i) {
                if (i > middleIndex) {
                    drawHighLowPosition(canvas, data.getLowPrice(), curX, mLowPointPaint, true);
                } else {
                    drawHighLowPosition(canvas, data.getLowPrice(), curX, mLowPointPaint, false);
                }
            }
        }
    }

    /**
     * With no data only the top line is drawn; otherwise one dashed line per row, with y adjusted
     * by the same round trip used for the labels.
     */
    private void drawDayLineGird(Canvas canvas) {
        float rowHeight = (float) mMainRect.height() / mGridRows;
        for (int i = 0; i <= mGridRows - 1; i++) {
            // 绘制虚线
            if (mDataCount == 0) {
                drawDashLine(canvas, mGridPaint, 0, mMainRect.top, mWidth, mMainRect.top);
                break;
            }
            float y = i * rowHeight + mMainRect.top;
            if (mMainUnitY == 0) {
                drawDashLine(canvas, mGridPaint, 0, y, mWidth, y);
            } else {
                y = i == 0 ? y : (float) getMainY(getMainValue(y));
                drawDashLine(canvas, mGridPaint, 0, y, mWidth, y);
            }
        }
    }

    private void drawDayLineBackground(Canvas canvas) {
        // 主图下面矩形背景
        canvas.drawRect(0, mMainRect.bottom, mWidth, mMainRect.bottom, mBottomBackgroundPaint);
    }

    /**
     * Scans every bar for the price range and the high/low bar positions. It returns at the first
     * null item, leaving the scale and range from the previous pass.
     */
    private void calculateDayLineValue() {
        if (mDataCount == 0) {
            return;
        }
        mVolumeMaxValue = -Float.MAX_VALUE;
        mVolumeMinValue = Float.MAX_VALUE;

        // 计算绘制起始位置和结束位置
        mStartIndex = 0;
        mStopIndex = mQuoteViewData.getDataCount() - 1;


        BigDecimal maxPrice = null;
        BigDecimal minPrice = null;
        double max = 0;
        double min = 0;

        for (int i = mStartIndex; i <= mStopIndex; i++) {
            HisQuoteData data = getDataItem(i);
            // A default entity stands in when the adapter has none, though the range comes only
            // from the bar's own high and low.
            KLineEntity entity = getAdapterKLineEntity(i);
            if (data == null) {
                return;
            }
            if (entity == null) {
                entity = new KLineEntity();
            }
            if (mMainRect != null) {
                BigDecimal temp = getMaxValue(data, entity);
                BigDecimal temp2 = getMinValue(data, entity);
                // Running maximum of highs and minimum of lows across the bars, kept as BigDecimal
                // until the final conversion.
                if (maxPrice != null) {
                    temp = maxPrice.max(temp);
                }

                if (minPrice == null) {
                    minPrice = temp2;
                } else {
                    minPrice = minPrice.min(temp2);
                }
                maxPrice = temp;
            }

            // The first bar seeds the high/low search, so later bars replace it only on a strictly
            // higher high or lower low.
            if (i == mStartIndex) {
                max = data.getHighPrice();
                min = data.getLowPrice();
                mHighPosition = i;
                mLowPosition = i;
            }

            if (max < data.getHighPrice()) {
                max = data.getHighPrice();
                mHighPosition = i;
            }

            if (min > data.getLowPrice()) {
                min = data.getLowPrice();
                mLowPosition = i;
            }

        }

        if (maxPrice != null && minPrice != null) {
            // Pixels per price unit: highs up to 110 and lows down to 90 over 200 px give 10 px
            // per unit.
            mMainUnitY = mMainRect.height() / (maxPrice.subtract(minPrice)).doubleValue();
            mMainMaxValue = maxPrice.doubleValue();
            mMainMinValue = minPrice.doubleValue();
        } else {
            mMainUnitY = 0;
        }
    }

    /**
     * 画蜡烛
     *
     * @param curX   当前的x坐标
     * @param canvas 画布
     * @param i      位置
     */
    private void drawTranslated(float curX, @NonNull Canvas canvas, int i) {
        // Skips bars the adapter returns as null.
        HisQuoteData data = mQuoteViewData.getDataItem(i);

        if (data != null) {
            drawCandle(canvas, curX, data.getHighPrice(), data.getLowPrice(), data.getOpenPrice(), data.getClosePrice());
        }
    }

    /**
     * 画蜡烛
     *
     * @param canvas 画布
     * @param x      当前的x坐标
     * @param high   最高值
     * @param low    最低值
     * @param open   开盘值
     * @param close  收盘值
     */
    private void drawCandle(Canvas canvas, float x, double high, double low, double open, double close) {
        // Screen y grows downward, so openY > closeY means close is above open; that bar is an
        // outlined body with separate wicks above and below it in mRedPaint. A lower close draws a
        // filled body plus a thin wick rectangle in mGreenPaint.
        float highY = (float) getMainY(high);
        float lowY = (float) getMainY(low);
        float openY = (float) getMainY(open);
        float closeY = (float) getMainY(close);
        float candleLineWidth = mCandleLineWidth;
        float candleHalfWidth = mCandleWidth / 2;
        float candleHalfLineWidth = candleLineWidth / 2;
        if (openY > closeY) {
            mRedPaint.setStrokeWidth(candleLineWidth);
            canvas.drawLine(x, highY, x, closeY, mRedPaint);
            canvas.drawLine(x, openY, x, lowY, mRedPaint);
            // mRedPaint's style is switched between STROKE and FILL across calls, so each branch
            // sets it before drawing its rectangle.
            mRedPaint.setStyle(Paint.Style.STROKE);
            mGreenPaint.setStrokeWidth(mCandleLineWidth);
            canvas.drawRect(x - candleHalfWidth, closeY, x + candleHalfWidth, openY, mRedPaint);
        } else if (openY < closeY) {
            mGreenPaint.setStrokeWidth(candleLineWidth);
            canvas.drawRect(x - candleHalfWidth, openY, x + candleHalfWidth, closeY, mGreenPaint);
            canvas.drawRect(x - candleHalfLineWidth, highY, x + candleHalfLineWidth, lowY, mGreenPaint);
        } else {
            mRedPaint.setStyle(Paint.Style.FILL);
            mRedPaint.setStrokeWidth(candleLineWidth);
            // Adds 1 px to the body height so a bar whose open equals its close still shows a
            // visible line.
            canvas.drawRect(x - candleHalfWidth, openY, x + candleHalfWidth, closeY + 1f, mRedPaint);
            canvas.drawRect(x - candleHalfLineWidth, highY, x + candleHalfLineWidth, lowY, mRedPaint);
        }
    }

    /**
     * Draws a bar's high or low price with a dashed leader. For the high, the baseline is y minus
     * the metrics' negative top, so the text hangs just below the point; for the low, y minus the
     * positive bottom puts it just above, keeping both labels inside the chart.
     */
    private void drawHighLowPosition(Canvas canvas, Double price, float x, Paint paint, boolean isLeft) {
        if (mHighPointPaint == null || mLowPointPaint == null) {
            return;
        }

        String priceStr = mQuoteViewData.price2String(price);
        // Price followed by dashes is used when the text ends at x, so the dashes point at the
        // candle; dashes followed by price are used when the text starts at x.
        String BlankPriceStr = priceStr + "- - -";
        String PriceBlankStr = "- - -" + priceStr;
        // 获取文本宽度
        float mTextWidth = getTextWidth(paint, BlankPriceStr);

        // 获取画笔中属性的高度
        float mTextHeightTop = paint.getFontMetrics().top;
        float mTextHeightBottom = paint.getFontMetrics().bottom;

        if (paint == mHighPointPaint) {
            if (isLeft) {
                canvas.drawText(BlankPriceStr, x - mTextWidth, (float) getMainY(price) - mTextHeightTop, paint);
            } else {
                canvas.drawText(PriceBlankStr, x, (float) getMainY(price) - mTextHeightTop, paint);
            }
        } else if (paint == mLowPointPaint) {
            if (isLeft) {
                canvas.drawText(BlankPriceStr, x - mTextWidth, (float) getMainY(price) - mTextHeightBottom, paint);
            } else {
                canvas.drawText(PriceBlankStr, x, (float) getMainY(price) - mTextHeightBottom, paint);
            }
        }
    }

    /**
     * Bars are laid out from x 0 with no scroll offset: bar 10 at 18 px per bar sits at x 180.
     */
    public float getX(int position) {
        return position * mPointWidth;
    }

    /**
     * Same bounds rule as getDataItem: null outside the current count or without an adapter.
     */
    public KLineEntity getAdapterKLineEntity(int position) {
        if (mQuoteViewData != null) {
            if (position >= 0 && position < mQuoteViewData.getDataCount()) {
                return mQuoteViewData.getDayLineEntityItem(position);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so prices compare without
     * binary expansion digits.
     */
    private BigDecimal getMinValue(HisQuoteData data, KLineEntity entity) {
        return BigDecimal.valueOf(data.getLowPrice());
    }

    private BigDecimal getMaxValue(HisQuoteData data, KLineEntity entity) {
        return BigDecimal.valueOf(data.getHighPrice());
    }

    /**
     * Maps a price to screen y, with the max at the rect's top: max 110, 10 px per unit, top 0,
     * price 100 gives y 100.
     */
    public double getMainY(double value) {
        return (float) (mMainMaxValue - value) * mMainUnitY + mMainRect.top;
    }
}
