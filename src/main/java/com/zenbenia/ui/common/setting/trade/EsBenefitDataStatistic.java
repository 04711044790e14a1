package com.zenbenia.ui.common.setting.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

import java.util.Locale;

/**
 * The figures under the benefit chart: equity, available money and the share of equity in use.
 */
public class EsBenefitDataStatistic extends LinearLayout {
    private final TextView mTvEquity;
    private final TextView mTvAvailable;
    private final TextView mTvUsage;

    public EsBenefitDataStatistic(Context context) {
        this(context, null);
    }

    public EsBenefitDataStatistic(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Call order sets the line order: equity, available, usage.
        mTvEquity = addLine();
        mTvAvailable = addLine();
        mTvUsage = addLine();
        // Shows 0.00 figures and a 0.00% usage before any data arrives. usageRate returns 0 here
        // instead of dividing by zero.
        setData(0, 0);
    }

    private TextView addLine() {
        TextView textView = new TextView(getContext());
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setData(double equity, double available) {
        mTvEquity.setText(getContext().getString(R.string.es_benefit_statistic_equity,
                String.format(Locale.getDefault(), "%.2f", equity)));
        mTvAvailable.setText(getContext().getString(R.string.es_benefit_statistic_available,
                String.format(Locale.getDefault(), "%.2f", available)));
        mTvUsage.setText(getContext().getString(R.string.es_benefit_statistic_usage,
                String.format(Locale.getDefault(), "%.2f%%", usageRate(equity, available) * 100)));
    }

    /**
     * Share of the equity not available, 0 for no equity.
     */
    static double usageRate(double equity, double available) {
        // For equity 1000 and available 250: (1000 - 250) / 1000 = 0.75. Only an equity of exactly
        // 0 takes the zero branch.
        return equity == 0 ? 0 : (equity - available) / equity;
    }
}
