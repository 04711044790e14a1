/*
 * Parameters for a bank balance query. It has the same company, user, bank, account, currency and
 * address fields as BankBalance, no balance, and adds the bank password and an information
 * identity check value. It has no byte conversion of its own; callers fill it only through
 * setters.
 */
package com.zenbenia.data.bean.trade;

public class BankBalanceQry {
    private String CompanyNo; // 机构代码
    private String UserNo; // 客户代码
    private String BankNo; // 银行代码
    private String BankAccount; // 银行帐号
    /**
     * Stored as a plain String and returned as-is by getBankPsw.
     */
    private String BankPsw; // 银行密码
    private String CurrencyNo; // 币种代码
    /**
     * Address number with no wire layout here; like every other field it stays null until its
     * setter is called.
     */
    private String AddressNo;
    private String TransAuth; // 资讯身份验证

    public String getCompanyNo() {
        return CompanyNo;
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        AddressNo = addressNo;
    }

    public String getUserNo() {
        return UserNo;
    }

    public String getBankNo() {
        return BankNo;
    }

    public String getBankAccount() {
        return BankAccount;
    }

    public String getBankPsw() {
        return BankPsw;
    }

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public String getTransAuth() {
        return TransAuth;
    }

    public void setCompanyNo(String companyNo) {
        CompanyNo = companyNo;
    }

    public void setUserNo(String userNo) {
        UserNo = userNo;
    }

    public void setBankNo(String bankNo) {
        BankNo = bankNo;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public void setBankPsw(String bankPsw) {
        BankPsw = bankPsw;
    }

    public void setCurrencyNo(String currencyNo) {
        CurrencyNo = currencyNo;
    }

    public void setTransAuth(String transAuth) {
        TransAuth = transAuth;
    }
}
