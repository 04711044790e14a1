package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 品种查询请求, 结构体长度 length = 21 (为空时查询全部)
 */
public final class CommodityQuery implements ApiStruct {
    public String commodityNo;

    @Override
    public byte[] beanToByte() {
        // The commodity number fills a fixed 21-byte field. byteToBean reads exactly 21 bytes
        // back.
        return stringToByte(commodityNo, 21);
    }

    @Override
    public void byteToBean(byte[] data) {
        commodityNo = ParseUtil.wrap(data).getString(21);
    }
}
