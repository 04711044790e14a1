package com.zenbenia.quote;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.HisQuoteBatch;
import com.zenbenia.quote.history.HisQuoteBucketIndex;
import com.zenbenia.quote.history.TickHistoryContainer;
import com.zenbenia.quote.session.CurrencyRate;
import com.zenbenia.quote.session.ExchangeInfo;
import com.zenbenia.quote.session.LoginInfo;
import com.zenbenia.quote.session.MarketRecord;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.quote.session.TimeBucketItem;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 行情数据缓存: 行情服务查询到的币种、交易所、品种、名称、交易时段, 合约文件中的合约,
 * 由品种与合约建立的期权系列与合约对, 订阅计数与实时快照, 以及历史行情 (日线、分钟、tick、按日分钟批次)。
 */
public final class QuoteCacheManager {

    /**
     * The instance is created when Holder is first used, and class initialisation makes that
     * happen only once.
     */
    public static final class Holder {
        public static final QuoteCacheManager INSTANCE = new QuoteCacheManager();
    }

    // 行情查询完成状态 (按位): 1 币种 2 交易所 4 品种 8 合约文件 16 合约名称 32 期权到期日 64 标的 128 品种变更 256 股票合约
    volatile int queryState;
    // 历史行情查询完成状态 (按位): 1 时段模板 2 品种时段 4 历史品种时段
    private volatile int hisQueryState;

    private final LoginInfo loginInfo = new LoginInfo();

    final Map<String, CurrencyRate> currencyMap = new ConcurrentHashMap<>();
    final Map<String, ExchangeInfo> exchangeMap = new ConcurrentHashMap<>();
    final Map<String, Commodity> commodityMap = new ConcurrentHashMap<>();
    final Map<String, List<String>> commodityByExchange = new ConcurrentHashMap<>();
    final Map<String, StringBuilder> contractNameIndex = new ConcurrentHashMap<>();
    final Map<String, String> nameMap = new ConcurrentHashMap<>();
    final Map<String, String> underlayMap = new ConcurrentHashMap<>();
    final Map<String, Double> priceMap = new ConcurrentHashMap<>();
    private final Map<String, Long> optionExpireDates = new ConcurrentHashMap<>();
    private final Map<String, MarketRecord> marketRecords = new ConcurrentHashMap<>();

    // 合约文件中的合约
    final Map<String, String> contractNameMap = new ConcurrentHashMap<>();
    final Map<String, Double> dotMap = new ConcurrentHashMap<>();
    final Map<String, String> realContractMap = new ConcurrentHashMap<>();
    final Map<String, List<Contract>> contractsByCommodity = new ConcurrentHashMap<>();
    private final Map<String, List<String>> contractNosByCommodity = new ConcurrentHashMap<>();
    private final Map<String, Contract> contractMap = new ConcurrentHashMap<>();
    /**
     * Guards only the two JSON references below. Readers copy them under it and parse outside it.
     */
    final Object jsonLock = new Object();
    JSONObject contractAllJson;
    JSONObject contractAddJson;

    // 收费交易所: 交易所 -> 品种列表; 已有权限的交易所
    final Map<String, StringBuilder> permissionMap = new ConcurrentHashMap<>();
    private final Map<String, Boolean> exchangePermissions = new ConcurrentHashMap<>();

    // 期权
    final List<String> optionCommodities = new CopyOnWriteArrayList<>();
    final List<String> optionExchanges = new CopyOnWriteArrayList<>();
    final Map<String, TreeSet<OptionContractPair>> optionPairMap = new ConcurrentHashMap<>();
    private final Map<String, List<OptionSeries>> optionSeriesMap = new ConcurrentHashMap<>();

    // 订阅计数与快照
    final Map<String, Integer> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, QuoteSnapshot> snapshots = new ConcurrentHashMap<>();

    // 交易时段: 模板号 -> 时段; 品种 -> 模板号; 品种 -> 按日期的模板
    private final Map<String, HisQuoteBucketIndex> bucketIndexMap = new ConcurrentHashMap<>();
    final Map<String, String> aliasMap = new ConcurrentHashMap<>();
    private final Map<String, List<TimeBucketItem>> timeBucketMap = new ConcurrentHashMap<>();

