package com.zenbenia.manage;

import android.text.TextUtils;
import android.util.SparseArray;

import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.server.EsQuoteApiServer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 行情相关接口: hands quote and price-monitor calls to the providers found by EsBaseApi, and
 * formats prices by the commodity's precision and denominator.
 */
public class EsQuoteApi {

    private static EsQuoteApiServer quote() {
        return EsBaseApi.getInstance().getQuoteApiServer();
    }

    private static EsMonitorApiServer monitor() {
        return EsBaseApi.getInstance().getMonitorApiServer();
    }

    // ------------------------------------------------------------------ start-up and login

    /**
     * @return -100 服务未实例化
     */
    public static int startUpQuote() {
        EsQuoteApiServer server = quote();
        if (server == null) {
            return -100;
        }
        return server.startUpQuote(EsBaseApi.getInstance().getCodeTableModel());
    }

    /**
     * @return -100 服务未实例化
     */
    public static int startUpHisQuote() {
        EsQuoteApiServer server = quote();
        if (server == null) {
            return -100;
        }
        return server.startUpHisQuote();
    }

    public static QuoteLoginInfo quoteLoginInfo() {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.quoteLoginInfo();
    }

    public static boolean isQuoteLogin() {
        EsQuoteApiServer server = quote();
        return server != null && server.isQuoteLogin();
    }

