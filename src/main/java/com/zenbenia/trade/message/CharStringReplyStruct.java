/*
 * Decodes a reply when constructed: one char flag, then a string read with size 201, in that
 * order. beanToByte produces no bytes.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class CharStringReplyStruct implements ApiStruct {
    public char flag;
    public String message;

    public CharStringReplyStruct(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() { return new byte[0]; }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil reader = ParseUtil.wrap(data);
        flag = reader.getChar();
        message = reader.getString(201);
    }
}
