/*
 * A HorizontalScrollView that reports scroll position changes and touch events to one optional
 * listener. Scroll changes are forwarded after the base class handles them; touches are forwarded
 * before base handling. The listener cannot consume a touch, because the base class result is
 * always returned.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class EsObservableHorizontalScrollView extends HorizontalScrollView {

    /**
     * A single listener slot: setting a new one replaces the old, and null turns reporting off.
     */
    private EsScrollViewListener scrollViewListener = null;

    public EsObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public EsObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EsObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalScrollViewListener(EsScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            // Called before scrolling logic, so the listener sees every touch, including ones the
            // base class ignores.
            scrollViewListener.onTouchEvent(this, ev);
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Callbacks receive the view itself, so one listener can serve several scroll views.
     */
    public interface EsScrollViewListener {
        void onScrollChanged(EsObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
        void onTouchEvent(EsObservableHorizontalScrollView scrollView, MotionEvent touch);
    }


}
