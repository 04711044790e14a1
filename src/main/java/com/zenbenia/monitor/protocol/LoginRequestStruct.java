/*
 * Builds the 193-byte login body that MonitorDispatcher sends on connect, passing the same 193 as
 * the session head's third argument; the six fixed-width strings and the one login-type byte add
 * up to exactly that size.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LoginRequestStruct implements ApiStruct {

    public String userNo;
    public String password;
    public char loginType;
    public String appId;
    public String appKey;
    public String appMasterSecret;
    public String cid;

    /**
     * The fields have no defaults; the dispatcher assigns all seven before calling this.
     */
    @Override
    public final byte[] beanToByte() {
        final ByteBuffer buffer = ByteBuffer.allocate(193);

        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(password, 31));
        buffer.put(stringToByte(appId, 30));
        buffer.put(stringToByte(appKey, 30));
        buffer.put(stringToByte(appMasterSecret, 30));
        buffer.put(stringToByte(cid, 50));
        buffer.put(charToByte(loginType));

        return buffer.array();
    }

    @Override
    public final void byteToBean(byte[] arrByteSrc) {
    }
}
