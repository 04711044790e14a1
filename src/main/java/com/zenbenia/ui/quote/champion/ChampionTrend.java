package com.zenbenia.ui.quote.champion;

/**
 * 会员持仓走势的一个点: 日期与持仓量
 */
public class ChampionTrend {
    /**
     * The date is held as text; this class does no parsing or ordering.
     */
    private String date;
    private int qty;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
