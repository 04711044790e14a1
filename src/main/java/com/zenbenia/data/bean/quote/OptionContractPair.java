package com.zenbenia.data.bean.quote;

/**
 * Two contracts sharing one strike price. The strike is fixed by the constructor and has no
 * setter; both contracts stay null until set.
 */
public class OptionContractPair {
    private Contract contract1;
    private Contract contract2;
    private String strikePrice;

    public OptionContractPair(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public Contract getContract1() {
        return contract1;
    }

    public Contract getContract2() {
        return contract2;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public void setContract1(Contract contract1) {
        this.contract1 = contract1;
    }

    public void setContract2(Contract contract2) {
        this.contract2 = contract2;
    }
}
