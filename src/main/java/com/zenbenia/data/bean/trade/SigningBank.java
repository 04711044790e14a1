package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A bank record sent and received as a fixed 105-byte struct.
 */
public class SigningBank implements ApiStruct {
    private String currencyNo;
    private String bankAccount;
    private String bankNo;
    private String userNo;
    private String companyNo;
    private String addressNo;

    /**
     * The wire layout (105 bytes): companyNo 11 bytes, userNo 21 bytes, bankNo 11 bytes, bankAccount 51 bytes, currencyNo 11 bytes.
     */
    public static final int SIZE = 105;

    public SigningBank() {
    }

    public SigningBank(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // The wire order is company, user, bank, account, currency, the reverse of the
        // declarations. The widths are 11 + 21 + 11 + 51 + 11 = 105.
        buffer.put(stringToByte(companyNo, 11));
        buffer.put(stringToByte(userNo, 21));
        buffer.put(stringToByte(bankNo, 11));
        buffer.put(stringToByte(bankAccount, 51));
        buffer.put(stringToByte(currencyNo, 11));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        // Must read in the order beanToByte writes, field for field.
        companyNo = parse.getString(11);
        userNo = parse.getString(21);
        bankNo = parse.getString(11);
        bankAccount = parse.getString(51);
        currencyNo = parse.getString(11);
    }


    public String getBankNo() {
        return bankNo;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
