package com.zenbenia.ui.common.setting.condition.EsStrategyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

/**
 * Top bar of the conditional order screen: a back key and the contract the order is for.
 */
public class EsStrategyToolBar extends LinearLayout {
    private final TextView mBack;
    private final TextView mTitle;

    public EsStrategyToolBar(Context context) {
        this(context, null);
    }

    public EsStrategyToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = new TextView(context);
        mBack.setText(R.string.es_strategy_toolbar_back);
        // Padding in pixels, which widens the back key's touch area.
        mBack.setPadding(24, 24, 24, 24);
        addView(mBack);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 lets the title take all the width beside the back key.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }
}
