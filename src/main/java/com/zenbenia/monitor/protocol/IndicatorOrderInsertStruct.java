/*
 * Packs an indicator monitor order insert into a 267-byte little-endian record whose fields, at
 * one byte per char, fill it exactly; MonitorOrderStruct parses this same layout back in its 'B'
 * branch.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public final class IndicatorOrderInsertStruct implements ApiStruct {
    private final MonitorOrderInsert order;
    private final long seqNo;

    public IndicatorOrderInsertStruct(MonitorOrderInsert order, long seqNo) {
        this.order = order;
        this.seqNo = seqNo;
    }

    @Override
    public final byte[] beanToByte() {
        final ByteBuffer buffer = ByteBuffer.allocate(267);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(order.getUserNo(), 21));
        buffer.put(stringToByte(order.getContractNo(), 51));
        // The sequence number is cast to int, so only its low 32 bits are sent.
        buffer.putInt((int) seqNo);
        buffer.put(charToByte(order.getOrderType()));
        buffer.put(charToByte(order.getMonitorNum()));
        buffer.put(stringToByte(order.getMonitorRemark(), 101));
        buffer.put(charToByte(order.getIndicatorType()));
        buffer.put(charToByte(order.getKlineType()));
        buffer.put(charToByte((char) order.getKlineSampleType()));
        final List<Double> params = order.getIndicatorParam();
        int size = 0;
        if (params != null) {
            size = params.size();
        }
        buffer.putInt(size);
        final int max = 10;
        // Always ten double slots: with three parameters, three values then seven zeros are
        // written, so the monitor type keeps its fixed offset. A null list gives a count of zero
        // and all-zero slots, since i < size stops params.get from running.
        for (int i = 0; i < max; ++i) {
            buffer.putDouble(i < size ? params.get(i) : 0);
        }
        buffer.put(charToByte(order.getMonitorType()));
        return buffer.array();
    }

    @Override
    public final void byteToBean(byte[] arrByteSrc) {
    }
}
