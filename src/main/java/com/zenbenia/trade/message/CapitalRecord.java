package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 44
 * Reply to the bill confirm request: the account and its confirm flag.
 */
public final class CapitalRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String accountNo;   ///<交易账户
    public char confirmFlag;   ///<确认标志

    public CapitalRecord(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        // A reply only; it is never sent, so it has no bytes.
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        // Each text field is its width plus one byte: 11 + 21 + 11 + 1 for the flag = 44.
        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        accountNo = util.getString(10 + 1);
        confirmFlag = util.getChar();
    }
}
