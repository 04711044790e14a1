package com.zenbenia.data.bean.trade;

public class TransferData {
    private String bankNo;
    private String currencyNo;
    private String errorText;
    private String transDirect;
    private Double transFund;
    private String transState;
    private String transTime;

    public String getBankNo() {
        return bankNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getTransDirect() {
        return transDirect;
    }

    public Double getTransFund() {
        return transFund;
    }

    public String getTransState() {
        return transState;
    }

    public String getTransTime() {
        return transTime;
    }
    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
