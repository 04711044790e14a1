/*
 * Compound view that inflates the es_benefit_chart_selector_view layout into itself and keeps
 * references to its money and capture text views.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

/**
 * 权益图表选择View
 */
public class BenefitChartSelector extends RelativeLayout {
    private TextView mTvChartMoney;
    /**
     * Public so callers can reach the capture view directly; it is set once, in the constructor.
     */
    public TextView mTvCapture;

    public BenefitChartSelector(Context context) {
        this(context, null);
    }

    public BenefitChartSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenefitChartSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BenefitChartSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view lets the two lookups below search the newly inflated children.
        LayoutInflater.from(context).inflate(R.layout.es_benefit_chart_selector_view, this);
        mTvChartMoney = findViewById(R.id.es_benefit_chart_money);
        mTvCapture = findViewById(R.id.es_benefit_select_capture);
    }
}
