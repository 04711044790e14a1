package com.zenbenia.data.bean.quote;

public class MonitorOrder {
    private String contractNo;
    private String indicatorParam;
    private String indicatorType;
    private String insertDateTime;
    private String monitorType;
    private String orderNo;
    private char orderState;
    private String orderType;
    private char triggerCondition;
    private String triggerMode;
    private double triggerValue;
    private String updateDateTime;

    public String getContractNo() {
        return contractNo;
    }

    public String getIndicatorParam() {
        return indicatorParam;
    }

    public String getIndicatorType() {
        return indicatorType;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public char getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public char getTriggerCondition() {
        return triggerCondition;
    }

    public String getTriggerMode() {
        return triggerMode;
    }

    public double getTriggerValue() {
        return triggerValue;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }
}
