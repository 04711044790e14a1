/*
 * Carries two strings and a count in a 36-byte layout (11 + 21 + 4). beanToByte writes it
 * little-endian and byteToBean reads it back in the same order, so the two methods must change
 * together. The no-argument constructor leaves the fields unset for encoding, while the array
 * constructor decodes at once.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StringIntStruct implements ApiStruct {
    public String accountNo;
    public String accountName;
    public int count;

    public StringIntStruct() { }

    public StringIntStruct(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buf = ByteBuffer.allocate(36);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(accountNo, 11));
        buf.put(stringToByte(accountName, 21));
        buf.putInt(count);
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil reader = ParseUtil.wrap(data);
        accountNo = reader.getString(11);
        accountName = reader.getString(21);
        count = reader.getInt();
    }
}
