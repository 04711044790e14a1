package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StringPairBStruct implements ApiStruct {
    public String companyNo;
    public String userNo;

    @Override
    public byte[] beanToByte() {
        // This layout is 11 bytes of company number then 21 bytes of user number, 32 bytes in all.
        ByteBuffer buf = ByteBuffer.allocate(32);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(companyNo, 11));
        buf.put(stringToByte(userNo, 21));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
