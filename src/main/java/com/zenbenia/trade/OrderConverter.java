/*
 * Builds OrderData objects from two trade message types: a stored order record and an insert-order
 * request. Each method returns null for null input and otherwise copies fields one by one into a
 * new OrderData. Fields with no counterpart in the source keep whatever a new OrderData holds. The
 * two methods differ in how prices, quantity and flags are carried over.
 */
package com.zenbenia.trade;

import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.trade.message.InsertOrderRecord;
import com.zenbenia.trade.message.OrderStruct;

import java.math.BigInteger;

/**
 * Utils for OrderData conversion
 */
public final class OrderConverter {
    /**
     * Converts an order record to an OrderData object
     */
    public static OrderData fromOrderRecord(final OrderStruct orderRecord) {
        if (orderRecord == null) {
            return null;
        }

        // A fresh OrderData is built on every call, so conversions share no state.
        OrderData orderData = new OrderData();
        orderData.setContractNo(orderRecord.contractNo);
        orderData.setOrderType(orderRecord.orderType);
        orderData.setOrderWay(orderRecord.orderWay);
        orderData.setRiskOrder(orderRecord.riskOrder);
        orderData.setValidType(orderRecord.validType);
        orderData.setValidTime(orderRecord.validTime);
        orderData.setDirect(orderRecord.direct);
        orderData.setOffset(orderRecord.offset);
        orderData.setHedge(orderRecord.hedge);

        orderData.setOrderNo(orderRecord.orderNo);
        orderData.setLocalNo(orderRecord.localNo);
        orderData.setSystemNo(orderRecord.systemNo);
        orderData.setSeatNo(orderRecord.seatNo);
        orderData.setInsertNo(orderRecord.insertNo);
        orderData.setStreamId(orderRecord.streamId);

        orderData.setTriggerPrice(orderRecord.triggerPrice);
        orderData.setTriggerMode(orderRecord.triggerMode);
        orderData.setTriggerCondition(orderRecord.triggerCondition);
        orderData.setStrategyType(orderRecord.strategyType);
        orderData.setAddOne(orderRecord.addOne);
        orderData.setParentNo(orderRecord.parentNo);
        orderData.setStParentNo(orderRecord.stParentNo);
        orderData.setOrderReqId(orderRecord.orderReqId);
        orderData.setParentReqId(orderRecord.parentReqId);
        // Only one price is copied, chosen by type: '\0' or 'A' copies orderPrice, and any other
        // type copies orderPriceOver, leaving the other price at its default.
        char orderPriceType = orderRecord.orderPriceType;
        orderData.setOrderPriceType(orderPriceType);
        if (orderPriceType == '\0' || orderPriceType == 'A') {
            orderData.setOrderPrice(orderRecord.orderPrice);
        } else {
            orderData.setOrderPriceOver(orderRecord.orderPriceOver);
        }
        // Quantity, time condition and the second trigger and stop settings are copied without
        // conversion.
        orderData.setOrderQty(orderRecord.orderQty);
        orderData.setTimeCondition(orderRecord.timeCondition);
        orderData.setTriggerPrice2(orderRecord.triggerPrice2);
        orderData.setTriggerMode2(orderRecord.triggerMode2);
        orderData.setTriggerCondition2(orderRecord.triggerCondition2);
        orderData.setStopPriceType(orderRecord.stopPriceType);
        orderData.setStopPrice(orderRecord.stopPrice);

        // Session number and order reference are set only from a record; fromOrderRequest leaves
        // them unset.
        orderData.setSessionNo(orderRecord.sessionNo);
        orderData.setOrderRef(orderRecord.orderRef);
        orderData.setAutoCloseFlag(orderRecord.autoCloseFlag);

        // Deletion, timestamps, error and state fields come only from a record.
        orderData.setDeleted(orderRecord.deleted);
        orderData.setInsertDateTime(orderRecord.insertDateTime);
        orderData.setUpdateDateTime(orderRecord.updateDateTime);
        orderData.setErrorCode(orderRecord.errorCode);
        orderData.setErrorText(orderRecord.errorText);
        orderData.setOrderState(orderRecord.orderState);
        return orderData;
    }

    /**
     * @param req 下单请求数据类
     * @return OrderData 下单实体类
     */
    public static OrderData fromOrderRequest(final InsertOrderRecord req) {
        if (req == null) {
            return null;
        }

        OrderData order = new OrderData();
        // Company and user numbers are set only on the request side; fromOrderRecord does not set
        // them.
        order.setCompanyNo(req.companyNo);
        order.setUserNo(req.userNo);
        order.setContractNo(req.contractNo);

        order.setOrderType(req.orderType);
        order.setOrderWay(req.orderWay);
        order.setValidTime(req.remark);
        order.setValidType(req.validType);
        order.setDirect(req.direct);
        order.setOffset(req.offset);
        order.setHedge(req.hedge);

        order.setStrategyType(req.strategyType);
        // Both prices are copied regardless of orderPriceType, unlike fromOrderRecord.
        order.setOrderPrice(req.orderPrice);
        order.setOrderPriceOver(req.orderPriceOver);
        // The request's quantity goes through BigInteger.valueOf, while a record's quantity is
        // passed through unchanged.
        order.setOrderQty(BigInteger.valueOf(req.orderQty));
        order.setTriggerPrice(req.triggerPrice);
        order.setTriggerMode(req.triggerMode);
        order.setTriggerCondition(req.triggerCondition);
        order.setTimeCondition(req.timeCondition);

        order.setTriggerPrice2(req.triggerPrice2);
        order.setTriggerMode2(req.triggerMode2);
        order.setTriggerCondition2(req.triggerCondition2);
        order.setOrderPriceType(req.orderPriceType);
        order.setStopPrice(req.stopPrice);
        order.setStopPriceType(req.stopPriceType);

        // The numeric flags become booleans by exact comparison: 1 is true, and 0, 2 or any other
        // value is false.
        order.setAddOne(req.addOne == 1);
        order.setAutoCloseFlag(req.autoCloseFlag == 1);

        return order;
    }


}
