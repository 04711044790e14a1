/*
 * Hosts one KLineView child at a time in a ViewFlipper and turns raw touches into either vertical
 * scrolling of the whole container or touches forwarded to that chart. onTouchEvent first feeds
 * each event to a GestureDetectorCompat, whose onScroll and onLongPress callbacks set the mMoveX
 * and mIsLongPress flags that the switch then reads. In portrait, vertical drags move mOffsetY
 * within zero and the maximum given to setMaxScrollValue; downs, ups and moves that are not
 * scrolled go to the child. On ACTION_UP the larger axis of travel picks a contract-change or
 * tab-change event posted on EventBus, and updateTitle posts title events only when isBetShow
 * changes. switchView swaps in a fresh KLineView for a new contract and animates it in.
 */
package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.OverScroller;
import android.widget.ViewFlipper;

import androidx.core.view.GestureDetectorCompat;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.data.quote.EsKLineData;

import org.greenrobot.eventbus.EventBus;

public class FlipperAndScrollView extends ViewFlipper implements GestureDetector.OnGestureListener {

    private KLineView mView;
    private boolean mTouchChild;//手势事件分发，表示是否由子view进行手势事件分发
    private boolean mIsFling;
    /**
     * Set by onLongPress and cleared on ACTION_UP; while true it blocks container scrolling and
     * the tab swipe.
     */
    private boolean mIsLongPress;
    /**
     * Set when a move reports more than one pointer and cleared on ACTION_UP; while true it blocks
     * scrolling and both swipe actions.
     */
    private boolean mIsMulPress;
    private int mFirstY;
    private int mLastY;
    private int mLastX;
    /**
     * Y of the previous move, used to get per-move travel.
     */
    private int mMoveY;
    /**
     * True from ACTION_DOWN to ACTION_UP; computeScroll stops the scroller instead of applying it
     * while this is set.
     */
    private boolean mIsTouch;
    private OverScroller mScroller;
    private GestureDetectorCompat mDetector;
    /**
     * Current vertical scroll in pixels, kept within zero and getMaxScrollValue(); it is also
     * passed to the child with each forwarded event.
     */
    private int mOffsetY;
    private int mMaxOffsetY;

    private static final int TIME_FLIPPER_ANIMATION_DURATION = 300;
    private KLineListener mListener;
    /**
     * Records which title event was last posted, so updateTitle posts only on a change.
     */
    private boolean mIsDoubleTitle;
    private boolean mIsScrollable;
    /**
     * Set by onScroll when horizontal travel is at least the vertical travel; while set, moves are
     * not scrolled.
     */
    private boolean mMoveX;

    public void setKLineListener(KLineListener listener) {
        mListener = listener;
    }

    public interface KLineListener {
        void updateToolbarUI(boolean dismiss);
    }

    public FlipperAndScrollView(Context context) {
        this(context, null);
    }

