package com.zenbenia.data.bean.quote;

import java.util.List;

public class MonitorOrder {
    private String contractNo;
    private List<Double> indicatorParam;
    private char indicatorType;
    private String insertDateTime;
    private char monitorType;
    private String orderNo;
    private char orderState;
    private char orderType;
    private char triggerCondition;
    private char triggerMode;
    private double triggerValue;
    private String updateDateTime;

    public String getContractNo() {
        return contractNo;
    }

    public List<Double> getIndicatorParam() {
        return indicatorParam;
    }

    public void setIndicatorParam(List<Double> indicatorParam) {
        this.indicatorParam = indicatorParam;
    }

    public char getIndicatorType() {
        return indicatorType;
    }

    public String getInsertDateTime() {
        return insertDateTime;
    }

    public char getMonitorType() {
        return monitorType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public char getOrderState() {
        return orderState;
    }

    public char getOrderType() {
        return orderType;
    }

    public char getTriggerCondition() {
        return triggerCondition;
    }

    public char getTriggerMode() {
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
