/*
 * Decodes a fixed binary account record into fields when the object is constructed. byteToBean
 * reads every field in sequence from one ParseUtil reader, so the order of the calls and the sizes
 * passed to getString must match the sender's layout exactly. beanToByte returns an empty array,
 * so the struct is only read and never encoded.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class AccountInfoStruct implements ApiStruct {
    private String sessionToken;
    private String sessionKey;
    public String accountNo;
    public String brokerNo;
    public String clientNo;
    public char currencyFlag;
    public String remark;
    public int riskLevel;
    private char statusFlag;
    public String addressNo;
    public long updateTime;
    public String loginTime;
    public String loginIp;
    public boolean enabled;

    public AccountInfoStruct(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() { return new byte[0]; }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil reader = ParseUtil.wrap(data);
        sessionToken = reader.getString(11);
        sessionKey = reader.getString(21);
        accountNo = reader.getString(21);
        brokerNo = reader.getString(21);
        clientNo = reader.getString(21);
        currencyFlag = reader.getChar();
        remark = reader.getString(201);
        riskLevel = reader.getInt();
        statusFlag = reader.getChar();
        addressNo = reader.getString(41);
        // The unsigned 32-bit value needs a long; an int would turn values above 2147483647
        // negative.
        updateTime = reader.getUnsignedInt();
        loginTime = reader.getString(21);
        loginIp = reader.getString(21);
        enabled = reader.getBool();
    }
}
