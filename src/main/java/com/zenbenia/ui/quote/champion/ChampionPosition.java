package com.zenbenia.ui.quote.champion;

/**
 * 龙虎榜一个会员的持仓: 会员名、名次、持仓量、增减量与类型 (1 成交/汇总, 2 买持仓, 3 卖持仓)
 */
public class ChampionPosition {
    private String member;
    private int rank;
    private int qty;
    /**
     * Signed change in the holding; a negative value is a decrease.
     */
    private int chg;
    /**
     * Type codes start at 1 here (1 turnover, 2 buy, 3 sell), unlike the selector tab indexes,
     * which start at 0.
     */
    private int type;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
