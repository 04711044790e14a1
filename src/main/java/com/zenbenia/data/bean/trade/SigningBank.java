package com.zenbenia.data.bean.trade;

public class SigningBank {
    private String addressNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }
}
