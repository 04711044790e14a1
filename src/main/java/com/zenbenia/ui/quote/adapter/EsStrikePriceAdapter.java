/*
 * Lists the strike prices of option contract pairs, one row per pair. Row height and text size
 * follow the stored quote text-size level through initUI. initUI runs when a holder is created,
 * and again on each bind while the refresh flag is set, so recycled rows pick up a changed level.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * describe：行权价列表适配器
 */

public class EsStrikePriceAdapter extends RecyclerView.Adapter<EsStrikePriceAdapter.ViewHolder> {

    private final Context mContext;
    private List<OptionContractPair> mPairs;
    /**
     * One params object is shared by every row; initUI changes its height and then assigns it to
     * the row.
     */
    private final LinearLayout.LayoutParams layoutParams;
    /**
     * While true, every bind reapplies sizing; while false, holders keep the sizing set when they
     * were created.
     */
    private boolean mIsRefresh = false;

    public EsStrikePriceAdapter(Context context) {
        this.mContext = context;
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.y84));

    }

    public void setIsRefresh(boolean isRefresh) {
        mIsRefresh = isRefresh;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_quote_es_item_strike_price, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        initUI(viewHolder);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return mPairs == null ? 0 : mPairs.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int position) {
        // Out-of-range positions and a null list, which counts as zero items, are skipped before
        // mPairs is read.
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        if (mIsRefresh) {
            initUI(viewHolder);
        }

        OptionContractPair contractPair = mPairs.get(position);
        if (contractPair == null) {
            return;
        }

        viewHolder.tv_strikePrice.setText(contractPair.getStrikePrice());
    }

    private void initUI(ViewHolder viewHolder) {

        // The dimensions come back in pixels and are applied with COMPLEX_UNIT_PX, so they are not
        // scaled again.
        float normSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
        float largeSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
        float middleSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
        float smallSize = mContext.getResources().getDimensionPixelSize(R.dimen.x38);

        float textSize = normSize;
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.y84);
        int largeItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x112);
        int middleItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x100);
        int defaultItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x84);
        int smallItemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.x70);
        int normItemHeight = itemHeight;

        // Level 0 gives x58 text and x112 rows, 1 gives x50 and x100, 2 gives x44 and x84, and 3
        // gives x38 and x70. Any other level keeps x44 text with a y84 row.
        int textSizeLevel = EsSPHelper.getQuoteTextSize(mContext);
        if (textSizeLevel == 0) {
            textSize = largeSize;
            normItemHeight = largeItemHeight;
        } else if (textSizeLevel == 1) {
            textSize = middleSize;
            normItemHeight = middleItemHeight;
        } else if (textSizeLevel == 2) {
            textSize = normSize;
            normItemHeight = defaultItemHeight;
        } else if (textSizeLevel == 3) {
            textSize = smallSize;
            normItemHeight = smallItemHeight;
        }

        layoutParams.height = normItemHeight;
        viewHolder.ll_main.setLayoutParams(layoutParams);

        viewHolder.tv_strikePrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    /**
     * A null argument is ignored and the previous list kept. The list is stored by reference, and
     * no refresh is triggered here.
     */
    public void setPairs(List<OptionContractPair> pairs) {
        if (pairs != null) {
            mPairs = pairs;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_main;
        TextView tv_strikePrice;

        public ViewHolder(View itemView) {
            super(itemView);

            // The cast requires the layout's root item view with this id to be a LinearLayout.
            ll_main = (LinearLayout) itemView.findViewById(R.id.es_item_strike_price_ll_main);
            tv_strikePrice = (TextView) itemView.findViewById(R.id.es_item_strike_price_tv_strike_price);
        }
    }

}
