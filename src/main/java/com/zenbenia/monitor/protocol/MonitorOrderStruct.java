/*
 * Decodes one fixed-width monitor order record into the MonitorOrder bean, which MonitorDispatcher
 * stores by order number. A common head is followed by a block chosen by order type: 'C' k-line
 * fields, 'B' indicator fields as written by IndicatorOrderInsertStruct, or otherwise trigger
 * fields as written by TriggerOrderInsertStruct. Every branch ends at offset 267, so the common
 * tail is read from the same place.
 */
package com.zenbenia.monitor.protocol;

import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public final class MonitorOrderStruct extends MonitorOrder implements ApiStruct {

	private long orderReqId;

	public MonitorOrderStruct() {
		setOrderType('B');
	}

	@Override
	public final byte[] beanToByte() {
		return new byte[] {};
	}

	@Override
	public final void byteToBean(byte[] arrByteSrc) {

		final ParseUtil parser = ParseUtil.wrap(arrByteSrc);
		setUserNo(parser.getString(21));
		setContractNo(parser.getString(51));
		orderReqId = parser.getUnsignedInt();
		final char orderType = parser.getChar();
		setOrderType(orderType);
		setMonitorNum(parser.getChar());
		setMonitorRemark(parser.getString(101));
		// the type-specific part is padded up to offset 267
		if (orderType == 'C') {
			setKlineType(parser.getChar());
			setKlineSampleType(parser.getUnsignedChar());
			setFormType(parser.getChar());
			parser.moveTo(267);
		} else if (orderType == 'B') {
			setIndicatorType(parser.getChar());
			setKlineType(parser.getChar());
			setKlineSampleType(parser.getUnsignedChar());
			final int size = parser.getInt();
			final List<Double> params = new ArrayList<>();
			final int max = 10;
			// All ten slots are consumed either way: with a count of two, two doubles are kept and
			// eight are skipped, so the 'B' block ends at 267 without moveTo and the list never
			// holds more than ten values.
			for (int i = 0; i < max; ++i) {
				if (i < size) {
					params.add(parser.getDouble());
				} else {
					parser.moveStep(8);
				}
			}
			setIndicatorParam(params);
			setMonitorType(parser.getChar());
		} else {
			setTriggerMode(parser.getChar());
			setTriggerCondition(parser.getChar());
			setTriggerValue(parser.getDouble());
			setCalculationType(parser.getChar());
			parser.moveTo(267);
		}

		setOrderNo(parser.getString(21));
		setInsertDateTime(parser.getString(21));
		setUpdateDateTime(parser.getString(21));
		setQuoteTimestamp(parser.getLong());
		setOrderState(parser.getChar());
		setErrorCode(parser.getInt());
		setErrorText(parser.getString(201));
	}
}
