/*
 * Plain holder for one option series: the target contract and commodity it belongs to, its series
 * number, and an expiry given both as a long date value and as a count of days, all filled in
 * through setters.
 */
package com.zenbenia.data.bean.quote;

public class OptionSeries {
    private Contract targetContract;//目标合约
    private Commodity commodity;//商品
    private String seriesNo;//系列号
    private long expiryDate;//到期日
    private int expiryDays;//到期天数

    public Commodity getCommodity() {
        return commodity;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public int getExpiryDays() {
        return expiryDays;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public Contract getTargetContract() {
        return targetContract;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryDays(int expiryDays) {
        this.expiryDays = expiryDays;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setTargetContract(Contract targetContract) {
        this.targetContract = targetContract;
    }

    /**
     * The series number alone is the display text, so a series whose number was never set prints
     * as null.
     */
    @Override
    public String toString() {
        return seriesNo;
    }
}
