package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 行情/历史行情登录请求, 结构体长度 length = 124
 */
public final class LoginRequest implements ApiStruct {
    public static final int LENGTH = 124;

    public char userType;           ///<登录类型
    public String userId;           ///<登录号
    public String password;         ///<密码
    public String softwareVersion;  ///<客户端版本
    public String sessionData;      ///<上次会话
    public String token;            ///<令牌

    @Override
    public byte[] beanToByte() {
        // The layout is 1 + 21 * 3 + 30 * 2 = 124 bytes, which is LENGTH. byteToBean reads the
        // same fields in the same order, so the two must change together.
        ByteBuffer buffer = ByteBuffer.allocate(LENGTH);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(userType));
        buffer.put(stringToByte(userId, 21));
        buffer.put(stringToByte(password, 21));
        buffer.put(stringToByte(softwareVersion, 21));
        buffer.put(stringToByte(sessionData, 30));
        buffer.put(stringToByte(token, 30));
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        com.zenbenia.data.util.ParseUtil util = com.zenbenia.data.util.ParseUtil.wrap(data);
        userType = util.getChar();
        userId = util.getString(21);
        password = util.getString(21);
        softwareVersion = util.getString(21);
        sessionData = util.getString(30);
        token = util.getString(30);
    }
}
