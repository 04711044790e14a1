/*
 * Lists trade fills (MatchData) as RecyclerView rows and shows only the columns whose keys are in
 * the title list. updateMatchData copies the given fills into the adapter's own list.
 * onBindViewHolder formats one fill into its holder's text views and then sets each column visible
 * or gone by key. Contract names, price precision and exchange data come from EsDataApi, and
 * TradeInstance decides whether the offset text is appended to the direction. Tapping a row
 * reports that fill's contract, direction, hedge value and quantity to OnItemClickListener.
 */
package com.zenbenia.ui.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsFixTextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class EsTradeMatchListAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        /**
         * isAll is true when TradeInstance has no selected position; maxQty is the tapped fill's
         * quantity.
         */
        void onMatchSelect(boolean isAll, String contractNo, char buySell, char openClose, long maxQty);

    }

    private OnItemClickListener mListener;

    /**
     * The adapter's own copy of the fills; adapter position i shows element i.
     */
    private final List<MatchData> mMatchDataList = new LinkedList<>();

    /**
     * Keys of the columns to show, matched by dealItemVisible.
     */
    private List<String> mTitleData = new ArrayList<>();

    public void updateMatchData(List<MatchData> matchDataList) {

        // Clears and refills instead of keeping the given list, so the caller may change its list
        // afterwards; no notify call is made here.
        mMatchDataList.clear();
        mMatchDataList.addAll(matchDataList);
    }

    public void setMatchItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Both setters replace the same key list, so whichever was called last decides the visible
     * columns.
     */
    public void setOrderListTitleData(List<String> orderTitle) {
        mTitleData = orderTitle;
    }

    public void setMatchListTitleData(List<String> matchTitle) {
        mTitleData = matchTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ViewHolderN.
        ViewHolderN viewHolderN = (ViewHolderN) holder;

        viewHolderN.setDataOnView(mMatchDataList.get(position));

        // Visibility is set again on every bind because holders are reused across rows with
        // possibly different key lists.
        dealItemVisible(viewHolderN);
    }

    private void dealItemVisible(ViewHolderN viewHolderN) {
        // With no keys, nothing is hidden or shown, and each view keeps its layout or earlier
        // visibility.
        if (mTitleData.size() <= 0) {
            return;
        }

        // The contract number view is not in this list, so its visibility never depends on the
        // keys.
        updateViewVisible(viewHolderN.mTvContractName, "contractName");
        updateViewVisible(viewHolderN.mTvOpenCover, "directOffset");
        updateViewVisible(viewHolderN.mTvMatchPrice, "matchPrice");
        updateViewVisible(viewHolderN.mTvMatchQty, "matchQty");
        updateViewVisible(viewHolderN.mTvMatchTime, "matchTime");
        updateViewVisible(viewHolderN.mTvMatchSource, "matchSource");
        updateViewVisible(viewHolderN.mTvCharge, "serviceCharge");
        updateViewVisible(viewHolderN.mTvRoyalty, "royalty");
        updateViewVisible(viewHolderN.mTvContractType, "contractType");
        updateViewVisible(viewHolderN.mTvExchange, "exchange");
        updateViewVisible(viewHolderN.mTvFlatSurplus, "flatSurplus");
    }

    private void updateViewVisible(View view, String titleName) {
        // Matching is exact string equality, e.g. "matchPrice" but not "MatchPrice".
        if (mTitleData.contains(titleName)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves every row; viewType is not used.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.es_trade_item_trade_match_list_normal, parent, false);
        return new ViewHolderN(view);
    }

    @Override
    public int getItemCount() {
        return mMatchDataList.size();
    }

    private class ViewHolderN extends RecyclerView.ViewHolder {

        private final EsFixTextView mTvContractNo;

        private final EsFixTextView mTvContractName;

        private final EsFixTextView mTvOpenCover;

        private final EsFixTextView mTvMatchPrice;

        private final EsFixTextView mTvMatchQty;

        private final EsFixTextView mTvMatchTime;

        private final EsFixTextView mTvMatchSource;

        private final EsFixTextView mTvCharge; //费用

        private final EsFixTextView mTvRoyalty; //权利金

        private final EsFixTextView mTvContractType; //合约类型

        private final EsFixTextView mTvExchange; //交易所

        private final EsFixTextView mTvFlatSurplus; //平仓盈亏

        /**
         * Taken from the item view and used for string lookups and text styles in setDataOnView.
         */
        private final Context mContext;

        ViewHolderN(View itemView) {
            super(itemView);

            mTvContractNo = itemView.findViewById(R.id.match_list_tv_contract_no);
            mTvContractName = itemView.findViewById(R.id.match_list_tv_contract_name);
            mTvOpenCover = itemView.findViewById(R.id.match_list_tv_open_cover);
            mTvMatchPrice = itemView.findViewById(R.id.match_list_tv_match_price);
            mTvMatchQty = itemView.findViewById(R.id.match_list_tv_match_qty);
            mTvMatchTime = itemView.findViewById(R.id.match_list_tv_match_time);
            mTvMatchSource = itemView.findViewById(R.id.match_list_tv_match_source);
            mTvCharge = itemView.findViewById(R.id.match_list_tv_charge);
            mTvRoyalty = itemView.findViewById(R.id.match_list_tv_royalty);
            mTvContractType = itemView.findViewById(R.id.match_list_tv_contract_type);
            mTvExchange = itemView.findViewById(R.id.match_list_tv_exchange);
            mTvFlatSurplus = itemView.findViewById(R.id.match_list_tv_flatSurplus);

            mTvContractNo.setIsNewLine(true);
            mTvContractName.setIsNewLine(true);

            mContext = itemView.getContext();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition can be -1 or stale while the list changes; such taps are
                    // dropped.
                    int position = getLayoutPosition();
                    if (position < 0 || position >= mMatchDataList.size()) {
                        return;
                    }
                    MatchData matchData = mMatchDataList.get(position);
                    // The fill is read at tap time from the current list, not captured when the
                    // row was bound.
                    mListener.onMatchSelect(TradeInstance.getInstance().
                                    getSelectedInPosition() == TradeInstance.SELECTED_POS_NONE,
                            matchData.getContractNo(),
                            matchData.getDirect(), matchData.getHedge(), matchData.getMatchQty().longValue()
                    );
                }
            });

        }

        public void setDataOnView(MatchData data) {
            // With null data nothing is written, so a reused holder keeps the texts of its
            // previous row.
            if (data == null) {
                return;
            }

            String contractNo = data.getContractNo();

            mTvContractNo.setText(dealContractNo(contractNo));

            // Falls back to the raw contract number when EsDataApi has no name for it.
            String contractName = EsDataApi.getContractName(contractNo);

            if (contractName == null) {
                contractName = contractNo;
            }

            mTvContractName.setText(contractName);

            String orderDirect = EstarFieldTransformation.Direct2BuySellString(mContext, data.getDirect());

            // 'B' and 'S' pick the buy and sell styles; any other direction gets the shared style.
            if (data.getDirect() == 'B') {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_buy);
            } else if (data.getDirect() == 'S') {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_sell);
            } else {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_both);
            }

            // Outside stock mode the open/close text is appended to the direction, giving one
            // combined label.
            if (!TradeInstance.getInstance().isStock()) {
                orderDirect += EstarFieldTransformation.Offset2String(mContext, data.getOffset());
            }

            mTvOpenCover.setText(orderDirect);

            String contractType = "";

            String exchangeName = "";

            Contract contract = EsDataApi.getQuoteContract(contractNo);
            if (contract != null) {
                short pricePrec = contract.getCommodity().getPricePrec();
                if (data.getMatchWay() == 'C') {
                    // Raises the shared commodity's price precision by 2 for formatting this fill;
                    // the original value is put back once the price is formatted.
                    contract.getCommodity().setPricePrec((short)(contract.getCommodity().getPricePrec() + 2));
                }
                // Assumes the commodity number has a '|' followed by a non-empty part; that part's
                // first character becomes the contract type, and anything shorter makes the
                // indexing throw.
                String[] split = contract.getCommodity().getCommodityNo().split("\\|");
                char[] chars = split[1].toCharArray();
                contractType = EstarFieldTransformation.contractTypeToStr(mContext, chars[0]);
                exchangeName = contract.getCommodity().getExchange().getExchangeName();
                mTvMatchPrice.setText(EsDataApi.formatPrice(contract.getCommodity(), data.getMatchPrice()));
                contract.getCommodity().setPricePrec(pricePrec);
                // An LME month contract shows a fixed exchange label instead of the commodity's
                // exchange name.
                if (contract.isLMEMonth()) {
                    exchangeName = mContext.getString(R.string.es_trade_item_trade_lme_exchange);
                }
            } else {
                // Without quote data the price falls back to two decimals, and type and exchange
                // stay empty.
                mTvMatchPrice.setText(String.format(Locale.getDefault(), "%.2f", data.getMatchPrice()));
            }

            mTvMatchQty.setText(String.format(Locale.getDefault(), "%d", data.getMatchQty()));

            String matchDatTime = data.getMatchDateTime();

            // 成交时间按空格分割，若分为日期和时间两段则只显示时间部分
            String[] dateTimeStrings = matchDatTime.split(" ");

            if (dateTimeStrings.length == 2) {
                matchDatTime = dateTimeStrings[1];
                mTvMatchTime.setText(matchDatTime);
            } else {
                mTvMatchTime.setText(matchDatTime);
            }

            mTvMatchSource.setText(EstarFieldTransformation.delegateWayToStr(mContext, data.getMatchWay()));

            // Fee and premium always use two decimals, whatever the contract's price precision.
            mTvCharge.setText(String.format(Locale.getDefault(), "%.2f", data.getMatchFee()));

            mTvRoyalty.setText(String.format(Locale.getDefault(), "%.2f", data.getPremium()));

            mTvExchange.setText(exchangeName);

            mTvContractType.setText(contractType);
        }

        /**
         * Drops the first two '|' parts: "A|B|C|D|E" gives "CD|E", "A|B|C|D" gives "C D" and
         * "A|B|C" gives "C"; any other part count, and null or empty input, give an empty string.
         */
        private String dealContractNo(String contractNo) {
            StringBuilder sb = new StringBuilder();

            if (!TextUtils.isEmpty(contractNo)) {
                // split drops trailing empty parts, so "A|B|C|" counts as three parts.
                String[] subContractNo = contractNo.split("\\|");

                if (subContractNo.length == 5) {
                    sb.append(subContractNo[2]);
                    sb.append(subContractNo[3]);
                    sb.append("|");
                    sb.append(subContractNo[4]);
                } else if (subContractNo.length == 4) {
                    sb.append(subContractNo[2]);
                    sb.append(" ");
                    sb.append(subContractNo[3]);
                } else if (subContractNo.length == 3) {
                    sb.append(subContractNo[2]);
                }
            }
            return sb.toString();
        }
    }
}
