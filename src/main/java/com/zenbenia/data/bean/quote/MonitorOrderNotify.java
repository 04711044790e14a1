package com.zenbenia.data.bean.quote;

public class MonitorOrderNotify {
    private String contractNo;
    private String errorCode;
    private String errorText;

    public String getContractNo() {
        return contractNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }
}
