package com.zenbenia.data.bean.quote;

import java.util.ArrayList;

import java.math.BigInteger;

public class HisQuoteData implements Cloneable {
    private double avgPrice;
    private double closePrice;
    private String contractId;
    private BigInteger dateTimeStamp;
    private double highPrice;
    private double lowPrice;
    private ArrayList<Double> mACDIndex;
    private double openPrice;
    private BigInteger position;
    private HisQuoteData preKlineEntity;
    private double settlePrice;
    private BigInteger totalQty;
    private long tradeDate;
    private BigInteger volume;
    private boolean validity;
    private long index;

    /**
     * Whether both bars fall in the same period: the index is the bar's period key.
     */
    public boolean equalDataWithPeriod(HisQuoteData other) {
        return other != null && index == other.index;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public String getContractId() {
        return contractId;
    }

    /**
     * The stamp as text, yyyyMMddHHmmssSSS.
     */
    public String getDateTimeStamp() {
        return dateTimeStamp == null ? "" : dateTimeStamp.toString();
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public ArrayList<Double> getMACDIndex() {
        return mACDIndex;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public BigInteger getPosition() {
        return position;
    }

    public HisQuoteData getPreKlineEntity() {
        return preKlineEntity;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public BigInteger getTotalQty() {
        return totalQty;
    }

    public long getTradeDate() {
        return tradeDate;
    }

    public BigInteger getVolume() {
        return volume;
    }

    public boolean isValidity() {
        return validity;
    }

    public void setDateTimeStamp(BigInteger dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMACDIndex(ArrayList<Double> mACDIndex) {
        this.mACDIndex = mACDIndex;
    }

    public void setPreKlineEntity(HisQuoteData preKlineEntity) {
        this.preKlineEntity = preKlineEntity;
    }

    public void setVolume(BigInteger volume) {
        this.volume = volume;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setTradeDate(long tradeDate) {
        this.tradeDate = tradeDate;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

    public void setTotalQty(BigInteger totalQty) {
        this.totalQty = totalQty;
    }

    public void setPosition(BigInteger position) {
        this.position = position;
    }

    @Override
    public HisQuoteData clone() {
        try {
            return (HisQuoteData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
