/*
 * Drives a trading-ranking screen that has two modes: match mode shows ranked member positions for
 * a commodity or one of its contracts, and structure mode shows one company's positions across
 * contracts. The presenter keeps the current selection (exchange, commodity, contract, date, list
 * types), asks EsDataApi for data, and gets the replies as EventBus events in newsEvent on the
 * main thread, which routes them to getContractPositionData, updateContractData,
 * updateCompanyPositionStructData or setValidTradeDate. Replies are cached by string keys, so
 * reselecting a cached combination updates the view at once, with no request. Trade dates must be
 * loaded first, because the commodity and structure loaders return early while mDateStrData has no
 * entry at mDateIndex.
 */
package com.zenbenia.ui.quote.champion;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.BasePresenter;
import com.zenbenia.ui.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsChampionListPresenterImpl extends BasePresenter<EsChampionListView>
        implements EsChampionListPresenter {

    /**
     * Shared static day-only formatter; getValidTradeDay formats today's date with it and
     * isWeekend parses with it.
     */
    private static SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");

    private Context mContext;
    /**
     * Exchange display names, filled in the constructor in the same order as mExchangeData, so one
     * index addresses both lists.
     */
    private List<String> mExchangeStrData;
    /**
     * Exchange codes, passed as plate numbers when loading commodities; mExchangeIndex points into
     * this list, and setDefaultCommodity looks up the text before '|' here.
     */
    private List<String> mExchangeData = Arrays.asList("ZCE", "SHFE", "DCE", "CFFEX", "INE");
    /**
     * Commodity display names, rebuilt by updateCommodity in step with mCommodityData so both
     * share indexes.
     */
    private List<String> mCommodityStrData = new ArrayList<>();
    private List<Commodity> mCommodityData = new ArrayList<>();
    /**
     * Contract numbers used for requests and cache keys; index 0 always holds the localized total
     * label, which stands for the whole commodity.
     */
    private List<String> mContractStrData = new ArrayList<>();
    /**
     * Display names in step with mContractStrData; each entry is the contract name when EsDataApi
     * knows the contract, otherwise the raw number.
     */
    private List<String> mContractNameStrData = new ArrayList<>();
    /**
     * Trade dates from the date request; mDateIndex points into it and every cache key includes
     * the selected entry.
     */
    private List<String> mDateStrData = new ArrayList<>();

    /**
     * Table rows for mSelectedType 0 (position), 1 (buy) and 2 (sell); after a load the active
     * list ends with a synthetic total row.
     */
    private List<ChampionPosition> mMatchPositionList = new ArrayList<>();
    private List<ChampionPosition> mBuyPositionList = new ArrayList<>();
    private List<ChampionPosition> mSellPositionList = new ArrayList<>();
    /**
     * Structure rows for mPositionSelectedType 0, 1, 2 and, in mPurePositionStructList, any other
     * value (net position).
     */
    private List<ChampionPositionStruct> mPositionStructList = new ArrayList<>();
    private List<ChampionPositionStruct> mBuyPositionStructList = new ArrayList<>();
    private List<ChampionPositionStruct> mSellPositionStructList = new ArrayList<>();
    private List<ChampionPositionStruct> mPurePositionStructList = new ArrayList<>();
    //是否匹配仓位，还是查询持仓
    private boolean mIsMatchPosition;

    /**
     * Eight pie colours: indexes 0–6 go to the first seven members in list order and index 7 to
     * the combined "other" slice.
     */
    private final List<String> mColorList = Arrays.asList(
            "#FF445F",//  0
            "#FF6A00",  //  1
            "#FFD74D",  //  2
            "#4DDE6D",  //  3
            "#01C1B2",  //  4
            "#5584FF",  //  5
            "#8272EC",  //  6
            "#CC72EC"
    );

    //匹配持仓成员排序方式
    private boolean mIsMatchPositionSequence = true;
    /**
     * true means ascending rank; each sortMatchPositionRecyclerview call flips the flag for the
     * active type only.
     */
    private boolean mIsBuyPositionSequence = true;
    private boolean mIsSellPositionSequence = true;

    //查看公司持仓成员排序方式
    private boolean mIsPositionStruchMatchSequence = true;
    /**
     * For structure lists, true means descending quantity, because sortPositionStructData reverses
     * an ascending sort when the flag is set.
     */
    private boolean mIsPositionStruchBuySequence = true;
    private boolean mIsPositionStruchSellSequence = true;
    private boolean mIsPositionStruchPureBuySequence = true;
    private boolean mIsPositionStruchPureSellSequence = true;

    //默认匹配选中汇总
    private int mSelectedType = 0;
    //交易所
    private int mExchangeIndex = 0;
    //当前商品Index
    private int mCommodityIndex = 0;
    //当前合约
    private int mContractMatchIndex = 0;
    //当前日期Index
    private int mDateIndex = 0;
    //匹配成员还是所属成员
    private int mPositionSelectedType = 0;
    //公司名称
    private String mCompanyStructName = "";

    //缓存合约排名数据
    private Map<String, JSONObject> mChampionRankCache = new HashMap<>();
    //缓存合约数据
    private Map<String, JSONArray> mChampionContractCache = new HashMap<>();
    //缓存公司成员结构数据
    private Map<String, JSONArray> mChampionCompanyCache = new HashMap<>();

    /**
     * Attaches the view, builds exchange names from resources and loads the first exchange's
     * commodities; no network request is made, so indexes stay 0 until the caller picks a date and
     * a commodity.
     */
    public EsChampionListPresenterImpl(@NonNull EsChampionListView view, Context context) {
        attachView(view);
        mContext = context;
        mExchangeStrData = Arrays.asList(mContext.getString(R.string.es_champion_zce),
                mContext.getString(R.string.es_champion_shfe),
                mContext.getString(R.string.es_champion_dce),
                mContext.getString(R.string.es_champion_cffex),
                mContext.getString(R.string.es_champion_ine));
        //设置默认品种[郑州]
        updateCommodity(mExchangeData.get(0));
    }

    @Override
    protected void register() {
        super.register();
        // Guarded by isRegistered so repeated register calls do not subscribe this presenter
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void unRegister() {
        super.unRegister();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Turns a rank reply into chart slices and a table for the current mSelectedType. Each record
     * goes into the list chosen by its own type field (1, 2 or 3) and adds to that list's totals.
     * The first seven records of the active list become slices and the rest add up into "other":
     * with ten members, ranks 8–10 go into the eighth slice, and with three members the "other"
     * slice is 0. A total row is then appended, the list is sorted, and in summary mode the first
     * slice's value becomes the structure company name.
     */
    @Override
    public void getContractPositionData(JSONObject data) {
        String exchangeNo = "";
        // Same key rule as getChampionContractRank, so the reply is cached under the key that was
        // requested.
        if (mContractMatchIndex == 0) {
            exchangeNo = mCommodityData.get(mCommodityIndex).getCommodityNo();
        } else {
            exchangeNo = mContractStrData.get(mContractMatchIndex);
        }
        //缓存数据
        if (mChampionRankCache.get(exchangeNo + mDateStrData.get(mDateIndex)) == null) {
            mChampionRankCache.put(exchangeNo + mDateStrData.get(mDateIndex), data);
        }
        JSONArray match;
        // The type picks the JSON array and clears only the list about to be refilled.
        if (mSelectedType == 1) {
            match = data.getJSONArray("Buy");
            mBuyPositionList.clear();
        } else if (mSelectedType == 2) {
            match = data.getJSONArray("Sell");
            mSellPositionList.clear();
        } else {
            match = data.getJSONArray("Position");
            mMatchPositionList.clear();
        }

        //合约汇总
        int totalMatchQty = 0;
        int totalMatchChg = 0;
        int totalBuyQty = 0;
        int totalBuyChg = 0;
        int totalSellQty = 0;
        int totalSellChg = 0;
        for (ChampionPosition position : JSONObject.parseArray(match.toJSONString(), ChampionPosition.class)) {
            if (position.getType() == 1) {
                totalMatchQty += position.getQty();
                totalMatchChg += position.getChg();
                mMatchPositionList.add(position);
            } else if (position.getType() == 2) {
                totalBuyQty += position.getQty();
                totalBuyChg += position.getChg();
                mBuyPositionList.add(position);
            } else if (position.getType() == 3) {
                totalSellQty += position.getQty();
                totalSellChg += position.getChg();
                mSellPositionList.add(position);
            }
        }

        List<ChampionPosition> collection;
        List<CakeValue> cakeValues = new ArrayList();
        if (mSelectedType == 1) {
            collection = mBuyPositionList;
        } else if (mSelectedType == 2) {
            collection = mSellPositionList;
        } else {
            collection = mMatchPositionList;
        }
        // An empty active list clears the chart and returns before any table, total row or company
        // name is updated.
        if (collection.size() == 0) {
            mView.updateChart(null);
            return;
        }
        for (int i = 0; i < 7 && i < collection.size(); i++) {
            ChampionPosition positionModel = collection.get(i);
            cakeValues.add(new CakeValue(positionModel.getMember(), positionModel.getQty(), mColorList.get(i)));
        }
        int others = 0;
        for (int i = 7; i < collection.size(); i++) {
            others += collection.get(i).getQty();
        }
        cakeValues.add(new CakeValue(mContext.getString(R.string.es_activity_trade_setting_other), others, mColorList.get(7)));

        // The total row gets rank size+1, so an ascending rank sort already puts it last;
        // sortMatchPositionData keeps it last in descending order too.
        if (mSelectedType == 0) {
            //合约汇总
            ChampionPosition filtermodel = new ChampionPosition();
            filtermodel.setMember(mContext.getString(R.string.es_champion_total));
            filtermodel.setQty(totalMatchQty);
            filtermodel.setChg(totalMatchChg);
            filtermodel.setRank(mMatchPositionList.size() + 1);
            filtermodel.setType(1);
            mMatchPositionList.add(filtermodel);
        } else if (mSelectedType == 1) {
            ChampionPosition filtermodel = new ChampionPosition();
            filtermodel.setMember(mContext.getString(R.string.es_champion_total));
            filtermodel.setQty(totalBuyQty);
            filtermodel.setChg(totalBuyChg);
            filtermodel.setRank(mBuyPositionList.size() + 1);
            filtermodel.setType(1);
            mBuyPositionList.add(filtermodel);
        } else if (mSelectedType == 2) {
            ChampionPosition filtermodel = new ChampionPosition();
            filtermodel.setMember(mContext.getString(R.string.es_champion_total));
            filtermodel.setQty(totalSellQty);
            filtermodel.setChg(totalSellChg);
            filtermodel.setRank(mSellPositionList.size() + 1);
            filtermodel.setType(1);
            mSellPositionList.add(filtermodel);
        }

        if (cakeValues.size() > 0) {
            mView.updateChart(cakeValues);
        } else {
            mView.updateChart(null);
        }

        //Recyclerview
        if (mSelectedType == 1) {
            sortMatchPositionData(mBuyPositionList, mIsBuyPositionSequence);
            mView.updateMatchPositionRecyclerview(mBuyPositionList, mIsBuyPositionSequence);
        } else if (mSelectedType == 2) {
            sortMatchPositionData(mSellPositionList, mIsSellPositionSequence);
            mView.updateMatchPositionRecyclerview(mSellPositionList, mIsSellPositionSequence);
        } else {
            sortMatchPositionData(mMatchPositionList, mIsMatchPositionSequence);
            mView.updateMatchPositionRecyclerview(mMatchPositionList, mIsMatchPositionSequence);
        }

        //如果是匹配成员[汇总]，成员结构名称
        if (cakeValues.size() > 0 && mSelectedType == 0) {
            mCompanyStructName = cakeValues.get(0).getItemType();
        }
        // In structure mode the view is also told the company picked above.
        if (!mIsMatchPosition) {
            mView.updateCompany(mCompanyStructName);
        }
    }

    /**
     * Caches a structure reply, then replaces the list for mPositionSelectedType, sorts it and
     * refreshes the view. Types 0–2 use their own order flag and pass false as the icon's last
     * argument. Any other value is treated as net position: it sorts by quantity with the pure-buy
     * flag and passes true.
     */
    private void updateCompanyPositionStructData(JSONArray data) {
        if (mChampionCompanyCache.get(mCommodityData.get(mCommodityIndex).getCommodityNo() + mCompanyStructName + mDateStrData.get(mDateIndex) + (mPositionSelectedType + 1)) == null) {
            mChampionCompanyCache.put(mCommodityData.get(mCommodityIndex).getCommodityNo() + mCompanyStructName + mDateStrData.get(mDateIndex) + (mPositionSelectedType + 1), data);
        }

        List<ChampionPositionStruct> list = JSONObject.parseArray(data.toJSONString(), ChampionPositionStruct.class);
        if (mPositionSelectedType == 0) {
            mPositionStructList.clear();
            mPositionStructList.addAll(list);
            sortPositionStructData(mPositionStructList, mIsPositionStruchMatchSequence);
            mView.updatePositionStruct(mPositionSelectedType, mPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchMatchSequence, false);
        } else if (mPositionSelectedType == 1) {
            mBuyPositionStructList.clear();
            mBuyPositionStructList.addAll(list);
            sortPositionStructData(mBuyPositionStructList, mIsPositionStruchBuySequence);
            mView.updatePositionStruct(mPositionSelectedType, mBuyPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchBuySequence, false);
        } else if (mPositionSelectedType == 2) {
            mSellPositionStructList.clear();
            mSellPositionStructList.addAll(list);
            sortPositionStructData(mSellPositionStructList, mIsPositionStruchSellSequence);
            mView.updatePositionStruct(mPositionSelectedType, mSellPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchSellSequence, false);
        } else {
            //净仓
            mPurePositionStructList.clear();
            mPurePositionStructList.addAll(list);
            sortPositionStructData(mPurePositionStructList, mIsPositionStruchPureBuySequence);
            mView.updatePositionStruct(mPositionSelectedType, mPurePositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchPureBuySequence, true);
        }
    }

    /**
     * Loads rankings for the selected contract, or for the whole commodity when
     * mContractMatchIndex is 0, on the selected date. A cache hit goes straight to
     * getContractPositionData. A miss clears all three lists, shows loading and sends a request
     * whose reply comes back through newsEvent. The selected commodity and date entries must
     * exist, because both lists are read by index here.
     */
    @Override
    public void getChampionContractRank() {
        String exchangeNo;
        if (mContractMatchIndex == 0) {
            exchangeNo = mCommodityData.get(mCommodityIndex).getCommodityNo();
        } else {
            exchangeNo = mContractStrData.get(mContractMatchIndex);
        }

        //优先取缓存
        JSONObject data = mChampionRankCache.get(exchangeNo + mDateStrData.get(mDateIndex));

        if (data == null) {
            mMatchPositionList.clear();
            mBuyPositionList.clear();
            mSellPositionList.clear();
            mView.showLoading();
            EsDataApi.getChampionContractRank(exchangeNo, mDateStrData.get(mDateIndex));
        } else {
            getContractPositionData(data);
        }
    }

    @Override
    public List<String> getExchangeStrData() {
        return mExchangeStrData;
    }

    @Override
    public List<String> getCommodityStrData() {
        return mCommodityStrData;
    }

    /**
     * Returns the same list as getCommodityStrData; both modes share one commodity selection.
     */
    @Override
    public List<String> getStructCommodityStrData() {
        return mCommodityStrData;
    }

    /**
     * Returns display names; the numbers used in requests stay in mContractStrData at the same
     * indexes.
     */
    @Override
    public List<String> getContractStrData() {
        return mContractNameStrData;
    }

    @Override
    public List<String> getDateStrData() {
        return mDateStrData;
    }

    @Override
    public void chooseMatchExchange(int index) {
        chooseMatchExchange(index, "");
    }

    /**
     * Switches exchange, reloads its commodities and selects the one whose commodity number equals
     * exchangeNo, or index 0 if it is empty or not found. The choice then flows on into contract
     * loading through chooseMatchCommodity.
     */
    @Override
    public void chooseMatchExchange(int index, String exchangeNo) {
        mExchangeIndex = index;
        mView.updateExchange(mExchangeIndex);
        updateCommodity(mExchangeData.get(index));

        mCommodityIndex = 0;
        if (!TextUtils.isEmpty(exchangeNo)) {
            int commodityIndex = getCommodiyIndexByNo(mCommodityData, exchangeNo);
            if (commodityIndex >= 0) {
                mCommodityIndex = commodityIndex;
            }
        } else {
            mCommodityIndex = 0;
        }
        chooseMatchCommodity(mCommodityIndex);
    }

    /**
     * Linear scan that returns the first index whose commodity number equals exchangeNo with
     * equals, or -1 when exchangeNo is empty or no entry matches.
     */
    private int getCommodiyIndexByNo(List<Commodity> list, String exchangeNo) {
        if (TextUtils.isEmpty(exchangeNo)) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (exchangeNo.equals(list.get(i).getCommodityNo())) {
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * Rebuilds both commodity lists from the exchange's plate and leaves mCommodityIndex alone, so
     * callers must set or check it afterwards.
     */
    private void updateCommodity(String exchangeStr) {
        mCommodityData.clear();
        mCommodityData.addAll(getCommodityByExchangeNo(exchangeStr));
        mCommodityStrData.clear();
        for (Commodity commodity : mCommodityData) {
            mCommodityStrData.add(commodity.getCommodityName());
        }
    }

    /**
     * Flips the order flag of the active type, sorts that list and pushes it with the new flag;
     * any type other than 0–2 does nothing.
     */
    @Override
    public void sortMatchPositionRecyclerview() {
        if (mSelectedType == 0) {
            mIsMatchPositionSequence = !mIsMatchPositionSequence;
            sortMatchPositionData(mMatchPositionList, mIsMatchPositionSequence);
            mView.updateMatchPositionRecyclerview(mMatchPositionList, mIsMatchPositionSequence);
        } else if (mSelectedType == 1) {
            mIsBuyPositionSequence = !mIsBuyPositionSequence;
            sortMatchPositionData(mBuyPositionList, mIsBuyPositionSequence);
            mView.updateMatchPositionRecyclerview(mBuyPositionList, mIsBuyPositionSequence);
        } else if (mSelectedType == 2) {
            mIsSellPositionSequence = !mIsSellPositionSequence;
            sortMatchPositionData(mSellPositionList, mIsSellPositionSequence);
            mView.updateMatchPositionRecyclerview(mSellPositionList, mIsSellPositionSequence);
        }
    }

    /**
     * Sorts by rank, ascending when isSequence is true and otherwise reversed, then moves a
     * leading total row to the end. For ranks 1,2,3 plus a total of rank 4, descending order gives
     * 4,3,2,1, and the move yields 3,2,1,total. The total row is recognized only by its localized
     * member name.
     */
    private void sortMatchPositionData(List<ChampionPosition> list, boolean isSequence) {
        if (list == null || list.size() == 0) return;

        Collections.sort(list, new Comparator<ChampionPosition>() {
            @Override
            public int compare(ChampionPosition o1, ChampionPosition o2) {
                return o1.getRank() - o2.getRank();
            }
        });
        if (!isSequence) {
            Collections.reverse(list);
        }
        if (mContext.getString(R.string.es_champion_total).equals(list.get(0).getMember())) {
            ChampionPosition positionModel = list.get(0);
            list.remove(0);
            list.add(positionModel);
        }
    }

    /**
     * Sorts by quantity, ascending and then reversed when isSequence is true: quantities 5, 9, 2
     * become 9, 5, 2 with true and 2, 5, 9 with false.
     */
    private void sortPositionStructData(List<ChampionPositionStruct> list, boolean isSequence) {
        if (list == null || list.size() == 0) return;

        Collections.sort(list, new Comparator<ChampionPositionStruct>() {
            @Override
            public int compare(ChampionPositionStruct o1, ChampionPositionStruct o2) {
                return o1.getQty() - o2.getQty();
            }
        });
        if (isSequence) {
            Collections.reverse(list);
        }
    }

    /**
     * Changes the table type and reloads it from cache or server for the current contract and
     * date.
     */
    @Override
    public void setSelectedType(int selectedIndex) {
        mSelectedType = selectedIndex;
        getChampionContractRank();
    }

    /**
     * Selects a commodity and resets the contract to the summary entry before the bounds checks,
     * so an out-of-range index still leaves index 0. On a cache hit updateContractData rebuilds
     * the contract lists and goes on to load rankings. On a miss the lists are cleared and the
     * reply arrives later as a contract event.
     */
    @Override
    public void chooseMatchCommodity(int commodityIndex) {
        mCommodityIndex = commodityIndex;
        mView.updateCommodity(mCommodityIndex);

        //品种汇总
        mContractMatchIndex = 0;
        //取合约信息
        if (mCommodityIndex <= -1 || mCommodityIndex >= mCommodityData.size()) {
            return;
        }
        if (mDateIndex <= -1 || mDateIndex >= mDateStrData.size()) {
            return;
        }

        //优先从缓存获取
        JSONArray contractList = mChampionContractCache.get(mCommodityData.get(mCommodityIndex).getCommodityNo() + mDateStrData.get(mDateIndex));
        if (contractList == null) {
            mContractStrData.clear();
            mContractNameStrData.clear();
            mView.showLoading();
            EsDataApi.getChampionContractOfCommodity(mCommodityData.get(mCommodityIndex).getCommodityNo(), mDateStrData.get(mDateIndex));
        } else {
            updateContractData(contractList);
        }
    }

    @Override
    public void chooseMatchContract(int position) {
        // Selecting a contract also reloads rankings, because the rank key depends on the
        // contract.
        mContractMatchIndex = position;
        mView.updateContract(mContractMatchIndex);
        getChampionContractRank();
    }

    @Override
    public void chooseMatchDate(int dateIndex) {
        mDateIndex = dateIndex;
        mView.updateDate(mDateIndex);
        getChampionContractRank();
    }

    @Override
    public int getContractIndex() {
        return mContractMatchIndex;
    }

    @Override
    public int getDateIndex() {
        return mDateIndex;
    }

    @Override
    public void setPositionSelectedType(int selectedIndex) {
        mPositionSelectedType = selectedIndex;
        getChampionStructOfCompany();
    }

    @Override
    public void chooseStructExchange(int index) {
        chooseStructExchange(index, "");
    }

    /**
     * Structure-mode counterpart of chooseMatchExchange: same commodity lookup, but it ends by
     * loading company structure data and not contracts.
     */
    @Override
    public void chooseStructExchange(int index, String exchangeNo) {
        mExchangeIndex = index;
        mView.updateExchange(mExchangeIndex);
        updateCommodity(mExchangeData.get(index));

        mCommodityIndex = 0;
        if (!TextUtils.isEmpty(exchangeNo)) {
            int commodityIndex = getCommodiyIndexByNo(mCommodityData, exchangeNo);
            if (commodityIndex >= 0) {
                mCommodityIndex = commodityIndex;
            }
        } else {
            mCommodityIndex = 0;
        }
        chooseStructCommodity(mCommodityIndex);
    }

    @Override
    public void chooseStructCommodity(int commodityIndex) {
        mCommodityIndex = commodityIndex;
        mView.updateCommodity(mCommodityIndex);
        getChampionStructOfCompany();
    }

    /**
     * Loads structure rows for the current commodity, company, date and type. It returns silently
     * when the commodity or date index is out of range. A cache miss clears all four structure
     * lists, shows loading and sends a request with the type offset by one; the reply is handled
     * in newsEvent.
     */
    private void getChampionStructOfCompany() {
        if (mCommodityIndex <= -1 || mCommodityIndex >= mCommodityData.size()) {
            return;
        }
        if (mDateIndex <= -1 || mDateIndex >= mDateStrData.size()) {
            return;
        }
        JSONArray structList = mChampionCompanyCache.get(mCommodityData.get(mCommodityIndex).getCommodityNo() + mCompanyStructName + mDateStrData.get(mDateIndex) + (mPositionSelectedType + 1));
        if (structList == null) {
            mPositionStructList.clear();
            mBuyPositionStructList.clear();
            mSellPositionStructList.clear();
            mPurePositionStructList.clear();
            mView.showLoading();
            EsDataApi.getChampionStructOfCompany(mCommodityData.get(mCommodityIndex).getCommodityNo(),
                    mCompanyStructName, mDateStrData.get(mDateIndex), mPositionSelectedType + 1);
        } else {
            updateCompanyPositionStructData(structList);
        }
    }

    @Override
    public void chooseStructCompany(String company) {
        mCompanyStructName = company;
        getChampionStructOfCompany();
    }

    @Override
    public void chooseStructDate(int dateIndex) {
        mDateIndex = dateIndex;
        mView.updateDate(mDateIndex);
        getChampionStructOfCompany();
    }

    /**
     * Switches mode. Both branches rebuild the commodity list of the current exchange but keep
     * mCommodityIndex, so the selection carries over between modes. Match mode reruns the contract
     * chain. Structure mode first syncs the view's exchange, commodity, company and date selectors
     * and then reloads the structure data.
     */
    @Override
    public void changeTitle(boolean isMatchPosition) {
        mIsMatchPosition = isMatchPosition;
        if (mIsMatchPosition) {
            updateCommodity(mExchangeData.get(mExchangeIndex));
            mView.updateExchange(mExchangeIndex);
            chooseMatchCommodity(mCommodityIndex);
        } else {
            updateCommodity(mExchangeData.get(mExchangeIndex));
            mView.updateExchange(mExchangeIndex);
            mView.updateCommodity(mCommodityIndex);
            mView.updateCompany(mCompanyStructName);
            mView.updateDate(mDateIndex);
            getChampionStructOfCompany();
        }
    }

    /**
     * Indexes the list as it is shown, after sorting and with the total row included; any type
     * other than 0 or 1 reads the sell list.
     */
    @Override
    public ChampionPosition getSelectedMatchPositionItem(int position) {
        ChampionPosition championPosition;
        if (mSelectedType == 0) {
            championPosition = mMatchPositionList.get(position);
        } else if (mSelectedType == 1) {
            championPosition = mBuyPositionList.get(position);
        } else {
            championPosition = mSellPositionList.get(position);
        }
        return championPosition;
    }

    @Override
    public int getCurrentMatchPositionType() {
        return mSelectedType;
    }


    /**
     * Returns the commodity number for the summary entry, otherwise the selected contract number,
     * using the same rule as the rank cache key.
     */
    @Override
    public String getCurrentMatchPositionContract() {
        String exchangeNo = "";
        if (mContractMatchIndex == 0) {
            exchangeNo = mCommodityData.get(mCommodityIndex).getCommodityNo();
        } else {
            exchangeNo = mContractStrData.get(mContractMatchIndex);
        }
        return exchangeNo;
    }

    @Override
    public String getPositionStructCompanyName() {
        return mCompanyStructName;
    }

    /**
     * Builds "commodityNo|digits" from the tapped row's code with the letters removed; a code such
     * as "ab12" gives the current commodity number, '|' and "12". For the net type no list is read
     * and an empty string is returned.
     */
    @Override
    public String getSelectedPositionStruchContract(int position) {
        String code = "";
        ChampionPositionStruct positionStructModel = null;
        if (mPositionSelectedType == 0) {
            positionStructModel = mPositionStructList.get(position);
        } else if (mPositionSelectedType == 1) {
            positionStructModel = mBuyPositionStructList.get(position);
        } else if (mPositionSelectedType == 2) {
            positionStructModel = mSellPositionStructList.get(position);
        }
        if (positionStructModel != null) {
            String contractNo = positionStructModel.getCode();
            String contract = getNum(contractNo);
            code = mCommodityData.get(mCommodityIndex).getCommodityNo() + "|" + contract;
        }
        return code;
    }

    @Override
    public String getStructCommodityName() {
        return mCommodityData.get(mCommodityIndex).getCommodityName();
    }

    /**
     * Handles types 0–2 only; net-position ordering goes through sortPurePositionRecyclerview.
     */
    @Override
    public void sortPositionStructRecyclerview() {
        if (mPositionSelectedType == 0) {
            mIsPositionStruchMatchSequence = !mIsPositionStruchMatchSequence;
            sortPositionStructData(mPositionStructList, mIsPositionStruchMatchSequence);
            mView.updatePositionStruct(mPositionSelectedType, mPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchMatchSequence, false);
        } else if (mPositionSelectedType == 1) {
            mIsPositionStruchBuySequence = !mIsPositionStruchBuySequence;
            sortPositionStructData(mBuyPositionStructList, mIsPositionStruchBuySequence);
            mView.updatePositionStruct(mPositionSelectedType, mBuyPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchBuySequence, false);
        } else if (mPositionSelectedType == 2) {
            mIsPositionStruchSellSequence = !mIsPositionStruchSellSequence;
            sortPositionStructData(mSellPositionStructList, mIsPositionStruchSellSequence);
            mView.updatePositionStruct(mPositionSelectedType, mSellPositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchSellSequence, false);
        }
    }

    /**
     * Net-position table sorting: byQty flips the quantity flag and sorts by quantity, otherwise
     * the change flag is flipped and rows are sorted by change, descending when that flag is true.
     * The icon's last argument is true for the quantity column and false for the change column.
     */
    @Override
    public void sortPurePositionRecyclerview(boolean byQty) {
        if (byQty) {
            mIsPositionStruchPureBuySequence = !mIsPositionStruchPureBuySequence;
            sortPositionStructData(mPurePositionStructList, mIsPositionStruchPureBuySequence);
            mView.updatePositionStruct(mPositionSelectedType, mPurePositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchPureBuySequence, true);
        } else {
            mIsPositionStruchPureSellSequence = !mIsPositionStruchPureSellSequence;
            Collections.sort(mPurePositionStructList, new Comparator<ChampionPositionStruct>() {
                @Override
                public int compare(ChampionPositionStruct o1, ChampionPositionStruct o2) {
                    return o1.getChg() - o2.getChg();
                }
            });

            if (mIsPositionStruchPureSellSequence) {
                Collections.reverse(mPurePositionStructList);
            }
            mView.updatePositionStruct(mPositionSelectedType, mPurePositionStructList);
            mView.updatePositionStructIcon(mPositionSelectedType, mIsPositionStruchPureSellSequence, false);
        }
    }

    @Override
    public void setDefaultCommodity(String defaultCommodity) {
        // defaultCommodity must contain '|', since substring(0, -1) throws when it is absent; the
        // text before it must be one of the exchange codes or nothing changes.
        String exchangeNo = defaultCommodity.substring(0, defaultCommodity.indexOf("|"));
        int index = mExchangeData.indexOf(exchangeNo);
        if (index >= 0) {
            // Both modes are set up from the same value; the structure call runs last and leaves
            // the shared indexes as it set them.
            chooseMatchExchange(index, defaultCommodity);
            chooseStructExchange(index, defaultCommodity);
        }
    }

    @Override
    public void getValidTradeDay() {
        Date date = new Date();
        int tradingDay = 30;
        // Requests trade dates with today's date in the shared format and a count of 30; the reply
        // arrives as the date-success event and fills mDateStrData.
        EsDataApi.getChampionDate(mSdf.format(date), tradingDay);
    }

    /**
     * Keeps only ASCII digits; null gives an empty string.
     */
    private String getNum(String num) {
        String result = "";
        if (num != null) {
            result = num.replaceAll("[^0-9]", "");
        }
        return result;
    }

    /**
     * 通过交易所编码获取商品列表
     */
    private List<Commodity> getCommodityByExchangeNo(String exchangeNo) {
        // Wraps the exchange code in a Plate, because EsDataApi looks up commodities by plate.
        Plate plate = new Plate();
        plate.setPlateNo(exchangeNo);
        List<Commodity> lsCommodity = EsDataApi.getCommodityOfPlate(plate);
        return lsCommodity;
    }

    /**
     * Caches the contract numbers, then rebuilds both contract lists with the total entry first. A
     * non-null list re-selects mContractMatchIndex, which is 0 on the chooseMatchCommodity path,
     * and so loads rankings. A null list, which comes from the failure event, clears the rank
     * lists and resets the view's loading state and chart.
     */
    private void updateContractData(JSONArray contractList) {
        //缓存数据
        if (mChampionContractCache.get(mCommodityData.get(mCommodityIndex).getCommodityNo() + mDateStrData.get(mDateIndex)) == null) {
            mChampionContractCache.put(mCommodityData.get(mCommodityIndex).getCommodityNo() + mDateStrData.get(mDateIndex), contractList);
        }

        mContractStrData.clear();
        mContractNameStrData.clear();
        mContractStrData.add(mContext.getString(R.string.es_champion_total));
        mContractNameStrData.add(mContext.getString(R.string.es_champion_total));
        if (contractList != null) {
            for (Object contractNO : contractList) {
                mContractStrData.add((String) contractNO);

                Contract contract = EsDataApi.getContract((String) contractNO);
                if (contract != null) {
                    mContractNameStrData.add(contract.getContractName());
                } else {
                    mContractNameStrData.add((String) contractNO);
                }
            }
            // Chains into getChampionContractRank so the table follows the new contract list
            // without another user action.
            chooseMatchContract(mContractMatchIndex);
        } else {
            mMatchPositionList.clear();
            mBuyPositionList.clear();
            mSellPositionList.clear();
            mView.updateContract(mContractMatchIndex);
            mView.cancelLoading();
            mView.clearChart();
        }
    }

    /**
     * Replaces the date list with the reply's strings and tells the view; a null reply leaves the
     * old dates. mDateIndex is not reset, so it now points into the new list.
     */
    private void setValidTradeDate(JSONArray validDay) {
        if (validDay == null) return;

        List<String> date = new ArrayList<>();
        for (String day : (Iterable<String>) (Iterable) validDay) {
            date.add(day);
        }
        mDateStrData.clear();
        mDateStrData.addAll(date);
        mView.getTradeDateSuccessfully();
    }

    /**
     * Returns the moment one calendar day earlier, in the default time zone.
     */
    private Date getYesterday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * Parses a day string with the shared format and returns true for Calendar.SATURDAY (7) and
     * Calendar.SUNDAY (1); unparseable input throws ParseException.
     */
    public static boolean isWeekend(String bDate) throws ParseException {
        Date date = mSdf.parse(bDate);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (cal.get(Calendar.DAY_OF_WEEK) == 7 || cal.get(Calendar.DAY_OF_WEEK) == 1) {
            return true;
        } else {
            return false;
        }
    }

    //监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Only this action is acted on; all other quote events are ignored.
        if (event.getAction() == 33) {
            mView.connectNetwork();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newsEvent(NewsEvent event) {
        switch (event.getAction()) {
            case 4611:
                mView.cancelLoading();
                getContractPositionData((JSONObject) event.getData());
                break;

            case 4612:
                mView.cancelLoading();
                mView.clearChart();
                mView.getDataFail(getErrorMsg(event.getData()));
                break;

            case 4613:
                mView.cancelLoading();
                updateContractData((JSONArray) event.getData());
                break;

            case 4614:
                mView.getDataFail(getErrorMsg(event.getData()));
                updateContractData(null);
                break;

            case 4615:
                mView.cancelLoading();
                updateCompanyPositionStructData((JSONArray) event.getData());
                break;

            case 4616:
                // On structure failure the loading indicator is cancelled and the view gets an
                // empty list.
                mView.cancelLoading();
                mView.updatePositionStruct(mPositionSelectedType, new ArrayList());
                mView.getDataFail(getErrorMsg(event.getData()));
                break;

            case 4621:
                setValidTradeDate((JSONArray) event.getData());
                break;

            case 4622:
                mView.cancelLoading();
                mView.getTradeDateFail();
                break;
        }
    }

    /**
     * Starts from the localized failure text and, when data is present, casts it to a JSONObject
     * and reads its "ErrorText" field; a JSONException from that read falls back to the default
     * text.
     */
    private String getErrorMsg(Object data) {
        String errorMsg = mContext.getString(R.string.es_champion_get_data_fail);
        if (data != null) {
            JSONObject jsonObject = (JSONObject) data;
            try {
                errorMsg = jsonObject.getString("ErrorText");
            } catch (JSONException e) {
                errorMsg = mContext.getString(R.string.es_champion_get_data_fail);
            }
        }
        return errorMsg;
    }
}
