package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fixed-size 69-byte record. beanToByte and byteToBean must list the same fields in the same order
 * and with the same widths, or the bytes land in the wrong fields.
 */
public class DepositParam implements ApiStruct {
    private double amount;
    private String contractNo;
    private char direct;
    private char hedge;
    private double ratio;

    /**
     * The wire layout (69 bytes): contractNo 51 bytes, direct char, hedge char, amount double, ratio double.
     */
    public static final int SIZE = 69;

    public DepositParam() {
    }

    /**
     * Same as the byte constructor: every field is read from data.
     */
    public static DepositParam toParse(byte[] data) {
        return new DepositParam(data);
    }

    public DepositParam(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // The widths add up to SIZE: 51 + 1 + 1 + 8 + 8 = 69. A changed width or a new field needs
        // SIZE changed with it.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(contractNo, 51));
        buffer.put(charToByte(direct));
        buffer.put(charToByte(hedge));
        buffer.putDouble(amount);
        buffer.putDouble(ratio);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        contractNo = parse.getString(51);
        direct = parse.getChar();
        hedge = parse.getChar();
        amount = parse.getDouble();
        ratio = parse.getDouble();
    }


    public double getAmount() {
        return amount;
    }

    public String getContractNo() {
        return contractNo;
    }

    public char getDirect() {
        return direct;
    }

    public char getHedge() {
        return hedge;
    }

    public double getRatio() {
        return ratio;
    }
}
