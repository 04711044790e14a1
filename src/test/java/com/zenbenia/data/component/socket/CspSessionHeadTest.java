package com.zenbenia.data.component.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class CspSessionHeadTest {

    @Test
    public void aRequestHeadReadsBackFromItsBytes() {
        CspSessionHead head = CspSessionHead.getCspSessionHead((short) 6, 1027, '\u0003', 36, 77);
        head.setAuthCode("user01");
        byte[] bytes = head.beanToByte();
        assertEquals(CspSessionHead.HEAD_LENGTH, bytes.length);

        CspSessionHead read = new CspSessionHead(bytes);
        assertEquals(1027, read.getProtocolCode());
        assertEquals('\u0003', read.getChain());
        assertEquals(36, read.getFieldSize());
        assertEquals(1, read.getFieldCount());
        assertEquals(77, read.getSessionId());
        assertEquals(0, read.getErrorCode());
        assertEquals("user01", read.getAuthCode());
    }

    @Test
    public void aHeadWithoutBodyCountsNoField() {
        CspSessionHead head = CspSessionHead.getCspSessionHead(8531, '\u0002', 0, 1);
        assertEquals(0, new CspSessionHead(head.beanToByte()).getFieldCount());
    }

    @Test
    public void aTooLongStringIsCutSoTheFieldStillEndsWithNul() {
        ApiStruct struct = new CspSessionHead();
        assertArrayEquals(new byte[]{'a', 'b', 0}, struct.stringToByte("abcdef", 3));
        assertArrayEquals(new byte[]{0, 0}, struct.stringToByte(null, 2));
    }

    @Test
    public void chineseTextIsCutOnlyBetweenCharacters() {
        ApiStruct struct = new CspSessionHead();
        // each of these characters takes three bytes
        assertEquals("\u94dc", ParseUtil.wrap(struct.stringToByte("\u94dc\u671f\u8d27", 6)).getString(6));
        assertEquals("\u94dc\u671f", ParseUtil.wrap(struct.stringToByte("\u94dc\u671f", 7)).getString(7));
    }

    @Test
    public void aMatchIsReadFromItsWireLayoutAndWrittenBackTheSame() {
        ByteBuffer buffer = ByteBuffer.allocate(MatchData.SIZE).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(field("C1", 11)).put(field("U1", 21)).put(field("SHFE|F|CU|2405", 51)).put(field("M1", 21));
        buffer.put((byte) 'S').put((byte) 'O').put((byte) 'T').put((byte) 'A');
        buffer.putDouble(68120.5).putLong(3).putDouble(1.2);
        buffer.putDouble(0).put(field("20240506 10:00:00", 21)).put((byte) 0);

        MatchData match = new MatchData(buffer.array());
        assertEquals("SHFE|F|CU|2405", match.getContractNo());
        assertEquals("M1", match.getMatchNo());
        assertEquals('S', match.getDirect());
        assertEquals('O', match.getOffset());
        assertEquals(68120.5, match.getMatchPrice(), 0);
        assertEquals(BigInteger.valueOf(3), match.getMatchQty());
        assertEquals("20240506 10:00:00", match.getMatchDateTime());
        assertArrayEquals(buffer.array(), match.beanToByte());
    }

    private static byte[] field(String text, int length) {
        byte[] field = new byte[length];
        System.arraycopy(text.getBytes(), 0, field, 0, text.length());
        return field;
    }
}
