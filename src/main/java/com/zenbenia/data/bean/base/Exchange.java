package com.zenbenia.data.bean.base;

public class Exchange {
    private String exchangeName;
    private String exchangeNo;

    public String getExchangeName() {
        return exchangeName;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }
}
