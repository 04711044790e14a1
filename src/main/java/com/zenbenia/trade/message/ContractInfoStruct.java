package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ContractInfoStruct implements ApiStruct {
    public String contractNo;
    public char flag;
    public String contractName;
    public String remark;
    public String tradeDay;

    @Override
    public byte[] beanToByte() {
        // 21 + 1 + 51 + 41 + 21 = 135 bytes.
        ByteBuffer buf = ByteBuffer.allocate(135);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(contractNo, 21));
        buf.put(charToByte(flag));
        buf.put(stringToByte(contractName, 51));
        buf.put(stringToByte(remark, 41));
        buf.put(stringToByte(tradeDay, 21));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
