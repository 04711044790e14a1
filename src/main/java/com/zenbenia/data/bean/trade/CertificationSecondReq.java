/*
 * Holds the fields for a second-step certification request: a verification code plus single-char
 * login link type and password type, set and read through plain accessors.
 */
package com.zenbenia.data.bean.trade;

public class CertificationSecondReq {
    private String vertificateCode; // 验证码
    private char loginType; // 登录链接类型
    private char passwordType; // 密码类型

    public String getVertificateCode() {
        return vertificateCode;
    }

    public char getLoginType() {
        return loginType;
    }

    public char getPasswordType() {
        return passwordType;
    }

    public void setVertificateCode(String vertificateCode) {
        this.vertificateCode = vertificateCode;
    }

    public void setLoginType(char loginType) {
        this.loginType = loginType;
    }

    public void setPasswordType(char passwordType) {
        this.passwordType = passwordType;
    }
}
