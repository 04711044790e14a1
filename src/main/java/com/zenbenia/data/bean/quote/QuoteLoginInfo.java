package com.zenbenia.data.bean.quote;

public class QuoteLoginInfo {
    private String errorCode;
    private String loginNo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getLoginNo() {
        return loginNo;
    }

    public void setLoginNo(String loginNo) {
        this.loginNo = loginNo;
    }
}
