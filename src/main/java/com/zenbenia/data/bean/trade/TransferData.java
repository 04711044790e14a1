package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fund transfer record as a fixed 104-byte struct.
 */
public class TransferData implements ApiStruct {
    private String bankNo;
    private String currencyNo;
    private String errorText;
    private char transDirect;
    /**
     * Boxed, so it is null until set or read. beanToByte writes a null as 0.
     */
    private Double transFund;
    private char transState;
    private String transTime;

    public String getBankNo() {
        return bankNo;
    }

    public String getCurrencyNo() {
        return currencyNo;
    }

    public String getErrorText() {
        return errorText;
    }

    public char getTransDirect() {
        return transDirect;
    }

    public Double getTransFund() {
        return transFund;
    }

    public char getTransState() {
        return transState;
    }

    public String getTransTime() {
        return transTime;
    }

    private String addressNo;

    /**
     * The wire layout (104 bytes): bankNo 11 bytes, currencyNo 11 bytes, transDirect char, transFund Double, transState char, transTime 21 bytes, errorText 51 bytes.
     */
    public static final int SIZE = 104;

    public TransferData() {
    }

    public TransferData(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // 11 + 11 + 1 + 8 + 1 + 21 + 51 = 104. The double sits unaligned at offset 23, right after
        // the one-byte direction.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(bankNo, 11));
        buffer.put(stringToByte(currencyNo, 11));
        // Each char goes out as a single byte, keeping only its low 8 bits.
        buffer.put(charToByte(transDirect));
        buffer.putDouble(transFund == null ? 0 : transFund);
        buffer.put(charToByte(transState));
        buffer.put(stringToByte(transTime, 21));
        buffer.put(stringToByte(errorText, 51));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        // Must read in the order and widths beanToByte writes.
        bankNo = parse.getString(11);
        currencyNo = parse.getString(11);
        transDirect = parse.getChar();
        transFund = parse.getDouble();
        transState = parse.getChar();
        transTime = parse.getString(21);
        errorText = parse.getString(51);
    }


    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
