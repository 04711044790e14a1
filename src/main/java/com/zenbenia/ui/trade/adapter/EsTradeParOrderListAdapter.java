/*
 * Displays a list of working orders in a RecyclerView, and appends one blank order as a totals row
 * whenever more than one order is shown. updateParData replaces the rows and carries the selected
 * row over by matching contract number and order number. onBindViewHolder fills each row, colours
 * the selected one and shows or hides that row's action popup. Each ViewHolder owns one
 * PopupWindow with cancel, change and cancel-all buttons, registered in mPopupWindowMap under the
 * position it was last bound to. Row clicks toggle mSelectedParIndex and report the order to both
 * listeners, and popup buttons pass the selected order to OnTextViewClickListener.
 */
package com.zenbenia.ui.trade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsFixTextView;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import skin.support.content.res.SkinCompatResources;

public class EsTradeParOrderListAdapter extends RecyclerView.Adapter<EsTradeParOrderListAdapter.ViewHolder> {
    private static final String TAG = "ParOrderListAdapter";
    private final Context mContext;
    private final List<OrderData> mParOrderDataList;
    /**
     * Sentinel for no selection; any value from 0 upward is a position in mParOrderDataList.
     */
    private final static int SELECTED_PAR_NONE = -1;//表示选中的底单索引－－未选中

    /**
     * Always refers to mParOrderDataList as currently held, totals row included, so updateParData
     * has to remap it whenever the rows are replaced.
     */
    private int mSelectedParIndex;//记录已选中数组的下标
    private OnItemClickListener mClickListener;
    private OnTextViewClickListener mChangeListener;

    /**
     * Maps an adapter position to the popup of the holder last bound there, so resetSelected and
     * bind can find the popup for a position; entries are overwritten on rebinding but never
     * removed.
     */
    private final SparseArray<PopupWindow> mPopupWindowMap = new SparseArray<PopupWindow>();
    /**
     * Column keys; when the list is non-empty, only columns whose key appears here stay visible.
     */
    private List<String> mTitleData = new ArrayList<>();


