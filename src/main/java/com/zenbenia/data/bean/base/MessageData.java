package com.zenbenia.data.bean.base;

public class MessageData {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
    private String addressNo;
    private String companyNo;
    private String userNo;

    public void setAddressNo(String addressNo) {
        this.addressNo = addressNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
}
