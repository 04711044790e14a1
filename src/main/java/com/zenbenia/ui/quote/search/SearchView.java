package com.zenbenia.ui.quote.search;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BaseView;

import java.util.List;

/**
 * 合约搜索界面
 */
public interface SearchView extends BaseView {
    /**
     * hasContent comes separately from contractList, so the view need not work it out from the
     * list.
     */
    void updateShowRecyclerviewUI(boolean hasContent, List<Contract> contractList);
}
