package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 85
 */
public final class DepositParamQryRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码
    public char strategyType;  ///<策略类型
    public char direct;        ///<买卖方向

    @Override
    public byte[] beanToByte() {

        // 11 + 21 + 51 + 1 + 1 = 85 bytes. Every put here writes bytes, so the byte order changes
        // nothing.
        ByteBuffer byteBuffer = ByteBuffer.allocate(85);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(contractNo, 50 + 1));
        byteBuffer.put(charToByte(strategyType));
        byteBuffer.put(charToByte(direct));
        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
