/*
 * Packs a trigger-type monitor order insert into a 267-byte little-endian record;
 * MonitorOrderStruct reads this layout in its final branch.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TriggerOrderInsertStruct implements ApiStruct {
    private final MonitorOrderInsert insert;
    private final long seqNo;

    public TriggerOrderInsertStruct(MonitorOrderInsert insert, long seqNo) {
        this.insert = insert;
        this.seqNo = seqNo;
    }

    @Override
    public final byte[] beanToByte() {
        // Only 190 bytes are written, at one byte per char; ByteBuffer.allocate zero-fills, so the
        // other 77 bytes are zero padding and the record keeps the fixed 267-byte size the parser
        // jumps to.
        final ByteBuffer buffer = ByteBuffer.allocate(267);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(stringToByte(insert.getUserNo(), 21));
        buffer.put(stringToByte(insert.getContractNo(), 51));
        // Only the low 32 bits of the sequence number are sent.
        buffer.putInt((int) seqNo);
        buffer.put(charToByte(insert.getOrderType()));
        buffer.put(charToByte(insert.getMonitorNum()));
        buffer.put(stringToByte(insert.getMonitorRemark(), 101));
        buffer.put(charToByte(insert.getTriggerMode()));
        buffer.put(charToByte(insert.getTriggerCondition()));
        buffer.putDouble(insert.getTriggerValue());
        buffer.put(charToByte(insert.getCalculationType()));
        return buffer.array();
    }

    @Override
    public final void byteToBean(byte[] arrByteSrc) {
    }
}
