package com.zenbenia.data.bean.base;

public class PushClientInfo {
    private String appId;
    private String appKey;
    private String appMasterSecret;
    private String cID;
    private String deviceType;

    /**
     * All five values are fixed here. The class has no setters, so a changed value means a new
     * instance.
     */
    public PushClientInfo(String appId, String appKey, String appMasterSecret, String cID, String deviceType) {
        this.appId = appId;
        this.appKey = appKey;
        this.appMasterSecret = appMasterSecret;
        this.cID = cID;
        this.deviceType = deviceType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppMasterSecret() {
        return appMasterSecret;
    }

    public String getCID() {
        return cID;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
