package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class CharStringStruct implements ApiStruct {
    public char passwordType;
    public String authCode;

    @Override
    public byte[] beanToByte() {
        // The auth code is written before the password type even though that is declared first;
        // the total is 11 + 1 = 12 bytes.
        ByteBuffer buf = ByteBuffer.allocate(12);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(authCode, 11));
        buf.put(charToByte(passwordType));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
