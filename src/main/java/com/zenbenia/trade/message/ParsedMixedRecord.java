/*
 * Parses three 11-wide strings, a boolean, two doubles and a 21-wide note from received bytes on
 * construction. Only userNo and accountNo are public.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 71
 */
public final class ParsedMixedRecord implements ApiStruct {

    private String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String accountNo;   ///<交易帐户
    private boolean isFilled;   ///<是否成交
    private double amount;      ///<剩余总金额
    private double quantity;    ///<剩余总数量
    private String note;        ///<显示内容

    public ParsedMixedRecord(byte[] value) {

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
        userNo = util.getString(10 + 1);
        accountNo = util.getString(10 + 1);
        // The boolean and the two doubles sit between the account code and the note, so their
        // widths as read by ParseUtil fix where the note begins.
        isFilled = util.getBool();
        amount = util.getDouble();
        quantity = util.getDouble();
        note = util.getString(20 + 1);
    }
}
