package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 标的合约查询请求, 结构体长度 length = 51 (为空时查询全部)
 */
public final class UnderlayContractQuery implements ApiStruct {
    public String commodityNo;

    @Override
    public byte[] beanToByte() {
        // The whole struct is this one 51-byte field; an empty commodity number queries every
        // underlying contract.
        return stringToByte(commodityNo, 51);
    }

    @Override
    public void byteToBean(byte[] data) {
        commodityNo = ParseUtil.wrap(data).getString(51);
    }
}
