package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fixed 29-byte struct: a 21-byte serial id, then a little-endian long.
 */
public class TrdSecondCheckCodeRsp implements ApiStruct {
    private long effectiveTime;
    private String secondSerialID;

    /**
     * The wire layout (29 bytes): secondSerialID 21 bytes, effectiveTime long.
     */
    public static final int SIZE = 29;

    public TrdSecondCheckCodeRsp() {
    }

    public TrdSecondCheckCodeRsp(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 21 + 8 = 29 bytes. The long starts at offset 21 with no padding in front of it.
        buffer.put(stringToByte(secondSerialID, 21));
        buffer.putLong(effectiveTime);
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        // Read order mirrors beanToByte and must change with it.
        secondSerialID = parse.getString(21);
        effectiveTime = parse.getLong();
    }


    public long getEffectiveTime() {
        return effectiveTime;
    }

    public String getSecondSerialID() {
        return secondSerialID;
    }
}
