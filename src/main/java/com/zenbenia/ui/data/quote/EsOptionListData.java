/*
 * Holds the state of the option quote screen: the option commodities, the selected commodity and
 * its series, and, for the selected series, its contract pairs plus two parallel lists with each
 * pair's first contract in the call list and its second in the put list at the same index. The
 * constructor loads the commodities, and init must run before saveOptionConfig because it keeps
 * the context used for writing and loads the saved OptionConfig JSON. Choosing a series rebuilds
 * the three lists, and sortOptionContractPairs reorders the pairs by strike price according to the
 * config's sort flag, then rebuilds the parallel lists. While registered, quote events with
 * actions 32 and 35 are forwarded as EsEventMessage posts on a background thread.
 */
package com.zenbenia.ui.data.quote;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.quote.option.OptionConfig;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsOptionListData {
    private static final String TAG = "EsOptionListData";

    /**
     * Not volatile; every access goes through the synchronized getInstance.
     */
    private static EsOptionListData instance;

    private Commodity mCurrentCom;
    private OptionSeries mCurrentSeries;
    private List<Commodity> mAllCommodityArrayList = new ArrayList<>();
    private List<OptionSeries> mOptionSeriesArrayList = new ArrayList<>();
    private ArrayList<OptionContractPair> mOptionContractPairsOfSeriesList = new ArrayList<>();
    private ArrayList<Contract> mCallContractOfOptionList = new ArrayList<>();
    private ArrayList<Contract> mPutContractOfOptionList = new ArrayList<>();
    private boolean mIsLShowCall = true;  // 左右两边标识，左边显示认购、右边显示认沽
    /**
     * A default config is in use until init replaces it with the stored one.
     */
    private OptionConfig mOptionConfig = new OptionConfig();
    private boolean mIsCanScroll = true; //是否可以滚动

    private Context mContext;


    private EsOptionListData() {
        // Commodities are fetched on the first getInstance call, before init has supplied a
        // context.
        initData();
    }

    public static synchronized EsOptionListData getInstance() {
        if(instance == null) {
            instance = new EsOptionListData();
        }
        return instance;
    }

    public void init(Context context) {
        this.mContext = context;
        String configJson = EsSPHelper.getOptionConfig(mContext);
        if(!TextUtils.isEmpty(configJson)) {
            // Parsed with fastjson; when nothing is stored, a fresh default OptionConfig is used
            // instead.
            mOptionConfig = JSONObject.parseObject(configJson,OptionConfig.class);
        }else{
            mOptionConfig = new OptionConfig();
        }
    }

    public void initData() {
        // Assigns a new list object, so a list obtained earlier from getAllCommodity keeps its old
        // contents.
        mAllCommodityArrayList = new ArrayList<>();
        mAllCommodityArrayList.addAll(EsDataApi.getOptionCommodity());
    }

    public void registerCallback(){
        // The isRegistered check makes repeated calls harmless, unlike a plain register.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterCallback() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public Commodity getCurrentCommodity() {
        return mCurrentCom;
    }

    public void setCurrentCommodity(Commodity com) {
        mCurrentCom = com;
        // com must be non-null. The series list is replaced, but mCurrentSeries stays as it was
        // until setOptionContractPairsOfSeries is called.
        mOptionSeriesArrayList = EsDataApi.getOptionSeriesOfCommodity(mCurrentCom.getCommodityNo());
    }

    public OptionSeries getCurrentOptionSeries() {
        return mCurrentSeries;
    }

    public List<Commodity> getAllCommodity() {
        return mAllCommodityArrayList;
    }

    public List<OptionSeries> getAllOptionSeries() {
        return  mOptionSeriesArrayList;
    }

    public List<OptionSeries> getOptionSeriesDataOfCommodity(Commodity commodity) {
        // Reads from EsDataApi without touching the selected commodity or series.
        return EsDataApi.getOptionSeriesOfCommodity(commodity.getCommodityNo());
    }

    public void setOptionContractPairsOfSeries(OptionSeries series) {
        if (series == null) {
            return;
        }
        // Choosing the series that is already current returns early, so its pairs are neither
        // fetched again nor put back into their unsorted order.
        if (mCurrentSeries != null && mCurrentSeries.getSeriesNo().equals(series.getSeriesNo())) {
            return;
        }
        mCurrentSeries = series;
        List<OptionContractPair> contractPairList = EsDataApi.getOptionContractPair(series);
        // The lists are cleared in place, so callers holding the objects from the getters see the
        // new series' contents.
        mCallContractOfOptionList.clear();
        mPutContractOfOptionList.clear();
        mOptionContractPairsOfSeriesList.clear();
        for (OptionContractPair pair : contractPairList) {
            mCallContractOfOptionList.add(pair.getContract1());
            mPutContractOfOptionList.add(pair.getContract2());
        }
        mOptionContractPairsOfSeriesList.addAll(contractPairList);
    }

    public List<OptionContractPair> getOptionContractPairsOfSeries() {
        return mOptionContractPairsOfSeriesList;
    }

    public void sortOptionContractPairs() {
        // Sorting needs the series, its target contract and that contract's commodity; if any is
        // missing, the lists keep their current order.
        OptionSeries series = getCurrentOptionSeries();
        if (series==null){
            return;
        }
        
        Contract targetContract = series.getTargetContract();
        if(targetContract==null){
            return;
        }
        
        final Commodity commodity = targetContract.getCommodity();
        if (commodity==null){
            return;
        }
        
        Collections.sort(mOptionContractPairsOfSeriesList, new Comparator<OptionContractPair>() {
            @Override
            public int compare(OptionContractPair data, OptionContractPair data2) {
                String str1 = data.getStrikePrice();
                String str2 = data2.getStrikePrice();

                // When the commodity's price denominator is above 1, strikes are converted to
                // decimal strings through EsDataApi before parsing; Double.parseDouble throws on
                // any strike string that is not numeric.
                int deno = commodity.getPriceDeno();
                if (deno > 1) {
                    str1 = EsDataApi.getDoubleStrFromFractionStr(str1, deno);
                    str2 = EsDataApi.getDoubleStrFromFractionStr(str2, deno);
                }

                // 对行权价字符串比较
                double d1 = Double.parseDouble(str1);
                double d2 = Double.parseDouble(str2);

                double ret;
                // The config is read on every comparison; without a config the order is ascending.
                boolean finalIsSort = true;
                if(mOptionConfig != null) {
                    finalIsSort = mOptionConfig.isSort();
                }

                if(finalIsSort) {
                    //从小到大排序
                    ret = d1 - d2;
                }
                else{
                    //从大到小排序
                    ret = d2 - d1;
                }

                // The sign of the difference is mapped to -1, 0 or 1 instead of cast, because
                // casting a difference such as 0.5 to int gives 0 and would treat different
                // strikes as equal.
                if (ret > 0) {
                    return 1;
                } else if (ret < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Call and put lists are rebuilt from the sorted pairs, so they stay index-aligned with the
        // pair list, null entries for a missing call or put included.
        mCallContractOfOptionList.clear();
        mPutContractOfOptionList.clear();
        for (OptionContractPair pair : mOptionContractPairsOfSeriesList) {
            mCallContractOfOptionList.add(pair.getContract1());
            mPutContractOfOptionList.add(pair.getContract2());
        }
    }

    public ArrayList<Contract> getCallContractOfOption() {
        return mCallContractOfOptionList;
    }

    public ArrayList<Contract> getPutContractOfOption() {
        return mPutContractOfOptionList;
    }

    public boolean getIsLShowCall() {
        return mIsLShowCall;
    }

    public void setIsLShowCall(boolean isLShowCall) {
        this.mIsLShowCall = isLShowCall;
    }

    public OptionConfig getOptionConfig() {
        return mOptionConfig;
    }

    public void saveOptionConfig(OptionConfig optionConfig) {
        // Replaces the config in memory, then stores it as JSON through EsSPHelper using the
        // context kept by init.
        this.mOptionConfig = optionConfig;
        JSONObject json = (JSONObject) JSONObject.toJSON(optionConfig);
        String configJson = json.toJSONString();
        EsSPHelper.setOptionConfig(mContext,configJson);
    }

    public boolean isCanScroll() {
        return mIsCanScroll;
    }

    public void setIsCanScroll(boolean isCanScroll) {
        this.mIsCanScroll = isCanScroll;
    }

    /**
     * ASYNC delivery runs this on a background thread, so the messages below are posted from that
     * thread and each subscriber's own thread mode decides where they are handled.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void quoteEvent(QuoteEvent quoteEvent) {
        int action = quoteEvent.getAction();

        // Action 32 forwards the event's contract number in a message with codes 3 and 20; action
        // 35 posts codes 3 and 53 with no content; any other action is ignored.
        if(action == 32){
            String contractNo = quoteEvent.getContractNo();
            EsEventMessage answerEvent = new EsEventMessage(3, 20, contractNo);
            EventBus.getDefault().post(answerEvent);
        } else if (action == 35) {
            EsEventMessage answerEvent = new EsEventMessage(3, 53);
            EventBus.getDefault().post(answerEvent);
        }
    }

}
