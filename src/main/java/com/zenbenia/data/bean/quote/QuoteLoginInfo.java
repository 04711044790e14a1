package com.zenbenia.data.bean.quote;

public class QuoteLoginInfo {
    private int errorCode;
    private String loginNo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }
}
