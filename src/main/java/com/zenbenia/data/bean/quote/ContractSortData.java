package com.zenbenia.data.bean.quote;

public class ContractSortData {
    private String contractNo;

    public String getContractNo() {
        return contractNo;
    }
}
