package com.zenbenia.data.bean.base;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessageData implements ApiStruct {
    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * These three fields are not part of the wire layout and can only be set.
     */
    private String addressNo;
    private String companyNo;
    private String userNo;

    /**
     * The wire layout (252 bytes): title 51 bytes, content 201 bytes.
     */
    public static final int SIZE = 252;

    public MessageData() {
    }

    /**
     * Parses the bytes immediately, filling title and content.
     */
    public MessageData(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        // The buffer length is fixed at SIZE, so the output is always 252 bytes. Byte order does
        // not affect byte-array puts.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(title, 51));
        buffer.put(stringToByte(content, 201));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        // Reads title and then content, the same order beanToByte writes them. Changing the order
        // in one requires the same change in the other.
        ParseUtil parse = ParseUtil.wrap(data);
        title = parse.getString(51);
        content = parse.getString(201);
    }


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
