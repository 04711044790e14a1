/*
 * Describes one horizontal order line on the chart. Its type constant fixes the color, the label
 * string, the direction ('B' or 'S') and the offset ('O' or 'C'). While the line is selected, a
 * positive manually set price takes precedence; otherwise an attached order's trigger price is
 * used. isShow reports whether an order is attached.
 */
package com.zenbenia.ui.quote.kline.bean;

import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;

/**
 *  画线实体类
 */

public class DrawLine {
    /**
     * Buy and sell lines open positions ('O'). The long and short lines close them ('C'): the long
     * line sells and the short line buys.
     */
    public static final int DRAW_LINE_BUY_TYPE   = 0;        // 委买线
    public static final int DRAW_LINE_SELL_TYPE  = 1;       // 委卖线
    public static final int DRAW_LINE_LONG_TYPE  = 2;       // 持多线
    public static final int DRAW_LINE_SHORT_TYPE = 3;       // 持空线

    private int mType;
    private boolean mIsSelected;
    private double mPrice;
    private OrderData mOrderData;

    public DrawLine(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public int getColor(){
        int color;
        switch (mType) {
            case DRAW_LINE_BUY_TYPE:
                color = R.color.es_priceUpColor;
                break;
            case DRAW_LINE_SELL_TYPE:
                color = R.color.es_priceDownColor;
                break;
            case DRAW_LINE_LONG_TYPE:
                color = R.color.es_kline_draw_line_button_long_bg;
                break;
            case DRAW_LINE_SHORT_TYPE:
                color = R.color.es_kline_draw_line_button_short_bg;
                break;
            default:
                // An unknown type falls back to the view background color.
                color = R.color.es_viewBkColor;
        }
        return color;
    }

    public double getPrice() {
        // A positive manual price applies only while the line is selected. Otherwise the attached
        // order's trigger price is returned, and if there is no order, the stored price.
        if (mPrice > 0 && mIsSelected) {
            return mPrice;
        }

        if (mOrderData != null) {
            return mOrderData.getTriggerPrice();
        }

        return mPrice;
    }

    public void setPrice(double mPrice) {
        this.mPrice = mPrice;
    }

    /**
     * 检查触发价是否有效
     * @param lastPrice 最新价格
     * @return 价格是否有效
     */
    public boolean isPriceValid(double lastPrice) {
        // A last price of zero or below is always invalid. This check uses the stored mPrice, not
        // getPrice.
        if (lastPrice <= 0) {
            return false;
        }

        // Buy-direction lines, which are the buy and short types, are valid only below the last
        // price; every other direction must be above it. For example, with a last price of 100, a
        // buy line at 98 is valid and a sell line at 98 is not.
        if (getDirect() == 'B') {
            return mPrice < lastPrice;
        } else {
            return mPrice > lastPrice;
        }
    }

    public OrderData getOrderData() {
        return mOrderData;
    }

    public void setOrderData(OrderData mOrderData) {
        this.mOrderData = mOrderData;
    }

    public char getOffset() {
        switch (mType) {
            case DRAW_LINE_BUY_TYPE:
            case DRAW_LINE_SELL_TYPE:
                return 'O';
            case DRAW_LINE_LONG_TYPE:
            case DRAW_LINE_SHORT_TYPE:
                return 'C';
        }

        // An unknown type has no offset and returns '\0'.
        return '\0';
    }

    public char getDirect(){
        switch (mType) {
            case DRAW_LINE_BUY_TYPE:
            case DRAW_LINE_SHORT_TYPE:
                return 'B';
            case DRAW_LINE_SELL_TYPE:
            case DRAW_LINE_LONG_TYPE:
                return 'S';
        }
        // An unknown type returns 'A', which isPriceValid treats like 'S'.
        return 'A';
    }

    public char getTriggerCondition(double curPrice){
        // Returns 'L' when the line price is below the current price and 'G' otherwise, including
        // when they are equal. For example, 98 against 100 gives 'L', and 100 against 100 gives
        // 'G'.
        return (mPrice < curPrice)
                ? 'L'
                : 'G';
    }

    public int getStringId() {
        int stringId;
        switch (mType) {
            case DRAW_LINE_BUY_TYPE:
                stringId = R.string.es_trade_buy;
                break;
            case DRAW_LINE_SELL_TYPE:
                stringId = R.string.es_trade_sell;
                break;
            case DRAW_LINE_LONG_TYPE:
                stringId = R.string.es_trade_view_trade_threekey_long_title;
                break;
            case DRAW_LINE_SHORT_TYPE:
                stringId = R.string.es_trade_view_trade_threekey_short_title;
                break;
            default:
                // An unknown type falls back to the buy label.
                stringId = R.string.es_trade_buy;
                break;
        }

        return stringId;
    }

    /**
     * 委托单是否存在
     * @return 是否存在
     */
    public boolean isShow(){
        return mOrderData != null;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void selected(boolean select){
        mIsSelected = select;
    }
}
