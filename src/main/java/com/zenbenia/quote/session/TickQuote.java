package com.zenbenia.quote.session;

import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

/**
 * 逐笔(tick)记录, 结构体长度 length = 84:
 * 时间戳(8) 交易日(4) 序号(4) 最新价(8) 买价(8) 买量(8) 卖价(8) 卖量(8) 总量(8) 持仓(8) 现手(8) 仓差(4)
 */
public final class TickQuote extends QuoteRecord {
    public int index;
    public double buyPrice;
    public BigInteger buyQty = BigInteger.ZERO;
    public double sellPrice;
    public BigInteger sellQty = BigInteger.ZERO;
    public long lastQty;
    public int positionChg;
    public long priceChange;
    public int minuteChange;

    public TickQuote() {
        // 'T' is the tick period type.
        periodType = 'T';
    }

    /**
     * Reads the 84 bytes in wire order: 8 + 4 + 4 + 8 × 8 + 4 = 84. Moving any read shifts every
     * field after it.
     */
    public TickQuote(byte[] data) {
        this();
        ParseUtil util = ParseUtil.wrap(data);
        dateTimeStamp = util.getLongLong();
        tradeDate = util.getUnsignedInt();
        index = util.getInt();
        lastPrice = util.getDouble();
        buyPrice = util.getDouble();
        buyQty = util.getLongLong();
        sellPrice = util.getDouble();
        sellQty = util.getLongLong();
        totalQty = util.getLongLong();
        position = util.getLongLong();
        // Only the low 64 bits of the eight-byte count are kept, as BigInteger.longValue does.
        lastQty = util.getLongLong().longValue();
        positionChg = util.getInt();
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public long getLastQty() {
        return lastQty;
    }

    public int getPositionChg() {
        return positionChg;
    }
}
