package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * One tick of the historical detail: buy, sell and last prices, last quantity, position change,
 * trade date and time stamp. No setters are shown, so the values are only read here.
 */
public class HisDetailData {
    private double buyPrice;
    private BigInteger dateTimeStamp;
    private double lastPrice;
    private long lastQty;
    private int positionChg;
    private double sellPrice;
    private long tradeDate;

    public double getBuyPrice() {
        return buyPrice;
    }

    public BigInteger getDateTimeStamp() {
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

    public long getTradeDate() {
        return tradeDate;
    }
}
