/*
 * Turns conditional trade orders that are waiting to trigger into list rows and handles taps on
 * each row's buttons. bindData builds display strings from each OrderData (contract name, trigger
 * condition, second condition, price, stop-loss mode, suspend or resume label) and writes them
 * into the holder. onItemClick sends taps to EsDataApi or to other screens: K-line, modify,
 * suspend or resume, revoke, and revoke-all. The isStopLP flag is fixed at construction and hides
 * some buttons and columns. onClickSort reorders the adapter's own list by the tapped header,
 * while sortListByCreateTime sorts a list passed in, newest first.
 */
package com.zenbenia.ui.common.setting.condition.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.setting.condition.EsStrategyActivity;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsCommonUtil;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.view.recyclerview.EsSortView;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Row layout, expand and bottom ids are given to the base adapter through the overrides below.
 * Sort header taps arrive through EsSortViewListener.
 */
public class EsWaitTriggerConditionalAdapter extends EsBaseConditionalAdapter<OrderData> implements EsSortView.EsSortViewListener {

    private final Context mContext;
    /**
     * Header titles whose index picks the sort key in onClickSort: 0 is contract name and 1 is
     * insert time. The two constructors without sortTitles leave this null.
     */
    private final List<String> mSortTitles;
    /**
     * When true, the K-line and modify buttons are made INVISIBLE, so they keep their space. The
     * bonus, delegate-type and stop-loss-mode texts are then not written at all.
     */
    private final boolean isStopLP;

    /**
     * The four constructors all chain to the five-argument one, defaulting sortTitles to null and
     * isStopLP to false.
     */
    public EsWaitTriggerConditionalAdapter(Context context,
                                           List<OrderData> mDataList, int tradeMode) {
        this(context, mDataList, null, tradeMode, false);
    }

