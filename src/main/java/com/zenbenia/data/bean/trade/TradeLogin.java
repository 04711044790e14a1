package com.zenbenia.data.bean.trade;

public class TradeLogin {
    private String addrTypeName;
    private String addrTypeNo;
    private String companyName;
    private String companyNo;
    private String tradeApi;
    private String tradeDate;
    private String userKey;
    private String userNo;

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

    public String getTradeApi() {
        return tradeApi;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserNo() {
        return userNo;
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

    public void setTradeApi(String tradeApi) {
        this.tradeApi = tradeApi;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
