package com.zenbenia.ui.common.bean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 期权策略盈亏的零点: 零点价格、个数与在图上的横坐标
 */
public class EsOpKeyPrice {
    /**
     * Both lists are final and returned directly, so callers read and change the same list this
     * object holds.
     */
    private final List<BigDecimal> zeroPrices = new ArrayList<>();
    private final List<Float> zeroPositions = new ArrayList<>();
    /**
     * Kept by hand, apart from the list sizes: addZeroPrice does not raise it, so each price added
     * needs its own addZeroCount to keep the two in step.
     */
    private int zeroCount;

    public List<BigDecimal> getZeroPrices() {
        return zeroPrices;
    }

    public void addZeroPrice(BigDecimal price) {
        zeroPrices.add(price);
    }

    /**
     * Clears the zero prices and their count, which counts the prices held (the tactic's profit
     * and loss reads that many).
     */
    public void clearZeroPrice() {
        zeroPrices.clear();
        zeroCount = 0;
    }

    public int getZeroCount() {
        return zeroCount;
    }

    public void setZeroCount(int zeroCount) {
        this.zeroCount = zeroCount;
    }

    public void addZeroCount() {
        zeroCount++;
    }

    public List<Float> getZeroPosition() {
        return zeroPositions;
    }

    public void addZeroPosition(float position) {
        zeroPositions.add(position);
    }

    /**
     * Clears only the positions; clearZeroPrice in turn leaves the positions in place, so a full
     * reset needs both.
     */
    public void clearZeroPosition() {
        zeroPositions.clear();
    }
}
