package com.zenbenia.ui;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.trade.TradeCombination;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The trade screen's data source: reads money, positions, working orders, orders and fills of an
 * account from the data layer and hands each to the presenter as an EsEventMessage (39 money,
 * 41 positions, 42 working orders, 43 orders, 44 fills, 45 lock quantities, 46 F10, 40 a quote,
 * 49 a position's profit price). Trade and quote events of the data layer start the same reads.
 */
public class TradeModel implements TradeCombination.Mode {

    public void register() {
        // EventBus throws when the same object registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static void post(int action, Object data, String content) {
        EventBus.getDefault().post(new EsEventMessage.Builder(action).setData(data).setContent(content).buildEvent());
    }

    @Override
    public List<Contract> getFavoriteContractList() {
        return EsFavoriteListData.getInstance().getFavoriteContractArrayList();
    }

    @Override
    public void refreshTradeFund(String companyNo, String userNo, String addrNO) {
        // The class lock is shared by every TradeModel, so the reads and posts of all instances
        // are ordered.
        synchronized (TradeModel.class) {
            post(39, EsDataApi.getMoneyData(companyNo, userNo, addrNO), null);
        }
    }

    @Override
    public void refreshTradeLock(String companyNo, String userNo, String addrNO) {
        // Lock quantities are posted with no data.
        post(45, null, null);
    }

    @Override
    public void refreshPositionData(String companyNo, String userNo, String addrNO) {
        synchronized (TradeModel.class) {
            post(41, EsDataApi.getSumPositionData(companyNo, userNo, addrNO), null);
        }
    }

    @Override
    public void queryF10ByCommodity(Context context, String commodityNo) {
        EsDataApi.queryF10ByCommodity(commodityNo);
    }

    @Override
    public void refreshParorderData(String companyNo, String userNo, String addrNO) {
        synchronized (TradeModel.class) {
            post(42, EsDataApi.getPutOrderData(companyNo, userNo, addrNO), null);
        }
    }

    @Override
    public void refreshDelegateorderData(String companyNo, String userNo, String addrNO) {
        synchronized (TradeModel.class) {
            post(43, EsDataApi.getOrderData(companyNo, userNo, addrNO, false, ""), null);
        }
    }

    @Override
    public void refreshMatchorderData(String companyNo, String userNo, String addrNO) {
        synchronized (TradeModel.class) {
            post(44, EsDataApi.getMatchData(companyNo, userNo, addrNO), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void quoteEvent(QuoteEvent event) {
        // F10 content is checked first; an event with neither F10 content nor a contract number is
        // dropped.
        if (event.getData() instanceof F10Content) {
            post(46, event.getData(), null);
        } else if (event.getContractNo() != null) {
            post(40, null, event.getContractNo());
        }
    }

    /**
     * Only events of the current account are passed on. The bus's index hands each event to each
     * model on a thread of its own, so the refreshes above read and pass on their list under one
     * lock: the last list passed on is the newest read.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent event) {
        // Events of any other account, or when there is no current account, are dropped.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || !account.getUserNo().equals(event.getUserNo())
                || !account.getCompanyNo().equals(event.getCompanyNo())) {
            return;
        }
        String companyNo = account.getCompanyNo();
        String userNo = account.getUserNo();
        String addrNo = account.getAddrTypeNo();
        switch (event.getAction()) {
            // 99 refreshes working orders, then orders.
            case 99:
                refreshParorderData(companyNo, userNo, addrNo);
                refreshDelegateorderData(companyNo, userNo, addrNo);
                break;
            case 100:
                refreshMatchorderData(companyNo, userNo, addrNo);
                break;
            // 101 and 119 both refresh positions and lock quantities.
            case 101:
            case 119:
                refreshPositionData(companyNo, userNo, addrNo);
                refreshTradeLock(companyNo, userNo, addrNo);
                break;
            case 102:
                refreshTradeFund(companyNo, userNo, addrNo);
                break;
            case 113:
                // 113 passes its data on unread.
                post(49, event.getData(), null);
                break;
            // Other actions are ignored.
            default:
                break;
        }
    }
}
