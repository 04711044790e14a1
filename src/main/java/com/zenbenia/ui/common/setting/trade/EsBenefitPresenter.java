package com.zenbenia.ui.common.setting.trade;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Feeds the benefit screen with the current account's money and refreshes it when the trade
 * server reports new money data.
 */
public class EsBenefitPresenter {
    /**
     * The screen that shows the current account's money; both amounts are 0 when there is no
     * account or no money data.
     */
    public interface BenefitView {
        void showMoney(String accountTitle, double equity, double available);
    }

    private final BenefitView mView;

    public EsBenefitPresenter(BenefitView view) {
        mView = view;
    }

    /**
     * EventBus throws when an object registers twice, so a repeated register() is skipped.
     */
    public void register() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The first money entry is the account total where the server gives one.
     */
    public void refresh() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no logged-in account the title is empty and both amounts are 0.
        if (account == null) {
            mView.showMoney("", 0, 0);
            return;
        }
        List<MoneyData> moneyList = EsDataApi.getMoneyData(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo());
        double equity = 0;
        double available = 0;
        // With an empty list the account title still shows, with 0 for both amounts.
        if (moneyList != null && !moneyList.isEmpty()) {
            double[] dataEx = moneyList.get(0).getDataEx();
            equity = dataEx[33];
            available = dataEx[34];
        }
        mView.showMoney(account.getUserNo() + " " + account.getCompanyName(), equity, available);
    }

    /**
     * Runs on the main thread, so the view is updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        if (event.getAction() == 102) {
            refresh();
        }
    }
}
