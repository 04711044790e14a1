package com.zenbenia.data.bean.quote;

/**
 * The profile text of a commodity: exchange, trade code and name, units, tick, margin, trading
 * time, contract months, last trading and delivery dates, and delivery grade, site, unit and
 * method. Every field is display text as set. Nothing here parses dates, numbers or units.
 */
public class F10Content {
    private String newsContractMonth;
    private String newsDeliveryGrade;
    private String newsDeliveryMethod;
    private String newsDeliverySite;
    private String newsDeliveryUnit;
    private String newsExchange;
    private String newsLastDeliveryDate;
    private String newsLastTradingDate;
    private String newsOffUnit;
    private String newsRaisingLimit;
    private String newsTick;
    private String newsTradeCode;
    private String newsTradeCommodityName;
    private String newsTradingMargin;
    private String newsTradingTime;
    private String newsUnit;

    public String getNewsContractMonth() {
        return newsContractMonth;
    }

    public String getNewsDeliveryGrade() {
        return newsDeliveryGrade;
    }

    public String getNewsDeliveryMethod() {
        return newsDeliveryMethod;
    }

    public String getNewsDeliverySite() {
        return newsDeliverySite;
    }

    public String getNewsDeliveryUnit() {
        return newsDeliveryUnit;
    }

    public String getNewsExchange() {
        return newsExchange;
    }

    public String getNewsLastDeliveryDate() {
        return newsLastDeliveryDate;
    }

    public String getNewsLastTradingDate() {
        return newsLastTradingDate;
    }

    public String getNewsOffUnit() {
        return newsOffUnit;
    }

    public String getNewsRaisingLimit() {
        return newsRaisingLimit;
    }

    public String getNewsTick() {
        return newsTick;
    }

    public String getNewsTradeCode() {
        return newsTradeCode;
    }

    public String getNewsTradeCommodityName() {
        return newsTradeCommodityName;
    }

    public String getNewsTradingMargin() {
        return newsTradingMargin;
    }

    public String getNewsTradingTime() {
        return newsTradingTime;
    }

    public String getNewsUnit() {
        return newsUnit;
    }

    public void setNewsContractMonth(String newsContractMonth) {
        this.newsContractMonth = newsContractMonth;
    }

    public void setNewsDeliveryGrade(String newsDeliveryGrade) {
        this.newsDeliveryGrade = newsDeliveryGrade;
    }

    public void setNewsDeliveryMethod(String newsDeliveryMethod) {
        this.newsDeliveryMethod = newsDeliveryMethod;
    }

    public void setNewsDeliverySite(String newsDeliverySite) {
        this.newsDeliverySite = newsDeliverySite;
    }

    public void setNewsDeliveryUnit(String newsDeliveryUnit) {
        this.newsDeliveryUnit = newsDeliveryUnit;
    }

    public void setNewsExchange(String newsExchange) {
        this.newsExchange = newsExchange;
    }

    public void setNewsLastDeliveryDate(String newsLastDeliveryDate) {
        this.newsLastDeliveryDate = newsLastDeliveryDate;
    }

    public void setNewsLastTradingDate(String newsLastTradingDate) {
        this.newsLastTradingDate = newsLastTradingDate;
    }

    public void setNewsOffUnit(String newsOffUnit) {
        this.newsOffUnit = newsOffUnit;
    }

    public void setNewsRaisingLimit(String newsRaisingLimit) {
        this.newsRaisingLimit = newsRaisingLimit;
    }

    public void setNewsTick(String newsTick) {
        this.newsTick = newsTick;
    }

    public void setNewsTradeCode(String newsTradeCode) {
        this.newsTradeCode = newsTradeCode;
    }

    public void setNewsTradeCommodityName(String newsTradeCommodityName) {
        this.newsTradeCommodityName = newsTradeCommodityName;
    }

    public void setNewsTradingMargin(String newsTradingMargin) {
        this.newsTradingMargin = newsTradingMargin;
    }

    public void setNewsTradingTime(String newsTradingTime) {
        this.newsTradingTime = newsTradingTime;
    }

    public void setNewsUnit(String newsUnit) {
        this.newsUnit = newsUnit;
    }
}
