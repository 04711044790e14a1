package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class AccountPairStruct implements ApiStruct {
    public String companyNo;
    public String userNo;

    @Override
    public byte[] beanToByte() {
        // The buffer holds exactly the 11-byte company number plus the 21-byte user number;
        // changing either width means changing this size.
        ByteBuffer buf = ByteBuffer.allocate(32);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(companyNo, 11));
        buf.put(stringToByte(userNo, 21));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
