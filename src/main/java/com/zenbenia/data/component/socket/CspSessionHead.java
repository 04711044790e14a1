package com.zenbenia.data.component.socket;

import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 56-byte head in front of every message body. Layout (little-endian): protocol version
 * (unsigned short), protocol code (int), chain (char: '0' last packet of a reply, '1' more
 * follow; requests send '\u0002'/'\u0003' as their callers choose), a pad byte, error code (int),
 * field size (int), field count (int), session id (int), auth code (32-byte string).
 */
public class CspSessionHead implements ApiStruct {

    public static final int HEAD_LENGTH = 56;

    private static final int AUTH_CODE_LENGTH = 32;

    /**
     * The version sent when the caller names none.
     */
    private static final short DEFAULT_VERSION = 6;

    private int protocolVer;
    private int protocolCode;
    private char chain;
    private int errorCode;
    private int fieldSize;
    private int fieldCount;
    private int sessionId;
    private String authCode;

    public CspSessionHead() {
    }

    /**
     * Reads a received head.
     */
    public CspSessionHead(byte[] data) {
        byteToBean(data);
    }

    /**
     * A request head: one field of fieldSize bytes (none when fieldSize is 0), numbered seqNo.
     */
    public static CspSessionHead getCspSessionHead(short version, int protocolCode, char chain, int fieldSize, int seqNo) {
        CspSessionHead head = new CspSessionHead();
        head.protocolVer = version & 0xFFFF;
        head.protocolCode = protocolCode;
        head.chain = chain;
        head.fieldSize = fieldSize;
        head.fieldCount = fieldSize > 0 ? 1 : 0;
        head.sessionId = seqNo;
        return head;
    }

    public static CspSessionHead getCspSessionHead(int protocolCode, char chain, int fieldSize, int seqNo) {
        return getCspSessionHead(DEFAULT_VERSION, protocolCode, chain, fieldSize, seqNo);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(HEAD_LENGTH);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) protocolVer);
        buffer.putInt(protocolCode);
        buffer.put(charToByte(chain));
        buffer.put((byte) 0);
        buffer.putInt(errorCode);
        buffer.putInt(fieldSize);
        buffer.putInt(fieldCount);
        buffer.putInt(sessionId);
        buffer.put(stringToByte(authCode, AUTH_CODE_LENGTH));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        protocolVer = parse.getUnsignedShort();
        protocolCode = parse.getInt();
        chain = parse.getChar();
        parse.moveStep(1);
        errorCode = parse.getInt();
        fieldSize = parse.getInt();
        fieldCount = parse.getInt();
        sessionId = parse.getInt();
        authCode = parse.getString(AUTH_CODE_LENGTH);
    }

    public int getProtocolVer() {
        return protocolVer;
    }

    public int getProtocolCode() {
        return protocolCode;
    }

    public void setProtocolCode(int protocolCode) {
        this.protocolCode = protocolCode;
    }

    public char getChain() {
        return chain;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getFieldSize() {
        return fieldSize;
    }

    public int getFieldCount() {
        return fieldCount;
    }

    public void setFieldCount(int fieldCount) {
        this.fieldCount = fieldCount;
    }

    public int getSessionId() {
        return sessionId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
