/*
 * A period tab made of a text label and an indicator view inflated from one layout. The indicator
 * is visible only while the tab is selected, and INVISIBLE keeps its space in the layout.
 * Landscape mode changes the tab's padding, using a right padding of x100 instead of x25, while
 * the text size is x40 in both orientations.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

class EsKLinePeriodTabItem extends RelativeLayout {

    private TextView mTextView;
    private View mIndicator;

    public EsKLinePeriodTabItem(Context context) {
        this(context, null);
    }

    public EsKLinePeriodTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLinePeriodTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The inflated layout is added as a child of this RelativeLayout, and the two views below
        // are looked up inside it.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.es_kline_view_peroid_tab, null));

        mTextView = findViewById(R.id.es_kline_period_tab_name);
        mIndicator = findViewById(R.id.es_kline_period_tab_indicator);
    }

    /**
     * A null colour list or text is ignored, and the current value is kept.
     */
    public void setTextColor(ColorStateList colorList) {
        if (colorList != null) {
            mTextView.setTextColor(colorList);
        }
    }

    public void setText(String periodName) {
        if (periodName != null) {
            mTextView.setText(periodName);
        }
    }

    /**
     * Returns an empty string if the label is missing.
     */
    public String getText() {
        if (mTextView != null) {
            return mTextView.getText().toString();
        }
        return "";
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls the superclass first, so the selected state still reaches the children's
        // state-based drawables before the indicator is shown or hidden.
        super.setSelected(selected);
        mIndicator.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setViewLandscape(boolean isLand) {
        if (isLand) {
            // The size is given in pixels from dimension resources, so it is not scaled again by
            // the system font settings.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x40));
            this.setPadding((int)getResources().getDimension(R.dimen.x20), 0, (int)getResources().getDimension(R.dimen.x100), 0);
        } else {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x40));
            this.setPadding((int)getResources().getDimension(R.dimen.x20), 0, (int)getResources().getDimension(R.dimen.x25), 0);
        }
    }
}
