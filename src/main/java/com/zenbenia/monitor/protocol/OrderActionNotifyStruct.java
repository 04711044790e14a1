/*
 * Parses an order action notification into MonitorOrderNotify; encoding returns an empty array.
 * Unlike OrderStateNotifyStruct, the order number follows the user number directly.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrderNotify;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

public final class OrderActionNotifyStruct extends MonitorOrderNotify implements ApiStruct {

	@Override
	public final byte[] beanToByte() {
		return new byte[0];
	}

	@Override
	public final void byteToBean(byte[] data) {
		final ParseUtil parser = ParseUtil.wrap(data);
		setUserNo(parser.getString(21));
		setOrderNo(parser.getString(21));
		setContractNo(parser.getString(51));
		// The unsigned value is narrowed to int, so values above Integer.MAX_VALUE become
		// negative.
		setOrderReqId((int) parser.getUnsignedInt());
		setActionType(parser.getChar());
		setDateTime(parser.getString(21));
		setOrderState(parser.getChar());
		setErrorCode(parser.getInt());
		setErrorText(parser.getString(201));
	}
}
