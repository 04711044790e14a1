/*
 * Decodes two fixed-width strings and a count from received bytes at construction time, exposing
 * only count.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 36
 */
public final class ParsedIntRecord implements ApiStruct {

    private String userNo; ///<用户代码
    private String companyNo;   ///<公司代码
    public int count;    ///<委托数量

    public ParsedIntRecord(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        // userNo is read from the first, 11-wide slot and companyNo from the next 21. The int
        // count follows both strings.
        userNo = util.getString(10 + 1);
        companyNo = util.getString(20 + 1);
        count = util.getInt();
    }
}
