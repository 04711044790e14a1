/*
 * Holds the data behind one quote chart. This includes the minute ticks or K-line bars for a
 * contract, cached trading time buckets, and the average cost price and quantity of the current
 * account's long and short positions in that contract. The loading methods fill mDataList and then
 * notify registered DataSetObservers: changed when there is data, invalidated when the list is
 * empty. Cost figures are recomputed on a TaskManager thread at construction and after every
 * setContract. Until that task finishes, getCostPrice and getCostQtyMap may return null or old
 * values. setContract, and setPeriod for K-lines, must come before the init methods.
 */
package com.zenbenia.ui.quote.favorite.favoritequote;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuoteViewData {

    public static final String KEY_COST_PRICE_LONG = "Cost_Price_Long";
    public static final String KEY_COST_PRICE_SHORT = "Cost_Price_Short";
    public static final String KEY_COST_QTY_LONG = "Cost_Qty_Long";
    public static final String KEY_COST_QTY_SHORT = "Cost_Qty_Short";

    // 分钟切片
    private final int mAllDayCount = 4;
    /**
     * Shared by both modes. initMinData appends without clearing, while initDayLineData clears the
     * list before adding.
     */
    List<HisQuoteData> mDataList = new ArrayList<>();
    /**
     * Keyed by the KEY_COST constants and written only by the background task.
     */
    private final HashMap<String, Double> mCostPriceMap = new HashMap<>();
    private final HashMap<String, Long> mCostQtyMap = new HashMap<>();
    /**
     * Filled lazily on the first get and reused while non-empty. setContract does not reset it.
     */
    private List<HisQuoteTimeBucket> mMinHisCalTimeBucket = new ArrayList<>();
    private List<HisQuoteTimeBucket> mMinHisBaseTimeBucket = new ArrayList<>();

    private final QuoteBetData mBetData = new QuoteBetData();
    private Contract mContract;

    // 日K
    private int mSize = 50;
    private KLineEntity[] mParamData;
    private KLinePeriod mCurrentPeriod;
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private final Context mContext;


    public QuoteViewData(Context context) {
        mContext = context;
        // mContract is still null at construction, so this run only clears both maps.
        calculateCostPriceInBackground(context);
    }

    /**
     * The contract is stored before the recalculation starts, so the background task reads the new
     * contract.
     */
    public void setContract(Contract contract) {
        mBetData.setContractData(contract);
        mContract = contract;
        calculateCostPriceInBackground(mContext);
    }

    public QuoteBetData getBetData() {
        return mBetData;
    }


    /**
     * ====== 分钟
     */
    public void initMinData() {
        //先进行无延时尝试获取
        List<HisQuoteData> tickDataList = EsDataApi.getMinData(mContract);

        //最多重试5次
        for (int i = 5; tickDataList.size() == 0 && i > 0; i--) {
            // Only option contracts wait 20 ms between attempts; other contracts retry at once.
            // After the first fetch there are at most five retries, so the sleeping adds up to 100
            // ms on the calling thread.
            if(mContract!=null&&mContract.isOptionContract()) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            tickDataList = EsDataApi.getMinData(mContract);
        }
        // Appends to what is already in mDataList; nothing here clears it first.
        mDataList.addAll(tickDataList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify observers.
     */
    public void clearData(){
        if (getDataCount() > 0) {
            mDataList.clear();
        }
    }

    public int getDataCount() {
        return mDataList.size();
    }

    /**
     * Returns null for an index outside the list.
     */
    public HisQuoteData getDataItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public void unregisterAllObserver() {
        mDataSetObservable.unregisterAll();
    }

    /**
     * Observers get notifyInvalidated when the list is empty, so an empty load is reported as
     * invalidation rather than a change.
     */
    public void notifyDataSetChanged() {
        if (getDataCount() > 0) {
            mDataSetObservable.notifyChanged();
        } else {
            mDataSetObservable.notifyInvalidated();
        }
    }

    /**
     * Runs on a TaskManager thread from the constructor and again from setContract, so the maps
     * follow the bound contract. The maps are filled off the UI thread.
     */
    private void calculateCostPriceInBackground(Context context) {
        TaskManager.getInstance().execute(new SimpleRunnable() {

            @Override
            public void run() {
                // The maps are cleared first, so every early return below leaves them empty and
                // both getters return null.
                mCostPriceMap.clear();
                mCostQtyMap.clear();
                if (mContract == null) {
                    return;
                }

                // If position cost display is turned off in settings, the maps stay empty.
                if (!EsSPHelper.getIsShowPositionCost(context)) {
                    return;
                }

                EsLoginAccountData.LoginAccount loginAccount =
                        EsLoginAccountData.getInstance().getCurrentAccount();

                if (loginAccount == null) {
                    return;
                }

                List<PositionData> positionDataList =
                        EsDataApi.getSumPositionData(
                                loginAccount.getCompanyNo(),
                                loginAccount.getUserNo(),
                                loginAccount.getAddrTypeNo()
                        );

                long longQty = 0;
                long shortQty = 0;
                double longPrice = 0;
                double shortPrice = 0;
                // Only positions in the bound contract count. Direction 'B' adds to long and 'S'
                // to short; other directions are ignored.
                for (PositionData positionData : positionDataList) {
                    if (positionData.getContractNo().equals(mContract.getContractNo())) {
                        if (positionData.getDirect() == 'B') {
                            // Price is weighted by quantity. Long positions of 2 at 100 and 3 at
                            // 110 give longPrice 530 and longQty 5, so the long cost is 106.
                            longPrice += positionData.getPositionPrice() * positionData.getPositionQty().doubleValue();
                            longQty += positionData.getPositionQty().longValue();
                        } else if (positionData.getDirect() == 'S') {
                            shortPrice += positionData.getPositionPrice() * positionData.getPositionQty().doubleValue();
                            shortQty += positionData.getPositionQty().longValue();
                        }
                    }
                }

                // A side with no quantity still gets 0 entries. Once the contract, setting and
                // account checks pass, all four keys are present.
                if (longQty == 0) {
                    mCostPriceMap.put(KEY_COST_PRICE_LONG, 0.0);
                    mCostQtyMap.put(KEY_COST_QTY_LONG, 0L);
                } else {
                    mCostPriceMap.put(KEY_COST_PRICE_LONG, longPrice / longQty);
                    mCostQtyMap.put(KEY_COST_QTY_LONG, longQty);
                }

                if (shortQty == 0) {
                    mCostPriceMap.put(KEY_COST_PRICE_SHORT, 0.0);
                    mCostQtyMap.put(KEY_COST_QTY_SHORT, 0L);
                } else {
                    mCostPriceMap.put(KEY_COST_PRICE_SHORT, shortPrice / shortQty);
                    mCostQtyMap.put(KEY_COST_QTY_SHORT, shortQty);
                }
            }
        });
    }

    //持仓均价
    public HashMap<String, Double> getCostPrice() {
        // Returns the live map, not a copy. It returns null when the task returned early or has
        // not finished.
        return mCostPriceMap.isEmpty() ? null : mCostPriceMap;
    }

    //持仓数量
    public HashMap<String, Long> getCostQtyMap() {
        return mCostQtyMap.isEmpty() ? null : mCostQtyMap;
    }

    public List<HisQuoteTimeBucket> getCalTimeBucketData(){
        boolean mHisCalTimeBucketNull = mMinHisCalTimeBucket == null || mMinHisCalTimeBucket.size() == 0;
        if(mHisCalTimeBucketNull){
            // The trade day is integer-divided by 1,000,000,000, which drops its lower nine
            // digits. mContract and its commodity must be set before this call.
            final long tradeDay = mBetData != null ? (mBetData.getTradeDay() / 1000000000) : 0;
            mMinHisCalTimeBucket = EsDataApi.getCalTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);
        }
        return mMinHisCalTimeBucket;
    }

    public List<HisQuoteTimeBucket> getBaseTimeBucketData(){
        boolean mHisBaseTimeBucketNull = mMinHisBaseTimeBucket == null || mMinHisBaseTimeBucket.size() == 0;
        if(mHisBaseTimeBucketNull){
            // Same lazy fetch as getCalTimeBucketData, with its own cache.
            final long tradeDay = mBetData != null ? (mBetData.getTradeDay() / 1000000000) : 0;
            mMinHisBaseTimeBucket = EsDataApi.getBaseTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);
        }
        return mMinHisBaseTimeBucket;
    }

    /**
     * ===== 周期
     */
    public void initDayLineData() {
        // Requests at most mSize bars: 50 unless setKlineCount changed it. mCurrentPeriod must be
        // set first.
        List<HisQuoteData> dataList = EsDataApi.getKLineData(
                mContract,
                mCurrentPeriod.getKLineSlice(),
                mCurrentPeriod.getKLineType(), mSize, 0);

        // A null or empty result returns before clearData, so the previous bars stay and no
        // observer is notified.
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        mParamData = new KLineEntity[dataList.size()];
        clearData();
        mDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public KLineEntity getDayLineEntityItem(int position) {
        // mParamData is null until initDayLineData has loaded data, so this needs a successful
        // load first.
        if (position >= 0 && position < mParamData.length) {
            return mParamData[position];
        }
        return null;
    }

    public void setPeriod(KLinePeriod period) {
        mCurrentPeriod = period;
    }

    public String price2String(double convertPrice) {
        return  mBetData.price2String(convertPrice);
    }

    /**
     * Takes effect on the next initDayLineData call.
     */
    public void setKlineCount(int count) {
        mSize = count;
    }
}
