/*
 * Builds the data behind the plate quote list. setPlate replaces the contracts and commodities
 * with those of the given plate, records for each commodity name the index of its first contract
 * in the contract list, and then posts an EsEventMessage with code 20. Contracts of the "MAIN"
 * plate are cached by contract number, either on the first setPlate with that plate or lazily by
 * getMainContract, and getSortQuote seeds its list from that cache. While registered, quote events
 * with action 32 become a per-contract code 21 message and action 33 a code 22 message, both
 * handled on the main thread.
 */
package com.zenbenia.ui.data.quote;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.ui.api.event.EsEventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsQuoteListData {

    private static final String TAG = "EsQuoteListData";

    private static EsQuoteListData instance;

    private Plate mCurrentPlate;

    /**
     * Keyed by commodity name, with the index into mContracts as the value; LinkedHashMap keeps
     * the order in which names were first inserted.
     */
    private Map<String, Integer> mCommodityIndexMap = new LinkedHashMap<>();

    private ArrayList<Contract> mContracts = new ArrayList<>();

    private ArrayList<Commodity> mCommodities = new ArrayList<>();

    private ArrayList<Contract> mSortQuoteList = new ArrayList<>();

    /**
     * Filled at most once and never cleared, so it keeps the first MAIN contract set for the life
     * of the singleton.
     */
    private HashMap<String, Contract> mMainContractMap = new HashMap<>();

    private EsQuoteListData() {
    }

    public static synchronized EsQuoteListData getInstance() {
        if (instance == null) {
            instance = new EsQuoteListData();
        }

        return instance;
    }

    public void setPlate(Plate plate) {
        if(plate == null){
            return;
        }
        mCurrentPlate = plate;

        EsLog.d(TAG, "setPlate plate = " + mCurrentPlate.getPlateNo());

        // Cleared in place: the getters return these same objects, so their holders see the new
        // plate's data.
        mContracts.clear();
        mCommodities.clear();
        mCommodityIndexMap.clear();

        // 构建listView需要的数据
        mCommodities.addAll(EsDataApi.getCommodityOfPlate(plate));
        mContracts.addAll(EsDataApi.getContractOfPlate(plate));

        // A name is recorded only when it differs from the previous non-null contract's name; for
        // names A,A,B the map holds A->0 and B->2. If A appears again after B, its entry is
        // overwritten with the later index.
        String lastCommodity = "";
        for(Contract contract : mContracts) {
            if(contract == null){
                continue;
            }
            Commodity commodity = contract.getCommodity();
            String commodityName = commodity.getCommodityName();

            if (!lastCommodity.equals(commodityName)) {
                mCommodityIndexMap.put(commodityName, mContracts.indexOf(contract));
                lastCommodity = commodityName;
            }
        }

        EsEventMessage esEventMessage = new EsEventMessage.Builder(
                20)
                .setSender(0)
                .buildEvent();

        EventBus.getDefault().post(esEventMessage);

        // Seeds the cache only while it is empty and only from the plate numbered "MAIN".
        if (mMainContractMap.isEmpty() && "MAIN".equals(plate.getPlateNo())) {
            for (Contract contract : mContracts) {
                if (contract == null) {
                    continue;
                }
                mMainContractMap.put(contract.getContractNo(), contract);
            }
        }
    }

    public Map<String, Integer> getCommodityIndexMap() {
        return mCommodityIndexMap;
    }

    public ArrayList<Contract> getAllContract() {
        return mContracts;
    }

    public ArrayList<Commodity> getAllCommodity() {
        return mCommodities;
    }

    public Plate getCurrentPlate() {
        return mCurrentPlate;
    }

    public HashMap<String, Contract> getMainContract() {
        // When the cache is empty, a plate with parent "CHN" and number "MAIN" is built and
        // queried; if that returns nothing, the cache stays empty and the next call queries again.
        if (mMainContractMap.isEmpty()) {
            Plate mainPlate = new Plate();
            mainPlate.setParentPlateNo("CHN");
            mainPlate.setPlateNo("MAIN");

            for(Contract contract : EsDataApi.getContractOfPlate(mainPlate)) {
                mMainContractMap.put(contract.getContractNo(), contract);
            }
        }

        return mMainContractMap;
    }

    public ArrayList<Contract> getSortQuote() {
        // Seeded only while this list is empty, in HashMap value order; contracts added to the
        // cache later are not copied in once the list is filled.
        if (mSortQuoteList.isEmpty() && mMainContractMap != null) {
            mSortQuoteList.addAll(mMainContractMap.values());
        }
        return mSortQuoteList;
    }

    public void registerEvent(){
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent(){
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public int getCommodityIndex(String commodityNo) {
        return mCommodityIndexMap.get(commodityNo);
    }

    private void sendUpdateListItem(String contractNo) {
        // Carries the contract number as its content, with sender 0.
        EsEventMessage esEventMessage = new EsEventMessage.Builder(
                21)
                .setSender(0)
                .setContent(contractNo)
                .buildEvent();

        EventBus.getDefault().post(esEventMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent quoteEvent) {
        int action = quoteEvent.getAction();

        // Both messages are posted from the main thread, where this subscriber runs; any other
        // action is ignored.
        if(action == 32){
            sendUpdateListItem(quoteEvent.getContractNo());
        }
        else if(action == 33){
            EsEventMessage esEventMessage = new EsEventMessage.Builder(
                    22)
                    .setSender(0)
                    .buildEvent();

            EventBus.getDefault().post(esEventMessage);
        }
    }

}
