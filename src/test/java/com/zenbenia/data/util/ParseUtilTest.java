package com.zenbenia.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class ParseUtilTest {

    @Test
    public void readsFieldsInOrderLittleEndianWithFixedWidthStrings() {
        // An 11-byte string, a char, an int, a double and a short make 26 bytes, which is where
        // the reader ends.
        ByteBuffer buffer = ByteBuffer.allocate(11 + 1 + 4 + 8 + 2).order(ByteOrder.LITTLE_ENDIAN);
        // A fixed-width field: four bytes of text padded with seven NULs, read back without the
        // padding.
        buffer.put("SHFE".getBytes()).put(new byte[7]);
        buffer.put((byte) 'B');
        buffer.putInt(-2);
        buffer.putDouble(3.5);
        // Read signed, 0xFFFE would be -2. getUnsignedShort gives 65534.
        buffer.putShort((short) 0xFFFE);

        ParseUtil parse = ParseUtil.wrap(buffer.array());
        assertEquals("SHFE", parse.getString(11));
        assertEquals('B', parse.getChar());
        assertEquals(-2, parse.getInt());
        assertEquals(3.5, parse.getDouble(), 0);
        assertEquals(0xFFFE, parse.getUnsignedShort());
        assertEquals(26, parse.getPoint());
    }

    @Test
    public void unsignedReadsDoNotTurnNegative() {
        byte[] data = new byte[1 + 4 + 8];
        java.util.Arrays.fill(data, (byte) 0xFF);
        ParseUtil parse = ParseUtil.wrap(data);
        assertEquals(255, parse.getUnsignedChar());
        assertEquals(0xFFFFFFFFL, parse.getUnsignedInt());
        // Eight 0xFF bytes make 2^64 - 1, which no long can hold, hence a BigInteger.
        assertEquals(BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE), parse.getLongLong());
    }

    @Test
    public void aStringFieldLongerThanTheBufferGivesNull() {
        ParseUtil parse = ParseUtil.wrap("abc".getBytes());
        // An 11-byte field asked of 3 bytes gives null, yet the reader still moves to the end of
        // the data.
        assertNull(parse.getString(11));
        assertEquals(3, parse.getPoint());
    }

    @Test
    public void moveToAndMoveStepSkipFields() {
        ParseUtil parse = ParseUtil.wrap(new byte[]{0, 0, 0, 'x', 0, 'y'});
        // moveTo is an absolute offset, while moveStep skips bytes from the current point.
        parse.moveTo(3);
        assertEquals('x', parse.getChar());
        parse.moveStep(1);
        assertEquals('y', parse.getChar());
    }
}
