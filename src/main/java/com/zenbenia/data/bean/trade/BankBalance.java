/*
 * Bank balance record decoded from a binary message. The constructor parses the bytes at once, so
 * a fully populated object comes out of a single call. The bytes hold, in order, company, user,
 * bank, account and currency codes, then the balance as a double.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public class BankBalance implements ApiStruct {
    private String CompanyNo; // 机构代码
    private String UserNo; // 客户代码
    private String BankNo; // 银行代码
    private String BankAccount; // 银行帐号
    private String CurrencyNo; // 币种代码
    private double Balance; // 余额
    private String AddressNo;

    /**
     * Parsing runs inside the constructor, so whatever byteToBean throws on short or malformed
     * input reaches the caller from new BankBalance(...).
     */
    public BankBalance(byte []bytes) {
        byteToBean(bytes);
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        AddressNo = addressNo;
    }

    public String getCompanyNo() {
        return CompanyNo;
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

    public String getCurrencyNo() {
        return CurrencyNo;
    }

    public double getBalance() {
        return Balance;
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

    public void setCurrencyNo(String currencyNo) {
        CurrencyNo = currencyNo;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    @Override
    public byte[] beanToByte() {
        return new byte[0];
    }

    @Override
    public void byteToBean(byte[] by) {
        ParseUtil parse = ParseUtil.wrap(by);
        setCompanyNo(parse.getString(11));
        setUserNo(parse.getString(21));
        setBankNo(parse.getString(11));
        setBankAccount(parse.getString(51));
        setCurrencyNo(parse.getString(11));
        setBalance(parse.getDouble());
    }
}
