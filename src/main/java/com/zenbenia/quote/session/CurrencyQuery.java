package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

/**
 * 币种查询请求, 结构体长度 length = 11 (为空时查询全部)
 */
public final class CurrencyQuery implements ApiStruct {
    public String currencyNo;

    public static CspSessionHead createHead(int requestId) {
        return CspSessionHead.getCspSessionHead(256, '\u0002', 11, requestId);
    }

    @Override
    public byte[] beanToByte() {
        return stringToByte(currencyNo, 11);
    }

    @Override
    public void byteToBean(byte[] data) {
        currencyNo = ParseUtil.wrap(data).getString(11);
    }
}
