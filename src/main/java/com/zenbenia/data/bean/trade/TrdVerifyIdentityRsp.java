package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fixed 87-byte struct for a verify-identity reply.
 */
public class TrdVerifyIdentityRsp implements ApiStruct {
    private String errorText;
    private int errorCode;
    private String userNo;
    private String companyNo;

    /**
     * The wire layout (87 bytes): companyNo 11 bytes, userNo 21 bytes, errorCode int, errorText 51 bytes.
     */
    public static final int SIZE = 87;

    public TrdVerifyIdentityRsp() {
    }

    public TrdVerifyIdentityRsp(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // 11 + 21 + 4 + 51 = 87 bytes. The int error code sits unaligned at offset 32, between the
        // strings.
        buffer.put(stringToByte(companyNo, 11));
        buffer.put(stringToByte(userNo, 21));
        buffer.putInt(errorCode);
        buffer.put(stringToByte(errorText, 51));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        // Read order mirrors beanToByte field for field.
        ParseUtil parse = ParseUtil.wrap(data);
        companyNo = parse.getString(11);
        userNo = parse.getString(21);
        errorCode = parse.getInt();
        errorText = parse.getString(51);
    }
}
