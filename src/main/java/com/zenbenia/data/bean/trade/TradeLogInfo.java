package com.zenbenia.data.bean.trade;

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
}
