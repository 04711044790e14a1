/*
 * Holds the long and short position quantities and their prices, all zero until set. Each setter
 * stores its value as given, so negative or mismatched values pass through. Quantity and price are
 * set separately, so a caller must set both to keep one side consistent.
 */
package com.zenbenia.ui.trade.data;

public class OrderPosition {
    //多仓数量
    private int mLongPosQty = 0;
    //空仓数量
    private int mShortPosQty = 0;
    //多仓价格
    private double mLongPosPrice = 0;
    //空仓价格
    private double mShortPosPrice = 0;

    public int getLongPosQty() {
        return mLongPosQty;
    }

    public void setLongPosQty(int longPosQty) {
        mLongPosQty = longPosQty;
    }

    public int getShortPosQty() {
        return mShortPosQty;
    }

    public void setShortPosQty(int shortPosQty) {
        mShortPosQty = shortPosQty;
    }

    public double getLongPosPrice() {
        return mLongPosPrice;
    }

    public void setLongPosPrice(double longPosPrice) {
        mLongPosPrice = longPosPrice;
    }

    public double getShortPosPrice() {
        return mShortPosPrice;
    }

    public void setShortPosPrice(double shortPosPrice) {
        mShortPosPrice = shortPosPrice;
    }
}
