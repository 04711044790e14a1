/*
 * Builds the order-insert struct sent to the server. fromInsertOrder copies an InsertOrder and its
 * Contract into the public fields, then beanToByte lays them out in a fixed little-endian order in
 * a 350-byte buffer, together with private fields that the copy never touches. Callers fill the
 * bean first and encode second; encoding without a prior fill writes the fields' default values.
 * Only one of orderPrice and orderPriceOver goes into the single price slot, chosen by
 * orderPriceType.
 */
package com.zenbenia.trade.message;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 服务器底层结构体映射, 解析对应结构体的长度 length = 350
 */
public final class InsertOrderRecord implements ApiStruct {

    public String companyNo;   ///<公司代码
    public String userNo;      ///<用户代码
    public String contractNo;  ///<合约代码

    public char orderType;              ///<委托类型
    public char orderWay;               ///<委托方式
    public char validType;      ///<有效类型
    public String remark;       ///<自定义号

    public char direct;         ///<买卖方向
    public char offset;         ///<开平类型
    public char hedge;          ///<投机保值标志

    public double orderPrice;   ///<委托价格
    public double orderPriceOver;///<超价价格
    public int orderQty;        ///<委托数量

    public double triggerPrice; ///<触发价格
    public char triggerMode;    ///<触发模式
    public char triggerCondition;///<触发条件

    /**
     * frontId and sessionId are never assigned in this class, so beanToByte writes them as 0.
     */
    private int frontId;
    private int sessionId;
    public int minQty;     ///<最小数量
    public char strategyType; ///<策略类型
    /**
     * reserved1 and reserved2 are never assigned, so they go out as '\0' in their fixed slots.
     */
    private char reserved1;  ///<保留
    private char reserved2;  ///<保留

    /**
     * extraPrice, extraQty, extraKind, extraNo and extraSeq are never assigned here. They occupy
     * their slots with Java default values, keeping later fields at fixed offsets.
     */
    private double extraPrice;
    private int extraQty;
    private char extraKind;
    private String extraNo;

    /**
     * Fifty '\0' chars, written one by one between extraNo and parentNo. The array length sets the
     * size of this block.
     */
    private char[] padding = new char[50];

    public String parentNo;    ///<父单合约
    private int extraSeq;

    public int splitCount; ///<批量委托数量
    public int parentReqId; ///<父单reqid
    /**
     * Selects which price beanToByte sends. The default '\0' or 'A' picks orderPrice; any other
     * value picks orderPriceOver.
     */
    public char orderPriceType;
    public String timeCondition; //有效期
    public double triggerPrice2; ///< 触发价格
    public char triggerMode2; ///< 触发模式
    public char triggerCondition2; ///< 触发条件
    public char stopPriceType; ///< 止损类型
    public double stopPrice; ///< 止损价
    public String remark2; ///<自定义号

    public String remark3; ///<自定义号
    public char addOne; ///< 是否加一跳
    public char autoCloseFlag;
    public String remark4;

    /**
     * If order or its contract is null, this returns before assigning anything, so earlier values
     * stay in place. minQty, splitCount and remark3 are not set here and keep whatever the caller
     * or the defaults gave them.
     */
    public void fromInsertOrder(InsertOrder order) {

        if (order == null) {
            return;
        }

        Contract contract = order.getContract();

        if (contract == null) {
            return;
        }

        companyNo = order.getCompanyNo();
        userNo = order.getUserNo();

        String sContract = contract.getContractNo();
        // A trailing '|' is dropped. For "ABC|", lastIndexOf gives 3, which equals length - 1, so
        // the result is "ABC". For "A|B", position 1 is not length - 1 (2), so the code is kept
        // whole.
        int iPos = sContract.lastIndexOf("|");

        if (iPos == sContract.length() - 1) {
            sContract = sContract.substring(0, sContract.length() - 1);
        }

        contractNo = sContract;
        orderType = order.getOrderType();
        orderWay = order.getOrderWay();
        validType = order.getValidType();
        // remark, remark2 and remark4 are reset to empty strings on each fill rather than copied
        // from the order.
        remark = "";

        direct = order.getDirect();
        offset = order.getOffset();
        hedge = order.getHedge();

        // The order price is passed through EsDataApi.formatOrderPrice together with the contract
        // before it is stored. orderPriceOver on the next line is copied as is.
        orderPrice = EsDataApi.formatOrderPrice(contract, order.getOrderPrice());
        orderPriceOver = order.getOrderPriceOver();
        // getOrderQty returns a boxed number, and intValue converts it into the int slot of the
        // struct.
        orderQty = order.getOrderQty().intValue();

        triggerPrice = order.getTriggerPrice();
        triggerMode = order.getTriggerMode();
        triggerCondition = order.getTriggerCondition();

        strategyType = order.getStrategyType();

        parentNo = order.getParentNo();
        // The cast narrows the parent request id to the int that the struct holds.
        parentReqId = (int) order.getParentReqId();

        orderPriceType = order.getOrderPriceType();
        timeCondition = order.getTimeCondition();
        triggerPrice2 = order.getTriggerPrice2();
        triggerMode2 = order.getTriggerMode2();
        triggerCondition2 = order.getTriggerCondition2();
        stopPriceType = order.getStopPriceType();
        stopPrice = order.getStopPrice();

        remark2 = "";
        // These flags become char code 1 or 0, not the digits '1' or '0'. For example, true gives
        // (char) 1, which charToByte then encodes.
        addOne = (char) (order.isAddOne() ? 1 : 0);
        autoCloseFlag = (char) (order.isAutoCloseFlag() ? 1 : 0);

        remark4 = "";
    }

