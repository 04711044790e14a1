package com.zenbenia.data.bean.trade;

public class BankTransferReq {
    private String addressNo;
    private String bankAccount;
    private String bankNo;
    private String bankPsw;
    private String companyNo;
    private String currencyNo;
    private String transAuth;
    private String transDirect;
    private String transFund;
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

    public String getTransDirect() {
        return transDirect;
    }

    public String getTransFund() {
        return transFund;
    }

    public String getUserNo() {
        return userNo;
    }
}
