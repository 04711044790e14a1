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

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * The certificate type is one letter; the first of the given text is taken.
     */
    public void setCertificateType(String certificateType) {
        // Null or empty text gives '\0'; "ID" gives 'I'.
        this.certificateType = certificateType == null || certificateType.isEmpty() ? '\0' : certificateType.charAt(0);
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    /**
     * Kept as decimal text, so 5551234 becomes "5551234". A long holds no leading zeros.
     */
    public void setPhoneNumber(long phoneNumber) {
        this.phoneNumber = String.valueOf(phoneNumber);
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
