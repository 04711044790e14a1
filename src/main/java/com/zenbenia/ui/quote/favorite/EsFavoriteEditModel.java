package com.zenbenia.ui.quote.favorite;

import com.zenbenia.data.bean.quote.Contract;

import java.util.List;

/**
 * 自选合约数据
 */
public interface EsFavoriteEditModel {
    List<Contract> getFavoriteContractData();

    void removeFavoriteContract(Contract contract, boolean sort);

    void updateFavotiteContract(int position, Contract contract);

    /**
     * Positions are indexes into the favourite list, as for updateFavotiteContract.
     */
    void switchContractPosition(int fromPosition, int toPosition);
}
