/*
 * Draws an intraday price chart from the adapter items and the shared EsKLineData state. The chart
 * has a main panel with the close-price line, an average-price line and a gradient fill. An
 * optional lower panel shows either volume bars with an open-interest line or MACD. A time axis
 * runs along the bottom, and an optional right-hand panel shows five bid and five ask levels.
 * onMeasure sizes the chart rectangles, and each onDraw runs calculateValue first, because every
 * price-to-pixel conversion reads the ranges and unit scales it sets. Touches toggle the quotes
 * and volume panels, a tap in the lower panel cycles its indicator, a pinch changes how many
 * trading days are shown, and a long press draws a crosshair with a detail panel.
 */
package com.zenbenia.ui.quote.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.util.EstarTransformation;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.adapter.KLineAdapter;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

/**
 * Minute-chart view built on EsKLineBaseView. The paints, mWidth, mHeight, mItemCount, getItem,
 * mLongPressX/Y, mDrawCross, mSelectIndex and the main-panel scale fields are not declared here,
 * so they are inherited from it.
 */
public class EsKLineMinView extends EsKLineBaseView {

    private static final String TAG = "EsKLineMinView";
    /**
     * While this is true, every onDraw call writes a debug log entry.
     */
    private static final boolean DEBUG = true;
    /**
     * Shown in place of an empty depth level, and as the change rate when the base price is zero.
     */
    private static final String DOUBLE_LINE_STRING = "--";

    // 主图块占视图比例
    private float mMainHeightRadio;
    /**
     * Fraction used to size the quotes panel: of the view width in portrait, or of the display's
     * reported height in landscape.
     */
    private double mQuotesWidthRadio;

    /**
     * Set only while it is still zero, so later measure passes keep the first width that was
     * computed.
     */
    private float mQuotesWidth;
    /**
     * Width left of the quotes panel, or the whole view width when quotes are hidden.
     * setChartWidth recomputes it on every draw.
     */
    private float mChartWidth;
    /**
     * Y where the lower panel starts. The main rectangle ends mMidPadding above this line.
     */
    private float mMainChartHeight;
    /**
     * Strip at the bottom of the view that is reserved for the time-axis labels.
     */
    private float mBottomPadding;
    private float mTextLeftPadding;
    /**
     * Base stroke width of the MACD histogram bars before it is adjusted for view scaling.
     */
    private float mCandleLineWidth;
    /**
     * Gap between a grid line and the label drawn above it.
     */
    private float mTextSpaceFromLine;
    private float mMidPadding;

    /**
     * With 6 rows the main grid draws 7 price labels, counting the top and bottom edges.
     */
    private int mMainRows;                    // 主图块网格行数
    private int mVolumeRows;                  // 子图块网格行数

    /**
     * Largest bar volume seen. It is never below mVolumeRows, so the lower-panel labels cover at
     * least one unit per row.
     */
    private double mVolumeMaxValue;
    /**
     * Both MACD bounds start at 0, so the range always includes the zero line.
     */
    private double mMACDMaxValue;
    private double mMACDMinValue;
    /**
     * Pixels per volume unit in the lower panel.
     */
    private double mVolumeUnitY = 1.0;         // 量unitY
    private double mMacdUnitY = 1.0;

    /**
     * Pixels per open-interest unit. It is derived from the position max-min spread, which
     * calculateValue widens to at least mVolumeRows.
     */
    private double mPositionUnitY = 1.0;        //持仓unity
    private BigInteger mPositionMaxValue = BigInteger.ZERO;
    private BigInteger mPositionMinValue = BigInteger.ZERO;

    private Rect mMainRect;                   // 主图块绘制区域
    private Rect mVolumeRect;                 // 辅图块绘制区域

    /**
     * Calculated time buckets for one trading day. Their count sets the number of x slots per day.
     */
    private ArrayList<HisQuoteTimeBucket> mBuckets;
    /**
     * Number of x slots per trading day.
     */
    private int mCalTimeCount;
    /**
     * Kept between 1 and 5 by calculateDateCount.
     */
    private int mDateCount;                   // 当前视图显示的日期数量
    /**
     * Ensures a single pinch gesture changes the day count by at most one step.
     */
    private boolean mTradeDayChanged = false;
    // 行情数据
    private float mQuoteTextSize;
    /**
     * Totals of the five bid levels (this field) and the five ask levels (the next one).
     * drawQuotesText fills them and drawQuotesGrid reads them, so the text must be drawn first.
     */
    BigInteger mQuoteBuyAllQty;
    BigInteger mQuoteSellAllQty;

    private OnRedPointCallback mPointCallback;
    /**
     * Pixel position of the last price at the right end of the line. It is reported through
     * mPointCallback after each chart draw.
     */
    private Point mPoint;

    public EsKLineMinView(Context context) {
        this(context, null);
    }

    public EsKLineMinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end up here, so init runs exactly once per view.
     */
    public EsKLineMinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * True while the long-press crosshair is being drawn.
     */
    public boolean getCrossDraw(){
        return mDrawCross;
    }

    /**
     * Sets fixed ratios, row counts and paddings, then colours, text sizes and stroke widths. The
     * MACD bar width and the bet data object are taken once at this point.
     */
    private void init() {
        setWillNotDraw(false);

        mCandleLineWidth = getResources().getDimension(R.dimen.x4);
        mBetData = EsKLineData.getInstance().getBetData();

        // About 0.303 of the width. Example: a 990 px wide portrait view gives a quotes panel of
        // about 300 px.
        mQuotesWidthRadio = 0.30303030303030304;
        mMainHeightRadio = 0.6f;
        mMainRows = 6;
        mVolumeRows = 5;

        mTextSpaceFromLine = getDimension(R.dimen.x5);
        setPaddingValue();
        setThemeColor();
        setTextSize();
        setChartAttr();
    }

    /**
     * Orientation is read from EsKLineData here, not from mIsLand. Landscape uses a smaller bottom
     * strip (x40 against x45) and a wider gap between the panels (x18 against x12).
     */
    private void setPaddingValue() {
        mTextLeftPadding = getDimension(R.dimen.x5);

        if (EsKLineData.getInstance().isLand()) {
            mBottomPadding = getDimension(R.dimen.x40);
            mMidPadding = getDimension(R.dimen.x18);
        } else {
            mBottomPadding = getDimension(R.dimen.x45);
            mMidPadding = getDimension(R.dimen.x12);
        }
    }

    /**
     * Re-applies the text sizes and chart paint settings after the base reset, so they match the
     * current orientation and skin.
     */
    @Override
    public void resetView() {
        super.resetView();

        setTextSize();
        setChartAttr();
    }

    /**
     * Stores the measured size. In landscape it first takes x3 off the height, then rebuilds the
     * widths and rectangles from the new size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (EsKLineData.getInstance().isLand())
            mHeight -= getDimension(R.dimen.x3);

        setMeasuredDimension((int) mWidth, (int) mHeight);

        calculateWidth();
        initChartRect();
    }

    /**
     * Computes the quotes panel width once, then recomputes mChartWidth from it.
     */
    private void calculateWidth() {
        if (mQuotesWidth == 0) {
            if (!mIsLand) {
                mQuotesWidth = (float) (mWidth * mQuotesWidthRadio);
            } else {
                // In landscape the width is taken from the display height reported by
                // WindowManager rather than from the view width. If the service is unavailable the
                // width stays zero and is tried again on the next measure.
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Point outSize = new Point();
                    wm.getDefaultDisplay().getSize(outSize);
                    mQuotesWidth = (float) (outSize.y * mQuotesWidthRadio);
                }
            }
        }

