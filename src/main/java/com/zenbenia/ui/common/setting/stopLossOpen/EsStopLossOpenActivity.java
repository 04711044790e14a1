package com.zenbenia.ui.common.setting.stopLossOpen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OpenOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsStopLossOpenDialog;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 止损开仓: the account's open orders sent with stop orders attached (strategy 'D'), each with
 * the number of stop-loss and take-profit orders still waiting on it.
 */
@Route(path = "/login/stopLossOpenActivity")
public class EsStopLossOpenActivity extends EsBaseActivity {
    RecyclerView mRv;

    /**
     * Holds only the current account's orders with strategy 'D'. The list is rebuilt whole on each
     * refresh.
     */
    private final List<OrderData> mOrders = new ArrayList<>();
    private final StopLossOpenAdapter mAdapter = new StopLossOpenAdapter();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stop_loss_open;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_stop_open_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_stop_loss_open_title));
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.setAdapter(mAdapter);
    }

    private void refresh() {
        mOrders.clear();
        // With no current account, the list stays empty.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account != null) {
            for (OrderData order : EsDataApi.getOrderData(account.getCompanyNo(), account.getUserNo(),
                    account.getAddrTypeNo(), true, "")) {
                // Null entries are skipped.
                if (order != null && order.getStrategyType() == 'D') {
                    mOrders.add(order);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events arrive only while the
        // screen is visible. The refresh on each start picks up changes made while it was stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // There is no isRegistered check here; onStart always registers first.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EsEventMessage message) {
        // On action 9000 the current account is checked again. With none left the screen closes;
        // otherwise the list reloads.
        if (message.getAction() == 9000) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                finish();
            } else {
                refresh();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // A quote for any listed contract redraws all rows once. Quotes for other contracts are
        // ignored.
        for (OrderData order : mOrders) {
            if (order.getContractNo().equals(event.getContractNo())) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // Only trade actions 99 and 115 reload the list.
        if (event.getAction() == 99 || event.getAction() == 115) {
            refresh();
        }
    }

    /**
     * A stop-loss or take-profit order added to an open order from its row: set in
     * EsStopLossOpenDialog, sent opposite to the open order for its lots.
     */
    private void addStop(final OrderData order) {
        final Contract contract = EsDataApi.getTradeContract(order.getContractNo());
        // Without a trade contract no dialog opens, and the tap is ignored.
        if (contract == null) {
            return;
        }
        final EsStopLossOpenDialog dialog = new EsStopLossOpenDialog(this);
        // The dialog starts from an empty OpenOrder. Its last price is the open order's price,
        // formatted for the commodity.
        dialog.setContract(contract)
                .setOpenOrder(new OpenOrder())
                .setLastPrice(EsDataApi.formatPrice(contract.getCommodity(), order.getOrderPrice()))
                .setBtnClick(new EsStopLossOpenDialog.EsDialogClickListener() {
                    @Override
                    public void clickConfirm(OpenOrder openOrder, String price) {
                        InsertOrder stop = EsInsertOrderHelper.openOrderToInsertOrder(EsStopLossOpenActivity.this,
                                contract, openOrder, order.getDirect() == 'B' ? 'S' : 'B', order.getOrderQty());
                        // The stop is tied to the open order through that order's number.
                        stop.setParentNo(order.getOrderNo());
                        EsDataApi.openTradeOrder(stop);
                        dialog.dismiss();
                    }

                    @Override
                    public void clickCancel() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private class StopLossOpenAdapter extends RecyclerView.Adapter<StopLossOpenAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView contract;
            final TextView order;
            final TextView stops;

            Holder(View view) {
                super(view);
                contract = view.findViewById(R.id.es_item_stop_loss_open_tv_contract);
                order = view.findViewById(R.id.es_item_stop_loss_open_tv_order);
                stops = view.findViewById(R.id.es_item_stop_loss_open_tv_stops);
                view.setOnClickListener(v -> {
                    // getAdapterPosition is -1 while the row is being laid out or removed, and
                    // mOrders may have shrunk since. In either case the tap is dropped.
                    if (getAdapterPosition() >= 0 && getAdapterPosition() < mOrders.size()) {
                        addStop(mOrders.get(getAdapterPosition()));
                    }
                });
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.es_item_stop_loss_open, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            OrderData data = mOrders.get(position);
            String name = EsDataApi.getContractName(data.getContractNo());
            // Falls back to the contract number when no name is found.
            holder.contract.setText(name == null ? data.getContractNo() : name);
            // Row text is e.g. the long label + " 2 @ 3500" for a buy of 2 at 3500. The price is
            // the raw value, unlike the dialog's formatted one.
            holder.order.setText(getString(data.getDirect() == 'B' ? R.string.es_position_stop_loss_long
                    : R.string.es_position_stop_loss_short) + " " + data.getOrderQty() + " @ " + data.getOrderPrice());
            EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
            // The count is looked up on every bind, so quote and trade events need only a notify.
            // With no account it shows 0.
            int stops = account == null ? 0 : EsDataApi.getStopLossOrderByOrder(account.getCompanyNo(),
                    account.getUserNo(), account.getAddrTypeNo(), data.getOrderNo(), data.getStrategyType()).size();
            holder.stops.setText(getString(R.string.es_activity_stop_loss_open_stops, stops));
        }

        @Override
        public int getItemCount() {
            return mOrders.size();
        }
    }
}
