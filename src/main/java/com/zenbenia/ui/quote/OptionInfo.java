/*
 * Holds the text and display style for one option quote: fourteen string values, each paired with
 * an int color, plus a background color and a text size shared by the whole quote. Every string
 * starts as "----", so an instance that has never been filled reads as dashes. The color fields
 * and the text size have no initializer, so any that are never set read as 0 and 0f. Nothing here
 * parses, formats or validates values; each setter stores its argument and each getter returns it
 * exactly as given.
 */
package com.zenbenia.ui.quote;

public class OptionInfo {
    /**
     * The "----" placeholder holds only until the first setter call, which replaces it with
     * whatever value is passed, null included.
     */
    private String positionQty = "----";
    private String changeAltitude = "----";
    private String upAndDown = "----";

    /**
     * Settlement, volume and the option measures (gamma, delta, implied volatility) are stored as
     * already formatted strings, not numbers.
     */
    private String settlePrice = "----";
    private String matchQty = "----";//成交
    private String gamma = "----";
    private String delta = "----";
    private String impliedVolatity = "----";

    /**
     * The sell and buy quantity and price are four independent strings; setting a price does not
     * change its matching quantity.
     */
    private String sellQty = "----";
    private String sellPrice = "----";
    private String buyQty = "----";
    private String buyPrice = "----";

    /**
     * Turnover and last price are placeholders too, so a quote that is never updated shows dashes
     * for every value.
     */
    private String turnOver = "----";

    private String lastPrice = "----";


    /**
     * Each color pairs with the string field of the same stem, for example gammaColor styles
     * gamma; an unset color reads 0.
     */
    private int positionQtyColor;
    private int changeAltitudeColor;
    private int upAndDownColor;

    private int settlePriceColor;
    private int matchQtyColor;
    private int gammaColor;
    private int deltaColor;
    private int impliedVolatityColor;

    private int sellQtyColor;
    private int sellPriceColor;
    private int buyQtyColor;
    private int buyPriceColor;

    private int turnOverColor;

    private int lastPriceColor;
    /**
     * Background color and text size apply to the whole quote rather than to one value.
     */
    private int quoteBackgroundColor;
    private float quoteTextSize;

    /**
     * The color getters and setters only read and write the int as given; no range or default is
     * applied here.
     */
    public int getPositionQtyColor() {
        return positionQtyColor;
    }

    public void setPositionQtyColor(int positionQtyColor) {
        this.positionQtyColor = positionQtyColor;
    }

    public int getChangeAltitudeColor() {
        return changeAltitudeColor;
    }

    public void setChangeAltitudeColor(int changeAltitudeColor) {
        this.changeAltitudeColor = changeAltitudeColor;
    }

    public int getUpAndDownColor() {
        return upAndDownColor;
    }

    public void setUpAndDownColor(int upAndDownColor) {
        this.upAndDownColor = upAndDownColor;
    }

    public int getSettlePriceColor() {
        return settlePriceColor;
    }

    public void setSettlePriceColor(int settlePriceColor) {
        this.settlePriceColor = settlePriceColor;
    }

    public int getMatchQtyColor() {
        return matchQtyColor;
    }

    public void setMatchQtyColor(int matchQtyColor) {
        this.matchQtyColor = matchQtyColor;
    }

    public int getGammaColor() {
        return gammaColor;
    }

    public void setGammaColor(int gammaColor) {
        this.gammaColor = gammaColor;
    }

    public int getDeltaColor() {
        return deltaColor;
    }

    public void setDeltaColor(int deltaColor) {
        this.deltaColor = deltaColor;
    }

    public int getImpliedVolatityColor() {
        return impliedVolatityColor;
    }

    public void setImpliedVolatityColor(int impliedVolatityColor) {
        this.impliedVolatityColor = impliedVolatityColor;
    }

    public int getSellQtyColor() {
        return sellQtyColor;
    }

    public void setSellQtyColor(int sellQtyColor) {
        this.sellQtyColor = sellQtyColor;
    }

    public int getSellPriceColor() {
        return sellPriceColor;
    }

    public void setSellPriceColor(int sellPriceColor) {
        this.sellPriceColor = sellPriceColor;
    }

    public int getBuyQtyColor() {
        return buyQtyColor;
    }

    public void setBuyQtyColor(int buyQtyColor) {
        this.buyQtyColor = buyQtyColor;
    }

    public int getBuyPriceColor() {
        return buyPriceColor;
    }

    public void setBuyPriceColor(int buyPriceColor) {
        this.buyPriceColor = buyPriceColor;
    }

    public int getTurnOverColor() {
        return turnOverColor;
    }

    public void setTurnOverColor(int turnOverColor) {
        this.turnOverColor = turnOverColor;
    }

    public int getLastPriceColor() {
        return lastPriceColor;
    }

    public void setLastPriceColor(int lastPriceColor) {
        this.lastPriceColor = lastPriceColor;
    }

    public int getQuoteBackgroundColor() {
        return quoteBackgroundColor;
    }

    public void setQuoteBackgroundColor(int quoteBackgroundColor) {
        this.quoteBackgroundColor = quoteBackgroundColor;
    }

    /**
     * Returns 0f until setQuoteTextSize runs, because the field has no initializer.
     */
    public float getQuoteTextSize() {
        return quoteTextSize;
    }

    public void setQuoteTextSize(float quoteTextSize) {
        this.quoteTextSize = quoteTextSize;
    }

    /**
     * The string getters return the stored value, or "----" if the matching setter was never
     * called.
     */
    public String getPositionQty() {
        return positionQty;
    }

    /**
     * Stores the argument unchanged, so passing null replaces the placeholder with null.
     */
    public void setPositionQty(String positionQty) {
        this.positionQty = positionQty;
    }

    public String getChangeAltitude() {
        return changeAltitude;
    }

    public void setChangeAltitude(String changeAltitude) {
        this.changeAltitude = changeAltitude;
    }

    public String getUpAndDown() {
        return upAndDown;
    }

    public void setUpAndDown(String upAndDown) {
        this.upAndDown = upAndDown;
    }

    public String getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(String settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getMatchQty() {
        return matchQty;
    }

    public void setMatchQty(String matchQty) {
        this.matchQty = matchQty;
    }

    public String getGamma() {
        return gamma;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public String getDelta() {
        return delta;
    }

    public void setDelta(String delta) {
        this.delta = delta;
    }

    public String getImpliedVolatity() {
        return impliedVolatity;
    }

    public void setImpliedVolatity(String impliedVolatity) {
        this.impliedVolatity = impliedVolatity;
    }

    public String getSellQty() {
        return sellQty;
    }

    public void setSellQty(String sellQty) {
        this.sellQty = sellQty;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getBuyQty() {
        return buyQty;
    }

    public void setBuyQty(String buyQty) {
        this.buyQty = buyQty;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }
}
