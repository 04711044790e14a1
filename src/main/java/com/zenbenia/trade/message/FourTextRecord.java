/*
 * Packs the company code, user code, old password and new password into one 94-byte little-endian
 * block for the server; byteToBean has an empty body and assigns nothing.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 94
 */
public final class FourTextRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String oldPassword; ///<原密码
    public String newPassword; ///<新密码

    @Override
    public byte[] beanToByte() {

        // 94 is the sum of the four slot widths written below: 11 + 21 + 31 + 31.
        ByteBuffer byteBuffer = ByteBuffer.allocate(94);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(oldPassword, 30 + 1));
        byteBuffer.put(stringToByte(newPassword, 30 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
