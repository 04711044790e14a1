package com.zenbenia.quote.session;

import com.zenbenia.data.util.ParseUtil;

/**
 * 交易状态记录: 合约/品种编号(51) 类型(1, 'G' 品种组) 交易状态(1) 时间(8), length = 61
 */
public final class MarketRecord {
    public String contractNo;
    public char type;
    public char tradeState;
    public java.math.BigInteger time;

    public static MarketRecord parse(byte[] data) {
        // Unlike CurrencyRate.parse, this has no length check and no null return. The data should
        // hold 51 + 1 + 1 + 8 = 61 bytes.
        ParseUtil util = ParseUtil.wrap(data);
        MarketRecord record = new MarketRecord();
        record.contractNo = util.getString(51);
        record.type = util.getChar();
        record.tradeState = util.getChar();
        record.time = util.getLongLong();
        return record;
    }
}
