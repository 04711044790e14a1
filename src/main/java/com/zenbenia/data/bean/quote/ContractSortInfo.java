package com.zenbenia.data.bean.quote;

import com.zenbenia.data.util.ParseUtil;

import java.util.ArrayList;

/**
 * 合约排序应答: 排序类型(1) 合约个数(2) 合约编号(51 * 个数), 合约按排序结果的先后排列
 */
public class ContractSortInfo {
    private int count;
    private ArrayList<ContractSortData> sortData;
    private char sortType;

    public ContractSortInfo(byte[] data) {
        ParseUtil util = ParseUtil.wrap(data);
        sortType = util.getChar();
        count = util.getUnsignedShort();
        sortData = new ArrayList<>(count);
        // Each number takes 51 bytes after the 3-byte header, so two entries need 105 bytes. A
        // short buffer stops the loop early, while count keeps the declared value.
        for (int i = 0; i < count && (i + 1) * 51 + 3 <= data.length; i++) {
            sortData.add(new ContractSortData(util.getString(51)));
        }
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
}
