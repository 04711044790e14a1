/*
 * Shows a tab label with an indicator whose width follows the label's text and whose visibility
 * follows the selected state. init adds the inflated layout as the only child, and setText and
 * setSelected then update the two views it holds.
 */
package com.zenbenia.ui.quote.kline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

public class EsKLineTitleTabView extends RelativeLayout {

    private TextView mTextView;
    private View mIndicator;

    public EsKLineTitleTabView(Context context) {
        this(context, null);
    }

    public EsKLineTitleTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsKLineTitleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.es_kline_title_tab_view, null));

        mTextView = findViewById(R.id.es_kline_title_tab_name);

        mIndicator = findViewById(R.id.es_kline_title_tab_indicator);
    }

    public void setText(String name) {
        if (name != null)
            mTextView.setText(name);

        ViewGroup.LayoutParams layoutParams = mIndicator.getLayoutParams();

        // 根据文本的长度，计算指示器宽度
        layoutParams.width = (int) mTextView.getPaint().measureText(name);
        mIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void setSelected(boolean selected) {

        // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps its size when
        // the selection changes.
        if (selected)
            mIndicator.setVisibility(VISIBLE);
        else
            mIndicator.setVisibility(INVISIBLE);

        super.setSelected(selected);
    }

}
