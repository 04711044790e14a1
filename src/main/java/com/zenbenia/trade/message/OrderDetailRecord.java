/*
 * Converts a 1169-byte server block to and from this record's company, user, password, strategy,
 * detail and version fields. The detail text shares space with exchangeNo and seqNo. When rows
 * exceeds 500, detail widens over those slots, and both beanToByte and byteToBean switch layout on
 * the row count so that appVersion stays at the same offset.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 1169
 */
public final class OrderDetailRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String addrTypeNo;  ///<地址类型
    public String userNo;      ///<用户代码
    public String password;    ///<密码
    public String newPassword; ///<新密码
    public char strategyType; ///<策略类型
    public String strategyNo; ///<策略编号
    public String ipMacInfo;
    public String detail;
    public int rows; ///<行数
    public String exchangeNo; ///<交易所
    public int seqNo;       ///<序号
    public String appVersion;

    @Override
    public byte[] beanToByte() {

        ByteBuffer byteBuffer = ByteBuffer.allocate(1169);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(addrTypeNo, 20 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(password, 30 + 1));
        byteBuffer.put(stringToByte(newPassword, 30 + 1));
        byteBuffer.put(charToByte(strategyType));
        byteBuffer.put(stringToByte(strategyNo, 20 + 1));
        byteBuffer.put(stringToByte(ipMacInfo, 200 + 1));

        // 超过 500 行时, detail 占用 exchangeNo 与 seqNo 的空间
        if (rows > 500) {
            // 806 is the 501-byte detail slot plus the 4-byte rows int and the 301-byte exchangeNo
            // slot. Rows therefore lands where seqNo sits in the short layout, and the total is
            // 338 + 806 + 4 + 21 = 1169.
            byteBuffer.put(stringToByte(detail, 805 + 1));
            byteBuffer.putInt(rows);
        } else {
            // Short layout: 338 + 501 + 4 + 301 + 4 + 21 also gives 1169.
            byteBuffer.put(stringToByte(detail, 500 + 1));
            byteBuffer.putInt(rows);
            byteBuffer.put(stringToByte(exchangeNo, 300 + 1));
            byteBuffer.putInt(seqNo);
        }

        byteBuffer.put(stringToByte(appVersion, 20 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

        ParseUtil util = ParseUtil.wrap(value);

        companyNo = util.getString(10 + 1);
        addrTypeNo = util.getString(20 + 1);
        userNo = util.getString(20 + 1);
        password = util.getString(30 + 1);
        newPassword = util.getString(30 + 1);
        strategyType = util.getChar();
        strategyNo = util.getString(20 + 1);
        ipMacInfo = util.getString(200 + 1);
        // The short layout is read first. Here rows comes from the four bytes after the 501-byte
        // detail slot, which in a long record are still detail text, so the value can be negative
        // or above 500.
        detail = util.getString(500 + 1);
        rows = util.getInt();
        // 超过 500 行时, detail 占用 exchangeNo 与 seqNo 的空间
        if (rows < 0 || rows > 500) {
            // Offset 338 is where detail begins: 337 bytes of string slots plus one for
            // strategyType. Rereading from there replaces detail and rows, while exchangeNo and
            // seqNo keep whatever they held before.
            util = ParseUtil.wrap(Arrays.copyOfRange(value, 338, value.length));
            detail = util.getString(805 + 1);
            rows = util.getInt();
        } else {
            exchangeNo = util.getString(300 + 1);
            seqNo = util.getInt();
        }
        appVersion = util.getString(20 + 1);
    }
}
