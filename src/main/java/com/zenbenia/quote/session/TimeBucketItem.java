package com.zenbenia.quote.session;

/**
 * 品种在一段日期内所用的交易时段模板: 起止日期(yyyyMMdd) 与模板号
 */
public final class TimeBucketItem {
    /**
     * Held as the number yyyyMMdd, so numeric order is date order.
     */
    public long beginTime;
    public long endTime;
    public String templateNo;
}
