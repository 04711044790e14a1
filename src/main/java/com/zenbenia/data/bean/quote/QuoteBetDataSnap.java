/*
 * Read-only view of one quote snapshot. Every price, quantity, option Greek and timestamp comes
 * from an abstract getter that a subclass supplies. The base class holds only four flags, which
 * report whether the buy/sell price and quantity are implied. Prices come back as boxed Double and
 * quantities as BigInteger, so a getter may return null where a value is absent.
 */
package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

public abstract class QuoteBetDataSnap {

    /**
     * The base class never assigns these four flags and has no setters for them; only subclass
     * code can set them, and all four read false until it does.
     */
    protected boolean mIsImpBuyPrice;
    protected boolean mIsImpSellPrice;
    protected boolean mIsImpBuyQty;
    protected boolean mIsImpSellQty;

    public abstract String getCode();

    public abstract String getName();

    public abstract Double getLastPrice();

    public abstract BigInteger getLastQty();

    public abstract Double getOpenPrice();

    public abstract Double getClosingPrice();

    public abstract Double getLimitUpPrice();

    public abstract Double getLimitDownPrice();

    public abstract Double getHighPrice();

    public abstract Double getLowPrice();

    public abstract BigInteger getTotalQty();

    public abstract BigInteger getTotalBuyQty();

    public abstract BigInteger getTotalSellQty();

    public abstract Double getCapitalization();

    public abstract Double getCirculation();

    public abstract Double getPreClosingPrice();

    public abstract Double getAveragePrice();

    public abstract Double getPreSettlePrice();

    public abstract Double getSettlePrice();

    public abstract Double getVega();

    public abstract Double getTheta();

    public abstract Double getGamma();

    public abstract Double getRho();

    public abstract Double getOreticalPrice();

    public abstract Double getDelta();

    public abstract Double getHisHighPrice();

    public abstract Double getHisLowPrice();

    public abstract BigInteger getTradeDay();

    public abstract Double getRatio();

    public abstract Double getTotalTurnover();

    public abstract BigInteger getPosition();

    public abstract BigInteger getPrePositionQty();

    public abstract Double getBuyPrice();

    public abstract Double getSellPrice();

    public abstract BigInteger getBuyQty();

    public abstract BigInteger getSellQty();

    /**
     * The implied bid/ask getters give the values themselves, while the isImp* flags below say
     * whether the plain buy/sell fields carry implied values.
     */
    public abstract Double getImpliedBuyPrice();

    public abstract Double getImpliedSellPrice();

    public abstract BigInteger getImpliedBuyQty();

    public abstract BigInteger getImpliedSellQty();

    public abstract BigInteger getTimestamp();

    public boolean isImpBuyPrice() {
        return mIsImpBuyPrice;
    }

    public boolean isImpSellPrice() {
        return mIsImpSellPrice;
    }

    public boolean isImpBuyQty() {
        return mIsImpBuyQty;
    }

    public boolean isImpSellQty() {
        return mIsImpSellQty;
    }
}
