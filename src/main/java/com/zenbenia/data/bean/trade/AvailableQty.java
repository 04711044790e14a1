package com.zenbenia.data.bean.trade;

import java.math.BigInteger;

/**
 * Available and total quantities, each with a T variant. All four start null; no zero default is
 * applied.
 */
public class AvailableQty {
    private BigInteger available;
    private BigInteger availableT;
    private BigInteger total;
    private BigInteger totalT;

    public BigInteger getAvailable() {
        return available;
    }

    public BigInteger getAvailableT() {
        return availableT;
    }

    public void setAvailable(BigInteger available) {
        this.available = available;
    }

    public void setAvailableT(BigInteger availableT) {
        this.availableT = availableT;
    }

    public void setTotal(BigInteger total) {
        this.total = total;
    }

    public void setTotalT(BigInteger totalT) {
        this.totalT = totalT;
    }
}
