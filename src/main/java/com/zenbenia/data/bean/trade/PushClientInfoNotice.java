package com.zenbenia.data.bean.trade;

public class PushClientInfoNotice {
    public String beanToByte() {
        // TODO
        throw new UnsupportedOperationException();
    }
    private String appId;
    private String appKey;
    private String appMasterSecret;
    private String cID;
    private String deviceType;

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
