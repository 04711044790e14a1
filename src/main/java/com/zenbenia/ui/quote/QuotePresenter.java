/*
 * Contract between the quote screen and its presenter: quote subscriptions by position range or
 * single index, drawer and chart navigation, favorite toggling, and refresh of the list, one row,
 * or the badges.
 */
package com.zenbenia.ui.quote;

/**
 * @Description 行情的Presenter
 */
public interface QuotePresenter {
    void initView();

    void subscribeQuoteInList(int start, int end);

    void unSubscribeQuoteInList(int start, int end);

    int getIndexOfSwitchCommodity(String commodityName);

    void subscribeSingleShowingQuote(int index);

    void unSubscribeSingleShowingQuote(int index);

    void openLeftDrawer();

    void openRightDrawer();

    void jumpToKLine(int index);

    void addFavorite(int index);

    void updateQuoteList();

    void updateQuoteItem(String contractNo);

    String getContractNoByIndex(int index);

    void updateBadgeViewUI();
}
