package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SessionHeadStruct implements ApiStruct {
    private static final int SESSION_HEAD = 50;

    public String sessionData;

    public static CspSessionHead createSessionHead(int requestId) {
        return CspSessionHead.getCspSessionHead(2928, '\u0002', SessionHeadStruct.SESSION_HEAD + 1, requestId);
    }

    @Override
    public final byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SessionHeadStruct.SESSION_HEAD + 1);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        buffer.put(stringToByte(this.sessionData, SessionHeadStruct.SESSION_HEAD + 1));

        return buffer.array();
    }

    @Override
    public final void byteToBean(byte[] dataByte) {

        ParseUtil parseUtil = ParseUtil.wrap(dataByte);
        this.sessionData = parseUtil.getString(50 + 1);
    }
}
