/*
 * Parses company, user, text and account strings, a flag char and an unsigned sequence number on
 * construction. text and flag are the public results.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 89
 */
public final class ParsedLongRecord implements ApiStruct {

    private String companyNo;   ///<公司代码
    private String userNo;      ///<用户代码
    public String text;        ///<连接内容
    private String accountNo;   ///<交易帐户
    public char flag;             ///<标志
    private long seqNo;          ///<序数

    public ParsedLongRecord(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        text = util.getString(20 + 1);
        accountNo = util.getString(30 + 1);
        flag = util.getChar();
        // The unsigned 32-bit value is kept in a long because values above 2147483647 would turn
        // negative in an int. For example, 4294967295 stays positive here instead of becoming -1.
        seqNo = util.getUnsignedInt();
    }
}