        setChartWidth();
    }

    /**
     * Splits the area above the bottom strip into the main and lower panels. Example: mHeight 1000
     * px and a 45 px bottom strip give chartBottom 955. With volume shown, the main panel ends at
     * 573 (0.6 × 955) and the main rectangle ends at 561 with a 12 px gap. The lower panel then
     * spans 573 to 955.
     */
    private void initChartRect() {
        final float chartBottom = mHeight - mBottomPadding;

        if (EsKLineData.getInstance().isShowVolume()) {
            // When the lower panel is hidden, the main panel takes the full height above the
            // bottom strip, and mVolumeRect collapses to zero height at chartBottom.
            mMainChartHeight = mMainHeightRadio * chartBottom;
        } else {
            mMainChartHeight = chartBottom;
        }

        mMainRect = new Rect(0, 0, (int) mChartWidth, (int) (mMainChartHeight - mMidPadding));
        mVolumeRect = new Rect(0, (int) mMainChartHeight, (int) mChartWidth, (int) chartBottom);

        // The gradient runs from the top down to mMainChartHeight, which is the same y at which
        // the fill path in drawChartLine starts and closes.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, mMainChartHeight,
                getColor(R.color.es_kline_min_view_main_start_color),
                getColor(R.color.es_kline_min_view_main_end_color),
                Shader.TileMode.CLAMP);
        mMainPricePaint.setShader(linearGradient);
        mMainPricePaint.setAntiAlias(true);
        mMainPricePaint.setStyle(Paint.Style.FILL);

        // Size of the price and percent labels on the main grid. Landscape uses the larger x36
        // dimension.
        if (mIsLand) {
            mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x36));
            mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x36));
            mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x36));
        } else {
            mTextUpPaint.setTextSize(getResources().getDimension(R.dimen.x34));
            mTextDownPaint.setTextSize(getResources().getDimension(R.dimen.x34));
            mTextDefaultPaint.setTextSize(getResources().getDimension(R.dimen.x34));
        }
    }

    /**
     * Sets text sizes, stroke widths and colours for the chart paints. resetView calls it again,
     * so everything set here is reapplied after a reset.
     */
    private void setChartAttr() {
        mSettlePaint.setTextSize(getResources().getDimension(R.dimen.x28));
        mTimePaint.setTextSize(getResources().getDimension(R.dimen.x34));
        mTextUpPaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mTextDownPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
        mTextDefaultPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_subTextColor));

        mPricePaint.setColor(
                SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_affiliated_positionPaint_color));
        mPricePaint.setStrokeWidth(getDimension(R.dimen.x3));

        mAvgPaint.setColor(getColor(R.color.es_kline_min_view_main_avg_line_color));
        mAvgPaint.setStrokeWidth(getDimension(R.dimen.x3));

        mPositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_affiliated_positionPaint_color));
        mPositionPaint.setStrokeWidth(getDimension(R.dimen.x3));

        mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));

        mSelectorTitleTextPaint.setTextSize(getDimension(R.dimen.x36));
        mSelectorTextPaint.setTextSize(getDimension(R.dimen.x36));

        mSelectorLinePaint.setStrokeWidth(getDimension(R.dimen.x3));
        mSelectFramePaint.setStyle(Paint.Style.STROKE);
        mSelectFramePaint.setStrokeWidth(getDimension(R.dimen.x3));

        mPricePointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPricePointPaint.setStrokeWidth(getDimension(R.dimen.x4));

        mCostPriceRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCostPriceRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCostPriceRectPaint.setColor(getColor(R.color.es_subTextColor));
        // Partial alpha makes the cost-price label box translucent over the chart.
        mCostPriceRectPaint.setAlpha(120);

        mCostPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x30));
        mCostPriceTextPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));

        mExpendBgPaint.setColor(getColor(R.color.es_kline_quotes_expend_bg));
        mExpendBgPaint.setStrokeWidth(getDimension(R.dimen.x1));

        mTrianglePaint.setColor(getColor(R.color.es_viewBkColor));
        mTrianglePaint.setStrokeWidth(getDimension(R.dimen.x1));
    }

    /**
     * Draws nothing unless the minute tab is the selected page. setChartWidth runs on every draw
     * because toggling the quotes panel changes the chart width without a new measure.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (DEBUG) {
            Log.d(TAG, "onDraw");
        }

        int index = EsKLineData.getInstance().getTabCurrentIndex();
        boolean selectTab = index == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION;

        if (!selectTab) {
            return;
        }

        setChartWidth();

        drawBackground(canvas);
        drawChart(canvas);
        drawQuotes(canvas);

        boolean showQuotes = EsKLineData.getInstance().isShowQuotes();
        // The toggle icons are drawn last, so they sit on top of the chart and the quotes panel.
        drawQuotesIcon(canvas, showQuotes);
        boolean showVolume = EsKLineData.getInstance().isShowVolume();
        drawVolumeIcon(canvas, showVolume);
    }

    /**
     * Draws the tab that shows or hides the quotes panel, centred vertically on the chart's right
     * edge. The rectangle uses IconHeight as its width and IconWidth as its height. When quotes
     * are shown, the tab sits just right of the edge with its triangle pointing right. When
     * hidden, it sits just inside the edge pointing left.
     */
    private void drawQuotesIcon(Canvas canvas, boolean showQuotes) {
        // 行情显示按钮
        if (EsKLineData.getInstance().isLand() || EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (showQuotes) {
            RectF rectF = new RectF(mChartWidth, (mHeight - mBottomPadding) / 2 - IconWidth / 2, mChartWidth + IconHeight, (mHeight - mBottomPadding) / 2 + IconWidth / 2);

            Path path = new Path();
            path.moveTo(mChartWidth + getDimension(R.dimen.x10), (mHeight - mBottomPadding) / 2 - triangleWidth / 2);
            path.lineTo(mChartWidth + getDimension(R.dimen.x10) + triangleHeight, (mHeight - mBottomPadding) / 2);
            path.lineTo(mChartWidth + getDimension(R.dimen.x10), (mHeight - mBottomPadding) / 2 + triangleWidth / 2);
            path.close();

            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        } else {
            RectF rectF = new RectF(mChartWidth - IconHeight, (mHeight - mBottomPadding) / 2 - IconWidth / 2, mChartWidth, (mHeight - mBottomPadding) / 2 + IconWidth / 2);

            Path path = new Path();
            path.moveTo(mChartWidth - getDimension(R.dimen.x5), (mHeight - mBottomPadding) / 2 - triangleWidth / 2);
            path.lineTo(mChartWidth - getDimension(R.dimen.x5) - triangleHeight, (mHeight - mBottomPadding) / 2);
            path.lineTo(mChartWidth - getDimension(R.dimen.x5), (mHeight - mBottomPadding) / 2 + triangleWidth / 2);
            path.close();

            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        }
    }

    /**
     * Draws the tab that shows or hides the lower panel, centred horizontally on the boundary at
     * mMainChartHeight. When the panel is shown, the tab hangs below the boundary with a downward
     * triangle. When hidden, it sits above the boundary with an upward triangle.
     */
    private void drawVolumeIcon(Canvas canvas, boolean showVolume) {
        if (EsKLineData.getInstance().isDrawLineModel())
            return;

        if (showVolume) {
            RectF rectF = new RectF(mChartWidth / 2 - IconWidth / 2, mMainChartHeight, mChartWidth / 2 + IconWidth / 2, mMainChartHeight + IconHeight);

            Path path = new Path();
            path.moveTo(mChartWidth / 2 + triangleWidth / 2, mMainChartHeight + getDimension(R.dimen.x10));
            path.lineTo(mChartWidth / 2, mMainChartHeight + getDimension(R.dimen.x10) + triangleHeight);
            path.lineTo(mChartWidth / 2 - triangleWidth / 2, mMainChartHeight + getDimension(R.dimen.x10));
            path.close();

            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        } else {
            RectF rectF = new RectF(mChartWidth / 2 - getDimension(R.dimen.x50), mMainChartHeight - IconHeight, mChartWidth / 2 + IconWidth / 2, mMainChartHeight);

            Path path = new Path();
            path.moveTo(mChartWidth / 2 + triangleWidth / 2, mMainChartHeight - getDimension(R.dimen.x10));
            path.lineTo(mChartWidth / 2, mMainChartHeight - getDimension(R.dimen.x10) - triangleHeight);
            path.lineTo(mChartWidth / 2 - triangleWidth / 2, mMainChartHeight - getDimension(R.dimen.x10));
            path.close();

            canvas.drawRoundRect(rectF, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(path, mTrianglePaint);
        }
    }

    /**
     * Paints the chart-area background above the bottom strip, the bottom strip in its own colour,
     * and a separator along the top edge.
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawLine(0, 0, mWidth, 0, mTopSeparatorPaint);
        canvas.drawRect(0, 0, mWidth, mHeight - mBottomPadding, mBackgroundPaint);
        canvas.drawRect(0, mHeight - mBottomPadding, mWidth, mHeight, mBottomBackgroundPaint);
    }

    /**
     * Returns early before layout has produced a non-zero chart. While the crosshair is active the
     * red point is hidden, and otherwise it is shown only on the minute tab. The value calculation
     * has to come before the grid and the lines, since both convert prices with the scales it
     * sets.
     */
    private void drawChart(Canvas canvas) {
        if (mChartWidth == 0 || mMainRect.height() == 0)
            return;

        boolean selectTab = EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION;
        if (mPointCallback != null) {
            mPointCallback.isPointShow(selectTab && !mDrawCross);
        }
        calculateValue();
        drawChartGrid(canvas);
        drawChartLine(canvas);

        final float x = mLongPressX;
        final float y = mLongPressY;

        // In crosshair mode the long-press x is mapped to a data index. The selector line and
        // panel are drawn only when that item exists and is valid.
        if (mDrawCross) {
            calculateSelectX(x);
            HisQuoteData data = (HisQuoteData) getItem(mSelectIndex);

            if (data != null && data.isValidity()) {
                drawChartSelectorLine(canvas, y, data);

                // 判断是横屏或竖屏的数据视图
                if (EsKLineData.getInstance().isLand()) {
                    drawChartSelectorViewLandscape(canvas, y, data, selectTab);
                } else {
                    drawChartSelectorViewPortrait(canvas, y, data, selectTab);
                }
            }
        }
    }

    /**
     * Runs one pass over the items. Each valid item updates the close-price high and low, the
     * largest volume, its MACD values and the open-interest range. The main range is then made
     * symmetric around the previous settlement price, and the pixel-per-unit scales are derived
     * for all panels.
     */
    private void calculateValue() {
        mDateCount = EsKLineData.getInstance().getDateCount();
        mBuckets = EsKLineData.getInstance().getCalTimeBucketData();

        mCalTimeCount = mBuckets.size();

        mVolumeMaxValue = 0;
        mMACDMaxValue = 0;
        mMACDMinValue = 0;
        // MACD parameters are read by position (short EMA, long EMA, DEA period) and parsed as
        // integers. A missing entry or a non-numeric value throws here.
        ArrayList<KLineParam> params = EsKLineData.getInstance().getParamsOfKey("MACD");
        int shortParam = Integer.parseInt(params.get(0).getValue());
        int longParam = Integer.parseInt(params.get(1).getValue());
        int Dea_param = Integer.parseInt(params.get(2).getValue());

        mPositionMaxValue = BigInteger.ZERO;
        mPositionMinValue = BigInteger.ZERO;

        BigDecimal preSettlePrice = BigDecimal.valueOf(mBetData.getPreSettlePrice());
        BigDecimal highBig;
        BigDecimal lowBig;
        // With no items, high and low both equal the previous settlement price. The range
        // collapses to a single value, so drawChartLine skips the price lines.
        if (mItemCount == 0) {
            highBig = preSettlePrice;
            lowBig = preSettlePrice;
        } else {
            highBig = null;
            lowBig = null;
            double EMA_short = 0;
            double EMA_long = 0;
            double Dea_data = 0;
            boolean isFirstMACD = true;

            for (int i = 0; i < mItemCount; i++) {
                HisQuoteData data = (HisQuoteData) getItem(i);

                if (data != null && data.isValidity()) {
                    BigDecimal closePriceBig = BigDecimal.valueOf(data.getClosePrice());
                    highBig = (highBig == null) ? closePriceBig : highBig.max(closePriceBig);
                    lowBig = (lowBig == null) ? closePriceBig : lowBig.min(closePriceBig);

                    if (data.getVolume() != null && data.getVolume().doubleValue() > 0) {
                        mVolumeMaxValue = Math.max(mVolumeMaxValue, data.getVolume().intValue());
                    }

                    double closePrice = data.getClosePrice();
                    // The first valid item seeds both EMAs with its own close price.
                    if (i == 0 || isFirstMACD) {
                        EMA_short = closePrice;
                        EMA_long = closePrice;
                        isFirstMACD = false;
                    }

                    // Standard EMA step. Example: with shortParam 12, the new EMA is (2 × close +
                    // 11 × previous EMA) / 13.
                    EMA_short = (closePrice * 2 + (shortParam - 1) * EMA_short) / (shortParam + 1);
                    EMA_long = (closePrice * 2 + (longParam - 1) * EMA_long) / (longParam + 1);

                    double Dif = EMA_short - EMA_long;
                    if (i == 0) {
                        Dea_data = Dif;
                    }

                    Dea_data = (2 * Dif + (Dea_param - 1) * Dea_data) / (Dea_param + 1);
                    // The histogram value is twice the gap between DIF and DEA.
                    double MACDValue = (Dif - Dea_data) * 2;

                    ArrayList<Double> MACDList = new ArrayList<>();
                    MACDList.add(Dif);
                    MACDList.add(Dea_data);
                    MACDList.add(MACDValue);

                    // Stored on the item so drawMinSubChart can draw the bars and lines without
                    // recomputing them.
                    data.setMACDIndex(MACDList);
                    mMACDMaxValue = Math.max(mMACDMaxValue, Collections.max(MACDList));
                    mMACDMinValue = Math.min(mMACDMinValue, Collections.min(MACDList));

                    // Recomputed on every iteration, so the value left after the loop reflects the
                    // full MACD range.
                    mMacdUnitY = mVolumeRect.height() / (mMACDMaxValue - mMACDMinValue);

                    // The maximum is the largest open interest. A minimum that is not yet positive
                    // is replaced by the next value seen, and after that only smaller positive
                    // values lower it. As a result, zero readings do not hold the minimum once a
                    // positive value has appeared.
                    BigInteger positionVolume = data.getPosition();
                    if (positionVolume != null) {
                        if (positionVolume.compareTo(mPositionMaxValue) > 0) {
                            mPositionMaxValue = positionVolume;
                        }
                        if (mPositionMinValue.compareTo(BigInteger.ZERO) <= 0) {
                            mPositionMinValue = positionVolume;
                        } else {
                            if (positionVolume.compareTo(BigInteger.ZERO) > 0 &&
                                    positionVolume.compareTo(mPositionMinValue) < 0) {
                                mPositionMinValue = positionVolume;
                            }
                        }
                    }
                }
            }
        }


        final double MAIN_GRID_MIN_SPACE = EsKLineData.getInstance().getTickPrice();
        // Used only when no valid item exists. The empty range is then 0 up to six ticks.
        final BigDecimal MAIN_TICK_COUNT = new BigDecimal(MAIN_GRID_MIN_SPACE * mMainRows);
        if (highBig != null && lowBig != null) {
            // 昨结价不为0时，以昨结价为中心上下对称取边界
            if (preSettlePrice.doubleValue() != 0) {
                // Takes the larger distance from the previous settlement price and mirrors it on
                // both sides. Example: pre-settle 100, high 103, low 98 gives a distance of 3 and
                // a range of 97 to 103. A 600 px main rectangle then gives mMainUnitY = 100 px per
                // price unit.
                BigDecimal max = highBig.subtract(preSettlePrice).max(preSettlePrice.subtract(lowBig));
                lowBig = preSettlePrice.subtract(max);
                highBig = preSettlePrice.add(max);
            }

            mMainMinValue = lowBig.doubleValue();
            mMainMaxValue = highBig.doubleValue();
            mMainUnitY = mMainRect.height() / (mMainMaxValue - mMainMinValue);
        } else {
            // A zero unit makes getMainValue return the previous settlement price and
            // getMainPriceY return 0.
            mMainUnitY = 0;
            mMainMinValue = 0;
            mMainMaxValue = MAIN_TICK_COUNT.doubleValue();
        }


        // Example: if the largest volume is 3, the scale uses 5, so each of the 5 rows covers one
        // unit.
        if (mVolumeMaxValue < mVolumeRows) {
            mVolumeMaxValue = mVolumeRows;//控制成交量子区域网格大小
        }
        mVolumeUnitY = mVolumeRect.height() / mVolumeMaxValue;

        if (mPositionMaxValue != null && mPositionMinValue != null) {
            // Keeps the open-interest spread at least mVolumeRows wide. Example: min 1000 and max
            // 1002 become 1000 to 1005.
            if (mPositionMaxValue.subtract(mPositionMinValue).intValue() < mVolumeRows) {
                mPositionMaxValue = mPositionMinValue.add(BigInteger.valueOf(mVolumeRows));
            }
            mPositionUnitY = mVolumeRect.height() / (mPositionMaxValue.subtract(mPositionMinValue).doubleValue());
        }

        // These base-class calls run after the scales for this frame are set.
        notShowLineToast();
        isModifyDrawLinePrice();
    }

    /**
     * The lower-panel grid is drawn only when that panel is visible. The gap between the two
     * panels is then filled with the bottom background colour. Time gridlines are drawn last.
     */
    private void drawChartGrid(Canvas canvas) {
        drawChartMainGrid(canvas);

        boolean showVolume = EsKLineData.getInstance().isShowVolume();
        if (showVolume) {
            drawChartSubGrid(canvas);
            canvas.drawRect(0, mMainChartHeight - mMidPadding, mChartWidth, mVolumeRect.top, mBottomBackgroundPaint);
        }

        drawCharTimeGrid(canvas);
    }

    /**
     * Draws mMainRows + 1 price levels. The top and bottom use the exact max and min, and the rows
     * in between convert their y back to a price. Each level gets a price label on the left and a
     * percent-change label on the right. Its colour is neutral within one tick of the previous
     * settlement price, up above it and down below it.
     */
    private void drawChartMainGrid(Canvas canvas) {
        double minValue;
        Paint bottomFontPaint;
        float gridStep = (mMainChartHeight - mMidPadding) / mMainRows;
        float gridHeight;

        Paint.FontMetrics mainfontMetrics = mTextDownPaint.getFontMetrics();
        // Baseline offset that keeps the top label inside the panel instead of above its top edge.
        float push_height = (mainfontMetrics.descent - mainfontMetrics.ascent - mainfontMetrics.bottom - mainfontMetrics.top) / 2;// 文字基线偏移量
        double mMainUnitPreSettlePrice = mBetData.getPreSettlePrice();

        double tickPrice = EsKLineData.getInstance().getTickPrice();

        for (int i = 0; i <= mMainRows; ++i) {

            if (i == 0) {
                minValue = mMainMaxValue;
                gridHeight = mMainRect.top;
            } else if (i == mMainRows) {
                minValue = mMainMinValue;
                gridHeight = mMainChartHeight - mMidPadding;
            } else {
                gridHeight = i * gridStep + mMainRect.top;
                minValue = getMainValue(gridHeight);
            }

            // 判断当前值的颜色
            if (Math.abs(mMainUnitPreSettlePrice - minValue) < tickPrice) {
                bottomFontPaint = mTextDefaultPaint;
            } else if (minValue > mMainUnitPreSettlePrice) {
                bottomFontPaint = mTextUpPaint;
            } else {
                bottomFontPaint = mTextDownPaint;
            }

            String bottomFont = mBetData.price2String(minValue);
            // Percent change against the previous settlement price, or 0 when that price is zero.
            // Example: level 103 against pre-settle 100 prints 3.00%. Locale.CHINA gives a '.'
            // decimal separator.
            String rightFont = String.format(Locale.CHINA, "%.2f%%", (mMainUnitPreSettlePrice == 0) ? 0 : 100 * ((minValue - mMainUnitPreSettlePrice) / Math.abs(mMainUnitPreSettlePrice)));

            // The top label is drawn just below the top edge. All other labels sit
            // mTextSpaceFromLine above their grid line.
            if (i == 0) {
                if (bottomFont != null)
                    canvas.drawText(bottomFont, mTextLeftPadding, mMainRect.top + push_height, bottomFontPaint);

                canvas.drawText(rightFont, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(rightFont), mMainRect.top + push_height, bottomFontPaint);

            } else {
                // The bottom edge gets no dashed line. The end y is computed separately but equals
                // gridHeight because mMainRect.top is 0.
                if (i != mMainRows) {
                    drawDashLine(canvas, mGridPaint, 0, gridHeight, mChartWidth, (mMainChartHeight - mMidPadding) / mMainRows * i);
                }
                if (bottomFont != null)
                    canvas.drawText(bottomFont, mTextLeftPadding, gridHeight - mTextSpaceFromLine, bottomFontPaint);

                canvas.drawText(rightFont, mChartWidth - mTextLeftPadding - mTextUpPaint.measureText(rightFont), gridHeight - mTextSpaceFromLine, bottomFontPaint);
            }
        }
    }

    /**
     * Draws the interior lines of the lower panel (rows 1 to mVolumeRows - 1) with labels for the
     * current indicator key. "CJL" puts volume on the left and open interest on the right. "MACD"
     * puts the MACD value on the left. Any other key draws no interior lines or labels.
     */
    private void drawChartSubGrid(Canvas canvas) {
        double bottomValue;
        double macdValue;
        double positionValue;
        String bottomText;
        String positionFont;
        float gridHeight = (float) mVolumeRect.height() / mVolumeRows;

        String paramsMap = EsKLineData.getInstance().getCurrentSubParamsKey();
        DecimalFormat macdDecimal = new DecimalFormat("#.##");
        for (int i = 1; i <= mVolumeRows - 1; ++i) {
            float lineY = i * gridHeight + mVolumeRect.top;
            bottomValue = getVolumeValue(lineY);
            positionValue = getPositionValue(lineY);
            macdValue = getMACDValue(lineY);

            if (paramsMap.equals("CJL")) {
                // Volume is truncated to a whole number before it is printed.
                bottomText = String.valueOf(BigInteger.valueOf((long) bottomValue).intValue());
                drawDashLine(canvas, mGridPaint, 0, lineY, mChartWidth, lineY);
                canvas.drawText(bottomText, mTextLeftPadding, lineY - mTextSpaceFromLine, mTextDefaultPaint);
                positionFont = String.valueOf(BigInteger.valueOf((long) positionValue).intValue());
                canvas.drawText(positionFont, mChartWidth - mTextLeftPadding - mTextDefaultPaint.measureText(positionFont), lineY - mTextSpaceFromLine, mTextDefaultPaint);
            } else if (paramsMap.equals("MACD")) {
                bottomText = macdDecimal.format(macdValue);
                drawDashLine(canvas, mGridPaint, 0, lineY, mChartWidth, lineY);
                canvas.drawText(bottomText, mTextLeftPadding, lineY - mTextSpaceFromLine, mTextDefaultPaint);
            }
        }
        // The bottom line spans the full view width, so it also runs under the quotes panel.
        canvas.drawLine(0, mVolumeRect.bottom, mWidth, mVolumeRect.bottom, mGridPaint);
    }

    private void drawCharTimeGrid(Canvas canvas) {
        // Raw buckets give the session boundaries. Calculated buckets give the total slot count
        // used to scale x.
        ArrayList<HisQuoteTimeBucket> rawData = EsKLineData.getInstance().getBaseTimeBucketData();
        ArrayList<HisQuoteTimeBucket> timeBucketData = EsKLineData.getInstance().getCalTimeBucketData();
        ArrayList<String> dateList = EsKLineData.getInstance().getMinDate();

        drawTimeDashLine(canvas, rawData, timeBucketData);
        drawTimeAxis(canvas, rawData, timeBucketData, dateList);
    }

    /**
     * For a single day, a dashed vertical line is drawn at the slot where each raw bucket starts.
     * Example: 240 slots on a 960 px chart give 4 px per slot, so a bucket starting at slot 120
     * sits at x = 480. For several days, a solid line is drawn at the start of each day.
     */
    private void drawTimeDashLine(Canvas canvas, ArrayList<HisQuoteTimeBucket> rawData, ArrayList<HisQuoteTimeBucket> timeBucketData) {
        int stepCount = (rawData != null) ? rawData.size() : 0;
        int totalCount = (timeBucketData != null) ? timeBucketData.size() : 0;
        float unit = mChartWidth / totalCount;

        // 单日走势绘制时间网格虚线
        if (mDateCount == 1) {
            for (int i = 0; i < stepCount; i++) {
                float width = rawData.get(i).getCalCount() * unit;
                drawDashLine(canvas, mGridPaint, width, 0, width, mVolumeRect.bottom);
            }
        } else {
            for (int i = 0; i < mDateCount; i++) {
                float width = i * mChartWidth / mDateCount;
                canvas.drawLine(width, 0, width, mVolumeRect.bottom, mGridPaint);
            }
        }
    }

    /**
     * Draws the time labels under the chart. For one day this is the first bucket's start, the
     * last bucket's start, and in landscape the joined labels of adjacent buckets. For several
     * days it is one date per day, taken from dateList.
     */
    private void drawTimeAxis(Canvas canvas, ArrayList<HisQuoteTimeBucket> rawData, ArrayList<HisQuoteTimeBucket> timeBucketData, ArrayList<String> dateList) {
        if (rawData == null || timeBucketData == null)
            return;

        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        float textCenterVertical = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2;

        int stepCount = rawData.size();
        int calCount = timeBucketData.size();
        float unit = mChartWidth / calCount;

        // 单日走势绘制时间间隔
        if (mDateCount == 1) {
            for (int i = 0; i < stepCount; i++) {
                float xOfTime = rawData.get(i).getCalCount() * unit;
                String time = EsDataApi.formatTime(Long.toString(rawData.get(i).getBeginTime()), 10);

                if (i == 0) {
                    canvas.drawText(time, mTextLeftPadding, mVolumeRect.bottom + textCenterVertical, mTimePaint);

                } else if (i == stepCount - 1) {
                    if (!EsKLineData.getInstance().isShowQuotes()) {
                        // 隐藏行情，最后一个时间点显示在图表边缘
                        canvas.drawText(time, mChartWidth - getTextWidth(mTimePaint, time), mVolumeRect.bottom + textCenterVertical, mTimePaint);
                    } else {
                        canvas.drawText(time, mChartWidth, mVolumeRect.bottom + textCenterVertical, mTimePaint);
                    }
                } else {
                    // Middle labels appear only in landscape, and only where bucket i and bucket i
                    // + 1 map to the same slot. Both start times are then joined with "/", centred
                    // on that x and pulled left if they would cross the chart edge. i + 1 is
                    // always in range because the last index is handled above.
                    if (mIsLand) {
                        if (rawData.get(i).getCalCount() == rawData.get(i + 1).getCalCount()) {
                            String second = EsDataApi.formatTime(Long.toString(rawData.get(i + 1).getBeginTime()), 10);
                            String value = time + "/" + second;

                            float timeWidth = mTimePaint.measureText(value);
                            float leftX = xOfTime - timeWidth / 2;
                            if ((xOfTime + (timeWidth / 2)) > mChartWidth) {
                                leftX = mChartWidth - timeWidth;
                            }

                            canvas.drawText(value, leftX, mVolumeRect.bottom + textCenterVertical, mTimePaint);
                        }
                    }
                }
            }
        } else {
            // dateList must hold at least mDateCount entries, since each day reads its own entry.
            if (dateList == null || dateList.isEmpty())
                return;

            for (int i = 0; i < mDateCount; i++) {
                float xOfTime = i * mChartWidth / mDateCount + mTextLeftPadding;

                canvas.drawText(dateList.get(i), xOfTime, mVolumeRect.bottom + textCenterVertical, mTimePaint);
            }
        }
    }

    /**
     * Walks the items in pairs (previous, current). The lower-panel shapes need a valid current
     * item. The price lines and the fill path also need a valid previous item, so an invalid item
     * breaks the line on both sides of it. After the loop come the fill, the last-price line, the
     * cost-price lines and, when trading is available, the user-drawn lines.
     */
    private void drawChartLine(Canvas canvas) {
        if (mItemCount >= 0) {
            if (mBuckets == null) {
                return;
            }

            // 单位X
            float unitX = mChartWidth / mCalTimeCount / mDateCount;

            HisQuoteData prevData = (HisQuoteData) getItem(0);
            String paramsMap = EsKLineData.getInstance().getCurrentSubParamsKey();

            Path mainShadowPath = new Path();
            HisQuoteData firstKData = null;
            float x = 0;
            float prevX = 0;
            // Volume bars are one slot wide, so adjacent bars touch.
            mCandlePaint.setStrokeWidth(unitX);

            for (int i = 0; i < mItemCount; i++) {
                HisQuoteData curData = (HisQuoteData) getItem(i);
                x = i * unitX;

                if (curData != null && curData.isValidity() && prevData != null) {
                    if (EsKLineData.getInstance().isShowVolume()) {
                        drawMinSubChart(canvas, paramsMap, prevData, curData, prevX, x);
                    }

                    if (prevData.isValidity()) {
                        drawMinMainChart(canvas, prevData, curData, prevX, x);

                        // The fill path starts at the bottom of the main panel under the first
                        // valid pair, then rises to that pair's first close.
                        if (firstKData == null) {
                            mainShadowPath.moveTo(prevX, mMainChartHeight);
                            mainShadowPath.lineTo(prevX, getMainPriceY(prevData.getClosePrice()));
                            firstKData = prevData;
                        }

                        if (firstKData != null) {
                            mainShadowPath.lineTo(x, getMainPriceY(curData.getClosePrice()));

                            // The path is closed back down to the panel bottom only when the last
                            // item is part of a drawn pair.
                            if (i == mItemCount - 1) {
                                mainShadowPath.lineTo(x, mMainChartHeight);
                                mainShadowPath.close();
                            }
                        }
                    }
                }

                // Updated for every item, including invalid ones, so the next pair's previous item
                // is always its direct neighbour.
                prevX = x;
                prevData = curData;
            }

            // 绘制走势外阴影区域
            if ((firstKData != null) && (mMainMaxValue != mMainMinValue)) {
                canvas.drawPath(mainShadowPath, mMainPricePaint);
                drawLastPriceLine(canvas, x);
                drawPositionLine(canvas);

                if (EsDataApi.isContainTrade()) {
                    drawDrawLine(canvas);
                }
            }
        }

        // mPoint stays null until drawLastPriceLine has run at least once.
        if (mPointCallback != null) {
            mPointCallback.onRedPointChange(mPoint);
        }
    }


    /**
     * Draws one close-price segment. The average-price segment is drawn only when both items share
     * a trade date and both averages lie strictly inside the price range, so the average line
     * breaks at day boundaries.
     */
    private void drawMinMainChart(Canvas canvas, HisQuoteData prevData, HisQuoteData curData, float prevX, float curX) {
        if (mMainMaxValue == mMainMinValue) {
            return;
        }
        canvas.drawLine(prevX, getMainPriceY(prevData.getClosePrice()), curX, getMainPriceY(curData.getClosePrice()), mPricePaint);

        double currentDataAvgPrice = curData.getAvgPrice();
        double prevDataAvgPrice = prevData.getAvgPrice();
        if (prevData.getTradeDate() == curData.getTradeDate() &&
                currentDataAvgPrice > mMainMinValue && currentDataAvgPrice < mMainMaxValue &&
                prevDataAvgPrice > mMainMinValue && prevDataAvgPrice < mMainMaxValue) {

            canvas.drawLine(prevX, getMainPriceY(prevData.getAvgPrice()), curX, getMainPriceY(curData.getAvgPrice()), mAvgPaint);
        }
    }

    /**
     * In "CJL" mode, draws a translucent volume bar coloured by close minus open. An open-interest
     * segment is drawn when both positions are positive, or flat at the minimum when both are
     * zero, and it is skipped when one is zero and the other is not. In "MACD" mode, draws the
     * histogram bar plus the DIF (index 0) and DEA (index 1) segments.
     */
    private void drawMinSubChart(Canvas canvas, String paramsMap, HisQuoteData prevData, HisQuoteData curData, float prevX, float curX) {
        // 图形绘制
        if (paramsMap.equals("CJL")) {
            setTextColor(curData.getClosePrice() - curData.getOpenPrice(), mCandlePaint);
            // See-through, so that the panel's labels, drawn before the bars, still read.
            mCandlePaint.setAlpha(0x66);
            canvas.drawLine(curX, mVolumeRect.bottom, curX, (float) getVolumeY(curData.getVolume().doubleValue()), mCandlePaint);

            if (prevData.isValidity()) {
                if (prevData.getPosition().compareTo(BigInteger.ZERO) > 0 && curData.getPosition().compareTo(BigInteger.ZERO) > 0) {
                    canvas.drawLine(prevX, (float) getPositionY(prevData.getPosition().doubleValue()),
                            curX, (float) getPositionY(curData.getPosition().doubleValue()), mPositionPaint);
                } else if (prevData.getPosition().compareTo(BigInteger.ZERO) == 0 && curData.getPosition().compareTo(BigInteger.ZERO) == 0) {
                    canvas.drawLine(prevX, (float) getPositionY(mPositionMinValue.doubleValue()),
                            curX, (float) getPositionY(mPositionMinValue.doubleValue()), mPositionPaint);
                }
            }

        } else if (paramsMap.equals("MACD")) {
            ArrayList<Double> curMACDList = curData.getMACDIndex();
            ArrayList<Double> prevMACDList = prevData.getMACDIndex();

            if (prevMACDList != null && curMACDList != null) {
                drawMACD(canvas, curX, curMACDList.get(2));
                drawDifLine(canvas, prevX, prevMACDList.get(0), curX, curMACDList.get(0));
                drawDeaLine(canvas, prevX, prevMACDList.get(1), curX, curMACDList.get(1));
            }
        }
    }

    /**
     * The dashed last-price line appears only when the last price is inside the range and the user
     * preference allows it. mPoint is updated either way, with x being the position of the final
     * item from the loop.
     */
    private void drawLastPriceLine(Canvas canvas, float x) {
        final double lastPrice = mBetData.getLastPrice();
        float actualLastPriceY = getMainPriceY(lastPrice);

        //绘制最新价辅助线
        if (lastPrice >= mMainMinValue && lastPrice <= mMainMaxValue && EsSPHelper.getIsShowLastPrice(getContext())) {
            drawDashLine(canvas, mPriceLinePaint, mTextLeftPadding, actualLastPriceY, mChartWidth - mTextLeftPadding, actualLastPriceY);
        }

        //记录最新价点位置
        if (mPoint == null) {
            mPoint = new Point((int) x, (int) actualLastPriceY);
        } else {
            mPoint.x = (int) x;
            mPoint.y = (int) actualLastPriceY;
        }
    }

    /**
     * For each of the long and short cost positions that shouldDrawCostPrice accepts, draws a
     * dashed line at the cost price. Under the line sits a translucent box with the direction,
     * quantity and formatted price. Both maps must be present, and the entries are looked up by
     * fixed keys.
     */
    private void drawPositionLine(Canvas canvas) {
        HashMap<String, Double> costPriceMap = EsKLineData.getInstance().getCostPrice();
        HashMap<String, Long> costQtyMap = EsKLineData.getInstance().getCostQtyMap();

        if (costPriceMap == null || costQtyMap == null) {
            return;
        }

        Double costPriceLong = costPriceMap.get("Cost_Price_Long");
        Double costPriceShot = costPriceMap.get("Cost_Price_Short");
        Long costQtyLong = costQtyMap.get("Cost_Qty_Long");
        Long costQtyShort = costQtyMap.get("Cost_Qty_Short");

        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        // 获取文本全高，注意的是不是baseline，而是baseline+两端空隙
        float textFullHeight = fontMetrics.bottom - fontMetrics.top;

        // 显示多头持仓连线
        boolean shouldDrawLongCostPriceLine = shouldDrawCostPrice(costPriceLong, costQtyLong);
        // The box starts two paddings in and is 1.2 text heights tall. The text starts five
        // paddings in, with its baseline one full text height below the line.
        if (shouldDrawLongCostPriceLine) {
            String longPrice = EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), costPriceLong);
            String longPriceText = getString(R.string.es_trade_methods_direct_long) + costQtyLong + getString(R.string.es_tradeNotify_qty) + " " + longPrice;
            float textWidth = getTextWidth(mCostPriceTextPaint, longPriceText);
            drawDashLine(canvas, mTextDefaultPaint, mTextLeftPadding, getMainPriceY(costPriceLong), mChartWidth - mTextLeftPadding, getMainPriceY(costPriceLong));
            // 绘制持仓矩形
            canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(costPriceLong), mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(costPriceLong) + textFullHeight * 1.2), mCostPriceRectPaint);
            // 绘制持仓文字
            canvas.drawText(longPriceText, mTextLeftPadding * 5, getMainPriceY(costPriceLong) + (textFullHeight), mCostPriceTextPaint);
        }

        // 显示空头持仓连线
        boolean shouldDrawShortCostPriceLine = shouldDrawCostPrice(costPriceShot, costQtyShort);
        if (shouldDrawShortCostPriceLine) {
            String shortPrice = EsDataApi.formatPrice(EsKLineData.getInstance().getContract().getCommodity(), costPriceShot);
            String shortPriceText = getString(R.string.es_trade_methods_direct_short) + costQtyShort + getString(R.string.es_tradeNotify_qty) + " " + shortPrice;
            float textWidth = getTextWidth(mCostPriceTextPaint, shortPriceText);
            drawDashLine(canvas, mTextDefaultPaint, mTextLeftPadding, getMainPriceY(costPriceShot), mChartWidth - mTextLeftPadding, getMainPriceY(costPriceShot));
            // 绘制持仓矩形
            canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(costPriceShot), mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(costPriceShot) + textFullHeight * 1.2), mCostPriceRectPaint);
            // 绘制持仓文字
            canvas.drawText(shortPriceText, mTextLeftPadding * 5, getMainPriceY(costPriceShot) + textFullHeight, mCostPriceTextPaint);
        }
    }

    /**
     * Draws the user's horizontal price lines, each with its own colour on a copy of the grid
     * paint. In draw-line mode, the selected line on this tab follows mSelectedLineY, and the
     * other visible, in-range lines are solid. Outside that mode, visible in-range lines are
     * dashed and carry a label when an order is attached.
     */
    private void drawDrawLine(Canvas canvas) {
        final ArrayList<DrawLine> drawLines = EsKLineData.getInstance().getDrawLines();

        Paint drawLinePaint = new Paint(mGridPaint);
        final boolean isShowDrawLine = EsSPHelper.getIsShowDrawLine(getContext());

        for (DrawLine drawLine : drawLines) {
            if (drawLine == null)
                continue;
            final double drawLinePrice = drawLine.getPrice();
            drawLinePaint.setColor(getColor(drawLine.getColor()));

            // 是画线模式下，当前选中与未选中的绘制
            if (EsKLineData.getInstance().isDrawLineModel()) {
                if (drawLine.isSelected() && EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION) {
                    // getSelectedLineY also writes the price at that y back to the selected line.
                    drawSelectedLine(canvas, drawLinePaint, 0, mChartWidth, getSelectedLineY());
                } else {
                    if (drawLine.isShow() && drawLinePrice >= mMainMinValue && drawLinePrice <= mMainMaxValue && isShowDrawLine) {
                        final float actualDrawLineY = getMainPriceY(drawLine.getPrice());
                        canvas.drawLine(0, actualDrawLineY, mChartWidth, actualDrawLineY, drawLinePaint);
                    }
                }
            } else {
                if (!drawLine.isShow() || drawLinePrice < mMainMinValue || drawLinePrice > mMainMaxValue || !isShowDrawLine) {
                    continue;
                }
                final float actualDrawLineY = getMainPriceY(drawLine.getPrice());
                drawDashLine(canvas, drawLinePaint, 0, actualDrawLineY, mChartWidth, actualDrawLineY);

                OrderData orderData = drawLine.getOrderData();
                // The quantity comes from the attached order, or otherwise from the default
                // quantity saved for this commodity.
                long orderQty = (orderData != null) ?
                        orderData.getOrderQty().longValue() : EsSPHelper.getCommodityNumByNo(getContext(),
                        EsKLineData.getInstance().getContract().getCommodity().getCommodityNo());

                boolean shouldDrawLongCostPriceLine = shouldDrawCostPrice(drawLinePrice, orderQty);
                if (shouldDrawLongCostPriceLine && orderData != null) {
                    // The label is drawn only when an order is attached.
                    String buySellString = EstarTransformation.Direct2BuySellString(getContext(), orderData.getDirect());
                    String offsetString = EstarTransformation.Offset2String(getContext(), orderData.getOffset());
                    String orderText = buySellString + offsetString;
                    String textShow = String.format("%s%s",
                            orderText,
                            orderQty + getString(R.string.es_tradeNotify_qty));

                    float textWidth = getTextWidth(mCostPriceTextPaint, textShow);

                    Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
                    // 获取文本全高，注意的是不是baseline，而是baseline+两端空隙
                    float textFullHeight = fontMetrics.bottom - fontMetrics.top;

                    // 绘制委托矩形
                    canvas.drawRect(mTextLeftPadding * 2, getMainPriceY(drawLinePrice), mTextLeftPadding * 10 + textWidth, (float) (getMainPriceY(drawLinePrice) + textFullHeight * 1.2), mCostPriceRectPaint);
                    // 绘制委托文字
                    canvas.drawText(textShow, mTextLeftPadding * 5, getMainPriceY(drawLinePrice) + (textFullHeight), mCostPriceTextPaint);
                }
            }
        }
    }

    /**
     * Draws one histogram bar between the zero line and the MACD value, in red when positive and
     * green otherwise. When the view is scaled up, the stroke is divided by scaleX so the bar
     * keeps its on-screen width. A short dashed tick marks the zero line at each bar.
     */
    private void drawMACD(Canvas canvas, float x, Double macd) {
        float curY = (float) getMacdY(macd);
        float zeroY = (float) getMacdY(0);
        float macdWidth = getScaleX() < 1 ? mCandleLineWidth : mCandleLineWidth / getScaleX();

        if (macd > 0) {
            mRedPaint.setStrokeWidth(macdWidth);
            canvas.drawLine(x, curY, x, zeroY, mRedPaint);
        } else {
            mGreenPaint.setStrokeWidth(macdWidth);
            canvas.drawLine(x, zeroY, x, curY, mGreenPaint);
        }
        drawDashLine(canvas, mGridPaint, x - 4, zeroY, x + 4, zeroY);
    }

    /**
     * DIF segment. Its stroke is adjusted for scaleX in the same way as the histogram bars.
     */
    private void drawDifLine(Canvas canvas, float prevX, Double prevMacd, float x, Double macd) {
        float compareWidth = getDimension(R.dimen.x3);
        float macdLineWidth = getScaleX() < 1 ? compareWidth : compareWidth / getScaleX();
        mMinPaint.setStrokeWidth(macdLineWidth);
        canvas.drawLine(prevX, (float) getMacdY(prevMacd),
                x, (float) getMacdY(macd), mMinPaint);
    }

    /**
     * DEA segment, using the same stroke adjustment as the DIF line.
     */
    private void drawDeaLine(Canvas canvas, float prevX, Double prevMacd, float x, Double macd) {
        float compareWidth = getDimension(R.dimen.x3);
        float macdLineWidth = getScaleX() < 1 ? compareWidth : compareWidth / getScaleX();
        mMidPaint.setStrokeWidth(macdLineWidth);
        canvas.drawLine(prevX, (float) getMacdY(prevMacd),
                x, (float) getMacdY(macd), mMidPaint);
    }

    /**
     * The text must come before the grid, because drawQuotesText computes the bid and ask totals
     * that drawQuotesGrid uses for its ratio bar.
     */
    private void drawQuotes(Canvas canvas) {
        boolean showQuotes = EsKLineData.getInstance().isShowQuotes();

        if (showQuotes) {
            drawQuotesText(canvas);
            drawQuotesGrid(canvas);
        }
    }

    /**
     * Outlines the quotes panel. Between the ask and bid blocks it draws a bar split by the share
     * of bid quantity. Example: a 300 px panel with bid total 60 and ask total 40 gives a 180 px
     * bid part and a 120 px ask part. Only row 5 draws anything; the other iterations just reset
     * the grid stroke width.
     */
    private void drawQuotesGrid(Canvas canvas) {
        float startX = mChartWidth;
        float stopX;

        final float chartBottom = mHeight - mBottomPadding;

        float startY = 0;
        float stopY = chartBottom;
        stopX = mChartWidth;
        canvas.drawLines(new float[]{
                startX, startY, mWidth, startY,
                stopX, startY, stopX, stopY,
                stopX, stopY, mWidth, stopY,
                mWidth, startY, mWidth, stopY
        }, mGridPaint);

        startX = mChartWidth;
        stopX = mWidth;
        final float tradeHeight = getContext().getResources().getDimension(R.dimen.x20);
        // Ten rows, five asks and five bids, share the height left after the tradeHeight gap
        // between the two blocks.
        float singleGridHeight = (chartBottom - tradeHeight) / 10;
        float allBuyPositionGridHeight;
        float allSellPositionGridHeight;
        float position_buy;
        if (mQuoteBuyAllQty.compareTo(BigInteger.ZERO) > 0) {
            position_buy = (mWidth - mChartWidth) * mQuoteBuyAllQty.longValue() / (mQuoteSellAllQty.longValue() + mQuoteBuyAllQty.longValue());
        } else {
            position_buy = 0;
        }
        for (int i = 1; i < 10; ++i) {

            float lineY = i * singleGridHeight;
            if (i == 5) {
                if (position_buy != 0) {

                    allBuyPositionGridHeight = lineY;
                    allSellPositionGridHeight = lineY + tradeHeight;

                    mQuotePositionPaint.setColor(getColor(R.color.es_high_point_paint));
                    Rect buy_RectF = new Rect((int) startX, (int) allBuyPositionGridHeight, (int) (startX + position_buy), (int) allSellPositionGridHeight);
                    canvas.drawRect(buy_RectF, mQuotePositionPaint);
                    mQuotePositionPaint.setColor(getColor(R.color.es_low_point_paint));
                    Rect sell_RectF = new Rect((int) (startX + position_buy), (int) allBuyPositionGridHeight, (int) stopX, (int) allSellPositionGridHeight);
                    canvas.drawRect(sell_RectF, mQuotePositionPaint);
                }
            } else {
                mGridPaint.setStrokeWidth(getDimension(R.dimen.x1));
            }
        }
    }

    /**
     * Draws the five ask levels with level 5 at the top and level 1 just above the middle gap,
     * then the bid levels from 1 below the gap down to 5. Quantities are right-aligned near the
     * panel edge and prices are right-aligned at two column widths. Optional depth bars grow from
     * the right edge in proportion to the largest quantity. Once a level is empty, it and every
     * deeper level show "--".
     */
    private void drawQuotesText(Canvas canvas) {
        final float startX = mChartWidth;
        final float tradeHeight = getContext().getResources().getDimension(R.dimen.x20);
        final float endY = mHeight - mBottomPadding;
        final float singleGridHeight = (endY - tradeHeight) / 10;
        String buyText = getString(R.string.es_trade_buy);
        String sellText = getString(R.string.es_trade_sell);
        Paint.FontMetrics fontMetrics = mTradeTextPaint.getFontMetrics();
        // Baseline for text in the first row, computed by getTextBaseLine from the row height and
        // font metrics.
        float baseLine = getTextBaseLine(0, singleGridHeight, fontMetrics);

        float lineY;

        QuoteField[] bidFields;
        QuoteField[] askFields;
        bidFields = EsKLineData.getInstance().getBidQuoteField();
        askFields = EsKLineData.getInstance().getAskQuoteField();

        QuoteField field;
        lineY = baseLine;

        mQuotePositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_quote_volume_buy));

        // Price colour follows the up/down direction for the user's price calculation method.
        // Depth bars switch to the sell colour when the price is down.
        if (mBetData != null) {
            setTextColor(mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())), mPriceTextPaint);
            if (mBetData.priceUpOrDown(EsSPHelper.getPriceCalculateMethod(getContext())) < 0) {
                mQuotePositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_quote_volume_sell));
            }
        } else {
            mPriceTextPaint.setColor(getColor(R.color.es_blueTextColor));
        }

        // 卖档行情绘制
        lineY += singleGridHeight * 4;
        float buyPositionY = singleGridHeight * 5 + baseLine + tradeHeight;

        // 行情区域宽度
        final float quoteAreaWidth = mWidth - mChartWidth;
        // Column width for the panel layout. fixTextSize is given tradeHeight + leftOfPrice as the
        // space each value may use.
        float leftOfPrice = (mWidth - mChartWidth - tradeHeight * 2) / 3;

        boolean _isPriceBarShow = EsSPHelper.getIsKLinePositionShow(getContext());

        boolean _isBuyRed = EsSPHelper.getIsKLineBuyRed(getContext());
        QuoteField quote;
        BigInteger largeQuoteNumber = BigInteger.ZERO;
        mQuoteBuyAllQty = BigInteger.ZERO;
        mQuoteSellAllQty = BigInteger.ZERO;
        // Sums each side and finds the largest single quantity, which scales the depth bars. Both
        // field arrays need at least five entries.
        for (int i = 1; i < 6; i++) {
            quote = askFields[i - 1];
            if (quote != null) {
                mQuoteSellAllQty = mQuoteSellAllQty.add(quote.getQty());
                if (quote.getQty().compareTo(largeQuoteNumber) > 0) {
                    largeQuoteNumber = quote.getQty();
                }
            }

            quote = bidFields[i - 1];
            if (quote != null) {
                mQuoteBuyAllQty = mQuoteBuyAllQty.add(quote.getQty());
                if (quote.getQty().compareTo(largeQuoteNumber) > 0) {
                    largeQuoteNumber = quote.getQty();
                }
            }
        }
        Rect quote_inventory_RectF;
        boolean show_quote_inventory_RectF = true;
        boolean _needShow = true;
        for (int i = 1; i < 6; ++i) {

            // With the buy-red setting, ask prices and bars use the sell colours, and bid prices
            // and bars use the buy colours.
            if (_isBuyRed) {
                mPriceTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
            }

            if (_needShow) {
                field = askFields[i - 1];

                if (field != null && field.getQty().compareTo(BigInteger.ZERO) > 0) {
                    String qty = field.getQty().toString();
                    // Implied quantities and prices are marked with a leading "*".
                    if (field.isImpliedQty()) {
                        qty = "*" + qty;
                    }

                    BigInteger volume = field.getQty();

                    if (_isPriceBarShow) {
                        if (_isBuyRed) {
                            mQuotePositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_quote_volume_sell));
                        }
                        // Example: the largest quantity is 50 and this level holds 10, so the bar
                        // covers 0.2 of the panel width, measured from the right edge.
                        float qyt_position = (float) volume.longValue() / largeQuoteNumber.longValue();
                        quote_inventory_RectF = new Rect(
                                (int) (mWidth - (mWidth - mChartWidth) * qyt_position),
                                (int) (lineY - baseLine),
                                (int) mWidth,
                                (int) (lineY - baseLine + singleGridHeight));
                        canvas.drawRect(quote_inventory_RectF, mQuotePositionPaint);
                    }
                    mQtyTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mQtyTextPaint, qty, mQuoteTextSize, tradeHeight + leftOfPrice);
                    canvas.drawText(qty, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, qty)), lineY, mQtyTextPaint);

                    String price = EsKLineData.getInstance().formatPrice(askFields[i - 1].getPrice());
                    if (field.isImpliedPrice()) {
                        price = "*" + price;
                    }
                    mPriceTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mPriceTextPaint, price, mQuoteTextSize, tradeHeight + leftOfPrice);
                    canvas.drawText(price, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, price)), lineY, mPriceTextPaint);
                } else {
                    canvas.drawText(DOUBLE_LINE_STRING, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, DOUBLE_LINE_STRING)), lineY, mQtyTextPaint);
                    canvas.drawText(DOUBLE_LINE_STRING, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, DOUBLE_LINE_STRING)), lineY, mPriceTextPaint);
                    _needShow = false;
                }
            } else {
                canvas.drawText(DOUBLE_LINE_STRING, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, DOUBLE_LINE_STRING)), lineY, mQtyTextPaint);
                canvas.drawText(DOUBLE_LINE_STRING, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, DOUBLE_LINE_STRING)), lineY, mPriceTextPaint);
            }

            mTradeTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor));
            // Level label, for example the sell text followed by 1 through 5.
            canvas.drawText(sellText + i, startX + tradeHeight, lineY, mTradeTextPaint);

            if (_isBuyRed) {
                mPriceTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
            }

            if (show_quote_inventory_RectF) {
                field = bidFields[i - 1];

                if (field != null && field.getQty().compareTo(BigInteger.ZERO) > 0) {
                    String qty = field.getQty().toString();
                    if (field.isImpliedQty()) {
                        qty = "*" + qty;
                    }
                    BigInteger volume = field.getQty();

                    if (_isPriceBarShow) {
                        if (_isBuyRed) {
                            mQuotePositionPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_quote_volume_buy));
                        }
                        float qyt_position = (float) volume.longValue() / largeQuoteNumber.longValue();
                        quote_inventory_RectF = new Rect(
                                (int) (mWidth - (mWidth - mChartWidth) * qyt_position),
                                (int) (buyPositionY - baseLine),
                                (int) mWidth,
                                (int) (buyPositionY - baseLine + singleGridHeight));
                        canvas.drawRect(quote_inventory_RectF, mQuotePositionPaint);
                    }
                    mQtyTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mQtyTextPaint, qty, mQuoteTextSize, tradeHeight + leftOfPrice);
                    canvas.drawText(qty, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, qty)), buyPositionY, mQtyTextPaint);

                    String price = EsKLineData.getInstance().formatPrice(bidFields[i - 1].getPrice());
                    if (field.isImpliedPrice()) {
                        price = "*" + price;
                    }
                    mPriceTextPaint.setTextSize(mQuoteTextSize);
                    fixTextSize(mPriceTextPaint, price, mQuoteTextSize, tradeHeight + leftOfPrice);
                    canvas.drawText(price, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, price)), buyPositionY, mPriceTextPaint);
                } else {
                    canvas.drawText(DOUBLE_LINE_STRING, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, DOUBLE_LINE_STRING)), buyPositionY, mQtyTextPaint);
                    canvas.drawText(DOUBLE_LINE_STRING, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, DOUBLE_LINE_STRING)), buyPositionY, mPriceTextPaint);
                    show_quote_inventory_RectF = false;
                }
            } else {
                canvas.drawText(DOUBLE_LINE_STRING, (startX + quoteAreaWidth - tradeHeight - getTextWidth(mQtyTextPaint, DOUBLE_LINE_STRING)), buyPositionY, mQtyTextPaint);
                canvas.drawText(DOUBLE_LINE_STRING, (startX + leftOfPrice * 2 - getTextWidth(mPriceTextPaint, DOUBLE_LINE_STRING)), buyPositionY, mPriceTextPaint);
            }

            mTradeTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
            canvas.drawText(buyText + i, startX + tradeHeight, buyPositionY, mTradeTextPaint);

            lineY -= singleGridHeight;
            buyPositionY += singleGridHeight;
        }
    }

    /**
     * Maps a touch x to an item index. Example: a 960 px chart with 240 slots and one day gives 4
     * px per slot, so x = 402 selects index 100. The index is clamped to the slot count and to the
     * last item, then moved forward past invalid items until a valid one, a null item or
     * mItemCount is reached.
     */
    private void calculateSelectX(float x) {
        int calculateTimeCount = EsKLineData.getInstance().getCalTimeBucketData().size();
        int totalCount = calculateTimeCount * mDateCount;
        float width = mChartWidth / totalCount;
        mSelectIndex = (int) (x / width);

        if (mSelectIndex < 0) {
            mSelectIndex = 0;
        }
        if (mSelectIndex > totalCount - 1) {
            mSelectIndex = totalCount - 1;
        }
        if (mSelectIndex >= mItemCount) {
            mSelectIndex = mItemCount - 1;
        }

        HisQuoteData data = (HisQuoteData) getItem(mSelectIndex);
        while (data != null && !data.isValidity() && mSelectIndex < mItemCount) {
            ++mSelectIndex;
            data = (HisQuoteData) getItem(mSelectIndex);
        }
    }

    /**
     * Steps the crosshair one slot left or right, using mWidth divided by the total slot count as
     * the step, then redraws it through drawCross.
     */
    public void updateChartSelectorLine(boolean isLeft) {
        int calculateTimeCount = EsKLineData.getInstance().getCalTimeBucketData().size();
        int totalCount = calculateTimeCount * EsKLineData.getInstance().getDateCount();
        float width = mWidth / totalCount;
        if (isLeft) {
            mLongPressX -= width;
        } else {
            mLongPressX += width;
        }
        drawCross(true, mLongPressX, mLongPressY);
    }

    /**
     * Draws a horizontal line at the touch y across the chart and a vertical line at the selected
     * slot through the full height. The selected bar's time is labelled near the bottom edge.
     */
    private void drawChartSelectorLine(Canvas canvas, float y, HisQuoteData data) {
        float selectX = getX(mSelectIndex);

        canvas.drawLine(0, y, mChartWidth, y, mSelectorLinePaint);
        canvas.drawLine(selectX, 0, selectX, mHeight, mSelectorLinePaint);

        String selectTime = EsDataApi.formatTime(data.getDateTimeStamp(), 10);

        Paint.FontMetrics fontMetrics = mTimePaint.getFontMetrics();
        float textCenterVertical = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2;

        // 绘制被点击X轴的时间
        canvas.drawText(selectTime, selectX, mHeight + textCenterVertical, mTimePaint);
    }

    /**
     * Landscape detail panel, placed on the half of the chart opposite the touch. Its rows show
     * the value at the touch y, the full date and time, then label/value pairs for price, average
     * price, change, change rate, volume and open interest.
     */
    private void drawChartSelectorViewLandscape(Canvas canvas, float y, HisQuoteData data, boolean selectTab) {
        final float cubeWidth = getDimension(R.dimen.y300);
        final float cubeHeight = getDimension(R.dimen.y466);

        final float left = getDimension(R.dimen.y15);

        final float interval = getDimension(R.dimen.y20);

        float positionX = 0;
        if (mLongPressX > mChartWidth / 2) {
            positionX = 0;
        } else {
            positionX = mChartWidth - 0 - cubeWidth;
        }

        if (mPoint != null && mPointCallback != null) {
            // The red point is hidden only when it lies within the panel's height and strictly
            // inside its horizontal span.
            if (mPoint.y > cubeHeight)
                mPointCallback.isPointShow(selectTab);
            else if (mPoint.x > positionX && mPoint.x < positionX + cubeWidth)
                mPointCallback.isPointShow(false);
            else
                mPointCallback.isPointShow(selectTab);
        }

        RectF rectF = new RectF(positionX, 0, positionX + cubeWidth, 0 + cubeHeight);

        canvas.drawRect(rectF, mSelectorBackgroundPaint);
        canvas.drawRect(rectF, mSelectFramePaint);

        float positionY = 0 + left;
        Paint.FontMetrics selectNumedFontMetrix = mSelectorTextPaint.getFontMetrics();

        //文字基线
        float selectNumFullHeight = getTextBaseLine(0, getDimension(R.dimen.x36), selectNumedFontMetrix);   // 选中框内的文字大小 36

        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_quote_panel_black));
        String longPressMainValue = getLongPressStringValue(y);
        positionY += selectNumFullHeight;
        canvas.drawText(longPressMainValue, positionX + interval, positionY, mSelectorTextPaint);

        Paint.FontMetrics titleFontMetrix = mSelectorTextPaint.getFontMetrics();
        float titleFullHeight = titleFontMetrix.descent - titleFontMetrix.ascent;// 获取文本全高，注意的是不是baseline，而是baseline+两端空隙
        positionY += left + titleFullHeight;

        String dateStr = getShowFullDateTime(data);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_blue));
        canvas.drawText(dateStr, positionX + interval, positionY, mSelectorTextPaint);
        positionY += left + titleFullHeight;

        String price = getString(R.string.es_quote_price);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_quote_panel_black));
        canvas.drawText(price, positionX + interval, positionY, mSelectorTextPaint);
        String value = mBetData.price2String(data.getClosePrice());
        canvas.drawText(value, positionX + cubeWidth - interval - mSelectorTextPaint.measureText(value), positionY, mSelectorTextPaint);
        positionY += left + titleFullHeight;

        String avgPrice = getString(R.string.es_quote_price_avg);
        canvas.drawText(avgPrice, positionX + interval, positionY, mSelectorTextPaint);
        value = mBetData.price2String(data.getAvgPrice());
        canvas.drawText(value, positionX + cubeWidth - interval - mSelectorTextPaint.measureText(value), positionY, mSelectorTextPaint);

        double addRate;
        double currentPrice = data.getClosePrice();
        double rate;

        // The change base is the previous settlement price for method 0, the previous close for
        // method 1, and the open price otherwise. Example: close 105 against a base of 100 gives a
        // change of 5 and 5.00%.
        double increase = mBetData.getOpenPrice();// 涨幅对比
        int priceCalculateMethod = EsSPHelper.getPriceCalculateMethod(getContext());
        if (priceCalculateMethod == 0) {
            increase = mBetData.getPreSettlePrice();
        } else if (priceCalculateMethod == 1) {
            increase = mBetData.getPreClosingPrice();
        }

        addRate = currentPrice - increase;//增加了多少
        rate = addRate * 100 / Math.abs(increase);//增加了百分之几
        String addRateStr = String.format(Locale.getDefault(), "%.2f%%", rate);
        // A zero base would make the rate undefined, so "--" is shown instead.
        if (increase == 0) {
            addRateStr = DOUBLE_LINE_STRING;
        }
        String addStr = mBetData.price2String(addRate);

        Paint tipPaint = new Paint(mSelectorTextPaint);
        // The colour of the change values is always based on close minus the previous settlement
        // price, whatever the calculation method.
        setTextColor(data.getClosePrice() - mBetData.getPreSettlePrice(), tipPaint);

        String amountIncrease = getString(R.string.es_quote_price_change); //涨跌额
        positionY += left + titleFullHeight;
        canvas.drawText(amountIncrease, positionX + interval, positionY, mSelectorTextPaint);
        canvas.drawText(addStr, positionX + cubeWidth - interval - tipPaint.measureText(addStr), positionY, tipPaint);

        String amount = getString(R.string.es_quote_price_amount_increase); //涨跌幅
        positionY += left + titleFullHeight;
        canvas.drawText(amount, positionX + interval, positionY, mSelectorTextPaint);
        canvas.drawText(addRateStr, positionX + cubeWidth - interval - tipPaint.measureText(addRateStr), positionY, tipPaint);

        String turnover = getString(R.string.es_quote_qty_turnover); // 成交量
        positionY += left + titleFullHeight;
        canvas.drawText(turnover, positionX + interval, positionY, mSelectorTextPaint);
        String volume = EsQuoteUtil.dealLargeQty(getContext(), data.getVolume());
        value = volume;
        canvas.drawText(value, positionX + cubeWidth - interval - mSelectorTextPaint.measureText(value), positionY, mSelectorTextPaint);

        String inventory = getString(R.string.es_quote_qty_inventory); // 持仓量
        positionY += left + titleFullHeight;
        canvas.drawText(inventory, positionX + interval, positionY, mSelectorTextPaint);
        volume = EsQuoteUtil.dealLargeQty(getContext(), data.getPosition());
        value = volume;
        canvas.drawText(value, positionX + cubeWidth - interval - mSelectorTextPaint.measureText(value), positionY, mSelectorTextPaint);
    }

    /**
     * Portrait detail panel, narrower and taller than the landscape one. Each label sits on its
     * own line with the value below it, and date and time are split into year-month and
     * hour-minute lines. The change values are green when negative and red otherwise.
     */
    private void drawChartSelectorViewPortrait(Canvas canvas, float y, HisQuoteData data, boolean selectTab) {
        final float cubeWidth = getDimension(R.dimen.y210);
        final float cubeHeight = getDimension(R.dimen.y677);

        final float left = getDimension(R.dimen.y15);

        final float interval = getDimension(R.dimen.y20);

        final float TEXT_HEIGHT_SPACE = getDimension(R.dimen.y5);

        float positionX = 0;
        if (mLongPressX > mChartWidth / 2) {
            positionX = 0;
        } else {
            positionX = mChartWidth - 0 - cubeWidth;
        }

        if (mPoint != null && mPointCallback != null) {
            if (mPoint.y > cubeHeight)
                mPointCallback.isPointShow(selectTab);
            else if (mPoint.x > positionX && mPoint.x < positionX + cubeWidth)
                mPointCallback.isPointShow(false);
            else
                mPointCallback.isPointShow(selectTab);
        }

        RectF rectF = new RectF(positionX, 0, positionX + cubeWidth, 0 + cubeHeight);

        canvas.drawRect(rectF, mSelectorBackgroundPaint);
        canvas.drawRect(rectF, mSelectFramePaint);

        float positionY = 0 + left;
        Paint.FontMetrics selectNumedFontMetrix = mSelectorTextPaint.getFontMetrics();
        float selectNumFullHeight = getTextBaseLine(0, getDimension(R.dimen.x36), selectNumedFontMetrix);//文字基线

        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_quote_panel_black));
        String longPressMainValue = getLongPressStringValue(y);
        positionY += selectNumFullHeight;
        canvas.drawText(longPressMainValue, positionX + interval, positionY, mSelectorTextPaint);

        Paint.FontMetrics titleFontMetrix = mSelectorTextPaint.getFontMetrics();
        float titleFullHeight = titleFontMetrix.descent - titleFontMetrix.ascent;
        positionY += titleFullHeight;

        String dateStr = getShowYearMonthTime(data);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_blue));
        canvas.drawText(dateStr, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight;

        String time = getShowHourMinTime(data);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_blue));
        canvas.drawText(time, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight;

        String price = getString(R.string.es_quote_price);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        canvas.drawText(price, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        String value = mBetData.price2String(data.getClosePrice());
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_quote_panel_black));
        canvas.drawText(value, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight;

        String avgPrice = getString(R.string.es_quote_price_avg);
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));

        canvas.drawText(avgPrice, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        value = mBetData.price2String(data.getAvgPrice());
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_quote_panel_black));
        canvas.drawText(value, positionX + interval, positionY, mSelectorTextPaint);

        double addRate;
        double currentPrice = data.getClosePrice();
        double rate;

        double increase = mBetData.getOpenPrice();// 涨幅对比
        int priceCalculateMethod = EsSPHelper.getPriceCalculateMethod(getContext());
        if (priceCalculateMethod == 0) {
            increase = mBetData.getPreSettlePrice();
        } else if (priceCalculateMethod == 1) {
            increase = mBetData.getPreClosingPrice();
        }

        addRate = currentPrice - increase;//增加了多少
        rate = addRate * 100 / Math.abs(increase);//增加了百分之几
        String addRateStr = String.format(Locale.getDefault(), "%.2f%%", rate);
        if (increase == 0) {
            addRateStr = DOUBLE_LINE_STRING;
        }
        String addStr = mBetData.price2String(addRate);

        Paint tipPaint = new Paint(mSelectorTextPaint);
        setTextColor(data.getClosePrice() - mBetData.getPreSettlePrice(), tipPaint);

        String amountIncrease = getString(R.string.es_quote_price_change); //涨跌额
        positionY += titleFullHeight;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        canvas.drawText(amountIncrease, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        if (addRate < 0) {
            tipPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_green));
        } else {
            tipPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_red));
        }
        canvas.drawText(addStr, positionX + interval, positionY, tipPaint);

        String amount = getString(R.string.es_quote_price_amount_increase); //涨跌幅
        positionY += titleFullHeight;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        canvas.drawText(amount, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        if (addRate < 0) {
            tipPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_green));
        } else {
            tipPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_quote_panel_red));
        }
        canvas.drawText(addRateStr, positionX + interval, positionY, tipPaint);


        String turnover = getString(R.string.es_quote_qty_turnover); // 成交量
        positionY += titleFullHeight;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        canvas.drawText(turnover, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        String volume = EsQuoteUtil.dealLargeQty(getContext(), data.getVolume());
        value = volume;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_volume_inventory));
        canvas.drawText(value, positionX + interval, positionY, mSelectorTextPaint);

        String inventory = getString(R.string.es_quote_qty_inventory); // 持仓量
        positionY += titleFullHeight;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_min_view_mSelectorTextPaint));
        canvas.drawText(inventory, positionX + interval, positionY, mSelectorTextPaint);
        positionY += titleFullHeight + TEXT_HEIGHT_SPACE;
        volume = EsQuoteUtil.dealLargeQty(getContext(), data.getPosition());
        value = volume;
        mSelectorTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_volume_inventory));
        canvas.drawText(value, positionX + interval, positionY, mSelectorTextPaint);
    }

    /**
     * Inverse of getMainPriceY. Example: max 103 and 100 px per unit put y = 150 at 101.5.
     */
    protected double getMainValue(float y) {
        if (mMainUnitY == 0) {
            return mBetData.getPreSettlePrice();
        }

        return mMainMaxValue - (y - mMainRect.top) / mMainUnitY;
    }

    /**
     * Converts a lower-panel y to volume, counting down from the maximum at the panel top.
     */
    public double getVolumeValue(float y) {
        if (mVolumeUnitY == 0) {
            return mVolumeMaxValue / 2;
        }
        return mVolumeMaxValue - (y - mVolumeRect.top) / mVolumeUnitY;
    }

    /**
     * Converts a lower-panel y to open interest, counting down from the maximum at the panel top.
     */
    public double getPositionValue(float y) {
        if (mPositionUnitY == 0) {
            return (mPositionMaxValue.add(mPositionMinValue).doubleValue()) / 2;
        }
        return mPositionMaxValue.intValue() - (y - mVolumeRect.top) / mPositionUnitY;
    }

    /**
     * Measured up from the panel bottom, starting at the MACD minimum. It agrees with getMacdY,
     * which is measured down from the top at the maximum, because the unit was derived from that
     * same range.
     */
    public double getMACDValue(float y) {
        if (mMacdUnitY == 0) {
            return (mMACDMaxValue + mMACDMinValue) / 2;
        }
        return mMACDMinValue + (mVolumeRect.bottom - y) / mMacdUnitY;
    }

    /**
     * No top offset is added, which holds because mMainRect.top is 0.
     */
    private float getMainPriceY(double close) {
        return (float) ((mMainMaxValue - close) * mMainUnitY);
    }

    public double getVolumeY(double volume) {
        return (float) ((mVolumeMaxValue - volume) * mVolumeUnitY + mVolumeRect.top);
    }

    public double getMacdY(double macd) {
        return (float) ((mMACDMaxValue - macd) * mMacdUnitY + mVolumeRect.top);
    }

    public double getPositionY(double position) {
        return (float) ((mPositionMaxValue.doubleValue() - position) * mPositionUnitY + mVolumeRect.top);
    }

    /**
     * Moves the selected draw-line by one tick converted to pixels. Example: tick 0.5 at 100 px
     * per unit moves it 50 px. isUp adds to y, and only that branch clamps to the main rectangle.
     * getSelectedLineY re-centres any out-of-range y on the next draw.
     */
    public void updateDrawlinePriceByVolume(boolean isUp) {
        final Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null)
            return;

        final Commodity commodity = contract.getCommodity();
        if (commodity == null)
            return;

        final double tickPrice = commodity.getTickPrice();

        if (isUp) {
            mSelectedLineY += mMainUnitY * tickPrice;

            /**
             * 边界检测
             */
            if (mSelectedLineY < mMainRect.top) {
                mSelectedLineY = mMainRect.top;
            } else if (mSelectedLineY > mMainRect.bottom) {
                mSelectedLineY = mMainRect.bottom;
            }
        } else {
            mSelectedLineY -= mMainUnitY * tickPrice;
        }

        invalidate();
    }

    /**
     * Places the selected draw-line at a touch y clamped to the main rectangle, then redraws.
     */
    @Override
    public void drawSelectedLine(float y) {
        mSelectedLineY = y;

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        invalidate();
    }

    /**
     * A negative y means the position is not yet set. It is then taken from the line's price, or
     * from the panel centre when the price is not positive. A y outside the panel is reset to the
     * centre. The price at the final y is written back to the selected line, which must exist.
     */
    private int getSelectedLineY() {
        final DrawLine selectedLine = EsKLineData.getInstance().getSelectedLine();

        if (mSelectedLineY < 0) {
            if (selectedLine.getPrice() > 0) {
                mSelectedLineY = getMainPriceY(selectedLine.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
            }
        }

        /**
         * 边界检测
         */
        if (mSelectedLineY < mMainRect.top || mSelectedLineY > mMainRect.bottom - mMainRect.top) {
            mSelectedLineY = (mMainRect.bottom + mMainRect.top) / 2f;
        }

        selectedLine.setPrice(getMainValue(mSelectedLineY));

        return (int) mSelectedLineY;
    }

    /**
     * Quote text is larger in landscape (x40) than in portrait (x38).
     */
    private void setTextSize() {
        if (mIsLand) {
            mQuoteTextSize = getResources().getDimension(R.dimen.x40);
        } else {
            mQuoteTextSize = getResources().getDimension(R.dimen.x38);
        }
        mTradeTextPaint.setTextSize(mQuoteTextSize);
        mPriceTextPaint.setTextSize(mQuoteTextSize);
        mQtyTextPaint.setTextSize(mQuoteTextSize);
    }

    /**
     * Gives the quotes panel its fixed width when it is shown, and the whole view to the chart
     * otherwise.
     */
    private void setChartWidth() {
        if (EsKLineData.getInstance().isShowQuotes()) {
            mChartWidth = mWidth - mQuotesWidth;
        } else {
            mChartWidth = mWidth;
        }
    }

    /**
     * Reads skin-aware colours, so calling this again after a skin change updates the paints.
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
     * Stores the orientation flag and recomputes the paddings. Note that setPaddingValue itself
     * reads orientation from EsKLineData.
     */
    public void setKLineMinViewConfiguration(boolean isLand) {
        mIsLand = isLand;
        setPaddingValue();
    }

    public float getQuoteWidth() {
        return mQuotesWidth;
    }

    /**
     * X of an item index, using the chart width divided by slots per day times the day count.
     */
    public float getX(int position) {
        int calculateTimeCount = EsKLineData.getInstance().getCalTimeBucketData().size();
        int totalCount = calculateTimeCount * mDateCount;
        float width = mChartWidth / totalCount;
        return position * width;
    }

    /**
     * Returns a price for a y in the main panel and a whole-number volume for a y in the lower
     * panel, whichever indicator that panel shows. Any other y gives formatDouble(0).
     */
    public String getLongPressStringValue(float y) {
        String longPressMainValue;
        if (mMainRect != null && y >= mMainRect.top && y <= mMainChartHeight) {
            double value = getMainValue(y);

            longPressMainValue = mBetData.price2String(value);
        } else if (mVolumeRect != null && y >= mVolumeRect.top && y <= mVolumeRect.bottom) {
            double value = getVolumeValue(y);
            longPressMainValue = formatInt((long) value);
        } else {
            longPressMainValue = formatDouble(0);
        }

        return longPressMainValue;
    }

    /**
     * Hit test for the chart area, excluding the quotes panel and a fixed x45 strip at the bottom.
     */
    @Override
    public boolean isTouchPointInChartView(float x, float y) {
        final float bottomValue = getResources().getDimension(R.dimen.x45);
        if (y >= 0 && y <= mHeight - bottomValue && x >= 0 && x <= mChartWidth) {
            return true;
        }
        return false;
    }

    /**
     * The hit box extends x90 above and below the icon centre and x40 to each side of the chart
     * edge.
     */
    public boolean isTouchPointInQuotesIcon(float x, float y) {
        // 横屏或画线模式下不显示行情按钮
        if (EsKLineData.getInstance().isLand() || EsKLineData.getInstance().isDrawLineModel()) return false;

        if ((y >= ((mHeight - mBottomPadding) / 2 - getDimension(R.dimen.x90)) &&
                y <= ((mHeight - mBottomPadding) / 2 + getDimension(R.dimen.x90))) &&
                (x >= mChartWidth - getDimension(R.dimen.x40) &&
                        x <= mChartWidth + getDimension(R.dimen.x40))) {
            return true;
        }
        return false;
    }

    /**
     * With the lower panel shown, the hit box straddles the panel boundary. With it hidden, the
     * box covers the bottom strip. Either way it spans x90 to each side of the chart centre.
     */
    public boolean isTouchPointInVolumeIcon(float x, float y) {

        if (EsKLineData.getInstance().isDrawLineModel()) {
            return false;
        }

        if (EsKLineData.getInstance().isShowVolume()) {
            if ((y > mMainChartHeight - getDimension(R.dimen.x10) &&
                    y <= mMainChartHeight + getDimension(R.dimen.x35)) &&
                    (x >= mChartWidth / 2 - getDimension(R.dimen.x90) &&
                            x <= mChartWidth / 2 + getDimension(R.dimen.x90))) {
                return true;
            }
        } else {
            if ((y > mHeight - mBottomPadding - getDimension(R.dimen.x35) &&
                    y <= mHeight) &&
                    (x >= mChartWidth / 2 - getDimension(R.dimen.x90) &&
                            x <= mChartWidth / 2 + getDimension(R.dimen.x90))) {
                return true;
            }
        }
        return false;
    }

    /**
     * In draw-line mode, taps are left to the base class. Otherwise a tap inside the lower panel,
     * with no finger movement and no blocking down-state, switches to the next indicator and saves
     * the choice.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean isDrawLineModel = EsKLineData.getInstance().isDrawLineModel();
        if (isDrawLineModel) {
            return super.onSingleTapUp(e);
        }

        final float x = e.getX();
        final float y = e.getY();

        if (x > 0 && x < mVolumeRect.right && y > mVolumeRect.top && y < mVolumeRect.bottom && !mNotChangeActionDown && !mFingerMoved) {
            changeSubParam();
            EsKLineData.getInstance().saveCurrentParamsKey(getContext());
        }

        mFingerMoved = false;
        return super.onSingleTapUp(e);
    }

    /**
     * A press that lasts long enough to show press feedback marks the finger as moved, so
     * onSingleTapUp will not change the indicator.
     */
    @Override
    public void onShowPress(MotionEvent e) {
        mFingerMoved = true;

        super.onShowPress(e);
    }

    private void changeSubParam() {
        EsKLineData.getInstance().setNextSubParamsKey();
        invalidate();
    }

    /**
     * A down event on either icon toggles its panel and clears the crosshair in both the view and
     * EsKLineData. The volume toggle also rebuilds the rectangles, since the main height depends
     * on it. Only the volume branch consumes the event; quotes-icon events continue to the base
     * class.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isTouchPointInQuotesIcon(e.getX(), e.getY())) {
            switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    EsKLineData.getInstance().setShowQuotes(!EsKLineData.getInstance().isShowQuotes());
                    mDrawCross = false;
                    EsKLineData.getInstance().setDrawCross(mDrawCross);
                    notifyChanged();

                    break;
                default:
                    break;
            }

        } else if (isTouchPointInVolumeIcon(e.getX(), e.getY())) {
            switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    EsKLineData.getInstance().setShowVolume(!EsKLineData.getInstance().isShowVolume());
                    mDrawCross = false;
                    EsKLineData.getInstance().setDrawCross(mDrawCross);
                    initChartRect();
                    notifyChanged();

                    break;
                default:
                    break;
            }

            return true;
        }

        return super.onTouchEvent(e);
    }

    /**
     * Updates the day count live during the pinch. It is saved and applied in onScaleEnd.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        mDateCount = calculateDateCount(detector.getScaleFactor());
        return true;
    }

    /**
     * Saves the new day count and rebuilds the adapter, so the items cover the new number of days.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        EsKLineData.getInstance().setDateCount(mDateCount);
        setAdapterData();
        invalidate();
    }

    /**
     * Lets the next pinch change the day count once more.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        mTradeDayChanged = false;
        return true;
    }

    /**
     * A pinch below 0.95 shows one more day (up to 5), and a spread above 1.05 shows one fewer
     * (down to 1). Example: scale factor 0.9 at 2 days gives 3, and further factors in the same
     * gesture are ignored.
     */
    private int calculateDateCount(float scaleFactor) {
        if (mTradeDayChanged) {
            return mDateCount;
        }

        if (scaleFactor < 0.95) {
            mDateCount++;
            mDateCount = Math.min(mDateCount, 5);
            mTradeDayChanged = true;
        }
        if (scaleFactor > 1.05) {
            mDateCount--;
            mDateCount = Math.max(mDateCount, 1);
            mTradeDayChanged = true;
        }
        return mDateCount;
    }

    /**
     * The adapter is attached before setData is called on it.
     */
    public void setAdapterData() {
        KLineAdapter adapter = new KLineAdapter();
        setAdapter(adapter);
        adapter.setData();
    }

    /**
     * Redraws only the main panel area, and does nothing before the first measure.
     */
    public void invalidateMainRect() {
        if (mMainRect != null) {
            invalidate(mMainRect);
        }
    }

    public void setOnMinViewRedPointCallback(OnRedPointCallback redPointCallback) {
        this.mPointCallback = redPointCallback;
    }

    /**
     * Receives the last-price point after each chart draw, and whether the red point should be
     * visible.
     */
    public interface OnRedPointCallback {
        void onRedPointChange(Point point);

        void isPointShow(boolean isShow);
    }
}
