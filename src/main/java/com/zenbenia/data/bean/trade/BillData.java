/*
 * A bill (statement) record: company, address, user, bill date, bill type, encoding format and
 * text content. It is decoded from bytes by byteToBean, or built empty and filled through setters.
 * Content can be built up piece by piece with appendContent, and clone gives an independent copy.
 */
package com.zenbenia.data.bean.trade;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public class BillData implements ApiStruct, Cloneable {
    private String companyNo; // 机构代码
    private String AddressNo; // 通道号
    private String userNo; // 用户代码
    private String billDate; // 单据日期
    private char billType; // 单据类型
    private char formatType; // 编码格式
    private String content; // 单据内容

    public BillData() {
    }

    /**
     * Decodes the given bytes straight away; the no-argument constructor exists for building an
     * instance by hand, as clone's fallback path does.
     */
    public BillData(byte []bytes) {
        byteToBean(bytes);
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public char getBillType() {
        return billType;
    }

    public char getFormatType() {
        return formatType;
    }

    public String getContent() {
        return content;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillType(char billType) {
        this.billType = billType;
    }

    public void setFormatType(char formatType) {
        this.formatType = formatType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddressNo() {
        return AddressNo;
    }

    public void setAddressNo(String addressNo) {
        AddressNo = addressNo;
    }

    /**
     * Null input is ignored. When no content exists yet, the first piece becomes the content. For
     * example, "ab" then "cd" gives "abcd", so pieces must arrive in order.
     */
    public void appendContent(String content) {
        if (content == null) {
            return;
        }

        if (this.content != null) {
            this.content += content;
        } else {
            this.content = content;
        }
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
        setBillType(parse.getChar());
        setBillDate(parse.getString(11));
        setFormatType(parse.getChar());
        // The content length is an unsigned short read just before the text, so content can be 0
        // to 65535 units long; a length of 0 gives an empty read.
        setContent(parse.getString(parse.getUnsignedShort()));
    }

    @Override
    public BillData clone() {
        BillData data = null;
        try {
            data = (BillData)super.clone();
        } catch (CloneNotSupportedException e) {
            data = new BillData();

            data.setCompanyNo(getCompanyNo());
            data.setAddressNo(getAddressNo());
            data.setUserNo(getUserNo());
            data.setBillDate(getBillDate());
            data.setBillType(getBillType());
            data.setFormatType(getFormatType());
            data.setContent(getContent());
        }

        return data;
    }
}
