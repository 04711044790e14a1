package com.zenbenia.data.bean.quote;

import java.util.ArrayList;

import java.math.BigInteger;

public class HisQuoteData {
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
    private String tradeDate;
    private BigInteger volume;
    private boolean validity;
    private long index;

    public String equalDataWithPeriod(HisQuoteData arg0) {
        // TODO
        throw new UnsupportedOperationException();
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

    public BigInteger getDateTimeStamp() {
        return dateTimeStamp;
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

    public String getTradeDate() {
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

    public void setTradeDate(String tradeDate) {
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
}
