/*
 * Packs kind, an 11-wide user code and status, in that order, into a 13-byte little-endian buffer.
 * The write order fixes each field's offset in the struct.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 13
 */
public final class CharTextCharRecord implements ApiStruct {

    public char kind;  //账户类型
    public String userNo;   //用户代码
    public char status;    //状态

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(10 + 3);
        // Byte order matters only for multi-byte puts, and every put here writes a byte array.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(charToByte(kind));
        // The width 11 is 10 characters plus one, the same 10 + 1 pattern used for string slots
        // across these records.
        byteBuffer.put(stringToByte(userNo, 10 + 1));
        byteBuffer.put(charToByte(status));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