    // 历史行情
    final Map<String, HisLineContainer> dayLines = new ConcurrentHashMap<>();
    final Map<String, HisMinContainer> minLines = new ConcurrentHashMap<>();
    final Map<String, TickHistoryContainer> tickLines = new ConcurrentHashMap<>();
    final Map<String, HisQuoteBatch> hisBatchMap = new ConcurrentHashMap<>();

    private QuoteCacheManager() {
    }

    /**************************************************************************************/
    /************************************** query state ***********************************/
    /**************************************************************************************/

    void setQueryState(int bit) {
        // The OR is done under a lock so that bits set at the same time from two threads are not
        // lost. A string literal is interned, so any code locking on the same literal shares this
        // lock.
        synchronized ("EsQuoteData") {
            queryState |= bit;
        }
        // Runs after every bit, outside the lock. It does nothing until all four bits it needs are
        // set.
        loadOptions();
    }

    int getHisQueryState() {
        return hisQueryState;
    }

    /**
     * Locks on this object. getHisQueryState reads the volatile field without the lock.
     */
    synchronized void markHisQueried(int bit) {
        hisQueryState |= bit;
    }

    LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /**************************************************************************************/
    /************************************** base data *************************************/
    /**************************************************************************************/

    Commodity getCommodity(String commodityNo) {
        // A ConcurrentHashMap rejects a null key, so null is answered here.
        if (commodityNo == null) {
            return null;
        }
        return commodityMap.get(commodityNo);
    }

    Map<String, Long> getOptionExpireDates() {
        return optionExpireDates;
    }

    Map<String, MarketRecord> getMarketRecords() {
        return marketRecords;
    }

    Map<String, Boolean> getExchangePermissions() {
        return exchangePermissions;
    }

    List<OptionSeries> getOptionSeries(String commodityNo) {
        List<OptionSeries> series = optionSeriesMap.get(commodityNo);
        // On a miss this returns a new empty list that is not stored, so adding to it changes
        // nothing.
        return series == null ? new ArrayList<>() : series;
    }

    /**
     * 合约编号的前三段 (交易所|类型|品种) 为品种编号
     */
    private static String commodityOf(String contractNo) {
        // The split drops trailing empty strings, so "A|F|" has two parts and gives null.
        // "A|F|B|2501" gives "A|F|B".
        String[] parts = contractNo.split("\\|");
        if (parts.length < 3) {
            return null;
        }
        return parts[0] + "|" + parts[1] + "|" + parts[2];
    }

    Contract getContract(String contractNo) {
        // Contracts are built on first use from the contract file names and cached. A null result
        // is not cached, so a later call retries after the commodity or name arrives.
        if (TextUtils.isEmpty(contractNo)) {
            return null;
        }
        Contract contract = contractMap.get(contractNo);
        if (contract != null) {
            return contract;
        }
        if (!contractNameMap.containsKey(contractNo)) {
            return null;
        }
        Commodity commodity = getCommodity(commodityOf(contractNo));
        if (commodity == null) {
            return null;
        }
        contract = new Contract();
        contract.setContractNo(contractNo);
        contract.setContractName(contractNameMap.get(contractNo));
        contract.setCode(EsQuoteApi.getContractCode(contractNo));
        contract.setCommodity(commodity);
        contractMap.put(contractNo, contract);
        return contract;
    }

    List<String> getContractNos(String commodityNo) {
        return contractNosByCommodity.get(commodityNo);
    }

    /**
     * 解析合约文件 (全集与新增集) 的一节。一节为一个 JSON 对象, 键为合约编号, 值为
     * {"name": 合约名称, "dot": 最小变动价, "real": 实际月份合约}; 节名为空时为整个文件。
     */
    void parseJsonSection(String section) {
        // Both references are copied under the lock so parsing works on one consistent pair even
        // if either is replaced meanwhile.
        JSONObject all;
        JSONObject add;
        synchronized (jsonLock) {
            all = contractAllJson;
            add = contractAddJson;
        }
        // The full set is parsed before the added set, so for the same contract the added set's
        // name, dot and real overwrite the full set's.
        parseContracts(sectionOf(all, section));
        parseContracts(sectionOf(add, section));
        loadOptions();
    }

    private static JSONObject sectionOf(JSONObject json, String section) {
        if (json == null) {
            return null;
        }
        if (TextUtils.isEmpty(section)) {
            return json;
        }
        // An absent section gives null, which parseContracts skips.
        return json.getJSONObject(section);
    }

