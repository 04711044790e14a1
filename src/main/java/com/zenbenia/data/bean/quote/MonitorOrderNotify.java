package com.zenbenia.data.bean.quote;

/**
 * The outcome reported for one monitor order. It holds an error code and text, the order's state,
 * and the action, time and request id that produced it.
 */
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
    private String orderNo;
    private char orderState;
    private String userNo;
    private char actionType;
    private String dateTime;
    /**
     * The request id is stored only. Nothing here matches it to an earlier request.
     */
    private int orderReqId;

    public String getOrderNo() {
        return orderNo;
    }

    public char getOrderState() {
        return orderState;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setActionType(char actionType) {
        this.actionType = actionType;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderReqId(int orderReqId) {
        this.orderReqId = orderReqId;
    }

    public void setOrderState(char orderState) {
        this.orderState = orderState;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
