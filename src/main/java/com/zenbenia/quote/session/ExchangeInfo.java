package com.zenbenia.quote.session;

import com.zenbenia.data.util.ParseUtil;

/**
 * 交易所应答记录: 交易所编号(11) 交易所名称(51), length = 62
 */
public final class ExchangeInfo {
    public String exchangeNo;
    public String exchangeName;

    public static ExchangeInfo parse(byte[] data) {
        // The record needs 11 + 51 = 62 bytes. One with no exchange number returns null.
        if (data == null || data.length < 62) {
            return null;
        }
        ParseUtil util = ParseUtil.wrap(data);
        ExchangeInfo info = new ExchangeInfo();
        info.exchangeNo = util.getString(11);
        info.exchangeName = util.getString(51);
        if (info.exchangeNo == null || info.exchangeNo.isEmpty()) {
            return null;
        }
        return info;
    }
}
