package com.zenbenia.ui.common.bean;

/**
 * 可开仓数量: 买方向与卖方向
 */
public class EsOpenCount {
    /**
     * Both counts are 0 until set; nothing here keeps them from going negative.
     */
    private long buyCount;
    private long sellCount;

    public long getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(long buyCount) {
        this.buyCount = buyCount;
    }

    public long getSellCount() {
        return sellCount;
    }

    public void setSellCount(long sellCount) {
        this.sellCount = sellCount;
    }
}
