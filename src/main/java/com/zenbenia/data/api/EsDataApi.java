package com.zenbenia.data.api;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.FundsBetData;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderAction;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.bean.quote.QuoteField;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.BankTransferReq;
import com.zenbenia.data.bean.trade.BankBalanceQry;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.CalOpenCoverParam;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.util.error.ErrorMessageUtil;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.manage.EsTradeApi;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据模块对外接口: the static facade the screens call. Start-up and package data go to
 * EsBaseApi, quotes and price monitoring to EsQuoteApi, trading to EsTradeApi, news and rankings
 * to EsNewsApi; each hands on to the provider found through ARouter.
 */
public final class EsDataApi {

    /**
     * android.util.Log level of the data module's logs; below 4 counts as a debug build.
     */
    private static volatile int logLevel = Log.INFO;

    /**
     * Static facade only, never instantiated.
     */
    private EsDataApi() {
    }

    // ================================================================== start-up and base data

    /**
     * Inits the data module (routing, crash reporting, the socket layer) and, when that succeeds,
     * starts loading the package data.
     *
     * @return 0 成功, 1 已初始化, -2 参数为空, -200 底层初始化失败, -4 渠道为空
     */
    public static int init(Application app, String productInfo) {
        // Package data loads only when init returns 0. A repeated call that returns 1 does not
        // call startUp again.
        int ret = EsBaseApi.getInstance().init(app, productInfo);
        if (ret == 0) {
            EsBaseApi.getInstance().startUp();
        }
        return ret;
    }

    /**
     * logLevel is volatile, so every thread reads the current level without locking.
     */
    public static int getLogLevel() {
        return logLevel;
    }

    public static int getLanguageType() {
        return EsBaseApi.getInstance().getLanguageType();
    }

    public static String getPackageNo() {
        return EsBaseApi.getInstance().getPackageNo();
    }

    public static char getCodeTableModel() {
        return EsBaseApi.getInstance().getCodeTableModel();
    }

    public static PushClientInfo getPushInfo() {
        return EsBaseApi.getInstance().getPushInfo();
    }

    public static VersionInfo getVersionUpdateInfo() {
        return EsBaseApi.getInstance().getVersionUpdateInfo();
    }

    public static NotifyInfo getNotifyInfo() {
        return EsBaseApi.getInstance().getNotifyInfo();
    }

    public static AdverImageInfo getAdverImageInfo() {
        return EsBaseApi.getInstance().getAdverImageInfo();
    }

    public static List<OpenCompanyInfo> getOpenCompany() {
        return EsBaseApi.getInstance().getOpenCompany();
    }

    public static boolean isContainTrade() {
        return EsBaseApi.getInstance().isContainTrade();
    }

    public static boolean isTradeMutLogin() {
        return EsBaseApi.getInstance().isTradeMutLogin();
    }

    /**
     * The message of an error code in the table of an API: apiType is an API type ("QuoteApi", a
     * trade API type) or a trade address type number, whose company's trade API is used. When
     * the table has no text for the code, the given text is returned.
     */
    public static String getErrorMessage(String apiType, int errorCode, String errorText) {
        // When no company's address type number matches, apiType is passed on unchanged, so API
        // type names such as "QuoteApi" work directly. A null apiType matches nothing and is
        // passed on as null.
        String type = apiType;
        // The first company whose address type number equals apiType decides the trade API. Later
        // matches are ignored.
        for (CloudTradeCompany company : EsTradeApi.getCloudTradeCompanyData("", "")) {
            if (apiType != null && apiType.equals(company.getAddrTypeNo())) {
                type = company.getTradeApi();
                break;
            }
        }
        String message = ErrorMessageUtil.getErrorMessage(EsBaseApi.getInstance().getContext(), type, errorCode);
        // Null or empty table text falls back to errorText, and a null errorText falls back to "",
        // so the result is never null.
        if (TextUtils.isEmpty(message)) {
            return errorText == null ? "" : errorText;
        }
        return message;
    }

    // ================================================================== quote

    public static int startUpQuote() {
        return EsQuoteApi.startUpQuote();
    }

    public static int startUpHisQuote() {
        return EsQuoteApi.startUpHisQuote();
    }

