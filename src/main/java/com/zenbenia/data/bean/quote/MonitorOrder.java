package com.zenbenia.data.bean.quote;

import java.util.List;

/**
 * The state of one monitor order as this class holds it. Fields that are never set keep the Java
 * defaults: null for strings and the list, 0 for numbers, and the zero char for the flags.
 */
public class MonitorOrder {
    private String contractNo;
    /**
     * The setter keeps the list it is given, and the getter hands that same list back. A change
     * made through either reference is seen by both sides.
     */
    private List<Double> indicatorParam;
    private char indicatorType;
    /**
     * The insert and update times are kept as text. Nothing in this class parses or compares them.
     */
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

    /**
     * The order state is the one field a holder might change after the order is built, so its
     * setter sits apart from the others.
     */
    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }
    private String userNo;
    private char calculationType;
    private int errorCode;
    private String errorText;
    private char formType;
    private short klineSampleType;
    private char klineType;
    private char monitorNum;
    private String monitorRemark;
    /**
     * Kept as a raw long; no unit or epoch is applied to it here.
     */
    private long quoteTimestamp;

    public String getUserNo() {
        return userNo;
    }

    public void setCalculationType(char calculationType) {
        this.calculationType = calculationType;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setFormType(char formType) {
        this.formType = formType;
    }

    public void setIndicatorParam(List<Double> indicatorParam) {
        this.indicatorParam = indicatorParam;
    }

    public void setIndicatorType(char indicatorType) {
        this.indicatorType = indicatorType;
    }

    public void setInsertDateTime(String insertDateTime) {
        this.insertDateTime = insertDateTime;
    }

    public void setKlineSampleType(short klineSampleType) {
        this.klineSampleType = klineSampleType;
    }

    public void setKlineType(char klineType) {
        this.klineType = klineType;
    }

    public void setMonitorNum(char monitorNum) {
        this.monitorNum = monitorNum;
    }

    public void setMonitorRemark(String monitorRemark) {
        this.monitorRemark = monitorRemark;
    }

    public void setMonitorType(char monitorType) {
        this.monitorType = monitorType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    public void setQuoteTimestamp(long quoteTimestamp) {
        this.quoteTimestamp = quoteTimestamp;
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

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
