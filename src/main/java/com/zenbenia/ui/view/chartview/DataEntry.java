/*
 * Plain chart point holding x and y plus xMeans, the label text drawn under it; the no-argument
 * constructor leaves both values 0 and xMeans null.
 */
package com.zenbenia.ui.view.chartview;

/**
 * Chart 数据类（折线）
 */
public class DataEntry {
    //x坐标
    protected float x = 0;
    //y坐标
    protected float y = 0;
    //x坐标说明
    protected String xMeans;

    public DataEntry() {

    }

    public DataEntry(float x, float y,String xMeans) {
        this.x = x;
        this.y = y;
        this.xMeans = xMeans;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getxMeans() {
        return xMeans;
    }
}
