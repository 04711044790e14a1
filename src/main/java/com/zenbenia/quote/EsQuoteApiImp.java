package com.zenbenia.quote;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.F10Content;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.CurrencyRate;
import com.zenbenia.quote.session.ContractSortRequest;
import com.zenbenia.quote.session.ExchangeInfo;
import com.zenbenia.quote.session.LoginInfo;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.HisQuoteBatch;
import com.zenbenia.quote.history.TickHistoryContainer;
import com.zenbenia.quote.history.F10Fetcher;
import com.zenbenia.quote.history.F10DownloadCallback;
import com.zenbenia.quote.history.HisQuoteBucketIndex;
import com.zenbenia.quote.history.OpenSearchClient;
import com.zenbenia.quote.history.SearchResultCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@Route(path = "/estarDataQuoteApi/api")
public class EsQuoteApiImp implements EsQuoteApiServer {
    private static final String TAG = "EsQuoteApiImp";

    // 行情分发类
    private QuoteDispatcher quoteConnection;
    // 历史行情分发类
    private HisQuoteDispatcher mHisQuoteDispatcher;
    // 报价编码模型
    private char codeTableModel;
    // 搜索合约客户端
    private OpenSearchClient mSearchClient;
    // 文件存储OssClient
    private OSS ossClient;
    // 程序运行上下文
    private Context applicationContext;
    //F10数据获取
    private F10Fetcher mF10Fetcher;

    @Override
    public void init(Context context) {
        this.applicationContext = context;
    }

    /**
     * 获取交易行情地址并启动行情
     *
     * @param modelType 报价编码方式
     *
     * @return 行情启动结果 0 表示成功
     */
    @Override
    public int startUpQuote(char modelType) {
        // 初始化行情连接
        quoteConnection = new QuoteDispatcher();
        List<AddrInfo> addrInfoList = quoteConnection.getQuoteAddress();
        if (addrInfoList.size() == 0) {
            return -1;
        }
        codeTableModel = modelType;
        connectToAddress(addrInfoList, quoteConnection);

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(getAK('r'), getSK('r'));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(10000);
        conf.setSocketTimeout(10000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(0);
        OSS oss = new OSSClient(applicationContext, "https://oss-accelerate.aliyuncs.com", credentialProvider, conf);
        String cdnFolder;
         if (codeTableModel == 'A') {
            cdnFolder = "totalquote5/";
        } else {
            cdnFolder = "quote5/";
        }
        downloadContractFile(oss, "esquotebak", cdnFolder, "Contract_All.json",
                applicationContext.getSharedPreferences("EsQuoteApiImp", Context.MODE_PRIVATE)
                        .getString("quote_contract_all_hash", ""));
        downloadContractFile(oss, "esquotebak", cdnFolder, "Contract_Add.json",
                applicationContext.getSharedPreferences("EsQuoteApiImp", Context.MODE_PRIVATE)
                        .getString("quote_contract_add_hash", ""));

        return 0;
    }

    /**
     * 选择地址并连接行情
     *
     * @param addrInfoList 地址列表
     * @param dispatcher   分发类
     */
    private static void connectToAddress(List<AddrInfo> addrInfoList, final SocketDispatcher dispatcher) {
        final AddressHelper helper = new AddressHelper();
        AddressHelper.SocketCallback socketCallback;
        socketCallback = new AddressHelper.SocketCallback() {
            @Override
            public void onSelectAddr(AddrInfo addr) {
                int i = dispatcher.connect(addr.getIp(), addr.getPort());
                if (i < 0) {
                    dispatcher.connectFail(i);
                }
            }

            @Override
            public void onSelectFail(int error) {
                dispatcher.connectFail(error);
            }
        };

        helper.selectAddress(addrInfoList, socketCallback);
    }

    /**
     * 退出行情登录
     *
     * @return 退出结果   0 表示成功
     */
    @Override
    public int quoteLogout() {
        if (quoteConnection == null) {
            return -1;
        }
        quoteConnection.disconnectQuote();

        return 0;
    }

    /**
     * 获取历史行情地址并启动历史行情
     *
     * @return 行情启动结果 0 表示成功
     */
    @Override
    public int startUpHisQuote() {
        mHisQuoteDispatcher = new HisQuoteDispatcher();
        mHisQuoteDispatcher.qryQuoteCallback = this::subscribeQuoteNo;
        List<AddrInfo> addrInfoList = mHisQuoteDispatcher.getHisQuoteAddress();
        if (addrInfoList.size() == 0) {
            return -1;
        }
        connectToAddress(addrInfoList, mHisQuoteDispatcher);

        return 0;
    }

    /**
     * 订阅某个合约全部有效分钟数据
     *
     * @param contractNo 合约编号
     * @param modelType 报价数据模型类型
     *
     * @return 0 表示发起了首次历史数据请求，1 表示已有缓存数据
     */
    @Override
    public int subHisQuote(String contractNo, char modelType) {
        int result = QuoteCacheManager.Holder.INSTANCE.subscribeHis(contractNo, modelType);
        int code = 1;
        if (result == 0) {
            // 订阅行情
            quoteConnection.subscribeContract(contractNo, true);
        }

        if (modelType == 'D') {
            // 查看缓存数据
            if (QuoteCacheManager.Holder.INSTANCE.getDayLine(contractNo) == null) {
                HisLineContainer dayLine = QuoteCacheManager.Holder.INSTANCE.createDayLine(contractNo);
                mHisQuoteDispatcher.requestKLine(dayLine, 0, 0,
                        2000, true);
                return 0;
            }
        } else if (modelType == 'M') {
            if (QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo) == null) {
                HisMinContainer minLine = QuoteCacheManager.Holder.INSTANCE.createMinLine(contractNo);
                mHisQuoteDispatcher.requestKLine(minLine, 0, 0,
                        2000, true);
                return 0;
            }
        } else if (modelType == 'T') {
            if (QuoteCacheManager.Holder.INSTANCE.getTickLine(contractNo) == null) {
                TickHistoryContainer tickLine = QuoteCacheManager.Holder.INSTANCE.createTickLine(contractNo);
                mHisQuoteDispatcher.requestTick(tickLine, 0, 0,
                        30);
                return 0;
            }
        } else {
            code = result;
        }
        return code;
    }