    public EsTradeParOrderListAdapter(Context ctx) {
        mClickListener = null;
        mParOrderDataList = new ArrayList<>();
        mContext = ctx;

        mSelectedParIndex = SELECTED_PAR_NONE;
        // With an empty list and no selection, this leaves mParOrderDataList empty and adds no
        // totals row.
        updateParData(new ArrayList<OrderData>());

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOrderListTitleData(List<String> titleData) {
        mTitleData = titleData;
    }

    public void setOnTextViewClickListener(OnTextViewClickListener listener) {
        mChangeListener = listener;
    }

    /**
     * Replaces all rows but notifies no observer itself, so the caller has to refresh the
     * RecyclerView afterwards.
     */
    public void updateParData(List<OrderData> parOrderDataList) {

        // 未选中省略
        String contractNo = null;
        String orderNo = null;

        // 选中记录合约号与订单号
        if (mSelectedParIndex >= 0 && mSelectedParIndex < mParOrderDataList.size()) {
            OrderData orderData = mParOrderDataList.get(mSelectedParIndex);
            contractNo = orderData.getContractNo();
            orderNo = orderData.getOrderNo();
        }

        mParOrderDataList.clear();
        mParOrderDataList.addAll(parOrderDataList);

        // 选中找到，没选中省略
        if (contractNo != null && orderNo != null) {
            // 遍历找同一个合约同一个订单的记录
            boolean isNotFound = true;
            for (int i = 0; i < mParOrderDataList.size(); i++) {
                OrderData orderData = mParOrderDataList.get(i);
                // Example: the selected order (C1, 100) sat at index 2 and arrives at index 0 of
                // the new list, so the index becomes 0; if no new order matches, the selection
                // falls back to -1.
                if (orderData.getContractNo().equals(contractNo)
                        && orderData.getOrderNo().equals(orderNo)) {

                    // 存在就更新
                    mSelectedParIndex = i;
                    isNotFound = false;
                    break;
                }
            }

            // 不存在就重置状态
            if (isNotFound) {
                mSelectedParIndex = SELECTED_PAR_NONE;
            }
        }

        // 最后一行的合计栏
        if (mParOrderDataList.size() > 1) {
            mParOrderDataList.add(new OrderData());
        }
    }

    public void resetSelected() {
        // The selection is cleared only when the popup registered at the selected position is
        // currently showing; otherwise mSelectedParIndex is kept as it is.
        if (mSelectedParIndex != SELECTED_PAR_NONE && mSelectedParIndex < getItemCount()) {
            PopupWindow popupWindow = mPopupWindowMap.get(mSelectedParIndex);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                mSelectedParIndex = SELECTED_PAR_NONE;
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mParOrderDataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.es_trade_item_trade_parorder_list_normal, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // Registers this holder's popup for position i first, so the bind call below finds this
        // holder's own popup rather than a stale one.
        holder.dealPopupWindow(holder, i);
        // The last row counts as the totals row only above two items, which agrees with
        // updateParData: it appends the blank row only for two or more orders, giving at least
        // three items.
        if (getItemCount() > 2 && getItemCount() - 1 == i) {
            holder.setBottomDataOnView();
        } else {
            OrderData orderData = mParOrderDataList.get(i);
            holder.setDataOnView(orderData);
        }
        holder.setColorSelected(i == mSelectedParIndex);
        holder.bind(holder, i);
        dealItemVisible(holder);

    }

    private void dealItemVisible(ViewHolder holder) {
        // When no title data has been set, column visibility is left as it is.
        if (mTitleData.size() <= 0) return;
        setItemVisible(holder.mTvContractName, "contractName");
        setItemVisible(holder.mTvOpenCover, "directOffset");
        setItemVisible(holder.mTvOrderPrice, "orderPrice");
        setItemVisible(holder.mTvOrderQty, "orderQty");
        setItemVisible(holder.mTvMatchQty, "matchQty");
        setItemVisible(holder.mTvMatchPrice, "matchPrice");
        setItemVisible(holder.mTvInsertTime, "insertTime");
        setItemVisible(holder.mTvValidType, "validType");
        setItemVisible(holder.mTvTodayPlus, "todayPlus");
        setItemVisible(holder.mTvHedge, "hedge");
        setItemVisible(holder.mTvOrderType, "orderType");
        setItemVisible(holder.mTvMessage, "message");
        setItemVisible(holder.mTvForceCover, "forceCover");
        setItemVisible(holder.mTvOrderSource, "orderSource");
        setItemVisible(holder.mTvExchange, "exchange");
        setItemVisible(holder.mTvUpdateDate, "updateDate");
        setItemVisible(holder.mTvUpdateTime, "updateTime");
        setItemVisible(holder.mTvContractType, "contractType");
        setItemVisible(holder.mTvOrderNo, "orderNo");

    }

    private void setItemVisible(View view, String title) {
        if (!mTitleData.contains(title)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner rather than static, so each holder reads and changes the adapter's selection, rows and
     * popup map directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final EsFixTextView mTvContractNo;
        private final EsFixTextView mTvContractName;
        private final EsFixTextView mTvOpenCover;
        private final EsFixTextView mTvOrderPrice;
        private final EsFixTextView mTvOrderQty;
        private final EsFixTextView mTvMatchQty;
        private final EsFixTextView mTvMatchPrice;
        private final EsFixTextView mTvInsertTime;
        private final EsFixTextView mTvValidType;
        private final EsFixTextView mTvTodayPlus;
        private final EsFixTextView mTvHedge;
        private final EsFixTextView mTvOrderType;
        private final EsFixTextView mTvMessage;
        private final EsFixTextView mTvForceCover;
        private final EsFixTextView mTvOrderSource;
        private final EsFixTextView mTvExchange;
        private final EsFixTextView mTvUpdateDate;
        private final EsFixTextView mTvUpdateTime;
        private final EsFixTextView mTvContractType;
        private final EsFixTextView mTvOrderNo;
        private final LinearLayout mLinearLayoutItems;
        private final LinearLayout mLinearLayoutTool;
        private final TextView mTextViewCancel;
        private final TextView mTvChangeOrder;
        private final TextView mTextViewCancelAll;
        /**
         * Created once per holder in the constructor and reused for every position the holder is
         * bound to.
         */
        PopupWindow popupWindow;


        ViewHolder(View view) {
            super(view);
            // maps controls

            mTvContractNo = view.findViewById(R.id.textView_trade_parOrder_list_contract_no);
            mTvContractName = view.findViewById(R.id.textView_trade_parOrder_list_contract_name);
            mTvOpenCover = view.findViewById(R.id.textView_trade_parOrder_list_openCover);
            mTvOrderPrice = view.findViewById(R.id.textView_trade_parOrder_list_orderPrice);
            mTvOrderQty = view.findViewById(R.id.textView_trade_parOrder_list_orderQty);
            mTvMatchQty = view.findViewById(R.id.textView_trade_parOrder_list_match_Qty);
            mTvMatchPrice = view.findViewById(R.id.textView_trade_parOrder_list_match_price);
            mTvInsertTime = view.findViewById(R.id.textView_trade_parOrder_list_insert_time);
            mTvValidType = view.findViewById(R.id.textView_trade_parOrder_list_valid_type);
            mTvTodayPlus = view.findViewById(R.id.textView_trade_parOrder_list_today_plus);
            mTvHedge = view.findViewById(R.id.textView_trade_parOrder_list_hedge);
            mTvOrderType = view.findViewById(R.id.textView_trade_parOrder_list_order_type);
            mTvMessage = view.findViewById(R.id.textView_trade_parOrder_list_message);
            mTvForceCover = view.findViewById(R.id.textView_trade_parOrder_list_force_cover);
            mTvOrderSource = view.findViewById(R.id.textView_trade_parOrder_list_order_source);
            mTvExchange = view.findViewById(R.id.textView_trade_parOrder_list_exchange);
            mTvUpdateDate = view.findViewById(R.id.textView_trade_parOrder_list_update_date);
            mTvUpdateTime = view.findViewById(R.id.textView_trade_parOrder_list_update_time);
            mTvContractType = view.findViewById(R.id.textView_trade_parOrder_list_contract_type);
            mTvOrderNo = view.findViewById(R.id.textView_trade_parOrder_list_order_no);
            mLinearLayoutItems = view.findViewById(R.id.linear_layout_trade_parOrder_list_items);

            mLinearLayoutTool = view.findViewById(R.id.es_item_par_order_rl_tool);

            mTvContractNo.setIsNewLine(true);
            mTvContractName.setIsNewLine(true);
            mTvMessage.setIsNewLine(true);

            // The popup is as wide as its parent and as tall as one list row; being non-focusable,
            // it leaves key input with the window underneath.
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.es_trade_item_trade_parorder_tool, null);
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.es_trade_list_item_height));
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.update();

            mTextViewCancel = popupWindow.getContentView().findViewById(R.id.text_view_trade_parOrder_list_cancelOrder);
            mTvChangeOrder = popupWindow.getContentView().findViewById(R.id.text_view_trade_parOrder_list_changeOrder);
            mTextViewCancelAll = popupWindow.getContentView().findViewById(R.id.text_view_trade_parOrder_list_delete_all_order);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 把视图索引交给外部判断选中
                    // 根据选中索引绘制样式
                    mClickListener.onItemClick(EsTradeParOrderListAdapter.this, getLayoutPosition());

                    int position = getLayoutPosition();

                    // 判断是否选中
                    if (position == mSelectedParIndex) {
                        resetSelected();
                    } else {

                        // 更新点击行状态
                        resetSelected();
                        mSelectedParIndex = position;
                        notifyItemChanged(mSelectedParIndex);
                    }

                    // 越界判断
                    if (position >= 0 && position < mParOrderDataList.size()) {
                        OrderData orderData = mParOrderDataList.get(position);

                        if (orderData == null || orderData.getOrderQty() == null) return;

                        long defaultQty = getDefaultQty(orderData.getContractNo());

                        // The first argument is true exactly when the toggle above left no row
                        // selected.
                        mChangeListener.onParOrderSelect(mSelectedParIndex == SELECTED_PAR_NONE,
                                orderData.getContractNo(),
                                orderData.getDirect(),
                                orderData.getHedge(),
                                defaultQty
                        );
                    }

                }
            });

            mTextViewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选中下标非空
                    if (mSelectedParIndex != SELECTED_PAR_NONE) {
                        // 抛出去撤单
                        mChangeListener.onClickCancel(mParOrderDataList.get(mSelectedParIndex));
                        resetSelected();
                    }
                }
            });

            mTvChangeOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectedParIndex != SELECTED_PAR_NONE) {
                        // 抛出去改单
                        mChangeListener.onClickChange(mParOrderDataList.get(mSelectedParIndex), mTvOrderPrice.getText().toString());
                        resetSelected();
                    }
                }
            });
            mTextViewCancelAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel-all does not depend on any selection.
                    mChangeListener.onClickCancelAll();
                    resetSelected();
                }
            });
        }

        /**
         * Besides filling the columns, this sets which popup buttons an order row offers; the
         * totals row uses setBottomDataOnView instead.
         */
        void setDataOnView(OrderData orderData) {
            if (orderData == null) return;

            // Order rows offer cancel but not cancel-all; the totals row does the opposite.
            mTextViewCancel.setVisibility(View.VISIBLE);
            mTextViewCancelAll.setVisibility(View.GONE);

            String contractNo = orderData.getContractNo();
            mTvContractNo.setText(dealContractNo(contractNo));
            String contractName = EsDataApi.getContractName(contractNo);
            // When no contract name is known, the raw contract number is shown instead.
            contractName = contractName != null ? contractName : contractNo;
            mTvContractName.setText(contractName);

            String direct = EstarFieldTransformation.Direct2BuySellString(mContext, orderData.getDirect());
            // 'B' and 'S' get their own styles, and any other direction uses the neutral style.
            if (orderData.getDirect() == 'B') {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_buy);
            } else if (orderData.getDirect() == 'S') {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_sell);
            } else {
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_both);
            }


            // Offset text is appended to the direction text only when the trade instance is not in
            // stock mode.
            if (!TradeInstance.getInstance().isStock()) {
                direct += EstarFieldTransformation.Offset2String(mContext, orderData.getOffset());
            }
            char orderType = orderData.getOrderType();
            // Order types '5' and '6' replace the direction text with a fixed string and hide the
            // change button, as does strategy type 'a'. Every branch sets the change button's
            // visibility, because a recycled holder may still show the previous row's setting.
            if (orderType == '5') {
                direct = mContext.getString(R.string.es_trade_item_trade_position_button_exercise);
                mTvChangeOrder.setVisibility(View.GONE);
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_both);
            } else if (orderType == '6') {
                direct = mContext.getString(R.string.es_trade_item_trade_position_button_waiver);
                mTvChangeOrder.setVisibility(View.GONE);
                mTvOpenCover.setTextAppearance(mContext, R.style.es_trade_match_list_adapter_side_both);
            } else if (orderData.getStrategyType() == 'a') {
                mTvChangeOrder.setVisibility(View.GONE);
            } else {
                mTvChangeOrder.setVisibility(View.VISIBLE);

            }

            // Looks up stop-loss orders tied to this order number for the current account; if any
            // are found, the change button gets the price-up colour, otherwise the skin drawable.
            // The current account is used without a null check.
            EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
            List<OrderData> orderData1s = EsDataApi.getStopLossOrderByOrder(loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo(), orderData.getOrderNo());
            if (orderData1s != null && orderData1s.size() > 0) {//有关联止损单时改单按钮高亮
                mTvChangeOrder.setBackgroundColor(ContextCompat.getColor(mContext, R.color.es_priceUpColor));
            } else {
                mTvChangeOrder.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.es_trade_bg_trade_position_slide_controler));
            }
            mTvOrderType.setText(EstarFieldTransformation.convertOrderType2String(mContext, orderType));
            mTvValidType.setText(EstarFieldTransformation.convertValideType2String(mContext, orderData.getValidType()));
            mTvOpenCover.setText(direct);
            String orderPriceFormat;
            Contract tradeContract = EsDataApi.getQuoteContract(orderData.getContractNo());
            if (tradeContract != null) {
                orderPriceFormat = EsDataApi.formatPrice(tradeContract.getCommodity(), orderData.getOrderPrice());
            } else {
                // Fallback with no quote contract: two decimals in the default locale, so 12.5
                // becomes "12.50", or "12,50" in a locale that uses a decimal comma.
                orderPriceFormat = String.format(Locale.getDefault(), "%.2f", orderData.getOrderPrice());
            }

            mTvOrderPrice.setText(orderPriceFormat);
            mTvOrderQty.setText(String.format(Locale.getDefault(), "%d", orderData.getOrderQty()));
            mTvMatchQty.setText(String.format(Locale.getDefault(), "%d", orderData.getMatchQty()));
            mTvHedge.setText(EstarFieldTransformation.Hedge2String(mContext, orderData.getHedge(), tradeContract));
            // The today-plus text is set only for a Hong Kong contract whose order carries the
            // add-one flag; otherwise it is cleared so a recycled row does not keep old text.
            if (tradeContract != null && tradeContract.isHongKongContract() && orderData.isAddOne()) {//港股+1
                mTvTodayPlus.setText(R.string.es_trade_item_trade_isplusone);
            } else {
                mTvTodayPlus.setText(null);
            }

            // Codes 0 and 999997 show the order's own text, or the success string when that text
            // is empty. Any other code shows code and text together, for example code 12 with text
            // "abc" gives "(12)abc".
            if (orderData.getErrorCode() == 0 || orderData.getErrorCode() == 999997) {
                if (orderData.getErrorText().isEmpty()) {
                    mTvMessage.setText(mContext.getString(R.string.es_trade_order_list_feedback_succeed));
                } else {
                    mTvMessage.setText(orderData.getErrorText());
                }
            } else {
                mTvMessage.setText(String.format(Locale.getDefault(), "(%s)%s", orderData.getErrorCode(), orderData.getErrorText()));
            }

            // Exchange and contract type stay empty when no quote contract is found.
            String contractTypeStr = "", exchange = "";
            String matchPrice;
            if (tradeContract != null) {
                short pricePrec = tradeContract.getCommodity().getPricePrec();
                if (orderData.getOrderWay() == 'C') {
                    // This raises the shared commodity's price precision by 2 for an order whose
                    // order way is 'C', so the match price formatted just below shows two more
                    // digits. The original precision is restored right after that formatting.
                    tradeContract.getCommodity().setPricePrec((short) (pricePrec + 2));
                }
                // Takes the first character of the commodity number's second '|'-separated
                // segment, so "EX|F|CM" yields 'F'. This needs at least two segments and a
                // non-empty second one.
                final char[] contractTypeStrChar = tradeContract.getCommodity().getCommodityNo().split("\\|")[1].toCharArray();
                contractTypeStr = EstarFieldTransformation.contractTypeToStr(mContext, contractTypeStrChar[0]);
                exchange = tradeContract.getCommodity().getExchange().getExchangeName();
                matchPrice = EsDataApi.formatPrice(tradeContract.getCommodity(), orderData.getMatchPrice());
                tradeContract.getCommodity().setPricePrec(pricePrec);
                // For LME month contracts, a fixed string replaces the exchange name.
                if (tradeContract.isLMEMonth()) {
                    exchange = mContext.getString(R.string.es_trade_item_trade_lme_exchange);
                }
            } else {
                matchPrice = String.format(Locale.getDefault(), "%.2f", orderData.getMatchPrice());
            }

            mTvMatchPrice.setText(matchPrice);
            mTvOrderNo.setText(orderData.getOrderNo());
            mTvExchange.setText(exchange);
            mTvContractType.setText(contractTypeStr);
            mTvOrderSource.setText(EstarFieldTransformation.delegateWayToStr(mContext, orderData.getOrderWay()));
            if (orderData.isRiskOrder()) {
                mTvForceCover.setText(R.string.es_activity_system_setting_yes);
            } else {
                mTvForceCover.setText(R.string.es_activity_system_setting_no);
            }

            // Only the time part is shown, and only when splitting on a space gives exactly two
            // parts: "D T" shows "T".
            String insertDateTime = orderData.getInsertDateTime();
            if (insertDateTime != null) {
                String[] dateArr = insertDateTime.split(" ");
                if (dateArr.length == 2) {
                    mTvInsertTime.setText(dateArr[1]);
                }
            }
            String updateDateTime = orderData.getUpdateDateTime();
            if (updateDateTime != null) {
                String[] dateTimeArr = updateDateTime.split(" ");
                // The update date always shows the first part; the update time is shown only when
                // there are two parts.
                mTvUpdateDate.setText(dateTimeArr[0]);
                if (dateTimeArr.length == 2) {
                    mTvUpdateTime.setText(dateTimeArr[1]);
                }
            }
        }


        /**
         * Builds a short contract label from the '|'-separated parts. With placeholders:
         * "A|B|C|D|E" becomes "CD|E", "A|B|C|D" becomes "C D", "A|B|C" becomes "C", and any other
         * count, null or empty gives "".
         */
        private String dealContractNo(String contractNo) {
            // 分割合约数据
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(contractNo)) {
                String[] contractArr = contractNo.split("\\|");
                if (contractArr.length == 5) {
                    stringBuilder.append(contractArr[2]);
                    stringBuilder.append(contractArr[3]);
                    stringBuilder.append("|");
                    stringBuilder.append(contractArr[4]);
                } else if (contractArr.length == 4) {
                    stringBuilder.append(contractArr[2]);
                    stringBuilder.append(" ");
                    stringBuilder.append(contractArr[3]);
                } else if (contractArr.length == 3) {
                    stringBuilder.append(contractArr[2]);
                }
            }
            return stringBuilder.toString();
        }

        /**
         * Supplies the default quantity reported through onParOrderSelect when a row is clicked.
         */
        private long getDefaultQty(String itemContractNo) {
            Contract contract = EsDataApi.getTradeContract(itemContractNo);
            long cache;

            if (contract != null && !contract.isStock()) {
                String commodityNo = contract.getCommodity().getCommodityNo();
                // A "|Z|" or "|O|" segment is replaced with "|F|" before the stored per-commodity
                // count is read, so "EX|O|CM" is looked up as "EX|F|CM"; only the first kind found
                // is replaced.
                if (commodityNo.contains("|Z|")) {
                    commodityNo = commodityNo.replace("|Z|", "|F|");
                } else if (commodityNo.contains("|O|")) {
                    commodityNo = commodityNo.replace("|O|", "|F|");
                }
                cache = EsSPHelper.getCommodityNumByNo(mContext, commodityNo);
            } else {
                // Stock contracts, and contracts that cannot be found, default to a quantity of 1.
                cache = 1L;
            }
            return cache;
        }

        /**
         * Totals row: it hides cancel and change, shows cancel-all, and counts every row except
         * itself, so 4 items give a total label formatted with 3.
         */
        void setBottomDataOnView() {
            mTextViewCancel.setVisibility(View.GONE);
            mTvChangeOrder.setVisibility(View.GONE);
            mTextViewCancelAll.setVisibility(View.VISIBLE);

            String total = mContext.getString(R.string.es_trade_item_trade_total,getItemCount() - 1);

            // 总委托手数
            BigInteger sumQty = BigInteger.ZERO;
            // Adds up the quantities of all order rows as BigInteger, for example 2, 5 and 1 give
            // "8"; every order row must have a non-null quantity.
            for (int i = 0; i < getItemCount() - 1; i++) {
                sumQty = sumQty.add(mParOrderDataList.get(i).getOrderQty());
            }

            // Every other column is cleared explicitly, because this holder may have shown an
            // order before.
            mTvContractNo.setText(total);
            mTvContractName.setText("");
            mTvOpenCover.setText("");
            mTvOrderPrice.setText("");
            mTvOrderQty.setText(sumQty.toString());
            mTvMatchQty.setText("");
            mTvHedge.setText("");
            mTvTodayPlus.setText("");
            mTvOrderType.setText("");
            mTvValidType.setText("");
            mTvMatchPrice.setText("");
            mTvInsertTime.setText("");
            mTvMessage.setText("");
            mTvForceCover.setText("");
            mTvOrderSource.setText("");
            mTvExchange.setText("");
            mTvUpdateDate.setText("");
            mTvUpdateTime.setText("");
            mTvContractType.setText("");
            mTvOrderNo.setText("");
        }

        void setColorSelected(boolean isSelected) {
            // Only the selected state colours the tool layout; its visibility is handled in bind.
            if (isSelected) {
                mLinearLayoutItems.setBackgroundResource(R.color.es_trade_bg_ll_trade_position_list_adapter_main_content);
                mLinearLayoutTool.setBackgroundResource(R.color.es_trade_bg_ll_trade_position_list_adapter_main_content);
            } else {
                mLinearLayoutItems.setBackgroundResource(R.color.es_viewBkColor);
            }
        }

        /**
         * Any popup left at position i by another holder is dismissed before this holder's popup
         * replaces it, so the map holds one popup per position.
         */
        private void dealPopupWindow(ViewHolder holder, int i) {
            if (mPopupWindowMap.get(i) != null) {
                PopupWindow popupWindow = mPopupWindowMap.get(i);
                popupWindow.dismiss();
            }
            mPopupWindowMap.put(i, holder.popupWindow);
        }

        /**
         * Shows the popup only for the selected position, and only when it is not already showing;
         * every other position has its tool layout hidden and its popup dismissed, so rebinding
         * rows clears popups that no longer belong to the selection.
         */
        private void bind(ViewHolder holder, int position) {
            PopupWindow popupWindow = mPopupWindowMap.get(position);
            if (popupWindow == null) {//popwindow为空
                return;
            }
            if (position == mSelectedParIndex && position > -1 && !popupWindow.isShowing()) {//选中&&!弹窗
                holder.mLinearLayoutTool.setVisibility(View.VISIBLE);
                showBelowView(popupWindow, holder.mLinearLayoutItems);
            } else {//!选中
                holder.mLinearLayoutTool.setVisibility(View.GONE);
                popupWindow.dismiss();

            }
        }

        private void showBelowView(final PopupWindow popupWindow, final View parent) {
            // When the row content is hidden, the popup is dismissed instead of shown.
            if (parent != null && parent.getVisibility() == View.GONE) {
                popupWindow.dismiss();
            } else {
                if (parent != null) {
                    // Placement waits 50 ms so the row has a screen location. A location of (0, 0)
                    // is taken to mean the row is not yet placed, and nothing is shown. Otherwise
                    // the popup goes to the left edge, at the row's top plus the R.dimen.x115
                    // offset.
                    parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            int[] location = new int[2];
                            parent.getLocationOnScreen(location);
                            if (location[0] != 0 || location[1] != 0) {
                                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + mContext.getResources().getDimensionPixelOffset(R.dimen.x115));
                            }
                        }
                    }, 50);
                }
            }
        }
    }
    public interface OnItemClickListener {
        /**
         * The position is the holder's layout position; it may be -1 or the totals row.
         */
        void onItemClick(RecyclerView.Adapter adapter, int position);
    }

    public interface OnTextViewClickListener {
        /**
         * @param isResetVisible 是否重置页面状态
         * @param itemContractNo 恢复默认选择的合约
         * @param itemDirect     方向
         * @param itemHedge      投保
         * @param defaultQty     默认下单数量
         */
        void onParOrderSelect(boolean isResetVisible, String itemContractNo, char itemDirect, char itemHedge, long defaultQty);

        /**
         * orderPrice is the price text as displayed in the row.
         */
        void onClickChange(OrderData orderData, String orderPrice);

        void onClickCancel(OrderData orderData);

        void onClickCancelAll();
    }
}
