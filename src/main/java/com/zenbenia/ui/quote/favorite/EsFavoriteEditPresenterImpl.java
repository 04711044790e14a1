/*
 * Presenter between the favorite edit view and its model. It forwards reads, moves and
 * replacements to the model, and calls back into the view after deletions and when the theme is
 * read. The constructor builds the model and attaches the view, so mView is set before any other
 * method here runs.
 */
package com.zenbenia.ui.quote.favorite;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;

public class EsFavoriteEditPresenterImpl extends BasePresenter<EsFavoriteEditView> implements EsFavoriteEditPresenter {

    private EsFavoriteEditModel mModel;

    public EsFavoriteEditPresenterImpl(@NonNull EsFavoriteEditView view) {
        mModel = new EsFavoriteEditModelImpl();
        attachView(view);
    }

    @Override
    public void deleteSelectedContract(List<Contract> selectContracts) {
        // Each selected contract is removed with sort set to false, and the view is restored only
        // once, after the whole loop.
        for(Contract c : selectContracts){
            mModel.removeFavoriteContract(c,false);
        }

        mView.restoreUIAfterDelete();
    }

    @Override
    public void changeUITheme(Context context) {
        // Reads the stored theme flag for the given context and passes it to the view.
        final boolean isDarkTheme = EsSPHelper.getTheme(context);
        mView.updateThemeUI(isDarkTheme);
    }

    @Override
    public void switchContractPosition(int fromPosition, int toPosition) {
        mModel.switchContractPosition(fromPosition,toPosition);
    }

    @Override
    public List<Contract> getFavoriteContract() {
        return mModel.getFavoriteContractData();
    }

    @Override
    public void replaceContract(int position, Contract contract) {
        mModel.updateFavotiteContract(position,contract);
    }

    @Override
    public void jumpToSearchActivity() {
        EsUIApi.startSearchActivity();
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }
}