    public EsWaitTriggerConditionalAdapter(Context context,
                                           List<OrderData> mDataList, int tradeMode, boolean isStopLP) {
        this(context, mDataList, null, tradeMode, isStopLP);
    }

    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> mDataList,
                                            List<String> sortTitles, int tradeMode) {
        this(context, mDataList, sortTitles, tradeMode, false);
    }

    public EsWaitTriggerConditionalAdapter(Context context, List<OrderData> mDataList,
                                            List<String> sortTitles, int tradeMode, boolean isStopLP) {
        // tradeMode is passed on to the base adapter and is not kept here.
        super(context, mDataList, tradeMode);
        this.mContext = context;
        this.isStopLP = isStopLP;
        mSortTitles = sortTitles;
    }

    @Override
    protected int getMoveLayoutId() {
        return R.id.id_move_layout;
    }

    @Override
    protected int getItemLayoutId() {
        return R.id.id_item_layout;
    }

    @Override
    protected int getExpandLayoutId() {
        return R.id.es_condition_order_wait_trigger_child_rl;
    }

    /**
     * These are the row's child buttons. onItemClick checks these same ids, so any button added
     * here also needs a branch there.
     */
    @Override
    protected int[] getChildLayoutId() {
        return new int[]{
                R.id.es_item_cloud_conditional_order_tv_kline,
                R.id.es_item_cloud_conditional_order_tv_modify,
                R.id.es_item_cloud_conditional_order_tv_suspend,
                R.id.es_item_cloud_conditional_order_tv_revoke};
    }

    /**
     * The revoke-all button in the bottom layout, handled first in onItemClick.
     */
    @Override
    protected int getBottomChildId() {
        return R.id.es_item_cloud_conditional_order_tv_all_revoke;
    }

    @Override
    public int getBottomLayout() {
        return R.layout.es_conditional_order_wait_trigger_bottom_layout;
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder, OrderData data) {

        Contract contract;
        // The contract number is the fallback name. A quote contract's name wins, then
        // EsDataApi.getContractName. contract stays null when no quote contract exists, and later
        // steps then format prices with Double.toString instead of the commodity's price format.
        String contractName = data.getContractNo();
        contract = EsDataApi.getQuoteContract(data.getContractNo());
        if (contract != null) {
            contractName = contract.getContractName();
        } else {
            String name = EsDataApi.getContractName(data.getContractNo());
            if (name != null) contractName = name;
        }

        String status = EstarFieldTransformation.OrderState2String(mContext,
                data.getOrderState(), data.getOrderType());
        char strategyType = data.getStrategyType();
        String type;
        String condition;
        // Strategy 'A' shows fixed labels for the condition and the type. 'C', 'D' and 'E' build a
        // time or price condition. Every other type shows a stop price.
        if (strategyType == 'A'){
            condition = mContext.getString(R.string.es_strategy_time_keyboard_opentrigger);
            type = mContext.getString(R.string.es_strategy_input_auto_order);
        }else if (strategyType == 'C'
                || strategyType == 'D'
                || strategyType == 'E') {
            // A non-empty time condition, or a trigger condition of 0, selects the time form.
            // Otherwise the condition is trigger mode, compare sign and price joined with no
            // separator, for example mode text + ">=" + "3500".
            if(data.getTimeCondition().length() != 0 || data.getTriggerCondition() == 0){
                condition = data.getTimeCondition();
                type = mContext.getString(R.string.es_strategy_condition_type_time);
            }else{
                double triggerPrice = data.getTriggerPrice();
                String triPrice = contract != null
                        ? EsDataApi.formatPrice(contract.getCommodity(), triggerPrice)
                        : Double.toString(triggerPrice);
                condition = String.format(Locale.getDefault(), "%s%s%s",
                        EstarFieldTransformation.triggerModeType2Str(mContext,data.getTriggerMode()),
                        EstarFieldTransformation.conditionCompareType2Str(data.getTriggerCondition()),
                        triPrice);
                type = mContext.getString(R.string.es_strategy_condition_type_price);
            }

            // 'E' adds a second line to the type label; a draw-line order way overrides it later.
            if (strategyType == 'E') {
                type = type+"\n-"+mContext.getString(R.string.es_reverse_postion_order_name);
            }

        }else {
            // Without a contract, %s prints the raw double, so 12.5 shows as "12.5" rather than in
            // the commodity's tick format.
            type = EstarFieldTransformation.StrategyType2String(mContext,strategyType);
            if (contract != null) {
                condition = String.format(Locale.getDefault(), "%s %s",
                        EstarFieldTransformation.stopPriceType2Str(mContext, data.getStopPriceType()),
                        EsDataApi.formatPrice(contract.getCommodity(), data.getStopPrice()));
            } else {
                condition = String.format(Locale.getDefault(), "%s %s",
                        EstarFieldTransformation.stopPriceType2Str(mContext, data.getStopPriceType()),
                        data.getStopPrice());
            }
        }
        String bonus;
        // The second condition is shown only for 'C', 'D' and 'E' and only when TriggerCondition2
        // is non-zero; every other case gets the "none" label.
        if(data.getTriggerCondition2() == 0
                || (strategyType != 'C'
                && strategyType != 'D'
                && strategyType != 'E')){
            bonus = mContext.getString(R.string.es_strategy_bonus_condition_null);
        }else {
            double triggerPrice2 = data.getTriggerPrice2();
            String triPrice2 = contract != null ?
                    EsDataApi.formatPrice(contract.getCommodity(), triggerPrice2) :
                    Double.toString(triggerPrice2);
            bonus = String.format(Locale.getDefault(), "%s%s%s",
                    EstarFieldTransformation.triggerModeType2Str(mContext,data.getTriggerMode2()),
                    EstarFieldTransformation.conditionCompareType2Str(data.getTriggerCondition2()),
                    triPrice2);
        }

        String direct = EstarFieldTransformation.Direct2BuySellString(mContext,
                data.getDirect()) + EstarFieldTransformation.Offset2String(mContext,
                data.getOffset());

        String qty = data.getOrderQty().toString();
        String validType = EstarFieldTransformation.conditionValidType2Str(mContext,
                data.getValidType());
        String insertTime = data.getInsertDateTime();
        String price;
        // Price type 'A' shows the numeric order price. Any other type shows its label, plus a
        // tick offset when there is a price-over amount and a known contract.
        if (data.getOrderPriceType() == 'A') {
            if (contract != null) {
                price = EsDataApi.formatPrice(contract.getCommodity(), data.getOrderPrice());
            } else {
                price = EsCommonUtil.formatDouble(data.getOrderPrice());
            }
        } else {
            price = EstarFieldTransformation.apiPriceTypeToStr(mContext, data.getOrderPriceType());
            if (data.getOrderPriceOver() != 0 && contract != null) {
                int count = EsCalculateUtil.ticksOf(data.getOrderPriceOver(), contract.getCommodity().getTickPrice());
                // The sign comes from the count itself: 3 gives "+3", -2 gives "-2", and 0 gives
                // "0" with no plus sign.
                price = price + (count > 0 ? "+" : "") + count  + mContext.getString(R.string.es_strategy_condition_list_tick);
            }
        }

        // This runs after the 'E' suffix, so a 'd' or 'w' order way replaces the whole type text,
        // suffix included.
        if(data.getOrderWay() == 'd'
                || data.getOrderWay() == 'w') {
            type = mContext.getString(R.string.es_kline_bottom_draw_line);
        }

        String stopLossMode = "--";
        // For 'D' orders, mStParentMap holds bit flags keyed by order number. Bit 4 selects the
        // profit group: with bit 1 it shows loss-and-profit, with bit 2 float-loss-and-profit,
        // otherwise single 'P'. Without bit 4, bit 1 gives single 'L' and bit 2 gives float loss.
        // For example, 5 (4|1) shows loss-and-profit, while 8 or a missing entry keeps "--".
        if (strategyType == 'D') {
            Integer stLookup = mStParentMap.get(data.getOrderNo());
            if (stLookup != null) {
                if ((stLookup & 4) != 0) {
                    if ((stLookup & 1) != 0) {
                        stopLossMode = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_loss_and_profit);
                    } else if ((stLookup & 2) != 0) {
                        stopLossMode = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss_and_profit);
                    } else {
                        //单止盈
                        stopLossMode = EstarFieldTransformation.StrategyType2String(mContext, 'P');
                    }
                } else {
                    if ((stLookup & 1) != 0) {
                        //单止损
                        stopLossMode = EstarFieldTransformation.StrategyType2String(mContext, 'L');
                    } else if ((stLookup & 2) != 0) {
                        //浮亏止损
                        stopLossMode = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss);
                    }
                }
            }
        }

        String operate = "";
        boolean showOperate = false;
        // onItemClick checks the same states, so the label always matches the action. States '2'
        // and 'G' suspend, 'D' resumes, and any other state hides the button with GONE.
        if (data.getOrderState() == '2'
                || data.getOrderState() == 'G') {
            operate = mContext.getString(R.string.es_strategy_condition_list_suspend);
            showOperate = true;
        } else if (data.getOrderState() == 'D') {
            operate = mContext.getString(R.string.es_strategy_condition_list_resume);
            showOperate = true;
        }

        String es_item_cloud_conditional_order_tv_modify;
        // 'D' orders label the modify button as sub-order, because onItemClick opens the
        // stop-strategy screen for them instead of the change screen.
        if (strategyType == 'D') {
            es_item_cloud_conditional_order_tv_modify = mContext.getString(R.string.es_trade_item_trade_parorder_button_suborder);
        } else {
            es_item_cloud_conditional_order_tv_modify = mContext.getString(R.string.es_trade_item_trade_parorder_button_change);
        }

        if (!isStopLP){
            holder.setText(R.id.es_item_cloud_conditional_order_tv_bonus, bonus)
                    .setText(R.id.es_item_cloud_conditional_order_tv_delegate_type, EstarFieldTransformation.delegateWayToStr(mContext, data.getOrderWay()))
                    .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_mode, stopLossMode);
        }

        // The click listener comes from the base adapter and is attached on every bind, after all
        // texts and visibilities are set.
        holder.setText(R.id.es_item_cloud_conditional_order_tv_contract_no, contractName)
                .setText(R.id.es_item_cloud_conditional_order_tv_status, status)
                .setTextColor(R.id.es_item_cloud_conditional_order_tv_status, EstarFieldTransformation.getOrderStateColor(mContext, data.getOrderState()))
                .setText(R.id.es_item_cloud_conditional_order_tv_type, type)
                .setText(R.id.es_item_cloud_conditional_order_tv_condition, condition)
                .setText(R.id.es_item_cloud_conditional_order_tv_direct, direct)
                .setText(R.id.es_item_cloud_conditional_order_tv_qty, qty)
                .setText(R.id.es_item_cloud_conditional_order_tv_orderPrice, price)

                .setText(R.id.es_item_cloud_conditional_order_tv_validType, validType)
                .setText(R.id.es_item_cloud_conditional_order_tv_insertTime, insertTime)
                .setText(R.id.es_item_cloud_conditional_order_tv_feedback, data.getErrorText())
                .setText(R.id.es_item_cloud_conditional_order_tv_hedge, EstarFieldTransformation.Hedge2String(mContext, data.getHedge(), contract))
                .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_kline, isStopLP ? View.INVISIBLE : View.VISIBLE)
                .setText(R.id.es_item_cloud_conditional_order_tv_suspend, operate)
                .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_suspend, showOperate ? View.VISIBLE : View.GONE)
                .setText(R.id.es_item_cloud_conditional_order_tv_modify, es_item_cloud_conditional_order_tv_modify)
                .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_modify, isStopLP ? View.INVISIBLE : View.VISIBLE)
                .setCommonClickListener(mCommonClickListener);

    }

    @Override
    public void onItemClick(View view, int position) {

        List<OrderData> mDataList = getDataList();
        // Revoke-all ignores position and sends a delete for every order in the current data list,
        // one at a time.
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_all_revoke) {

            for (OrderData orderData : mDataList) {
                EsDataApi.deleteTradeOrder(orderData);
            }

            return;
        }

        OrderData data = mDataList.get(position);
        if (data == null) {
            return;
        }
        String mContractNo = data.getContractNo();
        // These checks are separate ifs, not else-ifs. Each view id differs, so only one branch
        // runs per tap.
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_kline) {
            Contract contract = EsDataApi.getQuoteContract(mContractNo);
            if (contract != null) {
                // The contract is added to the favorites first so that getFavoriteIndex can find
                // it for the K-line screen.
                EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
                EsUIApi.startEsKLineActivity(1, EsFavoriteListData.getInstance().getFavoriteIndex
                        (mContractNo), 1);
            } else {
                ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
            }
        }
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_modify) {
            // Modify and suspend/resume require checkCanTrade, but revoke does not.
            if (EsInsertOrderHelper.checkCanTrade(mContext)) {
                if(data.getStrategyType() == 'D'){
                    // A 'D' order needs a logged-in current account; with none, the tap does
                    // nothing.
                    if (EsLoginAccountData.getInstance().getCurrentAccount()==null){
                        return;
                    }
                    EsUIApi.startEsStrategyStopActivity(data.getOrderNo(),
                            'C');
                }else {
                    jumpToChangeOrder(data);
                }
            }
        }
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_suspend) {
            if (EsInsertOrderHelper.checkCanTrade(mContext)) {
                // The same state tests as bindData decide suspend versus resume; other states do
                // nothing.
                if (data.getOrderState() == '2'
                        || data.getOrderState() == 'G') {
                    EsDataApi.suspendTradeOrder(data);
                } else if (data.getOrderState() == 'D') {
                    EsDataApi.resumeTradeOrder(data);
                }
            }
        }
        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            EsDataApi.deleteTradeOrder(data);
        }
    }

    /**
     * @param data 进入条件单修改界面
     */
    private void jumpToChangeOrder(OrderData data) {

        // 在调取Api修改委托单信息时，需看当前产品在ApiData中是否可以正常获取
        Contract contract = EsDataApi.getContract(data.getContractNo());
        // This uses getContract rather than the quote lookup in bindData. A missing contract and a
        // contract with a null commodity both show the invalid-contract toast and stop before the
        // screen opens.
        if (contract == null) {
            ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
            return;
        }

        if (contract.getCommodity() == null) {
            ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
            return;
        }

        // EsStrategyActivity reads these two extras to open in modify mode with this order.
        Intent intent = new Intent(mContext, EsStrategyActivity.class);
        intent.putExtra("modifyCondition", true);
        intent.putExtra("orderData", data);
        mContext.startActivity(intent);
    }

    public void sortListByCreateTime(List<OrderData> dataList) {

        // A null list or one with a single item is already in order.
        if (null == dataList || dataList.size() <= 1) {
            return;
        }

        Collections.sort(dataList, (first, second) -> {
            String firstTime = first.getInsertDateTime();
            String secondTime = second.getInsertDateTime();

            // Orders without a time are placed after all orders that have one.
            if (firstTime == null || secondTime == null) {
                return firstTime == null ? (secondTime == null ? 0 : 1) : -1;
            }

            // Removing ':', ' ' and '-' turns a time such as "09:30:15" into "093015", so the
            // digit string can be compared as a number. Any other non-digit character left behind
            // makes the BigInteger parse throw.
            firstTime = firstTime.replace(":", "");
            firstTime = firstTime.replace(" ", "");
            firstTime = firstTime.replace("-", "");

            secondTime = secondTime.replace(":", "");
            secondTime = secondTime.replace(" ", "");
            secondTime = secondTime.replace("-", "");

            BigInteger firstTime2 = new BigInteger(firstTime);
            BigInteger secondTime2 = new BigInteger(secondTime);

            // Comparing second to first gives descending order, so the newest insert time comes
            // first.
            return secondTime2.compareTo(firstTime2);
        });
    }

    @Override
    public void onClickSort(final String value, final int selectMode) {
        //判断标题集合里面是否有要排序标题
        Collections.sort(getDataList(), new Comparator<OrderData>() {
            @Override
            public int compare(OrderData lhs, OrderData rhs) {
                // A title not in mSortTitles makes every pair compare equal. Collections.sort is
                // stable, so the list order is then left unchanged.
                if (mSortTitles.contains(value)) {
                    switch (mSortTitles.indexOf(value)) {
                        // Sorts by contract name through getPinyin; selectMode 1 is ascending and
                        // any other mode is descending.
                        case 0:
                            //合约名称排序
                            if (selectMode == 1) {
                                return getPinyin(lhs).compareTo(getPinyin(rhs));
                            } else {
                                return getPinyin(rhs).compareTo(getPinyin(lhs));
                            }
                        case 1:
                            //时间排序
                            String firstTime = lhs.getInsertDateTime();
                            String secondTime = rhs.getInsertDateTime();

                            // Orders with no time go last in both directions, because this returns
                            // before selectMode is checked.
                            if (firstTime == null || secondTime == null) return firstTime == null ? (secondTime == null ? 0 : 1) : -1;

                            firstTime = firstTime.replace(":", "");
                            firstTime = firstTime.replace(" ", "");
                            firstTime = firstTime.replace("-", "");

                            secondTime = secondTime.replace(":", "");
                            secondTime = secondTime.replace(" ", "");
                            secondTime = secondTime.replace("-", "");

                            BigInteger firstTime2 = new BigInteger(firstTime);
                            BigInteger secondTime2 = new BigInteger(secondTime);

                            // Here selectMode 1 means newest first, the opposite direction from
                            // the name sort's mode 1.
                            if (selectMode == 1) {
                                return secondTime2.compareTo(firstTime2);
                            }
                            return firstTime2.compareTo(secondTime2);
                    }
                }

                return 0;
            }
        });

        // The sorted flag is set even when the title matched nothing and no order changed.
        isSorted = true;
        notifyDataSetChanged();
        List<View> sortViewList = getSortViewList();

        // Every other sort header is reset to mode 0, so only the tapped header keeps its
        // direction.
        for (int index = 0; index < sortViewList.size(); ++index) {
            View tempView = sortViewList.get(index);
            if (tempView instanceof EsSortView) {
                EsSortView difSortView = (EsSortView) tempView;
                //将其它的标题集置为默认状态
                if (!value.equals(difSortView.getName())) {
                    difSortView.setSelectMode(0);
                }
            }
        }
    }

}
