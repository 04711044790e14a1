package com.zenbenia.manage;

import android.text.TextUtils;

import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Contract;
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
import com.zenbenia.data.component.server.EsTradeApiServer;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * 交易相关接口: hands trade calls to the trade provider found by EsBaseApi; -100 when there is
 * none. Accounts are named by company, user and address type as the callers give them.
 */
public class EsTradeApi {

    /**
     * The provider is looked up on every call rather than kept, so one installed or replaced later
     * is used by the next call.
     */
    private static EsTradeApiServer trade() {
        return EsBaseApi.getInstance().getTradeApiServer();
    }

    // ------------------------------------------------------------------ companies and addresses

    /**
     * The package's trade companies, narrowed to one company and one address type where these
     * are given (an empty value matches all).
     */
    public static List<CloudTradeCompany> getCloudTradeCompanyData(String companyNo, String addrTypeNo) {
        // A new list is built on each call, so callers may change it without touching the cached
        // companies.
        List<CloudTradeCompany> result = new ArrayList<>();
        List<CloudTradeCompany> companies = DataCache.InstanceHolder.INSTANCE.cloudTradeCompanies;
        // With no cached company data the result is an empty list, never null.
        if (companies == null) {
            return result;
        }
        for (CloudTradeCompany company : companies) {
            // TextUtils.isEmpty is true for null too, so a null filter value also matches every
            // company.
            if (!TextUtils.isEmpty(companyNo) && !companyNo.equals(company.getCompanyNo())) {
                continue;
            }
            if (!TextUtils.isEmpty(addrTypeNo) && !addrTypeNo.equals(company.getAddrTypeNo())) {
                continue;
            }
            result.add(company);
        }
        return result;
    }

    /**
     * The trade server addresses of a company's address type: the package's non-quote addresses
     * (QuoteAddr entries whose QuoteType is not "Q") with that CompanyNo and AddrNo.
     */
    public static List<AddrInfo> getTradeAddress(String companyNo, String addrTypeNo) {
        List<AddrInfo> result = new ArrayList<>();
        List<AddrInfo> addresses = DataCache.InstanceHolder.INSTANCE.backupAddrInfos;
        // With no cached addresses the result is an empty list, never null.
        if (addresses == null) {
            return result;
        }
        for (AddrInfo addrInfo : addresses) {
            // TextUtils.equals is null-safe, but unlike the company filter above there is no
            // wildcard. An empty or null company or address type only matches entries holding that
            // same value.
            if (TextUtils.equals(companyNo, addrInfo.getCompanyNo())
                    && TextUtils.equals(addrTypeNo, addrInfo.getAddrNo())) {
                result.add(addrInfo);
            }
        }
        return result;
    }

    public static TradeLogin getTradeLoginInfo(String addrTypeNo, String companyNo, String userNo) {
        EsTradeApiServer server = trade();
        // The provider keys users as company, address type and user joined by "_", which is not
        // the parameter order. For example company "C1", address type "A" and user "U9" give
        // "C1_A_U9". A null part becomes the text "null" in the key.
        return server == null ? null : server.getTradeUser(companyNo + "_" + addrTypeNo + "_" + userNo);
    }

    /**
     * Parameters go address type, company, user, and are passed to the provider in that order.
     */
    public static AddrInfo getCloudAddrInfo(String addrTypeNo, String companyNo, String userNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getCloudAddrInfo(addrTypeNo, companyNo, userNo);
    }

    // ------------------------------------------------------------------ login

    public static int tradeLogin(TradeLogin tradeLogin, String password) {
        EsTradeApiServer server = trade();
        // -100 only means there is no provider. Any code the provider returns is passed through
        // unchanged, so callers must tell the two apart.
        return server == null ? -100 : server.tradeLogin(tradeLogin, password);
    }

