package com.zenbenia.data.bean.trade;

import java.io.Serializable;

import java.math.BigInteger;

/**
 * An order's state, with a setter for each field and no checks. Every field is a String, a
 * BigInteger or a primitive, so any added field must be serializable too, or serializing the
 * object fails.
 */
public class OrderData implements Serializable {
    private String addressNo;
    private String companyNo;
    private String contractNo;
    private char direct;
    /**
     * 0 until set, while errorText stays null.
     */
    private int errorCode;
    private String errorText;
    private char hedge;
    private String insertDateTime;
    private double matchPrice;
    /**
     * The quantities have no default and stay null until set, unlike PositionData, whose
     * quantities start at zero.
     */
    private BigInteger matchQty;
    private char offset;
    private String orderNo;
    private double orderPrice;
    private double orderPriceOver;
    private char orderPriceType;
    private BigInteger orderQty;
    /**
     * The request ids are plain longs and are 0 until set.
     */
    private long orderReqId;
    private char orderState;
    private char orderType;
    private char orderWay;
    private String parentNo;
    private long parentReqId;
    private String stParentNo;
    private double stopPrice;
    private char stopPriceType;
    private char strategyType;
    private String timeCondition;
    /**
     * The second trigger set (condition, mode and price) has its own getters and setters, apart
     * from the first set.
     */
    private char triggerCondition;
    private char triggerCondition2;
    private char triggerMode;
    private char triggerMode2;
    private double triggerPrice;
    private double triggerPrice2;
    private String updateDateTime;
    private String userKey;
    private String userNo;
    private String validTime;
    private char validType;
    private boolean addOne;
    private boolean autoCloseFlag;
    private boolean riskOrder;
    private boolean separate;
    private boolean deleted;
    private String insertNo;
    private String localNo;
    private String orderRef;
    private String seatNo;
    private String sessionNo;
    private int streamId;
    private String systemNo;
    private String updateNo;

    public String getAddressNo() {
        return addressNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public char getDirect() {
        return direct;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public char getHedge() {
        return hedge;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public double getMatchPrice() {
        return matchPrice;
    }

    public BigInteger getMatchQty() {
        return matchQty;
    }

    public char getOffset() {
        return offset;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getOrderPriceOver() {
        return orderPriceOver;
    }

    public char getOrderPriceType() {
        return orderPriceType;
    }

    public BigInteger getOrderQty() {
        return orderQty;
    }

    public long getOrderReqId() {
        return orderReqId;
    }

    public char getOrderState() {
        return orderState;
    }

    public char getOrderType() {
        return orderType;
    }

    public char getOrderWay() {
        return orderWay;
    }

    public String getParentNo() {
        return parentNo;
    }

    public long getParentReqId() {
        return parentReqId;
    }

    public String getStParentNo() {
        return stParentNo;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public char getStopPriceType() {
        return stopPriceType;
    }

    public char getStrategyType() {
        return strategyType;
    }

    public String getTimeCondition() {
        return timeCondition;
    }

    public char getTriggerCondition() {
        return triggerCondition;
    }

    public char getTriggerCondition2() {
        return triggerCondition2;
    }

    public char getTriggerMode() {
        return triggerMode;
    }

    public char getTriggerMode2() {
        return triggerMode2;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public double getTriggerPrice2() {
        return triggerPrice2;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    /**
     * Uses the same companyNo_addressNo_userNo format as InsertOrder.getUserKey, so the two give
     * equal keys for equal fields. The stored userKey field plays no part, and a null part shows
     * as "null".
     */
    public String getUserKey() {
        // The key trade sessions are registered under: company, address type and user.
        return companyNo + "_" + addressNo + "_" + userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getValidTime() {
        return validTime;
    }

    public char getValidType() {
        return validType;
    }

    public boolean isAddOne() {
        return addOne;
    }

    public boolean isAutoCloseFlag() {
        return autoCloseFlag;
    }

    public boolean isRiskOrder() {
        return riskOrder;
    }

    public boolean isSeparate() {
        return separate;
    }

    public void setAddOne(boolean addOne) {
        this.addOne = addOne;
    }

    public void setAutoCloseFlag(boolean autoCloseFlag) {
        this.autoCloseFlag = autoCloseFlag;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDirect(char direct) {
        this.direct = direct;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public void setInsertNo(String insertNo) {
        this.insertNo = insertNo;
    }

    public void setLocalNo(String localNo) {
        this.localNo = localNo;
    }

    public void setMatchPrice(double matchPrice) {
        this.matchPrice = matchPrice;
    }

    public void setMatchQty(BigInteger matchQty) {
        this.matchQty = matchQty;
    }

    public void setOffset(char offset) {
        this.offset = offset;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderPriceOver(double orderPriceOver) {
        this.orderPriceOver = orderPriceOver;
    }

    public void setOrderPriceType(char orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public void setOrderQty(BigInteger orderQty) {
        this.orderQty = orderQty;
    }

    public void setOrderRef(String orderRef) {
        this.orderRef = orderRef;
    }


    public void setOrderReqId(long orderReqId) {
        this.orderReqId = orderReqId;
    }

    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    public void setOrderWay(char orderWay) {
        this.orderWay = orderWay;
    }

    public void setParentNo(String parentNo) {
        this.parentNo = parentNo;
    }

    public void setParentReqId(long parentReqId) {
        this.parentReqId = parentReqId;
    }

    public void setRiskOrder(boolean riskOrder) {
        this.riskOrder = riskOrder;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public void setSeparate(boolean separate) {
        this.separate = separate;
    }

    public void setSessionNo(String sessionNo) {
        this.sessionNo = sessionNo;
    }

    public void setStParentNo(String stParentNo) {
        this.stParentNo = stParentNo;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setStopPriceType(char stopPriceType) {
        this.stopPriceType = stopPriceType;
    }

    public void setStrategyType(char strategyType) {
        this.strategyType = strategyType;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public void setSystemNo(String systemNo) {
        this.systemNo = systemNo;
    }

    public void setTimeCondition(String timeCondition) {
        this.timeCondition = timeCondition;
    }

    public void setTriggerCondition(char triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public void setTriggerCondition2(char triggerCondition2) {
        this.triggerCondition2 = triggerCondition2;
    }

    public void setTriggerMode(char triggerMode) {
        this.triggerMode = triggerMode;
    }

    public void setTriggerMode2(char triggerMode2) {
        this.triggerMode2 = triggerMode2;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setTriggerPrice2(double triggerPrice2) {
        this.triggerPrice2 = triggerPrice2;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public void setUpdateNo(String updateNo) {
        this.updateNo = updateNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setValidType(char validType) {
        this.validType = validType;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
