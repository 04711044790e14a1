package com.zenbenia.data.bean.quote;

/**
 * A plain holder for one span of history quotes: a begin time and an end time as long values, a
 * count, an index and two single-character flags. Nothing here checks the values or how they
 * relate to each other.
 */
public class HisQuoteTimeBucket {
    private long beginTime;
    private short calCount;
    private char dateFlag;
    private long endTime;
    private short index;
    private char tradeState;

    public long getBeginTime() {
        return beginTime;
    }

    public short getCalCount() {
        return calCount;
    }

    public char getDateFlag() {
        return dateFlag;
    }

    public long getEndTime() {
        return endTime;
    }

    public short getIndex() {
        return index;
    }

    public char getTradeState() {
        return tradeState;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCalCount(short calCount) {
        this.calCount = calCount;
    }

    public void setDateFlag(char dateFlag) {
        this.dateFlag = dateFlag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIndex(short index) {
        this.index = index;
    }

    public void setTradeState(char tradeState) {
        this.tradeState = tradeState;
    }
}
