package com.zenbenia.data.bean.quote;

public class HisDetailData {
    private double buyPrice;
    private String dateTimeStamp;
    private double lastPrice;
    private long lastQty;
    private int positionChg;
    private double sellPrice;
    private String tradeDate;

    public double getBuyPrice() {
        return buyPrice;
    }

    public String getDateTimeStamp() {
        return dateTimeStamp;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public long getLastQty() {
        return lastQty;
    }

    public int getPositionChg() {
        return positionChg;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
