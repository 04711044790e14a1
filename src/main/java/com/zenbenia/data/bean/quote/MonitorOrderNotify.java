package com.zenbenia.data.bean.quote;

public class MonitorOrderNotify {
    private String contractNo;
    private int errorCode;
    private String errorText;

    public String getContractNo() {
        return contractNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    private String userNo;
    private String orderNo;
    private int orderReqId;
    private char actionType;
    private String dateTime;
    private char orderState;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public int getOrderReqId() {
        return orderReqId;
    }

    public void setOrderReqId(int orderReqId) {
        this.orderReqId = orderReqId;
    }

    public char getActionType() {
        return actionType;
    }

    public void setActionType(char actionType) {
        this.actionType = actionType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public char getOrderState() {
        return orderState;
    }

    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
