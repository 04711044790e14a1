package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ContractQuoteStruct implements ApiStruct {
    public String contractNo;
    public String commodityNo;
    public String expireDate;
    public String optionName;
    public char optionType;
    public char exerciseType;
    public char underlyingFlag;
    public String underlyingNo;
    public char hedgeType;
    public char marketFlag;
    public char orderWay;
    private int tickSize;
    private char tradeFlag;
    private String contractName;
    public char priceMode;
    private double strikePrice;
    public double lastPrice;
    public int qtyUnit;
    public char useFlag;
    public double maturity;
    public char settleFlag;
    public char deliveryFlag;
    public String referenceNo;
    public double settlePrice;
    public char upperFlag;
    public char lowerFlag;
    public char contractStatus;
    public double limitPrice;

    @Override
    public byte[] beanToByte() {
        // The size must equal the sum of every width written below; a mismatch overflows the
        // buffer or leaves zero padding at the end.
        ByteBuffer buf = ByteBuffer.allocate(302);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.put(stringToByte(contractNo, 11));
        buf.put(stringToByte(commodityNo, 21));
        buf.put(stringToByte(expireDate, 21));
        buf.put(stringToByte(optionName, 31));
        buf.put(charToByte(optionType));
        buf.put(charToByte(exerciseType));
        buf.put(charToByte(underlyingFlag));
        buf.put(stringToByte(underlyingNo, 21));
        buf.put(charToByte(hedgeType));
        buf.put(charToByte(marketFlag));
        buf.put(charToByte(orderWay));
        // Multi-byte values are written little-endian because of the byte order set above.
        buf.putInt(tickSize);
        buf.put(charToByte(tradeFlag));
        buf.put(stringToByte(contractName, 50));
        buf.put(charToByte(priceMode));
        // the price mode decides which of the two prices goes into the shared slot
        buf.putDouble((priceMode == 0 || priceMode == 65) ? lastPrice : strikePrice);
        buf.putInt(qtyUnit);
        buf.put(charToByte(useFlag));
        buf.putDouble(maturity);
        buf.put(charToByte(settleFlag));
        buf.put(charToByte(deliveryFlag));
        buf.put(stringToByte(referenceNo, 11));
        buf.putDouble(settlePrice);
        buf.put(charToByte(upperFlag));
        buf.put(charToByte(lowerFlag));
        buf.put(charToByte(contractStatus));
        buf.putDouble(limitPrice);
        return buf.array();
    }

    @Override
    public void byteToBean(byte[] data) { }
}
