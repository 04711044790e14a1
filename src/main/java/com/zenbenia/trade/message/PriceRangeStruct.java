/*
 * Decodes a short record when constructed: two strings, a broker number read with size 31, and two
 * prices. beanToByte produces no bytes.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class PriceRangeStruct implements ApiStruct {
    private String sessionKey;

    private String token;
    public String brokerNo;
    public double openPrice;
    public double closePrice;

    public PriceRangeStruct(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() { return new byte[0]; }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil reader = ParseUtil.wrap(data);
        // token is read before sessionKey, the reverse of their declaration order.
        token = reader.getString(11);
        sessionKey = reader.getString(21);
        brokerNo = reader.getString(31);
        openPrice = reader.getDouble();
        closePrice = reader.getDouble();
    }
}
