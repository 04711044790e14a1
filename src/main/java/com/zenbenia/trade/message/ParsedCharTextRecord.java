/*
 * Decodes a received struct of company code, user code, account code and a kind char. The
 * constructor parses at once, so an instance is fully read when built; only kind is public.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 44
 */
public final class ParsedCharTextRecord implements ApiStruct {

    private String companyNo;   ///<公司代码
    private String userNo;      ///<用户代码
    private String accountNo;   ///<交易账户

    public char kind;

    public ParsedCharTextRecord(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        // The reads follow the struct's field order with widths 11, 21 and 11, then one char.
        // Reordering them would assign bytes to the wrong fields.
        ParseUtil util = ParseUtil.wrap(value);

        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        accountNo = util.getString(10 + 1);
        kind = util.getChar();
    }
}
