package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

public class MatchData {
    private String contractNo;
    private char direct;
    private String hedge;
    private String matchDateTime;
    private double matchFee;
    private String matchNo;
    private double matchPrice;
    private BigInteger matchQty;
    private char matchWay;
    private String offset;
    private String premium;
    private boolean isDeleted;

    public String getContractNo() {
        return contractNo;
    }

    public char getDirect() {
        return direct;
    }

    public String getHedge() {
        return hedge;
    }

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public double getMatchFee() {
        return matchFee;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public double getMatchPrice() {
        return matchPrice;
    }

    public BigInteger getMatchQty() {
        return matchQty;
    }

    public char getMatchWay() {
        return matchWay;
    }

    public String getOffset() {
        return offset;
    }

    public String getPremium() {
        return premium;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
