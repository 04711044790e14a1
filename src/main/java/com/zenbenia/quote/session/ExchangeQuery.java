package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

/**
 * 交易所查询请求(也用于品种变更查询), 结构体长度 length = 11 (为空时查询全部)
 */
public final class ExchangeQuery implements ApiStruct {
    public String exchangeNo;

    public static CspSessionHead createHead(int protocolCode, int requestId) {
        return CspSessionHead.getCspSessionHead(protocolCode, '\u0002', 11, requestId);
    }

    @Override
    public byte[] beanToByte() {
        return stringToByte(exchangeNo, 11);
    }

    @Override
    public void byteToBean(byte[] data) {
        exchangeNo = ParseUtil.wrap(data).getString(11);
    }
}
