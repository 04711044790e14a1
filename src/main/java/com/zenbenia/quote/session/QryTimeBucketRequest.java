package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 交易时段模板查询请求, 结构体长度 length = 11 (为空时查询全部)
 */
public final class QryTimeBucketRequest implements ApiStruct {
    public String templateNo;

    @Override
    public byte[] beanToByte() {
        // The template number fills a fixed 11-byte field, and byteToBean reads 11 bytes back.
        return stringToByte(templateNo, 11);
    }

    @Override
    public void byteToBean(byte[] data) {
        templateNo = ParseUtil.wrap(data).getString(11);
    }
}
