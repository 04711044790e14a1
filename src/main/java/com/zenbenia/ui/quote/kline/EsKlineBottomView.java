package com.zenbenia.ui.quote.kline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenbenia.ui.view.EsKlineNavButton;

/**
 * The K-line screen's bottom bar: a row of nav buttons (news, panel, minute, K-line, trade),
 * addressed by their order in the bar.
 */
public class EsKlineBottomView extends LinearLayout {

    public EsKlineBottomView(Context context) {
        super(context);
    }

    public EsKlineBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @return the index-th nav button of the bar, or null when there is none
     */
    public EsKlineNavButton getTabViewByIndex(int index) {
        // Only nav buttons are counted, so other children do not shift the indexes. Index 0 is the
        // first nav button, and a negative or too-large index returns null.
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EsKlineNavButton) {
                if (count == index) {
                    return (EsKlineNavButton) child;
                }
                count++;
            }
        }
        return null;
    }
}