    public static QuoteLoginInfo quoteLoginInfo() {
        return EsQuoteApi.quoteLoginInfo();
    }

    public static int quoteLogout() {
        return EsQuoteApi.quoteLogout();
    }

    public static List<Plate> getPlates() {
        return EsQuoteApi.getPlates();
    }

    public static boolean isQuoteLogin() {
        return EsQuoteApi.isQuoteLogin();
    }

    /**
     * Logs the quote connection in with a level-2 account; the result comes as QuoteEvent 33.
     */
    public static int quoteLogin(String userNo, String password) {
        return EsQuoteApi.quoteLogin(userNo, password);
    }

    public static Contract getContract(String contractNo) {
        return EsQuoteApi.getContract(contractNo);
    }

    public static Contract getQuoteContract(String contractNo) {
        return EsQuoteApi.getQuoteContract(contractNo);
    }

    public static Contract getTradeContract(String contractNo) {
        return EsQuoteApi.getTradeContract(contractNo);
    }

    public static Contract getRealContract(String contractNo) {
        return EsQuoteApi.getRealContract(contractNo);
    }

    public static String getContractName(String contractNo) {
        return EsQuoteApi.getContractName(contractNo);
    }

    public static String getContractCode(String contractNo) {
        return EsQuoteApi.getContractCode(contractNo);
    }

    public static double getContractDot(String contractNo) {
        return EsQuoteApi.getContractDot(contractNo);
    }

    public static String[] getArbitrageContractNos(Contract contract) {
        return EsQuoteApi.getArbitrageContractNos(contract);
    }

    public static Integer getMaxOrderCountOfExchange(String exchangeNo, char orderType) {
        return EsQuoteApi.getMaxOrderCountOfExchange(exchangeNo, orderType);
    }

    public static boolean hasContractPermission(Contract contract) {
        return EsQuoteApi.hasContractPermission(contract);
    }

    public static boolean hasExchangePermission(String exchangeNo) {
        return EsQuoteApi.hasExchangePermission(exchangeNo);
    }

    public static List<Contract> getContractOfPlate(Plate plate) {
        return EsQuoteApi.getContractOfPlate(plate);
    }

    public static List<Commodity> getCommodityOfPlate(Plate plate) {
        return EsQuoteApi.getCommodityOfPlate(plate);
    }

    public static List<String> getAllPlateFundsContract() {
        return EsQuoteApi.getAllPlateFundsContract();
    }

    public static List<String> getAllCommodityFundsContract() {
        return EsQuoteApi.getAllCommodityFundsContract();
    }

    public static List<String> getAllMainFundsContract() {
        return EsQuoteApi.getAllMainFundsContract();
    }

    /**
     * The funds-flow figures of a contract number; null when the contract is not known.
     */
    public static FundsBetData getFundsBetData(String contractNo) {
        // The contract lookup alone decides null. A new FundsBetData is built on every call, with
        // only the contract set here.
        Contract contract = EsQuoteApi.getContract(contractNo);
        if (contract == null) {
            return null;
        }
        FundsBetData data = new FundsBetData();
        data.setContractData(contract);
        return data;
    }

    public static List<Commodity> getOptionCommodity() {
        return EsQuoteApi.getOptionCommodity();
    }

    public static List<Commodity> getOptionCommodityByExchange(String exchangeNo) {
        return EsQuoteApi.getOptionCommodityByExchange(exchangeNo);
    }

    public static Commodity getOptionCommodityByCommodityNo(String commodityNo) {
        return EsQuoteApi.getOptionCommodityByCommodityNo(commodityNo);
    }

    public static OptionSeries getOptionSeriesBySeriesNo(String seriesNo) {
        return EsQuoteApi.getOptionSeriesBySeriesNo(seriesNo);
    }

    public static List<OptionSeries> getOptionSeriesOfCommodity(String commodityNo) {
        return EsQuoteApi.getOptionSeriesOfCommodity(commodityNo);
    }

    public static List<OptionContractPair> getOptionContractPair(OptionSeries series) {
        return EsQuoteApi.getOptionContractPair(series);
    }

