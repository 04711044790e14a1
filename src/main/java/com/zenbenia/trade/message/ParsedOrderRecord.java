/*
 * Parses a received order record inside its constructor. Unlike the other parsed records it does
 * not implement ApiStruct, so it has no encode method and cannot be re-parsed after construction.
 * Only remark, tradeNo, localNo, flag and remark2 are public.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 655
 */
public final class ParsedOrderRecord {

    private String companyNo;   ///<公司代码
    private String userNo;      ///<用户代码
    private String accountNo;   ///<交易帐号
    private char kind;          ///<买卖方向
    private String contractNo;  ///<合约代码
    private String orderNo;      ///<原始单号
    public String remark; ///<报单状态
    public String tradeNo;///<成交单号
    public String localNo;///<本地编号
    private String sessionNo; ///<会话编号
    private String ipAddress;    ///<操作地址
    public char flag;          ///<状态
    public String remark2;  ///<报单状态说明
    private String textA;     ///<成交时间
    private String textB; ///<提示信息

    public ParsedOrderRecord(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        accountNo = util.getString(20 + 1);
        kind = util.getChar();
        contractNo = util.getString(20 + 1);
        orderNo = util.getString(30 + 1);
        remark = util.getString(200 + 1);
        tradeNo = util.getString(10 + 1);
        localNo = util.getString(20 + 1);
        sessionNo = util.getString(20 + 1);
        ipAddress = util.getString(20 + 1);
        flag = util.getChar();
        // The reads go textA, textB, then remark2, which differs from the field declaration order.
        // The byte layout follows these reads, so remark2 comes from the final 201-wide slot.
        textA = util.getString(40 + 1);
        textB = util.getString(30 + 1);
        remark2 = util.getString(200 + 1);
    }
}
