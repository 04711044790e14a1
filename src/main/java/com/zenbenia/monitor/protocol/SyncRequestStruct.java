/*
 * Builds the 72-byte body of the order list sync request: a 21-byte user number then a 51-byte
 * auth code. MonitorDispatcher sets only userNo and passes 72 as the head's third argument.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SyncRequestStruct implements ApiStruct {

    public String userNo;
    private String authCode;

    @Override
    public final byte[] beanToByte() {
        final ByteBuffer buffer = ByteBuffer.allocate(72);

        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(authCode, 51));

        return buffer.array();
    }

    @Override
    public final void byteToBean(byte[] arrByteSrc) {
    }
}
