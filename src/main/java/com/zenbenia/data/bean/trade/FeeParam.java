package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fixed-size 38-byte record. The write order in beanToByte and the read order in byteToBean must
 * stay the same.
 */
public class FeeParam implements ApiStruct {
    private double amount;
    private String commodityNo;
    private char offset;
    private double ratio;

    /**
     * The wire layout (38 bytes): commodityNo 21 bytes, offset char, amount double, ratio double.
     */
    public static final int SIZE = 38;

    public FeeParam() {
    }

    /**
     * Same as the byte constructor: every field is read from data.
     */
    public static FeeParam toParse(byte[] data) {
        return new FeeParam(data);
    }

    public FeeParam(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // The widths add up to SIZE: 21 + 1 + 8 + 8 = 38. A new field or a wider text needs SIZE
        // raised to match.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(commodityNo, 21));
        buffer.put(charToByte(offset));
        buffer.putDouble(amount);
        buffer.putDouble(ratio);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        commodityNo = parse.getString(21);
        offset = parse.getChar();
        amount = parse.getDouble();
        ratio = parse.getDouble();
    }


    public double getAmount() {
        return amount;
    }

    public String getCommodityNo() {
        return commodityNo;
    }

    public char getOffset() {
        return offset;
    }

    public double getRatio() {
        return ratio;
    }
}
