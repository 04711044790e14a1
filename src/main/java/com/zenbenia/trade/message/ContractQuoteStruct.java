/*
 * Encodes an order request into a little-endian buffer for sending, and byteToBean does nothing.
 * beanToByte writes every field in one fixed sequence: strings at fixed sizes, chars as one byte
 * each, ints as four bytes and doubles as eight. A single price slot carries either the order
 * price or the over price depending on the price type, which is the same choice OrderStruct makes
 * when it reads a price back.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ContractQuoteStruct implements ApiStruct {
    public String companyNo;
    public String userNo;
    public String orderNo;
    public String contractNo;
    public char orderType;
    public char orderWay;
    public char validType;
    public String validTime;
    public char direct;
    public char offset;
    public char hedge;
    private int tickSize;
    private char tradeFlag;
    private String contractName;
    public char orderPriceType;
    public double orderPriceOver;
    public double orderPrice;
    public int orderQty;
    public char strategyType;
    public double triggerPrice;
    public char triggerMode;
    public char triggerCondition;
    public String timeCondition;
    public double triggerPrice2;
    public char triggerMode2;
    public char triggerCondition2;
    public char stopPriceType;
    public double stopPrice;

    @Override
    public byte[] beanToByte() {
        // The fields written below add up to 220 bytes, starting with 11 + 21 + 21 + 31 = 84 for
        // the four identifiers. The rest of the 302-byte buffer stays zero because allocate
        // zero-fills it, and the whole array is returned.
        ByteBuffer buf = ByteBuffer.allocate(302);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(companyNo, 11));
        buf.put(stringToByte(userNo, 21));
        buf.put(stringToByte(orderNo, 21));
        buf.put(stringToByte(contractNo, 31));
        buf.put(charToByte(orderType));
        buf.put(charToByte(orderWay));
        buf.put(charToByte(validType));
        buf.put(stringToByte(validTime, 21));
        buf.put(charToByte(direct));
        buf.put(charToByte(offset));
        buf.put(charToByte(hedge));
        buf.putInt(tickSize);
        buf.put(charToByte(tradeFlag));
        buf.put(stringToByte(contractName, 50));
        // A price type of 0 or 65 sends orderPrice in the shared slot; any other value, for
        // example 66, sends orderPriceOver instead.
        buf.put(charToByte(orderPriceType));
        // the order price type decides which of the two prices goes into the shared slot
        buf.putDouble((orderPriceType == 0 || orderPriceType == 65) ? orderPrice : orderPriceOver);
        buf.putInt(orderQty);
        buf.put(charToByte(strategyType));
        buf.putDouble(triggerPrice);
        buf.put(charToByte(triggerMode));
        buf.put(charToByte(triggerCondition));
        buf.put(stringToByte(timeCondition, 11));
        buf.putDouble(triggerPrice2);
        buf.put(charToByte(triggerMode2));
        buf.put(charToByte(triggerCondition2));
        buf.put(charToByte(stopPriceType));
        buf.putDouble(stopPrice);
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
