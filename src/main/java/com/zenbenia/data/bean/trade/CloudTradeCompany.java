package com.zenbenia.data.bean.trade;

import java.io.Serializable;

/**
 * Serializable. Every field is a String or a char, so default serialization covers them all.
 */
public class CloudTradeCompany implements Serializable {
    private String addrTypeName;
    private String addrTypeNo;
    private String companyName;
    private String companyNo;
    /**
     * A single-character flag kept exactly as received; nothing here reads its meaning.
     */
    private char simulateTrade;
    private String tradeApi;

    public String getAddrTypeName() {
        return addrTypeName;
    }

    public String getAddrTypeNo() {
        return addrTypeNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public char getSimulateTrade() {
        return simulateTrade;
    }

    public String getTradeApi() {
        return tradeApi;
    }

    public void setAddrTypeName(String addrTypeName) {
        this.addrTypeName = addrTypeName;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.addrTypeNo = addrTypeNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setSimulateTrade(char simulateTrade) {
        this.simulateTrade = simulateTrade;
    }

    public void setTradeApi(String tradeApi) {
        this.tradeApi = tradeApi;
    }
}
