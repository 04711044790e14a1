package com.zenbenia.ui.quote.favorite.favoritequote;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 自选图表: 自选合约与其行情订阅
 */
public interface EsFavoriteQuotePresenter {
    /**
     * The indexes refer to getContractData(), for example the rows currently on screen.
     */
    void subscribeQuoteInList(int startIndex, int endIndex);

    void initContractData();

    void subscribeSingleShowingQuote(int position);

    void unSubscribeSingleShowingQuote(int position);

    List<Contract> getContractData();
}
