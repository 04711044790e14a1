/*
 * A horizontal container that animates its own scrollX for a fling driven by a Scroller, one
 * posted frame at a time. It calls its listener's computeScroll when the fling ends, is stopped or
 * hits an edge. start resets the Scroller and posts the first frame. run then moves the view by
 * the change in the Scroller's position, inverted and clamped to 0..maxX.
 */
package com.zenbenia.ui.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

public class FlingLinearLayout extends LinearLayout implements Runnable {

    private final Scroller mScroller;
    private int mInitX;
    private int mVelocityX;
    private int mMinX;
    private int mMaxX;
    private LinearLayoutFlingListener mListener;

    public FlingLinearLayout(Context context) {
        this(context, null);
    }

    public FlingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context, null, false);
    }

    /**
     * 功能： 设定fling滑动主体.
     *
     * @param initX   初始坐标X
     * @param velocityX 滑动速率（带方向）
     * @param minX    最小X值
     * @param maxX    滑动的最大X值，到达时停止
     */
    void start(int initX, int velocityX, int minX, int maxX) {
        mInitX = initX;
        mVelocityX = velocityX;
        mMinX = minX;
        mMaxX = maxX;
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // The Scroller runs from initX within 0..maxX, and run turns its movement into an opposite
        // scroll of this view.
        mScroller.fling(initX, 0, velocityX, 0, 0, maxX, 0, 0);
        post(this);
    }

    /**
     * 设定监听.
     * @param listener 滑动监听
     */
    void setListener(LinearLayoutFlingListener listener) {
        mListener = listener;
    }


    @Override
    public void run() {
        if (!mScroller.computeScrollOffset()) {
            if (mListener != null) {
                mListener.computeScroll();
            }
            return;
        }
        int willX = mScroller.getCurrX();
        boolean isStop = false;
        // deltaX is the mirrored Scroller step: the Scroller moving from 50 to 44 gives +6,
        // increasing scrollX by 6. A step that would reach or pass mMaxX, or go to 0 or below, is
        // cut to land exactly on that edge and ends the fling.
        if (mInitX - willX != 0) {
            int deltaX = mInitX - willX;

            if ((deltaX + getScrollX()) >= mMaxX) {
                deltaX  = mMaxX - getScrollX();
                isStop = true;
            }
            if ((deltaX + getScrollX()) <= 0) {
                deltaX  = - getScrollX();
                isStop = true;
            }

            if (!mScroller.isFinished()) {
                scrollBy(deltaX, 0);
            }
            mInitX = willX;
        }
        // Without an edge hit the next frame is posted. A stop() in between makes the next run see
        // a finished Scroller, report the end and post nothing further.
        if (isStop) {
            if (mListener != null) {
                mListener.computeScroll();
            }
        } else {
            post(this);
        }
    }

    /**
     * 停止Fling.
     */
    void stop() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    public interface LinearLayoutFlingListener {
        void computeScroll();
    }

}
