package com.zenbenia.data.bean.quote;

import java.util.ArrayList;

public class ContractSortInfo {
    private int count;
    private ArrayList<ContractSortData> sortData;
    private String sortType;

    public int getCount() {
        return count;
    }

    public ArrayList<ContractSortData> getSortData() {
        return sortData;
    }

    public String getSortType() {
        return sortType;
    }
}
