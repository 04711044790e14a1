// Record writer of the stand-in servers, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.zenbenia.data.util.ParseUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes the records that the app's dispatchers read field by field with ParseUtil and that have
 * no struct class of their own (part of the stand-in for the servers, see {@link StandInServer}):
 * little-endian numbers, one-byte chars, NUL-padded fixed-width strings, length-prefixed strings.
 */
final class Wire {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteBuffer number = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    Wire string(String text, int width) {
        byte[] field = new byte[width];
        if (text != null) {
            byte[] bytes = text.getBytes(ParseUtil.CHARSET);
            System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, width - 1));
        }
        out.write(field, 0, width);
        return this;
    }

    /**
     * A one-byte length, then the text.
     */
    Wire shortString(String text) {
        byte[] bytes = text.getBytes(ParseUtil.CHARSET);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
        return this;
    }

    Wire character(char c) {
        out.write((byte) c);
        return this;
    }

    Wire uchar(int value) {
        out.write(value & 0xFF);
        return this;
    }

    Wire ushort(int value) {
        number.clear();
        number.putShort((short) value);
        out.write(number.array(), 0, 2);
        return this;
    }

    Wire int32(long value) {
        number.clear();
        number.putInt((int) value);
        out.write(number.array(), 0, 4);
        return this;
    }

    Wire int64(long value) {
        number.clear();
        number.putLong(value);
        out.write(number.array(), 0, 8);
        return this;
    }

    Wire float32(float value) {
        number.clear();
        number.putFloat(value);
        out.write(number.array(), 0, 4);
        return this;
    }

    Wire float64(double value) {
        number.clear();
        number.putDouble(value);
        out.write(number.array(), 0, 8);
        return this;
    }

    Wire bytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    int size() {
        return out.size();
    }

    byte[] toBytes() {
        return out.toByteArray();
    }
}
