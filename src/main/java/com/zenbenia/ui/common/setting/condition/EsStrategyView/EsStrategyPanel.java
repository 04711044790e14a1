package com.zenbenia.ui.common.setting.condition.EsStrategyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.ui.R;

/**
 * Quote of the conditional order's contract: last, bid and ask price.
 */
public class EsStrategyPanel extends LinearLayout {
    private final TextView mTvLast;
    private final TextView mTvBid;
    private final TextView mTvAsk;
    private Contract mContract;

    public EsStrategyPanel(Context context) {
        this(context, null);
    }

    public EsStrategyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Three equal-width cells (weight 1 each) for last, bid and ask.
        mTvLast = addCell();
        mTvBid = addCell();
        mTvAsk = addCell();
        // Shows "-" in every cell until a contract is set.
        refresh();
    }

    private TextView addCell() {
        TextView textView = new TextView(getContext());
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return textView;
    }

    public void setContract(Contract contract) {
        mContract = contract;
        refresh();
    }

    /**
     * The last price, or 0 without a quote.
     */
    public double getLastPrice() {
        QuoteBetDataSnap snap = mContract == null ? null : EsDataApi.getBetData(mContract);
        // A quote of exactly 0 cannot be told apart from a missing one.
        return snap == null || snap.getLastPrice() == null ? 0 : snap.getLastPrice();
    }

    public void refresh() {
        QuoteBetDataSnap snap = mContract == null ? null : EsDataApi.getBetData(mContract);
        mTvLast.setText(getContext().getString(R.string.es_strategy_panel_last, price(snap == null ? null : snap.getLastPrice())));
        mTvBid.setText(getContext().getString(R.string.es_strategy_panel_bid, price(snap == null ? null : snap.getBuyPrice())));
        mTvAsk.setText(getContext().getString(R.string.es_strategy_panel_ask, price(snap == null ? null : snap.getSellPrice())));
    }

    private String price(Double value) {
        // Without a contract there is no commodity to format with, so even a present value shows
        // as "-".
        if (value == null || mContract == null) {
            return "-";
        }
        return EsDataApi.formatPrice(mContract.getCommodity(), value);
    }
}
