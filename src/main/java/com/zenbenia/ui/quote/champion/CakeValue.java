/*
 * Mutable value object for one item: a type label, a double value, a colour string, a count and an
 * int field sw, each exposed through a getter and setter pair with no validation.
 */
package com.zenbenia.ui.quote.champion;

public class CakeValue {

    private String itemType;            // 项目类型
    private double value;               // 项目值
    private String colors;              // 颜色
    private int qty;                    // 数目
    private int sw;

    /**
     * The three-argument form leaves qty and sw at their default of 0.
     */
    public CakeValue(String itemType, double value, String colors) {
        this.itemType = itemType;
        this.value = value;
        this.colors = colors;
    }

    public CakeValue(String itemType, double value, String colors, int qty) {
        this.itemType = itemType;
        this.value = value;
        this.colors = colors;
        this.qty = qty;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    /**
     * The value field is read and written as getItemValue and setItemValue.
     */
    public double getItemValue() {
        return value;
    }

    public void setItemValue(double val) {
        this.value = val;
    }

    public String getColors() {
        return colors;
    }

    public void setColors(String colors) {
        this.colors = colors;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
