package com.zenbenia.data.bean.quote;

public class OptionContractPair {
    private Contract contract1;
    private Contract contract2;
    private String strikePrice;

    public Contract getContract1() {
        return contract1;
    }

    public Contract getContract2() {
        return contract2;
    }

    public String getStrikePrice() {
        return strikePrice;
    }
}
