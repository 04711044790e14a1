package com.zenbenia.ui.data.quote;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONArray;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.simplethread.SimpleRunnable;
import com.zenbenia.data.util.simplethread.TaskManager;
import com.zenbenia.ui.api.event.KLineEvent;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.quote.kline.bean.DrawLine;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.utils.TimeCount;
import com.zenbenia.ui.util.EsQuoteUtil;
import com.zenbenia.ui.util.EsSPHelper;
import com.tencent.mmkv.MMKV;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EsKLineData {

    private static final String TAG = "EsKLineData";
    private static final String KEY_SPLIT = "#";

    public final static String KEY_EMPTY = "EMPTY";
    public final static String KEY_HCL = "HCL";
    public final static String KEY_MIKE = "MIKE";
    public final static String KEY_SP = "SP";
    public final static String KEY_BBI = "BBI";
    public final static String KEY_DKX = "DKX";
    public final static String KEY_EMA2 = "EMA2";
    public final static String KEY_SMA = "SMA";
    public final static String KEY_BBIBOLL = "BBIBOLL";
    public final static String KEY_CDP = "CDP";

    public final static String KEY_MV = "MV";
    public final static String KEY_CCL = "CCL";
    public final static String KEY_OBV = "OBV";
    public final static String KEY_EMA = "EMA";

    public final static String KEY_KD = "KD";
    public final static String KEY_SLOWKD = "SLOWKD";
    public final static String KEY_CR = "CR";
    public final static String KEY_ATR = "ATR";
    public final static String KEY_ROC = "ROC";
    public final static String KEY_DMA = "DMA";

    public final static String KEY_MA = "MA";
    public final static String KEY_SAR = "SAR";
    public final static String KEY_BOLL = "BOLL";
    public final static String KEY_PUBU = "PUBU";

    public final static String KEY_CJL = "CJL";
    public final static String KEY_MACD = "MACD";
    public final static String KEY_KDJ = "KDJ";
    public final static String KEY_RSI = "RSI";
    public final static String KEY_WR = "WR";
    public final static String KEY_BIAS = "BIAS";
    public final static String KEY_CCI = "CCI";
    public final static String KEY_PSY = "PSY";
    public final static String KEY_MTM = "MTM";
    public final static String KEY_DMI = "DMI";

    public final static String KEY_TRIX = "TRIX";
    public final static String KEY_DDI = "DDI";
    public final static String KEY_ARBR = "ARBR";

    public final static String KEY_COST_PRICE_LONG = "Cost_Price_Long";
    public final static String KEY_COST_PRICE_SHORT = "Cost_Price_Short";
    public final static String KEY_COST_QTY_LONG = "Cost_Qty_Long";
    public final static String KEY_COST_QTY_SHORT = "Cost_Qty_Short";

    private static EsKLineData instance;

    public static final int KLINE_PRICE_UP = 2;    // 上涨K线，二级线上涨颜色
    public static final int KLINE_PRICE_DOWN = 3;  // 下跌K线，二级线下跌颜色
    public static final int KLINE_PRICE_NO_CHANGE = 4;  // 不变K线，二级线不变颜色

    private static final String SUB_PARAMS_KEY = "Sub_Params";  // 副图默认
    private static final String MAIN_PARAMS_KEY = "Main_Params";  // 主图默认
    private static final String VOLUME_PARAMS_KEY = "Volume_Params";  // 横屏下是成交量副图默认，竖屏下是主图副图默认
    private static final String CHILD_PARAMS_KEY = "Child_Params";  // 主图下是成交量副图默认, 横屏下是子图副图默认
    private static final String PERIOD_KEY_NAME = "KLine_Period";
    public final static String KLINE_NO_DATA_TOAST = "no_data";
    public static final int VIEW_PAGE_ITEM_NEWS_POSITION = 0;
    public static final int VIEW_PAGE_ITEM_BET_PANNEL_POSITION = 1;//最新、市场、其它模式的报价
    public static final int VIEW_PAGE_ITEM_MIN_POSITION = 2;//分时、多日分时
    public static final int VIEW_PAGE_ITEM_KLINE_POSITION = 3;

    private QuoteBetData mQuoteBetData = new QuoteBetData();
    private Contract mContract;
    private List<Contract> mContractArrayList;
    private Context mContext;
    private QuoteField[] mBidQuoteField;  // [0]对应买一瓣
    private QuoteField[] mAskQuoteField;  // [0]对应卖一瓣
    private ArrayList<KLinePeriod> mKLinePeriods = new ArrayList<>();
    private TimeCount mTimeCount;

    private long waitTime = 0;
    private long lastUpdateTime = 0;

    private int mSelectedPeriodIndex;

    private boolean mTcSwitch = false;
    private boolean mIsLand;
    private boolean mShowHisMin;

    private float mScale = 1f;

    //--------------------------Param info------------------
    private ArrayList<String> mKeys;
    private ArrayList<String> mSubKeys;
    private final ArrayList<String> mDefaultKeys = new ArrayList<>();
    private ConcurrentHashMap<String, ArrayList<KLineParam>> mParamsMap = new ConcurrentHashMap<>();

    //--------------------------Param info end-----------------

    private short mCurrentTimeCount;
    private boolean mIsToSearch;
    private boolean mIsToLogin;
    private int mTabCurrentIndex = VIEW_PAGE_ITEM_MIN_POSITION;

    private boolean mIsMainContract;

    private ArrayList<HisQuoteTimeBucket> mMinHisBaseTimeBucket = new ArrayList<>();
    private ArrayList<HisQuoteTimeBucket> mMinHisCalTimeBucket = new ArrayList<>();

    private boolean mIsDrawCross = false;  //十字线
    private int mDateCount = 1;
    private boolean mHasChampion;

    private boolean mIsShowData; //查无数据隐藏

    private static final int KLINE_HANDLE_MESSAGE_SHOW_PROGRESS = 0;
    private static final int KLINE_HANDLE_MESSAGE_HIDE_PROGRESS = 1;
    private static final int KLINE_HANDLE_MESSAGE_QUOTE_LOGIN = 2;
    private static final int KLINE_HANDLE_MESSAGE_QUOTE_UPDATE = 3;
    private static final int KLINE_HANDLE_MESSAGE_HIS_QUOTE_LOGIN = 4;
    private static final int KLINE_HANDLE_MESSAGE_HIS_QUOTE_UPDATE = 5;
    private static final int KLINE_HANDLE_MESSAGE_HIS_MIN_UPDATE = 6;

    private final KLineHandle mHandle;

    // 横竖屏指标
    private int mMainLastIndex; // 主滑图index
    private int mVolumeLastIndex; // 副图及上/下横屏图index
    private int mMainCurrentIndex;  // 主图默认
    private int mVolumeCurrentIndex;  // 横屏下是成交量副图默认，竖屏下是主图副图默认
    private int mChildCurrentIndex;   // 主图下是成交量副图默认, 横屏下是子图副图默认
    private int mSubCurrentIndex;
    private boolean mIsHasVolumeInParamConfig;
    private int mLandVolumeCurrentIndex;
    private boolean mDoubleLineMain;  // 主图组合线，默认关
    private boolean mDoubleLineChild; // 副图组合线，默认关
    private boolean mIsSecondLineTopValue; // 默认false为显示最小值，true为最大值
    private boolean mIsNewContract; // 是否是新合约/新周期；false：保持不变或者切换
    private boolean mIsShowQuotes;  // 是否显示报价信息
    private boolean mIsShowVolume;  // 是否显示成交量副图
    private boolean mIsShowDaySub;  // 是否显示多日分时的副图
    private boolean mIsPannelChecked = true;  // 是否选中最新
    /**
     * 持仓成本相关
     */
    private final HashMap<String,Double> mCostPriceMap = new HashMap<>();
    private final HashMap<String,Long> mCostQtyMap = new HashMap<>();

    private List<HisQuoteData> mHisMinDataList;
    private boolean mIsDrawModel;

    private static class KLineHandle extends Handler {

        private final WeakReference<EsKLineData> weakReference;

        KLineHandle(EsKLineData esKLineData) {
            this.weakReference = new WeakReference<>(esKLineData);
        }

        @Override
        public void handleMessage(Message msg) {
            EsKLineData instance = weakReference.get();
            if (instance == null) {
                return;
            }
            switch (msg.what) {
                case KLINE_HANDLE_MESSAGE_SHOW_PROGRESS:
                    instance.showProgress();
                    break;

                case KLINE_HANDLE_MESSAGE_HIDE_PROGRESS:
                    instance.hideProgress(msg.arg1 == 1 ? KLINE_NO_DATA_TOAST : "");
                    break;

                case KLINE_HANDLE_MESSAGE_QUOTE_LOGIN:
                    if (instance.mContract != null) {
                        EsDataApi.unSubQuote(instance.mContract.getContractNo());
                        EsDataApi.subQuote(instance.mContract.getContractNo());
                        instance.updateKLineQuote();
                    }
                    break;

                case KLINE_HANDLE_MESSAGE_QUOTE_UPDATE:
                    instance.updateKLineQuote();
                    break;

                case KLINE_HANDLE_MESSAGE_HIS_QUOTE_LOGIN:
                    Contract contract = instance.mContract;
                    if (contract != null) {
                        EsDataApi.unSubHisQuote(contract.getContractNo());
                        int size = EsDataApi.subHisQuote(contract.getContractNo());
                        if (size > 1) {
                            instance.updateKLineHisQuote('\u0001');
                        }
                    }
                    break;

                case KLINE_HANDLE_MESSAGE_HIS_QUOTE_UPDATE:
                    instance.updateKLineHisQuote((Character) msg.obj);
                    break;

                case KLINE_HANDLE_MESSAGE_HIS_MIN_UPDATE:
                    instance.updateKLineHisMin();
                    break;
                default:
            }

        }
    }

    public static EsKLineData getInstance() {
        if (instance == null) {
            instance = new EsKLineData();
        }
        return instance;
    }

    private EsKLineData() {
        mHandle = new KLineHandle(this);
    }

    public void init(Context context) {
        initPeriodData(context);
        initParamData(context);
        initChartVision(context);
        initParamJsonData(context);

        mIsDrawModel = false;
        mIsPannelChecked = true;

        if (EsDataApi.isContainTrade()) {
            mDrawLines = new ArrayList<>();
            mDrawLines.add(new DrawLine(DrawLine.DRAW_LINE_BUY_TYPE));
            mDrawLines.add(new DrawLine(DrawLine.DRAW_LINE_SELL_TYPE));
            mDrawLines.add(new DrawLine(DrawLine.DRAW_LINE_LONG_TYPE));
            mDrawLines.add(new DrawLine(DrawLine.DRAW_LINE_SHORT_TYPE));
            getDrawLineOrder();
        }
        if (mContext != null){
            return;
        }

        mContext = context;
        mTimeCount = new TimeCount(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCurrentTimeCount = (short) (millisUntilFinished / 1000);
                KLineEvent event = new KLineEvent.Builder().setSender(2).setAction(2111).setData(mCurrentTimeCount).buildEvent();
                EventBus.getDefault().post(event);
            }
        };
    }

    /**
     * 后台执行持仓中的逐个，计算成本价格
     * 通知K线图UI更新数据
     */
    public void calculateCostPriceInBackground(Context context) {
        if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
            mCostPriceMap.clear();
            mCostQtyMap.clear();
            return;
        }
        SimpleRunnable task = new SimpleRunnable() {
            @Override
            public void run() {
                calculateCostPrice(context);
                KLineEvent event = new KLineEvent.Builder()
                        .setSender(2)
                        .setAction(2112)
                        .buildEvent();
                EventBus.getDefault().post(event);
            }
        };

        TaskManager.getInstance().execute(task);
    }

    /**
     * 初始话指标顺序
     */
    private void initParamJsonData(Context context){
        String indexJson = EsSPHelper.getIndexConfig(context);
        if (indexJson != null && !indexJson.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(indexJson);
                if (!jsonObject.has(KEY_EMPTY)) {
                    jsonObject.put(KEY_EMPTY, true);
                    EsSPHelper.setIndexConfig(context, jsonObject.toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            initDefaultKey();

            JSONObject json = new JSONObject();
            for (String key : mDefaultKeys) {
                try {
                    json.put(key, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (String key : mKeys) {
                try {
                    if (!json.has(key)){

                        json.put(key, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            EsSPHelper.setIndexConfig(context,json.toString());
        }

    }

    private void initDefaultKey() {
        mDefaultKeys.add(KEY_MA);

        mDefaultKeys.add(KEY_SAR);
        mDefaultKeys.add(KEY_BOLL);
        mDefaultKeys.add(KEY_PUBU);
        mDefaultKeys.add(KEY_SMA);
        mDefaultKeys.add(KEY_EMPTY);

        mDefaultKeys.add(KEY_CJL);

        mDefaultKeys.add(KEY_MACD);

        mDefaultKeys.add(KEY_KDJ);
        mDefaultKeys.add(KEY_RSI);
        mDefaultKeys.add(KEY_WR);

        mDefaultKeys.add(KEY_BIAS);

        mDefaultKeys.add(KEY_CCI);
        mDefaultKeys.add(KEY_PSY);
        mDefaultKeys.add(KEY_MTM);
        mDefaultKeys.add(KEY_DMI);
    }

    private void initPeriodData(Context context) {
        mKLinePeriods = new ArrayList<>();
        getPeriodFromSp(context);
        if (mKLinePeriods.size() == 0) {
            getDefaultPeriod();
        }
    }

    public boolean isLand() {
        return mIsLand;
    }

    public void setContract(Contract contract) {
        if (contract == null) {
            return;
        }
        mContract = contract;
        mIsMainContract = contract.isMain();
        clearData();
        initQuoteData();
        registerQuote(false);
        showProgressMessage();
        getDrawLineOrder();
        KLineEvent kLineEvent = new KLineEvent.Builder()
                .setAction(2000)
                .setSender(2)
                .buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void clearData() {
        mHisDataList.clear();
        mHisMinDataList = null;
    }

    public Contract getContract() {
        return mContract;
    }

    public double getTickPrice() {
        if (mContract != null) {
            return mContract.getCommodity().getTickPrice();
        }
        return 1;
    }

    public QuoteBetData getBetData() {
        return mQuoteBetData;
    }

    private void initQuoteData() {
        mQuoteBetData = new QuoteBetData(mContract);
        mMinHisBaseTimeBucket = null;
        mMinHisCalTimeBucket = null;
        updateQuoteField();
    }

    private void initParamData(Context context) {
        mParamsMap = new ConcurrentHashMap<>();
        getKLineKeys();
        for (String key : mKeys) {
            getKLineParams(context, key);
        }
    }

    private void initChartVision(Context context) {
        mIsShowQuotes = EsSPHelper.getMarketQuote(context);
        mIsShowVolume = EsSPHelper.getMinSub(context);
        mIsShowDaySub = EsSPHelper.getDaySub(context);
        mDateCount = EsSPHelper.getMultiMinCount(context);
    }

    public void saveChartVision(Context context) {
        EsSPHelper.setMarketQuote(context, mIsShowQuotes);
        EsSPHelper.setMinSub(context, mIsShowVolume);
        EsSPHelper.setIsShowDaySub(context, mIsShowDaySub);
        EsSPHelper.setMultiMinCount(context, mDateCount);
    }

    private void getKLineKeys() {
        mSubKeys = new ArrayList<>();
        mKeys = new ArrayList<>();
        mSubKeys.add(KEY_CJL);
        mSubKeys.add(KEY_MACD);

        mKeys.add(KEY_MA);
        mKeys.add(KEY_EMA);
        mKeys.add(KEY_SAR);
        mKeys.add(KEY_BOLL);
        mKeys.add(KEY_PUBU);
        mKeys.add(KEY_HCL);
        mKeys.add(KEY_MIKE);
        mKeys.add(KEY_SP);
        mKeys.add(KEY_BBI);
        mKeys.add(KEY_DKX);
        mKeys.add(KEY_EMA2);
        mKeys.add(KEY_SMA);
        mKeys.add(KEY_BBIBOLL);
        mKeys.add(KEY_CDP);
        mKeys.add(KEY_EMPTY);

        mMainLastIndex = mKeys.size() - 1;

        mKeys.add(KEY_CJL);
        mKeys.add(KEY_MV);
        mKeys.add(KEY_CCL);
        mKeys.add(KEY_OBV);

        mVolumeLastIndex = mKeys.size() - 1;

        mKeys.add(KEY_MACD);
        mKeys.add(KEY_KD);
        mKeys.add(KEY_KDJ);
        mKeys.add(KEY_RSI);
        mKeys.add(KEY_SLOWKD);
        mKeys.add(KEY_WR);
        mKeys.add(KEY_BIAS);
        mKeys.add(KEY_CR);
        mKeys.add(KEY_ATR);
        mKeys.add(KEY_DMI);
        mKeys.add(KEY_CCI);
        mKeys.add(KEY_PSY);
        mKeys.add(KEY_ROC);
        mKeys.add(KEY_MTM);
        mKeys.add(KEY_DDI);
        mKeys.add(KEY_DMA);
        mKeys.add(KEY_ARBR);
        mKeys.add(KEY_TRIX);
    }

    private void getKLineParams(Context context, String key) {
        MMKV mmkv = EsSPHelper.getMmkv();
        ArrayList<KLineParam> paramList = new ArrayList<>();
        String paramsStr = mmkv.decodeString(key, "");
        String[] paramArr = paramsStr.split(KEY_SPLIT);

        if (!paramsStr.isEmpty() && paramArr.length > 0) {
            for (String str : paramArr) {
                KLineParam param = KLineParam.getParamObject(str);
                if (param != null) {
                    paramList.add(param);
                }
            }
        } else {
            paramList = getDefaultInfo(key);
        }
        if (paramList.size() > 0) {
            mParamsMap.put(key, paramList);
        }
    }

    public ArrayList<KLineParam> getDefaultInfo(String key) {
        ArrayList<KLineParam> paramList = new ArrayList<>();
        switch (key) {
            case KEY_MA:
                paramList.add(new KLineParam("MA1", "5"));
                paramList.add(new KLineParam("MA2", "10"));
                paramList.add(new KLineParam("MA3", "20"));
                paramList.add(new KLineParam("MA4", "0"));
                paramList.add(new KLineParam("MA5", "0"));
                paramList.add(new KLineParam("MA6", "0"));
                paramList.add(new KLineParam("MA7", "0"));
                paramList.add(new KLineParam("MA8", "0"));
                break;
            case KEY_EMA:
                paramList.add(new KLineParam("MA1", "5"));
                paramList.add(new KLineParam("MA2", "10"));
                paramList.add(new KLineParam("MA3", "20"));
                paramList.add(new KLineParam("MA4", "0"));
                paramList.add(new KLineParam("MA5", "0"));
                paramList.add(new KLineParam("MA6", "0"));
                paramList.add(new KLineParam("MA7", "0"));
                paramList.add(new KLineParam("MA8", "0"));
                break;
            case KEY_SAR:
                paramList.add(new KLineParam("Step", "2"));
                paramList.add(new KLineParam("Limit", "20"));
                break;
            case KEY_BOLL:
                paramList.add(new KLineParam("N", "26"));
                paramList.add(new KLineParam("P", "2.0"));
                break;

            case KEY_EMA2:
                paramList.add(new KLineParam("MA1", "5"));
                paramList.add(new KLineParam("MA2", "10"));
                paramList.add(new KLineParam("MA3", "20"));
                paramList.add(new KLineParam("MA4", "40"));
                paramList.add(new KLineParam("MA5", "60"));
                paramList.add(new KLineParam("MA6", "0"));
                paramList.add(new KLineParam("MA7", "0"));
                paramList.add(new KLineParam("MA8", "0"));
                break;

            case KEY_SMA:
                paramList.add(new KLineParam("MA1", "5"));
                paramList.add(new KLineParam("MA2", "10"));
                paramList.add(new KLineParam("MA3", "20"));
                paramList.add(new KLineParam("MA4", "40"));
                paramList.add(new KLineParam("MA5", "60"));
                paramList.add(new KLineParam("MA6", "0"));
                paramList.add(new KLineParam("MA7", "0"));
                paramList.add(new KLineParam("MA8", "0"));
                break;
            case KEY_BBI:
                paramList.add(new KLineParam("N1", "3"));
                paramList.add(new KLineParam("N2", "6"));
                paramList.add(new KLineParam("N3", "12"));
                paramList.add(new KLineParam("N4", "24"));
                break;

            case KEY_PUBU:
                paramList.add(new KLineParam("M1", "4"));
                paramList.add(new KLineParam("M2", "6"));
                paramList.add(new KLineParam("M3", "9"));
                paramList.add(new KLineParam("M4", "13"));
                paramList.add(new KLineParam("M5", "18"));
                paramList.add(new KLineParam("M6", "24"));
                break;

            case KEY_CJL:
                break;

            case KEY_MACD:
                paramList.add(new KLineParam("Short", "12"));
                paramList.add(new KLineParam("Long", "26"));
                paramList.add(new KLineParam("M", "9"));
                break;
            case KEY_KDJ:
                paramList.add(new KLineParam("N", "9"));
                paramList.add(new KLineParam("M1", "3"));
                paramList.add(new KLineParam("M2", "3"));
                break;
            case KEY_KD:
                paramList.add(new KLineParam("N", "9"));
                paramList.add(new KLineParam("M1", "3"));
                paramList.add(new KLineParam("M2", "3"));
                break;
            case KEY_SLOWKD:
                paramList.add(new KLineParam("N", "9"));
                paramList.add(new KLineParam("M1", "3"));
                paramList.add(new KLineParam("M2", "3"));
                paramList.add(new KLineParam("M3", "3"));
                break;
            case KEY_RSI:
                paramList.add(new KLineParam("N1", "7"));
                paramList.add(new KLineParam("N2", "14"));
                paramList.add(new KLineParam("N3", "21"));
                break;
            case KEY_WR:
                paramList.add(new KLineParam("N", "14"));
                break;

            case KEY_BIAS:
                paramList.add(new KLineParam("N1", "6"));
                paramList.add(new KLineParam("N2", "12"));
                paramList.add(new KLineParam("N3", "24"));
                break;

            case KEY_CCI:
                paramList.add(new KLineParam("N", "14"));
                break;
            case KEY_PSY:
                paramList.add(new KLineParam("N", "12"));
                paramList.add(new KLineParam("M", "6"));
                break;
            case KEY_MTM:
                paramList.add(new KLineParam("P", "6"));
                paramList.add(new KLineParam("W", "6"));
                break;
            case KEY_DMI:
                paramList.add(new KLineParam("N", "14"));
                paramList.add(new KLineParam("M", "6"));
                break;

            case KEY_TRIX:
                paramList.add(new KLineParam("P", "12"));
                paramList.add(new KLineParam("N", "20"));
                break;
            case KEY_DDI:
                paramList.add(new KLineParam("N", "13"));
                paramList.add(new KLineParam("N1", "30"));
                paramList.add(new KLineParam("M", "10"));
                paramList.add(new KLineParam("M1", "5"));
                break;
            case KEY_ARBR:
                paramList.add(new KLineParam("N", "26"));
                break;

            case KEY_HCL:
                paramList.add(new KLineParam("N", "10"));
                break;
            case KEY_MIKE:
                paramList.add(new KLineParam("N", "12"));
                break;

            case KEY_DKX:
                paramList.add(new KLineParam("N", "10"));
                break;
            case KEY_BBIBOLL:
                paramList.add(new KLineParam("N", "10"));
                paramList.add(new KLineParam("M", "3"));
                break;
            case KEY_MV:
                paramList.add(new KLineParam("N", "10"));
                paramList.add(new KLineParam("M", "20"));
                break;
            case KEY_OBV:
                break;

            case KEY_CCL:
                break;
            case KEY_CDP:
                paramList.add(new KLineParam("N", "3"));
                break;
            case KEY_CR:
                paramList.add(new KLineParam("N", "26"));
                paramList.add(new KLineParam("M1", "5"));
                paramList.add(new KLineParam("M2", "10"));
                paramList.add(new KLineParam("M3", "20"));
                paramList.add(new KLineParam("M4", "0"));
                break;
            case KEY_ATR:
                paramList.add(new KLineParam("N", "26"));
                break;
            case KEY_ROC:
                paramList.add(new KLineParam("N", "24"));
                paramList.add(new KLineParam("M", "20"));
                break;
            case KEY_DMA:
                paramList.add(new KLineParam("SHORT", "10"));
                paramList.add(new KLineParam("LONG", "50"));
                paramList.add(new KLineParam("M", "10"));
                break;

        }
        return paramList;
    }

    public void saveKLineParam(Context context, String key, ArrayList<KLineParam> paramList) {
        mParamsMap.put(key, paramList);
        MMKV mmkv = EsSPHelper.getMmkv();
        StringBuilder paramBuilder = new StringBuilder();
        for (KLineParam param : paramList) {
            paramBuilder.append(param.getParamString()).append(KEY_SPLIT);
        }
        mmkv.encode(key, paramBuilder.toString());
    }

    public void saveAllKLineParam(Context context) {
        Set<String> keySet = mParamsMap.keySet();
        for (String key : keySet) {
            saveKLineParam(context, key, mParamsMap.get(key));
        }
    }

    public ArrayList<String> getAllParamsKey() {
        return mKeys;
    }

    public String getMainParamsKey() {
        return mKeys.get(mMainCurrentIndex);
    }

    public String getPreviousMainParamsKey() {
        int previousIndex = mMainCurrentIndex - 1;
        if (previousIndex < 0) {
            previousIndex = mMainLastIndex;
        }
        return mKeys.get(previousIndex);
    }

    public String getNextMainParamsKey() {
        mMainCurrentIndex++;
        if (mMainCurrentIndex > mMainLastIndex) {
            mMainCurrentIndex = 0;
        }
        return getMainParamsKey();
    }

    public String getVolumeParamsKey() {
        return mKeys.get(mMainLastIndex + mVolumeCurrentIndex + 1);
    }

    public String getNextVolumeParamsKey() {
        mVolumeCurrentIndex++;

        if (mMainLastIndex + mVolumeCurrentIndex + 1 > mVolumeLastIndex) {
            mVolumeCurrentIndex = 0;
        }
        return getVolumeParamsKey();
    }

    public String getChildParamsKey() {
        if (mIsLand) {
            return mKeys.get(mLandVolumeCurrentIndex + mMainLastIndex + 1);
        } else {
            return mKeys.get(mVolumeLastIndex + mChildCurrentIndex + 1);
        }
    }

    public String getNextChildParamsKey() {
        if (mIsLand) {
            mLandVolumeCurrentIndex++;
            if ((mLandVolumeCurrentIndex + mMainLastIndex + 1) >= mKeys.size()) {
                mLandVolumeCurrentIndex = 0;
            }
        } else {
            mChildCurrentIndex++;
            if ((mChildCurrentIndex + mVolumeLastIndex + 1) >= mKeys.size()) {
                mChildCurrentIndex = 0;
            }
        }
        return getChildParamsKey();
    }

    public void setNextSubParamsKey() {
        mSubCurrentIndex++;
        if (mSubCurrentIndex >= mSubKeys.size()) {
            mSubCurrentIndex = 0;
        }
    }

    public void setSubParamsKey(int mSubCurrentIndex) {
        this.mSubCurrentIndex = mSubCurrentIndex;
    }

    public String getCurrentSubParamsKey() {
        return mSubKeys.get(mSubCurrentIndex);
    }

    public ArrayList<KLineParam> getParamsOfKey(String key) {
        return mParamsMap.get(key);
    }

    public ConcurrentHashMap<String, ArrayList<KLineParam>> getAllParams() {
        return mParamsMap;
    }

    public int getTabCurrentIndex() {
        return mTabCurrentIndex;
    }

    public void setTabCurrentIndex(int mTabCurrentIndex) {
        this.mTabCurrentIndex = mTabCurrentIndex;
    }


    private void getDefaultPeriod() {
        mKLinePeriods.add(new KLinePeriod('D', 1));//日线
        mKLinePeriods.add(new KLinePeriod('M', 1));//1分
        mKLinePeriods.add(new KLinePeriod('M', 15));//15分
        mKLinePeriods.add(new KLinePeriod('M', 60));//60分
        mKLinePeriods.add(new KLinePeriod('W', 1)); // 周线
        mKLinePeriods.add(new KLinePeriod('O', 1));   // 月线
        mKLinePeriods.add(new KLinePeriod('Q', 1)); // 季线
        mKLinePeriods.add(new KLinePeriod('y', 1)); // 半年线
        mKLinePeriods.add(new KLinePeriod('Y', 1)); // 年线
    }

    private void getPeriodFromSp(Context context) {
        mKLinePeriods.clear();
        MMKV mmkv = EsSPHelper.getMmkv();
        String periodStr = mmkv.decodeString(PERIOD_KEY_NAME, "");
        String[] periodArr = periodStr.split(KEY_SPLIT);

        if (!periodStr.isEmpty() && periodArr.length > 0) {
            mKLinePeriods.clear();
            for (String str : periodArr) {
                KLinePeriod period = KLinePeriod.getPeriodObject(str);
                if ((period.getKLineType() == 'T' || period.getKLineType() == '\u0001')) {
                    continue;
                }
                if (!mKLinePeriods.contains(period)) {
                    mKLinePeriods.add(period);
                }
            }
        }
    }

    /**
     * 周期拖拽
     */
    public void movePeriod(Context context, int fromPosition, int toPosition) {
        KLinePeriod period = mKLinePeriods.remove(fromPosition);
        mKLinePeriods.add(toPosition, period);
        saveAllPeriodToSP(context);
    }

    public void removePeriod(Context context, int position) {
        if (position < mKLinePeriods.size()) {
            if (position == mSelectedPeriodIndex) {
                mSelectedPeriodIndex = 0;  // 删除的是当前选中的周期时，重置为默认值
            } else if (position < mSelectedPeriodIndex) {
                mSelectedPeriodIndex--;
            }
            mKLinePeriods.remove(position);
            saveAllPeriodToSP(context);
        }
    }

    public void resetPeriod(Context context) {
        mKLinePeriods = new ArrayList<>();
        getDefaultPeriod();
        saveAllPeriodToSP(context);
    }

    private void saveAllPeriodToSP(Context context) {

        if (mKLinePeriods != null && mKLinePeriods.size() > 0) {
            MMKV mmkv = EsSPHelper.getMmkv();
            StringBuilder builder = new StringBuilder();
            for (KLinePeriod period : mKLinePeriods) {
                if (period != null) {
                    builder.append(period.getPeriodString()).append(KEY_SPLIT);
                }
            }

            mmkv.encode(PERIOD_KEY_NAME, builder.toString());
        }
    }

    public void savePeriod(Context context, KLinePeriod kLinePeriod) {

        if (!mKLinePeriods.contains(kLinePeriod)) {
            MMKV mmkv = EsSPHelper.getMmkv();
            StringBuilder builder = new StringBuilder(mmkv.decodeString(PERIOD_KEY_NAME, ""));
            if (builder.length() == 0 && mKLinePeriods.size() > 0) {
                for (KLinePeriod period : mKLinePeriods) {
                    builder.append(period.getPeriodString()).append(KEY_SPLIT);
                }
            }
            builder.append(kLinePeriod.getPeriodString()).append(KEY_SPLIT);
            mmkv.encode(PERIOD_KEY_NAME, builder.toString());
            mKLinePeriods.add(kLinePeriod);

        }
    }

    public ArrayList<KLinePeriod> getKLinePeriods() {
        return mKLinePeriods;
    }


    public void syncKlinePeriods(Context context, JSONArray jsonArray) {
        mKLinePeriods.clear();
        EsSPHelper.getMmkv().encode(PERIOD_KEY_NAME, "");

        for (int i = 0; i < jsonArray.size(); i++) {
            com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                KLinePeriod kLinePeriod = new KLinePeriod(jsonObject.getString("Type").charAt(0), jsonObject.getIntValue("Value"));
                savePeriod(context, kLinePeriod);
            }
        }
    }

    public void syncIndexParameter(Context context, com.alibaba.fastjson.JSONObject jsonObject) {
        mParamsMap.clear();
        for (String key : jsonObject.keySet()) {
            com.alibaba.fastjson.JSONObject jsonObj = jsonObject.getJSONObject(key);
            ArrayList<KLineParam> paramList = new ArrayList<>();
            for (String objKey : jsonObj.keySet()) {
                KLineParam kLineParam = new KLineParam(objKey, jsonObj.getString(objKey));
                paramList.add(kLineParam);
            }

            ArrayList<KLineParam> defaultInfoList = getInstance().getDefaultInfo(key);

            Collections.sort(paramList, new Comparator<KLineParam>() {
                @Override
                public int compare(KLineParam o1, KLineParam o2) {
                    return getParamIndex(o1, defaultInfoList) - getParamIndex(o2, defaultInfoList);
                }
            });
          saveKLineParam(context, key, paramList);
        }
    }

    private int getParamIndex(KLineParam klp, List<KLineParam> paramList) {
        int index = 0;
        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getName().equals(klp.getName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public KLinePeriod getCurrentPeriods() {
        if (mSelectedPeriodIndex > -1 && mSelectedPeriodIndex < mKLinePeriods.size()) {
            return this.mKLinePeriods.get(mSelectedPeriodIndex);
        }
        return null;
    }

    public int getSelectedPeriodIndex() {
        return mSelectedPeriodIndex;
    }

    public void setSelectedPeriodIndex(int index) {
        if (mSelectedPeriodIndex != index) {
            mSelectedPeriodIndex = index;
        }
    }

    public boolean getTCSwitch() {
        return mTcSwitch;
    }

    public void setTCSwitch(boolean mode) {
        mTcSwitch = mode;
    }

    public boolean isInTcMode() {
        return this.mIsMainContract &&
                !isLand() &&
                getSelectedPeriodIndex() >= 0 &&
                getTCSwitch();
    }

    public void setDateCount(int count) {
        mHisMinDataList = null;
        mDateCount = count;
    }

    public int getDateCount() {
        return mShowHisMin ? 1 : mDateCount;
    }

    public ArrayList<HisQuoteTimeBucket> getBaseTimeBucketData() {
        if (mMinHisBaseTimeBucket == null) {
            long tradeDay = 0;
            if (this.mQuoteBetData != null) {
                tradeDay = this.mQuoteBetData.getTradeDay() / 1000000000L;
            }
            mMinHisBaseTimeBucket = (ArrayList<HisQuoteTimeBucket>) EsDataApi.getBaseTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);
        }
        return mMinHisBaseTimeBucket;
    }

    public ArrayList<HisQuoteTimeBucket> getCalTimeBucketData() {
        if (mMinHisCalTimeBucket == null) {
            long tradeDay = 0;
            if (this.mQuoteBetData != null) {
                tradeDay = this.mQuoteBetData.getTradeDay() / 1000000000L;
            }
            mMinHisCalTimeBucket = (ArrayList<HisQuoteTimeBucket>) EsDataApi.getCalTimeBucketData(mContract.getCommodity().getCommodityNo(), tradeDay);

        }
        return mMinHisCalTimeBucket;
    }

    public int getCalTimeBucketSize() {
        if (mMinHisCalTimeBucket != null) {
            return mMinHisCalTimeBucket.size();
        }
        return 0;
    }

    public QuoteField[] getBidQuoteField() {
        return mBidQuoteField;
    }

    public QuoteField[] getAskQuoteField() {
        return mAskQuoteField;
    }

    public String formatPrice(double price) {
        return EsDataApi.formatPrice(mContract.getCommodity(), price, false);
    }

    public void registerQuote(boolean showProgress) {
        if (mContract == null) {
            return;
        }
        if (showProgress) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        int code = EsDataApi.subQuote(mContract.getContractNo());
        EsLog.d(TAG, "registerQuote = " + code + ", callback = " + showProgress);
        if (code >= 0) {
            if (code > 0) {
                updateKLineQuote();
            }
            if (EsDataApi.subHisQuote(mContract.getContractNo()) > 0) {
                updateKLineHisQuote('\u0001');
            }
        }
        if (mContract.isArbitrageContract()) {
            Contract tradeContract = EsDataApi.getTradeContract(mContract.getContractNo());
            if (tradeContract == null) {
                EsLog.d(TAG, " %s fail to transfer to trade contract" + mContract.getContractNo());
                return;
            }

            code = EsDataApi.subQuote(tradeContract.getContractNo());
            if (code > 0) {
                updateKLineQuote();
            }
            EsDataApi.subHisQuote(tradeContract.getContractNo());
        } else if (mContract.isOptionContract()) {
            String optionToTarget = mContract.optionToTarget();
            Contract contract = EsDataApi.getContract(optionToTarget);
            if (contract != null) {
                EsDataApi.subQuote(optionToTarget);
            }
        }
    }

    public void unregisterQuote(boolean showProgress) {
        if (mContract == null) {
            return;
        }
        if (showProgress) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        EsDataApi.unSubQuote(mContract.getContractNo());
        int code = EsDataApi.unSubHisQuote(mContract.getContractNo());
        EsDataApi.unSubHisMinuteAll();
        if (mContract.isArbitrageContract()) {
            Contract tradeContract = EsDataApi.getTradeContract(mContract.getContractNo());
            if (tradeContract == null) {
                EsLog.d(TAG, " %s fail to transfer to trade contract" + mContract.getContractNo());
                return;
            }
            EsDataApi.unSubQuote(tradeContract.getContractNo());
            EsDataApi.unSubHisQuote(tradeContract.getContractNo());
        } else if (mContract.isOptionContract()) {
            EsDataApi.unSubQuote(mContract.optionToTarget());
        }

        EsLog.d(TAG, "unregisterQuote = " + code + ", callback = " + showProgress);
    }

    public boolean isMinTick() {
        return getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_MIN_POSITION;
    }

    public boolean isMinDayLine() {
        KLinePeriod kLinePeriod = mKLinePeriods.get(mSelectedPeriodIndex);
        if (kLinePeriod != null) {
            char kLineType = kLinePeriod.getKLineType();
            return getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION
                    && (kLineType == 'M' || kLineType == 'H');
        }
        return false;
    }

    public boolean isKLinePage() {
        return getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION;
    }

    public boolean isDayLinePage() {
        KLinePeriod kLinePeriod = mKLinePeriods.get(mSelectedPeriodIndex);
        return getTabCurrentIndex() == EsKLineData.VIEW_PAGE_ITEM_KLINE_POSITION && kLinePeriod != null
                && kLinePeriod.getKLineType() == 'D' && kLinePeriod.getKLineSlice() == 1;
    }

    public void setLand(boolean isLand) {
        if (mIsLand != isLand) {
            mIsLand = isLand;
            if (mIsLand) {
                if (mIsHasVolumeInParamConfig) {
                    mLandVolumeCurrentIndex = 0;
                } else {
                    mLandVolumeCurrentIndex = mVolumeLastIndex + mChildCurrentIndex - mMainLastIndex;
                }
            }
            KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2101).buildEvent();
            EventBus.getDefault().post(kLineEvent);
        }
    }

    public void showHisMinTick(boolean showHisMinTick) {
        mShowHisMin = showHisMinTick;
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2102).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    public boolean isShowHisMin() {
        return mShowHisMin;
    }

    public void changeCurrentPeriod(int selectedPeriodIndex) {
        showProgressMessage();
        mSelectedPeriodIndex = selectedPeriodIndex;
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2103).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void updateKLineQuote() {
        mQuoteBetData.setContractData(mContract);
        updateQuoteField();

        if (!this.mTimeCount.isStarted()) {
            this.mTimeCount.startTime();
        }
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2001).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    public void updateKLineHisQuote(char KLINE_TYPE) {
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2002).setData(KLINE_TYPE).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void updateKLineHisMin() {
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2003).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void showProgress() {
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2104).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void hideProgress(String content) {
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2105).setContent(content).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    private void updateTCData() {
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2004).buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void quoteEvent(QuoteEvent quoteEvent) {
        int action = quoteEvent.getAction();
        EsLog.d(TAG, "quoteEvent = " + action);
        if (action == 33) {
            if (mHandle != null) {
                mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_QUOTE_LOGIN);
            }

        } else {

            if (!quoteEvent.getContractNo().equals(mContract.getContractNo())) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long curConsume = currentTime - lastUpdateTime;
            // 行情更新节流
            if (waitTime < 1000 && curConsume < 200) {
                waitTime += curConsume;
                return;
            }
            lastUpdateTime = currentTime;
            waitTime = 0;
            if (mHandle != null) {
                mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_QUOTE_UPDATE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void hisQuoteEvent(HisQuoteEvent hisQuoteEvent) {
        int event = hisQuoteEvent.getAction();
        EsLog.d(TAG, "hisQuoteEvent = " + event);
        if (event == 65) {
            if (mHandle != null) {
                mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_HIS_QUOTE_LOGIN);
            }
            return;
        } else if (event == 67) {
            updateHisMinData(hisQuoteEvent.getContractNo());

            if (mHandle != null) {
                mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_HIS_MIN_UPDATE);
            }
        } else if (hisQuoteEvent.getContractNo().equals(this.mContract.getContractNo())) {

            if (mHandle != null) {
                Message message = mHandle.obtainMessage(KLINE_HANDLE_MESSAGE_HIS_QUOTE_UPDATE);
                message.obj = hisQuoteEvent.getKLineType();
                mHandle.sendMessage(message);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent tradeEvent) {
        int event = tradeEvent.getAction();
        String companyNo = tradeEvent.getCompanyNo();
        String userNo = tradeEvent.getUserNo();
        String addrTypeNo = tradeEvent.getAddressNo();
        if (!EsLoginAccountData.getInstance().isCurrentAccount(companyNo,userNo,addrTypeNo)){
            return;
        }
        if (event == 99) {
            KLineEvent kLineEvent = new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(2110)
                    .buildEvent();
            EventBus.getDefault().post(kLineEvent);
        } else if (event == 115) {
            getDrawLineOrder();
            KLineEvent kLineEvent = new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(2109)
                    .buildEvent();
            EventBus.getDefault().post(kLineEvent);
        } else if (event == 101){
            calculateCostPrice(mContext);
            KLineEvent kLineEvent = new KLineEvent.Builder()
                    .setSender(2)
                    .setAction(2112)
                    .buildEvent();
            EventBus.getDefault().post(kLineEvent);
        }

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void newsEvent(NewsEvent event) {
        int action = event.getAction();
        if (action == 4619) {
            if (!mHasChampion) {
                mHasChampion = true;

            }
        } else if (action == 4620) {
            if (!mHasChampion) {
                return;
            }
            mHasChampion = false;
        }
    }

    private void showProgressMessage() {
        mIsShowData = false;
        mHandle.removeMessages(KLINE_HANDLE_MESSAGE_SHOW_PROGRESS);
        mHandle.removeMessages(KLINE_HANDLE_MESSAGE_HIDE_PROGRESS);
        mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_SHOW_PROGRESS);
        Message msg = mHandle.obtainMessage(KLINE_HANDLE_MESSAGE_HIDE_PROGRESS);
        msg.arg1 = 1;
        mHandle.sendMessageDelayed(msg, 5000);
    }

    public void hideProgressMessage() {
        mIsShowData = true;
        mHandle.removeMessages(KLINE_HANDLE_MESSAGE_SHOW_PROGRESS);
        mHandle.removeMessages(KLINE_HANDLE_MESSAGE_HIDE_PROGRESS);
        mHandle.sendEmptyMessage(KLINE_HANDLE_MESSAGE_HIDE_PROGRESS);
    }

    public boolean isShowQuotes() {
        return mIsShowQuotes || mIsLand;
    }

    public void setShowQuotes(boolean showQuotes) {
        mIsShowQuotes = showQuotes;
    }

    public boolean isShowVolume() {
        return mIsShowVolume;
    }

    public void setShowVolume(boolean isShowVolume) {
        mIsShowVolume = isShowVolume;
    }

    public boolean isShowDaySub() {
        return mIsShowDaySub;
    }

    public void setShowDaySub(boolean isShowDaySub) {
        mIsShowDaySub = isShowDaySub;
    }

    public boolean isDrawLineModel() {
        return mIsDrawModel;
    }

    public boolean setDrawModel(boolean drawModel) {
        if (!mIsShowData) {
            return false;
        }
        mIsDrawModel = drawModel;
        KLineEvent kLineEvent = new KLineEvent.Builder().setSender(2).setAction(2106).buildEvent();
        EventBus.getDefault().post(kLineEvent);
        return true;
    }

    private String mDrawLineLots;//画线当前手数

    public BigInteger getDrawLineLots() {
        if (mDrawLineLots == null) {
            return BigInteger.ZERO;
        }
        return new BigInteger(mDrawLineLots);
    }

    public void setDrawLineLost(String lots) {
        this.mDrawLineLots = lots;
        KLineEvent kLineEvent = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2108)
                .buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    //--------------------------------画线平仓-----------------------------------

    private ArrayList<DrawLine> mDrawLines; // 画线4条
    private DrawLine mSelectedLine;     // 当前选中画线
    private InsertOrder mDeleteOrder; // 等待删除的插入单

    public DrawLine getSelectedLine() {
        return mSelectedLine;
    }

    public void selectDrawLine(Context context, int type) {
        if (mDrawLines == null || mContract == null) {
            return;
        }
        for (DrawLine drawLine : mDrawLines) {
            if (drawLine != null)
                if (drawLine.getType() == type) {
                    drawLine.selected(true);
                    mSelectedLine = drawLine;
                } else {
                    drawLine.selected(false);
                }
        }

        OrderData orderData = mSelectedLine.getOrderData();
        if (orderData != null) {
            mDrawLineLots = EsQuoteUtil.dealLargeQty(context, orderData.getOrderQty());
        } else {
            String commodityNo = mContract.getCommodity().getCommodityNo();
            String nextCommodityNo;
            if (commodityNo.contains("|Z|")) {
                nextCommodityNo = commodityNo.replace("|Z|", "|F|");
            } else if (commodityNo.contains("|O|")) {
                nextCommodityNo = commodityNo.replace("|O|", "|F|");
            } else {
                nextCommodityNo = commodityNo;
            }

            mDrawLineLots = String.valueOf(EsSPHelper.getCommodityNumByNo(context,nextCommodityNo));
        }
        KLineEvent kLineEvent = new KLineEvent.Builder()
                .setSender(2)
                .setAction(2107)
                .buildEvent();
        EventBus.getDefault().post(kLineEvent);
    }

    public void confirmDrawLineOrder(InsertOrder insertOrder) {
        this.mDeleteOrder = insertOrder;
    }

    public void getDrawLineOrder() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null || mQuoteBetData == null) {
            return;
        }
        SparseArray<OrderData> orderArray = new SparseArray<>();

        String companyNo = account.getCompanyNo();
        String userNo = account.getUserNo();
        String addrTypeNo = account.getAddrTypeNo();

        List<OrderData> orderDataList = EsDataApi.getOrderData(companyNo, userNo, addrTypeNo, true, "");
        if (orderDataList != null && orderDataList.size() > 0) {
            Contract contract = EsKLineData.getInstance().getContract();
            if (contract == null) {
                return;
            }
            Contract tradeContract = EsDataApi.getTradeContract(contract.getContractNo());
            if (tradeContract == null) {
                tradeContract = contract;
            }
            for (OrderData orderData : orderDataList) {
                if (orderData == null || !orderData.getContractNo().equals(tradeContract.getContractNo())) {
                    continue;
                }
                if (orderData.getOrderWay() != 'd') {
                    continue;
                }

                //不是报单、部分成交的 也不显示
                if (orderData.getOrderState() == 'H'
                        || orderData.getOrderState() == 'M'
                        || orderData.getOrderState() == 'B'
                        || orderData.getOrderState() == '9'
                        || orderData.getOrderState() == 'F' || orderData.getOrderState() == '\0') {
                    continue;
                }


                char direct = orderData.getDirect();
                if (contract.isForeignContract()) {
                    if (direct == 'B') {
                        orderArray.put(0, orderData);
                    } else {
                        orderArray.put(1, orderData);
                    }
                } else {
                    if (orderData.getOffset() == 'O') {
                        if (direct == 'B') {
                            orderArray.put(0, orderData);
                        } else {
                            orderArray.put(1, orderData);
                        }

                    } else {
                        if (direct == 'B') {
                            orderArray.put(3, orderData);
                        } else {
                            orderArray.put(2, orderData);
                        }
                    }
                }
            }
        }

        // 删除完成后触发
        synchronized (EsKLineData.class) {
            boolean delete = mDeleteOrder != null;
            for (DrawLine drawLine : mDrawLines) {
                OrderData orderData = orderArray.get(drawLine.getType());
                if (orderData != null) {
                    if (delete) {
                        if (drawLine.getDirect() == mDeleteOrder.getDirect() && drawLine.getOffset() == mDeleteOrder.getOffset()) {
                            delete = false;
                        }
                    }
                }

                drawLine.setOrderData(orderData);
            }

            if (delete) {
                if (mDeleteOrder.getOffset() == 'C') {
                    mDeleteOrder.setCoverT(false);
                    EsDataApi.coverTradeOrder(mDeleteOrder);
                } else {
                    EsDataApi.openTradeOrder(mDeleteOrder);
                }
                mDeleteOrder = null;
            }
        }
    }

    public ArrayList<DrawLine> getDrawLines() {
        return mDrawLines;
    }

    //--------------------------------画线平仓 end-----------------------------------

    public void setToSearch(boolean isToSearch) {
        mIsToSearch = isToSearch;
    }

    public boolean isToSearch() {
        return mIsToSearch;
    }

    public void setToLogin(boolean isToLogin) {
        mIsToLogin = isToLogin;
    }

    public boolean isToLogin() {
        return mIsToLogin;
    }

    private void updateQuoteField() {

        Contract contract = mContract;
        if (mContract.isArbitrageContract()) {
            Contract tradeContract = EsDataApi.getTradeContract(mContract.getContractNo());
            if (tradeContract != null) {
                contract = tradeContract;
            }

        }
        QuoteField[][] quoteFields = EsDataApi.getQuoteField(contract);
        if (quoteFields != null) {
            mBidQuoteField = quoteFields[0];
            mAskQuoteField = quoteFields[1];
        } else {
            mBidQuoteField = new QuoteField[10];
            mAskQuoteField = new QuoteField[10];
        }
    }

    public void setDoubleLineMain(boolean isDouble) {
        mDoubleLineMain = isDouble;
    }

    public boolean getDoubleLineMain() {
        return mDoubleLineMain;
    }

    public void setDoubleLineChild(boolean isDouble) {
        mDoubleLineChild = isDouble;
    }

    public boolean getDoubleLineChild() {
        return mDoubleLineChild;
    }

    public void setSecondLineTopValue(boolean isMax) {
        mIsSecondLineTopValue = isMax;
    }

    public boolean getIsSecondLineTopValue() {
        return mIsSecondLineTopValue;
    }

    public void setIsHasVolumeInParamConfig(boolean isVolume) {
        mIsHasVolumeInParamConfig = isVolume;
    }

    public void setIsNewContract(boolean isNewContract) {
        mIsNewContract = isNewContract;
    }

    public boolean getIsNewContract() {
        return mIsNewContract;
    }

    public void setPannelChecked(boolean isPannelChecked) {
        mIsPannelChecked = isPannelChecked;
    }

    public boolean getPannelChecked() {
        return mIsPannelChecked;
    }

    public void setDrawCross(boolean isDraw) {
        mIsDrawCross = isDraw;
    }

    public boolean isDrawCross() {
        return mIsDrawCross;
    }

    public void saveCurrentParamsKey(Context context) {
        MMKV mmkv = EsSPHelper.getMmkv();
        mmkv.encode(SUB_PARAMS_KEY, mSubCurrentIndex);
        mmkv.encode(MAIN_PARAMS_KEY, mMainCurrentIndex);
        mmkv.encode(VOLUME_PARAMS_KEY, mVolumeCurrentIndex);
        mmkv.encode(CHILD_PARAMS_KEY, mChildCurrentIndex);
    }

    private void getMainParamsFromSp(Context context) {
        MMKV mmkv = EsSPHelper.getMmkv();
        mSubCurrentIndex = mmkv.decodeInt(SUB_PARAMS_KEY, 0);
        mMainCurrentIndex = mmkv.decodeInt(MAIN_PARAMS_KEY, 0);
        mVolumeCurrentIndex = mmkv.decodeInt(VOLUME_PARAMS_KEY, 0);
        mChildCurrentIndex = mmkv.decodeInt(CHILD_PARAMS_KEY, 0);
    }

    public void initParams(Context context) {
        mScale = EsSPHelper.getKLineScaleSize(context);
        getMainParamsFromSp(context);
    }

    /**
     * 停止计时器
     */
    public void stopTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    public void refreshTimeCount() {
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount.startTime();
        }
    }

    // 计算成本价
    private void calculateCostPrice(Context context) {

        mCostPriceMap.clear();
        mCostQtyMap.clear();

        if (mContract == null
                || !EsSPHelper.getIsShowPositionCost(context)) {
            return;
        }

        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }
        double totalBuyPositionPrice = 0;
        long totalBuyPositionQty = 0;

        double totalSellPositionPrice = 0;
        long totalSellPositionQty = 0;

        List<PositionData> positionDatas =
                EsDataApi.getSumPositionData(loginAccount.getCompanyNo(), loginAccount.getUserNo(),loginAccount.getAddrTypeNo());
        for (PositionData positionData : positionDatas) {
            if (positionData.getContractNo().equals(mContract.getContractNo())) {
                    if (positionData.getDirect() == 'B') {
                        totalBuyPositionPrice += positionData.getPositionPrice() * positionData.getPositionQty().doubleValue();
                        totalBuyPositionQty += positionData.getPositionQty().longValue();
                    } else if (positionData.getDirect() == 'S') {
                        totalSellPositionPrice += positionData.getPositionPrice() * positionData.getPositionQty().doubleValue();
                        totalSellPositionQty += positionData.getPositionQty().longValue();
                    }
                }
        }

        if (totalBuyPositionQty == 0) {
            mCostPriceMap.put(KEY_COST_PRICE_LONG, 0.0);
            mCostQtyMap.put(KEY_COST_QTY_LONG, 0L);
        } else {
            mCostPriceMap.put(KEY_COST_PRICE_LONG, totalBuyPositionPrice / totalBuyPositionQty);
            mCostQtyMap.put(KEY_COST_QTY_LONG, totalBuyPositionQty);
        }

        if (totalSellPositionQty == 0) {
            mCostPriceMap.put(KEY_COST_PRICE_SHORT, 0.0);
            mCostQtyMap.put(KEY_COST_QTY_SHORT, 0L);
        } else {
            mCostPriceMap.put(KEY_COST_PRICE_SHORT, totalSellPositionPrice / totalSellPositionQty);
            mCostQtyMap.put(KEY_COST_QTY_SHORT, totalSellPositionQty);
        }
    }

    public HashMap<String, Double> getCostPrice() {
        return mCostPriceMap.isEmpty() ? null : mCostPriceMap;
    }

    public HashMap<String, Long> getCostQtyMap(){
        return mCostQtyMap.isEmpty() ? null : mCostQtyMap;
    }


    private List<HisQuoteData> mHisDataList = new ArrayList<>();

    public void setHisQuote(List<HisQuoteData> hisQuoteDataList) {
        this.mHisDataList = hisQuoteDataList;
    }

    public List<HisQuoteData> getHisDataList() {
        return mHisDataList;
    }


    //多日分时X轴的日期数据 格式为 “02/01”
    public ArrayList<String> getMinDate() {

        ArrayList<String> arrayList = new ArrayList<>();
        List<HisQuoteData> hisQuoteDataList = EsDataApi.getKLineData(mContract, 1, 'D', mDateCount, 0L);
        int dateCount = mDateCount;
        if (hisQuoteDataList == null) {
            return arrayList;
        }
        if (hisQuoteDataList.size() < dateCount) {
            int curKLineCount = hisQuoteDataList.size();
            for (int i = 0; i < dateCount - curKLineCount; i++) {
                hisQuoteDataList.add(0, new HisQuoteData());
            }
        }
        for (int i = 0; i < dateCount; i++) {
            long day = hisQuoteDataList.get(i).getTradeDate() % 10000;
            long month = day / 100;
            day = day % 100;
            arrayList.add(String.format(Locale.getDefault(), "%02d", month) + "/" + String.format(Locale.getDefault(), "%02d", day));
        }
        return arrayList;
    }

    public void setScale(Context context, float scale) {
        mScale = scale;
        EsSPHelper.setKLineScaleSize(context, scale);
    }

    public float getScale() {
        return mScale;
    }

    public List<Contract> getContractArrayList() {
        return mContractArrayList;
    }

    public void setContractList(List<Contract> contractArrayList) {
        mContractArrayList = contractArrayList;
    }

    private void updateHisMinData(String contractNo) {
        if (mContract == null) {
            return;
        }
        int dateCount = getDateCount() - 1;
        if (dateCount == 0) {
            return;
        }
        if (!mContract.getContractNo().equals(contractNo)) {
            return;
        }

        mHisMinDataList = EsDataApi.getMinData(mContract, dateCount, true);
    }

    public boolean hasChampion() {
        return mHasChampion;
    }
}
