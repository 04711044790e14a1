package com.zenbenia.data.bean.trade;

/**
 * The fields of a bank transfer request. The amount is a double and the direction a single char;
 * string fields that are never set stay null.
 */
public class BankTransferReq {
    private String addressNo;
    private String bankAccount;
    private String bankNo;
    private String bankPsw;
    private String companyNo;
    private String currencyNo;
    private String transAuth;
    private char transDirect;
    private double transFund;
    private String userNo;

    public String getAddressNo() {
        return addressNo;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getBankPsw() {
        return bankPsw;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public String getTransAuth() {
        return transAuth;
    }

    public char getTransDirect() {
        return transDirect;
    }

    public double getTransFund() {
        return transFund;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public void setTransDirect(char transDirect) {
        this.transDirect = transDirect;
    }

    public void setTransFund(double transFund) {
        this.transFund = transFund;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
