package com.zenbenia.data.bean.trade;

public class TrdSecondCheckCodeInfo {
    private String sendAccount;
    private char sendType;

    public String beanToByte() {
        // TODO
        throw new UnsupportedOperationException();
    }

    public void setSendAccount(String sendAccount) {
        this.sendAccount = sendAccount;
    }

    public void setSendType(char sendType) {
        this.sendType = sendType;
    }
}