    public static List<Exchange> getOptionExchange() {
        return EsQuoteApi.getOptionExchange();
    }

    public static int subQuote(String contractNo) {
        return EsQuoteApi.subQuote(contractNo);
    }

    public static int unSubQuote(String contractNo) {
        return EsQuoteApi.unSubQuote(contractNo);
    }

    public static int unSubAllQuote() {
        return EsQuoteApi.unSubAllQuote();
    }

    public static QuoteBetDataSnap getBetData(Contract contract) {
        // A null contract returns null without reaching EsQuoteApi. Otherwise the lookup uses the
        // contract number.
        return contract == null ? null : EsQuoteApi.getBetData(contract.getContractNo());
    }

    public static QuoteField[][] getQuoteField(Contract contract) {
        return EsQuoteApi.getQuoteField(contract);
    }

    public static int qryContractSort(char sortType, List<String> contractNos) {
        return EsQuoteApi.qryContractSort(sortType, contractNos);
    }

    /**
     * Starts loading the F10 profile of a commodity.
     */
    public static int queryF10ByCommodity(String commodityNo) {
        return EsQuoteApi.queryF10(commodityNo, 0);
    }

    /**
     * Searches contracts by part of their code or name; the result comes as quote event 48.
     */
    public static int searchContract(String key, int hit) {
        return EsQuoteApi.searchContract(key, hit);
    }

    /**
     * Subscribes the day, minute and tick history of a contract.
     *
     * @return how many of the three were cached already (0 to 3), or the first error
     */
    public static int subHisQuote(String contractNo) {
        return EsQuoteApi.subHisQuote(contractNo);
    }

    public static int unSubHisQuote(String contractNo) {
        return EsQuoteApi.unSubHisQuote(contractNo);
    }

    public static int subMinQuote(String contractNo, long date) {
        return EsQuoteApi.subMinQuote(contractNo, date);
    }

    public static int unSubMinQuote(String contractNo, long date) {
        return EsQuoteApi.unSubMinQuote(contractNo, date);
    }

    public static int unSubHisMinuteAll() {
        return EsQuoteApi.unSubHisMinuteAll();
    }

    public static List<HisQuoteData> getKLineData(Contract contract, int klineSlice, char klineType, int count,
                                                  long time) {
        return EsQuoteApi.getKLineData(contract, klineSlice, klineType, count, time);
    }

    /**
     * The minute bars of the current day, never null.
     */
    public static List<HisQuoteData> getMinData(Contract contract) {
        // The one-day form of the lines below: it answers empty while no minute line is held yet.
        return contract == null ? new ArrayList<>() : getMinData(contract, 1, true);
    }

