package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 行情订阅/退订请求, 结构体长度 length = 51 (为空时查询全部)
 */
public final class SubscribeRequest implements ApiStruct {
    public String fContractNo;

    @Override
    public byte[] beanToByte() {
        // The whole struct is this one 51-byte field; an empty contract number asks for all
        // contracts.
        return stringToByte(fContractNo, 51);
    }

    @Override
    public void byteToBean(byte[] data) {
        fContractNo = ParseUtil.wrap(data).getString(51);
    }
}
