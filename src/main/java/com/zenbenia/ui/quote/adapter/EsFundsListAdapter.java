/*
 * Lists contracts given by contract number, showing for each its name, last price, pre-settle
 * price and total turnover from FundsBetData. onBindViewHolder resolves the contract and asks
 * FundsBetData for its main contract. When that main contract resolves, the row shows its name and
 * wires item, trade and favourite actions to the OnItemClickListener. The inner BaseViewHolder is
 * non-static so it can read the adapter's context and listener, and it sizes its text from the
 * stored quote text-size preference when created. Row height comes from one shared LayoutParams
 * object that getLineHeight resizes from the same preference.
 */
package com.zenbenia.ui.quote.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.ButtonUtils;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsFixTextView;
import com.zenbenia.ui.view.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class EsFundsListAdapter extends RecyclerView.Adapter<EsFundsListAdapter.BaseViewHolder> {

    /**
     * Values compared against setTextColor's limitPrice argument when bSettingBkg is true.
     */
    private static final int NOT_LIMIT_PRICE = 0;   // 无涨跌停
    private static final int LIMIT_UP = 1;   // 涨停
    private static final int LIMIT_DOWN = -1;  // 跌停
    /**
     * Contract numbers; setListContract replaces this reference with the caller's list.
     */
    protected List<String> mContractArrayList;
    /**
     * One instance is applied to every row, so a height change made in getLineHeight reaches each
     * row when it is next bound.
     */
    protected LinearLayout.LayoutParams layoutParams;
    protected OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private int mSelected;

    public EsFundsListAdapter(Context context) {
        mContractArrayList = new ArrayList<>();
        mContext = context;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                mContext.getResources().getDimensionPixelSize(R.dimen.y140));
    }

    /**
     * 设置列表中元素的合约数据
     *
     * @param contractArrayList 合约列表
     */
    public void setListContract(List<String> contractArrayList) {
        mContractArrayList = contractArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.es_funds_item_list_quote, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.swipeMenuLayout.setLayoutParams(layoutParams);
        // Recycled holders would otherwise keep the listeners of the contract they showed before.
        holder.clearClicks();

        // 设置对应合约字段数据

        Contract Contract = EsDataApi.getContract(mContractArrayList.get(position));
        if (Contract == null) {
            // An unknown contract clears the recycled holder's previous text and returns early.
            holder.mTvContractName.setText("");
            holder.mTvLastPrice.setText("");
            holder.mTvPriceChange.setText("");
            holder.mTvMatchQty.setText("");
            return;
        }
        FundsBetData data = new FundsBetData();

        // Only a main contract that resolves gets item, trade and favorite handlers. In the other
        // branches, the holder has no such handlers.
        if (data.setContractData(Contract)) {
            final String contractNo = data.getMainContractNo();
            Contract mainContract = EsDataApi.getContract(contractNo);
            if (mainContract != null) {
                holder.setContractName(mainContract);
                holder.bindItemClick(contractNo);
                // The favourite label is re-read from EsFavoriteListData for the main contract on
                // every bind.
                if (EsFavoriteListData.getInstance().isFavoriteContract(mainContract)) {
                    holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_remove_favorite));
                } else {
                    holder.tv_add_favorite.setText(mContext.getString(R.string.es_quote_add_favorite));
                }

                holder.tv_add_favorite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at tap time, so the reported position follows
                        // any moves made since binding.
                        mOnItemClickListener.onClickDealFavorite(view, contractNo, holder.getAdapterPosition());
                        holder.swipeMenuLayout.smoothClose();
                    }
                });
            } else {
                holder.setContractName(Contract);
            }
        } else {
            holder.setContractName(Contract);
        }

        // Price, colour and turnover come from the FundsBetData of the listed contract, even when
        // the name shown is the main contract's.
        holder.mTvLastPrice.setText(data.getLastPriceString());
        double preClosingPrice = data.getPreClosingPrice();
        // Colour follows last price minus pre-closing price, e.g. 101 against 100 gives the up
        // colour on both price views. The arguments false and 0 keep the normal background.
        holder.setTextColor(data.getLastPrice() - preClosingPrice, false, 0);
        // The view named for price change shows the pre-settle price, and the quantity view shows
        // turnover.
        holder.mTvPriceChange.setText(data.getPreSettlePriceString());
        holder.mTvMatchQty.setText(data.getTotalTurnOverString(mContext));
    }

    @Override
    public int getItemCount() {
        return mContractArrayList.size();
    }

    /**
     * 设置点击监听者
     *
     * @param listener 监听者
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setSelected(int selected) {
        if (mSelected != selected) {
            mSelected = selected;
        }
    }

    public int getLineHeight() {

        int TextSize = EsSPHelper.getQuoteTextSize(mContext);
        // Preference values 0 to 3 map to decreasing heights. Any other value leaves the current
        // height, which starts at the R.dimen.y140 size from the constructor.
        if (TextSize == 0) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y140);
        } else if (TextSize == 1) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y126);
        } else if (TextSize == 2) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y110);
        } else if (TextSize == 3) {
            layoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen.y90);
        }

        return layoutParams.height;
    }

    /**
     * 列表中元素对应的ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        protected LinearLayout ll_main_content;
        protected SwipeMenuLayout swipeMenuLayout;

        protected TextView tv_add_favorite;
        protected TextView tv_go_trade;

        protected TextView mTvContractName;     // 合约名字
        protected EsFixTextView mTvLastPrice;        // 最新价
        protected EsFixTextView mTvPriceChange;
        protected EsFixTextView mTvMatchQty;

        /**
         * Stays 0 when the preference is outside 0 to 3, and that zero pixel size is then applied
         * to all four text views.
         */
        private float mTextSize;

        public BaseViewHolder(View itemView) {
            super(itemView);

            tv_add_favorite = itemView.findViewById(R.id.es_quote_item_list_quote_add_favorite);
            tv_go_trade = itemView.findViewById(R.id.es_quote_item_list_quote_tv_go_trade);

            ll_main_content = itemView.findViewById(R.id.es_quote_item_list_quote_ll_main_content);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_refresh_layout);

            mTvContractName = itemView.findViewById(R.id.tv_quote_contractName);
            mTvLastPrice = itemView.findViewById(R.id.tv_quote_lastPrice);
            mTvPriceChange = itemView.findViewById(R.id.tv_quote_priceChange);
            mTvMatchQty = itemView.findViewById(R.id.tv_quote_matchQty);

            int TextSize = EsSPHelper.getQuoteTextSize(mContext);

            if (TextSize == 0) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x58);
            } else if (TextSize == 1) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x50);
            } else if (TextSize == 2) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x44);
            } else if (TextSize == 3) {
                mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.x40);
            }

            mTvContractName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvLastPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvPriceChange.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mTvMatchQty.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            // Without trade support the trade button is hidden for the life of this holder.
            if (!EsDataApi.isContainTrade()) {
                tv_go_trade.setVisibility(View.GONE);
            }

        }

        // 设置字体颜色
        public void setTextColor(double dPriceDiff, boolean bSettingBkg, int limitPrice) {
            // Remains 0 when dPriceDiff is NaN, since none of the comparisons match.
            int nTextColor = 0;
            if (dPriceDiff == 0) {
                nTextColor = ContextCompat.getColor(mContext, R.color.es_blueTextColor);
            } else if (dPriceDiff > 0) {
                nTextColor = ContextCompat.getColor(mContext, R.color.es_priceUpColor);
            } else if (dPriceDiff < 0) {
                nTextColor = ContextCompat.getColor(mContext, R.color.es_priceDownColor);
            }

            // With bSettingBkg set, the last price turns white on a background chosen by
            // limitPrice: LIMIT_UP, LIMIT_DOWN, or otherwise the normal view colour. The change
            // view still gets the sign colour.
            if (bSettingBkg) {
                mTvLastPrice.setTextColor(ContextCompat.getColor(mContext, R.color.es_white));
                if (limitPrice == LIMIT_UP) {
                    mTvLastPrice.setBackgroundResource(R.color.es_priceUpColor);
                } else if (limitPrice == LIMIT_DOWN) {
                    mTvLastPrice.setBackgroundResource(R.color.es_priceDownColor);
                } else {
                    mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);
                }
            } else {
                mTvLastPrice.setTextColor(nTextColor);
                mTvLastPrice.setBackgroundResource(R.color.es_viewBkColor);
            }
            mTvPriceChange.setTextColor(nTextColor);
        }

        /**
         * 给合约item文本框和菜单按钮添加点击事件
         *
         * @param contractNo 合约
         */
        public void bindItemClick(final String contractNo) {

            ll_main_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are dropped when no listener is set or when
                    // ButtonUtils.isFastDoubleClick reports a repeat for this view's id.
                    if (mOnItemClickListener != null && !ButtonUtils.isFastDoubleClick(ll_main_content.getId())) {
                        mOnItemClickListener.onClickItem(view, contractNo);
                    }
                }
            });

            // 交易按钮的点击事件
            tv_go_trade.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the trade tap is reported, the swipe menu closes with an animation.
                    mOnItemClickListener.onClickTrade(view, contractNo);
                    swipeMenuLayout.smoothClose();
                }
            });
        }

        private void clearClicks() {
            ll_main_content.setOnClickListener(null);
            tv_go_trade.setOnClickListener(null);
            tv_add_favorite.setOnClickListener(null);
        }

        /**
         * 设置当前元素对应合约的名字
         *
         * @param contract 合约实体对象
         */
        public void setContractName(Contract contract) {
            // A null contract leaves the name view unchanged, and a contract without a name shows
            // its contract number instead.
            if (contract == null) {
                return;
            }

            String contractName = contract.getContractName();
            if (contractName == null) {
                mTvContractName.setText(contract.getContractNo());
            } else {
                mTvContractName.setText(contractName);
            }
        }
    }

    /***
     * 合约列表点击事件的回调通知
     */
    public interface OnItemClickListener {
        void onClickItem(View view, String Contract);

        void onClickTrade(View view, String ContractNo);

        void onClickDealFavorite(View view, String ContractNo, int position);
    }

}
