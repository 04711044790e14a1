package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

/**
 * 行情登录应答, 结构体长度 length = 51
 */
public final class LoginResponse implements ApiStruct {
    public String userNo;   ///<用户编号

    /**
     * The data is parsed at construction and should hold the 51-byte user number.
     */
    public LoginResponse(byte[] data) {
        byteToBean(data);
    }

    @Override
    public byte[] beanToByte() {
        return stringToByte(userNo, 51);
    }

    @Override
    public void byteToBean(byte[] data) {
        userNo = ParseUtil.wrap(data).getString(51);
    }
}