    /**
     * The minute bars of the last days days in one list, never null.
     *
     * @param oldestFirst the days in time order (the order every chart reads)
     */
    public static List<HisQuoteData> getMinData(Contract contract, int days, boolean oldestFirst) {
        List<HisQuoteData> list = EsQuoteApi.getMinData(contract, days);
        if (!oldestFirst) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * The minute bars of one past trade day (subscribed with subMinQuote), never null.
     */
    public static List<HisQuoteData> getHisMinData(String contractNo, long day, boolean oldestFirst) {
        List<HisQuoteData> list = EsQuoteApi.getHisMinData(contractNo, day);
        if (!oldestFirst) {
            // Copies before reversing, so the list EsQuoteApi returned keeps its order. Bars at
            // 9:00, 9:01 and 9:02 come back as 9:02, 9:01, 9:00.
            list = new ArrayList<>(list);
            Collections.reverse(list);
        }
        return list;
    }

    public static List<HisDetailData> getDetailData(Contract contract, int count) {
        return EsQuoteApi.getDetailData(contract, count);
    }

    public static List<HisQuoteTimeBucket> getBaseTimeBucketData(String commodityNo, long day) {
        return EsQuoteApi.getBaseTimeBucketData(commodityNo, day);
    }

    public static List<HisQuoteTimeBucket> getCalTimeBucketData(String commodityNo, long day) {
        return EsQuoteApi.getCalTimeBucketData(commodityNo, day);
    }

    // ------------------------------------------------------------------ prices and times

    public static String formatPrice(Commodity commodity, double price) {
        // Same as the three-argument form with showDenominator true.
        return EsQuoteApi.formatPrice(commodity, price, true);
    }

    /**
     * A price given as text (as orders carry it); text that is no number is returned as it is.
     */
    public static String formatPrice(Commodity commodity, String price) {
        return EsQuoteApi.formatPrice(commodity, price);
    }

    public static String formatPrice(Commodity commodity, double price, boolean showDenominator) {
        return EsQuoteApi.formatPrice(commodity, price, showDenominator);
    }

    public static String formatPriceWithPricePrec(Commodity commodity, double price, int pricePrec) {
        return EsQuoteApi.formatPriceWithPricePrec(commodity, price, pricePrec);
    }

    public static String getDoubleStrFromFractionStr(String fractionStr, int denominator) {
        return EsQuoteApi.getDoubleStrFromFractionStr(fractionStr, denominator);
    }

    public static double formatOrderPrice(Contract contract, String price) {
        return EsQuoteApi.formatOrderPrice(contract, price);
    }

    public static boolean isValidPrice(Commodity commodity, String price) {
        return EsQuoteApi.isValidPrice(commodity, price);
    }

    public static String formatTime(String dateTimeStamp, int type) {
        return EsQuoteApi.formatTime(dateTimeStamp, type);
    }

    public static String formatTime(BigInteger dateTimeStamp, int type) {
        // A null stamp is passed on as null. Otherwise its decimal digits are used as text, so
        // BigInteger 123 becomes "123".
        return EsQuoteApi.formatTime(dateTimeStamp == null ? null : dateTimeStamp.toString(), type);
    }

    // ================================================================== price monitor

    public static boolean isPriceMonitorLogged() {
        return EsQuoteApi.isPriceMonitorLogged();
    }

    public static int insertMonitorOrder(MonitorOrderInsert order) {
        return EsQuoteApi.insertMonitorOrder(order);
    }

    public static int actionMonitorOrder(MonitorOrderAction action) {
        return EsQuoteApi.actionMonitorOrder(action);
    }

    public static int deleteMonitorOrder() {
        return EsQuoteApi.deleteMonitorOrder();
    }

    // ================================================================== trade

    public static List<CloudTradeCompany> getCloudTradeCompanyData(String companyNo, String addrTypeNo) {
        return EsTradeApi.getCloudTradeCompanyData(companyNo, addrTypeNo);
    }

    public static int tradeLogin(TradeLogin tradeLogin, String password) {
        return EsTradeApi.tradeLogin(tradeLogin, password);
    }

    public static int tradeLogout(String addrTypeNo, String companyNo, String userNo) {
        return EsTradeApi.tradeLogout(addrTypeNo, companyNo, userNo);
    }

    public static int resetPwdPermissionsQry(TradeLogin tradeLogin) {
        return EsTradeApi.resetPwdPermissionsQry(tradeLogin);
    }

    public static int secondCertificationQry(TradeLogin tradeLogin, CertificationSecondReq req) {
        return EsTradeApi.secondCertificationQry(tradeLogin, req);
    }

    public static int verCertificationQry(TradeLogin tradeLogin, VerifyIdentityReq req) {
        return EsTradeApi.verCertificationQry(tradeLogin, req);
    }

    public static int qrySMSAuthCode(String companyNo, String userNo, String addrTypeNo, char type, String account) {
        return EsTradeApi.qrySMSAuthCode(companyNo, userNo, addrTypeNo, type, account);
    }

    public static int SMSAuthCode(String companyNo, String userNo, String addrTypeNo, String code, char type) {
        return EsTradeApi.SMSAuthCode(companyNo, userNo, addrTypeNo, code, type);
    }

    public static TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getSMSAuthMethod(companyNo, userNo, addrTypeNo);
    }

    public static int billConfirm(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.billConfirm(companyNo, userNo, addrTypeNo);
    }

    public static long forceChangePassword(String companyNo, String userNo, String addrTypeNo, String password) {
        return EsTradeApi.forceChangePassword(companyNo, userNo, addrTypeNo, password);
    }

