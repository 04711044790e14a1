package com.zenbenia.data.bean.quote;

/**
 * A login number, a password and an error code. The error code stays 0 until it is set.
 */
public class QuoteLoginInfo {
    private int errorCode;
    private String passWord;
    private String loginNo;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }
}
