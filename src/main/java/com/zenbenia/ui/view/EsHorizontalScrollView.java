/*
 * Horizontal scroll view that forwards each scroll position change to one optional listener,
 * registered through its own nested interface.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class EsHorizontalScrollView extends HorizontalScrollView {
    private OnScrollChangeListener listener;
    public EsHorizontalScrollView(Context context) {
        super(context);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EsHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs after the superclass handling; with no listener set, changes are simply not
        // forwarded.
        if(listener != null){
            listener.onScrollChange(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }

    /**
     * Takes the nested interface type, so this overloads View's setter of the same name rather
     * than replacing it. A later call replaces the earlier listener, and null stops forwarding.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }
}
