/*
 * Exposes the trading service. Each account session is a TradeSessionCache kept in SessionRegistry
 * under the key companyNo_addrTypeNo_userNo, and holds in apiClient a TradeDispatcher that sends
 * the binary requests. Most public methods look up the session, require its dispatcher, fill a
 * message record, send it, and return 0 or a negative code. The read methods return the positions,
 * orders, matches and money the session caches, and a few derive quantities from them. A login
 * builds a session and dispatcher, registers them, picks connect info with TradeApiSelector and
 * connects through AddressHelper, recording the login state in TradeDb; init must run first.
 */
package com.zenbenia.trade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.Commodity;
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
import com.zenbenia.data.component.server.EsTradeApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.manage.EsQuoteApi;
import com.zenbenia.trade.db.TradeDb;
import com.zenbenia.trade.message.AccountPairStruct;
import com.zenbenia.trade.message.CharStringStruct;
import com.zenbenia.trade.message.CharTextCharRecord;
import com.zenbenia.trade.message.CharTextRecord;
import com.zenbenia.trade.message.ContractInfoStruct;
import com.zenbenia.trade.message.ContractQuoteStruct;
import com.zenbenia.trade.message.DepositParamQryRecord;
import com.zenbenia.trade.message.FiveTextRecord;
import com.zenbenia.trade.message.FiveTextWideRecord;
import com.zenbenia.trade.message.FourTextRecord;
import com.zenbenia.trade.message.InsertOrderRecord;
import com.zenbenia.trade.message.OrderKeyRecord;
import com.zenbenia.trade.message.SevenStringStruct;
import com.zenbenia.trade.message.SevenTextRecord;
import com.zenbenia.trade.message.StringPairBStruct;
import com.zenbenia.trade.message.StringPairCStruct;
import com.zenbenia.trade.message.TextCharRecord;
import com.zenbenia.trade.message.ThreeTextByteRecord;
import com.zenbenia.trade.message.TradeSessionCache;
import com.zenbenia.trade.message.TwoTextShortRecord;
import com.zenbenia.trade.connect.ConnectInfo;
import com.zenbenia.trade.selector.TradeApiSelector;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 客户端交易接口实现类，TradeDispatcher 负责具体收发操作，
 * 供交易接口服务对外调用
 */

@Route(path = "/estarDataTradeApi/api")
public class TradeApiImpl implements EsTradeApiServer {
    /**
     * Set only by init. tradeLogin and resetPwdPermissionsQry read it for the device's IP and id,
     * so init must run before either of them.
     */
    private Context context;
    /**
     * Holds the package's version name, or an empty string when the lookup fails; it is copied
     * onto every TradeDispatcher this class creates.
     */
    private String appVersion;
    /**
     * Chooses the connect info for a login. The callback it is given stores that info on the
     * session and starts the connect.
     */
    private TradeApiSelector apiSelector;

    @Override
    public void init(Context context) {
        this.context = context;
        this.appVersion = getAppVersion(context);
        this.apiSelector = new TradeApiSelector(context);

        // Initialises the TradeDb singleton, which logout, the log queries, order saving and the
        // connect callback use later.
        TradeDb.Instance.getInstance().init(context);
    }

    @Override
    public AddrInfo getTradeAddrInfo(String addrNo, String companyNo, String userNo) {
        // Here the middle part of the key is addrNo, where most other methods use addrTypeNo. The
        // result is null when no session exists under that key; otherwise it is a new AddrInfo
        // holding the session's server address and connect state.
        String key = companyNo + "_" + addrNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return null;
        }

