/*
 * Handles searches for the screen: it records the latest key, asks EsSearchModel for matches, and
 * gets the answer later as a QuoteEvent over EventBus. An answer is used only if its key equals
 * the latest one; its contract numbers are resolved through EsDataApi, and the result is posted to
 * the view on the main thread. Picking a contract posts two EventBus messages and, for the
 * favorite-list source, opens the K-line screen and adds the contract to favorites.
 */
package com.zenbenia.ui.quote.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.data.quote.EsFavoriteListData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPresenterImpl extends BasePresenter<SearchView> implements SearchPresenter {

    private static final String TAG = "SearchPresenterImpl";
    private static final String KEY_SOURCE_ES_FAVORITE_FRAGMENT = "EsFavoriteFragment";

    private final EsSearchModel mModel;
    /**
     * Written by updateRecyclerviewData and read in dealSearchRet on an EventBus background thread
     * to drop stale answers.
     */
    private String mSearchKey;
    /**
     * Bound to the main looper so background search results can update the view on the UI thread.
     */
    private final Handler mHandler;

    public SearchPresenterImpl(@NonNull SearchView view) {
        mModel = new EsSearchModelImpl();
        // 实例化,用于UI线程
        mHandler =  new Handler(Looper.getMainLooper());
        attachView(view);
    }

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unRegister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getSearchSourceInfo(Intent intent) {
        return intent.getStringExtra(EsSearchActivity.KEY_SEARCH_SOURCE);
    }

    @Override
    public void updateRecyclerviewData(String key) {
        mSearchKey = key;

        // An empty key skips the model and shows an empty list at once.
        if (TextUtils.isEmpty(key)) {
            mView.updateShowRecyclerviewUI(true, new ArrayList<>());
        } else {
            // Matches arrive later through searchEvent, not as a return value.
            mModel.getMatchContractData(key);
        }
    }

    /**
     * 在搜索界面选中合约后,发送合约选中事件
     */
    @Override
    public void selectOptionFromSearch(String contractNo, String mSearchFrom) {
        // The same number and source go out twice, as an EsEventMessage and as a KLineEvent, so
        // subscribers of either type are notified.
        EsEventMessage eventMessage = new EsEventMessage(6, 10, contractNo, mSearchFrom);
        EventBus.getDefault().post(eventMessage);
        KLineEvent event = new KLineEvent.Builder()
                .setSender(6)
                .setAction(10)
                .setContent(contractNo)
                .setData(mSearchFrom).buildEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * 来源为自选界面时,跳转到KLine界面并加入自选
     */
    @Override
    public void jumpToKlineFromSearch(Context context, final Contract contract, String mSearchFrom) {
        if (mSearchFrom.equals(KEY_SOURCE_ES_FAVORITE_FRAGMENT)) {
            EsUIApi.startEsKLineActivity(contract.getContractNo());
            EsFavoriteListData.getInstance().addFavoriteContract(contract, false);
        }
    }

    private void dealSearchRet(final List<String> searchRetList, String key, int srvErrorCode) {
        // Typing "A" then "AB" makes a late reply for "A" return here unused.
        if (!mSearchKey.equals(key)) {
            return;
        }

        // A code of zero or less shows the no-content layout; the null list is not read in that
        // branch.
        if (srvErrorCode <= 0) {
            // 没有获取到合约或者错误时不展示合约
            mHandler.post(() -> {
                mView.updateShowRecyclerviewUI(false, null);
            });

            return;
        }

        final List<Contract> result = new ArrayList<>(searchRetList.size());

        // Numbers that EsDataApi cannot resolve are skipped, so three numbers with one unknown
        // give two rows.
        for (String contractNo : searchRetList) {
            Contract contract = EsDataApi.getContract(contractNo);
            if (contract == null) {
                continue;
            }
            result.add(contract);
        }

        EsLog.d(TAG,"dealSearchRet: size = " + result.size() + ", key = " + key + ", m key = " + mSearchKey);

        mHandler.post(() -> {
            final boolean hasContent;
            // If no number resolved, the view shows the no-content layout instead of an empty
            // list.
            if (result.size() == 0) {
                hasContent = false;
            } else {
                hasContent = true;
            }
            mView.updateShowRecyclerviewUI(hasContent, result);
        });
    }

    /**
     * ASYNC mode runs this off the posting thread, which is why dealSearchRet posts to mHandler.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void searchEvent(QuoteEvent event) {

        // For action 48 the data holds the matched contract numbers and getContractNo holds the
        // searched key.
        if( event.getAction() == 48 ) {
            dealSearchRet((List<String>)event.getData(), event.getContractNo(), event.getSrvErrorCode());
        }
    }
}
