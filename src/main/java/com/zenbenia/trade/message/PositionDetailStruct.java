/*
 * Decodes a position detail record into fields. parse is the only way to build one, since the
 * constructor is private, and it runs byteToBean, which reads every field in sequence from one
 * ParseUtil reader. The string sizes and the order of the reads must match the sender's layout.
 * beanToByte returns an empty array.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class PositionDetailStruct implements ApiStruct {
    private String code;
    public String instrumentName;
    private String seatName;
    public String fullName;
    public char direction;
    public char hedgeFlag;
    public double openPrice;
    public int openQty;
    public int closeQty;
    private char posFlag;
    public String tradeDate;
    public String settleDate;
    public double margin;
    public double fee;
    public double profit;
    public double marketValue;
    public double costPrice;
    public double lastSettle;
    public double frozenMargin;
    public int todayQty;
    public int historyQty;
    public int frozenQty;
    private String extraNo;

    private PositionDetailStruct(byte[] data) {
        byteToBean(data);
    }

    /**
     * Builds and fills a new instance from the bytes in one step; each call decodes afresh and
     * shares no state with earlier results.
     */
    public static PositionDetailStruct parse(byte[] data) {
        return new PositionDetailStruct(data);
    }

    @Override
    public byte[] beanToByte() { return new byte[0]; }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil reader = ParseUtil.wrap(data);
        code = reader.getString(11);
        instrumentName = reader.getString(51);
        seatName = reader.getString(21);
        fullName = reader.getString(31);
        direction = reader.getChar();
        hedgeFlag = reader.getChar();
        openPrice = reader.getDouble();
        openQty = reader.getInt();
        closeQty = reader.getInt();
        posFlag = reader.getChar();
        tradeDate = reader.getString(21);
        settleDate = reader.getString(21);
        margin = reader.getDouble();
        fee = reader.getDouble();
        profit = reader.getDouble();
        marketValue = reader.getDouble();
        costPrice = reader.getDouble();
        lastSettle = reader.getDouble();
        frozenMargin = reader.getDouble();
        // These quantities are read as signed ints with getInt, unlike the unsigned reads
        // OrderStruct uses for its quantities.
        todayQty = reader.getInt();
        historyQty = reader.getInt();
        frozenQty = reader.getInt();
        extraNo = reader.getString(11);
    }
}