    public FlipperAndScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTouchChild = true;
        mIsFling = false;
        mIsScrollable = true;
        mScroller = new OverScroller(getContext());
        mDetector = new GestureDetectorCompat(getContext(), this);
        // The sub-parameter key is reset before the first child is created.
        EsKLineData.getInstance().setSubParamsKey(0);
        mView = initChildView();
        addView(mView);
    }

    /**
     * The animations set here only apply to a later flipper transition; the visible tab change
     * itself is done by the child's switchView.
     */
    public void switchTabView(int index, boolean next) {
        if (next) {
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_in_right);
            in.setDuration(600);
            setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_out_left);
            out.setDuration(600);
            setOutAnimation(out);
        } else {
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_in_left);
            in.setDuration(600);
            setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_out_right);
            out.setDuration(600);
            setOutAnimation(out);
        }
        if (mView != null) {
            mView.switchView(index);
        }
    }

    /**
     * Quotes are unregistered and the new contract is stored before the new child is built, and
     * the old child is reset and stopped while mView still points to it.
     */
    public void switchView(Contract contract, boolean top) {
        EsKLineData.getInstance().unregisterQuote(false);
        // Removing the oldest child keeps at most two children: the outgoing one and the new one.
        if (getChildCount() > 1) {
            removeViewAt(0);
        }
        EsKLineData.getInstance().setContract(contract);
        mView.resetView();
        stopView();
        EsKLineData.getInstance().refreshTimeCount();
        mView = initChildView();
        addView(mView);

        if (top) {
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_in_top);
            in.setDuration(TIME_FLIPPER_ANIMATION_DURATION);
            setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_out_bottom);
            out.setDuration(TIME_FLIPPER_ANIMATION_DURATION);
            setOutAnimation(out);
        } else {
            Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_in_bottom);
            in.setDuration(TIME_FLIPPER_ANIMATION_DURATION);
            setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.es_kline_view_slide_out_top);
            out.setDuration(TIME_FLIPPER_ANIMATION_DURATION);
            setOutAnimation(out);
        }
        // showNext flips to the newly added last child; startView then starts it, because mView
        // now refers to the new view.
        showNext();
        startView();
    }

    public void startView() {
        if (mView != null) {
            mView.startView();
        }
    }

    public void stopView() {
        if (mView != null) {
            mView.stopView();
        }
    }

    public void showViewByIndex(int index) {
        if (mView != null) {
            mView.switchView(index);
        }
    }

    private KLineView initChildView() {
        KLineView view = new KLineView(getContext());
        return view;
    }

    /**
     * Raw screen coordinates are used so that the container's own scrollTo does not shift the
     * measured positions.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();
        // The detector runs first so that onScroll and onLongPress update their flags before the
        // switch reads them.
        mDetector.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                mMoveY = y;
                mFirstY = y;
                mLastX = x;
                mIsTouch = true;
                mTouchChild = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    mIsMulPress = true;
                }
                // dy is the travel since the previous move; mLastY keeps the touch-down y for
                // ACTION_UP.
                int dy = mMoveY - y;
                mMoveY = y;
                // Only a single-pointer, portrait, non-long-press, non-horizontal drag on a
                // scrollable view moves the container.
                if (!mIsMulPress && !EsKLineData.getInstance().isLand() && !mIsLongPress && !mMoveX && mIsScrollable) {
                    // Finger moving up gives a positive dy and scrolls content up. For example,
                    // from the previous move's y 500 to y 480 adds 20 to mOffsetY.
                    mOffsetY += dy;
                    if (mOffsetY < 0) {
                        mOffsetY = 0;
                    } else if (mOffsetY > getMaxScrollValue()) {
                        mOffsetY = getMaxScrollValue();
                    }
                    scrollTo(0, mOffsetY);
                    // A move used for scrolling is not forwarded to the chart.
                    mTouchChild = false;
                } else {
                    mTouchChild = true;
                }
                updateTitle();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                int xOffset = mLastX - x;
                int yOffset = mLastY - y;
                // Example: down at (100, 800) and up at (130, 450) give xOffset -30 and yOffset
                // 350, so the vertical branch runs and 350 > 280 picks the next contract. Ties go
                // to the tab branch.
                if (Math.abs(yOffset) > Math.abs(xOffset)) {
                    slideToChangeContract(yOffset);
                } else {
                    // A tab swipe is skipped when the touch began on the chart, as
                    // isTouchKLineChart reports, or after a long press.
                    if (!(mView.isTouchKLineChart(mLastX, mLastY) || mIsLongPress)) {
                        slideToChangeTab(xOffset);
                    }
                }
                mIsLongPress = false;
                mIsMulPress = false;
                mIsTouch = false;
                mTouchChild = true;
                break;
            default:
                break;
        }
        if (mTouchChild && mView != null) {
            mView.onKLineTouchEvent(event, mIsFling, mOffsetY);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Offsets are raw pixels, start minus end, so a travel of exactly 280 in either direction does
     * nothing.
     */
    private void slideToChangeContract(int offset) {
        if (mIsMulPress) {
            return;
        }

        // 上滑 -- 下一合约
        if (offset > 280) {
            slideToNextContract();
        }
        // 下滑 -- 上一合约
        else if (offset < -280) {
            slideToPreviousContract();
        }
    }

    /**
     * The threshold is 360 pixels, larger than the contract threshold, and exactly 360 does
     * nothing.
     */
    private void slideToChangeTab(int offset) {
        if (mIsMulPress) {
            return;
        }

        // 左滑 -- 下一Tab
        if (offset > 360) {
            slideToNextTab();
        }
        // 右滑 -- 上一Tab
        else if (offset < -360) {
            slideToPreviousTab();
        }
    }

    /**
     * Each of these four helpers posts a KLineEvent with sender 2 and a fixed action code; the tab
     * or contract change is left to the event's subscribers.
     */
    private void slideToNextTab(){
        KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(1901).buildEvent();
        EventBus.getDefault().post(event);
    }

    private void slideToPreviousTab() {
        KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(1902).buildEvent();
        EventBus.getDefault().post(event);
    }

    private void slideToNextContract(){
        KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(17).buildEvent();
        EventBus.getDefault().post(event);
    }

    private void slideToPreviousContract() {
        KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(18).buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Example: scrolling from 0 past the x180 dimension makes isBetShow false and posts action 16
     * once; scrolling back below it posts action 15 once.
     */
    public void updateTitle() {
        if (!mIsDoubleTitle && !isBetShow()) {
            KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(16).buildEvent();
            EventBus.getDefault().post(event);
            mIsDoubleTitle = true;
        } else if (mIsDoubleTitle && isBetShow()) {
            KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(15).buildEvent();
            EventBus.getDefault().post(event);
            mIsDoubleTitle = false;
        }
    }

    /**
     * The gesture callbacks only set flags or return false; whether an event is consumed is
     * decided in onTouchEvent.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Ties count as horizontal. A horizontal drag sets mLastY to the current y, so ACTION_UP
        // measures the vertical travel from there.
        if (Math.abs(e2.getRawX() - e1.getRawX()) >= Math.abs(e2.getRawY() - e1.getRawY())) {
            mMoveX = true;
            mLastY = (int) e2.getRawY();
        } else {
            mMoveX = false;
        }
        return false;
    }

    /**
     * The child's long-press flag is set here, but only this view's own flag is cleared on
     * ACTION_UP.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        if (mView != null) {
            mIsLongPress = true;
            mView.setLongPress(true);
        }
    }

    /**
     * While the scroller runs, its position is applied and copied into mOffsetY so later drags
     * continue from it; if a finger is down, the animation is stopped so it does not fight the
     * drag.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mIsFling = false;
            if (!mIsTouch) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                mOffsetY = mScroller.getCurrY();
            } else {
                mScroller.forceFinished(true);
            }
            updateTitle();
        }
    }

    /**
     * Landscape gives a maximum of 0, which pins mOffsetY to 0.
     */
    private int getMaxScrollValue() {
        return EsKLineData.getInstance().isLand() ? 0 : mMaxOffsetY;
    }

    /**
     * The stored maximum takes effect on the next clamp in onTouchEvent, and the touch delegate is
     * rebuilt each time.
     */
    public void setMaxScrollValue(int value) {
        mMaxOffsetY = value;
        mMaxOffsetY = Math.max(mMaxOffsetY, value);
        largeTouchArea(mMaxOffsetY);
    }

    public boolean getIsDoubleTitle() {
        return mIsDoubleTitle;
    }

    /**
     * The TouchDelegate covers this view's current hit rectangle in parent coordinates and routes
     * touches to this view itself.
     */
    private void largeTouchArea(float bottomMargin) {
        Rect rect = new Rect();
        setEnabled(true);
        getHitRect(rect);
        TouchDelegate delegate = new TouchDelegate(rect, this);
        setTouchDelegate(delegate);
    }

    /**
     * 重写showNext方法，用于控制页面切换时结束滑动
     */
    @Override
    public void showNext() {
        if (mOffsetY != 0) {
            mScroller.forceFinished(true);
        }
        super.showNext();
    }


    /**
     * 重置视图，复位滚动位置
     */
    public void resetView() {
        // At offset zero nothing is done.
        if (mOffsetY != 0) {
            mScroller.forceFinished(true);
            scrollTo(0, 0);
            mOffsetY = 0;
        }
    }

    /**
     * 横竖屏切换
     */
    public void changeScreen() {
        // The container's scroll is reset before the child's own reset.
        resetView();
        if (mView != null) {
            mView.resetView();
        }
    }

    public void resetTCNews() {
    }

    /**
     * getDimension converts the x180 dimension to pixels for the comparison with mOffsetY.
     */
    public boolean isBetShow() {
        return mOffsetY < getResources().getDimension(R.dimen.x180);
    }

    /**
     * Disabling scrolling also snaps the container back to the top.
     */
    public void setScrollable(boolean isScrollable) {
        mIsScrollable = isScrollable;
        if (!mIsScrollable) {
            resetView();
        }
    }

}
