/*
 * Moves company, user and account codes between a 43-byte struct and this bean in both directions.
 * beanToByte writes widths 11, 21 and 11, and byteToBean reads the same widths back in the same
 * order.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 43
 */
public final  class ThreeTextRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String accountNo;   ///<交易账户

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(40 + 3);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(accountNo, 10 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

        // These reads must mirror the writes in beanToByte. Changing a width on one side alone
        // breaks the round trip.
        ParseUtil util = ParseUtil.wrap(value);

        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        accountNo = util.getString(10 + 1);
    }
}
