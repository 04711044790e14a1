/*
 * Binds each already-triggered cloud conditional order to a list row, turning raw OrderData codes
 * into display text, and sorts the list by trigger time or by the column picked in a sort header.
 * bindData gets contract names and price formatting through EsDataApi. It also reads the
 * per-order-number masks the base class collects, so those masks must be filled before rows bind
 * for a stop-loss mode to appear. onClickSort sorts the backing list in place, redraws it and
 * resets every other header to mode 0.
 */
package com.zenbenia.ui.common.setting.condition.adapter;

import android.content.Context;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsCalculateUtil;
import com.zenbenia.ui.util.EsCommonUtil;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.view.recyclerview.EsSortView;

import java.math.BigInteger;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 云端-已触发
 */
public class EsTriggeredConditionalAdapter extends EsBaseConditionalAdapter<OrderData> implements EsSortView.EsSortViewListener {

    /**
     * When true, binding leaves the bonus condition, order way and stop-loss mode views unwritten.
     */
    private final boolean isStopLP;
    private final Context mContext;
    /**
     * A title's position selects the sort key in onClickSort: index 0 compares getPinyin results
     * and index 1 compares trigger times. Constructors without this argument pass null.
     */
    private final List<String> mSortTitles;

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> dataList, int layoutId) {
        this(context, dataList, layoutId, false);
    }

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> dataList, int layoutId, boolean isStopLP) {
        this(context, dataList, null, layoutId, isStopLP);
    }

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> dataList, List<String> sortTitles, int layoutId) {
        this(context, dataList, sortTitles, layoutId, false);
    }

    public EsTriggeredConditionalAdapter(Context context, List<OrderData> dataList, List<String> sortTitles, int layoutId, boolean isStopLP) {
        super(context, dataList, layoutId);
        this.mContext = context;
        this.isStopLP = isStopLP;
        this.mSortTitles = sortTitles;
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
    public void bindData(EsFormCommonViewHolder holder, OrderData orderData) {
        // The display name replaces the raw number when one is found. The quote contract is still
        // looked up by the raw number and may be null, in which case prices are shown unformatted
        // or not at all.
        String contractNo = orderData.getContractNo();
        String contractName = EsDataApi.getContractName(contractNo);
        Contract contract = EsDataApi.getQuoteContract(orderData.getContractNo());
        if (contractName != null) {
            contractNo = contractName;
        }
        String triggeredTime = orderData.getUpdateDateTime();

        String bonusCondition;
        String type;
        String condition = "";

        char orderStrategyType = orderData.getStrategyType();

        if (orderStrategyType == 'A') {
            condition = mContext.getString(R.string.es_strategy_time_keyboard_opentrigger);
            type = mContext.getString(R.string.es_strategy_condition_type_time);
        } else {
            if (orderStrategyType == 'C'
                || orderStrategyType == 'D'
                || orderStrategyType == 'E') {
                // A price condition is built only when the time condition text is empty and a
                // first trigger condition code is set. Otherwise the time condition string is
                // shown as is, even when it is empty.
                if (orderData.getTimeCondition().length() == 0 && orderData.getTriggerCondition() != 0) {
                    double price = orderData.getTriggerPrice();
                    String priceInfo;
                    if (contract != null) {
                        priceInfo = EsDataApi.formatPrice(contract.getCommodity(), price);

                    } else {
                        priceInfo = Double.toString(price);
                    }

                    condition = String.format(Locale.getDefault(), "%s%s%s",
                        EstarFieldTransformation.triggerModeType2Str(mContext, orderData.getTriggerMode()),
                        EstarFieldTransformation.conditionCompareType2Str(orderData.getTriggerCondition()),
                        priceInfo);

                    type = mContext.getString(R.string.es_strategy_condition_type_price);
                } else {
                    condition = orderData.getTimeCondition();
                    type = mContext.getString(R.string.es_strategy_condition_type_time);
                }
                // For 'E' the type gains a second line starting with "-", appended after the price
                // or time label was chosen.
                if (orderStrategyType == 'E') {
                    type = type + "\n-" + mContext.getString(R.string.es_reverse_postion_order_name);
                }
            } else {
                // For other strategy types, the condition stays empty unless the quote contract is
                // known, because the stop price is only shown formatted.
                type = EstarFieldTransformation.StrategyType2String(mContext, orderStrategyType);
                if (contract != null) {
                    condition = String.format(Locale.getDefault(), "%s %s",
                        EstarFieldTransformation.stopPriceType2Str(mContext, orderData.getStopPriceType()),
                        EsDataApi.formatPrice(contract.getCommodity(), orderData.getStopPrice()));
                }
            }
        }

        // This check runs after every branch above, so an order way of 'd' replaces whatever type
        // was computed.
        if (orderData.getOrderWay() == 'd') {
            type = mContext.getString(R.string.es_kline_bottom_draw_line);
        }

        String stParentStr = "--";
        if (orderStrategyType == 'D') {
            // Masks are keyed by order number, so a 'D' order whose number was never added keeps
            // "--".
            Integer value = mStParentMap.get(orderData.getOrderNo());
            if (value != null) {
                // With the profit bit set, the loss bit wins over float loss for the combined
                // label: mask 5 or 7 gives the loss-and-profit text and mask 6 the
                // float-loss-and-profit text. Without the profit bit, mask 3 shows loss only. A
                // mask of 0 keeps "--".
                if ((value & ST_PARENT_STOP_PROFIT) != 0) {
                    // stop profit
                    if ((value & ST_PARENT_STOP_LOSS) != 0) {
                        // stop loss
                        stParentStr = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_loss_and_profit);
                    } else if ((value & ST_PARENT_STOP_FLOAT_LOSS) != 0) {
                        // float stop loss
                        stParentStr = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss_and_profit);
                    } else {
                        // only stop profit
                        stParentStr = EstarFieldTransformation.StrategyType2String(mContext, 'P');
                    }
                } else {
                    if ((value & ST_PARENT_STOP_LOSS) != 0) {
                        // stop loss
                        stParentStr = EstarFieldTransformation.StrategyType2String(mContext, 'L');
                    } else if ((value & ST_PARENT_STOP_FLOAT_LOSS) != 0) {
                        // float stop loss
                        stParentStr = mContext.getResources().getString(R.string.es_activity_stop_LP_order_child_stop_float_loss);
                    }
                }
            }
        }

        // A second trigger is shown only for C, D and E orders with a nonzero second condition.
        // Every other case gets the es_strategy_bonus_condition_null text.
        if (orderData.getTriggerCondition2() != 0
            && (orderStrategyType == 'C' || orderStrategyType == 'D' ||
            orderStrategyType == 'E')) {
            double price = orderData.getTriggerPrice2();
            String priceInfo;
            if (contract != null) {
                priceInfo = EsDataApi.formatPrice(contract.getCommodity(), price);

            } else {
                priceInfo = Double.toString(price);
            }

            bonusCondition = String.format(Locale.getDefault(), "%s%s%s",
                EstarFieldTransformation.triggerModeType2Str(mContext, orderData.getTriggerMode2()),
                EstarFieldTransformation.conditionCompareType2Str(orderData.getTriggerCondition2()),
                priceInfo);

        } else {
            bonusCondition = mContext.getString(R.string.es_strategy_bonus_condition_null);
        }

        // Direction and offset text are joined with no separator.
        String direct = EstarFieldTransformation.Direct2BuySellString(mContext, orderData.getDirect())
            + EstarFieldTransformation.Offset2String(mContext, orderData.getOffset());
        String orderQty = orderData.getOrderQty().toString();
        String validType = EstarFieldTransformation.conditionValidType2Str(mContext, orderData.getValidType());
        String orderInsertTime = orderData.getInsertDateTime();

        String orderPriceShow;
        // Price type 'A' shows the numeric order price, formatted by the commodity's rules when
        // the contract is known and by EsCommonUtil otherwise. Every other type shows its type
        // label plus a tick offset, but only when the offset is nonzero and the contract is known.
        if (orderData.getOrderPriceType() == 'A') {
            if (contract != null) {
                orderPriceShow = EsDataApi.formatPrice(contract.getCommodity(), orderData.getOrderPrice());
            } else {
                orderPriceShow = EsCommonUtil.formatDouble(orderData.getOrderPrice());
            }
        } else {
            orderPriceShow = EstarFieldTransformation.apiPriceTypeToStr(mContext, orderData.getOrderPriceType());
            // The offset is shown in ticks: 0.6 over a tick of 0.2 gives "+3" plus the tick label.
            // The tick count truncates toward zero, so -0.5 over 0.2 gives -2.
            if (orderData.getOrderPriceOver() != 0 && contract != null) {
                // Only positive offsets get an explicit "+"; a negative count is appended exactly
                // as ticksOf returns it.
                if (orderData.getOrderPriceOver() < 0) {
                    String price = EsCalculateUtil.ticksOf(orderData.getOrderPriceOver(), contract.getCommodity().getTickPrice())
                        + mContext.getString(R.string.es_strategy_condition_list_tick);

                    orderPriceShow += price;
                } else {
                    String price = "+" + EsCalculateUtil.ticksOf(orderData.getOrderPriceOver(), contract.getCommodity().getTickPrice())
                        + mContext.getString(R.string.es_strategy_condition_list_tick);
                    orderPriceShow += price;
                }
            }
        }

        if (!isStopLP) {
            holder.setText(R.id.es_item_cloud_triggered_conditional_order_tv_bonus, bonusCondition)
                .setText(R.id.es_item_cloud_triggered_conditional_order_tv_order_way,
                    EstarFieldTransformation.delegateWayToStr(mContext, orderData.getOrderWay()))
                .setText(R.id.es_item_cloud_conditional_order_tv_stop_loss_mode, stParentStr);
        }
        // These fields are set for every row regardless of isStopLP. The base adapter's shared
        // click listener is attached last.
        holder
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_contract_no, contractNo)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_status,
                EstarFieldTransformation.OrderState2String(mContext, orderData.getOrderState(),
                    orderData.getOrderType()))
            .setTextColor(R.id.es_item_cloud_triggered_conditional_order_tv_status,
                EstarFieldTransformation.getOrderStateColor(mContext, orderData.getOrderState()))
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_triggerTime, triggeredTime)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_type, type)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_condition, condition)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_direct, direct)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_qty, orderQty)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_orderPrice, orderPriceShow)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_validType, validType)
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_insertTime, orderInsertTime)
            .setText(R.id.es_item_cloud_conditional_order_tv_hedge, EstarFieldTransformation.Hedge2String(mContext, orderData.getHedge(), contract))
            .setText(R.id.es_item_cloud_triggered_conditional_order_tv_error_text, orderData.getErrorText())
            .setCommonClickListener(mCommonClickListener);
    }

    /**
     * 按触发时间排序
     */
    public void sortListByTriggeredTime(List<OrderData> list) {
        // Lists with fewer than two items are left untouched. Otherwise the list is sorted in
        // place with the newest trigger time first.
        if (list != null && list.size() > 1) {

            Collections.sort(list, (orderData1, orderData2) -> {
                String time1 = orderData1.getUpdateDateTime();
                String time2 = orderData2.getUpdateDateTime();
                if (time1 != null && time2 != null) {
                    // Removing ':', ' ' and '-' leaves a digit string that is compared as a
                    // BigInteger, so the order is numeric rather than textual. Any other character
                    // left in a time, or an empty result, makes the BigInteger constructor throw
                    // NumberFormatException.
                    time1 = time1.replace(":", "").replace(" ", "").replace("-", "");
                    time2 = time2.replace(":", "").replace(" ", "").replace("-", "");
                    BigInteger bigInt1 = new BigInteger(time1);
                    BigInteger bigInt2 = new BigInteger(time2);
                    return bigInt2.compareTo(bigInt1);
                }
                // Orders without a time are placed after all orders that have one.
                return time1 == null ? (time2 == null ? 0 : 1) : -1;
            });
        }
    }

    @Override
    public void onItemClick(View view, int id) {
    }

    @Override
    public void onClickSort(final String title, final int mode) {
        // Sorts the adapter's own list in place, so every later bind reads the new order.
        Collections.sort(getDataList(), new Comparator<OrderData>() {
            @Override
            public int compare(OrderData o1, OrderData o2) {
                // A title missing from mSortTitles, or at an index other than 0 or 1, compares
                // every pair as equal. Collections.sort is stable, so the current order is kept.
                if (mSortTitles.contains(title)) {
                    switch (mSortTitles.indexOf(title)) {
                        case 0:
                            if (mode == 1)
                                return getPinyin(o1).compareTo(getPinyin(o2));
                            else
                                return getPinyin(o2).compareTo(getPinyin(o1));
                        case 1: // 触发时间
                            String time1 = o1.getUpdateDateTime();
                            String time2 = o2.getUpdateDateTime();
                            if (time1 != null && time2 != null) {
                                time1 = time1.replace(":", "").replace(" ", "").replace("-", "");
                                time2 = time2.replace(":", "").replace(" ", "").replace("-", "");
                                BigInteger bigInt1 = new BigInteger(time1);
                                BigInteger bigInt2 = new BigInteger(time2);

                                // Mode 1 gives newest first and any other mode gives oldest first.
                                // Orders with no time go last in both modes, because the null
                                // branch below ignores mode.
                                if (mode == 1) {

                                    return bigInt2.compareTo(bigInt1);
                                } else {

                                    return bigInt1.compareTo(bigInt2);
                                }
                            } else {
                                return time1 == null ? (time2 == null ? 0 : 1) : -1;
                            }
                    }
                }
                return 0;
            }
        });
        // The whole list is redrawn, since any row may have moved.
        isSorted = true;
        notifyDataSetChanged();

        // Every header other than the clicked one, matched by name, is reset to mode 0, so only
        // the clicked header keeps its mode.
        for (View item : getSortViewList()) {
            if (item instanceof EsSortView) {
                if (!title.equals(((EsSortView) item).getName())) {
                    ((EsSortView) item).setSelectMode(0);
                }
            }
        }
    }

}
