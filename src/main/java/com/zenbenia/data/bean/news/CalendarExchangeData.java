package com.zenbenia.data.bean.news;

/**
 * One entry of a calendar day: its text, the contract number it concerns, and its type and
 * exchange codes as plain ints.
 */
public class CalendarExchangeData {
    private String content;
    private String contractNo;
    private int type;
    private int exchange;

    public String getContent() {
        return content;
    }

    public String getContractNo() {
        return contractNo;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setExchange(int exchange) {
        this.exchange = exchange;
    }

    public void setType(int type) {
        this.type = type;
    }
}
