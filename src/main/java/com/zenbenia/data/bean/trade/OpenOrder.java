package com.zenbenia.data.bean.trade;

public class OpenOrder {
    private char offset;
    /**
     * A double here, while InsertOrder carries its order price as text.
     */
    private double orderPrice;
    private double orderPriceOver;
    private char orderPriceType;
    private char orderType;
    private double stopPrice;
    private char stopPriceType;
    private char strategyType;
    private char validType;
    /**
     * Set only through setStatus. It is 0 until then.
     */
    private int status;

    public char getOffset() {
        return offset;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public double getOrderPriceOver() {
        return orderPriceOver;
    }

    public char getOrderPriceType() {
        return orderPriceType;
    }

    public char getOrderType() {
        return orderType;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public char getStopPriceType() {
        return stopPriceType;
    }

    public char getStrategyType() {
        return strategyType;
    }

    public char getValidType() {
        return validType;
    }

    public void setOffset(char offset) {
        this.offset = offset;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }


    public void setOrderPriceOver(double orderPriceOver) {
        this.orderPriceOver = orderPriceOver;
    }

    public void setOrderPriceType(char orderPriceType) {
        this.orderPriceType = orderPriceType;
    }

    public void setOrderType(char orderType) {
        this.orderType = orderType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setStopPriceType(char stopPriceType) {
        this.stopPriceType = stopPriceType;
    }

    public void setStrategyType(char strategyType) {
        this.strategyType = strategyType;
    }

    public void setValidType(char validType) {
        this.validType = validType;
    }
}
