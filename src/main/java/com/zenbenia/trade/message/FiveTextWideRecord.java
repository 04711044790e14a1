/*
 * Writes five fixed-width text fields into a 75-byte buffer. The widths 11 + 21 + 21 + 11 + 11 sum
 * to 75, matching the allocation of 70 + 5.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 75
 */
public final class FiveTextWideRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码
    public String accountNo;   ///<帐号
    public String remark;       ///<备注

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(70 + 5);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        // contractNo has a 21-byte slot in this struct, narrower than in FiveTextRecord (31) or
        // TextCharRecord (51), because each struct sets its own widths.
        byteBuffer.put(stringToByte(contractNo, 20 + 1));
        byteBuffer.put(stringToByte(accountNo, 10 + 1));
        byteBuffer.put(stringToByte(remark, 10 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
