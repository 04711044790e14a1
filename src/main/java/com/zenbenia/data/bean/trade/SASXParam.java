package com.zenbenia.data.bean.trade;

public class SASXParam {
    private String commodityNo;
    private long itemNum;
    private double itemValue;
    private double itemValueDouble;

    public String getCommodityNo() {
        return commodityNo;
    }

    public long getItemNum() {
        return itemNum;
    }

    public double getItemValue() {
        return itemValue;
    }

    public double getItemValueDouble() {
        return itemValueDouble;
    }
}
