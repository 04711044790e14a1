/*
 * Compound view that inflates the es_benefit_account_view layout into itself and exposes
 * updateTitle to set the account value text.
 */
package com.zenbenia.ui.view.chartview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.ui.R;

/**
 * 权益界面 底部 Account View
 */
public class BenefitAccountView extends RelativeLayout {
    private TextView mTvAccount;

    public BenefitAccountView(Context context) {
        this(context, null);
    }

    public BenefitAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BenefitAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BenefitAccountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here, so findViewById on
        // this view finds the value field.
        LayoutInflater.from(context).inflate(R.layout.es_benefit_account_view, this);
        mTvAccount = findViewById(R.id.es_benefit_account_account_value);
    }

    /**
     * Works any time after construction, since the field is looked up in the constructor; the text
     * goes to the account value field.
     */
    public void updateTitle(String title) {
        mTvAccount.setText(title);
    }


}
