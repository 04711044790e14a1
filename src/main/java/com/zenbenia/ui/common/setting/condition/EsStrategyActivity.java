package com.zenbenia.ui.common.setting.condition;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.condition.EsStrategyData.EsStrategyData;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyInputs;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyPanel;
import com.zenbenia.ui.common.setting.condition.EsStrategyView.EsStrategyToolBar;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;

/**
 * 条件单下单: a price-triggered conditional order (strategy 'C') on one contract. When the last
 * price reaches the trigger price in the chosen direction the server sends a limit order at the
 * order price. Buy and sell open, or cover a position held on the other side. With the
 * "modifyCondition" extra the screen edits the "orderData" order instead.
 */
@Route(path = "/strategy/strategyActivity")
public class EsStrategyActivity extends EsBaseActivity implements EsStrategyData.Listener {
    EsStrategyToolBar mToolBar;
    EsStrategyPanel mPanel;
    EsStrategyInputs mInputs;
    TextView mBtnBuy;
    TextView mBtnSell;
    LinearLayout mOffsetLL;
    TextView mOffsetBuy;
    TextView mOffsetSell;
    LinearLayout mLlOffsetQtyBuy;
    LinearLayout mLlOffsetQtySell;

    private final EsStrategyData mData = new EsStrategyData();
    private boolean mIsModify;
    private OrderData mModifyOrder;
    private char mHedge = '\0';

    @Override
    protected int getContentView() {
        return R.layout.es_activity_strategy;
    }

    @Override
    protected void initData() {
        super.initData();
        mIsModify = getIntent().getBooleanExtra("modifyCondition", false);
        Object order = getIntent().getExtras() == null ? null : getIntent().getExtras().get("orderData");
        String contractNo = getIntent().getStringExtra("contractNo");
        if (mIsModify && order instanceof OrderData) {
            mModifyOrder = (OrderData) order;
            contractNo = mModifyOrder.getContractNo();
        }
        if (!TextUtils.isEmpty(contractNo)) {
            mData.setContract(EsDataApi.getTradeContract(contractNo));
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Contract contract = mData.getContract();
        mToolBar.setTitle(contract == null ? getString(R.string.es_strategy_title) : contract.getContractName());
        mToolBar.setOnBackClickListener(v -> finish());
        mPanel.setContract(contract);
        if (mModifyOrder != null) {
            mInputs.setTriggerCondition(mModifyOrder.getTriggerCondition());
            mInputs.setTriggerPrice(String.valueOf(mModifyOrder.getTriggerPrice()));
            mInputs.setOrderPrice(String.valueOf(mModifyOrder.getOrderPrice()));
            mInputs.setQty(String.valueOf(mModifyOrder.getOrderQty()));
        }
        updateOffsetQty();
    }

    /**
     * Shows, for each side, the lots of the opposite position that order would cover.
     */
    private void updateOffsetQty() {
        BigInteger buyCover = mData.getCoverQty('S', mHedge);
        BigInteger sellCover = mData.getCoverQty('B', mHedge);
        mLlOffsetQtyBuy.setVisibility(buyCover.signum() > 0 ? View.VISIBLE : View.GONE);
        mLlOffsetQtySell.setVisibility(sellCover.signum() > 0 ? View.VISIBLE : View.GONE);
        mOffsetBuy.setText(getString(R.string.es_strategy_offset_cover_qty, buyCover.toString()));
        mOffsetSell.setText(getString(R.string.es_strategy_offset_cover_qty, sellCover.toString()));
        mOffsetLL.setVisibility(buyCover.signum() > 0 || sellCover.signum() > 0 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        if (view == mBtnBuy) {
            sendCondition('B');
        } else if (view == mBtnSell) {
            sendCondition('S');
        }
    }

    private void sendCondition(char direct) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        Contract contract = mData.getContract();
        if (account == null || contract == null) {
            ToastHelper.show(this, R.string.es_trade_invalid_contract_message);
            return;
        }
        String triggerText = mInputs.getTriggerPrice();
        String priceText = mInputs.getOrderPrice();
        BigInteger qty = mInputs.getQty();
        if (TextUtils.isEmpty(triggerText) || TextUtils.isEmpty(priceText) || qty.signum() <= 0) {
            ToastHelper.show(this, R.string.es_view_trade_threekey_warning_fillpriceqty);
            return;
        }

        InsertOrder order = EsInsertOrderHelper.defaultOrder(this, account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), contract.getContractNo());
        order.setStrategyType('C');
        order.setValidType('5');
        order.setOrderPriceType('A');
        order.setOrderPrice(String.valueOf(EsDataApi.formatOrderPrice(contract, priceText)));
        order.setOrderQty(qty);
        order.setDirect(direct);
        // An order covers when the other side holds at least its lots, otherwise it opens.
        BigInteger coverable = mData.getCoverQty(direct == 'B' ? 'S' : 'B', order.getHedge());
        order.setOffset(coverable.compareTo(qty) >= 0 ? 'C' : 'O');
        order.setTriggerMode('L');
        order.setTriggerCondition(mInputs.getTriggerCondition());
        order.setTriggerPrice(EsDataApi.formatOrderPrice(contract, triggerText));

        int ret = EsDataApi.openTradeOrder(order);
        if (ret < 0) {
            ToastHelper.show(this, R.string.es_strategy_send_failed);
        } else {
            // The order being edited is deleted only once its replacement has gone out.
            if (mIsModify && mModifyOrder != null) {
                EsDataApi.deleteTradeOrder(mModifyOrder);
            }
            ToastHelper.show(this, R.string.es_strategy_send_success);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mData.register(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mData.unregister();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onQuoteChanged() {
        mPanel.refresh();
    }

    @Override
    public void onPositionChanged() {
        updateOffsetQty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
        if (message.getAction() == 9000 && EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            finish();
        }
    }

    /**
     * A conditional order the server refused is reported here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        if (event.getAction() == 115 && event.getData() instanceof OrderData
                && ((OrderData) event.getData()).getOrderState() == 'B') {
            ToastHelper.show(this, event.getSrvErrorText());
        }
    }
}
