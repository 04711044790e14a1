package com.zenbenia.data.bean.trade;

public class VerifyIdentityReq {
    private String certificateNo;
    private String certificateType;
    private String email;
    private long phoneNumber;
    private String userNo;

    public String getCertificateNo() {
        return certificateNo;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public String getEmail() {
        return email;
    }

    public long getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserNo() {
        return userNo;
    }
}
