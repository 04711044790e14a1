/*
 * Adapts a list of trade orders into RecyclerView rows, each row being one inflated layout whose
 * text fields a ViewHolderN fills from an OrderData. Callers push orders with updateOrderData and
 * choose which columns show with setOrderListTitleData; onBindViewHolder fills a row and then
 * hides any column whose key is missing from that title list. Prices are formatted with the
 * matching quote contract's commodity precision when one is found, or with two decimals when none
 * is. A row tap looks up the order at that row and passes its contract, side, hedge and quantity
 * to the registered OnItemClickListener.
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
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsFixTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EsTradeOrderListAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: updateOrderData copies elements in, so later changes to the caller's
     * list do not alter the rows.
     */
    private List<OrderData> mOrderDataList = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * Keys of the columns to show, matched against the fixed tag strings in dealItemVisible; an
     * empty list means no column is hidden or shown by the adapter.
     */
    private List<String> mTitleData = new ArrayList<>();

    public EsTradeOrderListAdapter() {
        super();
        updateOrderData(new ArrayList<>());
    }

    /**
     * Clears then refills the same list object, which is the one the click handler reads. No
     * notify call is made here, so rows on screen change only once a RecyclerView notify method
     * runs.
     */
    public void updateOrderData(List<OrderData> quoteInfoList) {
        this.mOrderDataList.clear();
        this.mOrderDataList.addAll(quoteInfoList);
    }

    public void setOrderItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Stores the caller's list itself, not a copy, so changes the caller makes to it later affect
     * which columns the next bindings show.
     */
    public void setOrderListTitleData(List<String> titleData) {
        this.mTitleData = titleData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Safe only because onCreateViewHolder is the sole creator of holders and always returns
        // ViewHolderN.
        ViewHolderN viewHolder = (ViewHolderN) holder;

        OrderData orderInfo = mOrderDataList.get(position);
        viewHolder.setDataOnView(orderInfo);

        // Runs after the data is set so column visibility is reapplied on every bind, including
        // for recycled holders.
        dealItemVisible(viewHolder);
    }

    private void dealItemVisible(ViewHolderN viewHolder) {

        // With no title keys, visibility is left as it is, so every column keeps its layout
        // default or the state from an earlier bind.
        if (mTitleData.size() <= 0) {
            return;
        }

        // The contract number view is not in this list, so it is never hidden here.
        setItemVisible(viewHolder.mTvContractName, "contractName");
        setItemVisible(viewHolder.mTvOrderState, "orderState");
        setItemVisible(viewHolder.mTvOpenCover, "directOffset");
        setItemVisible(viewHolder.mTvOrderPrice, "orderPrice");
        setItemVisible(viewHolder.mTvOrderQty, "orderQty");
        setItemVisible(viewHolder.mTvMatchQty, "matchQty");
        setItemVisible(viewHolder.mTvMatchPrice, "matchPrice");
        setItemVisible(viewHolder.mTvInsertTime, "insertTime");
        setItemVisible(viewHolder.mTvMessage, "message");
        setItemVisible(viewHolder.mTvTodayPlus, "todayPlus");
        setItemVisible(viewHolder.mTvHedge, "hedge");
        setItemVisible(viewHolder.mTvOrderType, "orderType");
        setItemVisible(viewHolder.mTvValidType, "validType");
        setItemVisible(viewHolder.mTvOrderSource, "orderSource");
        setItemVisible(viewHolder.mTvExchange, "exchange");
        setItemVisible(viewHolder.mTvOrderNo, "orderNo");
        setItemVisible(viewHolder.mTvUpdateTime, "updateTime");
        setItemVisible(viewHolder.mTvForceCover, "forceCover");
        setItemVisible(viewHolder.mTvContractType, "contractType");
    }

    /**
     * Sets visibility both ways, so a column hidden for one title list reappears when a later list
     * contains its key.
     */
    private void setItemVisible(View view, String tagName) {
        if (!mTitleData.contains(tagName)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.es_trade_item_trade_order_list_normal;
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ViewHolderN(itemView);
    }

    @Override
    public int getItemCount() {
        return mOrderDataList.size();
    }

    public interface OnItemClickListener {
        /**
         * allTag is true when TradeInstance has no selected position; the other arguments come
         * from the tapped order.
         */
        void onOrderSelect(boolean allTag, String contractCode, char buyOrSell, char hedge, long qty);
    }

    private class ViewHolderN extends RecyclerView.ViewHolder {

        /**
         * These initializers run after the super constructor has stored itemView, so findViewById
         * is already looking in the inflated row.
         */
        private EsFixTextView mTvContractNo = itemView.findViewById(R.id.order_list_tv_contract_no);
        private EsFixTextView mTvContractName = itemView.findViewById(R.id.order_list_tv_contract_name);
        private EsFixTextView mTvOrderState = itemView.findViewById(R.id.order_list_tv_order_state);
        private EsFixTextView mTvOpenCover = itemView.findViewById(R.id.order_list_tv_open_cover);
        private EsFixTextView mTvOrderPrice = itemView.findViewById(R.id.order_list_tv_order_price);
        private EsFixTextView mTvOrderQty = itemView.findViewById(R.id.order_list_tv_order_qty);
        private EsFixTextView mTvMatchQty = itemView.findViewById(R.id.order_list_tv_match_qty);
        private EsFixTextView mTvMatchPrice = itemView.findViewById(R.id.order_list_tv_match_price);
        private EsFixTextView mTvInsertTime = itemView.findViewById(R.id.order_list_tv_insert_time);
        private EsFixTextView mTvMessage = itemView.findViewById(R.id.order_list_tv_message);
        private EsFixTextView mTvTodayPlus = itemView.findViewById(R.id.order_list_tv_today_plus);
        private EsFixTextView mTvHedge = itemView.findViewById(R.id.order_list_tv_hedge);
        private EsFixTextView mTvOrderType = itemView.findViewById(R.id.order_list_tv_order_type);
        private EsFixTextView mTvValidType = itemView.findViewById(R.id.order_list_tv_valid_type);
        private EsFixTextView mTvOrderSource = itemView.findViewById(R.id.order_list_tv_order_source);
        private EsFixTextView mTvExchange = itemView.findViewById(R.id.order_list_tv_exchange);
        private EsFixTextView mTvOrderNo = itemView.findViewById(R.id.order_list_tv_order_no);
        private EsFixTextView mTvUpdateTime = itemView.findViewById(R.id.order_list_tv_update_time);
        private EsFixTextView mTvForceCover = itemView.findViewById(R.id.order_list_tv_force_cover);
        private EsFixTextView mTvContractType = itemView.findViewById(R.id.order_list_tv_contract_type);
        private Context mContext;

        ViewHolderN(View itemView) {
            super(itemView);
            // Only the contract number, contract name and message fields get this setting; the
            // other fields keep the view's default.
            mTvContractNo.setIsNewLine(true);
            mTvContractName.setIsNewLine(true);
            mTvMessage.setIsNewLine(true);
            mContext = itemView.getContext();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position can lag behind data changes, so it is checked against
                    // the current list size before indexing and a stale tap is ignored.
                    final int position = getLayoutPosition();
                    if ((position < 0) || (position >= mOrderDataList.size())) {
                        return;
                    }

                    OrderData orderInfo = mOrderDataList.get(position);
                    mListener.onOrderSelect(
                            TradeInstance.getInstance().getSelectedInPosition() == TradeInstance.SELECTED_POS_NONE,
                            orderInfo.getContractNo(),
                            orderInfo.getDirect(),
                            orderInfo.getHedge(),
                            orderInfo.getOrderQty().longValue()
                    );
                }
            });
        }


        public void setDataOnView(OrderData orderInfo) {

            // A null order leaves the row showing whatever an earlier binding put there.
            if (orderInfo == null) {
                return;
            }

            String contractNo = orderInfo.getContractNo();
            mTvContractNo.setText(dealContractNo(contractNo));

            String contractName = EsDataApi.getContractName(contractNo);
            // Falls back to the raw contract number when no display name is known.
            contractName = (contractName == null) ? contractNo : contractName;
            mTvContractName.setText(contractName);

            mTvOrderState.setText(EstarFieldTransformation.OrderState2String(mContext,
                    orderInfo.getOrderState(), orderInfo.getOrderType()));

            mTvOrderState.setTextColor(
                    EstarFieldTransformation.getOrderStateColor(mContext, orderInfo.getOrderState()));

            String openCover = EstarFieldTransformation.Direct2BuySellString(mContext,
                    orderInfo.getDirect());
            // Side styling: 'B' and 'S' get their own styles, any other direction the neutral
            // style; order types '5' and '6' below override both text and style.
            if (orderInfo.getDirect() == 'B') {
                mTvOpenCover.setTextAppearance(mContext,
                        R.style.es_trade_match_list_adapter_side_buy);
            } else if (orderInfo.getDirect() == 'S') {
                mTvOpenCover.setTextAppearance(mContext,
                        R.style.es_trade_match_list_adapter_side_sell);
            } else {
                mTvOpenCover.setTextAppearance(mContext,
                        R.style.es_trade_match_list_adapter_side_both);
            }
            // The offset text is appended to the side text unless the order's address number
            // contains "STOCK".
            if (!orderInfo.getAddressNo().contains("STOCK")) {
                openCover = openCover + EstarFieldTransformation.Offset2String(mContext,
                        orderInfo.getOffset());
            }
            // Order types '5' and '6' replace the side and offset text entirely with the exercise
            // or waiver label.
            if (orderInfo.getOrderType() == '5') {
                openCover = mContext.getString(R.string.es_trade_item_trade_position_button_exercise);
                mTvOpenCover.setTextAppearance(mContext,
                        R.style.es_trade_match_list_adapter_side_both);
            } else if (orderInfo.getOrderType() == '6') {
                openCover = mContext.getString(R.string.es_trade_item_trade_position_button_waiver);
                mTvOpenCover.setTextAppearance(mContext,
                        R.style.es_trade_match_list_adapter_side_both);
            }
            mTvOpenCover.setText(openCover);

            mTvOrderType.setText(EstarFieldTransformation.convertOrderType2String(mContext, orderInfo.getOrderType()));

            mTvValidType.setText(EstarFieldTransformation.convertValideType2String(mContext, orderInfo.getValidType()));

            String priceStr;
            Contract contractInfo = EsDataApi.getQuoteContract(contractNo);
            if (contractInfo != null) {
                // The commodity object belongs to the quote data, so its precision is saved and
                // restored around formatting. For order way 'C' a precision of 2 becomes 4 only
                // while this price is formatted, then goes back to 2; skipping the restore would
                // leave other users of that commodity with the extra digits.
                short pricePrec = contractInfo.getCommodity().getPricePrec();
                if (orderInfo.getOrderWay() == 'C') {
                    contractInfo.getCommodity().setPricePrec((short) (contractInfo.getCommodity().getPricePrec() + 2));
                }
                priceStr = EsDataApi.formatPrice(contractInfo.getCommodity(), orderInfo.getOrderPrice());
                contractInfo.getCommodity().setPricePrec(pricePrec);
            } else {
                // No quote contract: the price is printed with two decimals in the device locale.
                priceStr = String.format(Locale.getDefault(), "%.2f", orderInfo.getOrderPrice());
            }
            mTvOrderPrice.setText(priceStr);

            mTvOrderQty.setText(String.format(Locale.getDefault(), "%d", orderInfo.getOrderQty()));

            mTvMatchQty.setText(String.format(Locale.getDefault(), "%d", orderInfo.getMatchQty()));

            // Codes 0 and 999997 are both shown as success: the error text if present, otherwise
            // the succeed string. Any other code is shown with its text, e.g. code 12 with text
            // "abc" gives "(12)abc".
            if (orderInfo.getErrorCode() == 0 || orderInfo.getErrorCode() == 999997) {
                if (orderInfo.getErrorText().isEmpty()) {
                    mTvMessage.setText(mContext.getString(R.string.es_trade_order_list_feedback_succeed));
                } else {
                    mTvMessage.setText(orderInfo.getErrorText());
                }
            } else {
                mTvMessage.setText(String.format(Locale.getDefault(),
                        "(%s)%s", orderInfo.getErrorCode(), orderInfo.getErrorText()));
            }

            String timeStr = orderInfo.getInsertDateTime();
            if (timeStr != null) {
                // A value with one space shows only the part after it; a value with no space is
                // shown as is; a value with more spaces does not change the field.
                String[] parsedTime = timeStr.split(" ");
                if (parsedTime.length == 2) {    //格式 年月日 时分秒  2017-12-28 10:10:10
                    mTvInsertTime.setText(parsedTime[1]);
                } else if (parsedTime.length == 1) {
                    mTvInsertTime.setText(parsedTime[0]);
                }
            }
            // contractInfo may be null here and is passed on as is.
            mTvHedge.setText(EstarFieldTransformation.Hedge2String(mContext, orderInfo.getHedge(), contractInfo));
            // The add-one marker appears only for Hong Kong contracts flagged add-one; every other
            // case clears the text so a recycled row does not keep an old marker.
            if (contractInfo != null && contractInfo.isHongKongContract()) {
                if (orderInfo.isAddOne()) {
                    mTvTodayPlus.setText(R.string.es_trade_item_trade_isplusone);
                } else {
                    mTvTodayPlus.setText(null);
                }
            } else {
                mTvTodayPlus.setText(null);
            }

            String exchangeStr = "";
            String contractTypeStr = "";
            String matchPriceStr;
            if (contractInfo != null) {
                // Same save, raise by 2 for order way 'C', format, restore pattern as for the
                // order price, here for the match price.
                short pricePrec = contractInfo.getCommodity().getPricePrec();
                if (orderInfo.getOrderWay() == 'C') {
                    contractInfo.getCommodity().setPricePrec((short) (contractInfo.getCommodity().getPricePrec() + 2));
                }
                // Contract type comes from the first character of the second "|"-separated part of
                // the commodity number.
                char[] contracts = contractInfo.getCommodity().getCommodityNo().split("\\|")[1].toCharArray();
                contractTypeStr = EstarFieldTransformation.contractTypeToStr(mContext, contracts[0]);
                exchangeStr = contractInfo.getCommodity().getExchange().getExchangeName();
                matchPriceStr = EsDataApi.formatPrice(contractInfo.getCommodity(), orderInfo.getMatchPrice());
                contractInfo.getCommodity().setPricePrec(pricePrec);
                // LME month contracts show a fixed exchange label in place of the commodity's
                // exchange name.
                if (contractInfo.isLMEMonth()) {
                    exchangeStr = mContext.getString(R.string.es_trade_item_trade_lme_exchange);
                }
            } else {
                matchPriceStr = String.format(Locale.getDefault(), "%.2f", orderInfo.getMatchPrice());
            }
            // Exchange and contract type stay empty strings when no quote contract is found.
            mTvMatchPrice.setText(matchPriceStr);
            mTvOrderNo.setText(orderInfo.getOrderNo());
            mTvExchange.setText(exchangeStr);
            mTvContractType.setText(contractTypeStr);
            mTvOrderSource.setText(EstarFieldTransformation.delegateWayToStr(mContext, orderInfo.getOrderWay()));
            if (orderInfo.isRiskOrder()) {
                mTvForceCover.setText(R.string.es_activity_system_setting_yes);
            } else {
                mTvForceCover.setText(R.string.es_activity_system_setting_no);
            }

            String timeStrUpdate = orderInfo.getUpdateDateTime();
            // Falls back to the insert time when the update time is null or empty.
            if (timeStrUpdate == null || TextUtils.isEmpty(timeStrUpdate)) {
                timeStrUpdate = orderInfo.getInsertDateTime();
            }
            if (timeStrUpdate != null) {
                String[] parsedTime = timeStrUpdate.split(" ");
                // Unlike insert time, any value without exactly one space is shown whole.
                if (parsedTime.length == 2) {    //格式 年月日 时分秒  2017-12-28 10:10:10
                    mTvUpdateTime.setText(parsedTime[1]);
                } else {
                    mTvUpdateTime.setText(timeStrUpdate);
                }
            }

        }

        /**
         * Builds the displayed code from the "|"-separated parts after the second. For "A|B|C|D|E"
         * the result is "CD|E"; for "A|B|C|D" it is "C D"; for "A|B|C" it is "C". Any other part
         * count, or a null or empty input, gives an empty string.
         */
        private String dealContractNo(String contractNo) {

            StringBuilder temp = new StringBuilder();

            if (!TextUtils.isEmpty(contractNo)) {

                String[] contracts = contractNo.split("\\|");

                if (contracts.length == 5) {
                    temp.append(contracts[2]);
                    temp.append(contracts[3]);
                    temp.append("|");
                    temp.append(contracts[4]);
                } else if (contracts.length == 4) {
                    temp.append(contracts[2]);
                    temp.append(" ");
                    temp.append(contracts[3]);
                } else if (contracts.length == 3) {
                    temp.append(contracts[2]);
                }
            }

            return temp.toString();
        }

        /**
         * When TradeInstance reports stock mode, hides the add-one and hedge columns; it never
         * makes them visible again.
         */
        private void dealStockItemVisible() {

            if (TradeInstance.getInstance().isStock()) {
                mTvTodayPlus.setVisibility(View.GONE);
                mTvHedge.setVisibility(View.GONE);
            }
        }
    }
}
