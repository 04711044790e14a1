package com.zenbenia.quote.session;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

/**
 * K 线记录 (分钟与日线), 结构体长度 length = 78:
 * 时间戳(8) 交易日(4) 分钟序号(2) 开(8) 高(8) 低(8) 收/最新(8) 结算(8) 总量(8) 成交量(8) 持仓(8)
 */
public final class KlineRecord extends QuoteRecord {
    public int bucketIndex;
    public double openPrice;
    public double highPrice;
    public double lowPrice;
    public double settlePrice;
    public BigInteger volume = BigInteger.ZERO;

    public KlineRecord() {
    }

    /**
     * Fields are read in wire order: 8 + 4 + 2 + 8 * 8 = 78 bytes. Reordering any line shifts
     * every field after it.
     */
    public KlineRecord(byte[] data) {
        ParseUtil util = ParseUtil.wrap(data);
        dateTimeStamp = util.getLongLong();
        tradeDate = util.getUnsignedInt();
        bucketIndex = util.getUnsignedShort();
        openPrice = util.getDouble();
        highPrice = util.getDouble();
        lowPrice = util.getDouble();
        lastPrice = util.getDouble();
        settlePrice = util.getDouble();
        totalQty = util.getLongLong();
        volume = util.getLongLong();
        position = util.getLongLong();
    }

    public HisQuoteData toHisQuoteData() {
        HisQuoteData data = new HisQuoteData();
        // contractNo is not part of the record, so it is null unless set after parsing.
        data.setContractId(contractNo);
        data.setTradeDate(String.valueOf(tradeDate));
        data.setDateTimeStamp(dateTimeStamp);
        data.setOpenPrice(openPrice);
        data.setHighPrice(highPrice);
        data.setLowPrice(lowPrice);
        data.setClosePrice(lastPrice);
        data.setSettlePrice(settlePrice);
        // A minute bar's settlement field is its average price, the minute charts' average line.
        data.setAvgPrice(settlePrice);
        data.setTotalQty(totalQty);
        data.setVolume(volume);
        data.setPosition(position);
        // The minute sequence number from the record becomes the bar's index.
        data.setIndex(bucketIndex);
        // A bar the server sent; the charts skip the placeholders that fill a session's gaps.
        data.setValidity(true);
        return data;
    }
}