        return new AddrInfo(session.serverAddress, session.connectState);
    }

    @Override
    public AddrInfo getCloudAddrInfo(String addrNo, String companyNo, String userNo) {
        String key = companyNo + "_" + addrNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return null;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return null;
        }

        // The address is resolved on the first call and cached on the dispatcher, so later calls
        // return the same object without fetching the address list again. The result is null when
        // there is no session or no dispatcher.
        if (dispatcher.addrInfo == null) {
            String company = dispatcher.session.getCompanyNo();
            String addrType = dispatcher.session.getAddrTypeNo();
            List<AddrInfo> addrList = dispatcher.getTradeAddress(company, addrType);
            dispatcher.addrInfo = dispatcher.getAddress(addrList);
        }

        return dispatcher.addrInfo;
    }

    @Override
    public int tradeLogin(TradeLogin tradeLogin, String password) {
        // A null login is logged and answered with -1 before anything is built.
        if (tradeLogin == null) {
            EsLog.w("EsTradeImp", "tradeLogin is null, return");
            return -1;
        }

        // The session carries the password and an ip=...;mac=... string taken from the device. The
        // session and the dispatcher point to each other before the session is registered.
        TradeSessionCache session = new TradeSessionCache(tradeLogin);
        session.password = password;
        session.ipMacInfo = String.format("ip=%s;mac=%s", EsNetHelper.getIpAddress(context), EsNetHelper.getDeviceId(context));

        TradeDispatcher dispatcher = new TradeDispatcher();
        dispatcher.appVersion = this.appVersion;
        dispatcher.session = session;
        session.apiClient = dispatcher;
        // A negative result from the registry ends the login before any connect is tried, and that
        // result is passed back unchanged.
        int rst = SessionRegistry.Holder.INSTANCE.login(session);
        if (rst < 0) {
            return rst;
        }

        // select calls applyLoginInfo with the chosen API name and connect info; that callback
        // stores the info and starts connecting. When select itself returns 0, connectTradeAddress
        // is also called here. The method returns 0 whatever select returned, so a connect failure
        // reaches callers through dispatcher.connectFail and not through this return value.
        rst = apiSelector.select(tradeLogin.getTradeApi(), (apiName, connectInfo) -> applyLoginInfo(session, tradeLogin, dispatcher, apiName, connectInfo));
        if (rst == 0) {
            connectTradeAddress(tradeLogin.getCompanyNo(), tradeLogin.getAddrTypeNo(), tradeLogin.getUserNo(), dispatcher);
        }
        return 0;
    }

    @Override
    public int tradeLogout(String addrTypeNo, String companyNo, String userNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // The logout message is sent with no body, and then the socket is closed. The send's
        // result is not looked at.
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0102, '\3', 0x0000, dispatcher.nextSeqNo()), null);
        dispatcher.disconnect();

        // The session is looked up a second time after disconnecting. rst is -10 only when the
        // session is gone by then, and 0 otherwise, so the method returns one of those two values.
        SessionRegistry registry = SessionRegistry.Holder.INSTANCE;
        String logoutKey = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logoutSession = registry.getSession(logoutKey);
        int rst;
        if (logoutSession == null) {
            rst = -10;
        } else {
            // 已登录的会话保留，只断开连接
            if (logoutSession.loggedIn) {
                logoutSession.apiClient = null;
            } else {
                // A session that never finished logging in is removed from the registry entirely,
                // so a later call with this key gets -1.
                registry.sessions.remove(logoutKey);
            }
            rst = 0;
        }
        if (rst == 0) {
            TradeDb.Instance.getInstance().updateLoginState(companyNo, userNo, "t"); // 数据库修改交易日志的登录状态-退出
        }
        return Math.min(rst, 0);
    }

    @Override
    public TradeLogin getTradeUser(String tradeKey) {
        // The key must follow the registry's format. The TradeSessionCache is returned directly as
        // the TradeLogin, or null when there is none.
        return SessionRegistry.Holder.INSTANCE.getSession(tradeKey);
    }

    @Override
    public String[] getTradeDate(String userNo, String companyNo, String addrType) {
        String userKey = companyNo + "_" + addrType + "_" + userNo;
        TradeLogin user = getTradeUser(userKey);
        if (user != null) {
            return user.getTradeDate();
        }

        // With no session, callers get a two-element array of nulls, so both entries must be
        // checked for null.
        return new String[2];
    }

    @Override
    public List<TradeLogInfo> getTradeLog(String companyNo, String userNo) {
        return TradeDb.Instance.getInstance().getTradeLog(companyNo, userNo);
    }

    @Override
    public File getTradeLogFile(String companyNo, String userNo) {
        return TradeDb.Instance.getInstance().getTradeLogFile(companyNo, userNo);
    }

    /**
     * 密码管理
     */
    @Override
    public int modifyTradePassword(String companyNo, String userNo, String addrTypeNo, String oldPassword, String newPassword) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // The change request is sent and newPassword is stored in pendingPassword without waiting
        // for an answer. A result of 0 means only that the request was handed to the dispatcher,
        // not that the password changed.
        FourTextRecord request = new FourTextRecord();
        request.companyNo = companyNo;
        request.userNo = userNo;
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0D00, '\3', 94, dispatcher.nextSeqNo()), request.beanToByte());
        session.pendingPassword = newPassword;
        return 0;
    }

    @Override
    public int modifyMoneyPassword(String companyNo, String userNo, String addrTypeNo, String oldPassword, String newPassword,
                                   String senderName) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // FiveTextRecord's fields are reused here: accountNo carries the old password, contractNo
        // the new one and orderNo the senderName. Unlike the trade-password path, the session
        // keeps no pending copy.
        FiveTextRecord request = new FiveTextRecord();
        request.companyNo = companyNo;
        request.userNo = userNo;
        request.accountNo = oldPassword;
        request.contractNo = newPassword;
        request.orderNo = senderName;
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0E00, '\3', 105, dispatcher.nextSeqNo()), request.beanToByte());
        return 0;
    }

    @Override
    public long forceChangePassword(String companyNo, String userNo, String addrTypeNo, String newPassword) {
        // The return codes are -3 for an empty password (checked before any lookup), -1 for no
        // session and -2 for a session that is not logged in.
        if (TextUtils.isEmpty(newPassword)) {
            return -3;
        }
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        if (!session.loggedIn) {
            return -2;
        }
        // A session without a dispatcher gets a new one, wired in both directions. An existing
        // dispatcher is disconnected first, so the connect below starts from a closed connection.
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            dispatcher = new TradeDispatcher();
            dispatcher.appVersion = this.appVersion;
            dispatcher.session = session;
            session.apiClient = dispatcher;
        } else {
            dispatcher.disconnect();
        }
        session.newPassword = newPassword;
        // Clearing loggedIn makes the reconnect behave as a fresh login carrying the new value in
        // newPassword.
        session.loggedIn = false;
        connectTradeAddress(companyNo, addrTypeNo, userNo, dispatcher);
        return 0;
    }

    @Override
    public int resetPwdPermissionsQry(TradeLogin tradeLogin) {
        if (tradeLogin == null) {
            return -1;
        }

        // This is the same setup as tradeLogin, but with an empty password and newPassword "R", and
        // with applyResetPwdLoginInfo as the callback.
        TradeSessionCache session = new TradeSessionCache(tradeLogin);
        session.password = "";
        session.newPassword = "R";
        session.ipMacInfo = String.format("ip=%s;mac=%s", EsNetHelper.getIpAddress(context), EsNetHelper.getDeviceId(context));

        TradeDispatcher dispatcher = new TradeDispatcher();
        dispatcher.appVersion = this.appVersion;
        dispatcher.session = session;
        session.apiClient = dispatcher;
        // As in tradeLogin, a negative registry result is returned; otherwise the method returns 0
        // whatever select returned.
        int rst = SessionRegistry.Holder.INSTANCE.login(session);
        if (rst < 0) {
            return rst;
        }

        rst = apiSelector.select(tradeLogin.getTradeApi(), (apiName, connectInfo) -> applyResetPwdLoginInfo(session, tradeLogin, dispatcher, apiName, connectInfo));
        if (rst == 0) {
            connectTradeAddress(tradeLogin.getCompanyNo(), tradeLogin.getAddrTypeNo(), tradeLogin.getUserNo(), dispatcher);
        }
        return 0;
    }

    /**
     * 交易操作
     */
    @Override
    public int openTradeOrder(InsertOrder input) {
        // The return codes are -1 for a null input, -2 for no session under input.getUserKey(), -3
        // for no dispatcher, -4 for no contract, -5 for an empty contract number and -6 for a
        // negative quantity; a zero quantity passes. On success the result is the sequence number
        // given to the request.
        if (input == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(input.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        Contract ctFree = input.getContract();
        if (ctFree == null) {
            return -4;
        }
        if (TextUtils.isEmpty(ctFree.getContractNo())) {
            return -5;
        }
        if (input.getOrderQty().compareTo(BigInteger.ZERO) < 0) {
            return -6;
        }

        InsertOrderRecord request = new InsertOrderRecord();
        request.fromInsertOrder(input);
        // remark3 gets the second trade date only when the session's isEstarTrade holds and no
        // offset is set; every other order gets the first. Example: an isEstarTrade session with
        // offset '\0' picks getTradeDate()[1].
        request.remark3 = (session.isEstarTrade() && request.offset == '\0') ? session.getTradeDate()[1]
                : session.getTradeDate()[0];
        // The sequence number serves as the request id. It is stored in splitCount, sent with the
        // order, and reused as the key for the local OrderData and for any reverse request.
        request.splitCount = dispatcher.nextSeqNo();
        dispatcher.sendOrderInsert(request);
        int holdPosition = request.splitCount;

        // The session is fetched again under the same key. The OrderData built below records what
        // was sent, with its request id set to the sequence number, and putOrderBySeq files it
        // under that number.
        TradeSessionCache userLogVO = SessionRegistry.Holder.INSTANCE.getSession(input.getUserKey());

        OrderData orderData = new OrderData();
        if (userLogVO != null && input != null) {
            Contract ct = input.getContract();
            if (ct != null) {
                orderData.setCompanyNo(userLogVO.getCompanyNo());
                orderData.setUserNo(userLogVO.getUserNo());
                orderData.setAddressNo(userLogVO.getAddrTypeNo());
                orderData.setContractNo(input.getContractNo());
                orderData.setOrderType(input.getOrderType());
                orderData.setOrderWay(input.getOrderWay());
                orderData.setValidType(input.getValidType());
                orderData.setValidTime("");
                orderData.setDirect(input.getDirect());
                orderData.setOffset(input.getOffset());
                orderData.setHedge(input.getHedge());

                // formatOrderPrice turns the input's price string into a double for this contract.
                // The record sent above got its price from fromInsertOrder, not from this value.
                double strInputPrice = EsDataApi.formatOrderPrice(ct, input.getOrderPrice());
                orderData.setOrderPrice(strInputPrice);

                orderData.setOrderQty(input.getOrderQty());
                orderData.setTriggerPrice(input.getTriggerPrice());
                orderData.setTriggerMode(input.getTriggerMode());
                orderData.setTriggerCondition(input.getTriggerCondition());
                orderData.setStrategyType(input.getStrategyType());
                orderData.setParentNo(input.getParentNo());

                orderData.setOrderReqId(holdPosition);
                orderData.setParentReqId(input.getParentReqId());

                orderData.setOrderPriceType(input.getOrderPriceType());
                orderData.setTimeCondition(input.getTimeCondition());

                orderData.setTriggerPrice2(input.getTriggerPrice2());
                orderData.setTriggerMode2(input.getTriggerMode2());
                orderData.setTriggerCondition2(input.getTriggerCondition2());

                orderData.setStopPriceType(input.getStopPriceType());
                orderData.setStopPrice(input.getStopPrice());

                orderData.setAddOne(input.isAddOne());
                orderData.setAutoCloseFlag(input.isAutoCloseFlag());
            }
        }
        userLogVO.putOrderBySeq(holdPosition, orderData);

        // For a reverse order, a second record is built from the same input with offset 'O'. It is
        // stored in reverseRequests under the sequence number as a string and is not sent here.
        if (input.isReverse()) {
            Map<String, InsertOrderRecord> dic = userLogVO.reverseRequests;

            InsertOrderRecord reverse = new InsertOrderRecord();
            reverse.fromInsertOrder(input);
            reverse.offset = 'O';
            dic.put(String.valueOf(holdPosition), reverse);
        }

        return request.splitCount;
    }

    @Override
    public int coverTradeOrder(InsertOrder input) {
        // Codes -1001 and -1002 are returned for a null input or a null contract; after that the
        // result is whatever openTradeOrder returns. The input is changed in place, and its price
        // is rewritten to the formatted value.
        if (input == null) {
            return -1001;
        }
        Contract contract = input.getContract();
        if (contract == null) {
            return -1002;
        }

        input.setOrderPrice(String.valueOf(EsDataApi.formatOrderPrice(contract, input.getOrderPrice())));
        // Foreign contracts always get offset '\0'. Other contracts keep an offset that is already
        // set; otherwise they get 'T' when isCoverT() holds, else 'C'. Example: a domestic input
        // with offset '\0' and isCoverT() true is sent with 'T'.
        if (contract.isForeignContract()) {
            input.setOffset('\0');
        } else if (input.getOffset() == '\0') {
            input.setOffset(input.isCoverT() ? 'T' : 'C');
        }

        return openTradeOrder(input);
    }

    @Override
    public int deleteTradeOrder(OrderData orderData) {
        if (orderData == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(orderData.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        // A risk order without a strategy type is refused with -1001 before anything is sent or
        // saved.
        if (orderData.isRiskOrder() && orderData.getStrategyType() == '\0') {
            return -1001;
        }

        OrderKeyRecord request = new OrderKeyRecord();
        // The cancel record is built with 'C' as the first argument. suspendTradeOrder and
        // resumeTradeOrder use the same record and send call with 'S' and 'R'.
        request.fromOrderData('C', orderData);
        dispatcher.sendCancelRequest(request);

        // 下单数据持久化
        TradeDb.Instance.getInstance().saveOrder(orderData, true);
        return 0;
    }

    @Override
    public int suspendTradeOrder(OrderData order) {
        if (order == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(order.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        OrderKeyRecord request = new OrderKeyRecord();
        request.fromOrderData('S', order);
        dispatcher.sendCancelRequest(request);
        return 0;
    }

    @Override
    public int resumeTradeOrder(OrderData order) {
        if (order == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(order.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        OrderKeyRecord request = new OrderKeyRecord();
        request.fromOrderData('R', order);
        dispatcher.sendCancelRequest(request);
        return 0;
    }

    @Override
    public int queryBill(String companyNo, String userNo, String addrTypeNo, String tradeDay) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // The bill query reuses CharTextRecord: tradeDay goes into contractNo, with direction 'D'
        // and offsetFlag 'T'. It is sent through sendBankQuery rather than sendTcpMsg.
        CharTextRecord position = new CharTextRecord();
        position.companyNo = companyNo;
        position.userNo = userNo;
        position.contractNo = tradeDay;
        position.direction = 'D';
        position.offsetFlag = 'T';

        dispatcher.sendBankQuery(position);
        return 0;
    }

    @Override
    public int modifyTradeOrder(OrderData order, double price, BigInteger qty) {
        // The return codes are -1 for a null order, -2 for no session, -3 for no dispatcher and -4
        // for a zero or negative qty. qty is narrowed with intValue below, so a value beyond int
        // range keeps only its low 32 bits.
        if (order == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(order.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        if (qty.compareTo(BigInteger.ZERO) <= 0) {
            return -4;
        }

        // Orders of an isDipperTrade session, and any strategy order, are changed with one modify
        // message carrying the new price and quantity. Every other order is changed by cancelling
        // it and keeping a replacement insert record.
        if (session.isDipperTrade() || order.getStrategyType() != '\0') {
            ContractQuoteStruct transfer = new ContractQuoteStruct();
            if (order != null) {
                transfer.companyNo = order.getCompanyNo();
                transfer.userNo = order.getUserNo();
                transfer.orderNo = order.getOrderNo();
                transfer.contractNo = order.getContractNo();
                transfer.orderType = order.getOrderType();
                transfer.orderWay = order.getOrderWay();
                transfer.validType = order.getValidType();
                transfer.validTime = order.getValidTime();
                transfer.direct = order.getDirect();
                transfer.offset = order.getOffset();
                transfer.hedge = order.getHedge();
                transfer.orderPrice = price;
                transfer.orderPriceOver = order.getOrderPriceOver();
                transfer.orderQty = qty.intValue();
                transfer.triggerPrice = order.getTriggerPrice();
                transfer.orderPriceType = order.getOrderPriceType();
                transfer.triggerMode = order.getTriggerMode();
                transfer.triggerCondition = order.getTriggerCondition();
                transfer.timeCondition = order.getTimeCondition();
                transfer.triggerPrice2 = order.getTriggerPrice2();
                transfer.triggerMode2 = order.getTriggerMode2();
                transfer.triggerCondition2 = order.getTriggerCondition2();
                transfer.stopPriceType = order.getStopPriceType();
                transfer.stopPrice = order.getStopPrice();
                transfer.strategyType = order.getStrategyType();
            }
            dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x040E, '\3', 302, dispatcher.nextSeqNo()), transfer.beanToByte());
        } else {
            InsertOrderRecord transfer = new InsertOrderRecord();
            if (order != null) {
                transfer.companyNo = order.getCompanyNo();
                transfer.userNo = order.getUserNo();

                // One trailing '|' is dropped from the contract number before it is used. Example:
                // "A|F|B|" becomes "A|F|B", while a number without a trailing bar is kept as it
                // is.
                String strContract = order.getContractNo();
                if (strContract.lastIndexOf("|") == strContract.length() - 1) {
                    strContract = strContract.substring(0, strContract.length() - 1);
                }
                transfer.contractNo = strContract;
                transfer.orderType = order.getOrderType();
                transfer.orderWay = order.getOrderWay();
                transfer.validType = order.getValidType();
                transfer.remark = "";
                transfer.direct = order.getDirect();
                transfer.offset = order.getOffset();
                transfer.hedge = order.getHedge();

                // 报单下单价格为字符串
                Contract ctFree = EsDataApi.getTradeContract(strContract);
                // The replacement's price is the string form of the new price, formatted against
                // the contract found for the trimmed number.
                double strInputPrice = EsDataApi.formatOrderPrice(ctFree, String.valueOf(price));
                transfer.orderPrice = strInputPrice;

                transfer.orderQty = qty.intValue();

                transfer.triggerPrice = order.getTriggerPrice();
                transfer.triggerMode = order.getTriggerMode();
                transfer.triggerCondition = order.getTriggerCondition();
                transfer.strategyType = order.getStrategyType();
                transfer.parentNo = order.getParentNo();
                transfer.parentReqId = (int) order.getParentReqId();

                transfer.orderPriceType = order.getOrderPriceType();
                transfer.timeCondition = order.getTimeCondition();

                transfer.triggerPrice2 = order.getTriggerPrice2();
                transfer.triggerMode2 = order.getTriggerMode2();
                transfer.triggerCondition2 = order.getTriggerCondition2();

                transfer.stopPriceType = order.getStopPriceType();
                transfer.stopPrice = order.getStopPrice();

                transfer.remark2 = "";
                // addOne and autoCloseFlag are sent as the char values 0 or 1, not as letters.
                transfer.addOne = (char) (order.isAddOne() ? 1 : 0);
                transfer.autoCloseFlag = (char) (order.isAutoCloseFlag() ? 1 : 0);
                transfer.remark4 = "";
            }

            // For a separate order with a known contract, minQty takes the exchange's maximum
            // order count for this order type. This lookup uses the untrimmed contract number.
            Contract contract = EsDataApi.getTradeContract(order.getContractNo());
            if (contract != null && order.isSeparate()) {
                Integer splitCount = EsDataApi.getMaxOrderCountOfExchange(contract.getExchangeNo(), order.getOrderType());
                transfer.minQty = splitCount;
            }

            // The replacement is stored in pendingRequests under the order number, replacing any
            // earlier one for that order, and only then is the cancel sent. No insert is sent from
            // here.
            String key3 = order.getOrderNo();
            session.pendingRequests.put(key3, transfer);
            OrderKeyRecord transfer2 = new OrderKeyRecord();
            transfer2.fromOrderData('C', order);
            dispatcher.sendCancelRequest(transfer2);
        }

        // 下单数据持久化
        TradeDb.Instance.getInstance().saveOrder(order, true);
        return 0;
    }

    @Override
    public int bankTransfer(BankTransferReq request) {
        // The key is built from the request's address number. bankPsw and transAuth travel in the
        // same record as the transfer direction and amount. A null request throws when its first
        // getter is called.
        String key = request.getCompanyNo() + "_" + request.getAddressNo() + "_" + request.getUserNo();
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        SevenStringStruct transfer = new SevenStringStruct();
        transfer.companyNo = request.getCompanyNo();

        transfer.userNo = request.getUserNo();
        transfer.bankNo = request.getBankNo();
        transfer.bankAccount = request.getBankAccount();
        transfer.currencyNo = request.getCurrencyNo();
        transfer.bankPsw = request.getBankPsw();
        transfer.transAuth = request.getTransAuth();

        transfer.transDirect = request.getTransDirect();
        transfer.transFund = request.getTransFund();
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0B00, '\3', 156, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    @Override
    public int qryBankTransfer(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // Only the company and user numbers are sent. The answer is not returned here, so 0 means
        // only that the query was handed over.
        AccountPairStruct transfer = new AccountPairStruct();

        transfer.companyNo = companyNo;
        transfer.userNo = userNo;
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0B03, '\3', 32, dispatcher.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    @Override
    public int qryHisStrategyOrder(String companyNo, String userNo, String addrTypeNo, String contractNo, String orderNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -2;
        }

        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }

        // session.orderList is emptied before the query is sent.
        session.orderList.clear();
        FiveTextWideRecord transfer = new FiveTextWideRecord();
        // The record's fields are filled in shifted order: userNo carries addrTypeNo, contractNo
        // carries userNo, accountNo carries contractNo and remark carries orderNo.
        transfer.companyNo = companyNo;
        transfer.userNo = addrTypeNo;
        transfer.contractNo = userNo;
        transfer.accountNo = contractNo;
        transfer.remark = orderNo;

        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0415, '\3', 75, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    /**
     * 止损单
     */
    @Override
    public List<OrderData> getStopLossOrderByOrder(String companyNo, String userNo, String addrTypeNo,
                                                   String stopLongOrderNo, char direction) {
        List<OrderData> list = new ArrayList<>();
        // An empty list, never null, is returned when the parent number is empty or the session or
        // dispatcher is missing.
        if (TextUtils.isEmpty(stopLongOrderNo)) {
            return list;
        }

        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return list;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return list;
        }

        for (OrderData order : session.getInputOrders()) {
            // 不显示已删除的条件单
            if (order.getOrderState() == '9' || order.getStrategyType() == 'E') {
                continue;
            }
            // With a direction given, an order matches on either its stop parent number or its
            // parent number; with direction '\0' only the parent number counts. Example: with
            // direction 'B', an order whose getStParentNo equals stopLongOrderNo is included even
            // if its parent number differs.
            if (direction != '\0' && stopLongOrderNo.equals(order.getStParentNo())) {
                list.add(order);
            } else if (stopLongOrderNo.equals(order.getParentNo())) {
                list.add(order);
            }
        }
        return list;
    }

    @Override
    public int modifyStopLossOrder(OrderData order, double price, BigInteger qty, InsertOrder input, InsertOrder profitTriggerOrder, InsertOrder lossTriggerOrder) {
        if (order == null) {
            return -1;
        }
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(order.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }
        // A session for which isDipperTrade holds is refused with -2, the same code used for a
        // missing session.
        if (session.isDipperTrade()) {
            return -2;
        }

        // The main order is modified first. If that returns a negative result, the result is
        // passed back and no trigger records are kept.
        int modifyOrderResult = this.modifyTradeOrder(order, price, qty);
        if (modifyOrderResult < 0) {
            return modifyOrderResult;
        }

        Map<String, List<InsertOrderRecord>> dic = session.pendingRequestLists;

        List<InsertOrderRecord> requestRecords = new ArrayList<>(3);
        if (input != null) {
            InsertOrderRecord transfer = new InsertOrderRecord();
            transfer.fromInsertOrder(input);
            requestRecords.add(transfer);
        }
        if (profitTriggerOrder != null) {
            InsertOrderRecord transfer = new InsertOrderRecord();
            transfer.fromInsertOrder(profitTriggerOrder);
            requestRecords.add(transfer);
        }
        if (lossTriggerOrder != null) {
            InsertOrderRecord transfer = new InsertOrderRecord();
            transfer.fromInsertOrder(lossTriggerOrder);
            requestRecords.add(transfer);
        }

        // Up to three records, in the order input, profit trigger, loss trigger, are stored in
        // pendingRequestLists under the order number, replacing any list already there. If all
        // three are null, an empty list is stored.
        String key = order.getOrderNo();
        dic.put(key, requestRecords);

        return 0;
    }

    @Override
    public int openWithStopLossOrder(InsertOrder input, InsertOrder triggerOrder1, InsertOrder triggerOrder2,
                                     InsertOrder triggerOrder3) {
        if (input == null) {
            return -1;
        }

        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(input.getUserKey());
        if (session == null) {
            return -2;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -3;
        }
        // The codes are -1 for a null input, -2 for no session or an isDipperTrade session and -3
        // for no dispatcher; a negative openTradeOrder result is returned unchanged. The defaults
        // below change the input in place.
        if (session.isDipperTrade()) {
            return -2;
        }

        // An unset offset becomes an opening order, an unset strategy type an open with stops ('D').
        if (input.getOffset() == '\0') {
            input.setOffset('O');
        }

        if (input.getStrategyType() == '\0') {
            input.setStrategyType('D');
        }

        // The trigger orders are stored under the request id returned by openTradeOrder, and only
        // when that id is not negative, before the insert's answer (which waits for the session's
        // lock) looks for them.
        synchronized (session) {
            int position = this.openTradeOrder(input);
            if (position >= 0) {
                Map<String, List<InsertOrderRecord>> dic = session.pendingRequestLists;
                String key = String.valueOf(position);

                // Trigger orders are kept in argument order, skipping nulls, and the list is
                // stored even when it is empty. On success the method returns 0, not the request
                // id.
                List<InsertOrderRecord> requestRecords = new ArrayList<>(3);
                if (triggerOrder1 != null) {
                    InsertOrderRecord transfer = new InsertOrderRecord();
                    transfer.fromInsertOrder(triggerOrder1);
                    requestRecords.add(transfer);
                }
                if (triggerOrder2 != null) {
                    InsertOrderRecord transfer = new InsertOrderRecord();
                    transfer.fromInsertOrder(triggerOrder2);
                    requestRecords.add(transfer);
                }
                if (triggerOrder3 != null) {
                    InsertOrderRecord transfer = new InsertOrderRecord();
                    transfer.fromInsertOrder(triggerOrder3);
                    requestRecords.add(transfer);
                }
                dic.put(key, requestRecords);
            } else {
                return position;
            }
        }
        return 0;
    }

    /**
     * 查询短信验证码
     */
    @Override
    public int qrySMSAuthCode(String companyNo, String userNo, String addrTypeNo, char sendAccountType,
                              String sendAccount) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // Only the send account and its type go into the record; the company and user numbers
        // serve only to find the session.
        TrdSecondCheckCodeInfo transfer = new TrdSecondCheckCodeInfo();
        transfer.setSendAccount(sendAccount);
        transfer.setSendType(sendAccountType);
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0xC800, '\3', TrdSecondCheckCodeInfo.SIZE, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    /**
     * 验证码验证
     */
    @Override
    public int SMSAuthCode(String companyNo, String userNo, String addrTypeNo, String authCode, char passwordType) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        // The code and password type are sent. The result of the check is not returned here.
        CharStringStruct transfer = new CharStringStruct();
        transfer.authCode = authCode;
        transfer.passwordType = passwordType;
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x1600, '\3', 12, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    @Override
    public TrdSecondCheckCodeInfo getSMSAuthMethod(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return null;
        }
        TradeDispatcher disp = session.apiClient;
        if (disp == null) {
            return null;
        }

        // Returns the info cached on the session. Because of the dispatcher check, a logged-in
        // session whose apiClient was cleared at logout yields null even when info is cached.
        return session.secondCheckCodeInfo;
    }

    /**
     * 银期转帐
     */
    @Override
    public int qryBankBalance(BankBalanceQry tradeQuery) {
        String key = tradeQuery.getCompanyNo() + "_" + tradeQuery.getAddressNo() + "_"
                + tradeQuery.getUserNo();
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        SevenTextRecord transfer = new SevenTextRecord();
        // The company and user numbers come from the session rather than from the query; the bank
        // fields come from tradeQuery.
        transfer.companyNo = session.getCompanyNo();
        transfer.userNo = session.getUserNo();
        transfer.bankNo = tradeQuery.getBankNo();
        transfer.bankAccount = tradeQuery.getBankAccount();
        transfer.currencyNo = tradeQuery.getCurrencyNo();
        transfer.transAuth = tradeQuery.getTransAuth();
        transfer.bankPsw = tradeQuery.getBankPsw();
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0A00, '\3', 147, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    @Override
    public int billConfirm(String companyNo, String userNo, String accountNo) {
        // The middle part of the key is accountNo here. The record's own accountNo is sent empty,
        // and statusByte is set to 1.
        String key = companyNo + "_" + accountNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        ThreeTextByteRecord transfer = new ThreeTextByteRecord();
        transfer.companyNo = companyNo;
        transfer.userNo = userNo;
        transfer.accountNo = "";
        transfer.statusByte = 1;
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x1004, '\3', 44, dispatcher.nextSeqNo()), transfer.beanToByte());
        return 0;
    }

    @Override
    public int qryTransBank(String companyNo, String addrTypeNo, String userNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatcher = session.apiClient;
        if (dispatcher == null) {
            return -2;
        }

        StringPairBStruct transfer = new StringPairBStruct();

        transfer.companyNo = companyNo;
        // userNo is sent empty, so only the company number goes with the request.
        transfer.userNo = "";
        dispatcher.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0800, '\3', 32, dispatcher.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    @Override
    public int qrySigningBank(String companyNo, String addrTypeNo, String userNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatch = session.apiClient;
        if (dispatch == null) {
            return -2;
        }

        StringPairCStruct transfer = new StringPairCStruct();

        transfer.companyNo = companyNo;
        transfer.userNo = userNo;
        dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0900, '\3', 32, dispatch.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    @Override
    public int qryMessage(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache session = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (session == null) {
            return -1;
        }
        TradeDispatcher dispatch = session.apiClient;
        if (dispatch == null) {
            return -2;
        }

        // The company and user numbers are sent in a TwoTextShortRecord; the record's other fields
        // keep their defaults.
        TwoTextShortRecord transfer = new TwoTextShortRecord();
        transfer.companyNo = companyNo;
        transfer.userNo = userNo;
        dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x0F00, '\3', 32, dispatch.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    /**
     * 资金查询
     */
    @Override
    public List<MoneyData> getMoneyData(String companyNo, String userNo, String addrTypeNo) {
        // A list is always returned; it is empty when there is no session or no dispatcher.
        List<MoneyData> moneyList = new ArrayList<>();
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return moneyList;
        }

        TradeDispatcher dispatcher = logInVO.apiClient;
        if (dispatcher == null) {
            return moneyList;
        }

        Map<String, MoneyData> moneyDic = logInVO.moneyByCurrency;

        // isDipperTrade and isEstarTrade sessions get a grouped list. Other sessions get every
        // per-currency entry, in the map's iteration order.
        if (logInVO.isDipperTrade() || logInVO.isEstarTrade()) {
            // 总账户资金
            MoneyData accountMoney = logInVO.accountMoney;
            // The account total goes first, but only when its user, currency and currency group
            // numbers are all set.
            if (!TextUtils.isEmpty(accountMoney.getUserNo())
                    && !TextUtils.isEmpty(accountMoney.getCurrencyNo())
                    && !TextUtils.isEmpty(accountMoney.getCurrencyGroupNo())) {
                moneyList.add(accountMoney);
            }
            List<MoneyData> moneyAccountList = new ArrayList<>(logInVO.moneyByAccount.values());

            List<MoneyData> moneySingleList = new ArrayList<>(moneyDic.values());
            // Each per-account entry is followed by the per-currency entries of the same currency
            // group. The account entry itself is added only when the last item in the list belongs
            // to another group. Example: account A in group g1 with currencies c1 and c2 in g1
            // gives A, c1, c2; a currency whose group has no account entry is left out.
            for (MoneyData account : moneyAccountList) {
                for (MoneyData single : moneySingleList) {
                    if (account.getCurrencyGroupNo().equals(single.getCurrencyGroupNo())) {
                        if ((moneyList.size() <= 0)
                                || !moneyList.get(moneyList.size() - 1).getCurrencyGroupNo().equals(account.getCurrencyGroupNo())) {
                            moneyList.add(account);
                        }
                        moneyList.add(single);
                    }
                }
            }
            return moneyList;
        }

        moneyList.addAll(moneyDic.values());
        return moneyList;
    }

    /**
     * 根据合约与买卖方向获取总持仓和可平仓持仓数
     */
    @Override
    public AvailableQty getAvailableQty(Contract contract, char direction, char hedgeFlag, String companyNo,
                                        String userNo, String addrNo) {
        // Returns null for a null contract, or when no summed position matches the contract
        // number, direction and hedge flag; the first match is used.
        if (contract == null) {
            return null;
        }

        boolean isCoverT_Contract = contract.isCoverTContract();
        String contractNo = contract.getContractNo();

        List<PositionData> sumPositionList = getSumPositionData(companyNo, userNo, addrNo);
        PositionData position = null;
        for (PositionData positionData : sumPositionList) {
            if (positionData == null) {
                continue;
            }

            if (!contractNo.equals(positionData.getContractNo())) {
                continue;
            } else if (direction != positionData.getDirect()) {
                continue;
            } else {
                if (hedgeFlag != positionData.getHedge()) {
                    continue;
                }

                position = positionData;
                break;
            }
        }

        if (position == null) {
            return null;
        }

        AvailableQty avQty = new AvailableQty();
        // 持仓数量
        BigInteger positionQty;
        BigInteger positionTQty;

        // 可平数量
        BigInteger canCloseQty;
        BigInteger canCloseTQty;

        // Both branches set total to the position quantity and totalT to the position less the
        // previous position. A stock can close only its previous position less the frozen
        // quantity; other contracts can close the whole position. Example: position 10, previous 6
        // and frozen 2 give total 10, totalT 4 and availableT 4, with available 4 for a stock or
        // 10 otherwise.
        if (contract.isStock()) {
            positionQty = position.getPositionQty();
            positionTQty = positionQty.subtract(position.getPrePositionQty());
            canCloseTQty = positionTQty;
            canCloseQty = position.getPrePositionQty().subtract(position.getFrozenQty());
        } else {
            positionQty = position.getPositionQty();
            positionTQty = positionQty.subtract(position.getPrePositionQty());
            canCloseTQty = positionTQty;
            canCloseQty = position.getPositionQty();
        }

        avQty.setTotal(positionQty);
        avQty.setTotalT(positionTQty);
        avQty.setAvailable(canCloseQty);
        avQty.setAvailableT(canCloseTQty);

        // Working orders then reduce the available quantities through adjustAvailableQty, but only
        // orders with the same hedge flag.
        List<OrderData> putList = getPutOrderData(companyNo, userNo, addrNo);
        for (OrderData order : putList) {
            if (order == null) {
                continue;
            }

            if (hedgeFlag != order.getHedge()) {
                continue;
            }
            Contract ct = EsDataApi.getTradeContract(order.getContractNo());
            // For an arbitrage order, the leg that matches this contract decides the direction
            // passed on: the first leg keeps the direction and the second gets the opposite.
            // Example: direction 'B' with this contract as the second leg passes 'S'. An arbitrage
            // order that does not contain this contract is skipped.
            if (ct != null && ct.isArbitrageContract()) {
                String[] arbitrageContractNos = EsDataApi.getArbitrageContractNos(ct);

                char legDirection;
                if (contractNo.equals(arbitrageContractNos[0])) {
                    legDirection = direction;
                } else if (contractNo.equals(arbitrageContractNos[1])) {
                    legDirection = direction == 'B' ? 'S' : 'B';
                } else {
                    continue;
                }
                adjustAvailableQty(contract, legDirection, order, avQty);
            } else if (order.getContractNo().equals(contractNo)) {
                adjustAvailableQty(contract, direction, order, avQty);
            }
        }

        // Contracts that are not cover-T report zero for both of the T fields, whatever was
        // computed above.
        if (!isCoverT_Contract) {
            avQty.setAvailableT(BigInteger.ZERO);
            avQty.setTotalT(BigInteger.ZERO);
        }

        return avQty;
    }

    @Override
    public BigInteger[] getLockQty(String companyNo, String userNo, String addressNo, String contractNo) {
        // Four values are returned in a fixed order: position, previous position, frozen and
        // can-cover quantity. The result is null when no session exists. getOrCreatePosition is
        // called with the contract number as given.
        BigInteger[] positionData = new BigInteger[4];
        String key = companyNo + "_" + addressNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return null;
        }
        String contractID = contractNo;

        PositionData position = logInVO.getOrCreatePosition(contractID);
        positionData[0] = position.getPositionQty();
        positionData[1] = position.getPrePositionQty();
        positionData[2] = position.getFrozenQty();
        positionData[3] = position.getCanCoverQty();

        return positionData;
    }

    @Override
    public int getContractOrderNum(String companyNo, String userNo, String addrTypeNo, String contractNo,
                                   char buyOrSell, char hedgeFlag) {
        // Returns -2 when EsDataApi reports no trade part, and 0 for a null or empty contract
        // number.
        if (!EsDataApi.isContainTrade()) {
            return -2;
        }
        int totalCount = 0;

        if (contractNo == null || contractNo.isEmpty()) {
            return totalCount;
        }

        // The contract number is replaced by the trade contract's own number when one is found, so
        // the number as passed in can still match positions.
        Contract contract = EsDataApi.getTradeContract(contractNo);
        if (contract != null) {
            contractNo = contract.getContractNo();
        }

        // Counts the summed positions, read through EsDataApi, that match contract, direction and
        // hedge flag. The result is a count of position entries, not of lots.
        List<PositionData> stockPositionList = EsDataApi.getSumPositionData(companyNo, userNo, addrTypeNo);

        for (PositionData position : stockPositionList) {
            if (contractNo.equals(position.getContractNo())
                    && buyOrSell == position.getDirect()
                    && hedgeFlag == position.getHedge()) {
                totalCount++;
            }
        }

        return totalCount;
    }

    // 持仓汇总
    @Override
    public List<PositionData> getSumPositionData(String companyNo, String userNo, String addrTypeNo) {
        // Both position readers return an empty list when there is no session. The summed variant
        // returns getNonZeroPositions, and getPositionData returns every position.
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return new ArrayList<>();
        }
        return logInVO.getNonZeroPositions();
    }

    // 总持仓
    @Override
    public List<PositionData> getPositionData(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return new ArrayList<>();
        }
        return logInVO.getPositions();
    }

    // 委托单
    @Override
    public List<OrderData> getOrderData(String companyNo, String userNo, String addrTypeNo, boolean isInput, String orderNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return new ArrayList<>();
        }

        // An empty orderNo returns the whole input-order or order list. Otherwise a one-element
        // list holds whatever the lookup returned for that number.
        if (TextUtils.isEmpty(orderNo)) {
            return isInput ? logInVO.getInputOrders() : logInVO.getOrders();
        }

        List<OrderData> orders = new ArrayList<>();
        OrderData order = isInput ? logInVO.getInputOrder(orderNo) : logInVO.getOrder(orderNo);
        orders.add(order);
        return orders;
    }

    @Override
    public List<MatchData> getMatchData(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            // Unlike the other list readers, this one returns null, not an empty list, when the
            // session or its dispatcher is missing.
            return null;
        }

        if (logInVO.apiClient == null) {
            return null;
        }
        List<MatchData> result = new ArrayList<>(logInVO.matchesByKey.values());
        // Matches are sorted newest first by compareMatchTime. The sort works on a copy, so the
        // session's map is left untouched.
        Collections.sort(result, (first, second) -> compareMatchTime(first, second));
        return result;
    }

    @Override
    public List<OrderData> getPutOrderData(String companyNo, String userNo, String addrTypeNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return new ArrayList<>();
        }

        List<OrderData> orderList = new ArrayList<>();
        List<OrderData> entrustOrderList = logInVO.getOrders();
        for (OrderData order : entrustOrderList) {
            char orderState = order.getOrderState();
            // An order is kept when its state is in this fixed set of codes. countActiveOrders
            // uses the same set without 67, 68, 69 and 49.
            if ((orderState >= 50 && orderState <= 53)
                    || (orderState == 55) || (orderState == 56)
                    || (orderState == 71) || (orderState == 75)
                    || (orderState == 67) || (orderState == 68) || (orderState == 69) || (orderState == 49)) {
                orderList.add(order);
            }
        }
        return orderList;
    }

    /**
     * Any failure of the package lookup gives an empty string instead of an exception.
     */
    private static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {

            return "";
        }
    }

    @Override
    public DepositParam getDepositParam(String companyNo, String userNo, String addrTypeNo, String contractID,
                                        char strategyType, char buyOrSell) {
        // Returns null when there is no session or dispatcher, or for an isDipperTrade session.
        // Otherwise it returns the cached parameter, or null after sending a query.
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return null;
        }
        TradeDispatcher dispatch = logInVO.apiClient;
        if (dispatch == null) {
            return null;
        }
        if (logInVO.isDipperTrade()) {
            return null;
        }

        Map<String, DepositParam> dic = logInVO.depositParams;
        DepositParam param = null;
        String key2 = "";

        // The cache key depends on the second '|' part. For 'F' it is the full number plus
        // strategy type and direction; otherwise the last part is cut at its 'C' or 'P'. Example:
        // in "A|O|B|1C30", pt1 is 5 and the tail "|1C30" has 'C' at 2, so the key starts with
        // "A|O|B|1".
        String[] items = contractID.split("\\|");
        if (items.length >= 2) {
            int pt1 = contractID.lastIndexOf("|");
            if (items[1].equals("F")) {
                key2 = contractID + "_" + strategyType + "_" + buyOrSell;
                param = dic.get(key2);
            } else {

                String contract = contractID.substring(pt1);
                int ptCall = contract.indexOf("C");
                int ptPut = contract.indexOf("P");

                if (ptCall != -1) {
                    contract = contractID.substring(0, ptCall + pt1);
                    key2 = contract + "_" + strategyType + "_" + buyOrSell;
                    param = dic.get(key2);
                }

                // When the tail holds both letters, the 'P' cut runs last and decides the key. A
                // number with fewer than two parts never matches the cache.
                if (ptPut != -1) {
                    contract = contractID.substring(0, ptPut + pt1);
                    key2 = contract + "_" + strategyType + "_" + buyOrSell;
                    param = dic.get(key2);
                }
            }
        }

        // On a miss, the query carries the full contract number. This call still returns null, and
        // the map is not written here.
        if (param == null) {
            DepositParamQryRecord transfer = new DepositParamQryRecord();
            transfer.companyNo = dispatch.session.getCompanyNo();
            transfer.userNo = dispatch.session.getUserNo();
            transfer.contractNo = contractID;
            transfer.strategyType = strategyType;
            transfer.direct = buyOrSell;
            dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x1400, '\3', 85, dispatch.nextSeqNo()), transfer.beanToByte());
        }

        return param;
    }

    // 可开平仓数量
    @Override
    public int getOpenCoverCount(String companyNo, String userNo, String addrTypeNo, CalOpenCoverParam param) {
        // The return codes are -1 for no session, an isDipperTrade session or an excluded order
        // type; -2 for no dispatcher or an unknown contract; -3 for no commodity; -6 for no CNY
        // money entry; -8 and -10 for unsupported contract forms; and -9 for a previous settle
        // price below the threshold.
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return -1;
        }
        TradeDispatcher dispatcher = logInVO.apiClient;
        if (dispatcher == null) {
            return -2;
        }
        if (logInVO.isDipperTrade()) {
            return -1;
        }

        char orderType = param.getOrderType();
        if (orderType == '7' || orderType == '5'
                || orderType == '6'
                || orderType == 'C' || orderType == 'D'
                || orderType == 'B') {
            return -1;
        }

        String contractID = param.getContractNo();
        Contract contract = EsDataApi.getContract(contractID);
        if (contract == null) {
            return -2;
        }

        Commodity commodity = contract.getCommodity();
        if (commodity == null) {
            return -3;
        }

        char offsetFlag = param.getOffset();
        if (offsetFlag == 'O') { // 开仓
            double cashBalance = 0;

            List<MoneyData> moneyList = getMoneyData(companyNo, userNo, addrTypeNo);
            // 取出人民币账户资金
            MoneyData temp = null;
            // When several entries use CNY, the last one wins.
            for (MoneyData money : moneyList) {
                if ("CNY".equals(money.getCurrencyNo())) {
                    temp = money;
                }
            }
            if (temp == null) {
                return -6;
            }

            if (param.getOffset() == '\0') {
                return -7;
            }
            int canOpenCount = 0;
            // 期货
            String[] items = contractID.split("\\|");

            if (items.length < 2) {
                return -8;
            }
            cashBalance = temp.getDataEx()[34]; // 可用资金。
            // The contract's own dot is used when it is positive, otherwise the commodity's trade
            // dot. Deposit and fee are each a ratio of price times dot plus a fixed part. Example:
            // price 3000, dot 10, deposit ratio 0.1, fee ratio 0.0001 and no fixed parts give 3000
            // + 3 per lot, so 100000 of cash opens 33.
            if (items[1].equals("F")) {
                double dot = 1;
                double contractDot = EsDataApi.getContractDot(contractID);
                if (contractDot <= 0) {
                    dot = commodity.getTradeDot();
                } else {
                    dot = contractDot;
                }
                double standbyAmount = param.getOrderPrice() * dot;

                double standbyDeposit = standbyAmount * param.getStandbyDepositRatio() + param.getStandbyDeposit();
                double standbyFee = standbyAmount * param.getStandbyFeeRatio() + param.getStandbyFee();
                // A deposit below 0.000001 gives 0. The per-lot cost is truncated to an int and
                // raised to at least 1, so the division never divides by zero.
                if (standbyDeposit < 0.000001) {
                    return 0;
                }
                int num = (int) (standbyDeposit + standbyFee);
                if (num <= 0) {
                    num = 1;
                }
                canOpenCount = (int) (cashBalance / (double) num);

            } else if (items[1].equals("O")) {// 期权
                double opDot = commodity.getTradeDot();
                final int kPricePrecision = commodity.getPricePrec();

                if (commodity.getTargetCommodity1() == null) {
                    return -8;
                }
                // The threshold is one tenth of the price step. Example: a price precision of 2
                // gives 0.001.
                double dForPrice = 1.0 / Math.pow(10.0, kPricePrecision + 1);

                // 昨结算价低于最小变动价位时无法计算
                if (param.getPreSettlePrice() < dForPrice) {
                    return -9;
                }

                // The trade dot of the commodity named by getTargetCommodity1 sizes the deposit,
                // while the option's own dot sizes the premium held in fee.
                double optionDot = EsQuoteApi.getCommodity(commodity.getTargetCommodity1()).getTradeDot();
                double optionPrice = param.getPreSettlePrice();

                double fee = opDot * param.getOrderPrice();
                double standbyAmount = fee;
                double standbyFee = standbyAmount * param.getStandbyFeeRatio() + param.getStandbyFee();
                double standbyDeposit = optionPrice * optionDot * param.getStandbyDepositRatio()
                        + param.getStandbyDeposit();

                // A buyer needs only the premium plus the fee per lot; a seller also needs the
                // margin computed below.
                if (param.getDirect() == 'B') {
                    canOpenCount = (int) (cashBalance / (standbyFee + standbyAmount));
                } else { //卖方
                    int pt = contractID.lastIndexOf("|");
                    if (pt < 0) {
                        return -10;
                    }

                    // The strike is parsed from the text after 'C' or 'P' in the last '|' part,
                    // and a non-numeric strike throws NumberFormatException. Example: the tail
                    // "|1C30" gives a strike of 30.
                    String strikePart = contractID.substring(pt);
                    int ptCall = strikePart.indexOf("C");
                    int ptPut = strikePart.indexOf("P");
                    double strikePrice = 0;
                    double intrinsicValue = 0;

                    if (ptCall != -1) {
                        strikePrice = Double.parseDouble(strikePart.substring(ptCall + 1));
                        intrinsicValue = Math.max(strikePrice - param.getPreSettlePrice(), 0) * optionDot;
                    }

                    if (ptPut != -1) {
                        strikePrice = Double.parseDouble(strikePart.substring(ptPut + 1));
                        intrinsicValue = Math.max(param.getPreSettlePrice() - strikePrice, 0) * optionDot;
                    }

                    // The margin is the deposit less half of intrinsicValue, but never below half
                    // the deposit. Example: deposit 2000 and intrinsicValue 1000 give max(1500,
                    // 1000) = 1500.
                    double margin = Math.max(standbyDeposit - intrinsicValue * 0.5, standbyDeposit * 0.5);
                    canOpenCount = (int) (cashBalance / (standbyFee + fee + margin));
                }

            } else {
                return -10;
            }

            return canOpenCount;
        }

        // For the closing offsets, the commodity's cover mode 'T' decides whether 'C' counts only
        // previous positions.
        boolean isCoverT_Commodity = commodity.getCoverMode() == 'T';

        int openingCount = countActiveOrders(logInVO); // 委托单挂单数量。

        int canOpenCount = countOpenCoverPositionQty(logInVO, param, isCoverT_Commodity);

        // The closable quantity is reduced by every active order of the session, whatever its
        // contract, and floored at 0. Example: 8 closable with 3 active orders gives 5, while 2
        // with 3 gives 0.
        int totalCan = Math.max(canOpenCount - openingCount, 0);
        return totalCan;
    }

    // 按平仓方式累计对应合约方向的持仓数量
    private static int countOpenCoverPositionQty(TradeSessionCache logInVO, CalOpenCoverParam param,
                                                 boolean isCoverT_Commodity) {
        // Sums positions of the same contract and direction. For 'C' it adds the previous quantity
        // on cover-T commodities and the full quantity otherwise; for 'T' it adds position less
        // previous; any other offset adds nothing. Example: position 10 and previous 6 give 6 for
        // 'C' on a cover-T commodity, 10 otherwise, and 4 for 'T'.
        int canOpenCount = 0;
        List<PositionData> positionList = logInVO.getPositions();
        for (PositionData position : positionList) {
            if (position.getContractNo().equals(param.getContractNo())
                    && position.getDirect() == param.getDirect()) {
                if (param.getOffset() == 'C') {
                    int can = isCoverT_Commodity ? position.getPrePositionQty().intValue()
                            : position.getPositionQty().intValue();
                    canOpenCount += can;
                } else if (param.getOffset() == 'T') {
                    canOpenCount += position.getPositionQty().intValue()
                            - position.getPrePositionQty().intValue();
                }
            }
        }
        return canOpenCount;
    }

    private static int countActiveOrders(TradeSessionCache logInVO) {

        // Counts the entries of both the order list and the input-order list whose state is in the
        // set checked below.
        int openingCount = 0;

        List<OrderData> orderList = logInVO.getOrders();
        for (OrderData order : orderList) {
            char orderState = order.getOrderState();

            if (orderState >= 50 && orderState <= 53) {
                openingCount++;
            } else if (orderState == 55 || orderState == 56) {

                openingCount++;
            } else if (orderState == 71 || orderState == 75) {

                openingCount++;
            }
        }

        orderList = logInVO.getInputOrders();
        for (OrderData order : orderList) {
            char orderState = order.getOrderState();

            if (orderState >= 50 && orderState <= 53) {
                openingCount++;
            } else if (orderState == 55 || orderState == 56) {

                openingCount++;
            } else if (orderState == 71 || orderState == 75) {

                openingCount++;
            }
        }
        return openingCount;
    }

    @Override
    public FeeParam getFeeParam(String companyNo, String userNo, String addrNo, String contractID, char strategyType) {
        String key = companyNo + "_" + addrNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return null;
        }
        TradeDispatcher dispatch = logInVO.apiClient;
        if (dispatch == null) {
            return null;
        }
        if (logInVO.isDipperTrade()) {
            return null;
        }

        Map<String, FeeParam> dic = logInVO.feeParams;
        // The first lookup uses the full contract number with the strategy type, and a miss tries
        // a shorter key. Example: the futures number "A|F|B|2" falls back to "A|F|B", while
        // options cut the last part at 'C' or 'P' as in getDepositParam.
        String key2 = contractID + "_" + strategyType;

        if (!dic.containsKey(key2)) {
            int pt1;
            String[] items = contractID.split("\\|");
            // A number with fewer than two '|' parts returns null without sending a query.
            if (items.length < 2) {
                return null;
            }
            pt1 = contractID.lastIndexOf("|");
            if (items[1].equals("F")) {
                key2 = contractID.substring(0, pt1) + "_" + strategyType;
            } else if (items[1].equals("O")) {

                String str = contractID.substring(pt1);
                int ptCall = str.indexOf("C");
                int ptPut = str.indexOf("P");

                if (ptCall != -1) {
                    str = contractID.substring(0, ptCall + pt1);
                    key2 = str + "_" + strategyType;
                }

                if (ptPut != -1) {
                    str = contractID.substring(0, ptPut + pt1);
                    key2 = str + "_" + strategyType;
                }
            }

            // When both keys miss, a query with the full number is sent and null is returned. A
            // second part other than 'F' or 'O' keeps the full key, so it also ends here on a
            // miss.
            if (!dic.containsKey(key2)) {
                TextCharRecord transfer = new TextCharRecord();
                transfer.companyNo = dispatch.session.getCompanyNo();
                transfer.userNo = dispatch.session.getUserNo();
                transfer.orderType = strategyType;
                transfer.contractNo = contractID;

                dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x1300, '\3', 84, dispatch.nextSeqNo()), transfer.beanToByte());
                return null;
            }
        }

        return dic.get(key2);
    }

    @Override
    public SASXParam getSASXParam(String companyNo, String userNo, String addrTypeNo, String strParentNo) {
        String key = companyNo + "_" + addrTypeNo + "_" + userNo;
        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(key);
        if (logInVO == null) {
            return null;
        }

        // The value is read straight from the session's map. It is null when there is no session
        // or no entry for the parent number, and no query is sent.
        return logInVO.sasxParams.get(strParentNo);
    }

    @Override
    public int lockOrder(InsertOrder input, BigInteger lockQty) {
        if (input == null) {
            return -1001;
        }

        // The input is changed in place: its quantity becomes lockQty and an unset offset becomes
        // 'O'. The result is whatever openTradeOrder returns.
        input.setOrderQty(lockQty);
        if (input.getOffset() == '\0') {
            input.setOffset('O');
        }

        return openTradeOrder(input);
    }

    @Override
    public int secondCertificationQry(TradeLogin tradeLogin, CertificationSecondReq certificationSecondReq) {

        // The session is found by tradeLogin's user key. A null tradeLogin or request throws.
        String strKey = tradeLogin.getUserKey();

        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(strKey);
        if (logInVO == null) {
            return -1;
        }

        TradeDispatcher dispatch = logInVO.apiClient;
        if (dispatch == null) {
            return -2;
        }

        CharTextCharRecord transfer = new CharTextCharRecord();
        // The record's userNo field carries the verification code, status carries the login type
        // and kind carries the password type.
        transfer.userNo = certificationSecondReq.getVertificateCode();
        transfer.status = certificationSecondReq.getLoginType();
        transfer.kind = certificationSecondReq.getPasswordType();

        dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x2605, '\3', 13, dispatch.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    @Override
    public int verCertificationQry(TradeLogin tradeLogin, VerifyIdentityReq verifyIdentityReq) {

        String strKey = tradeLogin.getUserKey();

        TradeSessionCache logInVO = SessionRegistry.Holder.INSTANCE.getSession(strKey);
        if (logInVO == null) {
            return -1;
        }

        TradeDispatcher dispatch = logInVO.apiClient;
        if (dispatch == null) {
            return -2;
        }

        // Five identity fields are copied from the request and sent; the result is not waited for.
        ContractInfoStruct transfer = new ContractInfoStruct();
        transfer.certificateNo = verifyIdentityReq.getCertificateNo();//证件号
        transfer.certificateType = verifyIdentityReq.getCertificateType(); //证件类型
        transfer.email = verifyIdentityReq.getEmail();//注册邮箱
        transfer.phoneNumber = verifyIdentityReq.getPhoneNumber();//联系电话
        transfer.userNo = verifyIdentityReq.getUserNo();//用户编号

        dispatch.sendTcpMsg('4', CspSessionHead.getCspSessionHead((short) 6, 0x2601, '\3', 135, dispatch.nextSeqNo()), transfer.beanToByte());

        return 0;
    }

    /**
     * A null or empty connect info is only logged. The connect still proceeds, with
     * connectInfo set to that value.
     */
    private void applyLoginInfo(TradeSessionCache session, TradeLogin tradeLogin, TradeDispatcher dispatcher, String apiName, ConnectInfo connectInfo) {

        if (connectInfo == null || connectInfo.length == 0) {
            EsLog.w("EsTradeImp", "info len is 0 or null, API " + apiName);
        }

        session.connectInfo = connectInfo;

        connectTradeAddress(tradeLogin.getCompanyNo(), tradeLogin.getAddrTypeNo(), tradeLogin.getUserNo(), dispatcher);
    }

    /**
     * Runs the same steps as applyLoginInfo: it logs an empty connect info, stores the info on the
     * session and starts connecting.
     */
    private void applyResetPwdLoginInfo(TradeSessionCache session, TradeLogin tradeLogin, TradeDispatcher dispatcher, String apiName, ConnectInfo connectInfo) {

        if (connectInfo == null || connectInfo.length == 0) {
            EsLog.w("EsTradeImp", "info len is 0 or null, API " + apiName);
        }

        session.connectInfo = connectInfo;
        connectTradeAddress(tradeLogin.getCompanyNo(), tradeLogin.getAddrTypeNo(), tradeLogin.getUserNo(), dispatcher);
    }

    private void connectTradeAddress(String companyNo, String addrTypeNo, String userNo, TradeDispatcher dispatcher) {
        // The dispatcher lists the addresses for the company and address type, and AddressHelper
        // picks one. The outcome is seen only in the callback, never in a return value.
        List<AddrInfo> infos = dispatcher.getTradeAddress(companyNo, addrTypeNo);

        new AddressHelper().selectAddress(infos, new AddressHelper.SocketCallback() {
            @Override
            public void onSelectAddr(AddrInfo info) {
                // A negative connect result and a failed selection both end in connectFail with
                // that code. Only a successful connect marks the trade log as logged in with "l".
                int rst = dispatcher.connect(info.getIp(), info.getPort());
                if (rst < 0) {
                    dispatcher.connectFail(rst);
                } else {
                    // 数据库修改交易日志的登录状态-登录
                    TradeDb.Instance.getInstance().updateLoginState(companyNo, userNo, "l");
                }
            }

            @Override
            public void onSelectFail(int errCode) {
                dispatcher.connectFail(errCode);
            }
        });
    }

    private static int compareMatchTime(MatchData left, MatchData right) {
        // Null matches or null times compare as equal, leaving their order to the sort.
        if (left == null || right == null) {
            return 0;
        }

        String txtTime = left.getMatchDateTime();
        String dateTime = right.getMatchDateTime();
        if (txtTime == null || dateTime == null) {
            return 0;
        }
        // Colons, spaces and dashes are stripped so each time reads as one number. Example:
        // "10:00:00" becomes 100000 and sorts ahead of "09:30:05" as 93005. Any other non-digit
        // character makes the BigInteger constructor throw.
        txtTime = txtTime.replace(":", "");
        txtTime = txtTime.replace(" ", "");
        txtTime = txtTime.replace("-", "");

        dateTime = dateTime.replace(":", "");
        dateTime = dateTime.replace(" ", "");
        dateTime = dateTime.replace("-", "");

        BigInteger lTime = new BigInteger(txtTime);
        BigInteger rTime = new BigInteger(dateTime);

        // Comparing right to left gives descending order, so the latest match comes first.
        return rTime.compareTo(lTime);
    }

    private static void adjustAvailableQty(Contract commodity, char direction, OrderData order, AvailableQty qtyVO) {
        // Every deduction uses the unfilled part of an order, its order quantity less its matched
        // quantity, except exercise and abandon orders, which deduct their full quantity.
        if (commodity == null) {
            return;
        }
        // 不可对锁处理
        if (commodity.getCommodity().getCoverMode() == 'N') {
            // For cover mode 'N', only an order in the opposite direction counts, and available is
            // floored at 0. Example: with available 5 and direction 'S', a buy order of 4 with 1
            // matched leaves 2.
            if (direction == 'S' && order.getDirect() == 'B') {
                qtyVO.setAvailable(qtyVO.getAvailable().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                if (qtyVO.getAvailable().compareTo(BigInteger.ZERO) < 0) {
                    qtyVO.setAvailable(BigInteger.ZERO);
                }

            } else if (direction == 'B' && order.getDirect() == 'S') {
                qtyVO.setAvailable(qtyVO.getAvailable().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                if (qtyVO.getAvailable().compareTo(BigInteger.ZERO) < 0) {
                    qtyVO.setAvailable(BigInteger.ZERO);
                }
            }
        } else {
            // For options with direction 'B', exercise and abandon orders in state 'E', and sell
            // orders with offset 'C' that are not exercise orders, reduce available. For other
            // directions, opposite-direction orders with 'C' or 'T' reduce it, and 'T' orders also
            // reduce availableT. Only available is floored at 0.
            if (commodity.isOptionContract()) {
                if (direction == 'B') {
                    // 期权行权
                    if (order.getOrderType() == '5'
                            && order.getOrderState() == 'E') {
                        qtyVO.setAvailable(qtyVO.getAvailable().subtract(order.getOrderQty()));
                    }
                    // 期权弃权
                    if (order.getOrderType() == '6'
                            && order.getOrderState() == 'E') {
                        qtyVO.setAvailable(qtyVO.getAvailable().subtract(order.getOrderQty()));
                    }
                    if (order.getDirect() == 'S'
                            && order.getOffset() == 'C'
                            && order.getOrderType() != '5') {
                        qtyVO.setAvailable(
                                qtyVO.getAvailable().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                    }
                } else {
                    if (order.getDirect() != direction
                            && (order.getOffset() == 'C' || order.getOffset() == 'T')) {
                        qtyVO.setAvailable(
                                qtyVO.getAvailable().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                        if (order.getOffset() == 'T') {
                            qtyVO.setAvailableT(
                                    qtyVO.getAvailableT().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                        }
                    }
                }
                if (qtyVO.getAvailable().compareTo(BigInteger.ZERO) < 0) {
                    qtyVO.setAvailable(BigInteger.ZERO);
                }

            } else if (commodity.isStock()) {

                // Stocks subtract any opposite-direction order regardless of its offset, and the
                // result is not floored, so available can drop below 0.
                if (order.getDirect() == direction) {
                    return;
                }

                qtyVO.setAvailable(qtyVO.getAvailable()
                        .subtract(order.getOrderQty().subtract(order.getMatchQty())));

            } else {
                // Other contracts count only opposite-direction orders with offset 'C' or 'T', and
                // 'T' orders also reduce availableT, which is not floored. Example: with available
                // 10 and availableT 4, an opposite 'T' order of 3 with nothing matched leaves 7
                // and 1.
                if (order.getDirect() == direction) {
                    return;
                }
                if (order.getOffset() != 'C' && order.getOffset() != 'T') {
                    return;
                }

                qtyVO.setAvailable(
                        qtyVO.getAvailable().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                if (order.getOffset() == 'T') {
                    qtyVO.setAvailableT(
                            qtyVO.getAvailableT().subtract(order.getOrderQty().subtract(order.getMatchQty())));
                }

                if (qtyVO.getAvailable().compareTo(BigInteger.ZERO) < 0) {
                    qtyVO.setAvailable(BigInteger.ZERO);
                }
            }
        }
    }
}
