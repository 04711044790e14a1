/*
 * Base chart view for the K-line screens. It holds an item count backed by an adapter, the paints
 * and visible price range shared with subclasses, and the touch state behind the crosshair and the
 * draggable draw-line. Touch events enter through onKLineTouchEvent, which updates crosshair or
 * drag state and then always feeds the event to both gesture detectors; most gesture callbacks
 * here just return false, leaving real handling to overrides. Draw-line mode, the draw-line list,
 * the selected line and the crosshair flag live in the EsKLineData singleton, so this view reads
 * and writes them there. mMainMinValue and mMainMaxValue are the range that the cost-price,
 * draw-line repositioning and hidden-line toast checks compare prices against.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.OverScroller;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.kline.adapter.KLineAdapter;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseDrawView;

import java.util.ArrayList;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class EsKLineBaseView extends EsBaseDrawView
        implements GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener{

    private final String TAG = this.getClass().getSimpleName();

    private KLineAdapter mAdapter;
    /**
     * Created once in the constructor and registered on each adapter given to setAdapter;
     * onChanged re-reads the count before redrawing so the next draw sees the new size.
     */
    private DataSetObserver mDataSetObserver;
    protected OverScroller mScroller;
    protected GestureDetectorCompat mDetector;
    protected ScaleGestureDetector  mScaleDetector;

    protected boolean mIsTouch;
    /**
     * Recomputed from the pointer count on every event, so it is true only while two or more
     * fingers are down.
     */
    protected boolean mIsMultiTouch;
    protected  boolean mFingerMoved;
    protected boolean mDrawCross;//显示十字线
    /**
     * Crosshair position, written only by drawCross and zeroed by resetView.
     */
    protected float mLongPressY;
    protected float mLongPressX;
    protected boolean mIsLongPress;
    protected QuoteBetData mBetData;
    protected boolean mIsLand;
    protected boolean mIsPresent;

    /**
     * Visible price range of the main chart; several helpers below treat a price outside [min,
     * max] as off-screen.
     */
    protected double mMainMinValue;
    protected double mMainMaxValue;
    protected double mMainUnitY = 1;
    /**
     * Cached adapter count, 0 when no adapter is set; drawCross refuses to show the crosshair
     * while it is 0 or less.
     */
    protected int mItemCount;
    protected boolean mScrollEnable = true;//是否可以拖动
    protected boolean mScaleEnable = true;//是否可以缩放
    /**
     * Finger y while dragging the draw-line handle; -1 means no drag position, and resetView
     * restores it.
     */
    protected float mSelectedLineY = -1;
    /**
     * Set when a down event lands while the crosshair is showing (that down hides it); cleared by
     * onSingleTapUp.
     */
    protected boolean mNotChangeActionDown;
    /**
     * Once true, notShowLineToast returns at its first check, so its toast is not repeated.
     */
    protected boolean mHasNotShowLine = false;
    /**
     * Lets isModifyDrawLinePrice run its check only once; resetView clears it so the next call
     * checks again.
     */
    protected boolean mIsReDrawShowLine = false;
    protected int mSelectIndex = -1;

    protected Paint mAvgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mMainPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSettlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextUpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextDownPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorLinePaint  = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mSelectorBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorTitleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectorTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPriceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mPricePointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mBottomBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mTopSeparatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mExpendBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTradeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mQuotePositionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mQtyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mRedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mGreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mMinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mMidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
    protected Paint mCostPriceRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCostPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mHighPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLowPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSupportLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mResistanceLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mPivotLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected TextPaint mTCValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mTimeCountPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected float IconWidth;
    protected float IconHeight;
    /**
     * Resolved from dimension resources when the field is initialised, before the constructor body
     * sets IconWidth and IconHeight.
     */
    protected float triangleWidth = getDimension(R.dimen.x50);
    protected float triangleHeight = getDimension(R.dimen.x20);
    /**
     * Centre of the drag handle, recorded by drawSelectedLine(Canvas, ...); null until that has
     * drawn once, and then isInLineCircle always reports a miss.
     */
    private Point mCircleCenter;
    /**
     * True only when ACTION_DOWN in draw-line mode hit the handle; it gates drag moves and is
     * cleared on up or cancel.
     */
    private boolean mCanDrawLine;
    /**
     * Bounds of the draw-line label, kept so invalidateLineTagRect can redraw just that area.
     */
    private Rect mLineTagRect;

    public void notifyChanged() {
        invalidate();
    }

    public EsKLineBaseView(Context context) {
        this(context, null);
    }

    public EsKLineBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and style 0.
     */
    public EsKLineBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                // mAdapter cannot be null here, because the observer is registered only on a
                // non-null adapter.
                mItemCount = mAdapter.getCount();
                notifyChanged();
            }

            @Override
            public void onInvalidated() {
                // Unlike onChanged, this does not refresh mItemCount before redrawing.
                super.onInvalidated();
                notifyChanged();
            }
        };
        mScroller = new OverScroller(getContext());
        // The view passes itself as the listener to both detectors, so the callbacks below receive
        // their results.
        mDetector = new GestureDetectorCompat(getContext(), this);
        mScaleDetector = new ScaleGestureDetector(getContext(), this);
        IconWidth = getDimension(R.dimen.x100);
        IconHeight = getDimension(R.dimen.x35);
    }

    /**
     * Unregisters the old adapter first so it stops triggering redraws of this view; the count is
     * read immediately, but no redraw is requested here.
     */
    public void setAdapter(KLineAdapter adapter) {
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataSetObserver);
            mItemCount = mAdapter.getCount();
        } else {
            mItemCount = 0;
        }
    }

    public Object getItem(int index) {
        if (mAdapter != null) {
            // Checks the adapter's live count rather than mItemCount; with 5 items, both
            // getItem(5) and getItem(-1) return null.
            return index < 0 || index >= mAdapter.getCount() ? null : mAdapter.getItem(index);
        } else {
            return null;
        }
    }

    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Updates view state for the event first and then passes every event to both detectors, even
     * in draw-line mode; isAttach is stored in mIsPresent.
     */
    public void onKLineTouchEvent(MotionEvent event, boolean isAttach) {

        mIsPresent = isAttach;
        mIsMultiTouch =  event.getPointerCount() > 1;
        // ACTION_MASK strips the pointer index, so secondary-pointer down and up events match no
        // case and only reach the detectors.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mIsTouch = true;
                // In draw-line mode a down only decides whether the drag grabbed the handle;
                // otherwise, if the crosshair is showing, the down hides it.
                if (EsKLineData.getInstance().isDrawLineModel()){
                    mCanDrawLine = isInLineCircle(event.getX(), event.getY());
                } else if (mDrawCross) {
                    drawCross(false, event.getX(), event.getY());
                    mNotChangeActionDown = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends the touch, the long press and any handle drag, but a
                // visible crosshair stays drawn.
                mIsTouch = false;
                mIsLongPress = false;
                mCanDrawLine = false;
                break;
                case MotionEvent.ACTION_MOVE:
                    // Moves drag the handle when it was grabbed; otherwise, with one finger, after
                    // a long press and inside the chart area, the crosshair follows the finger.
                    if (EsKLineData.getInstance().isDrawLineModel() && mCanDrawLine) {
                        drawSelectedLine(event.getY());
                    } else if (!mIsMultiTouch && mIsLongPress && isTouchPointInChartView(event.getX(), event.getY())) {
                        drawCross(true, event.getX(), event.getY());
                    }
                    break;
        }
        mDetector.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
    }

    /**
     * Hit test on a square of half-width x50 around the handle centre, with strict bounds: if that
     * is 50 px and the centre is (300, 200), x must lie in (250, 350) and y in (150, 250).
     */
    private boolean isInLineCircle(float x, float y) {

        if (mCircleCenter != null) {
            float w = getDimension(R.dimen.x50);
            return x > mCircleCenter.x - w && x < mCircleCenter.x + w
                    && y > mCircleCenter.y - w && y < mCircleCenter.y + w;
        }
        return false;
    }

    /**
     * Returns false in this class, so long-press and move crosshairs appear only where a subclass
     * overrides this.
     */
    public boolean isTouchPointInChartView(float x, float y) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mNotChangeActionDown = false;
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Draws the crosshair only if mIsLongPress was already set through setLongPress; the detector
     * callback itself never sets it.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        if (mIsLongPress && isTouchPointInChartView(e.getX(), e.getY())) {
            drawCross(true, e.getX(), e.getY());
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
    /**
     * Only records the finger's y and requests a redraw; the line is painted during the draw pass.
     */
    protected void drawSelectedLine(float y) {
        mSelectedLineY = y;
        invalidate();
    }

    /**
     * Resets each draw-line by clearing its order and setting price -1; null entries are skipped,
     * but the list itself must not be null.
     */
    protected void initDrawLineValue() {
        ArrayList<DrawLine> drawLines = EsKLineData.getInstance().getDrawLines();
        for (DrawLine drawLine : drawLines) {
            if (drawLine != null) {
                drawLine.setOrderData(null);
                drawLine.setPrice(-1);
            }
        }
    }

    /*
    无效可修改预埋拖动线
     */
    protected void drawSelectedLine(Canvas canvas, Paint paint, float startX,
                                    float stopX, float offsetY) {

        // Draws the label, the horizontal line and the ring-shaped handle for the singleton's
        // selected line, and nothing when none is selected.
        DrawLine drawLine = EsKLineData.getInstance().getSelectedLine();
        if (drawLine == null) {
            return;
        }
        float cx = (startX + stopX) / 2;//画圆心坐标(各占一半)
        float px = getDimension(R.dimen.x24);//线离文字距离
        float py = getDimension(R.dimen.x44);//字的高度
        // A fresh text paint is allocated on each call.
        Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//字的画笔
        tPaint.setTextSize(getDimension(R.dimen.x30));
        tPaint.setColor(getColor(R.color.es_view_price_text_color));
        float tY = offsetY + getTextBaseLine(0, py, tPaint.getFontMetrics());
        char state;
        // A shown line must carry order data, since its order state is read; a line that is not
        // shown uses the state character '2'.
        if (drawLine.isShow()) {
            state = drawLine.getOrderData().getOrderState();
        } else {
            state = '2';
        }
        // Needs mBetData set through setBetData, because the line's price is formatted with it.
        String text = getString(R.string.es_kline_draw_line_tips,
                EstarFieldTransformation.OrderState2String(getContext(), state, (char) 0),
                getString(drawLine.getStringId()),
               mBetData.price2String(drawLine.getPrice()),
                EsKLineData.getInstance().getDrawLineLots());//格式化符
        float textWidth, cr, cbr, cmr;
        textWidth = tPaint.measureText(text);
        cr = getDimension(R.dimen.x13);//外圆半径
        cmr = getDimension(R.dimen.x10);//中圆半径
        cbr = getDimension(R.dimen.x8);//实心圆半径
        // The label box spans the text plus px padding on each side and is py tall from offsetY;
        // with startX 0, px 24 and text width 200, its right edge is 248.
        mLineTagRect = new Rect((int) startX, (int) offsetY, (int) (startX + px * 2 + textWidth), (int) (py + offsetY));
        canvas.drawRect(mLineTagRect, paint);
        canvas.drawText(text, startX + px, tY, tPaint);
        canvas.drawLine(startX, offsetY, stopX, offsetY, paint);//选中横线

        // Drawing into an offscreen layer keeps the CLEAR step from punching a hole in the chart
        // below; the result is an outer ring, a transparent gap and a solid dot.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(cx, offsetY, cr, paint);//画外圆

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(cx, offsetY, cmr, paint);// 大圆内圈

        // The caller's paint is reused afterwards, so its transfer mode is reset before the solid
        // dot and for later use.
        paint.setXfermode(null);
        canvas.drawCircle(cx, offsetY, cbr, paint);// 实心圆
        canvas.restoreToCount(count);

        // Stored so the next ACTION_DOWN can be hit-tested against this handle.
        mCircleCenter = new Point((int) cx, (int) offsetY);
    }

    /**
     * True only when both values are present, the price lies within the inclusive visible range
     * and lots are positive; with range 100 to 110, price 110 and 1 lot gives true, and 0 lots
     * gives false.
     */
    protected boolean shouldDrawCostPrice(Double openPrice, Long totalLots) {
        return openPrice != null
                && totalLots != null
                && openPrice >= mMainMinValue
                && openPrice <= mMainMaxValue
                && totalLots > 0;
    }

    public void invalidateLineTagRect() {
        // Redraws only the label area, and only in draw-line mode after a label has been drawn at
        // least once.
        if (mLineTagRect != null && EsKLineData.getInstance().isDrawLineModel()) {
            invalidate(mLineTagRect);
        }
    }

    /**
     * Ignored entirely in draw-line mode; showing is refused when there are no items, but hiding
     * is always allowed; the flag is mirrored into EsKLineData.
     */
    public void drawCross(boolean isDrawCross, float longPressX, float longPressY) {
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return;
        }
        if (isDrawCross && mItemCount <= 0) {
            return;
        }

        mDrawCross = isDrawCross;
        mLongPressX = longPressX;
        mLongPressY = longPressY;
        EsKLineData.getInstance().setDrawCross(mDrawCross);
        invalidate();
    }

    public void setLongPress(boolean isLongPress) {
        mIsLongPress = isLongPress;
    }

    public boolean isScaleEnable() {
        return mScaleEnable;
    }

    public boolean isScrollEnable() {
        // Draw-line mode disables scrolling whatever mScrollEnable says.
        if (EsKLineData.getInstance().isDrawLineModel()) {
            return false;
        }
        return mScrollEnable;
    }

    /**
     * Clears crosshair, long press and drag state and lets isModifyDrawLinePrice run its check
     * again.
     */
    public void resetView() {
        mDrawCross = false;
        mLongPressX = 0;
        mLongPressY = 0;
        mIsLongPress = false;
        mSelectedLineY = -1;
        mIsReDrawShowLine = false;
        EsKLineData.getInstance().setDrawCross(mDrawCross);
        invalidate();
    }

    /**
     * Handles only horizontal or vertical segments, drawing nothing for diagonals; a null paint
     * becomes a default Paint. Dashes are 5 long every 10: from x 0 to 20 it draws 0-5, 10-15 and
     * 20-25, so the last dash can pass the end, and if the stop lies before the start, nothing is
     * drawn.
     */
    protected void drawDashLine(Canvas canvas, Paint paint, float startX, float startY, float stopX, float stopY) {

        if (paint == null) {
            paint = new Paint();
        }
        if (startY == stopY) {
            float length = 0;
            float space = 10;
            float total = stopX - startX;
            while (length <= total) {
                canvas.drawLine(startX + length, startY, startX + length + space / 2, startY, paint);
                length += space;
            }
        } else if (startX == stopX) {
            float length = 0;
            float space = 10;
            float total = stopY - startY;
            while (length <= total) {
                canvas.drawLine(startX, startY + length, stopX, startY + length + space / 2, paint);
                length += space;
            }
        }
    }

    /**
     * Moves each draw-line whose price is outside the visible range to the range midpoint and
     * shows a toast for each one; with range 100 to 120, a line at 130 moves to 110, while lines
     * priced 0 are left alone.
     */
    protected void isModifyDrawLinePrice() {
        //若重绘图动作已完成或者 非画线模型 或者 合约切换，不需要判断
        if (mIsReDrawShowLine ||
                !EsKLineData.getInstance().isDrawLineModel()
                || EsKLineData.getInstance().getIsNewContract()) {
            return;
        }

        ArrayList<DrawLine> dLists = EsKLineData.getInstance().getDrawLines();
        if (dLists != null) {

            for (DrawLine d : dLists) {
                if (d == null) {
                    continue;
                }
                // These two ifs have no braces, so the inner one is the body of the outer; both
                // conditions must hold.
                if (d.getPrice() > mMainMaxValue || d.getPrice() < mMainMinValue)
                    if (d.getPrice() != 0) {//超出显示区间的线移到界面居中
                        d.setPrice((mMainMinValue + mMainMaxValue) / 2);
                        ToastHelper.show(getContext(), getString(R.string.es_kline_draw_line_has_re_show_line));
                    }
            }
        }
        // Set even when the list is null, so the check is skipped until resetView clears it.
        mIsReDrawShowLine = true;
    }

    protected void notShowLineToast() {
        // Skips when already flagged, when the range minimum is not positive or when there are no
        // items.
        if (mHasNotShowLine ||
                mMainMinValue <= 0 ||
                mItemCount <= 0) {
            return;
        }
        ArrayList<DrawLine> dLists = EsKLineData.getInstance().getDrawLines();
        String no = EsKLineData.getInstance().getContract().getContractNo();
        // A contract number containing "MAIN" is resolved to its real contract so it can be
        // compared with the order's contract; it stays unchanged when the lookup returns null.
        if (no.contains("MAIN")) {
            Contract c2 = EsDataApi.getRealContract(no);
            if (c2 != null) {
                no = c2.getContractNo();
            }
        }
        if (dLists != null) {

            EsKLineData.getInstance().getDrawLineOrder();
            for (DrawLine d : dLists) {
                if (d == null || !d.isShow()) {//不显示的线不做判断
                    continue;
                }
                // Shown lines must have order data; a trigger price of 0 or less never sets the
                // flag.
                double price = d.getOrderData().getTriggerPrice();
                //价格为负时，商品不一致  则不处理， 显示区间大于最高、最低价时，不显示
                if(price > 0.0D
                        && (price > mMainMaxValue || price < mMainMinValue)
                        && d.getOrderData().getContractNo().equals(no)) {//根据合约判断商品是否一致
                    mHasNotShowLine = true;
                }
            }

        }

        // The toast also depends on the saved setting, and the flag stays true either way, so
        // later calls return early.
        if (mHasNotShowLine && EsSPHelper.getIsShowDrawLine(getContext())) {
            ToastHelper.show(getContext(), R.string.es_kline_draw_line_has_not_show_line);
            mHasNotShowLine = true;
        }
    }

    /**
     * Keeps the previous bet data when the singleton has none, and redraws in both cases.
     */
    public void setBetData(){
        QuoteBetData data = EsKLineData.getInstance().getBetData();
        if (data != null) {
            mBetData = data;
        }
        invalidate();
    }

    public String formatPrice(double value) {
        // Without bet data this falls back to Double.toString, so 3.5 becomes "3.5".
        if (mBetData != null) {
            return mBetData.price2String(value);
        } else {
            return Double.toString(value);
        }
    }
    public String formatPercentage(double value){
        // The value is already a percentage: 1.234 becomes "1.23%", and the decimal separator
        // follows the default locale.
        return String.format(Locale.getDefault(), "%.2f%%", value);
    }
    public String formatInt(long value){
        return String.format(Locale.getDefault(), "%d", value);
    }
    public String formatDouble(double value){
        return String.format(Locale.getDefault(), "%.2f", value);
    }
