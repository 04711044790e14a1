/*
 * Encodes company, user and contract codes plus order type and order way chars into an 85-byte
 * little-endian buffer. The widths 11 + 21 + 51 take 83 bytes before the two chars.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 85
 */
public final class TextCharCharRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码
    public char orderType;      ///<委托类型
    public char orderWay;       ///<委托方式

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(80 + 5);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        // contractNo gets a 51-wide slot, the same width used in TextCharRecord and for the
        // contract in InsertOrderRecord.
        byteBuffer.put(stringToByte(contractNo, 50 + 1));
        byteBuffer.put(charToByte(orderType));
        byteBuffer.put(charToByte(orderWay));
        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
