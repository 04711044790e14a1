/*
 * Decodes an order report into fields when constructed, reading every value in one fixed sequence
 * through a single ParseUtil reader. Unsigned 32-bit quantities are widened into BigInteger or
 * long. The single price on the wire is routed to orderPrice or orderPriceOver only after the
 * price-type byte, which comes much later, has been read. TradeSessionCache copies these fields
 * into OrderData records through applyOrderUpdate and buildInputOrder. beanToByte returns an empty
 * array.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.math.BigInteger;

public final class OrderStruct implements ApiStruct {
    private String companyNo;

    private String userNo;
    public String contractNo;
    public char orderType;

    public char orderWay;
    public char validType;

    public String validTime;
    public boolean riskOrder;
    public char direct;

    public char offset;
    public char hedge;

    public String orderNo;
    public String localNo;
    public String systemNo;
    public String seatNo;
    public String insertNo;
    public String insertDateTime;
    public String updateNo;
    public String updateDateTime;

    /**
     * byteToBean sets only one of orderPrice and orderPriceOver; the other stays 0.0.
     */
    public double orderPrice;
    public double orderPriceOver;
    public BigInteger orderQty;
    public double triggerPrice;
    public char triggerMode;
    public char triggerCondition;
    public char strategyType;
    private int sessionState;
    private char marketFlag;
    private double avgPrice;
    private BigInteger matchedAmount;
    private long cancelQty;
    private long frozenQty;
    private long rawTimestamp;
    private char statusFlag;
    public double matchPrice;
    public BigInteger matchQty;
    public char orderState;
    private double lastPrice;
    private BigInteger totalQty;
    public boolean addOne;
    public int errorCode;
    public String errorText;
    private String memo;
    private String rejectText;
    public String parentNo;
    private int priority;
    public String stParentNo;

    private String clientCode;
    public long orderReqId;
    public long parentReqId;
    public char orderPriceType;
    public int streamId;
    public String timeCondition;
    public double triggerPrice2;
    public char triggerMode2;
    public char triggerCondition2;
    public char stopPriceType;
    public double stopPrice;
    public String sessionNo;
    public String orderRef;
    private String tradeDay;
    public boolean autoCloseFlag;
    public boolean deleted;

    public OrderStruct(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() { return new byte[0]; }

    @Override
    public void byteToBean(byte[] data) {
        // The read order here is the wire order and differs from the declaration order above, so a
        // new field must be inserted at its wire position, not where it is declared.
        ParseUtil reader = ParseUtil.wrap(data);
        companyNo = reader.getString(11);
        userNo = reader.getString(21);
        contractNo = reader.getString(51);
        orderType = reader.getChar();
        orderWay = reader.getChar();
        validType = reader.getChar();
        validTime = reader.getString(21);
        riskOrder = reader.getBool();
        direct = reader.getChar();
        offset = reader.getChar();
        hedge = reader.getChar();
        // The price comes before the quantity on the wire, but its meaning depends on
        // orderPriceType, which is read near the end, so it is held in a local until then.
        double tmp = reader.getDouble();
        // getUnsignedInt yields a long, so BigInteger.valueOf keeps values up to 4294967295
        // non-negative.
        orderQty = BigInteger.valueOf(reader.getUnsignedInt());
        triggerPrice = reader.getDouble();
        triggerMode = reader.getChar();
        triggerCondition = reader.getChar();
        cancelQty = reader.getUnsignedInt();
        frozenQty = reader.getUnsignedInt();
        rawTimestamp = reader.getUnsignedInt();
        strategyType = reader.getChar();
        // The char is widened into the int field, so sessionState holds the character's code.
        sessionState = reader.getChar();
        marketFlag = reader.getChar();
        avgPrice = reader.getDouble();
        matchedAmount = BigInteger.valueOf(reader.getUnsignedInt());
        statusFlag = reader.getChar();
        memo = reader.getString(21);
        rejectText = reader.getString(50);
        parentNo = reader.getString(21);
        // Casting the unsigned value to int wraps anything above 2147483647, so 4294967295 becomes
        // -1.
        priority = (int) reader.getUnsignedInt();
        orderNo = reader.getString(21);
        localNo = reader.getString(21);
        systemNo = reader.getString(51);
        seatNo = reader.getString(11);
        insertNo = reader.getString(21);
        insertDateTime = reader.getString(21);
        updateNo = reader.getString(21);
        updateDateTime = reader.getString(21);
        matchPrice = reader.getDouble();
        matchQty = BigInteger.valueOf(reader.getUnsignedInt());
        orderState = reader.getChar();
        lastPrice = reader.getDouble();
        totalQty = BigInteger.valueOf(reader.getUnsignedInt());
        addOne = reader.getBool();
        errorCode = reader.getInt();
        errorText = reader.getString(201);
        streamId = reader.getInt();
        clientCode = reader.getString(11);
        orderReqId = reader.getUnsignedInt();
        parentReqId = reader.getUnsignedInt();
        // With orderPriceType 0 or 65 the held price becomes orderPrice; any other type, for
        // example 66, makes it orderPriceOver. This matches the choice ContractQuoteStruct makes
        // when encoding.
        orderPriceType = reader.getChar();
        // the price read earlier is assigned once the price type is known
        if (orderPriceType != 0 && orderPriceType != 65) {
            orderPriceOver = tmp;
        } else {
            orderPrice = tmp;
        }
        timeCondition = reader.getString(11);
        triggerPrice2 = reader.getDouble();
        triggerMode2 = reader.getChar();
        triggerCondition2 = reader.getChar();
        stopPriceType = reader.getChar();
        stopPrice = reader.getDouble();
        sessionNo = reader.getString(41);
        orderRef = reader.getString(21);
        tradeDay = reader.getString(11);
        autoCloseFlag = reader.getBool();
        deleted = reader.getBool();
        // Nothing after stParentNo is read.
        stParentNo = reader.getString(21);
    }
}
