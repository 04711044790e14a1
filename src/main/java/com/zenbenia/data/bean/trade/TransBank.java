package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A bank record with the same 105-byte shape as SigningBank, carrying a 51-byte bankName where
 * that one has bankAccount.
 */
public class TransBank implements ApiStruct {
    private String currencyNo;
    private String bankName;
    private String bankNo;
    private String userNo;
    private String companyNo;

    /**
     * The wire layout (105 bytes): companyNo 11 bytes, userNo 21 bytes, bankNo 11 bytes, bankName 51 bytes, currencyNo 11 bytes.
     */
    public static final int SIZE = 105;

    public TransBank() {
    }

    public TransBank(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The wire order is company, user, bank, name, currency, giving 11 + 21 + 11 + 51 + 11 =
        // 105 bytes.
        buffer.put(stringToByte(companyNo, 11));
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(bankNo, 11));
        buffer.put(stringToByte(bankName, 51));
        buffer.put(stringToByte(currencyNo, 11));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        companyNo = parse.getString(11);
        userNo = parse.getString(21);
        bankNo = parse.getString(11);
        bankName = parse.getString(51);
        currencyNo = parse.getString(11);
    }
}
