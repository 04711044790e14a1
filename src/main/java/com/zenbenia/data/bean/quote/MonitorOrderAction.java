package com.zenbenia.data.bean.quote;

/**
 * A request to act on one monitor order. It names the order, its contract and its user, and a
 * one-character action type.
 */
public class MonitorOrderAction {
    private String contractNo;
    private char orderActionType;
    private String orderNo;
    private String userNo;

    public String getContractNo() {
        return contractNo;
    }

    public char getOrderActionType() {
        return orderActionType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setOrderActionType(char orderActionType) {
        this.orderActionType = orderActionType;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
