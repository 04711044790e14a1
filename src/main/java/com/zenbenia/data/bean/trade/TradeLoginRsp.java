package com.zenbenia.data.bean.trade;

/**
 * A plain holder for a trade login's reply: company, address type and user, an int error code with
 * its text, and the forceChgPsw flag. Unset fields stay null, 0 or false.
 */
public class TradeLoginRsp {
    private String addrTypeNo;
    private String companyNo;
    private int errorCode;
    private String errorText;
    private boolean forceChgPsw;
    private String userNo;

    public String getAddrTypeNo() {
        return addrTypeNo;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public boolean getForceChgPsw() {
        return forceChgPsw;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setForceChgPsw(boolean forceChgPsw) {
        this.forceChgPsw = forceChgPsw;
    }

    public void setAddrTypeNo(String addrTypeNo) {
        this.addrTypeNo = addrTypeNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
