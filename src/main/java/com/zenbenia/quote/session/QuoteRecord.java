package com.zenbenia.quote.session;

import com.zenbenia.data.bean.quote.HisDetailData;

import java.math.BigInteger;

/**
 * 历史行情记录基类 (K 线与 tick 共有的字段)。
 * dateTimeStamp 为 yyyyMMddHHmmssSSS, tradeDate 为交易日 yyyyMMdd。
 */
public class QuoteRecord extends HisDetailData {
    public String contractNo;
    public char periodType;
    public long tradeDate;
    public BigInteger dateTimeStamp = BigInteger.ZERO;
    public double lastPrice;
    public BigInteger totalQty = BigInteger.ZERO;
    public BigInteger position = BigInteger.ZERO;

    public long getTradeDate() {
        return tradeDate;
    }

    public BigInteger getDateTimeStamp() {
        return dateTimeStamp;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public BigInteger getTotalQty() {
        return totalQty;
    }

    public BigInteger getPosition() {
        return position;
    }

    /**
     * 时间戳中的时分秒毫秒部分 HHmmssSSS
     */
    public BigInteger getTimeStamp() {
        // Taking the stamp modulo 10^9 keeps its last nine digits. A stamp ending in 093015250
        // gives 93015250, so the leading zero is lost.
        return BigInteger.valueOf(dateTimeStamp.longValue() % 1000000000L);
    }

    /**
     * 精确到分钟的时间戳 yyyyMMddHHmm
     */
    public BigInteger getMinuteStamp() {
        // Dividing by 10^5 drops the ssSSS digits, leaving yyyyMMddHHmm. A 17-digit stamp fits in
        // a long.
        return BigInteger.valueOf(dateTimeStamp.longValue() / 100000L);
    }
}
