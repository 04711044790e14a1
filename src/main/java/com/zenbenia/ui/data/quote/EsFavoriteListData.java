/*
 * Keeps the user's favorite contracts as an ordered in-memory list and mirrors each change to MMKV
 * as one '#'-joined string of contract numbers under the key "EstarFavoriteContract". init must
 * run first: it stores the context used for toasts and rebuilds the list by resolving each stored
 * number through EsDataApi.getContract. Adding, removing, moving or clearing changes the list and
 * then rewrites the whole stored string, and removals also unsubscribe the contract's quote. After
 * register, a quote event with action 33 resubscribes quotes for every favorite, and
 * updateFavoriteEsContract merges the current account's positions into the list without toasts.
 */
package com.zenbenia.ui.data.quote;

import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.ToastHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsFavoriteListData {
    private static final String TAG = "EsFavoriteListData";
    /**
     * Marked volatile so that a thread reading it outside the synchronized block sees a fully
     * built instance.
     */
    private static volatile EsFavoriteListData instance;
    /**
     * Static and set only by init; every add/remove toast is shown with this context.
     */
    private static Context mContext;
    /**
     * The persisted order: every write stores these entries in this order, and membership is
     * decided by contract number, not object identity.
     */
    private ArrayList<Contract> mFavoriteContractArrayList = new ArrayList<>();
    /**
     * Held apart from the favorite list and only replaced through setSortedFavoriteContractList,
     * so adding or removing favorites does not change it.
     */
    private ArrayList<Contract> mSortedFavoriteContractArrayList = new ArrayList<>();
    private ArrayList<String> mFavoriteContractName = new ArrayList<>();

    private EsFavoriteListData() {
    }

    public static EsFavoriteListData getInstance() {
        if (instance == null) {
            synchronized (EsFavoriteListData.class) {
                instance = new EsFavoriteListData();
            }
        }

        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // Replaces the whole list with what storage holds; because every mutation writes through,
        // this reloads the last saved state.
        mFavoriteContractArrayList = getSPFavoriteContract(mContext);
    }

    private ArrayList<Contract> getSPFavoriteContract(Context context){
        MMKV mmkv = EsSPHelper.getMmkv();

        ArrayList<Contract> contractArrayList = new ArrayList<>();

        // The stored string ends with a '#', for example "A#B#"; String.split drops trailing empty
        // strings, so it yields ["A","B"].
        String str = mmkv.decodeString("EstarFavoriteContract", "");

        if (!str.isEmpty()) {
            String[] contracts = str.split("#");
            if (contracts.length > 0) {
                for (String con : contracts) {
                    // Numbers that no longer resolve to a contract are dropped here, and the next
                    // write then removes them from storage as well.
                    Contract contract = EsDataApi.getContract(con);
                    if (contract != null) {
                        contractArrayList.add(contract);
                    }
                }
            }
        }
        return contractArrayList;
    }

    public ArrayList<Contract> getFavoriteContractArrayList() {
        return mFavoriteContractArrayList;
    }

    /**
     * Linear scan by contract number; returns the first matching position or -1 when the number is
     * not a favorite.
     */
    public int getFavoriteIndex(String contractNo){
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            if (mFavoriteContractArrayList.get(i).getContractNo().equals(contractNo)) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getFavoriteContractNameList() {
        List<String> contractNameList = new ArrayList<>();
        for (Contract contract : mFavoriteContractArrayList) {
            if(contract == null){
                // 合约不存在，忽略其不显示，也不能影响功能
                continue;
            }
            // For an arbitrage contract the name comes from EsDataApi.getQuoteContract on the same
            // number when that returns a contract; otherwise the favorite's own name is used.
            if (contract.isArbitrageContract()) {
                Contract mainContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if (mainContract != null) {
                    contractNameList.add(mainContract.getContractName());
                    continue;
                }
            }
            contractNameList.add(contract.getContractName());
        }
        return contractNameList;
    }

    /**
     * 获取自选列表合约代码列表
     * @return 合约代码列表
     */
    public List<String> getFavoriteContractNoList() {
        List<String> contractNoList = new ArrayList<>();
        for (Contract contract : mFavoriteContractArrayList) {
            if(contract == null){
                // 合约不存在，忽略其不显示，也不能影响功能
                continue;
            }
            // Same choice as in the name list, so when no entry is skipped the number and name
            // lists line up index by index.
            if (contract.isArbitrageContract()) {
                Contract mainContract = EsDataApi.getQuoteContract(contract.getContractNo());
                if (mainContract != null) {
                    contractNoList.add(mainContract.getContractNo());
                    continue;
                }
            }
            contractNoList.add(contract.getContractNo());
        }
        return contractNoList;
    }

    public boolean isFavoriteEmpty(){
        return mFavoriteContractArrayList.size() == 0;
    }

    public void addFavoriteContract(Contract contract){
        // Shows the success toast; the two-argument form lets callers such as
        // updateFavoriteEsContract add quietly.
        addFavoriteContract(contract, true);
    }

    public void addFavoriteContract(Contract contract, boolean isShowToast) {
        if(contract == null) {
            return;
        }
        // A contract whose number is already listed is ignored silently: no storage write and no
        // toast.
        if (!isFavoriteContract(contract)) {// 不在自选列表中才可以添加
            mFavoriteContractArrayList.add(contract);//添加到列表中
            setSPFavoriteContract();
            if(isShowToast){
                ToastHelper.show(mContext, R.string.es_quote_favorite_add_success);
            }
        }
    }

    /**
     * Copies the elements into the held list, so the caller's list object can change afterwards
     * without affecting it; getSortedFavoriteContractList hands out the held list itself.
     */
    public void setSortedFavoriteContractList(List<Contract> contractList) {
        mSortedFavoriteContractArrayList.clear();
        mSortedFavoriteContractArrayList.addAll(contractList);
    }

    /**
     * 获取自选排序后的合约列表
     * @return 合约列表
     */
    public List<Contract> getSortedFavoriteContractList(){
        return mSortedFavoriteContractArrayList;
    }

    //是否在自选列表中
    public boolean isFavoriteContract(Contract contract) {
        if(contract == null) {
            return false;
        }
        for (int i = 0; i < mFavoriteContractArrayList.size(); i++) {
            Contract favoriteContract = mFavoriteContractArrayList.get(i);
            // Match by contract number, so two different Contract objects with the same number
            // count as the same favorite.
            if (favoriteContract.getContractNo().equals(contract.getContractNo())) {
                return true;
            }
        }
        return false;
    }

    public void clearFavorite() {
        mFavoriteContractArrayList.clear();
        // Writes an empty string, which the loader reads back as no favorites.
        setSPFavoriteContract();
    }

    public void removeFavoriteContract(Contract contract){
        removeFavoriteContract(contract, true);
    }

    public void removeFavoriteContract(Contract contract, boolean isShowToast) {
        int i = 0;
        // Stops at the first match; add rejects duplicates, so at most one entry can match.
        // Storage is rewritten even when nothing matched.
        while (i < mFavoriteContractArrayList.size()) {
            Contract fContract = mFavoriteContractArrayList.get(i);
            if (contract.getContractNo().equals(fContract.getContractNo())) {
                mFavoriteContractArrayList.remove(i);

                EsDataApi.unSubQuote(contract.getContractNo());
                if(isShowToast) {
                    ToastHelper.show(mContext, R.string.es_quote_favorite_delete_success);
                }
                break;
            } else {
                ++i;
            }
        }

        setSPFavoriteContract();
    }

    public void removeFavoriteContract(int index) {
        // An index at or past the end is ignored with no toast; a negative index reaches
        // ArrayList.get and throws.
        if (index < mFavoriteContractArrayList.size()) {
            Contract contract = mFavoriteContractArrayList.get(index);
            String contractNo = contract.getContractNo();

            mFavoriteContractArrayList.remove(index);
            EsDataApi.unSubQuote(contractNo);
            setSPFavoriteContract();
            ToastHelper.show(mContext, R.string.es_quote_favorite_delete_success);
        }
    }

    public void moveFavoriteContract(int fromIndex, int toIndex) {
        // toIndex is a position in the shortened list: for [A,B,C], moving 0 to 2 removes A to
        // give [B,C], then inserts at 2 to give [B,C,A]. An index out of range throws before
        // storage is written.
        Contract contract = mFavoriteContractArrayList.remove(fromIndex);
        mFavoriteContractArrayList.add(toIndex, contract);

        setSPFavoriteContract();
    }

    //存储自选列表到MMKV
    private void setSPFavoriteContract(){
        MMKV mmkv = EsSPHelper.getMmkv();

        StringBuilder stringBuilder = new StringBuilder();
        // Each number is followed by '#', so [A,B] is stored as "A#B#" and an empty list as an
        // empty string.
        for (int i = 0; i < mFavoriteContractArrayList.size(); ++i) {
            stringBuilder.append(mFavoriteContractArrayList.get(i).getContractNo());
            stringBuilder.append("#");
        }

        mmkv.encode("EstarFavoriteContract", stringBuilder.toString());
    }


    public void register(){
        // Must be paired with unRegister; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    public void unRegister(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only action 33 is handled and any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {

        int type = quoteEvent.getAction();

        switch (type) {
            case 33:
                subQuote();
                break;
        }
    }

    private void subQuote() {
        for(Contract contract : mFavoriteContractArrayList) {
            int errorCode = EsDataApi.subQuote(contract.getContractNo());
            // Only a result of 1 is logged as success; any other code is logged as a failure and
            // the loop moves on without retrying.
            if(errorCode != 1) {
                EsLog.d(TAG, "subscribe fail, contract = " + contract.getContractNo() + ", result : " + errorCode);
            }
            else {
                EsLog.d(TAG, "subscribe success, contract = " + contract.getContractNo());
            }
        }
    }

    private void sendUpdateListItem(String contractNo) {
        EsEventMessage esEventMessage = new EsEventMessage(
                1,
                21,
                contractNo);

        EventBus.getDefault().post(esEventMessage);
    }

    public void updateFavoriteEsContract() {
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no current account nothing is merged.
        if (loginAccount != null) {
            List<PositionData> positionList =
                    EsDataApi.getSumPositionData(
                            loginAccount.getCompanyNo(), loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

            for (int i = 0; i < positionList.size(); i++) {
                String contractNo = positionList.get(i).getContractNo();
                if (contractNo != null) {
                    // Each position's contract is resolved through getQuoteContract and added
                    // quietly; contracts already favorited are skipped, and each new one causes
                    // its own storage write.
                    Contract contract = EsDataApi.getQuoteContract(contractNo);
                    if (contract != null) {
                        addFavoriteContract(contract, false);
                    }
                }
            }
        }
    }
}
