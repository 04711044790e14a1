package com.zenbenia.data.bean.trade;

/**
 * A plain holder for one trade log entry, with no wire layout of its own. Every field is set one
 * by one. Strings start null, and price and qty start at 0. Dates, times, direction and states are
 * kept as text, not parsed, and qty is a long rather than an int.
 */
public class TradeLogInfo {
    private String contractName;
    private String contractNo;
    private String date;
    private String direct;
    private String errorCode;
    private String errorText;
    private String offset;
    private String orderState;
    private double price;
    private long qty;
    private String strategyType;
    private String time;

    public String getContractName() {
        return contractName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getDate() {
        return date;
    }

    public String getDirect() {
        return direct;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getOffset() {
        return offset;
    }

    public String getOrderState() {
        return orderState;
    }

    public double getPrice() {
        return price;
    }

    public long getQty() {
        return qty;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getTime() {
        return time;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
