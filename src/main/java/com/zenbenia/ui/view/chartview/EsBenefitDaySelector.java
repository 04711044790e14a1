/*
 * A row of up to four text labels, inflated from a layout, that works as a single-choice period
 * picker. Construction inflates the layout, binds the four TextViews, makes this view the click
 * listener for the first two, and highlights the first. A click highlights the tapped label and
 * clears the others, then reports 7 or 14 days through the callback set with setChoosePeriod.
 * customTitle relabels the options and hides or shows the fourth one.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbenia.ui.R;

public class EsBenefitDaySelector extends RelativeLayout implements View.OnClickListener {
    public TextView mTvOneWeek;
    public TextView mTvTwoWeek;
    public TextView mTvCustom;
    public TextView mTvFourth;
    /**
     * Receives the chosen day count. It must be set before the first tap on the one-week or
     * two-week label, because onClick calls it directly.
     */
    private IChoosePeriod iChoosePeriod;

    public void setChoosePeriod(IChoosePeriod choosePeriod) {
        iChoosePeriod = choosePeriod;
    }

    public interface IChoosePeriod {
        void choosePeriod(int day);
    }

    public EsBenefitDaySelector(Context context) {
        this(context, null);
    }

    public EsBenefitDaySelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsBenefitDaySelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors all chain here, so each instance inflates its layout once,
     * whichever constructor is used.
     */
    public EsBenefitDaySelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflating into this view adds the layout's children under this RelativeLayout, which
        // lets bindView find them by id.
        LayoutInflater.from(context).inflate(R.layout.es_benefit_day_selector, this);
        bindView();
        bindClick();
        bindViewValue();
    }


    private void bindView() {
        mTvOneWeek = findViewById(R.id.es_benefit_day_tv_one_week);
        mTvTwoWeek = findViewById(R.id.es_benefit_day_tv_two_week);
        mTvCustom = findViewById(R.id.es_benefit_day_tv_custom);
        mTvFourth = findViewById(R.id.es_benefit_day_tv_fourth);
    }

    /**
     * Only the first two labels get this listener here; the custom and fourth labels change state
     * only through setSelectedDay.
     */
    private void bindClick() {
        mTvOneWeek.setOnClickListener(this);
        mTvTwoWeek.setOnClickListener(this);
    }


    /**
     * Starting state: the one-week option is highlighted before any tap.
     */
    private void bindViewValue() {
        mTvOneWeek.setSelected(true);
    }

    /**
     * The three-label form hides the fourth option, and the four-argument overload makes it
     * visible again.
     */
    public void customTitle(String oneWeek, String twoWeek, String custom) {
        mTvOneWeek.setText(oneWeek);
        mTvTwoWeek.setText(twoWeek);
        mTvCustom.setText(custom);
        mTvFourth.setVisibility(View.GONE);
    }

    public void customTitle(String oneWeek, String twoWeek, String custom, String fourth) {
        mTvOneWeek.setText(oneWeek);
        mTvTwoWeek.setText(twoWeek);
        mTvCustom.setText(custom);
        mTvFourth.setText(fourth);
        mTvFourth.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (v instanceof TextView) {
            setSelectedDay(v);
            // The one-week label reports 7 and the two-week label reports 14; any other TextView
            // is highlighted but reports nothing.
            if (id == mTvOneWeek.getId()) {
                iChoosePeriod.choosePeriod(7);
            } else if (id == mTvTwoWeek.getId()) {
                iChoosePeriod.choosePeriod(14);
            }
        }
    }

    /**
     * Clears all four labels before selecting the given view, so one label is highlighted when the
     * view is one of them.
     */
    public void setSelectedDay(View view) {
        mTvOneWeek.setSelected(false);
        mTvTwoWeek.setSelected(false);
        mTvCustom.setSelected(false);
        mTvFourth.setSelected(false);
        view.setSelected(true);
    }
}
