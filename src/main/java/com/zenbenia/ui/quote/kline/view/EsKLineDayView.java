/*
 * Draws a scrollable, zoomable candlestick chart with up to three stacked panes: main prices,
 * volume and position, and an indicator pane. It also handles taps, pinch zoom, flings and a
 * long-press crosshair. Each onDraw lays out the pane rects in initRect, then calculateValue scans
 * the visible bars to find each pane's value range and pixels-per-unit scale. Grid, top-value
 * text, candles, indicator lines and overlay price lines are drawn from those values. Horizontal
 * position is kept in mScrollX and converted to mTranslateX; screen x maps to a bar index through
 * xToTranslateX and a binary search over getX. Indicator keys, zoom, draw-line mode and cost
 * prices are shared through the EsKLineData singleton, and the crosshair's button opens a popup
 * with historical ticks for the selected bar.
 */
package com.zenbenia.ui.quote.kline.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.adapter.KLineDayAdapter;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.draw.DrawFactory;
import com.zenbenia.ui.quote.kline.draw.IKLineDraw;
import com.zenbenia.ui.quote.kline.draw.MainDraw;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

public class EsKLineDayView extends EsKLineBaseView {

    private static final String TAG = "EsKLineDayView";
    /**
     * Length in milliseconds of mValueAnimator. While it runs, calculateValue pulls mStopIndex
     * back toward mStartIndex so the bars appear progressively from left to right.
     */
    private static final long ANIMATION_DURATION = 500;

    private float mTopPadding; // 默认TopPadding
    private float mMainTopPadding; // 主图TopPadding
    private float mBottomPadding; //默认BottomPadding
    /**
     * Horizontal spacing of one bar in unscaled units; getX(i) is i * mPointWidth, and the canvas
     * zoom mScaleX is applied on top when drawing.
     */
    private float mPointWidth; //默认每一个K线概念的最大宽度
    private float mTextLeftPadding; //text 左边距离边缘距离
    /**
     * Horizontal inset applied on both sides of every pane rect; it also enters the scroll limits
     * and the full-screen test.
     */
    private float mStartPadding;
    /**
     * Value ranges for the volume and position series, rebuilt on every draw by calculateValue
     * from the visible bars and used to map those values to y.
     */
    private double mVolumeMaxValue;
    private double mVolumeMinValue;
    private double mPositionMaxValue;
    private double mPositionMinValue;
    /**
     * The three height ratios are relative weights, not fractions of the height: initRect divides
     * each one by their sum. A volume ratio of zero is the landscape layout, where no volume pane
     * is drawn.
     */
    private float mMainHeightRadio; //主图占的比例
    private float mVolumeHeightRadio; //成交量占的比例

    protected Rect mMainRect;
    protected Rect mVolumeRect;

    private IKLineDraw mMainDraw;
    private IKLineDraw mVolumeDraw;

    private IKLineDraw mBaseViewDraw;   //用于绘制的数据

    private MainDraw mBaseMainDraw;

    /**
     * Unscaled width of all loaded bars, (mItemCount - 1) * mPointWidth, set in notifyChanged and
     * read by isFullScreen and getMinTranslateX.
     */
    private float mDataLen; //数据的总长度
    /**
     * Horizontal zoom factor. onScale clamps it to [mScaleXMin, mScaleXMax] and stores it through
     * EsKLineData.setScale, and init reads the stored value back.
     */
    protected float mScaleX; //当前的缩放倍数
    /**
     * Unscaled horizontal offset. drawKLine translates the canvas by mTranslateX * mScaleX and
     * then scales by mScaleX, which gives the screen mapping used by translateXToX.
     */
    private float mTranslateX = 0; //当前平移的值
    protected float mScaleXMin; //缩放的最小值
    protected float mScaleXMax; //缩放的最大值
    private int mGridRows = 4;
    private int mGridColumns = 4;
    /**
     * mSelectedIndex is the crosshair bar, or -1 when no crosshair is shown. mStartIndex and
     * mStopIndex bound the visible bars and are recomputed on every draw.
     */
    private int mSelectedIndex = 0;
    private int mStartIndex = 0;
    private int mStopIndex = 0;
    /**
     * Indices of the highest high and the lowest low among the scanned bars; drawKLine labels
     * those two bars through drawHighLowPosition.
     */
    private int mHighPosition = 0;
    private int mLowPosition = 0;
    private float mChildHeightRadio; //副图占的比例
    private IKLineDraw mChildDraw;
    protected Rect mChildRect;  // 副图 Rect
    private double mChildMaxValue;
    private double mChildMinValue;
    /**
     * Pixels per unit for each lower pane. For example, a 100 px volume pane showing the range 0
     * to 5000 gives 0.02 px per unit.
     */
    private double mVolumeUnitY = 1; // 成交量坐标转y像素比例
    private double mPositionUnitY = 1;
    private double mChildUnitY = 1;
    private float mChildTopPadding;

    /**
     * Seconds left before the current bar closes; it is only stored and drawn when the period is a
     * one-minute chart.
     */
    private short mTimeCount = 0;

    /**
     * Scroll offset in unscaled units. It is kept between getMinScrollX and getMaxScrollX, and
     * setTranslateXFromScrollX adds getMinTranslateX to it to get mTranslateX.
     */
    protected int mScrollX = 0;
    /**
     * Screen-pixel bounds of the tick button under the crosshair. drawKLine sets them while
     * drawing and isClickButton hit-tests against them.
     */
    private float mButtonLeft;
    private float mButtonRight;
    private float mButtonTop;
    private float mButtonBottom;
    protected ValueAnimator mValueAnimator;

    /**
     * True while the historical tick popup is in use. It turns off scrolling, hides the tick
     * button and the base top value, and makes drawCross treat every touch as a long press.
     */
    private boolean mIsShowHis;

    private EsKLineHisTickPopUpWindow mPopupWindow;
    private Context mContext;

    private KLineDayAdapter mDayAdapter;

    private final float mOverScrollRange = 0;

    /**
     * Indicator visibility config. Keys are indicator names and values are booleans; a key that is
     * missing counts as shown.
     */
    private JSONObject mJson;

    /**
     * Only written as false in this class. When it is true, onLeftSlide re-enables scroll and
     * scale instead of asking the adapter for more data.
     */
    private boolean isRefreshing;

    /**
     * Pane visibility flags derived from mJson in initIndexData. mIsShowEmpty is set when the
     * selected main indicator key is "EMPTY".
     */
    private boolean mIsShowMain = false;
    private boolean mIsShowVolumn = false;
    private boolean mIsShowSub = false;
    private boolean mIsShowEmpty = false;

    public EsKLineDayView(Context context) {
        this(context, null);
    }

