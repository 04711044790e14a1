package com.zenbenia.data.bean.base;

/**
 * The currency number and interest rate can only be set. The exchange rate is the only value read
 * back, and it is 0.0 until set.
 */
public class Currency {
    private String currencyNo;
    private double exchangeRate;
    private double interestRate;

    public void setCurrencyNo(String currencyNo) {
        this.currencyNo = currencyNo;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setInterestRate(double interestRate) {
        this.interestRate = interestRate;
    }
}
