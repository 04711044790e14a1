package com.zenbenia.data.bean.quote;

import java.util.List;

/**
 * The fields of a new monitor order before it is sent. Fields that are never set keep the Java
 * defaults: null for strings and the list, 0 for numbers, and the zero char for the flags.
 */
public class MonitorOrderInsert {
    private char calculationType;
    private String contractNo;
    /**
     * The list is stored and returned by reference, not copied. Changing it after the set also
     * changes what this insert carries.
     */
    private List<Double> indicatorParam;
    private char indicatorType;
    private short klineSampleType;
    private char klineType;
    private char monitorNum;
    private String monitorRemark;
    private char monitorType;
    private char orderType;
    private char triggerCondition;
    private char triggerMode;
    /**
     * The trigger value is a double, so it is compared exactly as stored; no rounding to a tick is
     * done here.
     */
    private double triggerValue;
    private String userNo;

    public char getCalculationType() {
        return calculationType;
    }

    public String getContractNo() {
        return contractNo;
    }

    public List<Double> getIndicatorParam() {
        return indicatorParam;
    }

    public char getIndicatorType() {
        return indicatorType;
    }

    public short getKlineSampleType() {
        return klineSampleType;
    }

    public char getKlineType() {
        return klineType;
    }

    public char getMonitorNum() {
        return monitorNum;
    }

    public String getMonitorRemark() {
        return monitorRemark;
    }

    public char getMonitorType() {
        return monitorType;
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

    public String getUserNo() {
        return userNo;
    }

    public void setCalculationType(char calculationType) {
        this.calculationType = calculationType;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setIndicatorParam(List<Double> indicatorParam) {
        this.indicatorParam = indicatorParam;
    }

    public void setIndicatorType(char indicatorType) {
        this.indicatorType = indicatorType;
    }

    public void setKlineType(char klineType) {
        this.klineType = klineType;
    }

    public void setMonitorType(char monitorType) {
        this.monitorType = monitorType;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    public void setTriggerCondition(char triggerCondition) {
        this.triggerCondition = triggerCondition;
    }

    public void setTriggerMode(char triggerMode) {
        this.triggerMode = triggerMode;
    }

    public void setTriggerValue(double triggerValue) {
        this.triggerValue = triggerValue;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
