package com.zenbenia.ui.quote.search;

/**
 * 合约搜索数据: 结果以行情事件 48 返回
 */
public interface EsSearchModel {
    /**
     * Nothing is returned here. See the comment above for how matches come back.
     */
    void getMatchContractData(String key);
}
