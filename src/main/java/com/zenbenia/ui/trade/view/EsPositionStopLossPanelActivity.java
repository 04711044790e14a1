package com.zenbenia.ui.trade.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;

/**
 * 持仓止损止盈: puts a stop-loss (strategy 'L') and a take-profit (strategy 'P') order on a
 * position. Both close the position in the opposite direction once the price reaches the level
 * given; a level left empty places no order for it.
 */
@Route(path = "/strategy/positionStopLossPanelActivity")
public class EsPositionStopLossPanelActivity extends EsBaseActivity implements View.OnClickListener {
    private EsBaseToolBar mToolBar;
    private TextView mTvContract;
    private TextView mTvPosition;
    private TextView mTvLastPrice;
    private EditText mEtStopLoss;
    private EditText mEtStopProfit;
    private EditText mEtQty;
    private TextView mTvConfirm;

    private String mContractNo;
    private char mDirect;
    private char mHedge;
    private double mPrice;
    private long mQty;
    private Contract mContract;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_position_stop_loss_panel;
    }

    @Override
    protected void initData() {
        super.initData();
        mContractNo = getIntent().getStringExtra("contractNo");
        // direct defaults to 'B' (long). A hedge of '\0' means none was given, and it is then left
        // off the orders.
        mDirect = getIntent().getCharExtra("direct", 'B');
        mHedge = getIntent().getCharExtra("hedge", '\0');
        mPrice = getIntent().getDoubleExtra("price", 0);
        mQty = getIntent().getLongExtra("qty", 0);
        // A missing contract number or an unknown contract leaves mContract null. The screen still
        // shows the raw number, but onClick refuses to send.
        mContract = mContractNo == null ? null : EsDataApi.getTradeContract(mContractNo);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar = findViewById(R.id.es_position_stop_loss_toolbar);
        mTvContract = findViewById(R.id.es_position_stop_loss_tv_contract);
        mTvPosition = findViewById(R.id.es_position_stop_loss_tv_position);
        mTvLastPrice = findViewById(R.id.es_position_stop_loss_tv_last_price);
        mEtStopLoss = findViewById(R.id.es_position_stop_loss_et_stop_loss);
        mEtStopProfit = findViewById(R.id.es_position_stop_loss_et_stop_profit);
        mEtQty = findViewById(R.id.es_position_stop_loss_et_qty);
        mTvConfirm = findViewById(R.id.es_position_stop_loss_tv_confirm);

        mToolBar.setSimpleBack(getString(R.string.es_position_stop_loss_title));
        mTvContract.setText(mContract == null ? mContractNo : mContract.getContractName());
        mTvPosition.setText(getString(mDirect == 'B' ? R.string.es_position_stop_loss_long : R.string.es_position_stop_loss_short)
                + " " + mQty);
        // Starts at the whole position. The user can edit it to close only part.
        mEtQty.setText(String.valueOf(mQty));
        showPrice(mPrice);
        mTvConfirm.setOnClickListener(this);
    }

    private void showPrice(double price) {
        mTvLastPrice.setText(mContract == null ? String.valueOf(price)
                : EsDataApi.formatPrice(mContract.getCommodity(), price));
    }

    @Override
    public void onClick(View v) {
        if (v != mTvConfirm) {
            return;
        }
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || mContract == null) {
            ToastHelper.show(this, R.string.es_trade_invalid_contract_message);
            return;
        }
        // BigInteger so that input of any length parses without overflowing a long.
        BigInteger qty;
        try {
            qty = new BigInteger(mEtQty.getText().toString().trim());
        } catch (NumberFormatException e) {
            // Blank or non-numeric text becomes zero and gets the same warning as a negative
            // quantity.
            qty = BigInteger.ZERO;
        }
        if (qty.signum() <= 0) {
            ToastHelper.show(this, R.string.es_view_trade_threekey_warning_fillpriceqty);
            return;
        }
        boolean sent = sendStopOrder(account, 'L', mEtStopLoss.getText().toString(), qty);
        // The non-short-circuit |= sends the take-profit even after the stop-loss went out. The
        // screen closes if either was sent, and warns only when neither was.
        sent |= sendStopOrder(account, 'P', mEtStopProfit.getText().toString(), qty);
        if (sent) {
            finish();
        } else {
            ToastHelper.show(this, R.string.es_position_stop_loss_no_price);
        }
    }

    private boolean sendStopOrder(EsLoginAccountData.LoginAccount account, char strategyType, String priceText, BigInteger qty) {
        if (TextUtils.isEmpty(priceText)) {
            return false;
        }
        // A price that formats to zero or below counts as not entered, so no order is sent for it.
        double stopPrice = EsDataApi.formatOrderPrice(mContract, priceText);
        if (stopPrice <= 0) {
            return false;
        }
        InsertOrder order = EsInsertOrderHelper.defaultOrder(this, account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), mContractNo);
        // A long closes with a sell, a short with a buy.
        order.setDirect(mDirect == 'B' ? 'S' : 'B');
        order.setOffset('C');
        // Without a hedge extra, whatever defaultOrder set is kept.
        if (mHedge != '\0') {
            order.setHedge(mHedge);
        }
        order.setStrategyType(strategyType);
        order.setStopPrice(stopPrice);
        // The order price is the stop price itself, passed as text.
        order.setOrderPrice(String.valueOf(stopPrice));
        order.setOrderQty(qty);
        // A negative return from openTradeOrder counts as not sent.
        return EsDataApi.openTradeOrder(order) >= 0;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
        // Leaves the screen when action 9000 arrives and no current account remains, since orders
        // need one.
        if (message.getAction() == 9000 && EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // mContractNo is non-null whenever mContract is, so this equals() is safe to call. Only
        // quotes for this contract refresh the price.
        if (mContract == null || !mContractNo.equals(event.getContractNo())) {
            return;
        }
        // With no snapshot or no last price, the price already shown stays.
        Double last = EsDataApi.getBetData(mContract) == null ? null : EsDataApi.getBetData(mContract).getLastPrice();
        if (last != null) {
            showPrice(last);
        }
    }
}
