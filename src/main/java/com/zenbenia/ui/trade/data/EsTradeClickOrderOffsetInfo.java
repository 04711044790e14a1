/*
 * Holds an offset code as one char and a quantity as an int, with unchecked getters and setters.
 */
package com.zenbenia.ui.trade.data;

public class EsTradeClickOrderOffsetInfo {

    private char mOffset;
    private int mQty;

    public char getOffset() {
        return mOffset;
    }

    public void setOffset(char offset) {
        mOffset = offset;
    }

    public int getQty() {
        return mQty;
    }

    public void setQty(int qty) {
        mQty = qty;
    }
}
