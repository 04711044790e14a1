package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 105
 * A fill the server withdrew: matchNo and direct name the fill in the session's match list.
 */
public final class MatchCancelData implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码
    public String matchNo;     ///<成交号
    public char direct;        ///<买卖方向

    public MatchCancelData(byte[] value) {

        byteToBean(value);
    }

    @Override
    public byte[] beanToByte() {
        // Never sent; the server pushes it.
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        // 11 + 21 + 51 + 21 + 1 = 105; the reads follow the wire order.
        companyNo = util.getString(10 + 1);
        userNo = util.getString(20 + 1);
        contractNo = util.getString(50 + 1);
        matchNo = util.getString(20 + 1);
        direct = util.getChar();
    }
}
