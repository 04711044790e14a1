package com.zenbenia.data.bean.quote;

import java.math.BigInteger;

/**
 * A price and a quantity with their implied flags. The quantity starts at zero rather than null,
 * but setQty stores whatever it is given, including null.
 */
public class QuoteField {
    private double price;
    private BigInteger qty = BigInteger.ZERO;
    private boolean impliedPrice;
    private boolean impliedQty;

    public double getPrice() {
        return price;
    }

    public BigInteger getQty() {
        return qty;
    }

    public boolean isImpliedPrice() {
        return impliedPrice;
    }

    public boolean isImpliedQty() {
        return impliedQty;
    }

    public void setImpliedPrice(boolean impliedPrice) {
        this.impliedPrice = impliedPrice;
    }

    public void setImpliedQty(boolean impliedQty) {
        this.impliedQty = impliedQty;
    }

    public void setPrice(double price) {
        this.price = price;
    }


    public void setQty(BigInteger qty) {
        this.qty = qty;
    }
}
