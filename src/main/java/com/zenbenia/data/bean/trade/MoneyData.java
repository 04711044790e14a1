package com.zenbenia.data.bean.trade;

/**
 * Money figures tagged with user, company, address and currency fields. dataEx always has 128
 * entries and is never replaced.
 */
public class MoneyData {
    private String currencyGroupNo;
    private String currencyNo;
    /**
     * The money figures by field index (0..127) as the trade server sends them; updates add into
     * the same array.
     */
    private double[] dataEx = new double[128];
    private double exchangeRate;
    private String userNo;
    private String companyNo;

    public String getCurrencyGroupNo() {
        return currencyGroupNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    /**
     * Returns the array itself, so writes by the caller change this object.
     */
    public double[] getDataEx() {
        return dataEx;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCurrencyGroupNo(String currencyGroupNo) {
        this.currencyGroupNo = currencyGroupNo;
    }

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