    /**
     * @return -100 服务未实例化
     */
    public static int quoteLogin(String userNo, String password) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.quoteLogin(userNo, password);
    }

    public static int quoteLogout() {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.quoteLogout();
    }

    /**
     * The package's plates; empty before the package data is loaded.
     */
    public static List<Plate> getPlates() {
        List<Plate> plates = DataCache.InstanceHolder.INSTANCE.plates;
        return plates == null ? new ArrayList<Plate>() : plates;
    }

    public static AddrInfo getQuoteAddrInfo() {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getQuoteAddrInfo();
    }

    /**
     * Quote server addresses of the package file (its "Q" entries).
     */
    public static List<AddrInfo> getQuoteAddress() {
        List<AddrInfo> list = DataCache.InstanceHolder.INSTANCE.addrInfos;
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * History-quote server addresses: the package file's other QuoteAddr entries (QuoteType not
     * "Q") that are not the trade address of a trade company (see EsTradeApi.getTradeAddress).
     */
    public static List<AddrInfo> getHisQuoteAddress() {
        List<AddrInfo> result = new ArrayList<>();
        List<AddrInfo> list = DataCache.InstanceHolder.INSTANCE.backupAddrInfos;
        if (list == null) {
            return result;
        }
        for (AddrInfo addrInfo : list) {
            if (EsTradeApi.getCloudTradeCompanyData(addrInfo.getCompanyNo(), addrInfo.getAddrNo()).isEmpty()
                    || TextUtils.isEmpty(addrInfo.getCompanyNo()) || TextUtils.isEmpty(addrInfo.getAddrNo())) {
                result.add(addrInfo);
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ price monitor

    public static boolean isPriceMonitorLogged(String userNo) {
        EsMonitorApiServer server = monitor();
        return server != null && server.isPriceMonitorLogged(userNo);
    }

    /**
     * Whether the current quote login is logged in to the price monitor.
     */
    public static boolean isPriceMonitorLogged() {
        QuoteLoginInfo info = quoteLoginInfo();
        return info != null && isPriceMonitorLogged(info.getLoginNo());
    }

    /**
     * @return -100 服务未实例化
     */
    public static int loginMonitor(String userNo) {
        EsMonitorApiServer server = monitor();
        return server == null ? -100 : server.loginMonitor(userNo);
    }

    /**
     * @return -100 服务未实例化
     */
    public static int logoutMonitor(String userNo) {
        EsMonitorApiServer server = monitor();
        return server == null ? -100 : server.logoutMonitor(userNo);
    }

    public static int insertMonitorOrder(MonitorOrderInsert order) {
        EsMonitorApiServer server = monitor();
        return server == null ? -100 : server.insertMonitorOrder(order);
    }

    public static int actionMonitorOrder(MonitorOrderAction action) {
        EsMonitorApiServer server = monitor();
        return server == null ? -100 : server.actionMonitorOrder(action);
    }

    /**
     * Clears the triggered monitor orders of the logged-in user.
     */
    public static int deleteMonitorOrder() {
        EsMonitorApiServer server = monitor();
        return server == null ? -100 : server.deleteMonitorOrder("");
    }

    // ------------------------------------------------------------------ code table

    public static Contract getContract(String contractNo) {
        EsQuoteApiServer server = quote();
        if (server == null || contractNo == null) {
            return null;
        }
        return server.getContract(contractNo);
    }

    /**
     * The contract as the quote knows it.
     */
    public static Contract getQuoteContract(String contractNo) {
        return getContract(contractNo);
    }

    /**
     * The contract to trade: the contract itself, or for a main or nearby contract the contract
     * it stands for.
     */
    public static Contract getTradeContract(String contractNo) {
        Contract contract = getRealContract(contractNo);
        if (contract != null) {
            return contract;
        }
        return getContract(contractNo);
    }

    /**
     * The actual month contract behind a main or nearby contract; null for any other contract.
     */
    public static Contract getRealContract(String contractNo) {
        EsQuoteApiServer server = quote();
        if (server == null || contractNo == null) {
            return null;
        }
        String realNo = server.getRealContractNo(contractNo);
        return realNo == null ? null : server.getContract(realNo);
    }

    public static String getContractName(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null ? "" : server.getContractName(contractNo);
    }

    public static String getContractCode(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null ? "" : server.getContractCode(contractNo);
    }

    public static double getContractDot(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null ? 0 : server.getContractDot(contractNo);
    }

    public static Commodity getCommodity(String commodityNo) {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getCommodity(commodityNo);
    }

    public static boolean hasContractPermission(Contract contract) {
        EsQuoteApiServer server = quote();
        return contract != null && server != null && !server.checkChargeCommodity(contract);
    }

    public static boolean hasExchangePermission(String exchangeNo) {
        EsQuoteApiServer server = quote();
        return server != null && server.hasExchangePermission(exchangeNo);
    }

    /**
     * The two legs of a spread contract, each as exchange|F|commodity|month. The commodity's
     * target commodities name the legs; the months are the contract number's fourth and fifth
     * fields (or the fourth split at '/').
     */
    public static String[] getArbitrageContractNos(Contract contract) {
        String[] legs = new String[]{"", ""};
        if (contract == null || contract.getContractNo() == null) {
            return legs;
        }
        String[] fields = contract.getContractNo().split("\\|");
        if (fields.length < 4) {
            return legs;
        }
        String month1 = fields[3];
        String month2 = fields.length > 4 ? fields[4] : "";
        if (fields.length == 4 && month1.contains("/")) {
            month2 = month1.substring(month1.indexOf('/') + 1);
            month1 = month1.substring(0, month1.indexOf('/'));
        }
        String plain = fields[0] + "|F|" + fields[2];
        Commodity commodity = contract.getCommodity();
        String commodity1 = commodity == null || TextUtils.isEmpty(commodity.getTargetCommodity1())
                ? plain : commodity.getTargetCommodity1();
        String commodity2 = commodity == null || TextUtils.isEmpty(commodity.getTargetCommodity2())
                ? commodity1 : commodity.getTargetCommodity2();
        legs[0] = commodity1 + "|" + month1;
        legs[1] = commodity2 + "|" + month2;
        return legs;
    }

    /**
     * The smallest single-order maximum among the exchange's commodities; 0 when none is known.
     */
    public static Integer getMaxOrderCountOfExchange(String exchangeNo, char orderType) {
        EsQuoteApiServer server = quote();
        if (server == null) {
            return 0;
        }
        List<String> commodityNos = server.getCommodityByExchange(exchangeNo);
        int max = 0;
        if (commodityNos != null) {
            for (String commodityNo : commodityNos) {
                Commodity commodity = server.getCommodity(commodityNo);
                BigInteger qty = commodity == null ? null : commodity.getMaxSingleOrderQty();
                if (qty != null && qty.signum() > 0 && (max == 0 || qty.intValue() < max)) {
                    max = qty.intValue();
                }
            }
        }
        return max;
    }

    // ------------------------------------------------------------------ plates

    /**
     * The contracts of a plate: each plate code names a contract, or a commodity whose contracts
     * all belong; a plate with no codes that is an exchange number gives the exchange's
     * contracts.
     */
    public static List<Contract> getContractOfPlate(Plate plate) {
        List<Contract> contracts = new ArrayList<>();
        EsQuoteApiServer server = quote();
        if (server == null || plate == null) {
            return contracts;
        }
        for (String code : plateCodes(server, plate)) {
            Contract contract = server.getContract(code);
            if (contract != null) {
                contracts.add(contract);
                continue;
            }
            List<Contract> ofCommodity = server.getContractByCommodity(code);
            if (ofCommodity != null) {
                contracts.addAll(ofCommodity);
            }
        }
        return contracts;
    }

    /**
     * The commodities of a plate, each once, in plate order.
     */
    public static List<Commodity> getCommodityOfPlate(Plate plate) {
        Map<String, Commodity> commodities = new LinkedHashMap<>();
        EsQuoteApiServer server = quote();
        if (server == null || plate == null) {
            return new ArrayList<>();
        }
        for (String code : plateCodes(server, plate)) {
            Commodity commodity = server.getCommodity(code);
            if (commodity == null) {
                Contract contract = server.getContract(code);
                commodity = contract == null ? null : contract.getCommodity();
            }
            if (commodity != null && !commodities.containsKey(commodity.getCommodityNo())) {
                commodities.put(commodity.getCommodityNo(), commodity);
            }
        }
        return new ArrayList<>(commodities.values());
    }

    private static List<String> plateCodes(EsQuoteApiServer server, Plate plate) {
        List<String> codes = new ArrayList<>();
        for (PlateContent content : DataCache.InstanceHolder.INSTANCE.getPlateContents(plate.getPlateNo())) {
            codes.add(content.getPlateCode());
        }
        if (codes.isEmpty()) {
            List<String> commodityNos = server.getCommodityByExchange(plate.getPlateNo());
            if (commodityNos != null) {
                codes.addAll(commodityNos);
            }
        }
        return codes;
    }

    /** The commodity of the funds-flow contracts that the quote server sends. */
    private static final String FUNDS_COMMODITY = "ESFI|F|FUNDS";
    private static final int FUNDS_PLATE = 0;
    private static final int FUNDS_COMMODITY_KIND = 1;
    private static final int FUNDS_MAIN = 2;

    /**
     * The funds-flow contracts of one kind, told apart by their numbers as the funds screen tells
     * its sort replies apart: "ESFI|F|FUNDS|00..." a commodity's, else ending in "1" a main
     * contract's, any other a plate's.
     */
    private static List<String> fundsContracts(int kind) {
        List<String> contractNos = new ArrayList<>();
        EsQuoteApiServer server = quote();
        List<Contract> contracts = server == null ? null : server.getContractByCommodity(FUNDS_COMMODITY);
        if (contracts == null) {
            return contractNos;
        }
        for (Contract contract : contracts) {
            String contractNo = contract.getContractNo();
            int each = contractNo.startsWith(FUNDS_COMMODITY + "|00") ? FUNDS_COMMODITY_KIND
                    : contractNo.endsWith("1") ? FUNDS_MAIN : FUNDS_PLATE;
            if (each == kind) {
                contractNos.add(contractNo);
            }
        }
        return contractNos;
    }

    /**
     * The plates' funds-flow contracts, for the funds ranking.
     */
    public static List<String> getAllPlateFundsContract() {
        return fundsContracts(FUNDS_PLATE);
    }

    /**
     * The commodities' funds-flow contracts, for the funds ranking.
     */
    public static List<String> getAllCommodityFundsContract() {
        return fundsContracts(FUNDS_COMMODITY_KIND);
    }

    /**
     * The main contracts' funds-flow contracts, for the funds ranking.
     */
    public static List<String> getAllMainFundsContract() {
        return fundsContracts(FUNDS_MAIN);
    }

    // ------------------------------------------------------------------ options

    public static List<Commodity> getOptionCommodity() {
        List<Commodity> commodities = new ArrayList<>();
        EsQuoteApiServer server = quote();
        List<String> commodityNos = server == null ? null : server.getOptionCommodity();
        if (commodityNos != null) {
            for (String commodityNo : commodityNos) {
                Commodity commodity = server.getCommodity(commodityNo);
                if (commodity != null) {
                    commodities.add(commodity);
                }
            }
        }
        return commodities;
    }

    public static List<Commodity> getOptionCommodityByExchange(String exchangeNo) {
        EsQuoteApiServer server = quote();
        return server == null ? new ArrayList<>() : server.getOptionCommodityByExchange(exchangeNo);
    }

    public static Commodity getOptionCommodityByCommodityNo(String commodityNo) {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getOptionCommodityByCommodityNo(commodityNo);
    }

    public static OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getOptionSeriesBySeriesNo(seriesNo);
    }

    public static List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {
        EsQuoteApiServer server = quote();
        return server == null ? new ArrayList<>() : server.getOptionSeriesOfCommodity(commodityNo);
    }

    public static List<OptionContractPair> getOptionContractPair(OptionSeries series) {
        EsQuoteApiServer server = quote();
        return server == null ? new ArrayList<>() : server.getOptionContractPair(series);
    }

    public static List<Exchange> getOptionExchange() {
        EsQuoteApiServer server = quote();
        return server == null ? new ArrayList<>() : server.getOptionExchange();
    }

    // ------------------------------------------------------------------ real-time quote

    /**
     * @return -100 服务未实例化
     */
    public static int subQuote(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.subQuote(contractNo);
    }

    public static int unSubQuote(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.unSubQuote(contractNo);
    }

    public static int unSubAllQuote() {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.unSubAllQuote();
    }

    public static QuoteBetDataSnap getBetData(String contractNo) {
        EsQuoteApiServer server = quote();
        return server == null || contractNo == null ? null : server.getBetData(contractNo);
    }

    /**
     * Ten levels of bids (index 0) and asks (index 1).
     */
    public static QuoteField[][] getQuoteField(Contract contract) {
        EsQuoteApiServer server = quote();
        if (server == null || contract == null) {
            return null;
        }
        String contractNo = contract.getContractNo();
        return new QuoteField[][]{server.getQuoteField(contractNo, 'B', 10),
                server.getQuoteField(contractNo, 'S', 10)};
    }

    public static int qryContractSort(char sortType, List<String> contractNos) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.qryContractSort(sortType, contractNos);
    }

    public static int queryF10(String contractNo, int type) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.queryF10(contractNo, type);
    }

    public static int searchContract(String key, int hit) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.searchContract(key, hit);
    }

    // ------------------------------------------------------------------ history

    private static final char[] HISTORY_KINDS = {'D', 'M', 'T'};

    /**
     * Subscribes the day ('D'), minute ('M') and tick ('T') history of a contract.
     *
     * @return how many of the three were cached already, or the first error (-100 服务未实例化)
     */
    public static int subHisQuote(String contractNo) {
        EsQuoteApiServer server = quote();
        if (server == null) {
            return -100;
        }
        int cached = 0;
        for (char kind : HISTORY_KINDS) {
            int ret = server.subHisQuote(contractNo, kind);
            if (ret < 0) {
                return ret;
            }
            cached += ret;
        }
        return cached;
    }

    /**
     * @return 0, or the first error of the three history kinds
     */
    public static int unSubHisQuote(String contractNo) {
        EsQuoteApiServer server = quote();
        if (server == null) {
            return -100;
        }
        int result = 0;
        for (char kind : HISTORY_KINDS) {
            int ret = server.unSubHisQuote(contractNo, kind);
            if (result == 0) {
                result = ret;
            }
        }
        return result;
    }

    public static int unSubMinQuote(String contractNo, long date) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.unSubMinQuote(contractNo, date);
    }

    public static int unSubHisMinuteAll() {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.unSubHisMinuteAll();
    }

    public static int subMinQuote(String contractNo, long date) {
        EsQuoteApiServer server = quote();
        return server == null ? -100 : server.subMinQuote(contractNo, date);
    }

    public static List<HisQuoteData> getKLineData(Contract contract, int klineSlice, char klineType, int count,
                                                  long time) {
        EsQuoteApiServer server = quote();
        if (server == null || contract == null) {
            return null;
        }
        return server.getKLineData(contract.getContractNo(), klineSlice, klineType, count, time);
    }

    /**
     * The minute bars of the last days days, the days oldest first, in one list (never null).
     */
    public static List<HisQuoteData> getMinData(Contract contract, int days) {
        List<HisQuoteData> list = new ArrayList<>();
        EsQuoteApiServer server = quote();
        if (server == null || contract == null) {
            return list;
        }
        SparseArray<List<HisQuoteData>> byDay = server.getMinData(contract.getContractNo(), days);
        if (byDay != null) {
            for (int i = 0; i < byDay.size(); i++) {
                List<HisQuoteData> day = byDay.valueAt(i);
                if (day != null) {
                    list.addAll(day);
                }
            }
        }
        return list;
    }

    /**
     * The minute bars of one day (0: the current one), never null.
     */
    public static List<HisQuoteData> getHisMinData(String contractNo, long day) {
        EsQuoteApiServer server = quote();
        List<HisQuoteData> list = server == null ? null : server.getHisMinData(contractNo, day);
        return list == null ? new ArrayList<>() : list;
    }

    public static List<HisDetailData> getDetailData(Contract contract, int count) {
        EsQuoteApiServer server = quote();
        if (server == null || contract == null) {
            return null;
        }
        return server.getDetailData(contract.getContractNo(), count);
    }

    public static List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long day) {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getBaseTimeBucketData(commodityNo, day);
    }

    public static List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long day) {
        EsQuoteApiServer server = quote();
        return server == null ? null : server.getCalTimeBucketData(commodityNo, day);
    }

    // ------------------------------------------------------------------ prices and times

    /**
     * A price as its commodity shows it: decimals to the price precision, or for a denominator
     * above 1 the whole part and the numerator, "3+5/8" (with the denominator when
     * showDenominator).
     */
    public static String formatPrice(Commodity commodity, double price, boolean showDenominator) {
        int prec = commodity == null ? 2 : commodity.getPricePrec();
        return formatPrice(commodity, price, prec, showDenominator);
    }

    public static String formatPrice(Commodity commodity, String price) {
        if (TextUtils.isEmpty(price)) {
            return price;
        }
        String text = price.trim();
        boolean negative = text.startsWith("-");
        try {
            String decimal = commodity == null ? text.substring(negative ? 1 : 0)
                    : getDoubleStrFromFractionStr(text.substring(negative ? 1 : 0), commodity.getPriceDeno());
            double value = Double.parseDouble(decimal);
            return formatPrice(commodity, negative ? -value : value, true);
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPriceWithPricePrec(Commodity commodity, double price, int prec) {
        return formatPrice(commodity, price, prec, true);
    }

    private static String formatPrice(Commodity commodity, double price, int prec, boolean showDenominator) {
        int deno = commodity == null ? 1 : commodity.getPriceDeno();
        if (Double.isNaN(price) || Double.isInfinite(price)) {
            return "-";
        }
        if (deno <= 1) {
            return new BigDecimal(Double.toString(price)).setScale(Math.max(prec, 0), RoundingMode.HALF_UP)
                    .toPlainString();
        }
        String sign = price < 0 ? "-" : "";
        double abs = Math.abs(price);
        long whole = (long) Math.floor(abs);
        long numerator = Math.round((abs - whole) * deno);
        if (numerator >= deno) {
            whole += 1;
            numerator -= deno;
        }
        if (numerator == 0) {
            return sign + whole;
        }
        String text = sign + whole + "+" + numerator;
        return showDenominator ? text + "/" + deno : text;
    }

    /**
     * "3+5" or "3+5/8" (whole + numerator over the denominator) to decimal text; decimal text,
     * empty text, text not starting with a digit and denominators of 1 or less are returned as
     * they are.
     */
    public static String getDoubleStrFromFractionStr(String fractionStr, int denominator) {
        if (denominator <= 1
                || fractionStr == null
                || fractionStr.length() <= 0
                || !Character.isDigit(fractionStr.charAt(0))
                || fractionStr.contains(".")) {
            return fractionStr;
        }
        if (fractionStr.contains("/")) {
            fractionStr = fractionStr.split("/")[0];
        }
        String first = "0";
        String second = fractionStr;
        if (fractionStr.contains("+")) {
            first = fractionStr.split("\\+", -1)[0];
            second = fractionStr.split("\\+", -1)[1];
        }
        return String.valueOf(Double.parseDouble(first) + Double.parseDouble(second) / denominator);
    }

    /**
     * A price typed for an order (decimal or fraction text) as a number rounded to the
     * commodity's price precision; 0 for text that is no price.
     */
    public static double formatOrderPrice(Contract contract, String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        Commodity commodity = contract == null ? null : contract.getCommodity();
        String text = price.trim();
        boolean negative = text.startsWith("-");
        if (negative) {
            text = text.substring(1);
        }
        double value;
        try {
            value = Double.parseDouble(commodity == null ? text
                    : getDoubleStrFromFractionStr(text, commodity.getPriceDeno()));
        } catch (NumberFormatException e) {
            return 0;
        }
        if (negative) {
            value = -value;
        }
        if (commodity == null || commodity.getPriceDeno() > 1) {
            return value;
        }
        return new BigDecimal(Double.toString(value))
                .setScale(Math.max(commodity.getPricePrec(), 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Whether the text is a price on the commodity's tick grid (a whole number of ticks).
     */
    public static boolean isValidPrice(Commodity commodity, String price) {
        if (commodity == null || TextUtils.isEmpty(price)) {
            return false;
        }
        String text = price.trim();
        if (text.startsWith("-")) {
            text = text.substring(1);
        }
        double value;
        try {
            value = Double.parseDouble(getDoubleStrFromFractionStr(text, commodity.getPriceDeno()));
        } catch (NumberFormatException e) {
            return false;
        }
        double tick = commodity.getPriceTick();
        if (tick <= 0) {
            return true;
        }
        double ticks = value / tick;
        return Math.abs(ticks - Math.rint(ticks)) < 1e-6;
    }

    /**
     * A time stamp yyyyMMddHHmmssSSS (a shorter one is a time of day HHmmssSSS) as 10 "HH:mm",
     * 21 "HH:mm:ss" or 22 "yyyy-MM-dd"; other types give the stamp as it is.
     */
    public static String formatTime(String stamp, int type) {
        if (stamp == null) {
            return "";
        }
        String digits = stamp.trim();
        if (digits.length() < 17) {
            StringBuilder time = new StringBuilder(digits);
            while (time.length() < 9) {
                time.insert(0, '0');
            }
            digits = "00000000" + time.substring(time.length() - 9);
        }
        switch (type) {
            case 10:
                return digits.substring(8, 10) + ":" + digits.substring(10, 12);
            case 21:
                return digits.substring(8, 10) + ":" + digits.substring(10, 12) + ":" + digits.substring(12, 14);
            case 22:
                return String.format(Locale.US, "%s-%s-%s", digits.substring(0, 4), digits.substring(4, 6),
                        digits.substring(6, 8));
            default:
                return stamp;
        }
    }

    /**
     * The price warnings stored for the current quote login; empty when not logged in.
     */
    public static List<MonitorOrder> getMonitorOrder() {
        EsMonitorApiServer server = monitor();
        QuoteLoginInfo info = quoteLoginInfo();
        List<MonitorOrder> list = server == null || info == null ? null : server.getMonitorOrder(info.getLoginNo());
        return list == null ? new ArrayList<>() : list;
    }
}
