package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SevenStringStruct implements ApiStruct {
    public String contractNo;
    public String accountNo;
    public Double amount;
    public char flag;
    public String date;
    public String code;
    public String name;
    public String memo;
    public String remark;

    @Override
    public byte[] beanToByte() {
        // The write order differs from the declaration order; the total is 147 string bytes + 1
        // flag + 8 for the double = 156.
        ByteBuffer buf = ByteBuffer.allocate(156);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(accountNo, 11));
        buf.put(stringToByte(contractNo, 21));
        buf.put(stringToByte(code, 11));
        buf.put(stringToByte(name, 51));
        buf.put(stringToByte(date, 11));
        buf.put(stringToByte(remark, 21));
        buf.put(stringToByte(memo, 21));
        buf.put(charToByte(flag));
        // amount is a boxed Double, so a null value throws while unboxing here.
        buf.putDouble(amount);
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
