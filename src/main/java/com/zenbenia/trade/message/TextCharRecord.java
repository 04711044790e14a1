/*
 * Encodes company, user and contract codes and one order type char into an 84-byte buffer. The 11
 * + 21 + 51 bytes of text come before the char.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 84
 */
public final class TextCharRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码
    public char orderType;          ///<委托类型

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(79 + 5);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(contractNo, 50 + 1));
        // orderType is the last field. TextCharCharRecord has the same layout plus an order-way
        // char and allocates one byte more.
        byteBuffer.put(charToByte(orderType));
        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