    private void parseContracts(JSONObject section) {
        if (section == null) {
            return;
        }
        for (String contractNo : section.keySet()) {
            JSONObject item = section.getJSONObject(contractNo);
            String commodityNo = commodityOf(contractNo);
            if (item == null || commodityNo == null) {
                continue;
            }
            String name = item.getString("name");
            contractNameMap.put(contractNo, name == null ? contractNo : name);
            // When dot or real is absent, an earlier value for the contract is kept, not removed.
            Double dot = item.getDouble("dot");
            if (dot != null) {
                dotMap.put(contractNo, dot);
            }
            String real = item.getString("real");
            if (!TextUtils.isEmpty(real)) {
                realContractMap.put(contractNo, real);
            }
            List<String> contractNos = contractNosByCommodity.get(commodityNo);
            if (contractNos == null) {
                // A copy-on-write list lets loadOptions iterate while parsing appends.
                contractNos = new CopyOnWriteArrayList<>();
                contractNosByCommodity.put(commodityNo, contractNos);
            }
            // Keeps each contract once when it appears in both sets or the file is parsed again.
            if (!contractNos.contains(contractNo)) {
                contractNos.add(contractNo);
            }
        }
    }

    /**
     * 期权: 品种编号第二段为 O 的品种及其交易所; 其合约 (品种|月份C行权价, 品种|月份P行权价)
     * 按系列 (品种|月份) 与行权价配成看涨/看跌合约对; 系列的标的合约与到期日取自标的与到期日查询。
     * 品种、合约文件、到期日与标的都查询完成后建立, 之后每次更新时重建。
     */
    private void loadOptions() {
        // 4 commodities, 8 contract file, 32 expiry dates, 64 underlyings, so needed is 108.
        final int needed = 4 | 8 | 32 | 64;
        if ((queryState & needed) != needed) {
            return;
        }
        List<String> commodities = new ArrayList<>();
        List<String> exchanges = new ArrayList<>();
        // The results are built in fresh collections and swapped in at the end, so readers never
        // see a half-built result.
        Map<String, List<OptionSeries>> seriesMap = new ConcurrentHashMap<>();
        Map<String, TreeSet<OptionContractPair>> pairMap = new ConcurrentHashMap<>();
        for (Commodity commodity : commodityMap.values()) {
            String commodityNo = commodity.getCommodityNo();
            String[] parts = commodityNo.split("\\|");
            if (parts.length < 3 || !"O".equals(parts[1])) {
                continue;
            }
            commodities.add(commodityNo);
            if (commodity.getExchange() != null && !exchanges.contains(commodity.getExchange().getExchangeNo())) {
                exchanges.add(commodity.getExchange().getExchangeNo());
            }
            // A TreeMap keeps each commodity's series ordered by series number text.
            Map<String, OptionSeries> seriesOfCommodity = new TreeMap<>();
            Map<String, OptionContractPair> pairs = new HashMap<>();
            List<String> contractNos = getContractNos(commodityNo);
            for (String contractNo : contractNos == null ? new ArrayList<String>() : contractNos) {
                // The contract numbers come from getContractNos, which groups them by commodityOf,
                // so each starts with commodityNo and "|". For "A|O|B|2501C3000" the code is
                // "2501C3000".
                String code = contractNo.substring(commodityNo.length() + 1);
                // The last C or P splits month from strike. "2501C3000" gives index 4, series
                // "A|O|B|2501" and strike "3000". An index of -1 or 0 has no month and is skipped.
                int index = Math.max(code.lastIndexOf('C'), code.lastIndexOf('P'));
                Contract contract = getContract(contractNo);
                if (index <= 0 || contract == null) {
                    continue;
                }
                String seriesNo = commodityNo + "|" + code.substring(0, index);
                if (!seriesOfCommodity.containsKey(seriesNo)) {
                    seriesOfCommodity.put(seriesNo, newSeries(seriesNo, commodity));
                    // Each new series gets a strike-ordered pair set. The pairs map keeps one pair
                    // per strike text.
                    pairMap.put(seriesNo, new TreeSet<>(STRIKE_ORDER));
                }
                String strikePrice = code.substring(index + 1);
                OptionContractPair pair = pairs.get(seriesNo + "|" + strikePrice);
                if (pair == null) {
                    pair = new OptionContractPair(strikePrice);
                    pairs.put(seriesNo + "|" + strikePrice, pair);
                    pairMap.get(seriesNo).add(pair);
                }
                // C fills contract1 and P fills contract2. A strike with only one side keeps the
                // other null.
                if (code.charAt(index) == 'C') {
                    pair.setContract1(contract);
                } else {
                    pair.setContract2(contract);
                }
            }
            // An option commodity with no parsable contracts still gets an empty series list.
            seriesMap.put(commodityNo, new ArrayList<>(seriesOfCommodity.values()));
        }
        // 替换而不先清空, 读取方不会看到空表
        optionSeriesMap.keySet().retainAll(seriesMap.keySet());
        optionSeriesMap.putAll(seriesMap);
        optionPairMap.keySet().retainAll(pairMap.keySet());
        optionPairMap.putAll(pairMap);
        replaceAll(optionExchanges, exchanges);
        replaceAll(optionCommodities, commodities);
    }

