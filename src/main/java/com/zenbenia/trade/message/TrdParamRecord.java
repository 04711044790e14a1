package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 84
 * One trade parameter of the company: its item, the item's type and its value.
 */
public final class TrdParamRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String itemNo;      ///<参数项
    public char itemType;      ///<参数类型
    public String itemValue;   ///<参数值

    public TrdParamRecord(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        // Never sent; only parsed from the server's reply.
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        // 11 + 21 + 1 + 51 = 84; the type char sits between item and value on the wire.
        companyNo = util.getString(10 + 1);
        itemNo = util.getString(20 + 1);
        itemType = util.getChar();
        itemValue = util.getString(50 + 1);
    }
}
