package com.zenbenia.ui.quote.favorite;

import android.content.Context;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 自选编辑: 删除、排序、替换自选合约
 */
public interface EsFavoriteEditPresenter {
    void deleteSelectedContract(List<Contract> selectContracts);

    void changeUITheme(Context context);

    /**
     * Positions are indexes into the list returned by getFavoriteContract.
     */
    void switchContractPosition(int fromPosition, int toPosition);

    List<Contract> getFavoriteContract();

    /**
     * Puts the given contract at that index of the favourite list.
     */
    void replaceContract(int position, Contract contract);

    void jumpToSearchActivity();
}
