package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 合约名称查询请求, 结构体长度 length = 51 (为空时查询全部)
 */
public final class ContractNameQuery implements ApiStruct {
    public String contractNo;

    @Override
    public byte[] beanToByte() {
        // The contract number fills a fixed 51-byte field. byteToBean reads exactly 51 bytes back.
        return stringToByte(contractNo, 51);
    }

    @Override
    public void byteToBean(byte[] data) {
        contractNo = ParseUtil.wrap(data).getString(51);
    }
}
