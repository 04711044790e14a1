package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fixed 202-byte struct: a one-byte sendType then a 201-byte sendAccount.
 */
public class TrdSecondCheckCodeInfo implements ApiStruct {
    private String sendAccount;
    private char sendType;

    /**
     * The wire layout (202 bytes): sendType char, sendAccount 201 bytes.
     */
    public static final int SIZE = 202;

    public TrdSecondCheckCodeInfo() {
    }

    public TrdSecondCheckCodeInfo(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(sendType));
        // An account longer than 200 encoded bytes is cut, so the field keeps its closing NUL.
        buffer.put(stringToByte(sendAccount, 201));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        // Read order mirrors beanToByte: the type byte first, then the account.
        sendType = parse.getChar();
        sendAccount = parse.getString(201);
    }



    public void setSendAccount(String sendAccount) {
        this.sendAccount = sendAccount;
    }

    public void setSendType(char sendType) {
        this.sendType = sendType;
    }

    public String getSendAccount() {
        return sendAccount;
    }
}
