/*
 * Declares the routed provider contract for trading: login and identity checks, order entry,
 * change, suspension and cancellation, bank transfers, password changes, trade logs, and reads of
 * orders, fills, positions and funds. Most methods name the account by the brokerID, userID and
 * accountNO strings. Request calls return an int, while reads return beans, arrays or lists.
 * Unlike the quote and news contracts, it declares no getAK or getSK defaults.
 */
package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.BankBalanceQry;
import com.zenbenia.data.bean.trade.BankTransferReq;
import com.zenbenia.data.bean.trade.CalOpenCoverParam;
import com.zenbenia.data.bean.trade.CertificationSecondReq;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.VerifyIdentityReq;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

public interface EsTradeApiServer extends IProvider {
    /**
     * Interface fields are implicitly public static final, so this char is a shared constant that
     * can be read as EsTradeApiServer.TYPE_TRADE_DISPATCHER.
     */
    char TYPE_TRADE_DISPATCHER = 'T';

    /**
     * Takes JSON text and returns the TradeLogin value that the login, reset and certification
     * calls below accept.
     */
    TradeLogin getTradeUser(String jsonData);

    /**
     * The typed password is a separate argument next to the TradeLogin rather than a field inside
     * it.
     */
    int tradeLogin(TradeLogin tradeLogin, String inputPwd);

    int resetPwdPermissionsQry(TradeLogin tradeLogin);

    int secondCertificationQry(TradeLogin tradeLogin, CertificationSecondReq certificationSecondReq);

    int verCertificationQry(TradeLogin tradeLogin, VerifyIdentityReq verifyIdentityReq);

    int qrySMSAuthCode(final String brokerID, final String userID, final String accountNO, final char smsType, final String mobileTel);

    int queryBill(String brokerID, String userID, String accountNO, String date);

    int billConfirm(String brokerID, String userID, String accountNO);

    int tradeLogout(String brokerID, String userID, String accountNO);

    int deleteTradeOrder(OrderData orderData);

    /**
     * The price is a double but the quantity is a BigInteger, as in lockOrder and getLockQty, so
     * quantities are not bounded by the long range.
     */
    int modifyTradeOrder(OrderData orderData, double price, BigInteger qty);

    int suspendTradeOrder(OrderData orderData);

    int coverTradeOrder(InsertOrder insertOrder);

    int openTradeOrder(InsertOrder insertOrder);

    int resumeTradeOrder(OrderData orderData);

    int bankTransfer(BankTransferReq bankTransferReq);

    int qryBankTransfer(String brokerID, String userID, String accountNO);

    int qryBankBalance(BankBalanceQry bankBalanceQry);

    int qryTransBank(String brokerID, String userID, String accountNO);

    int qrySigningBank(String brokerID, String userID, String accountNO);

    int qryHisStrategyOrder(String brokerID, String userID, String accountNO, String beginDate, String endDate);

    int qryMessage(String brokerID, String userID, String accountNO);

    List<OrderData> getStopLossOrderByOrder(String brokerID, String userID, String accountNO, String orderNo, char queryRange);

    int lockOrder(InsertOrder setOrder, BigInteger lockQty);

    /**
     * Takes four InsertOrder values in a fixed order: the set order, the deal order, then the
     * profit order and the loss order. Swapping any two still compiles, so callers must keep this
     * order.
     */
    int openWithStopLossOrder(InsertOrder setOrder, InsertOrder dealOrder, InsertOrder profitOrder, InsertOrder lossOrder);

    /**
     * Reuses the dealOrder, profitOrder and lossOrder trio from openWithStopLossOrder and adds the
     * existing OrderData and the new values.
     */
    int modifyStopLossOrder(OrderData orderData, double newPrice, BigInteger newLossPrice, InsertOrder dealOrder, InsertOrder profitOrder, InsertOrder lossOrder);

    /**
     * Returns a long, while the other two password calls return an int.
     */
    long forceChangePassword(String brokerID, String userID, String accountNO, String newPwd);

    int modifyTradePassword(String brokerID, String userID, String accountNO, String oldPwd, String newPwd);

    int modifyMoneyPassword(String brokerID, String userID, String accountNO, String oldPwd, String newPwd, String varify);

    /**
     * recordCount is a String in both log methods. getTradeLogFile returns the log as a File
     * instead of parsed entries.
     */
    List<TradeLogInfo> getTradeLog(final String tradeId, final String recordCount);

    File getTradeLogFile(String tradeId, String recordCount);

    int SMSAuthCode(String brokerID, String userID, String accountNO, String mobileTel, char loginMsgType);

    String[] getTradeDate(String brokerID, String userID, String accountNO);

    int getOpenCoverCount(String brokerID, String userID, String accountNO, CalOpenCoverParam sCalOpenCoverParam);

    int getContractOrderNum(String brokerID, String userID, String accountNO, String exchangeNo, char newOffsetFlag, char hedgeFlag);

    /**
     * Returns an array of BigInteger quantities for a single contract.
     */
    BigInteger[] getLockQty(String brokerID, String userID, String accountNO, String contractNo);

    AddrInfo getTradeAddrInfo(String brokerID, String userID, String accountNO);

    AddrInfo getCloudAddrInfo(String brokerID, String userID, String accountNO);

    TrdSecondCheckCodeInfo getSMSAuthMethod(String brokerID, String userID, String accountNO);

    FeeParam getFeeParam(String brokerID, String userID, String accountNO, String contractNo, char direction);

    DepositParam getDepositParam(String brokerID, String userID, String accountNO, String contractNo, char direction, char nowOffsetFlag);

    /**
     * The argument order differs from the neighbouring methods. A Contract object comes first,
     * then the direction and offset flag, and userId comes before brokerId. Strings passed in the
     * usual broker, user, account order still compile but land in swapped slots.
     */
    AvailableQty getAvailableQty(Contract contractNo, char direction, char newOffsetFlag, String userId, String brokerId, String accountNO);

    SASXParam getSASXParam(String brokerID, String userID, String accountNO, String contractNo);

    /**
     * Adds a boolean and an exchange number to the usual account triple, while getPutOrderData
     * takes only the triple.
     */
    List<OrderData> getOrderData(String brokerID, String userID, String accountNO, boolean isQueryAll, String exchangeNo);

    List<OrderData> getPutOrderData(String brokerID, String userID, String accountNO);

    List<MatchData> getMatchData(String brokerID, String userID, String accountNO);

    List<PositionData> getPositionData(String brokerID, String userID, String accountNO);

    List<PositionData> getSumPositionData(String brokerID, String userID, String accountNO);

    List<MoneyData> getMoneyData(String brokerID, String userID, String accountNO);
}
