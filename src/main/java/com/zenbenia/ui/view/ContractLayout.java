/*
 * Puts an inflated contract layout inside this LinearLayout and exposes its contract text label
 * and a notice label. The notice is shown or hidden depending on a contract looked up by number
 * through EsDataApi.
 */
package com.zenbenia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;

import skin.support.widget.SkinCompatTextView;

public class ContractLayout extends LinearLayout {

    private SkinCompatTextView mTvContract;
    private TextView mMainNotice;

    public ContractLayout(Context context) {
        this(context, null);
    }

    public ContractLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContractLayout(Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every other constructor chains into this one, so init runs exactly once per instance, after
     * the LinearLayout is set up.
     */
    public ContractLayout(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with a null root drops any root layout params from the XML, so match-parent
        // params are set explicitly before addView.
        View view = LayoutInflater.from(getContext())
                                  .inflate(R.layout.es_contract_layout,
                                           null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                           LinearLayout.LayoutParams.MATCH_PARENT));
        addView(view);

        mTvContract = (SkinCompatTextView) view.findViewById(R.id.es_contract_layout_tv_contract);
        mMainNotice = (TextView) view.findViewById(R.id.es_contract_layout_tv_quote_main_notice);
    }

    public final void setText(String text) {
        mTvContract.setText(text);
    }

    /**
     * A null number hides the notice without a lookup.
     */
    public void setContractNo(String contractNo) {
        if (contractNo == null) {
            mMainNotice.setVisibility(View.GONE);
            return;
        }

        // The notice shows only when the looked-up contract reports isMain and the number string
        // itself lacks "MAIN". For example, "ABC" whose contract is main shows it, while "ABC
        // MAIN" hides it even if its contract is main.
        if (EsDataApi.getContract(contractNo).isMain() && !contractNo.contains("MAIN")) {
            mMainNotice.setVisibility(View.VISIBLE);
        }
        else {
            mMainNotice.setVisibility(View.GONE);
        }
    }

    public void setTextSize(int unit, float size) {
        mTvContract.setTextSize(unit, size);
    }
}
