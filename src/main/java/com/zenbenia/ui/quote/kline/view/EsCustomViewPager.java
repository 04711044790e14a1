package com.zenbenia.ui.quote.kline.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class EsCustomViewPager extends ViewPager {
    private boolean mIsScroll = true;

    public EsCustomViewPager(Context context) {
        super(context);
    }

    public EsCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean isScroll) {
        mIsScroll = isScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off the pager never intercepts touches, so its child views still
        // receive every touch event.
        return mIsScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also stops drags that reach the pager itself. setCurrentItem still
        // changes pages.
        return mIsScroll && super.onTouchEvent(ev);
    }
}