    /**
     * Surviving entries keep their order, new ones are appended in the order of values, and no
     * duplicates are added.
     */
    private static void replaceAll(List<String> list, List<String> values) {
        list.retainAll(values);
        for (String value : values) {
            if (!list.contains(value)) {
                list.add(value);
            }
        }
    }

    private OptionSeries newSeries(String seriesNo, Commodity commodity) {
        OptionSeries series = new OptionSeries();
        series.setSeriesNo(seriesNo);
        series.setCommodity(commodity);
        // A series with no underlying gives getContract null, so the target stays null.
        series.setTargetContract(getContract(underlayMap.get(seriesNo)));
        Long expireDate = optionExpireDates.get(seriesNo);
        // A missing or non-positive date leaves expiry date and days unset.
        if (expireDate != null && expireDate > 0) {
            series.setExpiryDate(expireDate);
            try {
                // The date is read as yyyyMMdd digits. Days count from today and never go below 0,
                // so a past expiry gives 0.
                LocalDate date = LocalDate.parse(String.valueOf(expireDate), DateTimeFormatter.BASIC_ISO_DATE);
                series.setExpiryDays((int) Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), date)));
            } catch (DateTimeParseException e) {
                series.setExpiryDays(0);
            }
        }
        return series;
    }

    /**
     * 行权价按数值排列, 非数值 (分数报价) 时按文本
     */
    private static final Comparator<OptionContractPair> STRIKE_ORDER = (pair1, pair2) -> {
        try {
            return Double.compare(Double.parseDouble(pair1.getStrikePrice()), Double.parseDouble(pair2.getStrikePrice()));
        } catch (NumberFormatException e) {
            return pair1.getStrikePrice().compareTo(pair2.getStrikePrice());
        }
    };

    /**************************************************************************************/
    /************************************** subscribe *************************************/
    /**************************************************************************************/

    boolean isSubscribed(String contractNo) {
        // A missing count and a count of zero both mean not subscribed.
        Integer count = subscriptions.get(contractNo);
        return count != null && count > 0;
    }

    /**
     * @return 0 表示首次订阅, 需要向行情服务订阅
     */
    synchronized int subscribeQuote(String contractNo) {
        // Synchronized so concurrent increments are not lost. Later subscriptions return 1.
        Integer count = subscriptions.get(contractNo);
        int next = count == null ? 1 : count + 1;
        subscriptions.put(contractNo, next);
        return next == 1 ? 0 : 1;
    }

    /**
     * @return 0 表示最后一个订阅已取消, 需要向行情服务退订
     */
    synchronized int unsubscribeQuote(String contractNo) {
        // -1 means there was nothing to cancel. The entry is removed at 1 rather than stored as 0.
        Integer count = subscriptions.get(contractNo);
        if (count == null || count <= 0) {
            return -1;
        }
        if (count == 1) {
            subscriptions.remove(contractNo);
            return 0;
        }
        subscriptions.put(contractNo, count - 1);
        return 1;
    }

    /**
     * 历史行情需要实时行情更新最新一根, 与实时行情共用订阅计数
     */
    int subscribeHis(String contractNo, char modelType) {
        // Because the count is shared, a contract subscribed for both quotes and history returns 0
        // only after both are cancelled.
        return subscribeQuote(contractNo);
    }

    int unsubscribeHis(String contractNo, char modelType) {
        return unsubscribeQuote(contractNo);
    }

    QuoteSnapshot getSnapshot(String contractNo) {
        // Double-checked creation under the snapshots lock gives one snapshot per contract. Its
        // contract is null if it is unknown at creation.
        QuoteSnapshot snapshot = snapshots.get(contractNo);
        if (snapshot == null) {
            synchronized (snapshots) {
                snapshot = snapshots.get(contractNo);
                if (snapshot == null) {
                    snapshot = new QuoteSnapshot(contractNo, getContract(contractNo));
                    snapshots.put(contractNo, snapshot);
                }
            }
        }
        return snapshot;
    }

    /**************************************************************************************/
    /************************************** time bucket ***********************************/
    /**************************************************************************************/

    /**
     * 按模板号取交易时段, 没有时新建
     */
    HisQuoteBucketIndex getBucketIndex(String templateNo) {
        // Same pattern: one index per template number. Templates are only created here.
        HisQuoteBucketIndex index = bucketIndexMap.get(templateNo);
        if (index == null) {
            synchronized (bucketIndexMap) {
                index = bucketIndexMap.get(templateNo);
                if (index == null) {
                    index = new HisQuoteBucketIndex();
                    bucketIndexMap.put(templateNo, index);
                }
            }
        }
        return index;
    }

    /**
     * 取品种在某交易日所用的交易时段; 日期为 0 或无按日期的模板时用品种当前的模板
     */
    HisQuoteBucketIndex getBucketIndex(String commodityNo, long date) {
        if (commodityNo == null) {
            return null;
        }
        String templateNo = null;
        List<TimeBucketItem> items = timeBucketMap.get(commodityNo);
        // Date 0 skips the dated templates. The first item whose begin and end, both inclusive,
        // contain the date wins.
        if (date != 0 && items != null) {
            for (TimeBucketItem item : items) {
                if (item.beginTime <= date && date <= item.endTime) {
                    templateNo = item.templateNo;
                    break;
                }
            }
        }
        if (templateNo == null) {
            templateNo = aliasMap.get(commodityNo);
        }
        if (templateNo == null) {
            return null;
        }
        // Unlike the one-argument overload, this never creates an index and returns null for a
        // template not yet created.
        return bucketIndexMap.get(templateNo);
    }

    List<TimeBucketItem> getTimeBuckets(String commodityNo) {
        List<TimeBucketItem> items = timeBucketMap.get(commodityNo);
        // On a miss an empty list is stored, so callers can add to it.
        if (items == null) {
            items = new CopyOnWriteArrayList<>();
            timeBucketMap.put(commodityNo, items);
        }
        return items;
    }

    /**************************************************************************************/
    /************************************** history ***************************************/
    /**************************************************************************************/

    HisLineContainer getDayLine(String contractNo) {
        return dayLines.get(contractNo);
    }

    HisLineContainer createDayLine(String contractNo) {
        // Replaces any existing container for the contract, along with its data.
        HisLineContainer container = new HisLineContainer(contractNo);
        dayLines.put(contractNo, container);
        return container;
    }

    HisMinContainer getMinLine(String contractNo) {
        return minLines.get(contractNo);
    }

    HisMinContainer createMinLine(String contractNo) {
        HisMinContainer container = new HisMinContainer(contractNo);
        minLines.put(contractNo, container);
        return container;
    }

    TickHistoryContainer getTickLine(String contractNo) {
        return tickLines.get(contractNo);
    }

    TickHistoryContainer createTickLine(String contractNo) {
        TickHistoryContainer container = new TickHistoryContainer(contractNo);
        tickLines.put(contractNo, container);
        return container;
    }

    HisQuoteBatch getHisBatch(String contractNo, long tradeDate) {
        // The key is the contract number and trade date joined by "_".
        return hisBatchMap.get(contractNo + "_" + tradeDate);
    }

    /**************************************************************************************/
    /************************************** clear *****************************************/
    /**************************************************************************************/

    void clearQuotes() {
        snapshots.clear();
    }

    void clearContracts() {
        // The name, dot and real maps are kept, so getContract rebuilds contracts from them. With
        // the counts cleared, the next subscribe returns 0 again.
        contractMap.clear();
        contractsByCommodity.clear();
        subscriptions.clear();
    }

    void clearHistory() {
        dayLines.clear();
        minLines.clear();
        tickLines.clear();
        hisBatchMap.clear();
    }
}
