/*
 * Encodes a user's certificate and contact details into a 135-byte little-endian buffer, sized as
 * 21 + 1 + 51 + 41 + 21 with the certificate type taking one byte. byteToBean does nothing.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ContractInfoStruct implements ApiStruct {
    public String userNo;
    public char certificateType;
    public String certificateNo;
    public String email;
    public String phoneNumber;

    @Override
    public byte[] beanToByte() {
        ByteBuffer buf = ByteBuffer.allocate(135);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(userNo, 21));
        buf.put(charToByte(certificateType));
        buf.put(stringToByte(certificateNo, 51));
        buf.put(stringToByte(email, 41));
        buf.put(stringToByte(phoneNumber, 21));
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
