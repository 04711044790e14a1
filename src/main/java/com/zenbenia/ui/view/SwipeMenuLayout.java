package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List item that slides left to show menu buttons. The first child is the content and fills the
 * width; the children after it are the menu, laid out to its right. A swipe past half the menu
 * width opens it, anything less closes it; smoothClose() slides it shut.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Slide time in milliseconds for smoothOpen and smoothClose.
     */
    private static final int DURATION = 250;

    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * Summed width of the visible menu children, recomputed on every measure; scrollX is kept
     * between 0 and this.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the spec's size whatever its mode, so the row always takes the width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is forced to the full width, and its height becomes the row's
                // height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu buttons get at most the full width and exactly the content's height; if the
                // content is gone or has no height, they get the parent's height spec.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        height > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x 0, so the menu starts past the right edge and comes
            // in as scrollX grows up to mMenuWidth.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement past the touch slop takes the gesture from the
                // children; the parent is then told not to intercept, so a scrolling list cannot
                // take it back.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // Claiming the down keeps the moves coming when no child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx and opens the menu: scrollX 40 and a
                // 10-pixel move left give 50, clamped to 0..mMenuWidth.
                float dx = mLastX - ev.getX();
                mLastX = ev.getX();
                int target = (int) (getScrollX() + dx);
                scrollTo(Math.max(0, Math.min(mMenuWidth, target)), 0);
                mDragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // With a 200-pixel menu, 101 opens it and 100 closes it.
                    if (getScrollX() > mMenuWidth / 2) {
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothOpen() {
        // Both slides run from the current position, so a half-open menu finishes from where the
        // finger left it.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0, DURATION);
        invalidate();
    }

    public void smoothClose() {
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0, DURATION);
        invalidate();
    }

    /**
     * Shuts the menu at once, without the slide.
     */
    public void quickClose() {
        // The running slide is stopped first; otherwise computeScroll would keep moving the menu
        // after the jump to 0.
        mScroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    public void computeScroll() {
        // Runs each frame while the scroller is active; invalidate schedules the next frame until
        // the slide ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }
}
