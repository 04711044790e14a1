package com.zenbenia.data.bean.quote;

public class MonitorOrderNotify {
    private String contractNo;
    private int errorCode;
    private String errorText;

    public String getContractNo() {
        return contractNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }
}
