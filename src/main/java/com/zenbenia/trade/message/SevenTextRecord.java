/*
 * Packs the company, user, bank, bank account, currency, transfer authorization code and bank
 * password into one 147-byte little-endian block for the server; byteToBean has an empty body and
 * assigns nothing.
 */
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
    public String bankNo;      ///<银行代码
    public String bankAccount; ///<银行账号
    public String currencyNo;  ///<币种
    public String transAuth;   ///<转账授权码
    public String bankPsw;     ///<银行密码

    @Override
    public byte[] beanToByte() {

        // 140 is the sum of the seven text widths (10 + 20 + 10 + 50 + 10 + 20 + 20), and 7 adds
        // the extra byte each slot carries, giving 147.
        ByteBuffer byteBuffer = ByteBuffer.allocate(140 + 7);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(bankNo, 10 + 1));
        byteBuffer.put(stringToByte(bankAccount, 50 + 1));
        byteBuffer.put(stringToByte(currencyNo, 10 + 1));
        byteBuffer.put(stringToByte(transAuth, 20 + 1));
        byteBuffer.put(stringToByte(bankPsw, 20 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
