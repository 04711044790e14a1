package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 147
 */
public final class SevenTextRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String accountNo;   ///<交易账户
    public String remark;       ///<议价内容
    public String sessionNo;    ///<会话编号
    public String orderNo;      ///<原始单号
    public String extraInfo;

    @Override
    public byte[] beanToByte() {

        // 147 = 11 + 21 + 11 + 51 + 11 + 21 + 21. remark has the widest slot, at 51 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(140 + 7);
        // Byte order does not affect these puts, since every field is written as a byte array.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(accountNo, 10 + 1));
        byteBuffer.put(stringToByte(remark, 50 + 1));
        byteBuffer.put(stringToByte(sessionNo, 10 + 1));
        byteBuffer.put(stringToByte(orderNo, 20 + 1));
        byteBuffer.put(stringToByte(extraInfo, 20 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
