/*
 * Carries an order key (company, user, order number, contract, a caller-chosen kind and a strategy
 * type) from an OrderData into an 88-byte little-endian buffer. fromOrderData fills the private
 * fields and must run before beanToByte, since nothing else in the class sets them.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 88
 */
public final class OrderKeyRecord implements ApiStruct {

    private String companyNo;   ///<公司代码
    private String userNo;      ///<用户代码
    private String orderNo;     ///<原始单号
    private String contractNo;  ///<合约代码
    private char kind;          ///<买卖方向
    private char strategyType;         ///<策略类型

    /**
     * kind comes from flag, not from data. A strategy type of 'a' is skipped, so the field keeps
     * its previous value ('\0' on a fresh instance) and the 'a' never reaches the buffer.
     */
    public void fromOrderData(char flag, OrderData data) {

        companyNo =  data.getCompanyNo();
        contractNo = data.getContractNo();
        orderNo = data.getOrderNo();
        kind = flag;

        if (data.getStrategyType() != 'a') {
            strategyType = data.getStrategyType();
        }

        userNo = data.getUserNo();
    }

    @Override
    public byte[] beanToByte() {

        // The string widths 11, 21, 21 and 31 plus the two chars fill the front of the 88-byte
        // array. ByteBuffer.allocate zero-fills, so any bytes left unwritten stay 0.
        ByteBuffer byteBuffer = ByteBuffer.allocate(81 + 7);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(orderNo, 20 + 1));
        byteBuffer.put(stringToByte(contractNo, 30 + 1));
        byteBuffer.put(charToByte(kind));
        byteBuffer.put(charToByte(strategyType));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
