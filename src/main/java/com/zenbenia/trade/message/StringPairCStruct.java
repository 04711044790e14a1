package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringPairCStruct implements ApiStruct {
    public String exchangeNo;
    public String exchangeName;

    @Override
    public byte[] beanToByte() {
        // This layout is 11 bytes of exchange number then 21 bytes of name, 32 bytes in all.
        ByteBuffer buf = ByteBuffer.allocate(32);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(exchangeNo, 11));
        buf.put(stringToByte(exchangeName, 21));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
