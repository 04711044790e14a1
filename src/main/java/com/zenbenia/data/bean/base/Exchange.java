package com.zenbenia.data.bean.base;

public class Exchange {
    private String exchangeName;
    private String exchangeNo;

    public String getExchangeName() {
        return exchangeName;
    }

    public void setExchangeName(String exchangeName) {
        this.exchangeName = exchangeName;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    /**
     * An exchange with a T+1 (after-hours) session, whose orders can be marked for it: HKEX.
     */
    public boolean isPlusOneExchange() {
        // Exact, case-sensitive match, so a null exchange number gives false.
        return "HKEX".equals(exchangeNo);
    }

    /**
     * Two exchanges are the same when their numbers are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Exchange)) {
            return false;
        }
        // The name is ignored. Two exchanges that both have null numbers are equal.
        String otherNo = ((Exchange) o).exchangeNo;
        return exchangeNo == null ? otherNo == null : exchangeNo.equals(otherNo);
    }

    @Override
    public int hashCode() {
        // A null number hashes to 0, which matches equals treating nulls as equal.
        return exchangeNo == null ? 0 : exchangeNo.hashCode();
    }
}
