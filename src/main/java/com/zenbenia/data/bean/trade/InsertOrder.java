package com.zenbenia.data.bean.trade;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;

import java.math.BigInteger;

public class InsertOrder {
    private String addressNo;
    private String companyNo;
    private String contractNo;
    private char direct;
    private char hedge;
    private char offset;
    /**
     * Kept as text, while the other prices in this class are doubles.
     */
    private String orderPrice;
    private double orderPriceOver;
    private char orderPriceType;
    /**
     * This has no default, so it stays null until set.
     */
    private BigInteger orderQty;
    private char orderType;
    private char orderWay;
    private String parentNo;
    private long parentReqId;
    private double stopPrice;
    private char stopPriceType;
    private char strategyType;
    private String timeCondition;
    private char triggerCondition;
    private char triggerCondition2;
    private char triggerMode;
    private char triggerMode2;
    private double triggerPrice;
    private double triggerPrice2;
    private String userKey;
    private String userNo;
    private char validType;
    /**
     * The flags default to false.
     */
    private boolean addOne;
    private boolean autoCloseFlag;
    private boolean coverT;
    private boolean reverse;
    private boolean separate;

    public String getAddressNo() {
        return addressNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    /**
     * The contract the order is for, looked up by its number.
     */
    public Contract getContract() {
        // A null number gives null without a lookup. Otherwise the result is whatever EsDataApi
        // returns for that number.
        return contractNo == null ? null : EsDataApi.getTradeContract(contractNo);
    }

    public String getContractNo() {
        return contractNo;
    }

    public char getDirect() {
        return direct;
    }

    public char getHedge() {
        return hedge;
    }

    public char getOffset() {
        return offset;
    }

    public String getOrderPrice() {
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

    /**
     * Built on each call from three fields, and the userKey field is not used. A null part shows
     * as the text "null", e.g. "C_null_U". OrderData.getUserKey uses the same format, so equal
     * fields give equal keys.
     */
    public String getUserKey() {
        // The key trade sessions are registered under: company, address type and user.
        return companyNo + "_" + addressNo + "_" + userNo;
    }

    public String getUserNo() {
        return userNo;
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

    public boolean isCoverT() {
        return coverT;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setAddOne(boolean addOne) {
        this.addOne = addOne;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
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

    public void setCoverT(boolean coverT) {
        this.coverT = coverT;
    }

    public void setDirect(char direct) {
        this.direct = direct;
    }

    public void setHedge(char hedge) {
        this.hedge = hedge;
    }

    public void setOffset(char offset) {
        this.offset = offset;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderPriceType(char orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public void setOrderQty(BigInteger orderQty) {
        this.orderQty = orderQty;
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

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setSeparate(boolean separate) {
        this.separate = separate;
    }

    public void setStrategyType(char strategyType) {
        this.strategyType = strategyType;
    }

    public void setTriggerCondition(char triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public void setTriggerMode(char triggerMode) {
        this.triggerMode = triggerMode;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setValidType(char validType) {
        this.validType = validType;
    }

    public void setOrderPriceOver(double orderPriceOver) {
        this.orderPriceOver = orderPriceOver;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setStopPriceType(char stopPriceType) {
        this.stopPriceType = stopPriceType;
    }
}