    public EsKLineDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The zoom limits are set before init runs; init then replaces mScaleX with the zoom stored in
     * EsKLineData.
     */
    public EsKLineDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleXMin = 0.08f;
        mScaleX = 1.0f;
        mScaleXMax = 8;
        init(context);
    }

    /**
     * The order matters. initIndexData must run before initDraw, because initDraw reads mJson and
     * the visibility flags. initDraw creates mBaseMainDraw, which setThemeColor and
     * setBaseDrawStyle then configure.
     */
    private void init(Context context) {
        mContext = context;
        initIndexData();

        // Clears the will-not-draw flag so the framework calls onDraw for this view.
        setWillNotDraw(false);
        mDayAdapter = new KLineDayAdapter();
        setAdapter(mDayAdapter);
        mBetData = EsKLineData.getInstance().getBetData();

        mGridRows = 4;
        mGridColumns = 4;
        mMainHeightRadio = 0.299f;
        mVolumeHeightRadio = 0.107f;
        mChildHeightRadio = 0.172f;
        mTextLeftPadding = 5;
        mBottomPadding = getDimension(R.dimen.x45);
        mTopPadding = getResources().getDimension(R.dimen.x58);
        mPointWidth = getDimension(R.dimen.x13);
        mStartPadding = getDimension(R.dimen.x20);
        // The singleton's parameters must be initialised before its stored scale is read; the
        // adapter is then given the same scale.
        EsKLineData.getInstance().initParams(mContext);
        mScaleX = EsKLineData.getInstance().getScale();
        mDayAdapter.setSize(mScaleX);

        initDraw();
        setThemeColor();
        setTextSize(getDimension(R.dimen.x34));
        setBaseDrawStyle();

        mGridPaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mSupportLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mResistanceLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mPivotLinePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mTCValuePaint.setStrokeWidth(getDimension(R.dimen.es_kline_grid_line_width));
        mHighPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mLowPointPaint.setStrokeWidth(getDimension(R.dimen.x3));
        mSupportLinePaint.setTextSize(getDimension(R.dimen.x25));
        mResistanceLinePaint.setTextSize(getDimension(R.dimen.x25));
        mPivotLinePaint.setTextSize(getDimension(R.dimen.x25));
        mTCValuePaint.setTextSize(getDimension(R.dimen.x40));
        mHighPointPaint.setTextSize(getDimension(R.dimen.x32));
        mLowPointPaint.setTextSize(getDimension(R.dimen.x32));
        mExpendBgPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTrianglePaint.setStrokeWidth(getDimension(R.dimen.x1));

        mTimeCountPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mTimeCountPaint.setTextSize(getDimension(R.dimen.x32));

        mCostPriceRectPaint.setStrokeWidth(getDimension(R.dimen.x2));
        mCostPriceRectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mCostPriceRectPaint.setColor(getColor(R.color.es_subTextColor));
        mCostPriceRectPaint.setAlpha(120);

        mCostPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.x30));
        mCostPriceTextPaint.setStrokeWidth(getDimension(R.dimen.x1));
        mCostPriceTextPaint.setColor(getColor(R.color.es_white));

        // Animates a fraction from 0 to 1 and invalidates on every frame; calculateValue reads the
        // fraction to limit how many bars are drawn.
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(ANIMATION_DURATION);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        initPopupWindow();

        initDrawLineValue();
    }

    /**
     * 初始化JSON是否需要显示
     **/
    private void initIndexData() {
        // An empty or unparseable config leaves mJson as an empty object, so every indicator
        // counts as shown.
        String json = EsSPHelper.getIndexConfig(mContext);
        mJson = new JSONObject();
        if (json != null && !json.isEmpty()) {
            try {
                mJson = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The ordered key list is split by position. Main keys come first (index 0 up to, not
        // including, indexCJL - 1), volume keys run from "CJL" up to "MACD", and the
        // indicator-pane keys run from "MACD" to the end. Both keys must be present with "CJL"
        // before "MACD", or subList throws.
        List<String> allParamConfig = EsKLineData.getInstance().getAllParamsKey();
        int indexCJL = allParamConfig.indexOf("CJL");
        int indexMACD = allParamConfig.indexOf("MACD");
        List<String> mainParamsConfig = new ArrayList<>(allParamConfig.subList(0, indexCJL - 1));
        List<String> volParamsConfig = new ArrayList<>(allParamConfig.subList(indexCJL, indexMACD));
        List<String> subParamsConfig = new ArrayList<>(allParamConfig.subList(indexMACD, allParamConfig.size()));

        // A pane counts as shown when any of its keys is missing from the config or set to true.
        // For example, {"MA":false,"BOLL":true} still shows the main pane through BOLL. The volume
        // loop does not break, but it reaches the same result.
        for (String input : mainParamsConfig) {
            if (!mJson.has(input)) {
                mIsShowMain = true;
                break;
            }
            try {
                if (mJson.getBoolean(input)) {
                    mIsShowMain = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (String input : volParamsConfig) {
            if (mJson.has(input)) {
                try {
                    if (mJson.getBoolean(input)) {
                        mIsShowVolumn = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                mIsShowVolumn = true;
            }
        }
        for (String input : subParamsConfig) {
            if (!mJson.has(input)) {
                mIsShowSub = true;
                break;
            }
            try {
                if (mJson.getBoolean(input)) {
                    mIsShowSub = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Publishes the volume-pane flag so other users of the singleton know whether volume is
        // configured.
        EsKLineData.getInstance().setIsHasVolumeInParamConfig(mIsShowVolumn);
    }

    private void initDraw() {
        // mBaseViewDraw always draws the candles themselves; mMainDraw is the overlay indicator
        // drawn on top of them in the main pane.
        mBaseMainDraw = new MainDraw(getContext());
        mBaseViewDraw = mBaseMainDraw;

        String sctMainKey = EsKLineData.getInstance().getMainParamsKey();
        if (sctMainKey.equals("EMPTY")) {
            mIsShowEmpty = true;
        }
        // When the key is "EMPTY", the overlay draw is built from the previous key so an object
        // exists, but the mIsShowEmpty checks keep it from being drawn.
        if (mIsShowEmpty) {
            setMainDraw(EsKLineData.getInstance().getPreviousMainParamsKey());
        } else {
            setMainDraw(sctMainKey);
        }

        // If the stored key is explicitly disabled in the config, each pane moves on to the next
        // key that is not disabled instead of using it.
        if (mIsShowMain && !mIsShowEmpty) {
            try {
                if (mJson.has(sctMainKey) && !mJson.getBoolean(sctMainKey)) {
                    changeMainParam();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mIsShowVolumn) {
            String sctVolumnKey = EsKLineData.getInstance().getVolumeParamsKey();
            try {
                if (mJson.has(sctVolumnKey) && !mJson.getBoolean(sctVolumnKey)) {
                    changeVolumeParam();
                } else {
                    setVolDraw(sctVolumnKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mIsShowSub) {
            String sctChildKey = EsKLineData.getInstance().getChildParamsKey();

            try {
                if (mJson.has(sctChildKey) && !mJson.getBoolean(sctChildKey)) {
                    changeChildParam();
                } else {
                    setChildDraw(sctChildKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the exact spec sizes. In landscape the height is reduced by the x3 dimension, and
        // the second setMeasuredDimension call replaces the first.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension((int) mWidth, (int) mHeight);
        if (EsKLineData.getInstance().isLand()) {
            mHeight = mHeight - getDimension(R.dimen.x3);
        }
        setMeasuredDimension((int) mWidth, (int) mHeight);
    }

    protected void initRect() {
        // With a volume pane there are three stacked panes and one extra mTopPadding gap.
        // Landscape, with a volume ratio of zero, has two panes and drops that gap.
        int childDrawNum = 3;
        if (mVolumeHeightRadio == 0) {
            childDrawNum = 2;
        }

        // The top paddings depend on the double-line flags, so onDraw calls setParamsDoubleLine
        // before this method.
        calculateTopValue();

        // Example: height 1000, bottom padding 45, all top paddings 58, three panes:
        // 1000-45-58-58-58 = 781. With the ratio sum 0.578 this gives main 404, volume 144.6 and
        // indicator 232.4.
        float mainHeight = mHeight - mBottomPadding - (childDrawNum - 2) * mTopPadding -
                mMainTopPadding - mChildTopPadding;
        float mainChartHeight = mainHeight * mMainHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio);
        float volumeChartHeight = mainHeight * mVolumeHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio);
        float childChartHeight = mainHeight * mChildHeightRadio / (mMainHeightRadio + mVolumeHeightRadio + mChildHeightRadio);
        float mainBottom = mMainRect != null ? mMainRect.bottom : 0;
        // Panes are collapsed only outside TC mode and while the history popup is closed. A hidden
        // pane's height, plus the gap above it, goes to the main chart.
        if (!EsKLineData.getInstance().isInTcMode() && !mIsShowHis) {
            if (!EsKLineData.getInstance().isShowDaySub()) {//隐藏主副图
                mainChartHeight = mHeight - mBottomPadding - mMainTopPadding;
                volumeChartHeight = 0f;
                childChartHeight = 0f;
            } else if (mIsShowVolumn && !mIsShowSub) { // 只显示主图和成交量
                mainChartHeight += childChartHeight + mTopPadding;
                childChartHeight = 0;
            } else if (!mIsShowVolumn && mIsShowSub) { // 只显示主图和ChildView
                if (!mIsLand) {
                    mainChartHeight += volumeChartHeight + mTopPadding;
                }
                volumeChartHeight = 0;
            } else if (!mIsShowVolumn) { // 不显示ChildView和成交量
                mainChartHeight = mHeight - mBottomPadding - mMainTopPadding;
                volumeChartHeight = 0;
                childChartHeight = 0;
            }
        }
        // When a main indicator is shown, the main rect starts below mMainTopPadding to leave room
        // for its value text. Otherwise it starts at 0 and the padding is added to its height
        // instead.
        if (mIsShowMain && !mIsShowEmpty) {
            mMainRect = new Rect((int) mStartPadding, (int) (mMainTopPadding), (int) (mWidth - mStartPadding), (int) (mMainTopPadding + mainChartHeight));
        } else {
            mMainRect = new Rect((int) mStartPadding, 0, (int) (mWidth - mStartPadding), (int) (mainChartHeight + mMainTopPadding));
        }
        // Hidden panes get zero-height rects at the bottom of the pane above them, so later code
        // can still read their top and bottom without null checks.
        if (mVolumeHeightRadio == 0) {
            mVolumeRect = new Rect((int) mStartPadding, mMainRect.bottom, (int) (mWidth - mStartPadding), mMainRect.bottom);
        } else {
            mVolumeRect = new Rect((int) mStartPadding, (int) (mMainRect.bottom + mTopPadding), (int) (mWidth - mStartPadding), (int) (mMainRect.bottom + volumeChartHeight + mTopPadding));
        }

        if (volumeChartHeight == 0 && childChartHeight != 0) {
            mChildRect = new Rect((int) mStartPadding, (int) (mMainRect.bottom + mChildTopPadding), (int) (mWidth - mStartPadding), (int) (mMainRect.bottom + mChildTopPadding + childChartHeight));
        } else if (childChartHeight == 0 && volumeChartHeight != 0) {
            mChildRect = new Rect((int) mStartPadding, mVolumeRect.bottom, (int) (mWidth - mStartPadding), mVolumeRect.bottom);
        } else if (volumeChartHeight == 0 && childChartHeight == 0) {
            mChildRect = new Rect((int) mStartPadding, mMainRect.bottom, (int) (mWidth - mStartPadding), mMainRect.bottom);
        } else {
            mChildRect = new Rect((int) mStartPadding, (int) (mVolumeRect.bottom + mChildTopPadding), (int) (mWidth - mStartPadding), (int) (mVolumeRect.bottom + childChartHeight + mChildTopPadding));
        }

        // mainBottom was read before the rects were rebuilt, so the popup height is only updated
        // when the main pane's bottom edge actually moved.
        if (mPopupWindow != null && mainBottom != mMainRect.bottom) {
            mPopupWindow.setHisTickHigh(getHisTicKViewHigh());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // getMinTranslateX depends on mWidth once the data fills the view, so the translation is
        // recomputed on every size change.
        setTranslateXFromScrollX(mScrollX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while another tab is in front, and an open tick popup is dismissed.
        boolean isTabShow = EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION;
        if (!isTabShow) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            return;
        }

        // While the loaded bars do not fill the width, each draw asks the adapter for more data.
        if (!isFullScreen()) {
            mDayAdapter.addHeaderData();
        }
        setParamsDoubleLine();
        initRect();

        boolean isShowTimeBetween = EsKLineData.getInstance().isShowDaySub();

        // Stops when there is no width or no main-pane height to draw into.
        if (mWidth == 0 || mMainRect.height() == 0) {
            return;
        }
        drawBackground(canvas, true);
        calculateValue();

        canvas.save();
        canvas.scale(1, 1);
        float textSize = getDimension(R.dimen.x3);
        // Sets the indicator line width from the x3 dimension. When zoomed in it is divided by the
        // zoom (zoom 2 gives x3/2); below 0.1 it is tripled, below 0.5 doubled, and otherwise left
        // at x3.
        if (mScaleX > 1) {
            setLineWidth(textSize / mScaleX);
        } else if (mScaleX < 0.1) {
            setLineWidth(textSize * 3);
        } else if (mScaleX < 0.5) {
            setLineWidth(textSize * 2);
        } else {
            setLineWidth(textSize);
        }
        drawIcon(canvas, true, isShowTimeBetween);
        drawGird(canvas, true, isShowTimeBetween);
        drawTopValue(canvas, true, isShowTimeBetween);
        drawKLine(canvas, true, isShowTimeBetween);
        canvas.restore();
    }

    /**
     * Draws the expand/collapse handle centered on half the main rect's width. Expanded, it hangs
     * below the main pane with the triangle pointing down; collapsed, it sits above the main
     * bottom with the triangle pointing up. It is not drawn in draw-line mode.
     */
    private void drawIcon(Canvas canvas, boolean isMain, boolean isSettingVisableVolumn) {
        if (!isMain) {
            return;
        }

        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (isSettingVisableVolumn && (mIsShowVolumn || mIsShowSub)) { // 展开状态，图标画在主图下方
            RectF rect = new RectF(mMainRect.width() / 2.0f - IconWidth / 2.0f, mMainRect.bottom,
                    mMainRect.width() / 2.0f + IconWidth / 2.0f, mMainRect.bottom + IconHeight);
            Path trianglePath = new Path();
            trianglePath.moveTo(mMainRect.width() / 2.0f + triangleWidth / 2.0f, mMainRect.bottom + getDimension(R.dimen.x10));
            trianglePath.lineTo(mMainRect.width() / 2.0f, mMainRect.bottom + getDimension(R.dimen.x10) + triangleHeight);
            trianglePath.lineTo(mMainRect.width() / 2.0f - triangleWidth / 2.0f, mMainRect.bottom + getDimension(R.dimen.x10));
            trianglePath.close();
            canvas.drawRoundRect(rect, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(trianglePath, mTrianglePaint);
        } else {
            RectF rect = new RectF(mMainRect.width() / 2.0f - IconWidth / 2.0f, mMainRect.bottom - IconHeight,
                    mMainRect.width() / 2.0f + IconWidth / 2.0f, mMainRect.bottom);
            Path trianglePath = new Path();
            trianglePath.moveTo(mMainRect.width() / 2.0f + triangleWidth / 2.0f, mMainRect.bottom - getDimension(R.dimen.x10));
            trianglePath.lineTo(mMainRect.width() / 2.0f, mMainRect.bottom - getDimension(R.dimen.x10) - triangleHeight);
            trianglePath.lineTo(mMainRect.width() / 2.0f - triangleWidth / 2.0f, mMainRect.bottom - getDimension(R.dimen.x10));
            trianglePath.close();
            canvas.drawRoundRect(rect, getDimension(R.dimen.x5), getDimension(R.dimen.x5), mExpendBgPaint);
            canvas.drawPath(trianglePath, mTrianglePaint);
        }
    }

    private void drawBackground(Canvas canvas, boolean isDayLine) {
        // Fills the strip of height mBottomPadding at the bottom of the view.
        canvas.drawRect(0, mHeight - mBottomPadding, mWidth, mHeight, mBottomBackgroundPaint);
    }

    private void calculateValue() {
        // Without a crosshair the selection is cleared to -1, which drawTopValue and drawKLine
        // treat as nothing selected.
        if (!mDrawCross) {
            mSelectedIndex = -1;
        }
        if (mItemCount == 0) {
            return;
        }
        // The ranges start at ±Float.MAX_VALUE so that the first scanned bar replaces them.
        mVolumeMaxValue = -Float.MAX_VALUE;
        mVolumeMinValue = Float.MAX_VALUE;
        mPositionMaxValue = -Float.MAX_VALUE;
        mPositionMinValue = Float.MAX_VALUE;
        mChildMaxValue = -Float.MAX_VALUE;
        mChildMinValue = Float.MAX_VALUE;

        // The first and last visible bars are the ones nearest the left and right padded edges.
        mStartIndex = indexOfTranslateX(xToTranslateX(mStartPadding));
        mStopIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));
        double highPrice = 0;
        double lowPrice = 0;
        BigDecimal highValue = null;
        BigDecimal lowValue = null;
        // The scan goes one bar past each edge so that lines entering from off screen fit in the
        // range; bars with no data are skipped.
        for (int i = mStartIndex - 1; i <= mStopIndex + 1; i++) {
            HisQuoteData data = (HisQuoteData) getItem(i);
            if (data != null) {
                KLineEntity entity = getAdapterKLineEntity(i);
                if (entity == null) {
                    entity = new KLineEntity();
                }
                if (mMainDraw != null) {
                    // The main range is built in BigDecimal from the overlay draw's min and max,
                    // or from the raw high and low when the main key is disabled (see
                    // getMaxValue).
                    BigDecimal max = getMaxValue(data, entity);
                    BigDecimal min = getMinValue(data, entity);
                    highValue = highValue == null ? max : highValue.max(max);
                    lowValue = lowValue == null ? min : lowValue.min(min);
                }
                if (mVolumeDraw != null) {
                    mVolumeMaxValue = Math.max(mVolumeMaxValue, mVolumeDraw.getMaxValue(data, entity));
                    mVolumeMinValue = Math.min(mVolumeMinValue, mVolumeDraw.getMinValue(data, entity));
                    // The position series is placed in the volume pane when it exists. In the
                    // landscape layout, where the volume ratio is 0, it comes from the indicator
                    // draw and is drawn in the indicator pane.
                    if (mVolumeHeightRadio != 0) {
                        mPositionMaxValue = Math.max(mPositionMaxValue, mVolumeDraw.getSubMaxValue(data, entity));
                        mPositionMinValue = Math.min(mPositionMinValue, mVolumeDraw.getSubMinValue(data, entity));
                    }
                }

                if (mChildDraw != null) {
                    mChildMaxValue = Math.max(mChildMaxValue, mChildDraw.getMaxValue(data, entity));
                    mChildMinValue = Math.min(mChildMinValue, mChildDraw.getMinValue(data, entity));
                    if (mVolumeHeightRadio == 0) {
                        mPositionMaxValue = Math.max(mPositionMaxValue, mChildDraw.getSubMaxValue(data, entity));
                        mPositionMinValue = Math.min(mPositionMinValue, mChildDraw.getSubMinValue(data, entity));
                    }
                }

                // The trackers are reset when the scan reaches mStartIndex, so only bars from
                // mStartIndex through mStopIndex + 1 decide the high and low markers.
                if (i == mStartIndex) {     // 计算范围内最高价位置
                    highPrice = data.getHighPrice();
                    lowPrice = data.getLowPrice();
                    mHighPosition = i;
                    mLowPosition = i;
                }

                if (highPrice < data.getHighPrice()) {
                    highPrice = data.getHighPrice();
                    mHighPosition = i;
                }

                if (lowPrice > data.getLowPrice()) {
                    lowPrice = data.getLowPrice();
                    mLowPosition = i;
                }
            }
        }
        if (highValue != null && lowValue != null) {
            // Example: a 400 px main pane showing prices from 3400 to 3500 gives 4 px per price
            // unit. When no bar has data, the scale is set to 0, which turns off candle drawing
            // and the price labels.
            mMainUnitY = mMainRect.height() * 1.0 / (highValue.subtract(lowValue).doubleValue());
            mMainMaxValue = highValue.doubleValue();
            mMainMinValue = lowValue.doubleValue();
        } else {
            mMainUnitY = 0;
        }

        // A flat positive volume is given a floor of 0 so the range is not empty. For example, all
        // bars at 200 give the range 0 to 200.
        if (mVolumeMaxValue == mVolumeMinValue && mVolumeMaxValue > 0) {
            mVolumeMinValue = 0;
        }
        mVolumeUnitY = 1 * 1.0f * mVolumeRect.height() / (mVolumeMaxValue - mVolumeMinValue);
        if (mVolumeHeightRadio == 0) {
            mPositionUnitY = 1 * 1.0f * mChildRect.height() / (mPositionMaxValue - mPositionMinValue);
        } else {
            mPositionUnitY = 1 * 1.0f * mVolumeRect.height() / (mPositionMaxValue - mPositionMinValue);
        }
        mChildUnitY = 1 * 1.0f * mChildRect.height() / (mChildMaxValue - mChildMinValue);

        notShowLineToast();
        isModifyDrawLinePrice();
        // While animating, only part of the visible range is drawn. For example, start 100, stop
        // 180 and fraction 0.25 give a stop index of 120.
        if (mValueAnimator.isRunning()) {
            float value = (Float) mValueAnimator.getAnimatedValue();
            int maxIndex = mStartIndex + Math.round(value * (mStopIndex - mStartIndex));
            mStopIndex = maxIndex;
        }
    }

    private void setParamsDoubleLine() {
        // Publishes whether the main and indicator value text needs two lines; calculateTopValue
        // and drawTopValue read these flags back.
        EsKLineData.getInstance().setDoubleLineMain(drawDoubleParams(mMainDraw));
        EsKLineData.getInstance().setDoubleLineChild(drawDoubleParams(mChildDraw));
    }

    /**
     * Returns false for a missing draw or in landscape. Otherwise the draw decides, based on the
     * last visible bar and the text padding.
     */
    private boolean drawDoubleParams(IKLineDraw draw) {
        if (draw == null) {
            return false;
        }
        boolean showTop = false;
        int lastIndex = indexOfTranslateX(xToTranslateX(mWidth - mStartPadding));
        if (EsKLineData.getInstance().isLand()) {
            return showTop;
        }
        showTop = draw.isDoubleLine(this, lastIndex, mTextLeftPadding);
        return showTop;
    }

    /**
     * When the selected main key is set to false in the config, the bar's raw low is used, so the
     * range covers only the candles. Config errors leave the key treated as shown.
     */
    private BigDecimal getMinValue(HisQuoteData data, KLineEntity entity) {
        boolean isShow = true;
        try {
            String temp = EsKLineData.getInstance().getMainParamsKey();
            if (mJson.has(temp)) {
                isShow = mJson.getBoolean(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isShow ? BigDecimal.valueOf(mMainDraw.getMinValue(data, entity))
                : BigDecimal.valueOf(data.getLowPrice());
    }

    /**
     * Mirror of getMinValue: the overlay draw's maximum, or the bar's raw high when the main key
     * is disabled.
     */
    private BigDecimal getMaxValue(HisQuoteData data, KLineEntity entity) {
        boolean isShow = true;
        try {
            String temp = EsKLineData.getInstance().getMainParamsKey();
            if (mJson.has(temp)) {
                isShow = mJson.getBoolean(temp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isShow ? BigDecimal.valueOf(mMainDraw.getMaxValue(data, entity))
                : BigDecimal.valueOf(data.getHighPrice());
    }

    private void drawGird(Canvas canvas, boolean isMain, boolean isTimeBetween) {
        float y = 0;

        float baseSub = getDimension(R.dimen.x5);
        // Solid separators at the top, at the bottom of the main pane and, when a lower pane is
        // shown, at the bottom of the volume pane.
        if (isTimeBetween) {
            canvas.drawLine(0, 0, mWidth, y, mGridPaint);//top

            canvas.drawLine(0, mMainRect.bottom, mWidth, mMainRect.bottom, mGridPaint);//main中间

            if (mIsShowVolumn || mIsShowSub) {
                if (isMain) {
                    canvas.drawLine(0, mVolumeRect.bottom, mWidth, mVolumeRect.bottom, mGridPaint);//副图中间
                } else {
                    canvas.drawLine(0, mChildRect.bottom + mTopPadding, mWidth, mChildRect.bottom + mTopPadding, mGridPaint);
                }
            }
        }

        // Rows split the main pane evenly. For example, top 58 and height 400 with 4 rows put
        // lines at 58, 158, 258 and 358; the minimum price is labelled at the bottom after the
        // loop.
        float rowSpace = mMainRect.height() / (float) mGridRows;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        // Vertical offset that centres text of this font on a given y.
        float textBaseY = (textHeight - fontMetrics.bottom - fontMetrics.top) / 2;

        for (int i = 0; i <= mGridRows - 1; i++) {
            // With no data, only a dashed line at the main top is drawn and no price labels
            // appear.
            if (mItemCount == 0) {
                drawDashLine(canvas, mGridPaint, 0, mMainRect.top, mWidth, mMainRect.top);// main 顶部虚线
                break;
            } else {
                y = i * rowSpace + mMainRect.top;
            }

            if (mMainUnitY == 0) {
                drawDashLine(canvas, mGridPaint, 0, y, mWidth, y);
            } else {
                // The row's price is read from its y. The first row is labelled with the maximum
                // under its line; the other rows are labelled above their lines. Labels are only
                // drawn when the range is non-empty.
                double mMainValue = getMainValue(y);
                if (i != 0) {
                    y = (float) getMainY(mMainValue);
                }
                drawDashLine(canvas, mGridPaint, 0, y, mWidth, y);
                if (i == 0) {//最高价
                    String text = mBetData.price2String(mMainMaxValue);
                    if (text != null && mMainMaxValue > mMainMinValue) {
                        canvas.drawText(text, mTextLeftPadding, y + textBaseY, mTextPaint);
                    }
                } else {
                    String text = mBetData.price2String(mMainValue);
                    if (text != null && mMainMaxValue > mMainMinValue) {
                        canvas.drawText(text, mTextLeftPadding, y - textHeight + textBaseY, mTextPaint);
                    }
                }

            }
        }

        //最低价
        if (mMainMaxValue > mMainMinValue) {
            canvas.drawText(mBetData.price2String(mMainMinValue), mTextLeftPadding,
                    mMainRect.bottom - textHeight + textBaseY, mTextPaint);
        }

        if (isMain && isTimeBetween) {
            if (mIsShowVolumn) {
                drawDashLine(canvas, mGridPaint, 0, mVolumeRect.top, mWidth, mVolumeRect.top);//vol顶部虚线
                // The maximum volume is labelled at the pane top and the minimum near its bottom,
                // both as integers.
                if (mItemCount != 0 && mVolumeHeightRadio != 0 && mVolumeMaxValue > mVolumeMinValue) {
                    canvas.drawText(formatInt((long) mVolumeMaxValue), mTextLeftPadding,
                            mVolumeRect.top + textBaseY, mTextPaint);
                    canvas.drawText(formatInt((long) mVolumeMinValue), mTextLeftPadding,
                            mVolumeRect.bottom - baseSub, mTextPaint);
                }
            }

            if (mIsShowSub) {
                drawDashLine(canvas, mGridPaint, 0, mChildRect.top, mWidth, mChildRect.top);//child顶部虚线

                canvas.drawLine(0, mChildRect.bottom, mWidth, mChildRect.bottom, mGridPaint);//child底线

                String sctKey = EsKLineData.getInstance().getChildParamsKey();
                // These oscillators get fixed guide lines at 80, 50, 20 and 0 instead of min and
                // max labels; drawChildYAxis skips any guide outside the current range.
                if (sctKey.equals("RSI") || sctKey.equals("KD") ||
                        sctKey.equals("KDJ") || sctKey.equals("DMI")) {//RSI\KD\DMI\KDJ固定0,20,50,80梯形
                    drawChildYAxis(canvas, 80, textBaseY, baseSub);
                    drawChildYAxis(canvas, 50, textBaseY, baseSub);
                    drawChildYAxis(canvas, 20, textBaseY, baseSub);
                    drawChildYAxis(canvas, 0, textBaseY, baseSub);
                } else {
                    if (mItemCount != 0 && mChildMaxValue > mChildMinValue) {
                        canvas.drawText(formatDouble(mChildMaxValue), mTextLeftPadding,
                                mChildRect.top + textBaseY, mTextPaint);
                        canvas.drawText(formatDouble(mChildMinValue), mTextLeftPadding,
                                mChildRect.bottom - baseSub, mTextPaint);
                    }
                }
            }
        }

        // itemW is the width of one grid column. dateTextPadding is the x just after the last
        // visible bar.
        float itemW = (mWidth - mStartPadding * 2) / mGridColumns;
        float dateTextPadding = getX(mStopIndex) + mPointWidth / 2 + mStartPadding; // 最后一天之后的padding
        float startDateX = 0.0f; // 首个日期X偏移值
        float showTimeWith = 0;
        float spaceTime = 0f;

        float linePosition;
        // With the lower panes shown, the dates go under the indicator pane; otherwise they go
        // under the main pane.
        if (isMain && isTimeBetween) {
            linePosition = mChildRect.bottom + textBaseY;
        } else {
            linePosition = mMainRect.bottom + textBaseY;
        }

        for (int i = 0; i <= mGridColumns; i++) {
            float x;
            // With no data, only the inner column lines are drawn and no dates.
            if (mItemCount == 0) {
                if (i == 0 || i == mGridColumns) {
                    continue;
                }
                x = mStartPadding + i * itemW;
            } else {
                // The first date is drawn at x=0. Its width then sets the even gap: with width
                // 1000, 4 columns and 120 px labels, the gap is (1000-600)/4 = 100, so labels fall
                // at 0, 220, 440 and 660, and the end date at 880.
                if (i == 0) { //开始时间
                    String text = getShowDateTime(mStartIndex);
                    showTimeWith = mTextPaint.measureText(text);
                    canvas.drawText(text, 0, linePosition, mTextPaint);
                    startDateX = startDateX + showTimeWith;
                    spaceTime = (mWidth - (mGridColumns + 1) * showTimeWith) / mGridColumns;
                    continue;
                }
                // The end date is right-aligned using the first label's width.
                if (i == mGridColumns) {//结束时间
                    String text = getShowDateTime(mStopIndex);
                    canvas.drawText(text, mWidth - showTimeWith, linePosition, mTextPaint);
                    continue;
                }
                // While the data does not fill the view, only one vertical line is drawn, just
                // after the last bar, with its date kept inside the view. The loop then breaks, so
                // no evenly spaced dates are drawn.
                if (!isFullScreen()) {
                    if (mItemCount > 1) {
                        x = dateTextPadding * mScaleX;
                        drawDashLine(canvas, mGridPaint, x, mMainRect.top, x, mMainRect.bottom);
                        if (isMain) {
                            drawDashLine(canvas, mGridPaint, x, mVolumeRect.top, x, mVolumeRect.bottom);
                            drawDashLine(canvas, mGridPaint, x, mChildRect.top, x, mChildRect.bottom);
                        }
                        String text = getShowDateTime(indexOfTranslateX(xToTranslateX(x)));
                        if (text != null) {
                            float halfTimeW = showTimeWith / 2; // 长度的一半
                            if (x + halfTimeW > mWidth) { // 超过右边减掉半个长度
                                canvas.drawText(text, mWidth - showTimeWith, linePosition, mTextPaint);
                            } else if (x < 3 * showTimeWith / 2) {
                                canvas.drawText(text, showTimeWith, linePosition, mTextPaint);
                            } else {
                                canvas.drawText(text, x - halfTimeW, linePosition, mTextPaint);
                            }
                        }
                    }
                    break;
                }
                // Column lines fall at about mStartPadding + i * itemW in screen pixels,
                // independent of scrolling; each label shows the bar under that x.
                x = getX((int) (i * itemW / mPointWidth)) + mStartPadding;
                String text = getShowDateTime(indexOfTranslateX(xToTranslateX(x)));
                if (text != null) {
                    float textX = startDateX + spaceTime;
                    canvas.drawText(text, textX, linePosition, mTextPaint);
                    startDateX = textX + showTimeWith;
                }
            }

            drawDashLine(canvas, mGridPaint, x, mMainRect.top, x, mMainRect.bottom);

            if (isMain) {
                drawDashLine(canvas, mGridPaint, x, mVolumeRect.top, x, mVolumeRect.bottom);
                drawDashLine(canvas, mGridPaint, x, mChildRect.top, x, mChildRect.bottom);
            }
        }
        KLinePeriod currentPeriod = EsKLineData.getInstance().getCurrentPeriods();

        // On a one-minute chart the seconds countdown is drawn right-aligned just above the bottom
        // of the main pane.
        if (currentPeriod != null && (currentPeriod.getKLineShowType() == 'M') && (currentPeriod.getKLineShowSlice() == 1)) {
            Paint.FontMetrics fontMetrics2 = mTimeCountPaint.getFontMetrics();
            float textHeight2 = fontMetrics2.descent - fontMetrics2.ascent;
            String countDown = mTimeCount + getString(R.string.es_pickerview_seconds);
            float measureText = mTextPaint.measureText(countDown);
            canvas.drawText(countDown, mWidth - measureText, mMainRect.bottom - textHeight2, mTimeCountPaint);
        }
    }

    private void drawChildYAxis(Canvas canvas, int value, float textBaseY, float baseSub) {
        // Guides are drawn only when the value lies strictly inside the pane's range. Example: a
        // pane from 600 to 800 showing 0 to 100 puts 80 at 800 - 200*0.8 = 640. The label moves
        // above the line when it would fall below the pane.
        if (mChildMaxValue > value && mChildMinValue < value) {
            float ChildRate = (float) (mChildRect.bottom - (mChildRect.bottom - mChildRect.top) *
                    (value - mChildMinValue) / (mChildMaxValue - mChildMinValue));
            drawDashLine(canvas, mGridPaint, 0, ChildRate, mWidth, ChildRate);
            if (ChildRate + textBaseY > mChildRect.bottom) {
                canvas.drawText(String.valueOf(value), mTextLeftPadding, ChildRate - baseSub, mTextPaint);
            } else {
                canvas.drawText(String.valueOf(value), mTextLeftPadding, ChildRate + textBaseY, mTextPaint);
            }
        }
    }

    private void drawKLine(Canvas canvas, boolean isMain, boolean isTimeBetween) {
        if (mItemCount == 0) {
            return;
        }
        float lastX = 0;
        canvas.save();
        // After this translate and scale, draw objects use the unscaled x from getX(i), and the
        // result matches translateXToX on screen.
        canvas.translate(mTranslateX * mScaleX, 0);
        canvas.scale(mScaleX, 1);
        int totalIndex = mStartIndex + mStopIndex;
        // Bars right of the midpoint of the visible range get their high and low labels on the
        // left, so the text stays on screen.
        int halfIndex = totalIndex / 2;

        for (int i = mStartIndex; i <= mStopIndex; i++) {
            float curX = getX(i);
            // lastX is the previous bar's x, so each draw can connect bar i - 1 to bar i.
            lastX = curX - getX(1);
            // Candles and the overlay are drawn only when the main pane has a price scale; the
            // overlay is also skipped in TC mode.
            if (mMainUnitY != 0) {
                if (mBaseViewDraw != null) {
                    mBaseViewDraw.drawTranslated(lastX, curX, canvas, this, i);
                    HisQuoteData data = getAdapterHisQuoteData(i);
                    if (mHighPosition == i) {
                        drawHighLowPosition(canvas, data.getHighPrice(), curX, mHighPointPaint, i > halfIndex);
                    }
                    if (mLowPosition == i) {
                        drawHighLowPosition(canvas, data.getLowPrice(), curX, mLowPointPaint, i > halfIndex);
                    }
                }

                if (mIsShowMain && !mIsShowEmpty && mMainDraw != null && !EsKLineData.getInstance().isInTcMode()) {
                    mMainDraw.drawTranslated(lastX, curX, canvas, this, i);
                }
            }

            if (mIsShowVolumn && mVolumeDraw != null && mVolumeHeightRadio != 0) {
                // Volume and indicator series are skipped when their range is flat, which would
                // otherwise divide by zero in the unit scale.
                if (mVolumeMaxValue != mVolumeMinValue) {
                    if (isMain && isTimeBetween) {
                        mVolumeDraw.drawTranslated(lastX, curX, canvas, this, i);
                    }
                }
            }

            if (mIsShowSub && mChildDraw != null && mChildMaxValue != mChildMinValue) {
                if (isMain && isTimeBetween) {
                    mChildDraw.drawTranslated(lastX, curX, canvas, this, i);
                }
            }
        }
        EsKLineData.getInstance().setDrawCross(mDrawCross);
        HisQuoteData point = (HisQuoteData) getItem(mSelectedIndex);

        // The crosshair is drawn in the same translated, scaled canvas. Its vertical line is split
        // around the bar's high and low with a 3 px gap, so the candle stays visible.
        if (mDrawCross && point != null) {
            float x = getX(mSelectedIndex);
            float y = (float) getMainY(point.getHighPrice());
            float y2 = (float) getMainY(point.getLowPrice());
            float mSelectWidth = getDimension(R.dimen.x3);
            // The vertical line's width is divided by the zoom when zoomed in. The horizontal
            // line's width is multiplied by the zoom when zoomed out.
            if (getScaleX() < 1) {
                setSelectedLineWidth(mSelectWidth);
            } else {
                setSelectedLineWidth(mSelectWidth / getScaleX());
            }

            if (mMainUnitY == 0) {
                canvas.drawLine(x, mMainRect.top, x, mMainRect.bottom, mSelectedLinePaint);
            } else {
                //竖线
                //高价从上到下
                canvas.drawLine(x, mMainRect.top, x, y - 3, mSelectedLinePaint);
                //低价从下到上
                canvas.drawLine(x, y2 + 3, x, mMainRect.bottom, mSelectedLinePaint);
            }

            if (isMain) {
                canvas.drawLine(x, mVolumeRect.top, x, mVolumeRect.bottom, mSelectedLinePaint);
                canvas.drawLine(x, mChildRect.top, x, mChildRect.bottom, mSelectedLinePaint);
            }
            // 横线
            if (getScaleX() < 1) {
                setSelectedLineWidth(mSelectWidth * getScaleX());
            } else {
                setSelectedLineWidth(mSelectWidth);
            }

            // In unscaled units, -mTranslateX to -mTranslateX + mWidth / mScaleX covers screen x
            // from 0 to mWidth.
            canvas.drawLine(-mTranslateX, mLongPressY, -mTranslateX + mWidth / mScaleX,
                    mLongPressY, mSelectedLinePaint);

            // 交易横线交叉点按钮和提示框
            if (isMain && isDayLine() && !mIsShowHis) {
                if (!mIsLand && isTimeBetween) {
                    // The width is divided by the zoom so the button is x200 wide on screen. It is
                    // shifted to stay inside the visible span, and its edges are stored in screen
                    // pixels for isClickButton.
                    float buttonWidth = getDimension(R.dimen.x200) / getScaleX();
                    float buttonHeight = getDimension(R.dimen.x50);
                    float startX = x - (buttonWidth / 2);
                    float endX = x + buttonWidth / 2;

                    float left = xToTranslateX(0);
                    float right = xToTranslateX(mWidth);
                    if (startX < left) {
                        startX = left;
                        endX = startX + buttonWidth;
                    } else if (endX > right) {
                        endX = right;
                        startX = endX - buttonWidth;
                    }
                    mButtonLeft = translateXToX(startX);
                    mButtonRight = translateXToX(endX);
                    mButtonTop = mMainRect.bottom;
                    mButtonBottom = mButtonTop + buttonHeight;

                    Paint paint = new Paint(mBackgroundPaint);
                    paint.setColor(getColor(R.color.es_blueTextColor));
                    canvas.drawRect(startX, mButtonTop, endX, mButtonBottom, paint);

                    Paint textPaint = new Paint(mTextPaint);
                    textPaint.setColor(getColor(R.color.es_view_price_text_color));
                    // Compresses the text horizontally by the zoom, undoing the canvas's
                    // horizontal stretch.
                    textPaint.setTextScaleX(1 / getScaleX());

                    String content = getString(R.string.es_kline_day_view_tick);
                    float baseLineY = mMainRect.bottom + getTextBaseLine(0, buttonHeight, textPaint.getFontMetrics());
                    float textLen = getTextWidth(textPaint, content);
                    float textStartX = (startX + endX - textLen) / 2;
                    canvas.drawText(content, textStartX, baseLineY, textPaint);
                }
            }
        }
        // The overlay price lines below are drawn in plain screen coordinates, after the scale has
        // been restored.
        canvas.restore();

        drawLastPriceLine(canvas); // 画最新价线
        drawPositionPriceLine(canvas); // 画持仓线
        drawDrawPriceLine(canvas); // 画划线

        canvas.save();
        if (EsKLineData.getInstance().isDrawLineModel()) {
            canvas.restore();
            return;
        }
        // The base candle draw shows the selected bar's values above the main pane, except while
        // the history popup is open.
        if (!mIsShowHis && mDrawCross && mBaseViewDraw != null && mSelectedIndex >= 0) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float baseLineY = getTextBaseLine(0, mTopPadding, fontMetrics);
            mBaseViewDraw.drawTopValue(canvas, this, mSelectedIndex, mTextLeftPadding, mMainRect.top + baseLineY - mTopPadding);
        }
    }

    private void drawPositionPriceLine(Canvas canvas) {
        // Reads the long and short cost prices and quantities from the singleton by fixed keys;
        // nothing is drawn if either map is missing.
        HashMap<String, Double> costPriceMap = EsKLineData.getInstance().getCostPrice();
        HashMap<String, Long> longCostQty = EsKLineData.getInstance().getCostQtyMap();

        if (costPriceMap == null || longCostQty == null) {
            return;
        }
        Double longCostPrice = costPriceMap.get("Cost_Price_Long");
        Double shortCostPrice = costPriceMap.get("Cost_Price_Short");
        Long longQty = longCostQty.get("Cost_Qty_Long");
        Long shortQty = longCostQty.get("Cost_Qty_Short");

        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        // Each side draws a dashed line at its cost price, a filled box just below it and the
        // label inside. With padding 5, the box spans x 10 to 50 + text width and is 1.2 text
        // heights tall, and the text starts at x 25.
        if (shouldDrawCostPrice(longCostPrice, longQty)) {
            Commodity commodity = EsKLineData.getInstance().getContract().getCommodity();
            String price2String = EsDataApi.formatPrice(commodity, longCostPrice);

            String longText = getString(R.string.es_trade_methods_direct_long)
                    + String.valueOf(longQty)
                    + getString(R.string.es_tradeNotify_qty)
                    + " " + price2String;
            float textLen = getTextWidth(mCostPriceTextPaint, longText);

            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(longCostPrice), mWidth - mTextLeftPadding, (float) getMainY(longCostPrice));
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(longCostPrice), mTextLeftPadding * 10 + textLen, (float) (getMainY(longCostPrice) + textHeight * 1.2), mCostPriceRectPaint);
            canvas.drawText(longText, mTextLeftPadding * 5, (float) (getMainY(longCostPrice) + textHeight), mCostPriceTextPaint);
        }

        if (shouldDrawCostPrice(shortCostPrice, shortQty)) {
            Commodity commodity = EsKLineData.getInstance().getContract().getCommodity();
            String price2String = EsDataApi.formatPrice(commodity, shortCostPrice);

            String longText =
                    getString(R.string.es_trade_methods_direct_short)
                            + String.valueOf(shortQty)
                            + getString(R.string.es_tradeNotify_qty)
                            + " " + price2String;

            float textLen = getTextWidth(mCostPriceTextPaint, longText);
            drawDashLine(canvas, mTextPaint, mTextLeftPadding, (float) getMainY(shortCostPrice), mWidth - mTextLeftPadding, (float) getMainY(shortCostPrice));
            canvas.drawRect(mTextLeftPadding * 2, (float) getMainY(shortCostPrice), mTextLeftPadding * 10 + textLen, (float) (getMainY(shortCostPrice) + 1.2 * textHeight), mCostPriceRectPaint);
            canvas.drawText(longText, mTextLeftPadding * 5, (float) (getMainY(shortCostPrice) + textHeight), mCostPriceTextPaint);
        }
    }

    private void drawHighLowPosition(Canvas canvas, Double value, float curX, Paint paint, boolean isBefore) {
        // Draws the price label beside the marked high or low bar, on the canvas that is still
        // translated and scaled.
        if (mHighPointPaint == null || mLowPointPaint == null) {
            return;
        }
        String source = mBetData.price2String(value);
        // Both strings have the same length, so one measured width places either. "price- - -"
        // ends at the bar and "- - -price" starts at it, so the dashes always face the bar.
        String value_ = source + "- - -";
        String value_0 = "- - -" + source;
        float w = getTextWidth(paint, value_);

        Paint.FontMetrics fm = paint.getFontMetrics();
        float b = fm.bottom;
        float t = fm.top;

        // Scaling by 1/mScaleX undoes the horizontal zoom so the text is not stretched, which is
        // why the bar x is multiplied by mScaleX. The high label's top edge sits at the high
        // price.
        if (paint == mHighPointPaint) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            if (isBefore) {
                canvas.drawText(value_, curX * mScaleX - w, (float) getMainY(value) - t, paint);
            } else {
                canvas.drawText(value_0, curX * mScaleX, (float) getMainY(value) - t, paint);
            }
            canvas.restore();
        } else if (paint == mLowPointPaint) {
            canvas.save();
            canvas.scale(1 / mScaleX, 1);
            if (isBefore) {
                canvas.drawText(value_, curX * mScaleX - w, (float) getMainY(value) - b, paint);
            } else {
                canvas.drawText(value_0, curX * mScaleX, (float) getMainY(value) - b, paint);
            }
            canvas.restore();
        }
    }

    private void drawLastPriceLine(Canvas canvas) {
        if (mBetData == null) {
            return;
        }
        double newPrice = mBetData.getLastPrice();
        Paint newPaint = new Paint(mGridPaint);
        // An orange dashed line marks the last price when it is inside the visible price range and
        // the user preference allows it.
        if (newPrice >= mMainMinValue && newPrice <= mMainMaxValue && EsSPHelper.getIsShowLastPrice(getContext())) {
            double topY = getMainY(newPrice);
            newPaint.setColor(getColor(R.color.es_orange));
            drawDashLine(canvas, newPaint, mTextLeftPadding, (float) topY,
                    mWidth - mTextLeftPadding, (float) topY);
        }

    }

    private void drawDrawPriceLine(Canvas canvas) {
        // Order-line overlays are drawn only when the trade module is present.
        if (!EsDataApi.isContainTrade()) {
            return;
        }
        Paint newPaint = new Paint(mGridPaint);

        ArrayList<DrawLine> drawLines = EsKLineData.getInstance().getDrawLines();

        boolean showLine = EsSPHelper.getIsShowDrawLine(getContext());
        for (DrawLine drawLine : drawLines) {
            if (drawLine == null) {
                continue;
            }
            double price = drawLine.getPrice();
            newPaint.setColor(getColor(drawLine.getColor()));

            // In draw-line mode, the selected line follows the dragged y from getSelectedLineY,
            // and the other lines are drawn solid.
            if (EsKLineData.getInstance().isDrawLineModel()) {
                boolean isSelectedTab = EsKLineData.getInstance().getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION;
                if (drawLine.isSelected() && isSelectedTab) {
                    drawSelectedLine(canvas, newPaint, mTextLeftPadding, mWidth - mTextLeftPadding, getSelectedLineY());
                    continue;
                }

                if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue && showLine) {
                    double y = getMainY(drawLine.getPrice());
                    canvas.drawLine(mTextLeftPadding, (float) y, mWidth - mTextLeftPadding, (float) y, newPaint);
                }
            } else {
                // In normal mode, each visible line in range is dashed. It is labelled with its
                // order's quantity, or with the saved default quantity for the commodity when it
                // has no order.
                if (drawLine.isShow() && price >= mMainMinValue && price <= mMainMaxValue && showLine) {
                    double y = getMainY(drawLine.getPrice());
                    drawDashLine(canvas, newPaint, mTextLeftPadding, (float) y,
                            mWidth - mTextLeftPadding, (float) y);
                    long qty;
                    OrderData orderData = drawLine.getOrderData();
                    String text;
                    if (orderData != null) {
                        qty = orderData.getOrderQty().longValue();
                    } else {
                        qty = EsSPHelper.getCommodityNumByNo(getContext(), EsKLineData.getInstance().getContract().getCommodity().getCommodityNo());
                    }

                    if (shouldDrawCostPrice(price, qty)) {
                        orderData = drawLine.getOrderData();
                        // The label reads direction and offset followed by the quantity when an
                        // order is linked; otherwise it shows the quantity alone.
                        text = String.format("%s%s",
                                orderData != null ? EstarFieldTransformation.Direct2BuySellString(getContext(), orderData.getDirect()) +
                                        EstarFieldTransformation.Offset2String(getContext(), orderData.getOffset()) : "",
                                qty + getString(R.string.es_tradeNotify_qty));

                        float textLen = getTextWidth(mCostPriceTextPaint, text);

                        Paint.FontMetrics fontMetrics = mCostPriceTextPaint.getFontMetrics();
                        float textHeight = fontMetrics.bottom - fontMetrics.top;

                        canvas.drawRect(mTextLeftPadding * 2,
                                (float) getMainY(price),
                                mTextLeftPadding * 10 + textLen,
                                (float) (getMainY(price) + 1.2 * textHeight), mCostPriceRectPaint);

                        canvas.drawText(text, mTextLeftPadding * 5,
                                (float) (getMainY(price) + textHeight),
                                mCostPriceTextPaint);
                    }
                }
            }
        }
    }

    private void drawTopValue(Canvas canvas, boolean isMain, boolean isTimeBetween) {
        // Top values describe the last visible bar, or the selected bar while the crosshair is
        // shown; -1 means nothing selected, so nothing is drawn.
        int index = mStopIndex;
        if (mDrawCross) {
            index = mSelectedIndex;
        }

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float baseLineY = getTextBaseLine(0, mTopPadding, fontMetrics);
        if (index < 0) {
            return;
        }

        // A main top of 0 means no top padding was reserved, so there is no room for main-pane
        // text.
        if (mMainDraw != null && mMainRect.top != 0 && mIsShowMain && !mIsShowEmpty) {
            mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + baseLineY - mMainTopPadding);
            // With two lines, the first is drawn two paddings above the pane and the second, with
            // the second-line flag set, one padding above it. The flag is reset afterwards so
            // later calls draw the first line.
            if (EsKLineData.getInstance().getDoubleLineMain()) {
                EsKLineData.getInstance().setSecondLineTopValue(true);
                mMainDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mMainRect.top + baseLineY - mTopPadding);
            }
            EsKLineData.getInstance().setSecondLineTopValue(false);
        }
        if (mVolumeDraw != null && mVolumeHeightRadio != 0 && isMain && isTimeBetween && mIsShowVolumn) {
            mVolumeDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mVolumeRect.top + baseLineY - mTopPadding);
        }
        if (mChildDraw != null && isMain && isTimeBetween && mIsShowSub) {
            mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + baseLineY - mChildTopPadding);
            if (EsKLineData.getInstance().getDoubleLineChild()) {
                EsKLineData.getInstance().setSecondLineTopValue(true);
                mChildDraw.drawTopValue(canvas, this, index, mTextLeftPadding, mChildRect.top + baseLineY - mTopPadding);
            }
            EsKLineData.getInstance().setSecondLineTopValue(false);
        }
    }

    /**
     * Converts screen x to unscaled chart x. With translate 20 and zoom 2, screen x 100 gives -20
     * + 50 = 30, and translateXToX(30) returns (30+20)*2 = 100.
     */
    public float xToTranslateX(float x) {
        return -mTranslateX + x / mScaleX;
    }

    public float translateXToX(float translateX) {
        return (translateX + mTranslateX) * mScaleX;
    }

    /**
     * Returns the bar nearest to an unscaled x over all loaded bars; with no bars it returns 0.
     */
    public int indexOfTranslateX(float translateX) {
        return indexOfTranslateX(translateX, 0, mItemCount - 1);
    }

    /**
     * 二分查找当前值的index
     */
    private int indexOfTranslateX(float translateX, int start, int end) {
        // The binary search depends on getX increasing with the index. Example with spacing 13 and
        // x=30: it narrows to bars 2 (26) and 3 (39) and picks 2, since 4 < 9. Ties go to the
        // later index.
        if (end <= start) {
            return start;
        }
        if (end - start == 1) {
            float startValue = getX(start);
            float endValue = getX(end);
            return Math.abs(translateX - startValue) < Math.abs(translateX - endValue) ? start :
                    end;
        }
        int mid = start + (end - start) / 2;
        float midValue = getX(mid);
        if (translateX < midValue) {
            return indexOfTranslateX(translateX, start, mid);
        } else if (translateX > midValue) {
            return indexOfTranslateX(translateX, mid, end);
        } else {
            return mid;
        }
    }

    /**
     * 根据索引索取x坐标
     *
     * @param position 索引值
     * @return x坐标
     */
    public float getX(int position) {
        // Does not include scroll or zoom, which the canvas transform in drawKLine applies.
        return position * mPointWidth;
    }

    /**
     * 价格值转换为y坐标
     */
    public double getMainY(double value) {
        // Example: max 3500, 4 px per unit, top 58. Price 3450 maps to 50*4 + 58 = 258.
        return (float) (mMainMaxValue - value) * mMainUnitY + mMainRect.top;
    }

    /**
     * y值转换为价格值
     *
     * @param y y坐标
     * @return 价格
     */
    protected double getMainValue(float y) {
        // Inverse of getMainY. With no price scale it returns the maximum, so every y reads as the
        // top price.
        if (mMainUnitY == 0) {
            return mMainMaxValue;
        } else {
            return mMainMaxValue - (y - mMainRect.top) / mMainUnitY;
        }
    }

    /**
     * 画K线（价格走势）
     */
    public void drawMainLine(Canvas canvas, Paint linePaint, float startPointX,
                             double startPointValue, float stopPointX,
                             double stopPointValue) {
        // Draws a segment on the x-scaled canvas. The extra vertical scale by mScaleX makes the
        // transform uniform so the stroke is not distorted, and dividing y by mScaleX keeps the
        // pixel positions unchanged.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startPointX, (float) getMainY(startPointValue) / mScaleX, stopPointX,
                (float) getMainY(stopPointValue) / mScaleX, linePaint);
        canvas.restore();
    }

    /**
     * 画K线（成交量）
     */
    public void drawVolumeLine(Canvas canvas, Paint linePaint, float startPointX,
                             double startPointValue, float stopPointX,
                             double stopPointValue) {
        // Same technique as drawMainLine, with y taken from the position scale.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startPointX, (float) getPositionY(startPointValue) / mScaleX, stopPointX,
                (float) getPositionY(stopPointValue) / mScaleX, linePaint);
        canvas.restore();
    }

    /**
     * 画K线（指标走势）
     */
    public void drawChildLine(Canvas canvas, Paint linePaint, float startPointX,
                             double startPointValue, float stopPointX,
                             double stopPointValue) {
        // Same technique as drawMainLine, with y taken from the indicator pane's scale.
        canvas.save();
        canvas.scale(1, mScaleX);
        canvas.drawLine(startPointX, (float) getChildY(startPointValue) / mScaleX, stopPointX,
                (float) getChildY(stopPointValue) / mScaleX, linePaint);
        canvas.restore();
    }

    public double getVolumeY(double value) {
        // In landscape, with a volume ratio of 0, volume values are mapped into the indicator
        // pane.
        if (mVolumeHeightRadio == 0) {
            return getChildY(value);
        }
        return (float) (mVolumeMaxValue - value) * mVolumeUnitY + mVolumeRect.top;
    }

    /**
     * y值转换为成交量
     *
     * @param y y坐标
     * @return 成交量
     */
    public double getVolumeValue(float y) {
        // Inverse of getVolumeY, again routed to the indicator pane in landscape.
        if (mVolumeHeightRadio == 0) {
            return getChildValue(y);
        }
        return mVolumeMaxValue - (y - mVolumeRect.top) / mVolumeUnitY;
    }

    public double getPositionY(double value) {
        // Position values use whichever pane holds them: the indicator pane in landscape, the
        // volume pane otherwise.
        if (mVolumeHeightRadio == 0) {
            return (mPositionMaxValue - value) * mPositionUnitY + mChildRect.top;
        }
        return (mPositionMaxValue - value) * mPositionUnitY + mVolumeRect.top;
    }

    public double getChildY(double value) {
        // Example: max 100, 2 px per unit, top 600. Value 80 maps to 20*2 + 600 = 640.
        return (float) (mChildMaxValue - value) * mChildUnitY + mChildRect.top;
    }

    public double getChildValue(float y) {
        return mChildMaxValue - (y - mChildRect.top) / mChildUnitY;
    }

    public double getVolumeBaseY() {
        // The baseline for bars is the bottom of the range in the pane that holds volume.
        if (mVolumeHeightRadio == 0) {
            return getChildY(mChildMinValue);
        }
        return getVolumeY(mVolumeMinValue);
    }

    public double getChildBaseY() {
        // Bars for indicators that cross zero start at the zero line. A range of -5 to 10 gives
        // the base at 0; a range of 2 to 10 gives it at 2.
        return getChildY(Math.max(mChildMinValue, 0));
    }

    public double getChildTopY() {
        // The top end for negative bars. A range of -5 to 10 gives 0; an all-negative range of -10
        // to -2 gives -2.
        return getChildY(Math.min(mChildMaxValue, 0));
    }

    /**
     * 画网格虚线
     */
    public void drawGirdDashLine(Canvas canvas, float startX, float startY, float stopX,
                                 float stopY) {
        drawDashLine(canvas, mGridPaint, startX, startY, stopX, stopY);
    }

    public void setMainDraw(String mSctMainKey) {

        // An unknown key, for which the factory returns null, keeps the previous draw, so the pane
        // never loses its draw object.
        IKLineDraw iMain = DrawFactory.createDraw(getContext(), mSctMainKey);
        if (iMain != null) {
            mMainDraw = iMain;
        }

    }

    public void setVolDraw(String mSctVolumeKey) {
        IKLineDraw iVol = DrawFactory.createDraw(getContext(), mSctVolumeKey);
        if (iVol != null) {
            mVolumeDraw = iVol;
        }
    }

    public void setChildDraw(String mSctChildKey) {

        IKLineDraw iChild = DrawFactory.createDraw(getContext(), mSctChildKey);
        if (iChild != null) {
            mChildDraw = iChild;
        }
    }

    public void setTextSize(float textSize) {
        mTextPaint.setTextSize(textSize);
    }

    // 设置线宽
    public void setLineWidth(float lineWidth) {
        // Applies to the three indicator draws only; the base candle draw keeps the sizes set in
        // setBaseDrawStyle.
        if (mMainDraw != null) {
            mMainDraw.setLineWidth(lineWidth);
        }
        if (mVolumeDraw != null) {
            mVolumeDraw.setLineWidth(lineWidth);
        }
        if (mChildDraw != null) {
            mChildDraw.setLineWidth(lineWidth);
        }
    }

    public void setBaseDrawStyle() {
        mBaseMainDraw.setCandleWidth(getDimension(R.dimen.x10));
        mBaseMainDraw.setCandleLineWidth(getDimension(R.dimen.x4));
        mBaseMainDraw.setSelectorTextSize(getDimension(R.dimen.x34));
        mBaseMainDraw.setSelectorPriceSize(getDimension(R.dimen.x36));
    }

    private void setThemeColor() {
        // Colors come from the active skin resources, so they follow theme changes.
        mTextPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_text_paint));
        mBottomBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_bottom_background_paint));
        mHighPointPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green));
        mLowPointPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_down_green));
        mGridPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_grid_paint));
        mSupportLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_klineMaMid));
        mResistanceLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_activity_tatic_order_strategy_profit_way_value_green));
        mPivotLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_tc_pivot_line));
        mTCValuePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_tc_value_paint));
        mSelectedLinePaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_selector_line_frame));
        mBackgroundPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_kline_view_background_color));
        mTrianglePaint.setColor(getColor(R.color.es_viewBkColor));
        mExpendBgPaint.setColor(getColor(R.color.es_kline_quotes_expend_bg));
        mTimeCountPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.es_text_paint));

        mBaseMainDraw.setSelectorTextColor(SkinCompatResources.getColor(getContext(), R.color.es_text_paint));
        mBaseMainDraw.setSelectorBackgroundColor(SkinCompatResources.getColor(getContext(), R.color.es_selector_background_color));
        mBaseMainDraw.setSelectFramePaintColor(SkinCompatResources.getColor(getContext(), R.color.es_selector_line_frame));
        mBaseMainDraw.setSelectorPriceColor(SkinCompatResources.getColor(getContext(), R.color.es_selector_price_text_color));
    }


    // 设置点击线宽
    public void setSelectedLineWidth(float lineWidth) {
        // Width of the crosshair lines; drawKLine changes it between the vertical and horizontal
        // strokes to make up for the zoom.
        mSelectedLinePaint.setStrokeWidth(lineWidth);
    }

    /**
     * 设置为横屏模式
     **/
    public void setKLineViewConfiguration(boolean isLandscape) {
        // Landscape uses 3 rows and 8 columns and removes the volume pane, so volume and position
        // values move into the indicator pane. Portrait restores the default ratios. The indicator
        // data, its draw and the layout are then rebuilt.
        mIsLand = isLandscape;
        if (isLandscape) {
            //横屏方格数
            setGridRows(3);
            setGridColumns(8);
            // 横版主图占比
            mMainHeightRadio = 0.6f;
            mVolumeHeightRadio = 0f;
            // 横版指标占比
            mChildHeightRadio = 0.3f;
        } else {
            setGridColumns(4);
            setGridRows(4);

            mMainHeightRadio = 0.299f;
            mVolumeHeightRadio = 0.107f;
            mChildHeightRadio = 0.172f;
        }
        mDayAdapter.calculateData(EsKLineData.getInstance().getChildParamsKey());
        setChildDraw(EsKLineData.getInstance().getChildParamsKey());
        setParamsDoubleLine();
        initRect();
    }

    private void calculateTopValue() {
        // With the TC switch on for a main contract, no text padding is reserved. Otherwise each
        // pane reserves one padding, or two when its text wraps onto a second line.
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract != null
                && contract.isMain()
                && EsKLineData.getInstance().getTCSwitch()) {
            mMainTopPadding = 0.0f;
            mChildTopPadding = 0.0f;
        } else {
            mMainTopPadding = EsKLineData.getInstance().getDoubleLineMain() ? mTopPadding * 2 : mTopPadding;
            mChildTopPadding = EsKLineData.getInstance().getDoubleLineChild() ? mTopPadding * 2 : mTopPadding;
        }
    }

    public void setGridRows(int gridRows) {
        // Clamped to at least 1, because drawGird divides the main height by the row count.
        if (gridRows < 1) {
            gridRows = 1;
        }
        mGridRows = gridRows;
    }

    public void setGridColumns(int gridColumns) {
        if (gridColumns < 1) {
            gridColumns = 1;
        }
        mGridColumns = gridColumns;
    }

    public boolean isDayLine() {
        return EsKLineData.getInstance().isDayLinePage();
    }

    private boolean isClickButton(float x, float y) {
        // A hit only counts while the crosshair is shown on the day-line page, using the bounds
        // stored during the last draw.
        return mDrawCross && isDayLine()
                && (x >= mButtonLeft && x <= mButtonRight)
                && (y >= mButtonTop && y <= mButtonBottom);
    }

    @Override
    public void drawCross(boolean drawCross, float cx, float cy) {
        // Ignored with no data or in draw-line mode.
        if (mItemCount == 0 ||
                EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }

        if (mIsShowHis) {
            mIsLongPress = true;
        } else {
            // On release (drawCross false) inside the tick button, the popup opens and the
            // crosshair stays where it is.
            if (isClickButton(cx, cy) && !mIsLand) {
                if (!drawCross) {   // 抬起时不重置十字线
                    openHisTickWindow();
                    return;
                }
            }
            mDrawCross = drawCross;
            // 设置隐藏/显示上方区域控件
            EsKLineData.getInstance().setDrawCross(mDrawCross);
        }

        calculateSelectedX(cx);
        float y = this.mLongPressY;
        float top = mMainRect.top;
        float bottom = mMainRect.bottom;
        float top0 = mVolumeRect.top;
        float bottom1 = mVolumeRect.bottom;
        float top1 = mChildRect.top;
        float childBottom = mChildRect.bottom;
        // Snaps the horizontal line into a pane. Touches above the main pane go to its top,
        // touches below the indicator pane go to its bottom, and touches in a gap go to the gap
        // edge on the side where the line already was.
        if (cy < top) {
            y = top;
        } else if (cy > bottom && cy < top0) {
            if (y <= bottom) {
                y = bottom;
            } else {
                y = top0;
            }
        } else if (cy > bottom1 && cy < top1) {
            if (y >= top1) {
                y = top1;
            } else {
                y = bottom1;
            }
        } else if (cy > childBottom) {
            y = childBottom;
        } else {
            y = cy;
        }
        this.mLongPressY = y;
        invalidate();
    }

    public void updateChartSelectorLine(boolean lastSelector) {
        // Steps the crosshair one bar left (lastSelector true) or right, clamped to the visible
        // range, and refreshes the popup.
        if (lastSelector) {
            mSelectedIndex -= 1;
        } else {
            mSelectedIndex += 1;
        }

        if (mSelectedIndex < mStartIndex) {
            mSelectedIndex = mStartIndex;
        } else if (mSelectedIndex > mStopIndex) {
            mSelectedIndex = mStopIndex;
        }
        // 设置隐藏/显示上方区域控件
        EsKLineData.getInstance().setDrawCross(true);
        invalidate();
        updateHisMinView();
    }

    private void calculateSelectedX(float x) {
        int beforeIndex = mSelectedIndex;

        // Maps the touch x to the nearest bar, clamped to the visible range. The popup is
        // refreshed only when the bar actually changes.
        mSelectedIndex = indexOfTranslateX(xToTranslateX(x));
        if (mSelectedIndex < mStartIndex) {
            mSelectedIndex = mStartIndex;
        } else if (mSelectedIndex > mStopIndex) {
            mSelectedIndex = mStopIndex;
        }

        if (mPopupWindow != null && mPopupWindow.isShowing() && beforeIndex != mSelectedIndex) {
            HisQuoteData data = (HisQuoteData) getItem(mSelectedIndex);
            if (data != null) {
                mPopupWindow.updateData(data);
            }
        }
    }

    public boolean canDrawCross() {
        return mDrawCross;
    }

    public float getTopPadding() {
        float topPadding = 0;
        // Returns the main pane's text padding: none in TC mode, doubled when the main text uses
        // two lines.
        if (EsKLineData.getInstance().isInTcMode()) {
            return topPadding;
        } else {
            topPadding = EsKLineData.getInstance().getDoubleLineMain() ? mTopPadding * 2 : mTopPadding;
        }

        return topPadding;
    }

    public int getSelectIndex() {
        return mSelectedIndex;
    }

    public String getLongPressStringValue() {
        return getLongPressStringValue(mLongPressY);
    }

    /**
     * Converts a y to text for the pane it falls in: a price in the main pane, an integer in the
     * volume pane, a decimal in the indicator pane, and formatted 0 elsewhere.
     */
    public String getLongPressStringValue(float longPressY) {
        String result;
        if (mMainRect != null && longPressY >= mMainRect.top && longPressY <= mMainRect.bottom) {
            double mainValue = getMainValue(longPressY);
            result = mBetData.price2String(mainValue);
        } else if (mVolumeRect != null && longPressY >= mVolumeRect.top && longPressY <= mVolumeRect.bottom) {
            result = formatInt((long) getVolumeValue(longPressY));
        } else if (mChildRect != null && longPressY >= mChildRect.top && longPressY <= mChildRect.bottom) {
            result = formatDouble(getChildValue(longPressY));
        } else {
            result = formatDouble(0);
        }
        return result;
    }

    /**
     * 获取 X 轴缩放比例
     */
    @Override
    public float getScaleX() {
        // Overrides View.getScaleX to return the chart zoom, so callers of getScaleX get mScaleX
        // rather than the view's transform scale.
        return mScaleX;
    }

    public int getMaxScrollX() {
        // When the data does not fill the view, both translate limits are equal and this is 0.
        // Example at zoom 1 with padding 20, spacing 13, data length 1300 and width 1000: min
        // -326.5, max 26.5, so the maximum scroll is 353.
        return Math.round(getMaxTranslateX() - getMinTranslateX());
    }

    public int getMinScrollX() {
        // Always evaluates to 0.
        return -(int) (0 / mScaleX);
    }

    private float getMinTranslateX() {
        // Without enough data the chart is pinned so the first bar sits half a bar inside the left
        // padding. With enough data, the last bar can reach the right padding.
        if (!isFullScreen()) {
            return mStartPadding + mPointWidth / 2;
        } else {
            return -mDataLen + (mWidth - mStartPadding) / mScaleX - mPointWidth / 2;
        }
    }

    private float getMaxTranslateX() {
        return mStartPadding + mPointWidth / 2;
    }

    @Override
    public void notifyChanged() {
        // The data length uses one spacing fewer than the bar count, because it is measured
        // between the first and last bar positions.
        if (mItemCount != 0) {
            // 需要根据数据个数计算数据长度
            mDataLen = (mItemCount - 1) * mPointWidth;

            checkAndFixScrollX();
            setTranslateXFromScrollX(mScrollX);
        } else {
            // Resets scrolling when there is no data; this goes through the overridden scrollTo.
            setScrollX(0);
        }
        invalidate();
    }

    /**
     * scrollX 改变时需要手动同步location
     */
    protected void checkAndFixScrollX() {
        // Clamps mScrollX after the data or zoom changed, and stops any fling so it cannot push
        // the value back out of range.
        if (mScrollX < getMinScrollX()) {
            mScrollX = getMinScrollX();
            mScroller.forceFinished(true);
        } else if (mScrollX > getMaxScrollX()) {
            mScrollX = getMaxScrollX();
            mScroller.forceFinished(true);
        }
    }

    private void setTranslateXFromScrollX(float scrollX) {
        mTranslateX = scrollX + getMinTranslateX();
    }

    /**
     * 判断当前加载的数据长度是否已足够充满整个 View
     */
    protected boolean isFullScreen() {
        // Example: width 1000, padding 20 and zoom 1 need a data length of 960. With spacing 13
        // that takes 75 bars (74*13 = 962); zoom 2 halves the requirement.
        return mDataLen >= (mWidth - 2 * mStartPadding) / mScaleX;
    }

    private void changeMainParam() throws JSONException {
        // Asks for the next key while the returned one is explicitly false in the config. Choosing
        // "EMPTY" hides the overlay; the adapter recomputes data for the new key before the draw
        // is swapped, and only the main pane is invalidated.
        String rtkValue = "";
        do {
            rtkValue = EsKLineData.getInstance().getNextMainParamsKey();
        } while (mJson.has(rtkValue) && !mJson.getBoolean(rtkValue));

        if (rtkValue != null && !rtkValue.isEmpty() && mDayAdapter != null) {
            mIsShowEmpty = rtkValue.equals("EMPTY");
            mDayAdapter.calculateData(rtkValue);
            setMainDraw(rtkValue);
            setParamsDoubleLine();

            if (mMainRect != null) {
                this.invalidate(mMainRect);
            } else {
                this.invalidate();
            }
        }
    }

    private void changeVolumeParam() throws JSONException {
        // Same cycle as changeMainParam for the volume pane: skip disabled keys, recompute, swap
        // the draw and invalidate that pane.
        String rtkValue = "";
        do {
            rtkValue = EsKLineData.getInstance().getNextVolumeParamsKey();
        } while (mJson.has(rtkValue) && !mJson.getBoolean(rtkValue));

        if (rtkValue != null && !rtkValue.isEmpty()) {
            if (mDayAdapter != null) {
                mDayAdapter.calculateData(rtkValue);
                setVolDraw(rtkValue);

                if (mVolumeRect != null) {
                    this.invalidate(mVolumeRect);
                } else {
                    this.invalidate();
                }
            }
        }
    }

    private void changeChildParam() throws JSONException {
        // Same cycle for the indicator pane.
        String rtkValue = "";
        do {
            rtkValue = EsKLineData.getInstance().getNextChildParamsKey();
        } while (mJson.has(rtkValue) && !mJson.getBoolean(rtkValue));

        if (rtkValue != null && !rtkValue.isEmpty()) {
            if (mDayAdapter != null) {
                mDayAdapter.calculateData(rtkValue);
                setChildDraw(rtkValue);

                if (mChildRect != null) {
                    this.invalidate(mChildRect);
                } else {
                    this.invalidate();
                }
            }
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Zooming is refused while zoom is disabled or during a long press.
        if (!isScaleEnable() || mIsLongPress) {
            return false;
        }

        // The gesture factor multiplies the zoom, which is then clamped: 7.5 * 1.2 = 9 becomes 8.
        // Every result is stored. Only an in-range value re-clamps the scroll and redraws here.
        mScaleX *= detector.getScaleFactor();
        if (mScaleX < mScaleXMin) {
            mScaleX = mScaleXMin;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else if (mScaleX > mScaleXMax) {
            mScaleX = mScaleXMax;
            EsKLineData.getInstance().setScale(mContext, mScaleX);
        } else {
            EsKLineData.getInstance().setScale(mContext, mScaleX);
            checkAndFixScrollX();
            setTranslateXFromScrollX(mScrollX);
            invalidate();
        }
        if (mDayAdapter != null) {
            mDayAdapter.setSize(mScaleX);
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }


    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // In draw-line mode taps go to the base class; taps are also ignored in TC mode.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return super.onSingleTapUp(e);
        }
        if (!mNotChangeActionDown && !mIsPresent && !EsKLineData.getInstance().isInTcMode()) {
            float cy = e.getY();
            // 指标参数点击切换
            if (isTouchPointInIcon(e.getX(), e.getY())) {
                EsKLineData.getInstance().setShowDaySub(!EsKLineData.getInstance().isShowDaySub());
                initRect();
                notifyChanged();
                // 都未配置情况下，添加toast给用户提示
                if (!mIsShowVolumn && !mIsShowSub) {
                    ToastHelper.show(mContext, R.string.es_kline_day_view_config_index);
                }
                return true;
            } else if (cy >= mMainRect.top && cy <= mMainRect.bottom) {
                if (mIsShowMain) {
                    try {
                        changeMainParam();
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    calculateTopValue();
                    initRect();
                    EsKLineData.getInstance().saveCurrentParamsKey(mContext);
                }
            } else if (cy >= mVolumeRect.top && cy <= mVolumeRect.bottom) {
                try {
                    changeVolumeParam();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                EsKLineData.getInstance().saveCurrentParamsKey(mContext);
            } else if (cy >= mChildRect.top && cy <= mChildRect.bottom) {
                try {
                    changeChildParam();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                EsKLineData.getInstance().saveCurrentParamsKey(mContext);
            }
        } else if (mNotChangeActionDown) {
            // The flag blocks exactly one tap; it is cleared here.
            mNotChangeActionDown = false;
        }
        return false;
    }

    public boolean isTouchPointInIcon(float x, float y) {
        if (EsKLineData.getInstance().isInTcMode()) {
            return false;
        }

        if (mMainRect == null) {
            return false;
        }

        // When expanded, the hit area surrounds the handle below the main pane, widened by x10 and
        // x20 margins. Collapsed, the main bottom equals mHeight - mBottomPadding, so the same
        // handle is tested at that edge.
        if (mIsShowVolumn || mIsShowSub) {
            if (EsKLineData.getInstance().isShowDaySub()) { // 展开状态的指标
                return y > mMainRect.bottom - getDimension(R.dimen.x20)
                        && y <= mMainRect.bottom + getDimension(R.dimen.x20) + IconHeight
                        && x >= mMainRect.width() / 2 - getDimension(R.dimen.x10) - IconWidth / 2
                        && x <= mMainRect.width() / 2 + getDimension(R.dimen.x10) + IconWidth / 2;
            }
        }

        return y > mHeight - mBottomPadding - getDimension(R.dimen.x20) - IconHeight
                && y <= mHeight - mBottomPadding + getDimension(R.dimen.x20)
                && x >= mMainRect.width() / 2 - getDimension(R.dimen.x10) - triangleWidth / 2
                && x <= mMainRect.width() / 2 + getDimension(R.dimen.x10) + triangleWidth / 2;
    }

    @Override
    public void computeScroll() {
        // A fling keeps scrolling while no finger is down; a new touch stops it.
        if (mScroller.computeScrollOffset()) {
            if (!mIsTouch) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            } else {
                mScroller.forceFinished(true);
            }
        }
    }

    @Override
    public void scrollBy(@Px int x, @Px int y) {
        // Screen pixels are converted to unscaled units: a 26 px drag at zoom 2 changes mScrollX
        // by 13.
        scrollTo(mScrollX - Math.round(x / mScaleX), 0);
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        // Scrolling is refused while disabled, for example while the history popup is showing.
        if (!isScrollEnable()) {
            mScroller.forceFinished(true);
            return;
        }
        int oldScrollX = mScrollX;
        mScrollX = x;

        int maxScrollX = getMaxScrollX();

        // Reaching the minimum calls onRightSlide. Going past two thirds of the maximum (235 of
        // 353) calls onLeftSlide each time to ask for more data, and values above the maximum are
        // clamped.
        if (mScrollX < getMinScrollX()) {
            mScrollX = getMinScrollX();
            onRightSlide();
            mScroller.forceFinished(true);
        } else if (mScrollX > maxScrollX * 2 / 3) {
            if (mScrollX > maxScrollX) {
                mScrollX = maxScrollX;
                mScroller.forceFinished(true);
            }
            onLeftSlide();
        }
        onScrollChanged(mScrollX, 0, oldScrollX, 0);
        invalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps mTranslateX in step with every scroll change.
        setTranslateXFromScrollX(mScrollX);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (mIsLongPress || mIsMultiTouch) {
            return false;
        }

        scrollBy(Math.round(distanceX), 0);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (mIsTouch || !isScrollEnable()) {
            return false;
        }

        // The fling velocity is divided by the zoom and left unbounded; scrollTo clamps each step.
        mScroller.fling(mScrollX, 0, Math.round(velocityX / mScaleX), 0,
                Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        return false;
    }

    @Override
    public boolean isTouchPointInChartView(float x, float y) {
        // In TC mode only the main pane plus the bottom strip counts as the chart; otherwise the
        // whole view does.
        float paramsHeight = getResources().getDimension(R.dimen.x45);
        if (EsKLineData.getInstance().isInTcMode()) {
            paramsHeight = mBottomPadding;
            if (y < 0 || y > mMainRect.bottom + paramsHeight ||
                    x < 0 || x > mWidth) {
                return false;
            }
            return true;
        }
        if (y < 0 || y > mHeight ||
                x < 0 || x > mWidth) {
            return false;
        }
        return true;
    }

    /**
     * 往左滑时调用该方法
     */
    public void onLeftSlide() {
        // Loads older data through the adapter unless a refresh is marked as running, in which
        // case scroll and scale are turned back on.
        if (!isRefreshing && mDayAdapter != null) {
            mDayAdapter.addHeaderData();
        } else {
            mScrollEnable = true;
            mScaleEnable = true;
        }
    }

    /**
     * 往右滑时调用该方法
     */
    public void onRightSlide() {
        isRefreshing = false;
    }

    @Override
    public void resetView() {
        super.resetView();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void initPopupWindow() {
        // When the popup is dismissed, the singleton is told that historical ticks are no longer
        // shown.
        mPopupWindow = new EsKLineHisTickPopUpWindow(this);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                EsKLineData.getInstance().showHisMinTick(false);
            }
        });
    }

    private void openHisTickWindow() {
        // Opens only if not already showing and the selected bar has data, filling the popup
        // before showing it at the bottom.
        if (!mPopupWindow.isShowing()) {
            HisQuoteData data = (HisQuoteData) getItem(mSelectedIndex);
            if (data == null) {
                return;
            }
            mPopupWindow.updateData(data);
            mPopupWindow.showAtLocation(this, Gravity.BOTTOM, 0, 0);
        }
    }

    public float getHisTicKViewHigh() {
        // The popup height is the space below the main pane plus the x296 dimension.
        float returnHigh = mHeight - mMainRect.bottom;
        return (returnHigh + getDimension(R.dimen.x296));
    }

    public void setShowHisFlag(boolean isShow) {
        // Scrolling is disabled while the history popup is shown.
        mIsShowHis = isShow;
        mScrollEnable = !isShow;
    }

    /**
     * 获取显示的数据的开始的Index
     */
    public int getStartIndex() {
        return mStartIndex;
    }

    public void changeIndex(int rightFlag) {
        // Moves the selection by rightFlag bars, clamped to the visible range, and refreshes the
        // popup.
        mSelectedIndex += rightFlag;
        if (mSelectedIndex >= mStopIndex) {
            mSelectedIndex = mStopIndex;
        } else if (mSelectedIndex <= mStartIndex) {
            mSelectedIndex = mStartIndex;
        }
        this.invalidate(0, 0, mMainRect.bottom, (int) mWidth);
        updateHisMinView();
    }

    public void updateHisMinView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            HisQuoteData data = (HisQuoteData) getItem(mSelectedIndex);
            if (data != null) {
                mPopupWindow.updateData(data);
            }
        }
    }

    public int selectedIndexFlag() {
        // Tells the popup whether the selection sits on the first visible bar, the last visible
        // bar, or neither.
        if (mSelectedIndex == mStartIndex) {
            return EsKLineHisTickPopUpWindow.SELECTED_INDEX_FLAG_START;
        } else if (mSelectedIndex == mStopIndex) {
            return EsKLineHisTickPopUpWindow.SELECTED_INDEX_FLAG_STOP;
        } else {
            return EsKLineHisTickPopUpWindow.SELECTED_INDEX_FLAG_NORMAL;
        }
    }

    public void updateHisView() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.setAdapterData(false);
        }
    }

    private int getSelectedLineY() {
        // The first time, the y is seeded from the line's price or the main pane's centre. It is
        // then clamped to the main pane, and the price is written back from that y so dragging
        // moves the line's price.
        DrawLine selectedLine = EsKLineData.getInstance().getSelectedLine();
        if (mSelectedLineY < 0) {
            if (selectedLine.getPrice() > 0) {
                mSelectedLineY = (float) getMainY(selectedLine.getPrice());
            } else {
                mSelectedLineY = mMainRect.centerY();
            }
        }

        if (mSelectedLineY < mMainRect.top) {
            mSelectedLineY = mMainRect.top;
        } else if (mSelectedLineY > mMainRect.bottom) {
            mSelectedLineY = mMainRect.bottom;
        }

        selectedLine.setPrice(getMainValue(mSelectedLineY));
        return (int) mSelectedLineY;
    }

    /**
     * 更新数据
     */
    public void updateHisData(char tab) {
        // Once the data fills the view, a matching period type prepends older data and
        // Character.MIN_VALUE updates the data in place; any other value, or too little data,
        // rebuilds it.
        if (mDayAdapter != null) {
            if (mDayAdapter.getCount() > 0 && isFullScreen()) {
                if (EsKLineData.getInstance().getCurrentPeriods().getKLineType() == tab) {
                    mDayAdapter.addHeaderData();
                } else if (tab == Character.MIN_VALUE) {
                    mDayAdapter.updateData();
                } else {
                    mDayAdapter.setData();
                }
            } else {
                mDayAdapter.setData();
            }
        }
    }

    /**
     * 重新绑定数据
     */
    public void updateAdapter() {
        if (mDayAdapter != null) {
            mDayAdapter.setData();
        }
    }

    public void invalidateMainRect() {
        if (mMainRect != null) {
            invalidate(mMainRect);
        }
    }

    @Override
    public void setBetData() {
        super.setBetData();
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            // New live data only refreshes the popup when the last visible bar is selected.
            if (mSelectedIndex == mStopIndex) {
                mPopupWindow.updateData();
            }
        }
    }

    public HisQuoteData getAdapterHisQuoteData(int index) {
        // Returns null for indices outside the adapter's data, which drawKLine and calculateValue
        // use near the edges of the range.
        if (mDayAdapter != null && index >= 0 && index < mDayAdapter.getCount()) {
            return mDayAdapter.getItem(index);
        }
        return null;
    }

    public KLineEntity getAdapterKLineEntity(int index) {
        if (mDayAdapter != null && index >= 0 && index < mDayAdapter.getCount()) {
            return mDayAdapter.getEntityItem(index);
        }
        return null;
    }

    public String subString(String mainStr, String start, String end) {
        // Returns the text between the first start marker and the first end marker, for example
        // "x" from "a[x]b" with "[" and "]". It returns an empty string when either marker is
        // missing, and the end marker must come after the start.
        int startIndex = mainStr.indexOf(start);
        int endIndex = mainStr.indexOf(end);
        if (startIndex < 0) {
            return "";
        } else if (endIndex < 0) {
            return "";
        } else {
            String mStr = mainStr.substring(startIndex, endIndex);
            return mStr.substring(start.length());
        }
    }

    public void updateTimeCount(short timeCount) {
        KLinePeriod currentPeriods = EsKLineData.getInstance().getCurrentPeriods();

        // Only stored, and the view only redrawn, on a one-minute chart, the only case drawGird
        // shows the countdown.
        if (currentPeriods != null && (currentPeriods.getKLineShowType() == 'M') && (currentPeriods.getKLineShowSlice() == 1)) {
            mTimeCount = timeCount;

            invalidate();
        }
    }

    public void updateDrawlinePriceByVolume(boolean isUp) {
        Contract contract = EsKLineData.getInstance().getContract();
        if (contract == null) {
            return;
        }

        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return;
        }
        // Moves the selected draw line by one price tick in pixels. At 4 px per unit with a tick
        // of 0.5, that is 2 px. isUp true adds to y, moving the line down the screen;
        // getSelectedLineY clamps the result to the main pane on the next draw.
        double tickPrice = commodity.getTickPrice();

        if (isUp) {
            mSelectedLineY = (float) (mSelectedLineY + mMainUnitY * tickPrice);
            if (mSelectedLineY < mMainRect.top) {
                mSelectedLineY = mMainRect.top;
            } else if (mSelectedLineY > mMainRect.bottom) {
                mSelectedLineY = mMainRect.bottom;

            }
        } else {
            mSelectedLineY = (float) (mSelectedLineY - mMainUnitY * tickPrice);
        }

        invalidate();

    }
}
