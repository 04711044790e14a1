/*
 * Holds the state of one logged-in trading session on top of the TradeLogin identity it copies at
 * construction: funds, positions, orders, matches and parameter tables, mostly kept in
 * string-keyed ConcurrentHashMaps. Decoded OrderStruct reports flow through applyOrderUpdate into
 * ordersByKey and through buildInputOrder into inputOrdersByKey. Each of these reuses the existing
 * OrderData for a key and stamps it with this session's company, user and address numbers. The
 * order and match methods are synchronized on the instance; the position methods, the clear
 * methods and removeOrder are not, and the list getters return copies of a map's values.
 */
package com.zenbenia.trade.message;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.trade.OrderConverter;
import com.zenbenia.trade.TradeDispatcher;
import com.zenbenia.trade.connect.ConnectInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TradeSessionCache extends TradeLogin {
    public ConnectInfo connectInfo;
    public final MoneyData accountMoney = new MoneyData();
    public String password;
    public TrdSecondCheckCodeInfo secondCheckCodeInfo;
    public String ipMacInfo;
    public boolean loggedIn;
    public final Map<String, MoneyData> moneyByCurrency = new ConcurrentHashMap<>();
    public final Map<String, MoneyData> moneyByAccount = new ConcurrentHashMap<>();
    private final Map<String, Commodity> commodityCache = new ConcurrentHashMap<>();
    /**
     * Filled only by getOrCreatePosition and emptied only by clearPositions; it is separate from
     * holdingsByKey and validPositions.
     */
    private final Map<String, PositionData> positionCacheByKey = new ConcurrentHashMap<>();
    /**
     * Read by getPositions and emptied by clearHoldings.
     */
    public final Map<String, PositionData> holdingsByKey = new ConcurrentHashMap<>();
    /**
     * Written by putPosition, filtered by getNonZeroPositions and emptied by clearValidPositions.
     */
    public final Map<String, PositionData> validPositions = new ConcurrentHashMap<>();
    public final Map<String, FeeParam> feeParams = new ConcurrentHashMap<>();
    public final Map<String, DepositParam> depositParams = new ConcurrentHashMap<>();
    public final SparseArray<OrderData> ordersBySeq = new SparseArray<>();
    public final Map<String, InsertOrderRecord> pendingRequests = new ConcurrentHashMap<>();
    public final Map<String, InsertOrderRecord> reverseRequests = new ConcurrentHashMap<>();
    public final Map<String, List<InsertOrderRecord>> pendingRequestLists = new ConcurrentHashMap<>();
    private final Map<String, OrderData> ordersByKey = new ConcurrentHashMap<>();
    private final Map<String, OrderData> inputOrdersByKey = new ConcurrentHashMap<>();
    public final Map<String, List<OrderData>> orderListsByKey = new ConcurrentHashMap<>();
    public final Map<String, MatchData> matchesByKey = new ConcurrentHashMap<>();
    public final List<OrderData> orderList = new ArrayList<>();
    public BillData billData;
    public final Map<String, SASXParam> sasxParams = new ConcurrentHashMap<>();
    public int connectState;
    public final Map<String, TrdParamRecord> trdParams = new ConcurrentHashMap<>();
    public volatile int state;
    public TradeDispatcher apiClient;
    public String accountDate;
    public String serverAddress;
    public String pendingPassword;
    public String newPassword;

    /**
     * Copies seven identity properties from the login rather than keeping a reference to it; every
     * cache starts empty.
     */
    public TradeSessionCache(TradeLogin login) {
        setCompanyNo(login.getCompanyNo());
        setCompanyName(login.getCompanyName());
        setAddrTypeNo(login.getAddrTypeNo());
        setAddrTypeName(login.getAddrTypeName());
        setUserNo(login.getUserNo());
        setTradeApi(login.getTradeApi());
        setTradeDate(login.getTradeDate());
    }

    /**
     * Merges an order report into the cached OrderData for key and returns that same instance, so
     * callers holding it see later updates. Fields outside the list below come only from the first
     * report, through OrderConverter. Every later report overwrites prices, quantity, update
     * number, match data, state, error fields and parent numbers.
     */
    public final synchronized OrderData applyOrderUpdate(String key, OrderStruct data) {
        OrderData order = ordersByKey.get(key);
        // A new key gets an OrderData converted from the report and stamped with this session's
        // company, user and address numbers before it is stored.
        if (order == null) {
            order = OrderConverter.fromOrderRecord(data);
            order.setCompanyNo(getCompanyNo());
            order.setUserNo(getUserNo());
            order.setAddressNo(getAddrTypeNo());
            ordersByKey.put(key, order);
        }
        // Date-times are replaced only when the report carries them, so a report with empty times
        // keeps the ones already stored.
        if (!TextUtils.isEmpty(data.insertDateTime)) {
            order.setInsertDateTime(data.insertDateTime);
        }
        if (!TextUtils.isEmpty(data.updateDateTime)) {
            order.setUpdateDateTime(data.updateDateTime);
        }
        order.setOrderPrice(data.orderPrice);
        order.setOrderPriceOver(data.orderPriceOver);
        order.setOrderQty(data.orderQty);
        order.setUpdateNo(data.updateNo);
        order.setMatchPrice(data.matchPrice);
        order.setMatchQty(data.matchQty);
        order.setOrderState(data.orderState);
        // A report in state '9' that already has fills is stored as 'A': matchQty 3 gives 'A',
        // while matchQty 0 keeps '9'.
        if (data.orderState == '9' && data.matchQty.longValue() > 0L) {
            order.setOrderState('A');
        }
        order.setErrorCode(data.errorCode);
        order.setErrorText(data.errorText);
        order.setParentNo(data.parentNo);
        order.setStParentNo(data.stParentNo);
        // The order type tested is the stored one, set at creation, not the report's. An order of
        // type '5', '6' or '7' in state 'B' with error code 0 gets -10000, while a nonzero code is
        // kept.
        if (order.getErrorCode() == 0 && order.getOrderState() == 'B'
                && (order.getOrderType() == '7' || order.getOrderType() == '5' || order.getOrderType() == '6')) {
            order.setErrorCode(-10000);
        }
        return order;
    }

    /**
     * Returns the PositionData cached under key, creating and storing an empty one on the first
     * request so that later calls with the same key get the same object.
     */
    public final PositionData getOrCreatePosition(String key) {
        PositionData data = positionCacheByKey.get(key);
        if (data != null) {
            return data;
        }
        data = new PositionData();
        positionCacheByKey.put(key, data);
        return data;
    }

    /**
     * Empties only the cache used by getOrCreatePosition; holdings and valid positions are
     * untouched.
     */
    public final void clearPositions() {
        positionCacheByKey.clear();
    }

    /**
     * Removing a sequence number that is not present leaves the array unchanged.
     */
    public final void removeOrder(int seq) {
        ordersBySeq.delete(seq);
    }

    /**
     * A null order is ignored; an existing entry for the same sequence number is replaced.
     */
    public final synchronized void putOrderBySeq(int seq, OrderData data) {
        if (data == null) {
            return;
        }
        ordersBySeq.put(seq, data);
    }

    public final synchronized void putMatch(String key, MatchData data) {
        matchesByKey.put(key, data);
    }

    /**
     * A null or empty key is skipped silently, but a null order with a valid key makes
     * ConcurrentHashMap throw NullPointerException.
     */
    public final synchronized void putOrder(String key, OrderData data) {
        if (!TextUtils.isEmpty(key)) {
            ordersByKey.put(key, data);
        }
    }

    /**
     * Stores into validPositions, not holdingsByKey, and skips a null or empty key or a null
     * position.
     */
    public final synchronized void putPosition(String key, PositionData data) {
        if (TextUtils.isEmpty(key) || data == null) {
            return;
        }
        validPositions.put(key, data);
    }

    public final synchronized OrderData getOrder(String key) {
        return ordersByKey.get(key);
    }

    /**
     * Gets or creates the OrderData for key in the input-order map and restamps it with this
     * session's identity on every call. When a report is given, it copies the report's fields
     * over. Unlike applyOrderUpdate, it copies empty date-times as well and applies neither the
     * '9' to 'A' state change nor the -10000 error code.
     */
    public final synchronized OrderData buildInputOrder(String key, OrderStruct data) {
        OrderData order = inputOrdersByKey.get(key);
        if (order == null) {
            order = new OrderData();
            inputOrdersByKey.put(key, order);
        }
        order.setCompanyNo(getCompanyNo());
        order.setUserNo(getUserNo());
        order.setAddressNo(getAddrTypeNo());
        // With a null report, a new entry holds only the identity fields, and an existing one
        // keeps everything else it had.
        if (data != null) {
            order.setContractNo(data.contractNo);
            order.setOrderType(data.orderType);
            order.setOrderWay(data.orderWay);
            order.setRiskOrder(data.riskOrder);
            order.setValidType(data.validType);
            order.setValidTime(data.validTime);
            order.setDirect(data.direct);
            order.setOffset(data.offset);
            order.setHedge(data.hedge);
            order.setOrderNo(data.orderNo);
            order.setLocalNo(data.localNo);
            order.setSystemNo(data.systemNo);
            order.setSeatNo(data.seatNo);
            order.setInsertNo(data.insertNo);
            order.setStreamId(data.streamId);
            order.setTriggerPrice(data.triggerPrice);
            order.setTriggerMode(data.triggerMode);
            order.setTriggerCondition(data.triggerCondition);
            order.setStrategyType(data.strategyType);
            order.setAddOne(data.addOne);
            order.setParentNo(data.parentNo);
            order.setOrderReqId(data.orderReqId);
            order.setParentReqId(data.parentReqId);
            order.setOrderPriceType(data.orderPriceType);
            order.setTimeCondition(data.timeCondition);
            order.setTriggerPrice2(data.triggerPrice2);
            order.setTriggerMode2(data.triggerMode2);
            order.setTriggerCondition2(data.triggerCondition2);
            order.setStopPriceType(data.stopPriceType);
            order.setStopPrice(data.stopPrice);
            order.setSessionNo(data.sessionNo);
            order.setOrderRef(data.orderRef);
            order.setAutoCloseFlag(data.autoCloseFlag);
            order.setDeleted(data.deleted);
            order.setInsertDateTime(data.insertDateTime);
            order.setUpdateDateTime(data.updateDateTime);
            order.setOrderPrice(data.orderPrice);
            order.setOrderPriceOver(data.orderPriceOver);
            order.setOrderQty(data.orderQty);
            order.setUpdateNo(data.updateNo);
            order.setMatchPrice(data.matchPrice);
            order.setMatchQty(data.matchQty);
            order.setOrderState(data.orderState);
            order.setErrorCode(data.errorCode);
            order.setErrorText(data.errorText);
            order.setParentNo(data.parentNo);
            order.setStParentNo(data.stParentNo);
        }
        return order;
    }

    /**
     * Returns a new list, so adding or removing items in it doesn't change the map, though the
     * PositionData objects inside are shared.
     */
    public final List<PositionData> getPositions() {
        return new ArrayList<>(holdingsByKey.values());
    }

    /**
     * Skips a null or empty key; a null order with a valid key throws, as in putOrder.
     */
    public final synchronized void putInputOrder(String key, OrderData data) {
        if (!TextUtils.isEmpty(key)) {
            inputOrdersByKey.put(key, data);
        }
    }

    public final synchronized OrderData getInputOrder(String key) {
        return inputOrdersByKey.get(key);
    }

    public final void clearHoldings() {
        holdingsByKey.clear();
    }

    /**
     * Keeps only entries whose position quantity is above zero: a quantity of 5 is listed, while 0
     * is left out.
     */
    public final List<PositionData> getNonZeroPositions() {
        List<PositionData> result = new ArrayList<>();
        for (PositionData data : validPositions.values()) {
            if (data != null && data.getPositionQty().compareTo(BigInteger.ZERO) > 0) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Flags the match as deleted instead of removing it, so it stays in matchesByKey; an unknown
     * key does nothing.
     */
    public final synchronized void markMatchDeleted(String key) {
        MatchData data = matchesByKey.get(key);
        if (data != null) {
            data.setIsDeleted(true);
        }
    }

    public final void clearValidPositions() {
        validPositions.clear();
    }

    /**
     * Copies the current orders into a new list; later map changes don't show in it.
     */
    public final List<OrderData> getOrders() {
        return new ArrayList<>(ordersByKey.values());
    }

    public final List<OrderData> getInputOrders() {
        return new ArrayList<>(inputOrdersByKey.values());
    }
}