    /**
     * Parameter order here is address type, company, user, unlike most methods in this class.
     */
    public static int tradeLogout(String addrTypeNo, String companyNo, String userNo) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.tradeLogout(addrTypeNo, companyNo, userNo);
    }

    public static int resetPwdPermissionsQry(TradeLogin tradeLogin) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.resetPwdPermissionsQry(tradeLogin);
    }

    public static int secondCertificationQry(TradeLogin tradeLogin, CertificationSecondReq req) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.secondCertificationQry(tradeLogin, req);
    }

    public static int verCertificationQry(TradeLogin tradeLogin, VerifyIdentityReq req) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.verCertificationQry(tradeLogin, req);
    }

    /**
     * type and account are handed to the provider unchanged.
     */
    public static int qrySMSAuthCode(String companyNo, String userNo, String addrTypeNo, char type, String account) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.qrySMSAuthCode(companyNo, userNo, addrTypeNo, type, account);
    }

    /**
     * The code is handed to the provider with the same type used when it was requested.
     */
    public static int SMSAuthCode(String companyNo, String userNo, String addrTypeNo, String code, char type) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.SMSAuthCode(companyNo, userNo, addrTypeNo, code, type);
    }

    public static TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getSMSAuthMethod(companyNo, userNo, addrTypeNo);
    }

    public static int billConfirm(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.billConfirm(companyNo, userNo, addrTypeNo);
    }

    /**
     * The result is a long. The no-provider -100 is widened to it.
     */
    public static long forceChangePassword(String companyNo, String userNo, String addrTypeNo, String password) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.forceChangePassword(companyNo, userNo, addrTypeNo, password);
    }

    public static int modifyTradePassword(String companyNo, String userNo, String addrTypeNo, String oldPassword,
                                          String newPassword) {
        EsTradeApiServer server = trade();
        return server == null ? -100
                : server.modifyTradePassword(companyNo, userNo, addrTypeNo, oldPassword, newPassword);
    }

    /**
     * Parameter order here is user, company, address type, and is passed on as is.
     */
    public static String[] getTradeDate(String userNo, String companyNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getTradeDate(userNo, companyNo, addrTypeNo);
    }

    /**
     * The log is looked up by company and user only, with no address type.
     */
    public static List<TradeLogInfo> getTradeLog(String companyNo, String userNo) {
        EsTradeApiServer server = trade();
        // With no provider this is an empty list rather than null.
        return server == null ? new ArrayList<>() : server.getTradeLog(companyNo, userNo);
    }

    /**
     * With no provider this is null rather than a file.
     */
    public static File getTradeLogFile(String companyNo, String userNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getTradeLogFile(companyNo, userNo);
    }

    // ------------------------------------------------------------------ orders

    public static int openTradeOrder(InsertOrder order) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.openTradeOrder(order);
    }

    public static int coverTradeOrder(InsertOrder order) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.coverTradeOrder(order);
    }

    public static int deleteTradeOrder(OrderData order) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.deleteTradeOrder(order);
    }

    /**
     * The new price and quantity go to the provider together with the existing order.
     */
    public static int modifyTradeOrder(OrderData order, double price, BigInteger qty) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.modifyTradeOrder(order, price, qty);
    }

    public static int suspendTradeOrder(OrderData order) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.suspendTradeOrder(order);
    }

    public static int resumeTradeOrder(OrderData order) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.resumeTradeOrder(order);
    }

    public static int lockOrder(InsertOrder order, BigInteger qty) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.lockOrder(order, qty);
    }

    /**
     * The main order and its three attached orders are handed on together in one call.
     */
    public static int openWithStopLossOrder(InsertOrder order, InsertOrder first, InsertOrder second,
                                            InsertOrder third) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.openWithStopLossOrder(order, first, second, third);
    }

    /**
     * The begin and end dates are handed to the provider as the caller gives them.
     */
    public static int qryHisStrategyOrder(String companyNo, String userNo, String addrTypeNo, String beginDate,
                                          String endDate) {
        EsTradeApiServer server = trade();
        return server == null ? -100
                : server.qryHisStrategyOrder(companyNo, userNo, addrTypeNo, beginDate, endDate);
    }

    /**
     * queryRange is handed to the provider unchanged.
     */
    public static List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrTypeNo,
                                                          String orderNo, char queryRange) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>()
                : server.getStopLossOrderByOrder(companyNo, userNo, addrTypeNo, orderNo, queryRange);
    }

    /**
     * isQueryAll and orderNo are handed to the provider unchanged.
     */
    public static List<OrderData> getOrderData(String companyNo, String userNo, String addrTypeNo,
                                               boolean isQueryAll, String orderNo) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>()
                : server.getOrderData(companyNo, userNo, addrTypeNo, isQueryAll, orderNo);
    }

    public static List<OrderData> getPutOrderData(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>() : server.getPutOrderData(companyNo, userNo, addrTypeNo);
    }

    /**
     * -2 when there is no trade provider, as the provider reports it.
     */
    public static int getOrderNum(String companyNo, String userNo, String addrTypeNo, Contract contract,
                                  char direct, char hedge) {
        EsTradeApiServer server = trade();
        if (server == null) {
            // The no-provider code here is -2, not the -100 used by the other int methods.
            return -2;
        }
        // A null contract still reaches the provider, as a null contract number.
        return server.getContractOrderNum(companyNo, userNo, addrTypeNo,
                contract == null ? null : contract.getContractNo(), direct, hedge);
    }

    // ------------------------------------------------------------------ positions and money

    public static List<PositionData> getPositionData(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>() : server.getPositionData(companyNo, userNo, addrTypeNo);
    }

    public static List<PositionData> getSumPositionData(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>() : server.getSumPositionData(companyNo, userNo, addrTypeNo);
    }

    /**
     * The summed position of one contract, direction and hedge flag; null when there is none.
     */
    public static PositionData getContractPositionData(String companyNo, String userNo, String addrTypeNo,
                                                       Contract contract, char direct, char hedge) {
        // A null contract gives null before any provider lookup.
        if (contract == null) {
            return null;
        }
        // With no provider this list is empty, so the result is null.
        for (PositionData position : getSumPositionData(companyNo, userNo, addrTypeNo)) {
            // The contract's number must not be null, since equals is called on it. A position
            // whose number is null never matches. The first position matching number, direction
            // and hedge flag is returned.
            if (contract.getContractNo().equals(position.getContractNo())
                    && position.getDirect() == direct && position.getHedge() == hedge) {
                return position;
            }
        }
        return null;
    }

    public static List<MoneyData> getMoneyData(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? new ArrayList<>() : server.getMoneyData(companyNo, userNo, addrTypeNo);
    }

    public static AvailableQty getAvailableQty(Contract contract, char direct, char hedge, String companyNo,
                                               String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        // With no provider this is null. getCanSelfHedgingNum turns that into 0.
        return server == null ? null
                : server.getAvailableQty(contract, direct, hedge, companyNo, userNo, addrTypeNo);
    }

    /**
     * How many lots of an option position may be hedged against each other: its available
     * quantity; 0 when it is not known.
     */
    public static int getCanSelfHedgingNum(Contract contract, char direct, char hedge, String companyNo,
                                           String userNo, String addrTypeNo) {
        AvailableQty qty = getAvailableQty(contract, direct, hedge, companyNo, userNo, addrTypeNo);
        // An unknown quantity, either no result or no available value, counts as 0 lots.
        if (qty == null || qty.getAvailable() == null) {
            return 0;
        }
        // BigInteger.intValue keeps only the low 32 bits, so a quantity above Integer.MAX_VALUE
        // wraps rather than clamps. For example 2^32 + 5 yields 5.
        return qty.getAvailable().intValue();
    }

    /**
     * With no provider this is null rather than an empty array.
     */
    public static BigInteger[] getLockQty(String companyNo, String userNo, String addrTypeNo, String contractNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getLockQty(companyNo, userNo, addrTypeNo, contractNo);
    }

    /**
     * -100 here means there is no provider, not a count.
     */
    public static int getOpenCoverCount(String companyNo, String userNo, String addrTypeNo, CalOpenCoverParam param) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.getOpenCoverCount(companyNo, userNo, addrTypeNo, param);
    }

    public static FeeParam getFeeParam(String companyNo, String userNo, String addrTypeNo, String contractNo,
                                       char type) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getFeeParam(companyNo, userNo, addrTypeNo, contractNo, type);
    }

    public static DepositParam getDepositParam(String companyNo, String userNo, String addrTypeNo, String contractNo,
                                               char direct, char hedge) {
        EsTradeApiServer server = trade();
        return server == null ? null
                : server.getDepositParam(companyNo, userNo, addrTypeNo, contractNo, direct, hedge);
    }

    public static SASXParam getSASXParam(String companyNo, String userNo, String addrTypeNo, String commodityNo) {
        EsTradeApiServer server = trade();
        return server == null ? null : server.getSASXParam(companyNo, userNo, addrTypeNo, commodityNo);
    }

    public static int modifyMoneyPassword(String companyNo, String userNo, String addrTypeNo, String oldPassword,
                                          String newPassword, String senderName) {
        EsTradeApiServer server = trade();
        // senderName is handed to the provider with the passwords unchanged.
        return server == null ? -100
                : server.modifyMoneyPassword(companyNo, userNo, addrTypeNo, oldPassword, newPassword, senderName);
    }

    public static int queryBill(String companyNo, String userNo, String addrTypeNo, String tradeDay) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.queryBill(companyNo, userNo, addrTypeNo, tradeDay);
    }

    public static int bankTransfer(BankTransferReq request) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.bankTransfer(request);
    }

    public static int qryBankTransfer(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.qryBankTransfer(companyNo, userNo, addrTypeNo);
    }

    public static int qryBankBalance(BankBalanceQry query) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.qryBankBalance(query);
    }

    /**
     * Parameter order here is company, address type, user, unlike the company, user, address type
     * order used elsewhere.
     */
    public static int qrySigningBank(String companyNo, String addrTypeNo, String userNo) {
        EsTradeApiServer server = trade();
        return server == null ? -100 : server.qrySigningBank(companyNo, addrTypeNo, userNo);
    }

    public static List<MatchData> getMatchData(String companyNo, String userNo, String addrTypeNo) {
        EsTradeApiServer server = trade();
        // Unlike the other list getters, this one also turns a null list from the provider into an
        // empty list, so callers always get a list here.
        List<MatchData> list = server == null ? null : server.getMatchData(companyNo, userNo, addrTypeNo);
        return list == null ? new ArrayList<>() : list;
    }
}
