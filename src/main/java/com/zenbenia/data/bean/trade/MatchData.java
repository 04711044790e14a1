package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import java.math.BigInteger;

/**
 * Fixed-size 162-byte trade record. The order on the wire differs from the declaration order
 * above, and beanToByte and byteToBean must keep it in step.
 */
public class MatchData implements ApiStruct {
    private String userNo;
    private String companyNo;
    private String contractNo;
    private char direct;
    private char hedge;
    private String matchDateTime;
    private double matchFee;
    private String matchNo;
    private double matchPrice;
    private BigInteger matchQty;
    private char matchWay;
    private char offset;
    private double premium;
    private boolean isDeleted;

    /**
     * The wire layout (162 bytes): companyNo 11 bytes, userNo 21 bytes, contractNo 51 bytes, matchNo 21 bytes, direct char, offset char, hedge char, matchWay char, matchPrice double, matchQty BigInteger, matchFee double, premium double, matchDateTime 21 bytes, isDeleted boolean.
     */
    public static final int SIZE = 162;

    public MatchData() {
    }

    public MatchData(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // The widths are 11 + 21 + 51 + 21 for the leading texts, 4 chars, 8 each for price,
        // quantity, fee and premium, 21 for the time and 1 for the flag: 104 + 4 + 32 + 21 + 1 =
        // 162.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(companyNo, 11));
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(contractNo, 51));
        buffer.put(stringToByte(matchNo, 21));
        buffer.put(charToByte(direct));
        buffer.put(charToByte(offset));
        buffer.put(charToByte(hedge));
        buffer.put(charToByte(matchWay));
        buffer.putDouble(matchPrice);
        // A null quantity goes out as 0. A value beyond 64 bits keeps only its low 64 bits.
        buffer.putLong(matchQty == null ? 0 : matchQty.longValue());
        buffer.putDouble(matchFee);
        buffer.putDouble(premium);
        buffer.put(stringToByte(matchDateTime, 21));
        // The flag takes one byte: 1 for true, 0 for false.
        buffer.put((byte) (isDeleted ? 1 : 0));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        companyNo = parse.getString(11);
        userNo = parse.getString(21);
        contractNo = parse.getString(51);
        matchNo = parse.getString(21);
        direct = parse.getChar();
        offset = parse.getChar();
        hedge = parse.getChar();
        matchWay = parse.getChar();
        matchPrice = parse.getDouble();
        matchQty = parse.getLongLong();
        matchFee = parse.getDouble();
        premium = parse.getDouble();
        matchDateTime = parse.getString(21);
        isDeleted = parse.getBool();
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

    public String getMatchDateTime() {
        return matchDateTime;
    }

    public double getMatchFee() {
        return matchFee;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public double getMatchPrice() {
        return matchPrice;
    }

    public BigInteger getMatchQty() {
        return matchQty;
    }

    public char getMatchWay() {
        return matchWay;
    }

    public char getOffset() {
        return offset;
    }

    public double getPremium() {
        return premium;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getUserNo() {
        return userNo;
    }
}
