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

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public void setCertificateType(char certificateType) {
        this.certificateType = certificateType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
