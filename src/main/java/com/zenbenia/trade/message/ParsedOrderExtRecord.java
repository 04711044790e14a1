/*
 * Parses an order-related reply on construction: six strings, a kind char, a 201-wide note, a
 * count, a flag char and a trailing 41-wide string. accountNo, localNo, orderNo, kind, note, count
 * and flag are public for callers.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 374
 */
public final class ParsedOrderExtRecord implements ApiStruct {

    private String companyNo;   ///<公司代码
    private String userNo;      ///<用户代码
    public String accountNo;   ///<交易帐户
    private String contractNo;  ///<合约代码
    public String localNo; ///<自定义编号
    public String orderNo;    ///<序号
    public char kind;        ///<委托类型
    public String note; ///<提示语
    public int count; ///<委托数量
    public char flag; ///<状态
    private String tailNo; ///<计划委托代码

    public ParsedOrderExtRecord(byte[] value) {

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
        accountNo = util.getString(20 + 1);
        contractNo = util.getString(30 + 1);
        localNo = util.getString(20 + 1);
        orderNo = util.getString(20 + 1);
        kind = util.getChar();
        // The 201-wide note is the largest slot. count and flag come after it, so a wrong note
        // width would shift both.
        note = util.getString(200 + 1);
        count = util.getInt();
        flag = util.getChar();
        tailNo = util.getString(40 + 1);
    }
}
