package com.zenbenia.data.bean.base;

/**
 * A notice: its text, id, type letter, and start and end dates. The dates stay as the text they
 * were set with. Nothing here parses or checks them.
 */
public class NotifyInfo {
    private String msgNotifyData;
    private String msgNotifyEndDate;
    private long msgNotifyID;
    private String msgNotifyStartDate;
    private char msgNotifyType;

    public void setMsgNotifyData(String msgNotifyData) {
        this.msgNotifyData = msgNotifyData;
    }

    public void setMsgNotifyEndDate(String msgNotifyEndDate) {
        this.msgNotifyEndDate = msgNotifyEndDate;
    }

    public void setMsgNotifyID(long msgNotifyID) {
        this.msgNotifyID = msgNotifyID;
    }

    public void setMsgNotifyStartDate(String msgNotifyStartDate) {
        this.msgNotifyStartDate = msgNotifyStartDate;
    }

    public void setMsgNotifyType(char msgNotifyType) {
        this.msgNotifyType = msgNotifyType;
    }

    public String getMsgNotifyData() {
        return msgNotifyData;
    }

    public String getMsgNotifyEndDate() {
        return msgNotifyEndDate;
    }

    public long getMsgNotifyID() {
        return msgNotifyID;
    }

    public String getMsgNotifyStartDate() {
        return msgNotifyStartDate;
    }
}
