/*
 * Parses an order state notification into MonitorOrderNotify, which MonitorDispatcher posts only
 * for its own user. Here the order number comes after the request id, unlike
 * OrderActionNotifyStruct, so the two parsers are not interchangeable.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderNotify;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class OrderStateNotifyStruct extends MonitorOrderNotify implements ApiStruct {
    @Override
    public final byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public final void byteToBean(byte[] data) {
        final ParseUtil parser = ParseUtil.wrap(data);
        setUserNo(parser.getString(21));
        setContractNo(parser.getString(51));
        setOrderReqId((int) parser.getUnsignedInt());
        setOrderNo(parser.getString(21));
        setDateTime(parser.getString(21));
        setOrderState(parser.getChar());
        setErrorCode(parser.getInt());
        setErrorText(parser.getString(201));
    }
}
