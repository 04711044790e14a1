package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fixed 37-byte little-endian struct with one text field and three numbers.
 */
public class SASXParam implements ApiStruct {
    private String commodityNo;
    private int itemNum;
    private int itemValue;
    private double itemValueDouble;

    /**
     * The wire layout (37 bytes): commodityNo 21 bytes, itemNum int, itemValue int, itemValueDouble double.
     */
    public static final int SIZE = 37;

    public SASXParam() {
    }

    public SASXParam(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // 21 + 4 + 4 + 8 fills SIZE exactly, so any new field needs SIZE raised or the put
        // overflows the buffer.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(commodityNo, 21));
        buffer.putInt(itemNum);
        buffer.putInt(itemValue);
        buffer.putDouble(itemValueDouble);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        // Reads in the same order and widths beanToByte writes, so the two must change together.
        commodityNo = parse.getString(21);
        itemNum = parse.getInt();
        itemValue = parse.getInt();
        itemValueDouble = parse.getDouble();
    }


    public String getCommodityNo() {
        return commodityNo;
    }

    public int getItemNum() {
        return itemNum;
    }

    public int getItemValue() {
        return itemValue;
    }

    public double getItemValueDouble() {
        return itemValueDouble;
    }
}
