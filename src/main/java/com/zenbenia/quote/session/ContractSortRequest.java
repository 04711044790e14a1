package com.zenbenia.quote.session;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 合约排序请求: 排序类型(1) 合约个数(2) 合约编号(51 * 个数)
 */
public final class ContractSortRequest implements ApiStruct {
    public char sortType;
    public int count;
    public List<String> contractNos;

    public int getLength() {
        // The layout is 1 byte of sort type, 2 bytes of count and 51 bytes per contract. For
        // example, 3 contracts give 1 + 2 + 153 = 156 bytes.
        return 1 + 2 + 51 * count;
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(getLength());
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(sortType));
        // count goes out as a 16-bit value, and contractNos must hold at least count entries.
        buffer.putShort((short) count);
        for (int i = 0; i < count; i++) {
            buffer.put(stringToByte(contractNos.get(i), 51));
        }
        return buffer.array();
    }

    @Override
    public void byteToBean(byte[] data) {
        ParseUtil util = ParseUtil.wrap(data);
        sortType = util.getChar();
        count = util.getUnsignedShort();
        contractNos = new ArrayList<>(count);
        // Reading stops at the end of data, where entry i ends at byte 3 + (i + 1) * 51. A short
        // buffer therefore yields fewer than count entries.
        for (int i = 0; i < count && 3 + (i + 1) * 51 <= data.length; i++) {
            contractNos.add(util.getString(51));
        }
    }
}
