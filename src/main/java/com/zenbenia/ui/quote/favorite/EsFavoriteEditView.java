package com.zenbenia.ui.quote.favorite;

import com.zenbenia.ui.BaseView;

/**
 * 自选编辑界面
 */
public interface EsFavoriteEditView extends BaseView {
    void updateThemeUI(boolean isDarkTheme);

    /**
     * Counterpart of the presenter's deleteSelectedContract, called once deletion is done.
     */
    void restoreUIAfterDelete();
}
