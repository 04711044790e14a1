package com.zenbenia.ui.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 期权策略盈亏的显示文字: 最大盈利、最大亏损与盈亏平衡价
 */
public class EsOpProfitLoassData {
    private String maxProfit;
    private String maxLoss;
    /**
     * Final and returned as is; nothing here clears it, so an object that is reused keeps the
     * balance prices already added.
     */
    private final List<String> balancesPrices = new ArrayList<>();

    public String getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(String maxProfit) {
        this.maxProfit = maxProfit;
    }

    public String getMaxLoss() {
        return maxLoss;
    }

    public void setMaxLoss(String maxLoss) {
        this.maxLoss = maxLoss;
    }

    public List<String> getBalancesPrices() {
        return balancesPrices;
    }

    public void addBalancePrice(String price) {
        balancesPrices.add(price);
    }
}
