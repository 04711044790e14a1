package com.zenbenia.ui.common.setting.trade;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BankBalance;
import com.zenbenia.data.bean.trade.BankBalanceQry;
import com.zenbenia.data.bean.trade.BankTransferReq;
import com.zenbenia.data.bean.trade.SigningBank;
import com.zenbenia.data.bean.trade.TransferData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.trade.adapter.EsTransferRecordAdapter;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 银期转账: the account's bank balance, transfers from the futures account to the bank and back,
 * and the transfer records of the day.
 */
public class EsBankTransferActivity extends EsBaseActivity implements View.OnClickListener {
    EsIconTextView iv_back;
    TextView tv_bank_no;
    EsIconTextView btn_query;
    TextView tv_future_to_bank_money;
    TextView tv_bank_to_future_money;
    EditText et_input_money;
    TextView tv_future_to_bank;
    TextView tv_bank_to_future;
    RecyclerView rv_transfer_record;
    TextView tv_bank_name;
    RelativeLayout rl_choose_bank;
    EsIconTextView itv_refresh;
    RelativeLayout rl_overlay;

    private final List<TransferData> mRecords = new ArrayList<>();
    private EsTransferRecordAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_bank_transfer;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new EsTransferRecordAdapter(this, mRecords);
        rv_transfer_record.setLayoutManager(new LinearLayoutManager(this));
        rv_transfer_record.setAdapter(mAdapter);
        // The overlay starts hidden.
        rl_overlay.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        tv_future_to_bank.setOnClickListener(this);
        tv_bank_to_future.setOnClickListener(this);
        itv_refresh.setOnClickListener(this);
        // Listens before it asks, so that a quick answer is not lost.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        queryRecords();
    }

    private void queryRecords() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no current account nothing is queried, and the list keeps its rows.
        if (account == null) {
            return;
        }
        // Cleared before asking, so the 109 answers rebuild the list instead of adding to the old
        // rows.
        mRecords.clear();
        mAdapter.notifyDataSetChanged();
        EsDataApi.qryBankTransfer(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        // Its answer, event 106, fills the bank number that queryBalance and transfer read from
        // the label.
        EsDataApi.qrySigningBank(account.getCompanyNo(), account.getAddrTypeNo(), account.getUserNo());
    }

    private void queryBalance() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        BankBalanceQry qry = new BankBalanceQry();
        qry.setCompanyNo(account.getCompanyNo());
        qry.setUserNo(account.getUserNo());
        qry.setAddressNo(account.getAddrTypeNo());
        // The bank number comes from the label, which stays empty until a 106 or 107 event fills
        // it.
        qry.setBankNo(tv_bank_no.getText().toString());
        qry.setCurrencyNo(account.getCurrencyNo());
        EsDataApi.qryBankBalance(qry);
    }

    /**
     * direct 'O' moves money out of the futures account to the bank, 'I' into it.
     */
    private void transfer(char direct) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        String money = et_input_money.getText().toString();
        // A missing account and an empty amount both show the same input-money message.
        if (account == null || TextUtils.isEmpty(money)) {
            ToastHelper.show(this, R.string.es_activity_bank_transfer_input_money);
            return;
        }
        BankTransferReq req = new BankTransferReq();
        req.setCompanyNo(account.getCompanyNo());
        req.setUserNo(account.getUserNo());
        req.setAddressNo(account.getAddrTypeNo());
        req.setBankNo(tv_bank_no.getText().toString());
        req.setCurrencyNo(account.getCurrencyNo());
        req.setTransDirect(direct);
        // For example, "12.5" is sent as 12.5. Text that parseDouble rejects shows the message and
        // drops the half-filled request unsent.
        try {
            req.setTransFund(Double.parseDouble(money));
        } catch (NumberFormatException e) {
            ToastHelper.show(this, R.string.es_activity_bank_transfer_input_money);
            return;
        }
        // The result comes back as event 108.
        EsDataApi.bankTransfer(req);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == btn_query) {
            queryBalance();
        } else if (v == tv_future_to_bank) {
            transfer('O');
        } else if (v == tv_bank_to_future) {
            transfer('I');
        } else if (v == itv_refresh) {
            queryRecords();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because initWidget registers on first start. EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while the screen is stopped are not delivered here. onStart does not ask
        // for them again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 106 is a signed bank (the first one is the bank used until another balance is shown), 107 a
     * bank balance, 108 a transfer made, 109 a transfer record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        Object data = event.getData();
        switch (event.getAction()) {
            case 106:
                // Only the first signed bank fills the labels. Later ones are ignored while a bank
                // number is shown.
                if (data instanceof SigningBank && tv_bank_no.getText().length() == 0) {
                    tv_bank_no.setText(((SigningBank) data).getBankNo());
                    tv_bank_name.setText(((SigningBank) data).getBankAccount());
                }
                break;
            case 107:
                if (data instanceof BankBalance) {
                    BankBalance balance = (BankBalance) data;
                    // A balance always overwrites the bank labels, even those set by a 106 event.
                    tv_bank_no.setText(balance.getBankNo());
                    tv_bank_name.setText(balance.getBankAccount());
                    // The balance goes in the bank-to-futures field, the money on the bank side.
                    tv_bank_to_future_money.setText(String.valueOf(balance.getBalance()));
                }
                break;
            case 108:
                // A server error shows its text, but any transfer data with it is still listed.
                if (event.getSrvErrorCode() != 0) {
                    ToastHelper.show(this, event.getSrvErrorText());
                }
                if (data instanceof TransferData) {
                    // Records are appended in arrival order without checking for an equal record.
                    mRecords.add((TransferData) data);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 109:
                if (data instanceof TransferData) {
                    mRecords.add((TransferData) data);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // Other actions are ignored.
            default:
                break;
        }
    }
}
