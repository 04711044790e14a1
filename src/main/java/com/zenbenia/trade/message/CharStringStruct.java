package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CharStringStruct implements ApiStruct {
    public char flag;
    public String accountNo;

    @Override
    public byte[] beanToByte() {
        // The account number is written before the flag even though the flag is declared first;
        // the total is 11 + 1 = 12 bytes.
        ByteBuffer buf = ByteBuffer.allocate(12);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(accountNo, 11));
        buf.put(charToByte(flag));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