    public static int modifyTradePassword(String companyNo, String userNo, String addrTypeNo, String oldPassword,
                                          String newPassword) {
        return EsTradeApi.modifyTradePassword(companyNo, userNo, addrTypeNo, oldPassword, newPassword);
    }

    public static String[] getTradeDate(String userNo, String companyNo, String addrTypeNo) {
        return EsTradeApi.getTradeDate(userNo, companyNo, addrTypeNo);
    }

    public static List<TradeLogInfo> getTradeLog(String companyNo, String userNo) {
        return EsTradeApi.getTradeLog(companyNo, userNo);
    }

    public static File getTradeLogFile(String companyNo, String userNo) {
        return EsTradeApi.getTradeLogFile(companyNo, userNo);
    }

    public static int openTradeOrder(InsertOrder order) {
        return EsTradeApi.openTradeOrder(order);
    }

    public static int coverTradeOrder(InsertOrder order) {
        return EsTradeApi.coverTradeOrder(order);
    }

    public static int deleteTradeOrder(OrderData order) {
        return EsTradeApi.deleteTradeOrder(order);
    }

    public static int modifyTradeOrder(OrderData order, double price, BigInteger qty) {
        return EsTradeApi.modifyTradeOrder(order, price, qty);
    }

    public static int suspendTradeOrder(OrderData order) {
        return EsTradeApi.suspendTradeOrder(order);
    }

    public static int resumeTradeOrder(OrderData order) {
        return EsTradeApi.resumeTradeOrder(order);
    }

    public static int lockOrder(InsertOrder order, BigInteger qty) {
        return EsTradeApi.lockOrder(order, qty);
    }

    public static int openWithStopLossOrder(InsertOrder order, InsertOrder first, InsertOrder second,
                                            InsertOrder third) {
        return EsTradeApi.openWithStopLossOrder(order, first, second, third);
    }

