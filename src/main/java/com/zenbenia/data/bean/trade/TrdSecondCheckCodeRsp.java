package com.zenbenia.data.bean.trade;

public class TrdSecondCheckCodeRsp {
    private String effectiveTime;
    private String secondSerialID;

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getSecondSerialID() {
        return secondSerialID;
    }
}
