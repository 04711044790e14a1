package com.zenbenia.data.component.socket;

import com.zenbenia.data.util.ParseUtil;

import java.util.Arrays;

/**
 * A struct of the wire protocol: it writes its fields into the fixed byte layout the servers read
 * and reads them back from a received buffer (through ParseUtil).
 */
public interface ApiStruct {

    byte[] beanToByte();

    void byteToBean(byte[] data);

    /**
     * A char field is one byte.
     */
    default byte charToByte(char c) {
        // Only the low 8 bits survive, so a char above U+00FF loses its high byte; U+4E2D becomes
        // 0x2D.
        return (byte) c;
    }

    /**
     * A fixed-width string field of length bytes, NUL-padded; a longer text is cut, at a
     * character's start, so that the field still ends with a NUL. Null writes an empty field.
     */
    default byte[] stringToByte(String str, int length) {
        byte[] field = new byte[length];
        // A null text or a length of 0 gives an all-NUL field.
        if (str != null && length > 0) {
            byte[] bytes = str.getBytes(ParseUtil.CHARSET);
            // length - 1 keeps room for the closing NUL, so with length 11 at most 10 bytes of
            // text are copied.
            int count = Math.min(bytes.length, length - 1);
            // a UTF-8 continuation byte (10xxxxxx) would leave half a character
            while (count > 0 && count < bytes.length && (bytes[count] & 0xC0) == 0x80) {
                count--;
            }
            System.arraycopy(bytes, 0, field, 0, count);
        }
        return field;
    }
}
