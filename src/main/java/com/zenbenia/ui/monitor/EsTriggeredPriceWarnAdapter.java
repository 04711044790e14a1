/*
 * Adapter for the list of triggered price-warning monitor orders. bindData fills each row from the
 * order and from the contract that EsDataApi resolves for its contract number. onItemClick turns
 * taps on the row's revoke view or the bottom bar's all-revoke view into
 * EsDataApi.deleteMonitorOrder calls, but only while the quote login reports error code 0 and a
 * non-empty login number. The per-row revoke path works only when the list holds exactly one
 * order, because both bindData's listener wiring and onItemClick check getItemCount() == 1.
 * sortListByTriggeredTime reorders a caller-supplied list so the latest update time comes first.
 */
package com.zenbenia.ui.monitor;

import android.content.Context;
import android.view.View;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.view.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.view.recyclerview.EsSortView;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;

public class EsTriggeredPriceWarnAdapter extends EsFormCommonAdapter<MonitorOrder>
        implements EsSortView.EsSortViewListener {

    /**
     * The same Context handed to the superclass, used for strings, the state text and the confirm
     * dialog.
     */
    private final Context mContext;

    public EsTriggeredPriceWarnAdapter(Context Context, List<MonitorOrder> orderList, int layoutId) {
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
     * onItemClick matches this all-revoke view's id to start the delete-all confirmation.
     */
    @Override
    protected int getBottomChildId() {
        return R.id.es_item_cloud_conditional_order_tv_all_revoke;
    }

    @Override
    public int getBottomLayout() {
        return R.layout.es_price_warning_trigger_bottom_layout;
    }

    @Override
    protected int[] getChildLayoutId() {
        return new int[]{R.id.es_item_cloud_conditional_order_tv_revoke};
    }

    @Override
    public void bindData(EsFormCommonViewHolder vh, MonitorOrder data) {
        // Rows whose order is null or whose contract number does not resolve to a contract are
        // cleared, so no content of the recycled view remains.
        Contract contract = null;
        if (data != null) {
            contract = EsDataApi.getContract(data.getContractNo());
        }

        if (contract == null) {
            vh.setText(R.id.es_item_price_warn_tv_contract_no, "")
                    .setText(R.id.es_item_price_warn_tv_status, "")
                    .setText(R.id.es_item_price_warn_tv_insertTime, "")
                    .setText(R.id.es_item_price_warn_tv_triggered_time, "")
                    .setText(R.id.es_item_price_warn_tv_condition, "");
            return;
        }

        String orderState = EstarFieldTransformation.OrderState2String(mContext,
                data.getOrderState(), data.getOrderType());

        vh.setText(R.id.es_item_price_warn_tv_contract_no, contract.getContractName())
                .setText(R.id.es_item_price_warn_tv_status, orderState)
                .setText(R.id.es_item_price_warn_tv_insertTime, data.getInsertDateTime())
                .setText(R.id.es_item_price_warn_tv_triggered_time, data.getUpdateDateTime())
                .setText(R.id.es_item_price_warn_tv_condition,
                        EstarFieldTransformation.convertMonitorReachToStr(mContext, contract, data));

        // The common click listener is attached only when the list holds a single order, so with
        // two or more rows this method wires no listener to the revoke child.
        if (getItemCount() == 1) {
            vh.setCommonClickListener(mCommonClickListener);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // EsDataApi.deleteMonitorOrder takes no order argument, so this path is limited to the
        // one-row case and deletes without a confirmation dialog.
        if (getItemCount() == 1 && view.getId() == R.id.es_item_cloud_conditional_order_tv_revoke) {
            QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
            if ((quoteLoginInfo != null && quoteLoginInfo.getErrorCode() == 0)
                    && (!quoteLoginInfo.getLoginNo().isEmpty())) {
                EsDataApi.deleteMonitorOrder();
            }
        }

        if (view.getId() == R.id.es_item_cloud_conditional_order_tv_all_revoke) {
            deleteMonitorOrder();
            // The dialog does not block, so this refresh runs as soon as the dialog is shown,
            // before the user confirms or cancels.
            notifyDataSetChanged();
        }
    }

    /**
     * Sort requests from EsSortView have no effect here; ordering is applied through
     * sortListByTriggeredTime.
     */
    @Override
    public void onClickSort(String sortKey, int type) {

    }

    /**
     * The non-cancelable confirm dialog appears only when the quote login is valid; confirming
     * calls EsDataApi.deleteMonitorOrder and cancelling dismisses it. Without a valid login
     * nothing is shown or deleted.
     */
    private void deleteMonitorOrder(){
        QuoteLoginInfo quoteLoginInfo = EsDataApi.quoteLoginInfo();
        if ((quoteLoginInfo != null && quoteLoginInfo.getErrorCode() == 0)
                && (!quoteLoginInfo.getLoginNo().isEmpty())) {
            EsCustomDialog dialog = EsCustomDialog.create(mContext);
            dialog.setTitle(mContext.getString(R.string.es_base_view_tips))
                    .setCancelable(false)
                    .setContent(mContext.getString(R.string.es_activity_price_warn_triggered_delete_all_confirm))
                    .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                        @Override
                        public void onConfirm() {
                            EsDataApi.deleteMonitorOrder();
                        }

                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Sorts the given list in place; a null list or one with at most one element is returned
     * untouched.
     */
    public void sortListByTriggeredTime(List<MonitorOrder> dataList) {
        if (dataList == null || dataList.size() <= 1) {
            return;
        }

        Collections.sort(dataList, (MonitorOrder o1, MonitorOrder o2) -> {
            String time1 = o1.getUpdateDateTime();
            String time2 = o2.getUpdateDateTime();
            //按更新时间降序
            if (time1 != null && time2 != null) {
                // Removing ':', ' ' and '-' turns a time string into digits that compare as
                // numbers, e.g. "1-2 3:4" becomes 1234 and "1-2 3:5" becomes 1235, and comparing
                // the second to the first puts 1235 ahead. Any other character left over makes the
                // BigInteger constructor throw NumberFormatException out of the sort.
                String dataTimeStr = time1.replace(":","")
                        .replace(" ", "").replace("-", "");
                BigInteger dataTime1 = new BigInteger(dataTimeStr);
                String dataTimeStr1 = time2.replace(":","")
                        .replace(" ", "").replace("-", "");
                BigInteger dataTime2 = new BigInteger(dataTimeStr1);
                return dataTime2.compareTo(dataTime1);
            }
            // If either time is null the pair counts as equal, and the stable Collections.sort
            // keeps their relative order.
            return 0;
        });
    }
}
