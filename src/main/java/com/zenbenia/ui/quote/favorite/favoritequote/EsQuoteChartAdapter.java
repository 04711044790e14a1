/*
 * Binds a list of contracts to chart cards in a RecyclerView. Each card shows the contract name,
 * code, last price, price change and change percent, plus a QuoteView chart for the adapter's
 * current K-line period. setData and setKlinePeriod only store their values and do not notify the
 * RecyclerView, so the caller must trigger a redraw. Every bind reuses one QuoteBetData instance:
 * it loads the bound contract into it, then reads the price strings. Tapping a card sets the
 * K-line tab index and opens the K-line screen with the whole list and the tapped position.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class EsQuoteChartAdapter extends RecyclerView.Adapter<EsQuoteChartAdapter.ViewHolder> {

    private Context mContext;
    private List<Contract> mData;
    private KLinePeriod mCurrentPeriod;
    /**
     * Shared by all binds and overwritten on each one, so its values always belong to the contract
     * bound most recently.
     */
    QuoteBetData betData = new QuoteBetData();

    public EsQuoteChartAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is kept by reference, not copied. getItemCount reads its size, so it must be set
     * before the RecyclerView asks for items.
     */
    public void setData(List<Contract> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.es_item_quote_chart, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        Contract contract = mData.get(position);
        betData.setContractData(contract);
        // Read once per bind and passed to the change, percent and direction calls, so the text
        // and its colour come from the same calculation method.
        int method = EsSPHelper.getPriceCalculateMethod(mContext);
        viewHolder.mTvContactName.setText(contract.getContractName());
        viewHolder.mTvContractNo.setText(EsDataApi.getContractCode(contract.getContractNo()));
        viewHolder.mTvLastPrice.setText(betData.getLastPriceString());
        viewHolder.mTvChangeNum.setText(betData.getPriceChangeString(method));
        viewHolder.mTvChangePercent.setText(betData.getPriceChangePercentageString(method));

        // The sign of priceUpOrDown picks one colour for all three price fields: zero is blue,
        // positive uses the skinned up colour and negative uses the skinned down colour.
        int color = getTextColor(betData.priceUpOrDown(method));
        viewHolder.mTvLastPrice.setTextColor(color);
        viewHolder.mTvChangeNum.setTextColor(color);
        viewHolder.mTvChangePercent.setTextColor(color);

        viewHolder.quoteView.setContract(contract);
        viewHolder.quoteView.setKlinePeriod(mCurrentPeriod);

        // Even positions show the right divider and odd positions the left, which suits a
        // two-column grid. Position 2 gives (1 & 1) == 1, so the right divider shows; position 3
        // gives (2 & 1) == 0, so the left one shows. The position == 0 test matches the bit test,
        // since -1 & 1 is 1.
        if (position == 0 || ((position - 1) & 1) == 1) {
            viewHolder.divideLineLeft.setVisibility(View.GONE);
            viewHolder.divideLineRight.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divideLineLeft.setVisibility(View.VISIBLE);
            viewHolder.divideLineRight.setVisibility(View.GONE);
        }

        viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index is set before the activity starts, so the K-line screen opens on
                // the page named by VIEW_PAGE_ITEM_MIN_POSITION.
                EsKLineData.getInstance().setTabCurrentIndex(EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION);
                EsUIApi.startEsKLineActivity(position, mData);
            }
        });
    }

    /**
     * A double fails all three tests only when it is NaN, which returns 0.
     */
    private int getTextColor(double value) {
        if (value == 0) {
            return getColor(R.color.es_blueTextColor);
        } else if (value > 0) {
            return SkinCompatResources.getColor(mContext, R.color.es_kline_main_draw_price_up_green);
        } else if (value < 0) {
            return SkinCompatResources.getColor(mContext, R.color.es_priceDownColor);
        }
        return 0;
    }

    private int getColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setKlinePeriod(KLinePeriod period) {
        mCurrentPeriod = period;
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up each child view once per inflated card, so binds do not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private EsFixTextView mTvContactName;
        private EsFixTextView mTvLastPrice;
        private EsFixTextView mTvContractNo;
        private EsFixTextView mTvChangeNum;
        private EsFixTextView mTvChangePercent;
        private QuoteView quoteView;
        private View divideLineLeft;
        private View divideLineRight;
        private LinearLayout llContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContactName = itemView.findViewById(R.id.es_iitem_quote_contract_name);
            mTvLastPrice = itemView.findViewById(R.id.es_iitem_quote_last_price);
            mTvContractNo = itemView.findViewById(R.id.es_iitem_quote_contract_no);
            mTvChangeNum = itemView.findViewById(R.id.es_iitem_quote_price_chang_num);
            mTvChangePercent = itemView.findViewById(R.id.es_iitem_quote_price_chang_percent);
            quoteView = itemView.findViewById(R.id.es_quote_chart_minview);
            divideLineLeft = itemView.findViewById(R.id.es_item_quote_divide_line_left);
            divideLineRight = itemView.findViewById(R.id.es_item_quote_divide_line_right);
            llContainer = itemView.findViewById(R.id.es_item_container);
        }
    }
}