    /**
     * 订阅某个合约指定日期的历史分钟数据
     *
     * @param contractNo 合约编号
     * @param date       日期
     *
     * @return 订阅结果
     */
    @Override
    public int subMinQuote(String contractNo, long date) {
        QuoteCacheManager cacheManager = QuoteCacheManager.Holder.INSTANCE;
        String batchKey = contractNo + "_" + date;
        HisQuoteBatch batch = cacheManager.hisBatchMap.get(batchKey);
        if (batch == null) {
            batch = new HisQuoteBatch(contractNo, date);
            cacheManager.hisBatchMap.put(batchKey, batch);
        }
        int result = batch.getStatus();
        if (result == 0) {
            HisQuoteDispatcher dispatcher = mHisQuoteDispatcher;
            HisQuoteBatch cachedBatch = QuoteCacheManager.Holder.INSTANCE.getHisBatch(contractNo, date);
            if (cachedBatch != null) {
                // 取合约编号的前三段作为交易时段的查询键
                String bucketKey = null;
                if (cachedBatch.contractNo != null) {
                    String[] parts = cachedBatch.contractNo.split("\\|");
                    if (parts.length >= 3) {
                        bucketKey = parts[0] + "|" + parts[1] + "|" + parts[2];
                    }
                }
                if (bucketKey != null) {
                    HisQuoteBucketIndex bucketIndex = QuoteCacheManager.Holder.INSTANCE.getBucketIndex(bucketKey, date);
                    if (bucketIndex != null) {
                        List<HisQuoteTimeBucket> buckets = bucketIndex.getBuckets();
                        if (buckets != null && buckets.size() != 0) {
                            HisQuoteTimeBucket lastBucket = buckets.get(buckets.size() - 1);
                            long reqTime;
                            if (date == 0L) {
                                reqTime = -1L;
                            } else {
                                reqTime = date * 1000000000L;
                                if (lastBucket != null) {
                                    if (lastBucket.getDateFlag() == '2') {
                                        reqTime = HisQuoteBatch.previousDay(BigInteger.valueOf(date)) * 1000000000L;
                                    }
                                    reqTime += lastBucket.getEndTime() + 1L;
                                }
                            }
                            if (reqTime >= 0L) {
                                EsLog.d("EsHisQuoteDispatcher",
                                        "klineHisMinReq req contractNo = " + contractNo + ", time = " + date + ""
                                        + dispatcher.sendHisQuoteRequest(contractNo, (int) date, reqTime, buckets.size(), 'M'));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 取消订阅历史分钟
     *
     * @param contractNo  合约编号
     * @param modelType   数据模型
     *
     * @return 0 表示取消订阅成功
     */
    @Override
    public int unSubHisQuote(String contractNo, char modelType) {
        int result = QuoteCacheManager.Holder.INSTANCE.unsubscribeHis(contractNo, modelType);
        if (result == 0) {
            // 取消行情订阅
            quoteConnection.subscribeContract(contractNo, false);
        }
        if (modelType == 'D') {
            synchronized (QuoteCacheManager.Holder.INSTANCE.dayLines) {
                QuoteCacheManager.Holder.INSTANCE.dayLines.remove(contractNo);
            }
        } else if (modelType == 'M') {
            synchronized (QuoteCacheManager.Holder.INSTANCE.minLines) {
                QuoteCacheManager.Holder.INSTANCE.minLines.remove(contractNo);
            }
        } else if (modelType == 'T') {
            synchronized (QuoteCacheManager.Holder.INSTANCE.tickLines) {
                QuoteCacheManager.Holder.INSTANCE.tickLines.remove(contractNo);
            }
        }

        return result;
    }

    /**
     * 取消订阅某个合约指定日期的历史分钟数据
     *
     * @return 0 表示取消成功, -1 表示未订阅
     */
    @Override
    public int unSubMinQuote(String contractNo, long date) {
        HisQuoteBatch batch = QuoteCacheManager.Holder.INSTANCE.hisBatchMap.remove(contractNo + "_" + date);
        return batch == null ? -1 : 0;
    }

    /**
     * 取消订阅全部指定日期的历史分钟数据
     */
    @Override
    public int unSubHisMinuteAll() {
        QuoteCacheManager.Holder.INSTANCE.hisBatchMap.clear();
        return 0;
    }

    /**
     * 获取历史行情交易地址
     *
     * @return 地址结构
     */
    @Override
    public AddrInfo getHisQuoteAddrInfo() {
        HisQuoteDispatcher dispatcher = mHisQuoteDispatcher;
        if (dispatcher.addrInfo == null) {
            dispatcher.addrInfo = dispatcher.getAddress(dispatcher.getHisQuoteAddress());
        }
        return dispatcher.addrInfo;
    }

    /**
     * 获取实时行情地址
     *
     * @return 地址结构
     */
    @Override
    public AddrInfo getQuoteAddrInfo() {
        QuoteDispatcher dispatcher = quoteConnection;
        if (dispatcher.addrInfo == null) {
            dispatcher.addrInfo = dispatcher.getAddress(dispatcher.getQuoteAddress());
        }
        return dispatcher.addrInfo;
    }

    /**
     * 获取合约信息
     *
     * @param contractNo 合约编号
     *
     * @return 合约信息
     */
    @Override
    public Contract getContract(String contractNo) {
        return QuoteCacheManager.Holder.INSTANCE.getContract(contractNo);
    }

    /**
     * 根据品种编号获取合约信息
     *
     * @param commodityNo 品种编号
     *
     * @return 合约信息
     */
    @Override
    public List<Contract> getContractByCommodity(String commodityNo) {
        List<Contract> contractList = QuoteCacheManager.Holder.INSTANCE.contractsByCommodity.get(commodityNo);
        if (contractList != null) {
            return contractList;
        }

        List<String> contractNoList = QuoteCacheManager.Holder.INSTANCE.getContractNos(commodityNo);
        contractList = new ArrayList<>();
        if (contractNoList == null) {
            return contractList;
        }
        for (String contractNo : contractNoList) {
            Contract contract = getContract(contractNo);
            if (contract != null) {
                if (!contractList.contains(contract)) {
                    contractList.add(contract);
                }
            }
        }
        return contractList;
    }

    /**
     * 获取品种信息
     *
     * @param commodityNo 品种编号
     *
     * @return 品种信息
     */
    @Override
    public Commodity getCommodity(String commodityNo) {
        return QuoteCacheManager.Holder.INSTANCE.getCommodity(commodityNo);
    }

    /**
     * 设置合约订阅行情
     *
     * @param contractNo 订阅的合约号
     */
    private void subscribeQuoteNo(String contractNo) {
        if (quoteConnection != null) {
            quoteConnection.subscribeContract(contractNo, true);
        }
    }

    /**
     * 获取实时行情报价
     *
     * @param contractNo 合约编号
     *
     * @return 行情报价 BeatData 基类
     */
    @Override
    public QuoteBetDataSnap getBetData(String contractNo) {
        return QuoteCacheManager.Holder.INSTANCE.getSnapshot(contractNo);
    }

    /**
     * 订阅某个合约的实时行情报价
     *
     * @param contractNo 合约编号
     *
     * @return 0 表示订阅新行情
     */
    @Override
    public int subQuote(String contractNo) {
        int result = QuoteCacheManager.Holder.INSTANCE.subscribeQuote(contractNo);
        if (result == 0) {
            EsLog.d(TAG, "subQuote contractNo = " + contractNo);
            quoteConnection.subscribeContract(contractNo, true);
        }
        return result;
    }

    /**
     * 取消订阅某个合约的行情
     *
     * @param contractNo 合约编号
     *
     * @return 0 表示取消订阅合约
     */
    @Override
    public int unSubQuote(String contractNo) {
        int result = QuoteCacheManager.Holder.INSTANCE.unsubscribeQuote(contractNo);
        if (result == 0) {
            EsLog.d(TAG, "unSubQuote contractNo = " + contractNo);
            quoteConnection.subscribeContract(contractNo, false);
        }
        return result;
    }

    /**
     * 取消所有已订阅合约实时行情报价
     *
     * @return 是否成功 0：成功，-1：失败
     */
    @Override
    public int unSubAllQuote() {
        Map<String, Integer> subscriptions = QuoteCacheManager.Holder.INSTANCE.subscriptions;
        if (subscriptions == null) {
            return -1;
        }
        for (String key : subscriptions.keySet()) {
            quoteConnection.subscribeContract(key, false);
        }
        subscriptions.clear();
        return 0;
    }

    /**
     * 获取合约最小变动单位
     *
     * @param contractNo 合约编号
     *
     * @return 最小变动单位
     */
    @Override
    public double getContractDot(String contractNo) {
        Double value = QuoteCacheManager.Holder.INSTANCE.dotMap.get(contractNo);
        return value == null ? 0 : value;
    }

    /**
     * 获取合约名称
     *
     * @param contractNo 合约编号
     *
     * @return 合约名称
     */
    @Override
    public String getContractName(String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }
        String contractName = QuoteCacheManager.Holder.INSTANCE.contractNameMap.get(contractNo);
        if (!TextUtils.isEmpty(contractName)) {
            return contractName;
        }

        Contract contract = getContract(contractNo);
        if (contract == null) {
            return contractNo;
        }
        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return contractNo;
        }

        // 获取月份信息
        String month = contractNo.substring(commodity.getCommodityNo().length() + 1);
        int languageType = EsDataApi.getLanguageType();

        if ("MAIN".equals(month)) { // 主力连续
            if (languageType == 0 || languageType == 1) {
                month = "";
            }
        } else if ("INDEX".equals(month)) { // 指数合约
            if (languageType == 0) {
                month = "";
            } else if (languageType == 1) {
                month = "";
            }
        } else if ("NEARBY".equals(month)) { // 临近合约
            if (languageType == 0 || languageType == 1) {
                month = "";
            }
        } else if ("SUMO".equals(month)) {
            if (languageType == 0) {
                month = "";
            } else if (languageType == 1) {
                month = "";
            }
        } else if (month.contains("SUM")) {
            if (languageType == 0) {
                month = "";
            } else if (languageType == 1) {
                month = "";
            }
        }

        contractName = commodity.getCommodityName();
        if (contractName.contains(month)) {
            return contractName;
        }
        return contractName + month;
    }

    /**
     * 根据合约编号获取合约实际月份编码
     *
     * @param contractNo 合约编号
     *
     * @return 实际月份编号 为空时表示非主力连续或临近合约编号
     */
    @Override
    public String getRealContractNo(String contractNo) {
        String realContractNo = QuoteCacheManager.Holder.INSTANCE.realContractMap.get(contractNo);
        if (TextUtils.isEmpty(realContractNo)) {
            return null;
        }

        return realContractNo;
    }

    /**
     * 获取对应 code 编号
     *
     * @param contractNo 合约编号
     *
     * @return code
     */
    @Override
    public String getContractCode(String contractNo) {
        if (TextUtils.isEmpty(contractNo)) {
            return "";
        }
        String content = "|";
        int firstIndex = contractNo.indexOf(content);
        if (firstIndex < 0) {
            return "";
        }
        firstIndex += "|".length();
        int secondIndex = contractNo.indexOf("|", firstIndex);
        if (secondIndex < 0) {
            return "";
        }
        String key = contractNo.substring(firstIndex, secondIndex);
        int thirdIndex = contractNo.indexOf("|", secondIndex + 1);
        if (thirdIndex < 0) {
            return "";
        }
        String value = contractNo.substring(secondIndex + 1, thirdIndex);
        String name = contractNo.substring(thirdIndex + 1);
        if (TextUtils.isEmpty(name)) {
            return value;
        }
        if ("".equals(key)) {
            return name;
        }

        char firstChar = name.charAt(0);
        if (firstChar >= '0' && firstChar <= '9') {
            return value + name;
        }

        return value + "_" + name;
    }

    /**
     * 获取历史分钟数据编号
     *
     * @param contractNo 合约编号
     * @param minute     分钟
     *
     * @return 历史分钟数据
     */
    @Override
    public SparseArray<List<HisQuoteData>> getMinData(String contractNo, int minute) {
        HisMinContainer minLine = QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo);
        if (minLine == null) {
            return null;
        }
        SparseArray<List<HisQuoteData>> result = new SparseArray<>();
        int cacheLen = minLine.groupQuotesByDate(minute, result);
        if (cacheLen > 0) {
            cacheLen = minLine.getRequestSize(cacheLen);
            EsLog.d(TAG, "getMinData cache len = " + cacheLen);
            if (cacheLen > 0) {
                long bucketTime = minLine.getLatestStamp();
                mHisQuoteDispatcher.requestKLine(minLine, bucketTime, 0, cacheLen, true);
            }
        }
        return result;
    }

    /**
     * 获取 k 线数据
     *
     * @param contractNo 合约编号
     * @param time       特定时间戳
     *
     * @return 历史数据
     */
    @Override
    public List<HisQuoteData> getHisMinData(String contractNo, long time) {
        EsLog.d(TAG, "getHisMinData " + time);

        if (time == 0) {
            SparseArray<List<HisQuoteData>> data = getMinData(contractNo, 1);
            if (data != null && data.size() > 0) {
                return data.valueAt(0);
            }
            return new ArrayList<>();
        }

        HisQuoteBatch batch = QuoteCacheManager.Holder.INSTANCE.getHisBatch(contractNo, time);
        if (batch == null) {
            return null;
        }

        return batch.getQuotes(time);
    }

    /**
     * 获取 k 线数据
     *
     * @param contractNo 合约编号
     * @param minute     分钟
     * @param modelType  对应k线类型
     * @param count      对应k线需要的个数
     * @param dayMilli   日期时间戳
     *
     * @return 历史数据
     */
    @Override
    public List<HisQuoteData> getKLineData(String contractNo, int minute, char modelType, int count, long dayMilli) {
        if (contractNo == null || count <= 0) {
            return null;
        }
        if (modelType == 'H') {
            minute = minute * 60;
            modelType = 'M';
        }
        HisLineContainer container = null;
        if (modelType == 'D' ||
                modelType == 'W' ||
                modelType == 'O' ||
                modelType == 'Q' ||
                modelType == 'y' ||
                modelType == 'Y') {
            container = QuoteCacheManager.Holder.INSTANCE.getDayLine(contractNo);
        } else if (modelType == 'M') {
            container = QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo);
        }
        if (container == null) {
            return null;
        }
        ArrayList<HisQuoteData> quotes = new ArrayList<>(count);
        int cacheLen = container.fillQuotes(minute, count, modelType, dayMilli, quotes);
        if (cacheLen > 0) {
            cacheLen = container.getRequestSize(cacheLen);
            EsLog.d(TAG, "getKLineData cache len = " + cacheLen);
            if (cacheLen > 0) {
                long bucketTime = container.getLatestStamp();
                mHisQuoteDispatcher.requestKLine(container, bucketTime, 0, cacheLen, true);
            }
        }
        // fillQuote 返回的是由新到旧的数据，目前界面上需要由旧到新的数据，所以需要倒置
        Collections.reverse(quotes);
        return quotes;
    }

    /**
     * 获取历史 tick 数据,缓存获取
     *
     * @param contractNo 合约编号
     * @param tickCount  需要数据的个数 最新的TICK条数
     *
     * @return 历史 tick 数据
     */
    @Override
    public List<HisDetailData> getDetailData(String contractNo, int tickCount) {
        if (contractNo == null) {
            return null;
        }

        TickHistoryContainer container = QuoteCacheManager.Holder.INSTANCE.getTickLine(contractNo);
        if (container == null) {
            return null;
        }

        return container.getLatestDetails(tickCount);
    }

    /**
     * 获取合约交易时段数据
     *
     * @param contractNo 合约编号
     * @param day        日期 为 0 时取当前日期
     *
     * @return 交易时段数据
     */
    @Override
    public List<HisQuoteTimeBucket> getBaseTimeBucketData(String contractNo, long day) {
        if (day == 0) {
            day = getCurrentDateLong();
        }
        HisQuoteBucketIndex bucketIndex = QuoteCacheManager.Holder.INSTANCE.getBucketIndex(contractNo, day);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }
        List<HisQuoteTimeBucket> data = null;
        if (bucketIndex.buckets != null && bucketIndex.buckets.size() != 0) {
            bucketIndex.buildIndex();
            data = bucketIndex.buckets;
        }
        if (data == null) {
            return new ArrayList<>();
        }
        return data;
    }

    /**
     * 获取合约计算用交易时段数据
     *
     * @param contractNo 合约编号
     * @param day        日期 为 0 时取当前日期
     *
     * @return 交易时段数据
     */
    @Override
    public List<HisQuoteTimeBucket> getCalTimeBucketData(String contractNo, long day) {
        if (day == 0) {
            day = getCurrentDateLong();
        }
        HisQuoteBucketIndex bucketIndex = QuoteCacheManager.Holder.INSTANCE.getBucketIndex(contractNo, day);
        if (bucketIndex == null) {
            return new ArrayList<>();
        }
        List<HisQuoteTimeBucket> buckets = bucketIndex.getBuckets();
        if (buckets == null) {
            return new ArrayList<>();
        }
        return buckets;
    }

    /**
     * 获取报价编码模型
     *
     * @return 报价编码模型
     */
    @Override
    public char getCodeTableModel() {
        return codeTableModel;
    }

    /**
     * 获取行情全部信息
     *
     * @param contractNo 合约编号
     * @param b          买卖类型
     * @param level      档数
     *
     * @return 行情报价 BeatData 基类
     */
    @Override
    public QuoteField[] getQuoteField(String contractNo, char b, int level) {
        QuoteSnapshot snapshot = QuoteCacheManager.Holder.INSTANCE.getSnapshot(contractNo);
        SparseArray<QuoteField> quoteFields;
        Double impliedPrice;
        BigInteger impliedQty;
        Double actualPrice;
        BigInteger actualQty;
        if (b == 'B') {
            quoteFields = snapshot.buyFields;
            impliedPrice = snapshot.getImpliedBuyPrice();
            impliedQty = snapshot.getImpliedBuyQty();
            actualPrice = snapshot.getBuyPrice();
            actualQty = snapshot.getBuyQty();
        } else {
            quoteFields = snapshot.sellFields;
            impliedPrice = snapshot.getImpliedSellPrice();
            impliedQty = snapshot.getImpliedSellQty();
            actualPrice = snapshot.getSellPrice();
            actualQty = snapshot.getSellQty();
        }

        // 价格为空时按 0 处理
        if (impliedPrice == null) {
            impliedPrice = 0.0;
        }
        if (actualPrice == null) {
            actualPrice = 0.0;
        }

        // 隐含行情是否存在的标记
        boolean isHavePUQuote = false;

        // 合约的最小变动方式
        double dot = snapshot.getPriceTick();

        // 引入一个阀值以判断隐含行情和实际行情的关系
        double diff = dot / 2;

        // 判断隐含行情是否存在并且有效
        if (impliedQty != null && impliedQty.compareTo(BigInteger.ZERO) > 0) {
            isHavePUQuote = true;
        }

        QuoteField[] result = new QuoteField[level];
        for (int i = 0; i < level; i++) {
            QuoteField quoteField = new QuoteField();
            result[i] = quoteField;

            BigInteger iQty;
            double iPrice;
            if (i == 0) {
                iQty = actualQty;
                iPrice = actualPrice;
            } else if (quoteFields.indexOfKey(i) >= 0) {
                iQty = quoteFields.get(i).getQty();
                iPrice = quoteFields.get(i).getPrice();
            } else {
                continue;
            }

            // 判断实际行情是否存在
            boolean isExist = iQty != null && iQty.compareTo(BigInteger.ZERO) > 0;

            // 判断实际行情和隐含行情是否都不存在 则判断为后续深度行情都不存在 结束循环
            if (!isExist && !isHavePUQuote) {
                break;
            }

            if (isExist) {
                double price = b == 'B' ? iPrice - impliedPrice : impliedPrice - iPrice;
                if (isHavePUQuote && price <= diff) {
                    // 同一档行情加总，否则显示隐含行情
                    if (Math.abs(price) < diff) {
                        quoteField.setQty(iQty.add(impliedQty));
                        quoteField.setPrice(iPrice);
                        quoteField.setImpliedQty(true);
                        isHavePUQuote = false;
                    } else {
                        quoteField.setPrice(impliedPrice);
                        quoteField.setQty(impliedQty);
                        quoteField.setImpliedPrice(true);
                        quoteField.setImpliedQty(true);
                        isHavePUQuote = false;
                    }
                } else {
                    quoteField.setPrice(iPrice);
                    quoteField.setQty(iQty);
                }
            } else {
                quoteField.setPrice(impliedPrice);
                quoteField.setQty(impliedQty);
                quoteField.setImpliedPrice(true);
                quoteField.setImpliedQty(true);
                isHavePUQuote = false;
            }
        }

        return result;
    }

    /**
     * 根据品种号获取期权信息
     *
     * @param commodityNo 品种号
     *
     * @return 期权信息
     */
    @Override
    public Commodity getOptionCommodityByCommodityNo(String commodityNo) {
        List<String> commoditys = QuoteCacheManager.Holder.INSTANCE.optionCommodities;

        for (String optionCommodityNo : commoditys) {
            if (optionCommodityNo.equals(commodityNo)) {
                return getCommodity(optionCommodityNo);
            }
        }
        return null;
    }

    /**
     * 根据交易所编号获取期权品种
     *
     * @param exchangeNo 交易所编号
     *
     * @return 品种信息
     */
    @Override
    public List<Commodity> getOptionCommodityByExchange(String exchangeNo) {
        List<Commodity> optionCommoditys = new ArrayList<>();
        List<String> commoditys = QuoteCacheManager.Holder.INSTANCE.optionCommodities;

        for (String optionCommodityNo : commoditys) {
            Commodity xFuturesCommodity = getCommodity(optionCommodityNo);
            if (xFuturesCommodity != null) {
                Exchange xFutureExchange = xFuturesCommodity.getExchange();
                if (xFutureExchange != null && xFutureExchange.getExchangeNo().equals(exchangeNo)) {
                    optionCommoditys.add(xFuturesCommodity);
                }
            }
        }

        return optionCommoditys;
    }

    /**
     * 获取期权系列合约信息
     *
     * @return 期权系列合约信息
     */
    @Override
    public List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {

        return QuoteCacheManager.Holder.INSTANCE.getOptionSeries(commodityNo);
    }

    /**
     * 根据系列合约号获取系列合约
     *
     * @param seriesNo 系列合约号
     *
     * @return 系列合约
     */
    @Override
    public OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        Map<String, Long> optionExpireDates = QuoteCacheManager.Holder.INSTANCE.getOptionExpireDates();
        OptionSeries optionSeries = new OptionSeries();
        Long expireDate = optionExpireDates.get(seriesNo);
        optionSeries.setSeriesNo(seriesNo);
        if (expireDate != null) {
            optionSeries.setExpiryDate(expireDate);
        }

        int index = seriesNo.lastIndexOf("|");
        String str = seriesNo.substring(index + 1);
        int commoditySubIndex = seriesNo.length() - 2;
        int days;
        if (str.length() > 4) {
            Long endTime = optionExpireDates.get(seriesNo.substring(0, commoditySubIndex));
            String dayStr = String.valueOf(endTime);

            if (dayStr == null || dayStr.length() < 8) {
                return optionSeries;
            }

            String year = dayStr.substring(0, 4);
            String month = str.substring(2, 4);
            String day = str.substring(str.length() - 2);
            String expireDay = year + month + day;
            optionSeries.setExpiryDate(Long.parseLong(expireDay));
            days = daysBetween(new SimpleDateFormat("", Locale.getDefault()).format(new Date()), expireDay, "");
        } else {
            if (expireDate == null || expireDate <= 0) {
                return optionSeries;
            }

            SimpleDateFormat format = new SimpleDateFormat("", Locale.getDefault());
            try {
                String expireDay = String.valueOf(expireDate + 1L);
                Date dateSource = format.parse(expireDay);
                if (dateSource != null) {
                    Date endDate = new Date();
                    days = (int) ((dateSource.getTime() - endDate.getTime()) / 86400000L);
                } else {
                    days = 0;
                }
            } catch (ParseException e) {
                days = 0;
                EsLog.e(TAG, "getOptionSeriesBySeriesNo expiryDate = " + expireDate);
            }
        }
        optionSeries.setExpiryDays(Math.max(0, days));
        return optionSeries;
    }

    /**
     * 根据起始日期来计算时间差
     *
     * @param startTime 起始时间
     * @param endTime   终止时间
     * @param dateStyle 日期格式
     *
     * @return 相差天数
     */
    private static int daysBetween(String startTime, String endTime, String dateStyle) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateStyle, Locale.getDefault());
        long between_days;
        try {
            between_days = (sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()) / 86400000L;
        } catch (ParseException e) {
            e.printStackTrace();
            between_days = 0;
        }
        return (int) Math.max(0, between_days);
    }

    /**
     * 获取期权交易所列表
     *
     * @return 交易所列表
     */
    @Override
    public List<Exchange> getOptionExchange() {
        Exchange optionExchange;
        List<Exchange> xFutureExchanges = new ArrayList<>();

        for (String exchangeNo : QuoteCacheManager.Holder.INSTANCE.optionExchanges) {
            optionExchange = getExchange(exchangeNo);
            if (optionExchange != null) {
                xFutureExchanges.add(optionExchange);
            }
        }
        return xFutureExchanges;
    }

    /**
     * 获取合约系列对应合约列表
     *
     * @param optionSeries 期权系列
     *
     * @return 合约列表
     */
    @Override
    public List<OptionContractPair> getOptionContractPair(OptionSeries optionSeries) {
        if (optionSeries == null) {
            return null;
        }

        TreeSet<OptionContractPair> value;
        String seriesNo = optionSeries.getSeriesNo();
        Map<String, TreeSet<OptionContractPair>> optionContractPairMap =
                QuoteCacheManager.Holder.INSTANCE.optionPairMap;
        if (!optionContractPairMap.containsKey(seriesNo)) {
            return null;
        }
        value = optionContractPairMap.get(seriesNo);
        if (value == null) {
            return null;
        }
        return new ArrayList<>(value);
    }

    /**
     * 根据交易所编号获取品种
     *
     * @param exchangeNo 交易所编号
     *
     * @return 品种信息
     */
    @Override
    public List<String> getCommodityByExchange(String exchangeNo) {
        if (!QuoteCacheManager.Holder.INSTANCE.commodityByExchange.containsKey(exchangeNo)) {
            return null;
        }
        return QuoteCacheManager.Holder.INSTANCE.commodityByExchange.get(exchangeNo);
    }

    /**
     * 获取属于期权的所有品种
     *
     * @return 品种编号列表
     */
    @Override
    public List<String> getOptionCommodity() {
        return QuoteCacheManager.Holder.INSTANCE.optionCommodities;
    }

    /**
     * 根据交易所编号获取交易所
     *
     * @param exchangeNo 交易所编号
     *
     * @return 交易所信息
     */
    @Override
    public Exchange getExchange(String exchangeNo) {
        if (!QuoteCacheManager.Holder.INSTANCE.exchangeMap.containsKey(exchangeNo)) {
            return null;
        }
        ExchangeInfo exchangeInfo = QuoteCacheManager.Holder.INSTANCE.exchangeMap.get(exchangeNo);
        Exchange exchange = new Exchange();
        exchange.setExchangeNo(exchangeInfo.exchangeNo);
        exchange.setExchangeName(exchangeInfo.exchangeName);
        return exchange;
    }

    /**
     * 根据交易所币种号获取币种信息
     *
     * @param currencyNo 币种号
     *
     * @return 币种信息
     */
    @Override
    public Currency getCurrency(String currencyNo) {
        if (!QuoteCacheManager.Holder.INSTANCE.currencyMap.containsKey(currencyNo)) {
            return null;
        }
        CurrencyRate contractRecord = QuoteCacheManager.Holder.INSTANCE.currencyMap.get(currencyNo);
        Currency currency = new Currency();
        currency.setCurrencyNo(contractRecord.currencyNo);
        currency.setExchangeRate(contractRecord.exchangeRate);
        currency.setInterestRate(contractRecord.interestRate);
        return currency;
    }

    /**
     * 获取当前交易日期
     *
     * @return 当前交易日期
     */
    private static long getCurrentDateLong() {
        Date currentDate = new Date();
        SimpleDateFormat formatLong = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return Long.parseLong(formatLong.format(currentDate));
    }

    /**
     * 校验行情数据是否有收费数据
     *
     * @param contract 合约
     * @return true 收费合约
     */
    @Override
    public boolean checkChargeCommodity(Contract contract) {
        String exchangeNo = contract.getCommodity().getCommodityNo();
        Map<String, StringBuilder> permissionMap = QuoteCacheManager.Holder.INSTANCE.permissionMap;
        Set<String> exchangeNos = QuoteCacheManager.Holder.INSTANCE.getExchangePermissions().keySet();

        for (Map.Entry<String, StringBuilder> entry : permissionMap.entrySet()) {
            if (entry.getValue().indexOf(exchangeNo) == -1) {
                continue;
            }
            return !exchangeNos.contains(entry.getKey());
        }
        return false;
    }

    /**
     * 检查是否有交易所权限
     *
     * @param exchange 交易所编号
     */
    @Override
    public boolean hasExchangePermission(String exchange) {
        Map<String, StringBuilder> permissionMap = QuoteCacheManager.Holder.INSTANCE.permissionMap;
        Set<String> exchangeNos = QuoteCacheManager.Holder.INSTANCE.getExchangePermissions().keySet();
        if (permissionMap.containsKey(exchange)) { // 交易所为收费交易所
            return exchangeNos.contains(exchange);
        }

        return true;
    }

    /**
     * 行情登录
     *
     * @param loginNo  行情登录号
     * @param password 行情登录密码
     */
    @Override
    public int quoteLogin(String loginNo, String password) {
        LoginInfo loginInfo = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();
        if (loginInfo.getStatus() == 1) {
            return -5;
        }
        loginInfo.loginNo = loginNo;
        loginInfo.password = password;
        if (quoteConnection == null) {
            return -6;
        }

        quoteConnection.sendLogin();
        return 0;
    }

    /**
     * 行情登录是否有效
     *
     * @return 行情登录是否有效
     */
    @Override
    public boolean isQuoteLogin() {
        LoginInfo loginInfo = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();
        if (TextUtils.isEmpty(loginInfo.loginNo)) {
            return false;
        }

        return loginInfo.isAltLogin();
    }

    /**
     * 启动具体合约的 f10 资料加载
     *
     * @param contractNo 当前合约号
     * @param datePeriod 日期范围
     *
     * @return 1 表示已有缓存，0 表示已发起下载
     */
    @Override
    public int queryF10(String contractNo, int datePeriod) {
        if (mF10Fetcher == null) {
            mF10Fetcher = new F10Fetcher(applicationContext, getAK('r'), getSK('r'));
        }
        F10Fetcher fetcher = mF10Fetcher;
        F10Content content = fetcher.contentCache.get(contractNo);
        if (content != null) {
            F10Fetcher.dispatchContent(content);
            return 1;
        }
        String objectKey = "" + contractNo + ".json";
        GetObjectRequest request = new GetObjectRequest("estarpro", objectKey);
        fetcher.ossClient.asyncGetObject(request, new F10DownloadCallback(fetcher, contractNo));
        return 0;
    }

    /**
     * 请求合约排序
     */
    @Override
    public int qryContractSort(char sortType, List<String> contractNos) {
        if (contractNos == null || contractNos.size() <= 0) {
            return -1;
        }
        int result = -2;
        switch (sortType) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6': {
                QuoteDispatcher dispatcher = quoteConnection;
                ContractSortRequest request = new ContractSortRequest();
                request.sortType = sortType;
                request.count = contractNos.size();
                request.contractNos = contractNos;
                dispatcher.sendTcpMsg('1', CspSessionHead.getCspSessionHead(2880, '\u0002', request.getLength(),
                        dispatcher.nextSequence()), request.beanToByte());
                return 0;
            }
        }
        return result;
    }

    /**
     * 从 OSS 下载合约文件，失败时切换到备用存储
     */
    private void downloadContractFile(final OSS oss, final String bucket, final String cdnFolder, final String fileName,
                                     final String hash) {
        final String key = cdnFolder + fileName;
        EsLog.v(TAG, "getContractData file key = " + key + " from = " + bucket);
        final String cachePath = applicationContext.getCacheDir().getAbsolutePath() + "/" + fileName;
        final boolean isAll = cachePath.contains("Contract_All.json");

        GetObjectRequest request = new GetObjectRequest(bucket, key);

        oss.asyncGetObject(request, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                EsLog.i(TAG, "oss get file info " + fileName);
                if (result.getStatusCode() != 200) {
                    EsLog.w(TAG, "error, get " + fileName + " from " + bucket + " code = " + result.getStatusCode());
                    OSS ossClient = getOssClient();
                    downloadContractFile(ossClient, "esquote", "quote5/", fileName, hash);
                    return;
                }

                String remoteHash = result.getMetadata().getContentMD5();
                if (hash.equals(remoteHash) && new File(cachePath).exists()) {
                    EsLog.i(TAG, "load cache json file = " + fileName);
                    loadContractFile(cachePath, isAll);
                    return;
                }
                InputStream inputStream = result.getObjectContent();
                int len = 2048;
                byte[] buffer = new byte[len];
                try {
                    FileOutputStream output = new FileOutputStream(cachePath);
                    while ((len = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                    output.flush();
                    output.close();
                } catch (IOException e) {
                    EsLog.e(TAG, "GetObjectRequest " + fileName, e);
                }

                EsLog.i(TAG, "oss success download contract json file, is all " + isAll);
                if (isAll) {
                    saveContractAllHash(remoteHash);
                } else {
                    saveContractAddHash(remoteHash);
                }

                EsLog.i(TAG, "download contract json file = " + fileName);
                loadContractFile(cachePath, isAll);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                EsLog.e(TAG, "error, get " + fileName + " from " + bucket);
                if (!"esquote".equals(bucket)) {
                    codeTableModel = 'S';
                    OSS ossClient = getOssClient();
                    downloadContractFile(ossClient, "esquote", "quote5/", fileName, hash);
                    return;
                }

                quoteConnection.connectFail(200);
            }
        });
    }

    /**
     * 读取本地合约文件并交给缓存
     *
     * @param cachePath 文件路径
     * @param isAll     是否为合约全集
     */
    private void loadContractFile(String cachePath, boolean isAll) {
        File localFile = new File(cachePath);
        if (!localFile.exists()) {
            saveContractHash(isAll);
            return;
        }
        JSONObject jsonObject = null;
        try {
            final StringBuilder sb = new StringBuilder();
            final InputStreamReader inputStream = new InputStreamReader(new FileInputStream(cachePath));
            final BufferedReader reader = new BufferedReader(inputStream);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            final String content = sb.toString();
            jsonObject = JSONObject.parseObject(content);
        } catch (Exception e) {
            saveContractHash(isAll);
            boolean delete = localFile.delete();
            EsLog.d(TAG, "getPackageData delete file " + delete, e);
        }
        if (jsonObject == null) {
            return;
        }

        EsLog.d(TAG, "load contract json file success, isAll " + isAll);
        QuoteCacheManager cacheManager = QuoteCacheManager.Holder.INSTANCE;
        if (jsonObject == null) {
            EsLog.w("EsQuoteData", "setJsonContract is null, all " + isAll);
            return;
        }
        EsLog.d("EsQuoteData", "setJsonContract is all " + isAll);
        synchronized (cacheManager.jsonLock) {
            if (isAll) {
                cacheManager.contractAllJson = jsonObject;
            } else {
                cacheManager.contractAddJson = jsonObject;
            }
            // 全集与新增集都到齐后才解析
            if (cacheManager.contractAddJson == null || cacheManager.contractAllJson == null) {
                return;
            }
        }
        cacheManager.setQueryState(8);
        cacheManager.parseJsonSection("");
        cacheManager.parseJsonSection("");
    }

    /**
     * 获取备用 OSS 客户端
     *
     * @return oss client
     */
    private synchronized OSS getOssClient() {
        if (ossClient == null) {
            OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(getAK('r'), getSK('r'));
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000);
            conf.setSocketTimeout(15000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            ossClient = new OSSClient(applicationContext, "https://cn-shanghai.oss.aliyuncs.com", credentialProvider, conf);
        }
        return ossClient;
    }

    private void saveContractHash(boolean isAll) {
        if (isAll) {
            saveContractAllHash("");
        } else {
            saveContractAddHash("");
        }
    }

    /**
     * 保存合约全集哈希值
     *
     * @param hash 哈希值
     */
    private void saveContractAllHash(String hash) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(
                "EsQuoteApiImp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("quote_contract_all_hash", hash);
        editor.apply();
    }

    /**
     * 保存合约新增集哈希值
     *
     * @param hash 哈希值
     */
    private void saveContractAddHash(String hash) {
        SharedPreferences preferences = applicationContext.getSharedPreferences(
                "EsQuoteApiImp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("quote_contract_add_hash", hash);
        editor.apply();
    }

    /**
     * 搜索合约信息
     *
     * @param key 搜索关键词
     * @param hit 返回条数
     */
    @Override
    public int searchContract(String key, int hit) {
        if (mSearchClient == null) {
            mSearchClient = new OpenSearchClient(getAK('w'), getSK('w'));
        }
        OpenSearchClient client = mSearchClient;
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        String query;
        if (!TextUtils.isDigitsOnly(key)) {
            String upperKey = key.toUpperCase();
            String[] suffixes = {"", "CASH"};
            // 拆分出名称和月份
            String[] parts = null;
            for (String suffix : suffixes) {
                if (upperKey.endsWith(suffix)) {
                    parts = new String[]{upperKey.replace(suffix, ""), suffix};
                    break;
                }
            }
            if (parts == null) {
                Matcher matcher = Pattern.compile("").matcher(key);
                if (matcher.find()) {
                    String month = matcher.group();
                    parts = new String[]{key.replace(month, ""), month};
                }
            }
            String monthFilter = "";
            String name;
            if (parts != null) {
                name = parts[0];
                monthFilter = String.format("month:'%s' AND ", parts[1]);
            } else {
                name = key;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(monthFilter);
            String nameFilter;
            if (EsDataApi.getLanguageType() == 2) {
                nameFilter = String.format("(eng_name:'%s' OR code_name:'%s')", name, name);
            } else {
                nameFilter = String.format("(chs_name:'%s' OR cht_name:'%s' OR code_name:'%s')", name, name, name);
            }
            query = builder.append(nameFilter).toString();
            EsLog.d("OpenSearchUtil", "getQueryString = " + query);
        } else {
            query = String.format("month:'%s'", key);
        }
        String path = ""
                + OpenSearchClient.urlEncode("query=" + query + "&&config=start:0,hit:" + hit + ",format:fulljson")
                + "&raw_query=" + OpenSearchClient.urlEncode(key);
        Date date = new Date();
        String seconds = String.valueOf(date.getTime() / 1000L);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
        format.setTimeZone(timeZone);
        String dateStr = format.format(date);
        String nonce = seconds + (int) (Math.random() * 899999.0 + 100000.0);
        String signature = OpenSearchClient.buildSignature("GET", "", "application/json", dateStr,
                "x-opensearch-nonce:" + nonce, path, client.accessKeySecret);
        String authorization = "OPENSEARCH " + client.accessKeyId + ":" + signature;
        // The endpoint is the address up to the query, which follows it directly.
        String url = OpenSearchClient.endpoint("https://opensearch-cn-shenzhen.aliyuncs.com/?") + path;
        Request request = new Request.Builder().get().addHeader("Content-Type", "application/json")
                .addHeader("Content-MD5", "").addHeader("Date", dateStr).addHeader("X-Opensearch-Nonce", nonce)
                .addHeader("Authorization", authorization).url(url).build();
        new OkHttpClient().newCall(request).enqueue(new SearchResultCallback(client, key));
        return 0;
    }

    @Override
    public QuoteLoginInfo quoteLoginInfo() {
        LoginInfo loginInfo = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();

        QuoteLoginInfo quoteLoginInfo = new QuoteLoginInfo();

        if(TextUtils.isEmpty(loginInfo.loginNo)){
            return quoteLoginInfo;
        }

        quoteLoginInfo.setPassWord(loginInfo.password);
        quoteLoginInfo.setErrorCode(loginInfo.errorCode);
        quoteLoginInfo.setLoginNo(loginInfo.isAltLogin()?loginInfo.userNo:loginInfo.loginNo);

        return quoteLoginInfo;
    }
}
