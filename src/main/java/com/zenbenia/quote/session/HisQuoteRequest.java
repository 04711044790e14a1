package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 历史行情请求: 合约(51) 周期类型(1) 起始时间戳(8) 条数(4), 结构体长度 length = 72 (末尾 8 字节保留)
 */
public final class HisQuoteRequest implements ApiStruct {
    public String contractNo;
    public char periodType;
    public long stamp;
    public int count;

    @Override
    public byte[] beanToByte() {
        // The fields take 51 + 1 + 8 + 4 = 64 bytes, so the last 8 of the 72 stay zero.
        ByteBuffer buffer = ByteBuffer.allocate(72);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(contractNo, 51));
        buffer.put(charToByte(periodType));
        buffer.putLong(stamp);
        buffer.putInt(count);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil util = ParseUtil.wrap(data);
        contractNo = util.getString(51);
        periodType = util.getChar();
        // The stamp is read as a 64-bit BigInteger, then narrowed to long.
        stamp = util.getLongLong().longValue();
        count = util.getInt();
    }
}
