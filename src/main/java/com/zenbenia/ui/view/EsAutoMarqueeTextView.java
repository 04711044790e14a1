/*
 * A single-line, skinnable text view that scrolls its text horizontally with a linear Scroller
 * when the text is wider than the view. Setting text measures it and waits for the next pre-draw
 * to compare against the measured width. The first scroll starts after a delay, and later ones
 * start at once. computeScroll drives the animation and, when a pass ends, either stops or
 * restarts from off the right edge, depending on the scroll mode. The fields mPaused, mXPaused and
 * mFirst are shared by all these steps and decide where and how the next pass begins.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import com.zenbenia.ui.R;

import skin.support.widget.SkinCompatTextView;

public class EsAutoMarqueeTextView extends SkinCompatTextView {
    /**
     * Time in milliseconds for scrolling a distance equal to the full text width; each pass's
     * duration is scaled by its distance.
     */
    private static final int ROLLING_INTERVAL_DEFAULT = 10000;
    private static final int FIRST_SCROLL_DELAY_DEFAULT = 1000;
    private int mRollingInterval;
    private int mFirstScrollDelay;
    /**
     * Starting x offset for the next pass: 0 after startScroll, the saved position after
     * pauseScroll, or minus the view width when looping.
     */
    private int mXPaused = 0;
    /**
     * True means no pass is running; resumeScroll only acts while this is true.
     */
    private boolean mPaused = true;

    public static final int SCROLL_FOREVER = 100;
    public static final int SCROLL_ONCE = 101;
    private int mScrollMode;
    /**
     * Makes the first resume after startScroll go through the delayed runnable instead of
     * scrolling immediately.
     */
    private boolean mFirst = true;
    private Runnable mFirstRunnable;
    private Scroller mScroller;
    protected float mTextWidth;// 文本实际宽度
    protected float mViewMaxWidth;

    public EsAutoMarqueeTextView(Context context) {
        this(context, null);
    }

    public EsAutoMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsAutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.EsAutoMarqueeTextView);
        mRollingInterval =
                a.getInt(R.styleable.EsAutoMarqueeTextView_scroll_interval, ROLLING_INTERVAL_DEFAULT);
        mScrollMode = a.getInt(R.styleable.EsAutoMarqueeTextView_scroll_mode, SCROLL_FOREVER);
        mFirstScrollDelay = a.getInt(R.styleable.EsAutoMarqueeTextView_scroll_first_delay, FIRST_SCROLL_DELAY_DEFAULT);
        a.recycle();

        // Single-line text with no ellipsis keeps the whole text on one line, so its full width
        // can be scrolled.
        this.setSingleLine();
        this.setEllipsize(null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView; losses are dropped, which keeps the view behaving as
        // focused.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * Always reports focus, which TextView's own marquee handling also checks.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // Measures with a copy of the paint; null text counts as width 0, which never starts a
        // scroll.
        Paint paint = new Paint(getPaint());
        mTextWidth = paint.measureText(text == null ? "" : text.toString());
        startScroll();
    }

    /**
     * Resets to a fresh first pass. The view width is not known until layout, so the comparison is
     * deferred to a one-shot pre-draw listener that removes itself.
     */
    public void startScroll() {
        mXPaused = 0;
        mPaused = true;
        mFirst = true;
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(this);
                }
                mViewMaxWidth = getMeasuredWidth();
                // Scrolling starts only for text wider than a view that has already been measured
                // to a positive width.
                if ((mTextWidth > mViewMaxWidth) && (mViewMaxWidth > 0)) {
                    resumeScroll();
                }

                return true;
            }
        });
    }

    public void resumeScroll() {
        if (!mPaused) {
            return;
        }
        this.setHorizontallyScrolling(true);
        if (mScroller == null) {
            mScroller = new Scroller(this.getContext(), new LinearInterpolator());
            setScroller(mScroller);
        }
        // Duration is interval times distance divided by full length. For example, with an
        // interval of 10000, a length of 400 and mXPaused 100, the distance is 300 and the
        // duration is 7500. When looping with a view width of 200, the distance is 600 and the
        // duration is 15000.
        int scrollingLen = calculateScrollingLen();
        final int distance = scrollingLen - mXPaused;

        final int duration = Double.valueOf(mRollingInterval * distance * 1.00000 / scrollingLen).intValue();
        if (mFirst) {
            // The null check stops a second post while one is still pending. Distance and duration
            // are captured when the runnable is posted.
            if (mFirstRunnable == null) {
                mFirstRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // A null scroller here means stopScroll ran during the delay, so the pass
                        // is abandoned.
                        if (mScroller == null) {
                            mFirstRunnable = null;
                            return;
                        }
                        mScroller.startScroll(mXPaused, 0, distance, 0, duration);
                        invalidate();
                        mPaused = false;
                        mFirst = false;
                        mFirstRunnable = null;
                    }
                };
                // The Handler is bound to the calling thread's looper, which for a view is the UI
                // thread.
                new Handler().postDelayed(mFirstRunnable, mFirstScrollDelay);
            }
        }
        else {
            mScroller.startScroll(mXPaused, 0, distance, 0, duration);
            invalidate();
            mPaused = false;
        }
    }

    /**
     * Saves the current x so that the next resumeScroll runs only the remaining distance, with a
     * proportionally shorter duration.
     */
    public void pauseScroll() {
        if (null == mScroller) {
            return;
        }
        if (mPaused) {
            return;
        }
        mPaused = true;
        mXPaused = mScroller.getCurrX();
        mScroller.abortAnimation(); // keeps mXPaused
    }

    public void stopScroll() {
        if (null == mScroller) {
            return;
        }
        mPaused = true;
        // Resets the old scroller to 0 and then drops it, so computeScroll stops early and the
        // next resumeScroll creates a new Scroller.
        mScroller.startScroll(0, 0, 0, 0);
        mScroller = null;
    }

    /**
     * Scroll length is the pixel width of the current text's bounds under the view's paint.
     */
    private int calculateScrollingLen() {
        TextPaint tp = getPaint();
        Rect rect = new Rect();
        String strTxt = getText().toString();
        tp.getTextBounds(strTxt, 0, strTxt.length(), rect);

        return rect.width();
    }

    @Override
    public void computeScroll() {
        if (null == mScroller) {
            return;
        }
        // computeScroll only mPaused = false and mTextWidth > mViewMaxWidth
        if (!mPaused) {
            if ((mTextWidth <= mViewMaxWidth) || (mViewMaxWidth <= 0)) {
                return;
            }

            // TextView's computeScroll applies the scroller's current x to the view.
            super.computeScroll();
            if (mScroller.isFinished()) {
                switch (mScrollMode) {
                    case SCROLL_ONCE:
                        // Once mode ends after one pass by discarding the scroller.
                        stopScroll();
                        return;

                    case SCROLL_FOREVER:
                    default:
                        // mPaused must be set to true first, because otherwise resumeScroll
                        // returns immediately. Starting at minus the width makes the text re-enter
                        // from beyond the right edge.
                        mPaused = true;
                        mXPaused = -1 * getWidth();
                        resumeScroll();
                        break;
                }
            }
        }
    }

    public int getRndDuration() {
        return mRollingInterval;
    }

    /**
     * A new interval affects only passes started afterwards, not one already running.
     */
    public void setRndDuration(int duration) {
        this.mRollingInterval = duration;
    }

    /**
     * Values other than SCROLL_ONCE fall into the default branch of computeScroll and loop like
     * SCROLL_FOREVER.
     */
    public void setScrollMode(int mode) {
        this.mScrollMode = mode;
    }

    public int getScrollMode() {
        return this.mScrollMode;
    }

    public void setScrollFirstDelay(int delay) {
        this.mFirstScrollDelay = delay;
    }

    public int getScrollFirstDelay() {
        return this.mFirstScrollDelay;
    }

    public boolean isPaused() {
        return mPaused;
    }
}
