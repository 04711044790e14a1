/*
 * Reads and changes the favorite contracts held by the EsFavoriteListData singleton. Reading
 * caches the singleton's list in a field, removals and moves go straight to the singleton, and
 * replacement works on the cached list.
 */
package com.zenbenia.ui.quote.favorite;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.data.quote.EsFavoriteListData;

import java.util.ArrayList;
import java.util.List;

public class EsFavoriteEditModelImpl implements EsFavoriteEditModel {

    private List<Contract> mFavoriteContractList = new ArrayList<>();

    @Override
    public List<Contract> getFavoriteContractData() {

        //get favorite contract data
        mFavoriteContractList = EsFavoriteListData.getInstance()
                .getFavoriteContractArrayList();
        return mFavoriteContractList;
    }

    @Override
    public void removeFavoriteContract(Contract contract, boolean sort) {
        EsFavoriteListData.getInstance().removeFavoriteContract(contract, sort);
    }

    @Override
    public void updateFavotiteContract(int position, Contract contract) {
        // Writes into the cached list, so getFavoriteContractData must have run first; before that
        // the field is an empty list and set throws IndexOutOfBoundsException.
        mFavoriteContractList.set(position, contract);
    }

    @Override
    public void switchContractPosition(int fromPosition, int toPosition) {
        EsFavoriteListData.getInstance().moveFavoriteContract(fromPosition, toPosition);
    }

}
