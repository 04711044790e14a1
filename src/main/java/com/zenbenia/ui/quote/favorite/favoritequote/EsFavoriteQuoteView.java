package com.zenbenia.ui.quote.favorite.favoritequote;

import com.zenbenia.ui.BaseView;

/**
 * 自选图表界面
 */
public interface EsFavoriteQuoteView extends BaseView {
    /**
     * position indexes the presenter's contract list; only that row is redrawn.
     */
    void refreshQuoteItemUI(int position);
}