//按数值正负设置文字颜色
    public void setTextColor(double price, Paint p) {
        // Zero gets the blue text colour, positive values the up colour and negative values the
        // down colour; NaN fails all three comparisons and gets colour 0.
        int res;

        if (price == 0) {
            res = getColor(R.color.es_blueTextColor);
        } else if (price > 0) {
            res = SkinCompatResources.getColor(getContext(), R.color.es_kline_main_draw_price_up_green);

        } else if (price < 0) {
            res = SkinCompatResources.getColor(getContext(), R.color.es_priceDownColor);
        } else {
            res = 0;
        }

        p.setColor(res);
    }

    /*
    K线滚动显示内容
     */
    public String getShowYearMonthTime(HisQuoteData data) {
        // Returns an empty string for null data, and uses the same format code as the date part of
        // getShowFullDateTime.
        String text = "";
        if (data != null) {
            text = EsDataApi.formatTime(data.getDateTimeStamp(), 22);
        }
        return text;
    }

    public String getShowHourMinTime(HisQuoteData data) {
        String text = "";
        if (data != null) {
            text = EsDataApi.formatTime(data.getDateTimeStamp(), 10);
        }
        return text;
    }

    public String getShowFullDateTime(HisQuoteData quoteData) {
        String time = "";
        if (quoteData != null) {
            String date = EsDataApi.formatTime(quoteData.getDateTimeStamp(), 22);
            // Hour and minute are appended only in the minute-tick and minute-day-line modes.
            if (EsKLineData.getInstance().isMinTick() ||
                    EsKLineData.getInstance().isMinDayLine()) {
                String hourMinute = EsDataApi.formatTime(quoteData.getDateTimeStamp(), 10);
                time = date + " " + hourMinute;
            } else {
                time = date;
            }
        }

        return time;
    }

    public String getShowDateTime(int position) {
        String time = "";
        // Goes through getItem, so an out-of-range position yields an empty string; items are
        // assumed to be HisQuoteData.
        HisQuoteData quoteData = (HisQuoteData) getItem(position);
        if (quoteData != null) {
            // In the minute modes only the hour-minute format is shown, otherwise only the date
            // format.
            if (EsKLineData.getInstance().isMinTick() ||
                    EsKLineData.getInstance().isMinDayLine()) {
                time = EsDataApi.formatTime(quoteData.getDateTimeStamp(), 10);
            } else {
                time = EsDataApi.formatTime(quoteData.getDateTimeStamp(), 22);
            }
        }

        return time;
    }
}
