package com.zenbenia.ui.trade.data;

/**
 * One choice of a price-type list: the name shown and the price type it stands for.
 */
public class EsTradePriceTypeInfo {
    /**
     * Both fields are set once in the constructor and have no setters, so an instance never
     * changes.
     */
    private final String mPriceTypeName;
    private final int mPriceType;

    public EsTradePriceTypeInfo(String priceTypeName, int priceType) {
        mPriceTypeName = priceTypeName;
        mPriceType = priceType;
    }

    public String getPriceTypeName() {
        return mPriceTypeName;
    }

    public int getPriceType() {
        return mPriceType;
    }
}
