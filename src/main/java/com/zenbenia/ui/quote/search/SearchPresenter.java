package com.zenbenia.ui.quote.search;

import android.content.Context;
import android.content.Intent;

import com.zenbenia.data.bean.quote.Contract;

/**
 * 合约搜索
 */
public interface SearchPresenter {
    String getSearchSourceInfo(Intent intent);

    void updateRecyclerviewData(String key);

    /**
     * mSearchFrom is an ordinary parameter despite its field-style prefix.
     */
    void selectOptionFromSearch(String contractNo, String mSearchFrom);

    void jumpToKlineFromSearch(Context context, Contract contract, String mSearchFrom);
}