    @Override
    public byte[] beanToByte() {

        // The sequence of puts below is the wire layout and must not be rearranged. Never-assigned
        // private fields are written too, so every offset stays fixed. Ints and doubles are
        // little-endian.
        ByteBuffer byteBuffer = ByteBuffer.allocate(350);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stringToByte(companyNo, 10 + 1));
        byteBuffer.put(stringToByte(userNo, 20 + 1));
        byteBuffer.put(stringToByte(contractNo, 50 + 1));
        byteBuffer.put(charToByte(orderType));
        byteBuffer.put(charToByte(orderWay));
        byteBuffer.put(charToByte(validType));
        byteBuffer.put(stringToByte(remark, 20 + 1));

        byteBuffer.put(charToByte(direct));
        byteBuffer.put(charToByte(offset));
        byteBuffer.put(charToByte(hedge));

        // An unset orderPriceType ('\0') or 'A' sends orderPrice. Any other value, say 'B', sends
        // orderPriceOver in the same 8-byte slot.
        if (orderPriceType == '\0' || orderPriceType == 'A') {
            byteBuffer.putDouble(orderPrice);
        } else {
            byteBuffer.putDouble(orderPriceOver);
        }

        byteBuffer.putInt(orderQty);
        byteBuffer.putDouble(triggerPrice);
        byteBuffer.put(charToByte(triggerMode));
        byteBuffer.put(charToByte(triggerCondition));
        byteBuffer.putInt(frontId);
        byteBuffer.putInt(sessionId);
        byteBuffer.putInt(minQty);

        byteBuffer.put(charToByte(strategyType));
        byteBuffer.put(charToByte(reserved1));
        byteBuffer.put(charToByte(reserved2));
        byteBuffer.putDouble(extraPrice);
        byteBuffer.putInt(extraQty);
        byteBuffer.put(charToByte(extraKind));
        byteBuffer.put(stringToByte(extraNo, 20 + 1));

        // Writing all 50 padding chars puts parentNo and the fields after it at their expected
        // offsets.
        for (char p : padding) {
            byteBuffer.put(charToByte(p));
        }

        byteBuffer.put(stringToByte(parentNo, 20 + 1));
        byteBuffer.putInt(extraSeq);
        // splitCount is not filled by fromInsertOrder, so it is whatever the caller assigned, 0 by
        // default.
        byteBuffer.putInt(splitCount);
        byteBuffer.putInt(parentReqId);

        byteBuffer.put(charToByte(orderPriceType));
        byteBuffer.put(stringToByte(timeCondition, 10 + 1));
        byteBuffer.putDouble(triggerPrice2);
        byteBuffer.put(charToByte(triggerMode2));
        byteBuffer.put(charToByte(triggerCondition2));
        byteBuffer.put(charToByte(stopPriceType));
        byteBuffer.putDouble(stopPrice);

        byteBuffer.put(stringToByte(remark2, 20 + 1));
        // remark3 is not filled by fromInsertOrder, so it holds the caller's value or its default
        // null.
        byteBuffer.put(stringToByte(remark3, 10 + 1));

        byteBuffer.put(charToByte(addOne));
        byteBuffer.put(charToByte(autoCloseFlag));
        byteBuffer.put(stringToByte(remark4, 20 + 1));

        return byteBuffer.array();
    }

    @Override
    public void byteToBean(byte[] value) {

    }
}
