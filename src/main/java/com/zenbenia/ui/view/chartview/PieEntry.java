package com.zenbenia.ui.view.chartview;

import androidx.annotation.ColorRes;

/**
 * One wedge of a pie chart (and one bar of BarChartCommodityView): its value, label and colour,
 * the start and end angles PieChart gives it when drawing, and whether it is selected.
 */
public class PieEntry extends DataEntry {

    private float number;
    /**
     * A colour resource id, not a colour value; it has to be resolved through resources before
     * painting.
     */
    @ColorRes
    private int colorRes;
    private boolean selected;
    /**
     * PieChart sets these angles while drawing, so they hold the last drawn layout and are 0
     * before the first draw.
     */
    private float startC;
    private float endC;

    public PieEntry(float number, String xMeans, @ColorRes int colorRes) {
        // Every wedge has x 0; the value is stored as y and also kept in number.
        super(0, number, xMeans);
        this.number = number;
        this.colorRes = colorRes;
    }

    public float getNumber() {
        return number;
    }

    public int getColorRes() {
        return colorRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getStartC() {
        return startC;
    }

    public void setStartC(float startC) {
        this.startC = startC;
    }

    public float getEndC() {
        return endC;
    }

    public void setEndC(float endC) {
        this.endC = endC;
    }
}
