package com.zenbenia.data.bean.trade;

public class VerifyIdentityReq {
    private String certificateNo;
    private char certificateType;
    private String email;
    private String phoneNumber;
    private String userNo;

    public String getCertificateNo() {
        return certificateNo;
    }

    public char getCertificateType() {
        return certificateType;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserNo() {
        return userNo;
    }
}
