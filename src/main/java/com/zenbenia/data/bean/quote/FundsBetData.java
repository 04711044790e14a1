package com.zenbenia.data.bean.quote;

import android.content.Context;

public class FundsBetData {
    private String commodityName;
    private double lastPrice;
    private String lastPriceString;
    private String mainContractNo;
    private double preClosingPrice;
    private String preSettlePriceString;
    private double totalTurnOver;
    private Contract contractData;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityNo(char arg0) {
        // TODO
        throw new UnsupportedOperationException();
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public String getLastPriceString() {
        return lastPriceString;
    }

    public String getMainContractNo() {
        return mainContractNo;
    }

    public double getPreClosingPrice() {
        return preClosingPrice;
    }

    public String getPreSettlePriceString() {
        return preSettlePriceString;
    }

    public double getTotalTurnOver() {
        return totalTurnOver;
    }

    public String getTotalTurnOverString(Context arg0) {
        // TODO
        throw new UnsupportedOperationException();
    }

    public void setContractData(Contract contractData) {
        this.contractData = contractData;
    }
}
