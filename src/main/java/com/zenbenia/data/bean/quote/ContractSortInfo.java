package com.zenbenia.data.bean.quote;

import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.util.ParseUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * A ranking of contracts the quote server sorted by one figure. Wire layout: sort type (char),
 * count (unsigned short), then count contract numbers of 51 bytes each.
 */
public class ContractSortInfo implements ApiStruct {

    private static final int CONTRACT_NO_LENGTH = 51;

    private int count;
    private ArrayList<ContractSortData> sortData = new ArrayList<>();
    private char sortType;

    public ContractSortInfo() {
    }

    public ContractSortInfo(byte[] data) {
        byteToBean(data);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<ContractSortData> getSortData() {
        return sortData;
    }

    public char getSortType() {
        return sortType;
    }

    @Override
    public byte[] beanToByte() {
        ByteBuffer buffer = ByteBuffer.allocate(3 + sortData.size() * CONTRACT_NO_LENGTH);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(charToByte(sortType));
        buffer.putShort((short) sortData.size());
        for (ContractSortData data : sortData) {
            buffer.put(stringToByte(data.getContractNo(), CONTRACT_NO_LENGTH));
        }
        return buffer.array();
    }

    /**
     * Reads as many of the count numbers as the buffer holds.
     */
    @Override
    public void byteToBean(byte[] data) {
        ParseUtil parse = ParseUtil.wrap(data);
        sortType = parse.getChar();
        count = parse.getUnsignedShort();
        sortData = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String contractNo = parse.getString(CONTRACT_NO_LENGTH);
            if (contractNo == null) {
                break;
            }
            sortData.add(new ContractSortData(contractNo));
        }
    }
}
