package com.zenbenia.ui.common.setting.condition.EsStrategyData;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigInteger;

/**
 * The conditional order screen's data: its contract, the quantity the account can cover on each
 * side, and the quote and position changes of that contract, which it reports to its listener.
 */
public class EsStrategyData {
    public interface Listener {
        void onQuoteChanged();

        void onPositionChanged();
    }

    private Contract mContract;
    private Listener mListener;

    /**
     * Holds one listener at a time. Registering again replaces it and keeps a single bus
     * registration.
     */
    public void register(Listener listener) {
        mListener = listener;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        // Cleared so that events arriving late reach no screen.
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    public void setContract(Contract contract) {
        mContract = contract;
    }

    public Contract getContract() {
        return mContract;
    }

    /**
     * Lots of a position held in direction positionDirect that can be covered, 0 with none.
     */
    public BigInteger getCoverQty(char positionDirect, char hedge) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Never returns null, so callers can test the sign and compare directly. No account, no
        // contract or no data all give 0.
        if (account == null || mContract == null) {
            return BigInteger.ZERO;
        }
        AvailableQty qty = EsDataApi.getAvailableQty(mContract, positionDirect, hedge, account.getCompanyNo(),
                account.getUserNo(), account.getAddrTypeNo());
        return qty == null || qty.getAvailable() == null ? BigInteger.ZERO : qty.getAvailable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only quotes of this contract reach the listener.
        if (mListener != null && mContract != null && mContract.getContractNo().equals(event.getContractNo())) {
            mListener.onQuoteChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // Actions 101 and 99 signal a position refresh for any contract. getCoverQty then reads
        // the current figures again.
        if (mListener != null && (event.getAction() == 101 || event.getAction() == 99)) {
            mListener.onPositionChanged();
        }
    }
}