    public static int qryHisStrategyOrder(String companyNo, String userNo, String addrTypeNo, String beginDate,
                                          String endDate) {
        return EsTradeApi.qryHisStrategyOrder(companyNo, userNo, addrTypeNo, beginDate, endDate);
    }

    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrTypeNo,
                                                          String orderNo) {
        // Same as the five-argument form with queryRange '\0'.
        return EsTradeApi.getStopLossOrderByOrder(companyNo, userNo, addrTypeNo, orderNo, '\0');
    }

    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrTypeNo,
                                                          String orderNo, char queryRange) {
        return EsTradeApi.getStopLossOrderByOrder(companyNo, userNo, addrTypeNo, orderNo, queryRange);
    }

    public static List<OrderData> getOrderData(String companyNo, String userNo, String addrTypeNo,
                                               boolean isQueryAll, String orderNo) {
        return EsTradeApi.getOrderData(companyNo, userNo, addrTypeNo, isQueryAll, orderNo);
    }

    public static List<OrderData> getPutOrderData(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getPutOrderData(companyNo, userNo, addrTypeNo);
    }

    public static int getOrderNum(String companyNo, String userNo, String addrTypeNo, Contract contract,
                                  char direct, char hedge) {
        return EsTradeApi.getOrderNum(companyNo, userNo, addrTypeNo, contract, direct, hedge);
    }

    public static List<PositionData> getPositionData(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getPositionData(companyNo, userNo, addrTypeNo);
    }

    public static List<PositionData> getSumPositionData(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getSumPositionData(companyNo, userNo, addrTypeNo);
    }

    public static PositionData getContractPositionData(String companyNo, String userNo, String addrTypeNo,
                                                       Contract contract, char direct, char hedge) {
        return EsTradeApi.getContractPositionData(companyNo, userNo, addrTypeNo, contract, direct, hedge);
    }

    public static List<MoneyData> getMoneyData(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getMoneyData(companyNo, userNo, addrTypeNo);
    }

    public static AvailableQty getAvailableQty(Contract contract, char direct, char hedge, String companyNo,
                                               String userNo, String addrTypeNo) {
        return EsTradeApi.getAvailableQty(contract, direct, hedge, companyNo, userNo, addrTypeNo);
    }

    public static int getCanSelfHedgingNum(Contract contract, char direct, char hedge, String companyNo,
                                           String userNo, String addrTypeNo) {
        return EsTradeApi.getCanSelfHedgingNum(contract, direct, hedge, companyNo, userNo, addrTypeNo);
    }

    public static BigInteger[] getLockQty(String companyNo, String userNo, String addrTypeNo, String contractNo) {
        return EsTradeApi.getLockQty(companyNo, userNo, addrTypeNo, contractNo);
    }

    public static int getOpenCoverCount(String companyNo, String userNo, String addrTypeNo, CalOpenCoverParam param) {
        return EsTradeApi.getOpenCoverCount(companyNo, userNo, addrTypeNo, param);
    }

    public static FeeParam getFeeParam(String companyNo, String userNo, String addrTypeNo, String contractNo,
                                       char type) {
        return EsTradeApi.getFeeParam(companyNo, userNo, addrTypeNo, contractNo, type);
    }

    public static DepositParam getDepositParam(String companyNo, String userNo, String addrTypeNo, String contractNo,
                                               char direct, char hedge) {
        return EsTradeApi.getDepositParam(companyNo, userNo, addrTypeNo, contractNo, direct, hedge);
    }

    public static SASXParam getSASXParam(String companyNo, String userNo, String addrTypeNo, String commodityNo) {
        return EsTradeApi.getSASXParam(companyNo, userNo, addrTypeNo, commodityNo);
    }

    // ================================================================== news and rankings

    public static int qryNews(int count, String commodityName, int baseId, String tagName, boolean isFirst) {
        return EsNewsApi.qryNews(count, commodityName, baseId, tagName, isFirst);
    }

    public static int getCommodityIsExitData(String commodityNo) {
        return EsNewsApi.getCommodityIsExitData(commodityNo);
    }

    public static int getChampionCompany() {
        return EsNewsApi.getChampionCompany();
    }

    public static int getChampionDate(String date, int type) {
        return EsNewsApi.getChampionDate(date, type);
    }

    public static int getChampionContractRank(String exchangeNo, String date) {
        return EsNewsApi.getChampionContractRank(exchangeNo, date);
    }

    public static int getChampionContractOfCommodity(String commodityNo, String date) {
        return EsNewsApi.getChampionContractOfCommodity(commodityNo, date);
    }

    public static int getChampionStructOfCompany(String commodityNo, String structName, String date, int type) {
        return EsNewsApi.getChampionStructOfCompany(commodityNo, structName, date, type);
    }

    public static int getChampionTrend(String startDate, String endDate, String contractNo, String companyName,
                                       int type) {
        return EsNewsApi.getChampionTrend(startDate, endDate, contractNo, companyName, type);
    }

    /**
     * Goes to EsTradeApi although it sits among the news calls. The same holds for the bill and
     * bank calls below.
     */
    public static int modifyMoneyPassword(String companyNo, String userNo, String addrTypeNo, String oldPassword,
                                          String newPassword, String senderName) {
        return EsTradeApi.modifyMoneyPassword(companyNo, userNo, addrTypeNo, oldPassword, newPassword, senderName);
    }

    public static int queryBill(String companyNo, String userNo, String addrTypeNo, String tradeDay) {
        return EsTradeApi.queryBill(companyNo, userNo, addrTypeNo, tradeDay);
    }

    public static int bankTransfer(BankTransferReq request) {
        return EsTradeApi.bankTransfer(request);
    }

    public static int qryBankTransfer(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.qryBankTransfer(companyNo, userNo, addrTypeNo);
    }

    public static int qryBankBalance(BankBalanceQry query) {
        return EsTradeApi.qryBankBalance(query);
    }

    public static int qrySigningBank(String companyNo, String addrTypeNo, String userNo) {
        return EsTradeApi.qrySigningBank(companyNo, addrTypeNo, userNo);
    }

    /**
     * Goes to EsQuoteApi, like the other price-monitor calls.
     */
    public static List<MonitorOrder> getMonitorOrder() {
        return EsQuoteApi.getMonitorOrder();
    }

    public static List<MatchData> getMatchData(String companyNo, String userNo, String addrTypeNo) {
        return EsTradeApi.getMatchData(companyNo, userNo, addrTypeNo);
    }
}
