package com.zenbenia.data.util;

import java.math.BigInteger;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the fields of a received struct in order: numbers little-endian as the structs write them,
 * chars as one byte, strings as fixed-width NUL-padded byte fields.
 */
public class ParseUtil {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ByteBuffer buffer;

    private ParseUtil(byte[] data) {
        clearWrap(data);
    }

    public static ParseUtil wrap(byte[] data) {
        return new ParseUtil(data);
    }

    /**
     * Starts reading another buffer from its beginning.
     */
    public void clearWrap(byte[] data) {
        // Null reads as an empty buffer. getString then gives null, and the number getters throw
        // BufferUnderflowException.
        buffer = ByteBuffer.wrap(data == null ? new byte[0] : data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The offset of the next read.
     */
    public int getPoint() {
        return buffer.position();
    }

    public void moveTo(int position) {
        // Clamped to the limit, so moving past the end stops there. A negative position still
        // throws IllegalArgumentException.
        buffer.position(Math.min(position, buffer.limit()));
    }

    public void moveStep(int step) {
        moveTo(buffer.position() + step);
    }

    /**
     * A field of length bytes; the text ends at the first NUL. Null when the buffer holds fewer
     * bytes than the field (the rest is skipped).
     */
    public String getString(int length) {
        if (length <= 0) {
            return "";
        }
        if (buffer.remaining() < length) {
            // Jumping to the end makes every later read of this struct run out too, instead of
            // reading misaligned fields.
            buffer.position(buffer.limit());
            return null;
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytesToString(bytes);
    }

    public static String bytesToString(byte[] bytes) {
        int end = 0;
        // For example, the bytes 'A', 'B', 0, 'C' give "AB". Everything after the first NUL is
        // ignored.
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, CHARSET);
    }

    public byte[] getBytes(int length) {
        // Short reads are allowed: fewer bytes come back when the buffer runs out, and a negative
        // length gives none.
        byte[] bytes = new byte[Math.max(0, Math.min(length, buffer.remaining()))];
        buffer.get(bytes);
        return bytes;
    }

    public char getChar() {
        // The mask keeps bytes 0x80 to 0xFF as chars 128 to 255 instead of sign-extending them.
        return (char) (buffer.get() & 0xFF);
    }

    public short getUnsignedChar() {
        return (short) (buffer.get() & 0xFF);
    }

    public boolean getBool() {
        return buffer.get() != 0;
    }

    public short getShort() {
        // This and the other number getters throw BufferUnderflowException when fewer bytes remain
        // than they read.
        return buffer.getShort();
    }

    public int getUnsignedShort() {
        // For example, the bytes FF FF read as 65535, not -1.
        return buffer.getShort() & 0xFFFF;
    }

    public int getInt() {
        return buffer.getInt();
    }

    public long getUnsignedInt() {
        // For example, FF FF FF FF reads as 4294967295.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long getLong() {
        return buffer.getLong();
    }

    /**
     * An unsigned 64-bit number.
     */
    public BigInteger getLongLong() {
        long value = buffer.getLong();
        // The sign bit is dropped and then set again as bit 63. For example, -1 becomes
        // 18446744073709551615.
        BigInteger result = BigInteger.valueOf(value & Long.MAX_VALUE);
        return value < 0 ? result.setBit(63) : result;
    }

    public float getFloat() {
        return buffer.getFloat();
    }

    public double getDouble() {
        return buffer.getDouble();
    }
}
