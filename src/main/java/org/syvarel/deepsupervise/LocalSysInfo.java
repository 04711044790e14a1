package org.syvarel.deepsupervise;

/**
 * The terminal information UserApi collects and hands to the native encryption: each field as
 * UserApi cut it, and the exception flag ('0' all filled, '3' some field empty).
 */
public class LocalSysInfo {
    /**
     * Fields start as "", so an unset field prints as empty in toString.
     */
    private String acquireTime = "";
    private String deviceName = "";
    private String deviceSerialNumber = "";
    private String osVersion = "";
    private String deviceType = "";
    private String deviceMacAddress = "";
    private String gpsInfo = "";
    private String ICCID = "";
    private String IMSI = "";
    private String IMEI1 = "";
    private String IMEI2 = "";
    private String MEID = "";
    private String mobilePhoneNumber = "";
    private String mobileTerminalIP = "";
    /**
     * Holds a character code: '0' is 48, and toString casts it back so it prints 0, not 48.
     */
    private byte exceptionFlag = '0';

    public void setAcquireTime(String acquireTime) {
        this.acquireTime = acquireTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setGpsInfo(String gpsInfo) {
        this.gpsInfo = gpsInfo;
    }

    public void setICCID(String ICCID) {
        this.ICCID = ICCID;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public void setIMEI1(String IMEI1) {
        this.IMEI1 = IMEI1;
    }

    public void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    public void setMEID(String MEID) {
        this.MEID = MEID;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobileTerminalIP(String mobileTerminalIP) {
        this.mobileTerminalIP = mobileTerminalIP;
    }

    /**
     * Pass a character such as '3' (51), not the number 3. (byte) 3 would print as a control
     * character.
     */
    public void setExceptionFlag(byte exceptionFlag) {
        this.exceptionFlag = exceptionFlag;
    }

    @Override
    public String toString() {
        return "LocalSysInfo{acquireTime=" + acquireTime
                + ", deviceName=" + deviceName
                + ", deviceSerialNumber=" + deviceSerialNumber
                + ", osVersion=" + osVersion
                + ", deviceType=" + deviceType
                + ", deviceMacAddress=" + deviceMacAddress
                + ", gpsInfo=" + gpsInfo
                + ", ICCID=" + ICCID
                + ", IMSI=" + IMSI
                + ", IMEI1=" + IMEI1
                + ", IMEI2=" + IMEI2
                + ", MEID=" + MEID
                + ", mobilePhoneNumber=" + mobilePhoneNumber
                + ", mobileTerminalIP=" + mobileTerminalIP
                + ", exceptionFlag=" + (char) exceptionFlag + "}";
    }
}
