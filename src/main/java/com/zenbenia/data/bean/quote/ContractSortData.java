package com.zenbenia.data.bean.quote;

/**
 * One contract of a ContractSortInfo ranking.
 */
public class ContractSortData {
    /**
     * One 51-byte contract number field of the sort answer, as ParseUtil returns it.
     */
    private String contractNo;

    public ContractSortData(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractNo() {
        return contractNo;
    }
}
