/*
 * Encodes an action on an existing monitor order as a 98-byte little-endian record: user, order
 * and contract numbers, the sequence number and a one-byte action type, which fill the buffer
 * exactly.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.component.socket.ApiStruct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OrderActionStruct extends MonitorOrderAction implements ApiStruct {

	/**
	 * Public and not set by the constructor, so it stays 0 unless the caller assigns it before
	 * beanToByte; only its low 32 bits are sent.
	 */
	public long seqNo;

	public OrderActionStruct(MonitorOrderAction orderAction) {
		this.setContractNo(orderAction.getContractNo());
		this.setOrderNo(orderAction.getOrderNo());
		this.setUserNo(orderAction.getUserNo());
		this.setOrderActionType(orderAction.getOrderActionType());
	}

	@Override
	public final byte[] beanToByte() {

		final ByteBuffer buffer = ByteBuffer.allocate(98);

		buffer.order(ByteOrder.LITTLE_ENDIAN);

		buffer.put(stringToByte(getUserNo(), 21));
		buffer.put(stringToByte(getOrderNo(), 21));
		buffer.put(stringToByte(getContractNo(), 51));
		buffer.putInt((int) seqNo);
		buffer.put(charToByte(getOrderActionType()));

		return buffer.array();
	}

	@Override
	public final void byteToBean(byte[] arrByteSrc) {
	}
}
