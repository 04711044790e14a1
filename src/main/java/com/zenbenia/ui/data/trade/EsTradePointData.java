/*
 * Keeps the click-order trading board's state for one trade contract and one login account: the
 * contract and its quote contract, the position totals per price and side, and the pending orders
 * grouped by price and side. setContract moves the quote subscription to the new contract and
 * rebuilds both caches, which stay empty until an account is set with setAccount. After
 * registerCallback, EventBus quote and trade events refresh the bet data or caches on the main
 * thread and post an EsEventMessage. The board then reads per-price values back through the
 * getters.
 */
package com.zenbenia.ui.data.trade;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.trade.data.EsTradeClickOrderOffsetInfo;
import com.zenbenia.ui.trade.data.OrderPosition;
import com.zenbenia.ui.util.EsSPHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsTradePointData {

    /**
     * Created on the first getInstance call and then shared by every caller, so all state below is
     * global to the process.
     */
    private static EsTradePointData instance;

    /**
     * The three values getOptionalType can return.
     */
    public static final int CLICK_ORDER_OPTIONAL_DEFAULT = 0;
    public static final int CLICK_ORDER_OPTIONAL_T_PLUS_ONE = 1;
    public static final int CLICK_ORDER_OPTIONAL_OPEN_ALWAYS = 2;

    private Context mContext;
    /**
     * Trade contract used for order, position and price formatting lookups; it is replaced only
     * when setContract gets a contract that differs by equals.
     */
    private Contract mContract;
    /**
     * Contract whose quotes are subscribed; setContract falls back to mContract when EsDataApi has
     * no separate quote contract.
     */
    private Contract mQuoteContract;
    /**
     * Filled from mQuoteContract by setContract and on matching quote events; getLastPrice reads
     * it.
     */
    private QuoteBetData mBetData;
    /**
     * Reloaded on each getQuoteQty call; the first index selects the side, 0 for 'B' and 1 for any
     * other direct.
     */
    private QuoteField[][] mQuote;
    /**
     * Keyed by the EsDataApi.formatPrice string for the contract's commodity, so every lookup must
     * format its price the same way before reading.
     */
    private final HashMap<String, ArrayList<OrderData>> mBidParOrder = new HashMap<>();
    private final HashMap<String, ArrayList<OrderData>> mAskParOrder = new HashMap<>();
    /**
     * Keyed by the raw double position price, so getPositionByPrice only finds a price that is
     * exactly equal.
     */
    private final HashMap<Double, BigInteger> mBuyPositionData = new HashMap<>();
    private final HashMap<Double, BigInteger> mSellPositionData = new HashMap<>();
    /**
     * Flipped by switchOptional and read only by getOptionalType.
     */
    private boolean mIsSelectedOptional = false;
    /**
     * Reset to true on every contract switch.
     */
    private boolean mIsLastPriceCentered = true;
    private EsLoginAccountData.LoginAccount mAccount;


    private EsTradePointData() {
        // Created once here and never reassigned, so it lives as long as the singleton.
        mBetData = new QuoteBetData();
    }

    public static EsTradePointData getInstance() {
        if (instance == null) {
            instance = new EsTradePointData();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * A null contract is ignored.
     */
    public void setContract(Contract contract) {

        if (contract == null) {
            return;
        }

        // For the contract already shown, subscriptions stay as they are and only the position and
        // order caches are rebuilt.
        if (contract.equals(mContract)) {
            getSumPosition();
            refreshParOrderData();
            return;
        }

        // 取消上一合约订阅行情
        if (mQuoteContract != null) {
            // Must run before mQuoteContract is replaced, or the old contract number would be lost
            // and its subscription left open.
            EsDataApi.unSubQuote(mQuoteContract.getContractNo());
        }
        // 切换合约，重新获取交易合约
        Contract contract1 = EsDataApi.getTradeContract(contract.getContractNo());
        if (contract1 != null) {
            // The contract passed in is kept when EsDataApi has no trade contract for that number.
            contract = contract1;
        }
        mContract = contract;

        // 获取相对应的行情合约，订阅行情
        Contract quoteContract = EsDataApi.getQuoteContract(contract.getContractNo());
        mQuoteContract = quoteContract == null ? mContract : quoteContract;

        // Subscribes by the quote contract's number, which may differ from the trade contract's.
        EsDataApi.subQuote(mQuoteContract.getContractNo());
        // 设置行情合约详细信息
        mBetData.setContractData(mQuoteContract);

        // Each newly selected contract starts with the last price centered.
        mIsLastPriceCentered = true;

        // Both rebuilds return at once if no account is set yet.
        getSumPosition();
        refreshParOrderData();
    }

    /**
     * Sums position quantities per price for each side, keeping only mContract's positions whose
     * hedge value matches. Example: two buy positions at 3500.0 with quantities 2 and 3 give
     * mBuyPositionData {3500.0: 5}.
     */
    private void getSumPosition() {

        if (mContract == null || mAccount == null) {
            return;
        }

        // Positions for the whole account; the loop below filters them to this contract.
        List<PositionData> allPositionData = EsDataApi.getPositionData(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());
        // The maps are cleared first, so totals from earlier calls never remain, even when the
        // account has no positions at all.
        mBuyPositionData.clear();
        mSellPositionData.clear();
        if (allPositionData.size() > 0) {

            // Foreign contracts compare the hedge value with 0; other contracts compare it with
            // 'B' or 'T', chosen by the stored hedge setting.
            int hedgeFlag = 0;
            if (!mContract.isForeignContract()) {
                hedgeFlag = EsSPHelper.getIsHedge(mContext) ? 'B' : 'T';
            }

            for (PositionData data : allPositionData) {
                if (data == null) {
                    continue;
                }

                if (!data.getContractNo().equals(mContract.getContractNo())) {
                    continue;
                }

                double positionPrice = data.getPositionPrice();
                BigInteger positionQty = data.getPositionQty();

                // Positions with any other direct or hedge value are left out of both maps.
                if (data.getDirect() == 'B' && data.getHedge() == hedgeFlag) {
                    if (mBuyPositionData.containsKey(positionPrice)) {
                        positionQty = positionQty.add(mBuyPositionData.get(positionPrice));
                    }
                    mBuyPositionData.put(positionPrice, positionQty);
                } else if (data.getDirect() == 'S' && data.getHedge() == hedgeFlag) {
                    if (mSellPositionData.containsKey(positionPrice)) {
                        positionQty = positionQty.add(mSellPositionData.get(positionPrice));
                    }
                    mSellPositionData.put(positionPrice, positionQty);
                }
            }
        }
    }

    /**
     * Groups the account's pending orders for mContract by formatted order price and side, using
     * the same hedge filter as getSumPosition.
     */
    private void refreshParOrderData() {

        if (mAccount == null || mContract == null) {
            return;
        }

        String companyNo = mAccount.getCompanyNo();
        String userNo = mAccount.getUserNo();
        String addrNo = mAccount.getAddrTypeNo();

        // Cleared before the fetch so orders that are gone no longer show.
        mBidParOrder.clear();
        mAskParOrder.clear();

        List<OrderData> putOrderData = EsDataApi.getPutOrderData(companyNo, userNo, addrNo);
        int hedgeFlag = 0;
        if (!mContract.isForeignContract()) {
            hedgeFlag = EsSPHelper.getIsHedge(mContext) ? 'B' : 'T';
        }
        if (putOrderData.size() > 0) {
            for (OrderData item : putOrderData) {

                if (!item.getContractNo().equals(mContract.getContractNo())) {
                    continue;
                }

                if (item.getHedge() != hedgeFlag) {
                    continue;
                }

                String key = EsDataApi.formatPrice(mContract.getCommodity(), item.getOrderPrice());
                if (item.getDirect() == 'B') {
                    ArrayList<OrderData> orderData = mBidParOrder.get(key);
                    // The first order at a price creates that price's list.
                    if (orderData == null) {
                        orderData = new ArrayList<>();
                    }
                    orderData.add(item);
                    mBidParOrder.put(key, orderData);
                } else if (item.getDirect() == 'S') {
                    ArrayList<OrderData> orderData = mAskParOrder.get(key);
                    if (orderData == null) {
                        orderData = new ArrayList<>();
                    }
                    orderData.add(item);
                    mAskParOrder.put(key, orderData);
                }
            }
        }
    }

    public Contract getContract() {
        return mContract;
    }

    public EsLoginAccountData.LoginAccount getAccount() {
        return mAccount;
    }

    public void setAccount(EsLoginAccountData.LoginAccount account) {
        mAccount = account;
    }


    /**
     * The stored default quantity for the contract's commodity, or 0 without a contract.
     */
    public long getDefaultQty(Context context) {
        if (mContract == null) {
            return 0;
        }

        return EsSPHelper.getCommodityNumByNo(context, mContract.getCommodity().getCommodityNo());
    }

    public boolean isSelectedOptional() {
        return mIsSelectedOptional;
    }

    public void switchOptional() {
        mIsSelectedOptional = !mIsSelectedOptional;
    }

    public boolean isLastPriceCentered() {
        return mIsLastPriceCentered;
    }

    public void changeLastPriceCentered() {
        mIsLastPriceCentered = !mIsLastPriceCentered;
    }

    /**
     * Asks EsDataApi for the long ('B') and short ('S') position of mContract, using the same
     * hedge rule as getSumPosition. A side with no position keeps the default values of a new
     * OrderPosition, as does the whole result when no contract or account is set.
     */
    public OrderPosition getPositionInfo(Context context) {
        OrderPosition position = new OrderPosition();

        if (mContract == null || mAccount == null) {
            return position;
        }
        int hedgeFlag = 0;
        if (!mContract.isForeignContract()) {
            hedgeFlag = EsSPHelper.getIsHedge(context) ? 'B' : 'T';
        }

        PositionData longPosition =
                EsDataApi.getContractPositionData(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), mContract, 'B', (char) hedgeFlag);

        PositionData shortPosition =
                EsDataApi.getContractPositionData(mAccount.getCompanyNo(), mAccount.getUserNo(),
                        mAccount.getAddrTypeNo(), mContract, 'S', (char) hedgeFlag);

        if (longPosition != null) {
            position.setLongPosQty(longPosition.getPositionQty().intValue());
            position.setLongPosPrice(longPosition.getPositionPrice());
        }

        if (shortPosition != null) {
            position.setShortPosQty(shortPosition.getPositionQty().intValue());
            position.setShortPosPrice(shortPosition.getPositionPrice());
        }

        return position;
    }

    /**
     * The isRegistered check makes repeated calls harmless; EventBus then delivers quoteEvent and
     * tradeEvent to this instance.
     */
    public void registerCallback() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mContract != null) {
            EsDataApi.subQuote(mContract.getContractNo());
        }
    }

    /**
     * Stops event delivery and drops the quote subscription for the trade contract number.
     */
    public void unRegisterCallback() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mContract != null) {
            EsDataApi.unSubQuote(mContract.getContractNo());
        }
    }

    /**
     * Returns 1 without a contract, which gives getQuoteQty a match tolerance of 0.5.
     */
    public double getTickPrice() {
        if (mContract == null) {
            return 1;
        }

        return mContract.getCommodity().getTickPrice();
    }

    /**
     * 0 until the bet data reports itself valid.
     */
    public double getLastPrice() {
        if (mBetData != null && mBetData.isValid()) {
            return mBetData.getLastPrice();
        } else {
            return 0;
        }
    }

    public boolean isShowNegative() {
        if (mContract != null) {
            return mContract.isPriceBelowZero();
        }

        return false;
    }

    /**
     * Returns null when no position exists at that exact price for 'B' or 'S', and ZERO for any
     * other direct.
     */
    public BigInteger getPositionByPrice(double askPrice, char direct) {
        if (direct == 'B') {
            return mBuyPositionData.get(askPrice);
        } else if (direct == 'S') {
            return mSellPositionData.get(askPrice);
        }
        return BigInteger.ZERO;
    }

    /**
     * Sums the unmatched quantity (order quantity minus matched quantity) of pending orders at the
     * formatted price. Example: orders of 5 with 2 matched and 3 with none matched give "6".
     * Returns an empty string without a contract, without orders at that price, or when the total
     * is not positive.
     */
    public String getParOrderQty(double askPrice, char direct) {

        if (mContract == null) {
            return "";
        }

        String key = EsDataApi.formatPrice(mContract.getCommodity(), askPrice);
        // For a direct other than 'B' or 'S' the bid list read here is the one used.
        ArrayList<OrderData> data = mBidParOrder.get(key);
        if (direct == 'B') {
            data = mBidParOrder.get(key);
        } else if (direct == 'S') {
            data = mAskParOrder.get(key);
        }

        if (data == null) {
            return "";
        }

        int num = 0;
        for (OrderData item : data) {
            num += item.getOrderQty().subtract(item.getMatchQty()).intValue();
        }
        String numStr = "";
        if (num > 0) {
            numStr = String.valueOf(num);
        }
        return numStr;
    }

    /**
     * Finds the quote level on the given side whose price lies within half a tick of askPrice.
     * Example: with tick 1, a level at 3500.4 matches 3500 since 0.4 < 0.5. Implied quantities get
     * a "*" prefix, and an empty string means no quote or no match.
     */
    public String getQuoteQty(double askPrice, char direct) {

        if (mContract != null) {
            // Without a contract the array from the last call is reused.
            mQuote = EsDataApi.getQuoteField(mContract);
        }
        if (mQuote == null) {
            return "";
        }

        int firstArrayIndex = direct == 'B' ? 0 : 1;

        for (int i = 0; i < mQuote[firstArrayIndex].length; i++) {
            QuoteField field = mQuote[firstArrayIndex][i];
            if (field == null) {
                continue;
            }

            boolean sameAsk = Math.abs(field.getPrice() - askPrice) < getTickPrice() / 2;
            if (sameAsk) {
                String qtyStr = String.valueOf(field.getQty());
                if (field.isImpliedQty()) {
                    qtyStr = "*" + qtyStr;
                }
                return qtyStr;
            }
        }

        return "";
    }

    /**
     * Returns null without a contract or when no order sits at that price; any direct other than
     * 'B' reads the ask map.
     */
    public ArrayList<OrderData> getParOrderData(double askPrice, char direct) {
        if (mContract == null) {
            return null;
        }

        String key = EsDataApi.formatPrice(mContract.getCommodity(), askPrice);
        ArrayList<OrderData> data;
        if (direct == 'B') {
            data = mBidParOrder.get(key);
        } else {
            data = mAskParOrder.get(key);
        }

        return data;
    }

    /**
     * Flattens every price list of one side into a new list, which is empty when there are no
     * orders.
     */
    public ArrayList<OrderData> getAllParOrderData(char direct) {
        ArrayList<OrderData> allData = new ArrayList<>();
        HashMap<String, ArrayList<OrderData>> orders;
        if (direct == 'B') {
            orders = mBidParOrder;
        } else {
            orders = mAskParOrder;
        }
        for (String key : orders.keySet()) {
            allData.addAll(orders.get(key));
        }
        return allData;
    }

    /**
     * Called after the bet data is reloaded for the quote contract; subscribers tell the message
     * apart by its two codes.
     */
    private void updateQuoteData() {
        EsEventMessage eventMessage = new EsEventMessage(4, 1000);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Posted after position or order caches are rebuilt from trade events.
     */
    private void updateTradeOrder() {
        EsEventMessage eventMessage = new EsEventMessage(4, 1001);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * When selected, Hong Kong contracts give T_PLUS_ONE and all others OPEN_ALWAYS. When not
     * selected, foreign contracts give OPEN_ALWAYS. With no contract, or in any other case, the
     * result is DEFAULT.
     */
    public int getOptionalType() {
        if (mContract != null) {
            if (mIsSelectedOptional) {
                if (mContract.isHongKongContract()) {
                    return CLICK_ORDER_OPTIONAL_T_PLUS_ONE;
                } else {
                    return CLICK_ORDER_OPTIONAL_OPEN_ALWAYS;
                }
            } else if (mContract.isForeignContract()) {
                return CLICK_ORDER_OPTIONAL_OPEN_ALWAYS;
            }
        }
        return CLICK_ORDER_OPTIONAL_DEFAULT;
    }

    /**
     * 获取不同类型的持仓数量
     * @param orderDirect 下单方向
     * @param offsetFlag 平仓类型
     * @param qty 下单数量
     * @return 列表中元素为不同类型的需下单数量
     */
    public List<EsTradeClickOrderOffsetInfo> getOffsetInfo(char orderDirect, char offsetFlag, int qty) {
        // Splits the order quantity into a closing part limited by the available position and an
        // opening part for the rest. Example: sell 5 with 3 long available returns [open 2, close
        // 3], the open entry first. The list is empty without a contract or account.
        List<EsTradeClickOrderOffsetInfo> list = new ArrayList<>();
        EsTradeClickOrderOffsetInfo orderOffsetInfo = new EsTradeClickOrderOffsetInfo();
        if (mContract == null || mAccount == null) {
            return list;
        }
        if (mContract.isForeignContract()) {
            // Foreign contracts get one entry with offset '\0' carrying the full quantity.
            orderOffsetInfo.setOffset('\0');
            orderOffsetInfo.setQty(qty);
        } else {
            // The position to close lies opposite the order: a sell closes a long ('B') position
            // and a buy closes a short ('S') one.
            int positionDirect = orderDirect == 'S' ? 'B' : 'S';
            AvailableQty availableQty =
                    EsDataApi.getAvailableQty(mContract,
                            (char)positionDirect,
                            offsetFlag,
                            mAccount.getCompanyNo(),
                            mAccount.getUserNo(),
                            mAccount.getAddrTypeNo());
            BigInteger position = BigInteger.ZERO;
            if (availableQty != null) {
                position = availableQty.getAvailable();
            }

            // A null AvailableQty counts as no position, so the whole quantity is opened.
            if (position.intValue() == 0) {
                orderOffsetInfo.setQty(qty);
                orderOffsetInfo.setOffset('O');
            } else {
                if (position.intValue() >= qty) {
                    orderOffsetInfo.setQty(qty);
                } else {
                    EsTradeClickOrderOffsetInfo openOrder = new EsTradeClickOrderOffsetInfo();
                    openOrder.setOffset('O');
                    openOrder.setQty(qty - position.intValue());
                    list.add(openOrder);
                    orderOffsetInfo.setQty(position.intValue());
                }
                orderOffsetInfo.setOffset('C');
            }
        }

        list.add(orderOffsetInfo);
        return list;
    }

    /**
     * Runs on the main thread; action 32 reloads bet data only for the current quote contract, and
     * action 33 subscribes its quotes again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {

        int action = event.getAction();
        String contractNo = event.getContractNo();
        switch (action) {
            case 32:
                dealTradeBoardQuoteData(contractNo);
                break;
            case 33:
                subscribeContractInTradeBoardData();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread; action 99 reacts only to OrderData with server error code 0, and
     * action 101 reacts only to PositionData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        Object data = event.getData();
        int srvCode = event.getSrvErrorCode();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addNo = event.getAddressNo();

        switch (action) {
            case 99:
                if (data instanceof OrderData && srvCode == 0 ){
                    tradeOrder(userNo, companyNo, addNo, (OrderData) data);
                }
                break;
            case 101:
                if (data instanceof PositionData) {
                    tradePositionUpdate(userNo, companyNo, addNo);
                }
                break;
            default:
                break;
        }
    }

    private void dealTradeBoardQuoteData(String contractNo) {
        // Quotes for any other contract are ignored.
        if (mQuoteContract != null && mQuoteContract.getContractNo().equals(contractNo)) {
            mBetData.setContractData(mQuoteContract);
            updateQuoteData();
        }
    }

    private void subscribeContractInTradeBoardData() {
        if (mQuoteContract != null) {
            EsDataApi.subQuote(mQuoteContract.getContractNo());
        }
    }

    /**
     * Rebuilds position totals from mAccount and mContract, then posts the trade update message.
     */
    private void tradePositionUpdate(final String userNo, final String companyNo,final String addNo) {
        if (mContract != null) {
            getSumPosition();
            updateTradeOrder();
        }
    }

    /**
     * Only orders for mContract trigger a rebuild; pending orders are rebuilt before positions,
     * then the update message is posted.
     */
    private void tradeOrder(final String userNo, final String companyNo, final String addNo, OrderData order) {
        if (order == null) {
            return;
        }
        if (mContract != null
                && mContract.getContractNo().equals(order.getContractNo())) {
            refreshParOrderData();
            getSumPosition();
            updateTradeOrder();
        }
    }
}
