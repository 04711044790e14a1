package com.zenbenia.ui.quote.champion;

/**
 * 一个会员在某品种各合约上的持仓: 合约代码、名次、持仓量与增减量
 */
public class ChampionPositionStruct {
    /**
     * Contract code within the member's commodity; rank, qty and chg belong to this contract.
     */
    private String code;
    private int rank;
    private int qty;
    /**
     * Signed change; a negative value is a decrease.
     */
    private int chg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getChg() {
        return chg;
    }

    public void setChg(int chg) {
        this.chg = chg;
    }
}
