package com.zenbenia.ui.common.bean;

/**
 * 期权策略盈亏图的数据: 价格范围、最大盈利/亏损与绘图用的上下限
 */
public class EsOpPLDrawData {
    /**
     * Every double starts at 0 and valid at false until set.
     */
    private double startPrice;
    private double endPrice;
    private double maxProfit;
    private double maxLoss;
    /**
     * The draw bounds are held apart from maxProfit and maxLoss, and setting one pair leaves the
     * other unchanged.
     */
    private double maxDrawProfit;
    private double maxDrawLoss;
    private boolean valid;

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public double getMaxProfit() {
        return maxProfit;
    }

    public void setMaxProfit(double maxProfit) {
        this.maxProfit = maxProfit;
    }

    public double getMaxLoss() {
        return maxLoss;
    }

    public void setMaxLoss(double maxLoss) {
        this.maxLoss = maxLoss;
    }

    public double getMaxDrawProfit() {
        return maxDrawProfit;
    }

    public void setMaxDrawProfit(double maxDrawProfit) {
        this.maxDrawProfit = maxDrawProfit;
    }

    public double getMaxDrawLoss() {
        return maxDrawLoss;
    }

    public void setMaxDrawLoss(double maxDrawLoss) {
        this.maxDrawLoss = maxDrawLoss;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
