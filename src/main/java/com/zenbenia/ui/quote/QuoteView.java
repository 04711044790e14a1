package com.zenbenia.ui.quote;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of the quote page, driven by the quote presenter.
 */
public interface QuoteView extends BaseView {
    /**
     * Config commodity switch recyclerView.
     *
     * @param commodityNameList commodity name list
     */
    void configCommodityChooseRecyclerView(final List<String> commodityNameList);

    /**
     * Config quote recyclerView.
     *
     * @param contractList contract list
     */
    void configQuoteRecyclerView(final ArrayList<Contract> contractList);

    void updateToolbarTitle(String titleText);

    Context getFragmentContext();

    /**
     * Arguments are View visibility constants such as View.GONE or View.VISIBLE.
     */
    void updateBadgeViewUI(int rightShowStatus, int leftShowStatus);

    void scrollToUpdateListUI();

    /**
     * Index may be -1 when the contract is not in the list.
     */
    void refreshQuoteItemUI(int index);

    void noticeChargeExchange();
}
