package com.zenbenia.data.bean.quote;

import java.util.ArrayList;

import java.math.BigInteger;

/**
 * One bar of a price chart, linked to the bar before it through preKlineEntity.
 */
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
    /**
     * The period key that equalDataWithPeriod compares.
     */
    private long index;

    /**
     * True when the other bar is of the same period: same contract and same period key (the
     * index the quote engine gives each merged bar), so this one replaces it instead of following
     * it; the newest bar of a period keeps changing its time stamp while the period forms.
     */
    public boolean equalDataWithPeriod(HisQuoteData other) {
        // A null contract id matches only another null one. Time stamps are not compared.
        return other != null
                && java.util.Objects.equals(contractId, other.contractId)
                && index == other.index;
    }

    /**
     * A copy of the bar; its indicator list is copied too, so the copy's values can change alone.
     */
    @Override
    public HisQuoteData clone() {
        try {
            // super.clone copies fields shallowly. BigInteger values cannot change, so sharing
            // them is harmless, but the previous bar is shared, so a change to it shows in both
            // bars.
            HisQuoteData copy = (HisQuoteData) super.clone();
            if (mACDIndex != null) {
                copy.mACDIndex = new ArrayList<>(mACDIndex);
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable.
            throw new AssertionError(e);
        }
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
     * The bar's time stamp as text; null when it has none.
     */
    public String getDateTimeStamp() {
        return dateTimeStamp == null ? null : dateTimeStamp.toString();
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

    public void setValidity(boolean validity) {
        this.validity = validity;
    }

    public void setDateTimeStamp(BigInteger dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    /**
     * The list is stored as given, not copied. Only clone makes a copy of it.
     */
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

    /**
     * The trade date as yyyyMMdd digits; text that is not a number leaves it 0.
     */
    public void setTradeDate(String tradeDate) {
        try {
            // Surrounding spaces are dropped before parsing. Null text lands in the catch and also
            // gives 0.
            this.tradeDate = Long.parseLong(tradeDate.trim());
        } catch (NumberFormatException | NullPointerException e) {
            this.tradeDate = 0;
        }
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

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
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
