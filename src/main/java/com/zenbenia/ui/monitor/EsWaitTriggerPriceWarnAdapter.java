/*
 * Adapter for the list of price-warning monitor orders that are still waiting to trigger. bindData
 * resolves each order's contract through EsDataApi, fills the row and shows a suspend or resume
 * button depending on the order state. onItemClick maps taps on the row's kline, suspend and
 * revoke views either to opening the K-line screen or to sending a MonitorOrderAction through
 * EsDataApi.actionMonitorOrder. bindData and onItemClick test the same state characters, so the
 * button's label matches the action type it sends. sortListByCreateTime reorders a caller-supplied
 * list so the latest insert time comes first.
 */
package com.zenbenia.ui.monitor;

import android.content.Context;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.view.recyclerview.EsFormCommonViewHolder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EsWaitTriggerPriceWarnAdapter extends EsFormCommonAdapter<MonitorOrder> {
    private final Context mContext;

    public EsWaitTriggerPriceWarnAdapter(Context Context, List<MonitorOrder> orderList, int layoutId) {
        super(Context, orderList, layoutId);
        mContext = Context;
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
     * The row views that onItemClick dispatches on: kline, suspend and revoke.
     */
    @Override
    protected int[] getChildLayoutId() {
        return new int[]{R.id.es_item_cloud_conditional_order_tv_kline,
                R.id.es_item_cloud_conditional_order_tv_suspend,
                R.id.es_item_cloud_conditional_order_tv_revoke};
    }

    @Override
    public void bindData(EsFormCommonViewHolder vh, MonitorOrder data) {
        Contract contract = null;
        if (data != null) {
            contract = EsDataApi.getContract(data.getContractNo());
        }

        // Rows whose order is null or whose contract cannot be found are cleared, so no content of
        // the recycled view remains.
        if (contract == null) {
            vh.setText(R.id.es_item_cloud_conditional_order_tv_contract_no, "")
                    .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_suspend, View.GONE)
                    .setText(R.id.es_item_price_warn_tv_status, "")
                    .setText(R.id.es_item_cloud_conditional_order_tv_suspend, "")
                    .setText(R.id.es_item_price_warn_tv_insertTime, "")
                    .setText(R.id.es_item_price_warn_tv_condition, "");
            return;
        }

        // State '2' or 'G' shows the suspend label and 'D' shows the resume label; any other state
        // hides the button and leaves its text empty.
        String suspendOrderText = "";
        boolean isVisible = true;
        if ((data.getOrderState() == '2') || (data.getOrderState() == 'G')) {
            suspendOrderText = mContext.getString(R.string.es_strategy_condition_list_suspend);
        } else if (data.getOrderState() == 'D') {
            suspendOrderText = mContext.getString(R.string.es_strategy_condition_list_resume);
        } else {
            isVisible = false;
        }

        String orderState = EstarFieldTransformation.OrderState2String(mContext,
                data.getOrderState(), data.getOrderType());

        vh.setText(R.id.es_item_cloud_conditional_order_tv_contract_no, contract.getContractName())
                .setViewVisibility(R.id.es_item_cloud_conditional_order_tv_suspend, isVisible ? View.VISIBLE : View.GONE)
                .setText(R.id.es_item_price_warn_tv_status, orderState)
                .setText(R.id.es_item_cloud_conditional_order_tv_suspend, suspendOrderText)
                .setText(R.id.es_item_price_warn_tv_insertTime, data.getInsertDateTime())
                .setText(R.id.es_item_price_warn_tv_condition,
                        EstarFieldTransformation.convertMonitorReachToStr(mContext, contract, data))
                .setCommonClickListener(mCommonClickListener);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Position indexes getDataList() directly, and a null entry at that index makes the tap do
        // nothing.
        MonitorOrder data = getDataList().get(position);
        if (data == null) {
            return;
        }

        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_kline) {
            // This looks the contract up with getQuoteContract rather than the getContract used in
            // bindData. A null result shows the invalid-contract toast instead of opening the
            // chart.
            Contract bean = EsDataApi.getQuoteContract(data.getContractNo());
            if (bean != null) {
                // The contract is added to the favorites first, so its index in that list can be
                // passed to startEsKLineActivity together with the whole favorites list.
                EsFavoriteListData.getInstance().addFavoriteContract(bean, false);
                ArrayList<Contract> beanList = EsFavoriteListData.getInstance().getFavoriteContractArrayList();
                int index = EsFavoriteListData.getInstance().getFavoriteIndex(data.getContractNo());
                EsUIApi.startEsKLineActivity(index, 1, beanList);
            } else {
                ToastHelper.show(mContext, R.string.es_trade_invalid_contract_message);
            }
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_suspend) {
            // The action identifies the order by its contract number and order number.
            MonitorOrderAction action = new MonitorOrderAction();
            action.setContractNo(data.getContractNo());
            action.setOrderNo(data.getOrderNo());

            // This uses the same state split as bindData: '2' or 'G' sends type 'S' and 'D' sends
            // type 'R', matching the suspend and resume labels.
            if ((data.getOrderState() == '2') || (data.getOrderState() == 'G')) {
                action.setOrderActionType('S');
            } else if (data.getOrderState() == 'D') {
                action.setOrderActionType('R');
            }
            EsDataApi.actionMonitorOrder(action);
        } else if (view.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            MonitorOrderAction action = new MonitorOrderAction();
            action.setContractNo(data.getContractNo());
            action.setOrderNo(data.getOrderNo());
            // Revoke sends type 'C' for this single order, with no confirmation step.
            action.setOrderActionType('C');
            EsDataApi.actionMonitorOrder(action);
        }
    }

    /**
     * Sorts the given list in place; a null list or one with at most one element is returned
     * untouched.
     */
    public void sortListByCreateTime(List<MonitorOrder> dataList) {
        if (dataList == null || dataList.size() <= 1) {
            return;
        }

        Collections.sort(dataList, (MonitorOrder o1, MonitorOrder o2) -> {
            String time1 = o1.getInsertDateTime();
            String time2 = o2.getInsertDateTime();
            //按创建时间降序
            if (time1 != null && time2 != null) {
                // Stripping ':', ' ' and '-' leaves digits compared as numbers. For "1-2 3:4" and
                // "1-3 3:4" the values are 1234 and 1334, and dataTime2.compareTo(dataTime1) is
                // positive, so 1334 sorts first. Any other leftover character makes the BigInteger
                // constructor throw NumberFormatException.
                String dataTimeStr = time1.replace(":","")
                        .replace(" ", "").replace("-", "");
                BigInteger dataTime1 = new BigInteger(dataTimeStr);
                String dataTimeStr1 = time2.replace(":","")
                        .replace(" ", "").replace("-", "");
                BigInteger dataTime2 = new BigInteger(dataTimeStr1);
                return dataTime2.compareTo(dataTime1);
            }
            // A null insert time on either side makes the pair compare equal, so the stable sort
            // keeps their current relative order.
            return 0;
        });
    }

    /**
     * Sort requests passed to this method have no effect; ordering is applied through
     * sortListByCreateTime.
     */
    @Override
    public void onClickSort(String sortKey, int type) {

    }
}
