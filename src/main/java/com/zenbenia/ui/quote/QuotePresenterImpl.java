/*
 * Feeds the quote screen from the EsQuoteListData singleton and relays user actions. It caches the
 * contract list and the commodity names from the shared store at construction and again in
 * updateQuoteList, then hands those lists to the view. Positions reported by the view are resolved
 * against the cached contract list. Range subscriptions go through EsQuoteUtil, single ones
 * through EsDataApi, favorites through EsFavoriteListData, and drawer requests are posted on the
 * default EventBus. updateQuoteList has to run after the shared store changes, or the view's
 * positions keep referring to the old list.
 */
package com.zenbenia.ui.quote;

import android.view.View;

import androidx.annotation.NonNull;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.EsBadgeDataManger;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.data.setting.EsMessageData;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuotePresenterImpl extends BasePresenter<QuoteView> implements QuotePresenter {
    /**
     * Subscribe, jump, favorite and row-refresh calls all index into this cached list;
     * updateQuoteListData replaces the whole reference.
     */
    private ArrayList<Contract> mSContractArrayList = new ArrayList<Contract>();
    private List<Commodity> mCommodities = new ArrayList<>();
    private Map<String, Integer> mCommodityIndexMap;
    /**
     * Final and reused: it is filled from the index map's keys, so the name order follows that
     * map's key iteration order.
     */
    private final List<String> mCommodityNameList = new ArrayList<String>();

    public QuotePresenterImpl(@NonNull QuoteView view) {
        attachView(view);

        initQuoteData();
    }

    private void initQuoteData() {
        mSContractArrayList = EsQuoteListData.getInstance().getAllContract();

        mCommodities = EsQuoteListData.getInstance().getAllCommodity();

        // 切换列表菜单的数据需要初始化请求
        mCommodityIndexMap = EsQuoteListData.getInstance().getCommodityIndexMap();
        // No clear is needed here, because the list is still empty when the constructor runs.
        mCommodityNameList.addAll(mCommodityIndexMap.keySet());
    }

    @Override
    public void initView() {
        // When no plate is selected, the title is set to an empty string instead of a plate name.
        if (EsQuoteListData.getInstance().getCurrentPlate() != null) {
            mView.updateToolbarTitle(EsQuoteListData.getInstance().getCurrentPlate().getPlateName());
        } else {
            mView.updateToolbarTitle("");
        }

        mView.configQuoteRecyclerView(mSContractArrayList);
        mView.configCommodityChooseRecyclerView(mCommodityNameList);
    }

    @Override
    public void openLeftDrawer() {
        // Posts an event built with code 1 and sender 0; openRightDrawer differs only in using
        // code 2. The presenter opens nothing itself.
        EsEventMessage commodityListEvent = new EsEventMessage.Builder(1)
                .setSender(0).buildEvent();
        EventBus.getDefault().post(commodityListEvent);
    }

    @Override
    public void openRightDrawer() {
        EsEventMessage commodityListEvent = new EsEventMessage.Builder(2)
                .setSender(0).buildEvent();
        EventBus.getDefault().post(commodityListEvent);
    }

    @Override
    public void subscribeQuoteInList(int start, int end) {
        // start and end are passed through unchanged, together with the cached list.
        EsQuoteUtil.subShowContract(start, end, mSContractArrayList);
    }

    @Override
    public void unSubscribeQuoteInList(int start, int end) {
        EsQuoteUtil.unSubShowContract(start, end, mSContractArrayList);
    }

    @Override
    public int getIndexOfSwitchCommodity(String commodityName) {
        return EsQuoteListData.getInstance().getCommodityIndex(commodityName);
    }

    @Override
    public void subscribeSingleShowingQuote(int index) {
        // An out-of-range index returns silently, with no subscription and no log.
        if (index < 0 || index >= mSContractArrayList.size()) {
            return;
        }

        Contract contract = mSContractArrayList.get(index);
        if (contract == null) {
            return;
        }

        // subscribe
        int res = EsDataApi.subQuote(contract.getContractNo());
        if (res != 1) {
            EsLog.d("EsQuoteListData", "fragment subscribe fail, contract = " + contract.getContractNo());
        } else {
            EsLog.d("EsQuoteListData", "fragment subscribe success, contract = " + contract.getContractNo());
        }
    }

    @Override
    public void unSubscribeSingleShowingQuote(int index) {
        if (index < 0 || index >= mSContractArrayList.size()) {
            return;
        }

        Contract contract = mSContractArrayList.get(index);
        if (contract == null) {
            return;
        }

        // unSubscribe
        int res = EsDataApi.unSubQuote(contract.getContractNo());
        if (res != 1) {
            EsLog.d("EsQuoteListData", "fragment unSubscribe fail, contract = " + contract.getContractNo());
        } else {
            EsLog.d("EsQuoteListData", "fragment unSubscribe success, contract = " + contract.getContractNo());
        }
    }

    @Override
    public void jumpToKLine(int index) {
        // Before the chart activity starts, only the upper bound and a null entry are checked; it
        // is then started with 0 and the list index.
        if (index >= mSContractArrayList.size()) {
            return;
        }
        Contract contract = mSContractArrayList.get(index);
        if (contract == null) {
            return;
        }
        EsUIApi.startEsKLineActivity(0, index);
    }

    @Override
    public void addFavorite(int index) {
        // Toggles membership: a contract already in favorites is removed, otherwise it is added,
        // and then its row is redrawn.
        Contract contract = mSContractArrayList.get(index);
        if (contract == null) {
            return;
        }
        if (!EsFavoriteListData.getInstance().isFavoriteContract(contract)) {
            EsFavoriteListData.getInstance().addFavoriteContract(contract);
        } else {
            EsFavoriteListData.getInstance().removeFavoriteContract(contract);
        }
        updateQuoteItem(contract.getContractNo());
    }


    private void updateQuoteListData() {
        mSContractArrayList = EsQuoteListData.getInstance().getAllContract();

        mCommodities = EsQuoteListData.getInstance().getAllCommodity();

        // 切换列表菜单的数据需要初始化请求
        mCommodityNameList.clear();
        mCommodityIndexMap = EsQuoteListData.getInstance().getCommodityIndexMap();
        mCommodityNameList.addAll(mCommodityIndexMap.keySet());
    }

    @Override
    public void updateQuoteList() {
        updateQuoteListData();

        Plate plate = EsQuoteListData.getInstance().getCurrentPlate();

        // With no current plate, the cache is still refreshed, but the view is not told.
        if (plate == null) {
            return;
        }
        mView.updateToolbarTitle(plate.getPlateName());
        mView.configCommodityChooseRecyclerView(mCommodityNameList);

        // 更新列表的数据源
        mView.configQuoteRecyclerView(mSContractArrayList);
        // The scroll update comes after the new data is set, so the rows of the new list are
        // subscribed.
        mView.scrollToUpdateListUI();
        // Only the first contract is checked. For example, if the plate lacks exchange permission,
        // a first contract without permission triggers the notice, a first contract with
        // permission does not, and an empty list always does.
        if (!EsDataApi.hasExchangePermission(plate.getPlateNo())) {
            if (mSContractArrayList.size() > 0) {
                if (!EsDataApi.hasContractPermission(mSContractArrayList.get(0))) {
                    mView.noticeChargeExchange();
                }
            } else {
                mView.noticeChargeExchange();
            }
        }
    }


    @Override
    public void updateQuoteItem(String contractNo) {

        // Yields -1 when contractNo is not in the cached list, and that value is passed to the
        // view unchanged.
        int index = getIndexOfContract(contractNo);
        mView.refreshQuoteItemUI(index);
    }

    @Override
    public String getContractNoByIndex(int index) {
        // Reads the shared store's current list rather than the cache, so the result can differ
        // from the view's list until updateQuoteList runs.
        Contract contract = EsQuoteListData.getInstance().getAllContract().get(index);
        return contract != null ? contract.getContractNo() : "";
    }

    @Override
    public void updateBadgeViewUI() {
        // The right badge is hidden only when all four conditions hold: no unread messages,
        // connected, version not lower, and the badge manager's right flag off. For example, a
        // single unread message makes it visible.
        int rightVisible = (EsMessageData.getInstance().getUnReadMessageCount(mView.getFragmentContext()) <= 0 &&
                EsSPHelper.getIsConnectNet(mView.getFragmentContext()) &&
                !EsSPHelper.getIsVersionLower(mView.getFragmentContext())
                && !EsBadgeDataManger.getInstance().isRightShow()) ? View.GONE : View.VISIBLE;
        // The left badge depends only on the connection flag.
        int leftVisible = EsSPHelper.getIsConnectNet(mView.getFragmentContext()) ? View.VISIBLE : View.GONE;
        mView.updateBadgeViewUI(rightVisible, leftVisible);
    }

    private int getIndexOfContract(String contractNo) {
        for (Contract contract : mSContractArrayList) {
            // Matches the first contract whose number equals contractNo; indexOf then finds that
            // contract's position in the list.
            if (contract.getContractNo().equals(contractNo)) {
                return mSContractArrayList.indexOf(contract);
            }
        }
        return -1;
    }

    @Override
    public void register() {

    }

    @Override
    public void unRegister() {

    }


}
