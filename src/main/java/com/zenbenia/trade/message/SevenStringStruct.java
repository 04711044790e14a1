/*
 * Encodes a fund transfer request into a 156-byte little-endian buffer: seven strings totalling
 * 147 bytes, one byte for the direction and eight for the amount. byteToBean does nothing.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class SevenStringStruct implements ApiStruct {
    public String userNo;
    public String companyNo;
    public Double transFund;
    public char transDirect;
    public String currencyNo;
    public String bankNo;
    public String bankAccount;
    public String bankPsw;
    public String transAuth;

    @Override
    public byte[] beanToByte() {
        ByteBuffer buf = ByteBuffer.allocate(156);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // The write order is the wire order: company comes before user, and the bank fields come
        // before currency, not in the order the fields are declared.
        buf.put(stringToByte(companyNo, 11));
        buf.put(stringToByte(userNo, 21));
        buf.put(stringToByte(bankNo, 11));
        buf.put(stringToByte(bankAccount, 51));
        buf.put(stringToByte(currencyNo, 11));
        buf.put(stringToByte(transAuth, 21));
        buf.put(stringToByte(bankPsw, 21));
        buf.put(charToByte(transDirect));
        // transFund is a boxed Double, so a null value throws while unboxing here.
        buf.putDouble(transFund);
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
