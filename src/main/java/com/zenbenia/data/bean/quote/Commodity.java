package com.zenbenia.data.bean.quote;

import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;

import java.math.BigInteger;

/**
 * A commodity of the code table: price precision and tick, trade unit, exchange, currency, cover
 * mode and order limits. A contract reads these through its commodity.
 */
public class Commodity {
    private String commodityName;
    private String commodityNo;
    private char coverMode;
    private Exchange exchange;
    private int priceDeno;
    private double priceNume;
    private short pricePrec;
    private double priceTick;
    private String targetCommodity1;
    private double tradeDot;
    private Currency currency;
    private char optionExercise;
    private char optionProperty;
    private char spreadDirect;
    private String targetCommodity2;
    private String targetContract1;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public char getCoverMode() {
        return coverMode;
    }

    public Exchange getExchange() {
        return exchange;
    }

    public int getPriceDeno() {
        return priceDeno;
    }

    public double getPriceNume() {
        return priceNume;
    }

    public short getPricePrec() {
        return pricePrec;
    }

    public double getPriceTick() {
        return priceTick;
    }

    public String getTargetCommodity1() {
        return targetCommodity1;
    }

    public String getTargetCommodity2() {
        return targetCommodity2;
    }

    /**
     * Null until setMaxSingleOrderQty runs. As a BigInteger it must be compared with compareTo or
     * equals, not ==.
     */
    public BigInteger getMaxSingleOrderQty() {
        return maxSingleOrderQty;
    }

    /**
     * A second name for the price tick; both getters read the same field.
     */
    public double getTickPrice() {
        return priceTick;
    }

    public double getTradeDot() {
        return tradeDot;
    }

    /**
     * True only for the exact letter 'T'. Any other letter, including the unset default '\0',
     * gives false.
     */
    public boolean isCoverT() {
        return coverMode == 'T';
    }

    /**
     * Judged by the exchange number alone. With no exchange the number is null, which counts as
     * not foreign.
     */
    public boolean isForeignContract() {
        return Contract.isForeignExchange(exchange == null ? null : exchange.getExchangeNo());
    }

    public void setCommodityNo(String commodityNo) {
        this.commodityNo = commodityNo;
    }

    public void setCoverMode(char coverMode) {
        this.coverMode = coverMode;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public void setExchange(Exchange exchange) {
        this.exchange = exchange;
    }

    public void setOptionExercise(char optionExercise) {
        this.optionExercise = optionExercise;
    }

    public void setOptionProperty(char optionProperty) {
        this.optionProperty = optionProperty;
    }

    public void setPriceDeno(int priceDeno) {
        this.priceDeno = priceDeno;
    }

    public void setPricePrec(short pricePrec) {
        this.pricePrec = pricePrec;
    }

    public void setSpreadDirect(char spreadDirect) {
        this.spreadDirect = spreadDirect;
    }

    public void setTargetCommodity1(String targetCommodity1) {
        this.targetCommodity1 = targetCommodity1;
    }

    public void setTargetCommodity2(String targetCommodity2) {
        this.targetCommodity2 = targetCommodity2;
    }

    public void setTargetContract1(String targetContract1) {
        this.targetContract1 = targetContract1;
    }

    /**
     * These fields belong with those declared above. The BigInteger quantities are null until
     * their setters run.
     */
    private float priceMultiple;
    private double exerciseDot;
    private BigInteger maxPositionQty;
    private BigInteger maxSingleOrderQty;

    public Currency getCurrency() {
        return currency;
    }

    public float getPriceMultiple() {
        return priceMultiple;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setExerciseDot(double exerciseDot) {
        this.exerciseDot = exerciseDot;
    }

    public void setMaxPositionQty(BigInteger maxPositionQty) {
        this.maxPositionQty = maxPositionQty;
    }

    public void setMaxSingleOrderQty(BigInteger maxSingleOrderQty) {
        this.maxSingleOrderQty = maxSingleOrderQty;
    }

    public void setPriceMultiple(float priceMultiple) {
        this.priceMultiple = priceMultiple;
    }

    public void setPriceNume(double priceNume) {
        this.priceNume = priceNume;
    }

    public void setPriceTick(double priceTick) {
        this.priceTick = priceTick;
    }

    public void setTradeDot(double tradeDot) {
        this.tradeDot = tradeDot;
    }
}
