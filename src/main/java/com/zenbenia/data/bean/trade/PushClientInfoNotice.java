package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Fixed-size 145-byte record of five text fields, written and read in the same order.
 */
public class PushClientInfoNotice implements ApiStruct {
    private String appId;
    private String appKey;
    private String appMasterSecret;
    private String cID;
    private String deviceType;

    /**
     * The wire layout (145 bytes): appId 21 bytes, appKey 31 bytes, appMasterSecret 31 bytes, cID 51 bytes, deviceType 11 bytes.
     */
    public static final int SIZE = 145;

    public PushClientInfoNotice() {
    }

    public PushClientInfoNotice(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // The widths add up to SIZE: 21 + 31 + 31 + 51 + 11 = 145. Writing and reading must use
        // the same widths, and a change to one needs SIZE changed with it.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(appId, 21));
        buffer.put(stringToByte(appKey, 31));
        buffer.put(stringToByte(appMasterSecret, 31));
        buffer.put(stringToByte(cID, 51));
        buffer.put(stringToByte(deviceType, 11));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        appId = parse.getString(21);
        appKey = parse.getString(31);
        appMasterSecret = parse.getString(31);
        cID = parse.getString(51);
        deviceType = parse.getString(11);
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppMasterSecret(String appMasterSecret) {
        this.appMasterSecret = appMasterSecret;
    }

    public void setCID(String cID) {
        this.cID = cID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
