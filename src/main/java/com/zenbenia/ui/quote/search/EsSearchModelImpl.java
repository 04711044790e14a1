package com.zenbenia.ui.quote.search;

import com.zenbenia.data.api.EsDataApi;

/**
 * 向行情数据层发起合约搜索, 最多取 SEARCH_HIT 条
 */
public class EsSearchModelImpl implements EsSearchModel {
    private static final int SEARCH_HIT = 50;

    @Override
    public void getMatchContractData(String key) {
        // No result comes back from this call. SEARCH_HIT caps how many matches are asked for.
        EsDataApi.searchContract(key, SEARCH_HIT);
    }
}
