package com.zenbenia.data.bean.trade;

public class TradeLogin {
    private String addrTypeName;
    private String addrTypeNo;
    private String companyName;
    private String companyNo;
    private String tradeApi;
    private String[] tradeDate = new String[2];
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

    public String[] getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String[] tradeDate) {
        this.tradeDate = tradeDate;
    }

    public boolean isDipperTrade() {
        return "DipperTradeApi".equals(tradeApi);
    }

    public boolean isEstarTrade() {
        return "EstarTradeApi".equals(tradeApi);
    }

    public boolean isCtpTrade() {
        return "CtpTradeApi".equals(tradeApi);
    }

    public boolean isVenusTrade() {
        return "VenusTradeApi".equals(tradeApi);
    }

    public boolean isLanlalixTrade() {
        return "LanlalixTradeApi".equals(tradeApi);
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
