package com.zenbenia.trade;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.trade.BankBalance;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.data.bean.trade.DepositParam;
import com.zenbenia.data.bean.trade.FeeParam;
import com.zenbenia.data.bean.trade.MatchData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.PushClientInfoNotice;
import com.zenbenia.data.bean.trade.SASXParam;
import com.zenbenia.data.bean.trade.SigningBank;
import com.zenbenia.data.bean.trade.TradeLoginRsp;
import com.zenbenia.data.bean.trade.TransBank;
import com.zenbenia.data.bean.trade.TransferData;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeInfo;
import com.zenbenia.data.bean.trade.TrdSecondCheckCodeRsp;
import com.zenbenia.data.bean.trade.TrdVerifyIdentityRsp;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.trade.connect.ConnectInfo;
import com.zenbenia.trade.db.TradeDb;
import com.zenbenia.trade.message.AccountInfoStruct;
import com.zenbenia.trade.message.CapitalRecord;
import com.zenbenia.trade.message.CharStringReplyStruct;
import com.zenbenia.trade.message.CharTextRecord;
import com.zenbenia.trade.message.InsertOrderRecord;
import com.zenbenia.trade.message.MatchCancelData;
import com.zenbenia.trade.message.OrderDetailRecord;
import com.zenbenia.trade.message.OrderKeyRecord;
import com.zenbenia.trade.message.OrderStruct;
import com.zenbenia.trade.message.ParsedCharTextRecord;
import com.zenbenia.trade.message.ParsedIntRecord;
import com.zenbenia.trade.message.ParsedOrderExtRecord;
import com.zenbenia.trade.message.ParsedOrderRecord;
import com.zenbenia.trade.message.PositionDetailStruct;
import com.zenbenia.trade.message.PriceRangeStruct;
import com.zenbenia.trade.message.StringIntStruct;
import com.zenbenia.trade.message.StringIntSubStruct;
import com.zenbenia.trade.message.StringPairAltStruct;
import com.zenbenia.trade.message.TextCharRecord;
import com.zenbenia.trade.message.TextIntRecord;
import com.zenbenia.trade.message.ThreeTextRecord;
import com.zenbenia.trade.message.TradeSessionCache;
import com.zenbenia.trade.message.TrdParamRecord;
import com.zenbenia.trade.message.TwoTextRecord;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TradeDispatcher extends SocketDispatcher
{
    String appVersion;
    TradeSessionCache session;
    AddrInfo addrInfo;
    private volatile int seqNo;

    public final synchronized int nextSeqNo()
    {
        return this.seqNo++;
    }

    @Override    // com.zenbenia.data.component.socket.SocketDispatcher
    public final void connectFail(int errorId) {
        this.notifyEvent(3, errorId, null);
    }

    @Override    // com.zenbenia.data.component.socket.SocketDispatcher
    public final int dispatch(char cmd, byte[] message) {
        if(this.session == null) {
            return -1;
        }

        String LOG_TAG = "EsTradeDispatcher";
        if(cmd == 'C') {
            EsLog.v(LOG_TAG, "dispatch connect");
            this.notifyEvent(1, 0L, null);
            this.authReq('\u0003');
            return 0;
        }
        if(cmd == 'D') {
            EsLog.v(LOG_TAG, "dispatch disconnect");
            this.notifyEvent(2, 0L, null);
            this.resetState();
            this.session.state = 2048;
            return 0;
        }
        if(cmd == 'S') {
            EsLog.v(LOG_TAG, "dispatch reset");
            this.notifyEvent(2, 0L, null);
            if(this.session.state == 0) {
                this.disconnect();
                this.resetState();
                this.session.state = 2048;
                return 0;
            }

            List<AddrInfo> tradeAddress = this.getTradeAddress(this.session.getCompanyNo(), this.session.getAddrTypeNo());
            if(tradeAddress.size() >= 2) {
                new AddressHelper().selectAddress(tradeAddress, new AddressHelper.SocketCallback() {
                    @Override    // com.zenbenia.data.util.AddressHelper$SocketCallback
                    public final void onSelectAddr(AddrInfo socketAddr) {
                        int ret = resetAddress(socketAddr.getIp(), socketAddr.getPort());
                        EsLog.d("EsTradeDispatcher", "change address to " + socketAddr + " , ret = " + ret);
                    }

                    @Override    // com.zenbenia.data.util.AddressHelper$SocketCallback
                    public final void onSelectFail(int nErrorCode) {
                        notifyEvent(3, nErrorCode, null);
                    }
                });
            }

            return 0;
        }
        byte[] cspHeadByte = new byte[56];
        System.arraycopy(message, 0, cspHeadByte, 0, 56);
        int contentLength = message.length - 56;
        byte[] replyContent = new byte[contentLength];
        System.arraycopy(message, 56, replyContent, 0, contentLength);
        CspSessionHead head = new CspSessionHead(cspHeadByte);
        int protocolCode = head.getProtocolCode();
        EsLog.v(LOG_TAG, "dispatch data code = " + Integer.toHexString(protocolCode) + ", error code = " + head.getErrorCode() +
            " session id = " + head.getSessionId());
        switch (protocolCode) {
            case 0: {
                this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1, '\u0003', 0, this.nextSeqNo()), null);
                return 0;
            }
            case 3: {
                if(head.getErrorCode() == 0L) {
                    this.session.state = 1;
                    OrderDetailRecord request = new OrderDetailRecord();
                    request.companyNo = this.session.getCompanyNo();
                    request.addrTypeNo = this.session.getAddrTypeNo();
                    request.userNo = this.session.getUserNo();
                    request.password = this.session.password;
                    if(this.session.newPassword != null && this.session.newPassword.length() != 0) {
                        request.newPassword = this.session.newPassword;
                        this.session.pendingPassword = this.session.newPassword;
                    }

                    request.strategyType = 'A';
                    request.strategyNo = String.format("EStar_%s", "2.5.5");
                    request.appVersion = String.format("EStar_%s", this.appVersion);
                    request.ipMacInfo = this.session.ipMacInfo;
                    ConnectInfo connectInfo = this.session.connectInfo;
                    if(connectInfo != null) {
                        request.detail = connectInfo.detail;
                        request.rows = connectInfo.rows;
                        request.seqNo = connectInfo.seqNo;
                        request.exchangeNo = connectInfo.exchangeNo;
                    }

                    this.sendTcpMsg('5', CspSessionHead.getCspSessionHead(((short) 6), 256, '\u0003', 1169, this.nextSeqNo()), request.beanToByte());
                }

                return 0;
            }
            case 257: {
                this.resetState();
                long errorCode = head.getErrorCode();
                TradeLoginRsp tradeLoginRsp = new TradeLoginRsp();
                tradeLoginRsp.setCompanyNo(this.session.getCompanyNo());
                tradeLoginRsp.setAddrTypeNo(this.session.getAddrTypeNo());
                tradeLoginRsp.setUserNo(this.session.getUserNo());
                int intErrorCode = (int) errorCode;
                tradeLoginRsp.setErrorCode(intErrorCode);
                ParsedOrderRecord loginInfo = head.getFieldSize() != 0 ? new ParsedOrderRecord(replyContent) : null;

                if(errorCode == 0L) {
                    if(this.session.pendingPassword != null && this.session.pendingPassword.length() != 0) {
                        this.session.password = this.session.pendingPassword;
                    }

                    this.updateStatusFlags(2, head);
                    this.sendFlowQuery();
                }
                else if(this.session.isDipperTrade()) {
                    if(intErrorCode == 10003) {
                        this.handleLoginInfo(head, loginInfo);
                        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 50944, '\u0003', 0, this.nextSeqNo()), null);
                        return 0;
                    }

                    switch (intErrorCode) {
                        case 10065:
                        case 10066:
                        case 10067:
                        case 10068:
                            this.notifyEvent(87, errorCode, null);
                            return 0;
                        default:
                            break;
                    }
                }

                if(loginInfo == null) {
                    return 0;
                }

                tradeLoginRsp.setForceChgPsw(loginInfo.flag == '\u0001');
                this.session.loggedIn = loginInfo.flag == '\u0001';
                tradeLoginRsp.setErrorText(loginInfo.remark2);
                this.notifyEvent(97, errorCode, tradeLoginRsp);

                if(errorCode == 0L) {
                    this.handleLoginInfo(head, loginInfo);
                    this.sendPushInfo();
                    return 0;
                }

                if(errorCode == 990204L
                        || (this.session.isDipperTrade() && errorCode == 10008L)
                        || (this.session.isVenusTrade() && errorCode == 10008L)
                        || (this.session.isEstarTrade() && errorCode == 10003L)
                        || (this.session.isCtpTrade() && errorCode == 3L)
                        || (this.session.isLanlalixTrade() && errorCode == 40454L)){
                    this.notifyEvent(81, errorCode, null);
                }

                return 0;
            }
            case 259: {
                this.session.state = 0;
                this.notifyEvent(81, head.getErrorCode(), null);
                return 0;
            }
            case 769:
            case 770: {
                this.handleTrdParamRsp(replyContent, head);
                return 0;
            }
            case 1025: {
                this.handleOrderUpdateRsp(replyContent, head);
                return 0;
            }
            case 1026:
            case 1029:
            case 1035: {
                this.handleOrderRspBatch(replyContent, head);
                return 0;
            }
            case 1028: {
                this.handleSecondCheckCodeCall(replyContent, head);
                return 0;
            }
            case 1034: {
                this.handleQueryStatusRsp(replyContent, head);
                return 0;
            }
            case 1037:
            case 1039: {
                this.handleOrderUpdateBatch(replyContent, head);
                return 0;
            }
            case 1046: {
                head.getFieldCount();
                head.getFieldSize();
                this.notifyEvent(123, head.getErrorCode(), this.session.orderList);
                return 0;
            }
            case 1047: {
                this.handleOrderListRsp(replyContent, head);
                return 0;
            }
            case 1281: {
                this.handleQueryFeeRsp(replyContent, head);
                return 0;
            }
            case 1282:
            case 1283: {
                this.handleMatchRsp(replyContent, head);
                return 0;
            }
            case 1284: {
                this.handleMatchCancelRsp(replyContent, head);
                return 0;
            }
            case 1537:
            case 1538: {
                this.handlePositionRsp(replyContent, head);
                return 0;
            }
            case 1539: {
                this.handlePositionCalcPrice(replyContent, head);
                return 0;
            }
            case 1793:
            case 1794: {
                this.handleMoneyRsp(replyContent, head);
                return 0;
            }
            case 2049: {
                this.handleBankListRsp(replyContent, head);
                return 0;
            }
            case 2305: {
                this.handleSigningBankRsp(replyContent, head);
                return 0;
            }
            case 2561: {
                this.handleBankBalanceRsp(replyContent, head);
                return 0;
            }
            case 2817:
            case 2818: {
                this.handleTransferRsp(replyContent, head);
                return 0;
            }
            case 2820: {
                this.handleTransferQryRsp(replyContent, head);
                return 0;
            }
            case 3329: {
                String pendingPassword = this.session.pendingPassword;
                if(head.getErrorCode() == 0L && !TextUtils.isEmpty(pendingPassword)) {
                    this.session.password = pendingPassword;
                    this.session.pendingPassword = "";
                }

                this.notifyEvent(103, head.getErrorCode(), null);
                return 0;
            }
            case 3585: {
                this.notifyEvent(104, head.getErrorCode(), null);
                return 0;
            }
            case 3841:
            case 3842: {
                this.handleMessageRsp(replyContent, head);
                return 0;
            }
            case 4097: {
                this.handleBillRsp(replyContent, head);
                return 0;
            }
            case 4099: {
                this.handleHeartbeatRsp(replyContent, head);
                return 0;
            }
            case 4101: {
                this.handleCapitalRsp(replyContent, head);
                return 0;
            }
            case 4865:
            case 4866: {
                this.handleFeeParamRsp(replyContent, head);
                return 0;
            }
            case 5121:
            case 5122: {
                this.handleDepositParamRsp(replyContent, head);
                return 0;
            }
            case 5376: {
                this.handleTradeDateRsp(replyContent, head);
                return 0;
            }
            case 5633: {
                this.handleAccountRsp(replyContent, head);
                return 0;
            }
            case 8960: {
                this.handleSASXRsp(replyContent, head);
                return 0;
            }
            case 9730: {
                this.handleVerifyIdentityRsp(replyContent, head);
                return 0;
            }
            case 9734: {
                this.notifyEvent(89, head.getErrorCode(), null);
                return 0;
            }
            case 50688: {
                this.updateStatusFlags(1024, head);
                return 0;
            }
            case 50945: {
                this.handleSecondCheckCode(replyContent, head);
                return 0;
            }
            case 51201: {
                this.handleCheckCodeRsp(replyContent, head);
                return 0;
            }
            default: {
                return 0;
            }
        }
    }

    private void resetState() {
        this.session.moneyByAccount.clear();
        this.session.clearPositions();
        this.session.clearHoldings();
        this.session.clearValidPositions();
        this.session.feeParams.clear();
        this.session.depositParams.clear();
        this.session.state = 1;
    }

    final void notifyEvent(int nMsgType, long nRspCode, Object rspObj) {
        this.notifyEvent(nMsgType, nRspCode, rspObj, true);
    }

    private void notifyEvent(int nMsgType, long nRspCode, Object rspObj, boolean needUpdate) {
        String companyNo = this.session.getCompanyNo();
        String userNo = this.session.getUserNo();
        switch (nMsgType) {
            case 1: {
                TradeDb.Instance.getInstance().updateLoginState(companyNo, userNo, "c");
                break;
            }
            case 2: {
                TradeDb.Instance.getInstance().updateLoginState(companyNo, userNo, "d");
                break;
            }
            case 81: {
                TradeDb.Instance.getInstance().updateLoginState(companyNo, userNo, "t");
                break;
            }
            case 512: {
                if((rspObj instanceof OrderData)) {
                    TradeDb.Instance.getInstance().saveOrder(((OrderData)rspObj), true);
                }
                return;
            }
            case 100: {
                if((rspObj instanceof MatchData)) {
                    TradeDb.Instance.getInstance().saveMatch(((MatchData)rspObj));
                }
            }
            // fall through
            case 99:
            case 115: {
                if((rspObj instanceof OrderData)) {
                    TradeDb.Instance.getInstance().saveOrder(((OrderData)rspObj), false);
                }
            }
            // fall through
            case 101: {
                // order, match and position events are only sent once every initial query has answered
                if((this.session.state & 0x7ff) != 2047) {
                    return;
                }
                break;
            }
            default: {
                break;
            }
        }

        if((rspObj instanceof TradeLoginRsp)) {
            TradeLoginRsp loginRsp = (TradeLoginRsp)rspObj;
            loginRsp.setErrorText(EsDataApi.getErrorMessage(this.session.getAddrTypeNo(), loginRsp.getErrorCode(), loginRsp.getErrorText()));
        }

        TradeEvent.Builder builder = new TradeEvent.Builder(nMsgType).setData(rspObj).setCompanyNo(companyNo).setUserNo(userNo)
                .setAddressNo(this.session.getAddrTypeNo()).setSrvChain(needUpdate);
        int errorCode = (int) nRspCode;
        sendEvent(builder.setSrvErrorCode(errorCode).setSrvErrorText(EsDataApi.getErrorMessage(this.session.getAddrTypeNo(), errorCode, ""))
                .buildEvent());
    }

    private boolean hasStatusFlag(int inflags, int check) {
        int state = this.session.state;
        return (state & check) != check &&
                ((inflags | state) & check) == check;
    }

    private void updateStatusFlags(int inflags, CspSessionHead msg) {
        String TAG = "EsTradeDispatcher";
        synchronized (TAG) {
            int oldflags = this.session.state;
            if(this.hasStatusFlag(inflags, 31)) {
                this.notifyEvent(82, msg.getErrorCode(), null);
            }

            if(this.hasStatusFlag(inflags, 2047)) {
                this.notifyEvent(98, msg.getErrorCode(), null);
            }

            this.session.state = inflags | oldflags;
        }
    }

    private void sendQueryRequest(int count) {
        StringIntStruct request = new StringIntStruct();
        request.accountNo = this.session.getCompanyNo();
        request.accountName = this.session.getUserNo();
        request.count = count;
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1027, '\u0003', 36, this.nextSeqNo()), request.beanToByte());
    }

    private void sendQueryTypeReq(int quantity) {
        TextIntRecord request = new TextIntRecord();
        request.companyNo = this.session.getCompanyNo();
        request.userNo = this.session.getUserNo();
        request.quantity = quantity;
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1280, '\u0003', 36, this.nextSeqNo()), request.beanToByte());
    }

    public final void sendOrderInsert(InsertOrderRecord inOrder) {
        inOrder.splitCount = this.nextSeqNo();
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1024, '\u0003', 350, inOrder.splitCount), inOrder.beanToByte());
    }

    public final void sendCancelRequest(OrderKeyRecord order) {
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1036, '\u0003', 88, this.nextSeqNo()), order.beanToByte());
    }

    public final void sendBankQuery(CharTextRecord bank) {
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 4096, '\u0003', 45, this.nextSeqNo()), bank.beanToByte());
    }

    private void sendFlowQuery() {
        ThreeTextRecord request = new ThreeTextRecord();
        request.companyNo = this.session.getCompanyNo();
        request.userNo = this.session.getUserNo();
        request.accountNo = "";
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 4098, '\u0003', 43, this.nextSeqNo()), request.beanToByte());
    }

    private void sendQueryAck(int count) {
        StringIntStruct request = new StringIntStruct();
        request.accountNo = this.session.getCompanyNo();
        request.accountName = this.session.getUserNo();
        request.count = count;
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1033, '\u0003', 36, this.nextSeqNo()), request.beanToByte());
    }

    private void sendInitQueries() {
        ThreeTextRecord moneyQuery = new ThreeTextRecord();
        moneyQuery.companyNo = this.session.getCompanyNo();
        moneyQuery.userNo = this.session.getUserNo();
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1792, '\u0003', 43, this.nextSeqNo()), moneyQuery.beanToByte());
        TwoTextRecord depositQuery = new TwoTextRecord();
        depositQuery.companyNo = this.session.getCompanyNo();
        depositQuery.userNo = this.session.getUserNo();
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 5120, '\u0003', 85, this.nextSeqNo()), depositQuery.beanToByte());
        TextCharRecord feeQuery = new TextCharRecord();
        feeQuery.companyNo = this.session.getCompanyNo();
        feeQuery.userNo = this.session.getUserNo();
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 4864, '\u0003', 84, this.nextSeqNo()), feeQuery.beanToByte());
    }

    private void sendPushInfo() {
        PushClientInfo pushInfo = EsDataApi.getPushInfo();
        if(pushInfo != null) {
            PushClientInfoNotice notice = new PushClientInfoNotice();
            notice.setAppId(pushInfo.getAppId());
            notice.setAppKey(pushInfo.getAppKey());
            notice.setAppMasterSecret(pushInfo.getAppMasterSecret());
            notice.setCID(pushInfo.getCID());
            notice.setDeviceType(pushInfo.getDeviceType());
            this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 4099, '\u0003', PushClientInfoNotice.SIZE, this.nextSeqNo()), notice.beanToByte());
        }
    }

    private void sendLoginQueries() {
        StringPairAltStruct request = new StringPairAltStruct();
        request.companyNo = this.session.getCompanyNo();
        request.userNo = this.session.getUserNo();
        this.sendTcpMsg('4', CspSessionHead.getCspSessionHead(((short) 6), 1536, '\u0003', 32, this.nextSeqNo()), request.beanToByte());
        this.sendQueryRequest(0);
        this.sendQueryTypeReq(0);
        this.sendQueryAck(0);
    }

    private void handleLoginInfo(CspSessionHead head, ParsedOrderRecord loginInfoRecord) {
        if (loginInfoRecord == null) {
            return;
        }

        String remark = loginInfoRecord.remark;
        if(!TextUtils.isEmpty(remark)) {
            String[] ipInfo = remark.split(";");
            for (String ipPortInfo : ipInfo) {
                if(ipPortInfo.contains("ip=")) {
                    this.session.serverAddress = ipPortInfo.replace("ip=", "").replace(";", "");
                }
                else if(ipPortInfo.contains("port=")) {
                    ipPortInfo = ipPortInfo.replace("port=", "").replace(";", "");
                    if (TextUtils.isDigitsOnly(ipPortInfo)) {
                        this.session.connectState = Integer.parseInt(ipPortInfo);
                    }
                }
            }
        }

        String[] tradeDate = this.session.getTradeDate();
        if(!TextUtils.isEmpty(tradeDate[0]) && !(tradeDate[0].equals(loginInfoRecord.tradeNo))) {
            this.notifyEvent(112, head.getErrorCode(), null);
        }

        tradeDate[0] = loginInfoRecord.tradeNo;
        tradeDate[1] = loginInfoRecord.localNo;
    }

    private void updateOrderReverseMap(OrderData order) {
        Map<String, InsertOrderRecord> records = this.session.reverseRequests;
        if (records.size() == 0) {
            return;
        }

        long reqId = order.getOrderReqId();
        String orderNo = order.getOrderNo();
        if(reqId == 0L || TextUtils.isEmpty(orderNo)) {
            return;
        }

        String stringReqId = String.valueOf(reqId);
        if (records.containsKey(stringReqId)) {
            records.put(orderNo, records.get(stringReqId));
            records.remove(stringReqId);
            EsLog.v("EsTradeDispatcher", "onTOrderInsert save reverse order ReqId = " + stringReqId + " OrderNo = " + order.getOrderNo());
        }
    }

    private void resolvePendingReqs(OrderData order) {
        if (order == null) {
            return;
        }
        String orderNo = order.getOrderNo();
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        long reqId = order.getOrderReqId();
        if (reqId <= 0L) {
            return;
        }
        Map<String, List<InsertOrderRecord>> records = this.session.pendingRequestLists;
        if (records.size() == 0) {
            return;
        }
        String stringReqId = String.valueOf(reqId);
        List<InsertOrderRecord> pendingRecords = records.get(stringReqId);
        if (pendingRecords == null) {
            return;
        }
        for (InsertOrderRecord record : pendingRecords) {
            if (order.getStrategyType() == 'D') {
                record.remark4 = orderNo;
            }
            else {
                record.parentNo = orderNo;
            }
            this.sendOrderInsert(record);
            OrderData pendingOrder = OrderConverter.fromOrderRequest(record);
            pendingOrder.setAddressNo(this.session.getAddrTypeNo());
            this.session.putOrderBySeq(record.splitCount, pendingOrder);
        }

        records.remove(stringReqId);
    }

    private void handleQueryStatusRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(head.getFieldCount() == 0) {
            this.updateStatusFlags(256, head);
            this.notifyEvent(115, head.getErrorCode(), null);
            return;
        }

        byte[] bytes = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            StringIntStruct record = new StringIntSubStruct(bytes);
            if (head.getChain() == '0') {
                this.updateStatusFlags(256, head);
                this.notifyEvent(115, head.getErrorCode(), null);
            } else {
                this.sendQueryAck(record.count);
            }
        }
    }

    private void handleQueryFeeRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(head.getFieldCount() == 0) {
            this.updateStatusFlags(512, head);
            this.notifyEvent(100, head.getErrorCode(), null);
            return;
        }

        byte[] bytes = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            ParsedIntRecord record = new ParsedIntRecord(bytes);
            if (head.getChain() == '0') {
                this.updateStatusFlags(512, head);
                this.notifyEvent(100, head.getErrorCode(), null);
            } else {
                this.sendQueryTypeReq(record.count);
            }
        }
    }

    private void handleSecondCheckCodeCall(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(head.getFieldCount() == 0) {
            this.notifyEvent(99, head.getErrorCode(), null);
            this.updateStatusFlags(128, head);
            return;
        }

        byte[] bytes = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            StringIntStruct record = new StringIntSubStruct(bytes);
            if (head.getChain() == '0') {
                this.notifyEvent(99, head.getErrorCode(), null);
                this.updateStatusFlags(128, head);
            } else {
                this.sendQueryRequest(record.count);
            }
        }
    }

    private void fillPosition(PositionData output, PositionDetailStruct detail) {
        output.setCompanyNo(this.session.getCompanyNo());
        output.setUserNo(this.session.getUserNo());
        output.setAddressNo(this.session.getAddrTypeNo());
        output.setPositionNo(detail.instrumentName);
        output.setContractNo(detail.fullName);
        output.setDirect(detail.direction);
        output.setHedge(detail.hedgeFlag);
        output.setPositionPrice(detail.openPrice);
        output.setPositionQty(BigInteger.valueOf(detail.openQty));
        output.setPrePositionQty(BigInteger.valueOf(detail.closeQty));
        output.setMatchNo(detail.tradeDate);
        output.setMatchDateTime(detail.settleDate);
        output.setProfitCalcPrice(detail.margin);
        output.setFloatProfit(detail.fee);
        output.setFloatProfitTBT(detail.profit);
        output.setDepositCalcPrice(detail.marketValue);
        output.setDeposit(detail.costPrice);
        output.setKeepDeposit(detail.lastSettle);
        output.setMarketValue(detail.frozenMargin);
        output.setCanCoverQty(BigInteger.valueOf(detail.todayQty));
        output.setFrozenQty(BigInteger.valueOf(detail.historyQty));
        output.setStreamId(detail.frozenQty);
    }

    private void handleCapitalRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            CapitalRecord record = new CapitalRecord(bytes);
            this.notifyEvent(118, head.getErrorCode(), record);
        }

        if(fieldCount == 0) {
            this.notifyEvent(118, head.getErrorCode(), null);
            return;
        }

        this.updateStatusFlags(32, head);
        this.sendInitQueries();
        this.sendLoginQueries();
    }

    private void handleBillRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        if(fieldCount == 0) {
            this.notifyEvent(110, head.getErrorCode(), null);
            return;
        }

        if(this.session.billData == null) {
            this.session.billData = new BillData();
        }

        BillData bill = this.session.billData;
        ParseUtil util = ParseUtil.wrap(message);
        for(int i = 0; i < fieldCount && message.length >= util.getPoint(); ++i) {
            bill.setUserNo(util.getString(11));
            bill.setCompanyNo(util.getString(21));
            bill.setAddressNo(this.session.getAddrTypeNo());
            bill.setBillDate(util.getString(11));
            bill.setBillType(util.getChar());
            bill.setFormatType(util.getChar());
            String content = util.getString(util.getUnsignedShort());
            if(content == null) {
                content = "";
            }

            bill.appendContent(content);
            if(head.getChain() == '0') {
                BillData completed = bill.clone();
                this.session.billData = new BillData();
                if((this.session.state & 0x1f) != 31) {
                    this.notifyEvent(117, head.getErrorCode(), completed);
                }
                else {
                    this.notifyEvent(110, head.getErrorCode(), completed);
                }
            }
        }
    }

    private void handleMoneyRsp(byte[] message, CspSessionHead head) {
        this.updateStatusFlags(4, head);
        int fieldCount = head.getFieldCount();
        ParseUtil util = ParseUtil.wrap(message);
        for(int i = 0; i < fieldCount; ++i) {
            String companyNo = util.getString(11);
            String userNo = util.getString(21);
            String currencyGroupNo = util.getString(11);
            String currencyNo = util.getString(11);
            double rate = util.getDouble();
            short itemCount = util.getUnsignedChar();
            boolean ownAccount = this.session.getUserNo().equals(userNo) || TextUtils.isEmpty(userNo);
            if(ownAccount && !(TextUtils.isEmpty(currencyGroupNo) && TextUtils.isEmpty(currencyNo))) {
                if(TextUtils.isEmpty(currencyGroupNo)) {
                    currencyGroupNo = "Total";
                }

                String key = currencyGroupNo + "_" + currencyNo;
                MoneyData currencyMoney = this.session.moneyByCurrency.get(key);
                MoneyData totalMoney = this.session.accountMoney;
                Map<String, MoneyData> groupMoneyMap = this.session.moneyByAccount;
                MoneyData groupMoney = groupMoneyMap.get(currencyGroupNo);
                if(groupMoney == null) {
                    groupMoney = new MoneyData();
                    groupMoneyMap.put(currencyGroupNo, groupMoney);
                }

                if(currencyMoney == null) {
                    currencyMoney = new MoneyData();
                    this.session.moneyByCurrency.put(key, currencyMoney);
                    currencyMoney.setCompanyNo(companyNo);
                    currencyMoney.setUserNo(userNo);
                    currencyMoney.setAddressNo(this.session.getAddrTypeNo());
                    currencyMoney.setCurrencyGroupNo(currencyGroupNo);
                    currencyMoney.setCurrencyNo(currencyNo);
                    currencyMoney.setExchangeRate(rate);
                    groupMoney.setCompanyNo(companyNo);
                    groupMoney.setUserNo(userNo);
                    groupMoney.setCurrencyGroupNo(currencyGroupNo);
                    groupMoney.setCurrencyNo("Base");
                    groupMoney.setExchangeRate(1.0);
                    totalMoney.setCompanyNo(companyNo);
                    totalMoney.setUserNo(userNo);
                    totalMoney.setCurrencyGroupNo("Total");
                    totalMoney.setCurrencyNo("Base");
                    totalMoney.setExchangeRate(1.0);
                }

                String LOG_TAG = "EsTradeDispatcher";
                double[] baseDataEx = groupMoney.getDataEx();
                double[] totalDataEx = totalMoney.getDataEx();
                double[] dataEx = currencyMoney.getDataEx();
                double exchangeRate = currencyMoney.getExchangeRate();
                for(int item = 0; item < itemCount; ++item) {
                    short index = util.getUnsignedChar();
                    double value = util.getDouble();
                    if(index < 128 && index < dataEx.length && index < baseDataEx.length && index < totalDataEx.length) {
                        double delta = (value - dataEx[index]) * exchangeRate;
                        baseDataEx[index] += delta;
                        totalDataEx[index] += delta;
                        dataEx[index] = value;
                    }
                }

                if(Math.abs(dataEx[18]) < 0.0001 && Math.abs(dataEx[17]) > 0.0001) {
                    dataEx[53] = dataEx[17] - dataEx[11];
                }
                else {
                    dataEx[53] = dataEx[18] - dataEx[11];
                }

                if(Math.abs(baseDataEx[18]) < 0.0001 && Math.abs(baseDataEx[17]) > 0.0001) {
                    baseDataEx[53] = baseDataEx[17] - baseDataEx[11];
                }
                else {
                    baseDataEx[53] = baseDataEx[18] - baseDataEx[11];
                }

                double equity = (dataEx[0]+dataEx[7]-dataEx[8]+dataEx[6]);
                if(Math.abs(equity) > 0.0001) {
                    dataEx[54] = dataEx[53] / equity;
                }
                else {
                    dataEx[54] = 0.0;
                }

                double baseEquity = (baseDataEx[0]+baseDataEx[7]-baseDataEx[8]+baseDataEx[6]);
                if(Math.abs(baseEquity) > 0.0001) {
                    baseDataEx[54] = baseDataEx[53] / baseEquity;
                }
                else {
                    baseDataEx[54] = 0.0;
                }

                if(Math.abs(dataEx[51]) < 1E-05) {
                    EsLog.v(LOG_TAG, "onTMoneyData dataEx S_RISKRATE is zero");
                    if(Math.abs(dataEx[33]) > 0.0001) {
                        dataEx[51] = dataEx[27] / dataEx[33];
                    }
                    else {
                        dataEx[51] = 0.0;
                    }
                }

                if(this.session.isDipperTrade() && Math.abs(baseDataEx[51]) < 1E-05) {
                    EsLog.v(LOG_TAG, "onTMoneyData baseDataEx S_RISKRATE is zero");
                    if(Math.abs(baseDataEx[33]) > 0.0001) {
                        baseDataEx[51] = baseDataEx[27] / baseDataEx[33];
                    }
                    else {
                        baseDataEx[51] = 0.0;
                    }
                }

                if(Math.abs(totalDataEx[18]) < 0.0001 && Math.abs(totalDataEx[17]) > 0.0001) {
                    totalDataEx[53] = totalDataEx[17] - totalDataEx[11];
                }
                else {
                    totalDataEx[53] = totalDataEx[18] - totalDataEx[11];
                }

                double totalEquity = (totalDataEx[0]+totalDataEx[7]-totalDataEx[8]+totalDataEx[6]);
                if(Math.abs(totalEquity) > 0.0001) {
                    totalDataEx[54] = totalDataEx[53] / totalEquity;
                }
                else {
                    totalDataEx[54] = 0.0;
                }

                if(this.session.isDipperTrade() && Math.abs(totalDataEx[51]) < 1E-05) {
                    EsLog.v(LOG_TAG, "onTMoneyData totalDataEx S_RISKRATE is zero");
                    if(Math.abs(totalDataEx[33]) > 0.0001) {
                        totalDataEx[51] = totalDataEx[27] / totalDataEx[33];
                    }
                    else {
                        totalDataEx[51] = 0.0;
                    }
                }

                this.notifyEvent(102, head.getErrorCode(), null);
                if(head.getFieldCount() == 0) {
                    this.notifyEvent(102, head.getErrorCode(), null);
                }
            }
            else {
                // skip the (index, value) pairs of this record
                util.moveStep(itemCount * 9);
            }
        }
    }

    private void handleMessageRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] bytes = new byte[fieldSize];
        int i = 0;
        while (i < fieldCount) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            MessageData data = new MessageData(bytes);
            data.setCompanyNo(this.session.getCompanyNo());
            data.setUserNo(this.session.getUserNo());
            data.setAddressNo(this.session.getAddrTypeNo());
            this.notifyEvent(111, head.getErrorCode(), data);
            ++i;
        }

        if(fieldCount == 0) {
            this.notifyEvent(111, head.getErrorCode(), null);
        }
    }

    private void handleAccountRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        long errorCode = head.getErrorCode();
        byte[] bytes = new byte[fieldSize];
        int i = 0;
        while (i < fieldCount) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            if(errorCode == 0L) {
                this.updateStatusFlags(2, head);
                this.sendFlowQuery();
                this.sendPushInfo();
            }
            ++i;
        }

        this.notifyEvent(116, errorCode, null);
    }

    private void handleOrderRsp(CspSessionHead msg, OrderStruct inputOrder) {
        String orderNo = inputOrder.orderNo;
        OrderData order = this.session.buildInputOrder(orderNo, inputOrder);
        char strategyType = order.getStrategyType();
        if(strategyType == 'O' || strategyType == 'S' || strategyType == 'U' || strategyType == 'T') {
            String parentNo = order.getParentNo();
            List<OrderData> orders = this.session.orderListsByKey.get(parentNo);
            if(orders == null) {
                orders = new ArrayList<>();
            }
            if(orders != null && orders.size() != 0) {
                for(OrderData existing : orders) {
                    if(existing.getOrderNo().equals(order.getOrderNo())) {
                        return;
                    }
                }
            }
            else {
                orders = new ArrayList<>();
                this.session.orderListsByKey.put(parentNo, orders);
            }
            orders.add(order);
        }

        this.notifyEvent(115, msg.getErrorCode(), order);
    }

    private void handleOrderRspBatch(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            OrderStruct record = new OrderStruct(bytes);
            if(record.strategyType != '\0' && record.strategyType != 'a') {
                this.handleOrderRsp(head, record);
            }
            else {
                String orderNo = record.orderNo;
                OrderData order = this.session.applyOrderUpdate(orderNo, record);
                this.updateOrderReverseMap(order);
                this.resolvePendingReqs(order);
                char orderState = record.orderState;
                if(orderState != '6') {
                    if(orderState == '9' || orderState == 'A') {
                        Map<String, InsertOrderRecord> pending = this.session.pendingRequests;
                        InsertOrderRecord request = pending.get(orderNo);
                        if(request != null) {
                            pending.remove(orderNo);
                            this.sendOrderInsert(request);
                            OrderData resent = OrderConverter.fromOrderRequest(request);
                            resent.setAddressNo(this.session.getAddrTypeNo());
                            resent.setOrderReqId(request.splitCount);
                            resent.setStrategyType('\0');
                            this.session.putOrderBySeq(request.splitCount, resent);
                            Map<String, List<InsertOrderRecord>> pendingLists = this.session.pendingRequestLists;
                            List<InsertOrderRecord> waiting = pendingLists.get(orderNo);
                            if(waiting != null && waiting.size() > 0) {
                                pendingLists.put(String.valueOf(request.splitCount), waiting);
                                pendingLists.remove(orderNo);
                            }
                        }
                    }
                }
                else {
                    Map<String, InsertOrderRecord> reverseRequests = this.session.reverseRequests;
                    boolean containsKey = reverseRequests.containsKey(orderNo);
                    InsertOrderRecord request = null;
                    String key;
                    if(containsKey) {
                        request = reverseRequests.get(orderNo);
                        key = orderNo;
                    }
                    else if(reverseRequests.containsKey(String.valueOf(record.orderReqId))) {
                        key = String.valueOf(record.orderReqId);
                        request = reverseRequests.get(String.valueOf(record.orderReqId));
                    }
                    else {
                        key = null;
                    }

                    if(request != null) {
                        reverseRequests.remove(key);
                        this.sendOrderInsert(request);
                        OrderData reversed = OrderConverter.fromOrderRequest(request);
                        reversed.setAddressNo(this.session.getAddrTypeNo());
                        this.session.putOrderBySeq(request.splitCount, reversed);
                        EsLog.v("EsTradeDispatcher", "dealOrder send reverse order ReqId = " + record.orderReqId + " OrderNo = " + orderNo);
                    }
                }

                this.notifyEvent(99, head.getErrorCode(), order);
            }
        }
    }

    private void handleOrderListRsp(byte[] message, CspSessionHead head) {
        List<OrderData> orderList = this.session.orderList;
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            OrderData order = OrderConverter.fromOrderRecord(new OrderStruct(bytes));
            order.setAddressNo(this.session.getAddrTypeNo());
            orderList.add(order);
        }
    }

    private void handleOrderUpdateRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        int sessionId = head.getSessionId();
        OrderData order;
        // an insert is sent and then kept under its number, under the session's lock
        synchronized (this.session) {
            order = this.session.ordersBySeq.get(sessionId);
        }
        if(order == null) {
            return;
        }

        if (fieldCount == 0) {
            order.setErrorCode(head.getErrorCode());
            order.setOrderState('B');
            if (order.getStrategyType() == '\0') {
                this.notifyEvent(99, head.getErrorCode(), order);
            } else {
                this.notifyEvent(115, head.getErrorCode(), order);
            }
            this.session.removeOrder(sessionId);
            this.notifyEvent(512, head.getErrorCode(), order);
            return;
        }

        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            AccountInfoStruct reply = new AccountInfoStruct(bytes);
            order.setOrderNo(reply.accountNo);
            order.setInsertNo(reply.brokerNo);
            order.setInsertDateTime(reply.clientNo);
            order.setErrorText(reply.remark);
            order.setErrorCode(reply.riskLevel);
            order.setOrderState(reply.currencyFlag);
            order.setSessionNo(reply.addressNo);
            order.setParentNo(reply.loginTime);
            order.setOrderReqId(reply.updateTime);
            order.setOrderRef(reply.loginIp);
            order.setAutoCloseFlag(reply.enabled);
            if(reply.riskLevel == 0) {
                order.setErrorCode(head.getErrorCode());
            }

            this.updateOrderReverseMap(order);
            this.notifyEvent(512, head.getErrorCode(), order);
            char strategyType = order.getStrategyType();
            if(strategyType != '\0' && strategyType != 'a') {
                if(strategyType == 'D') {
                    this.resolvePendingReqs(order);
                }
                this.notifyEvent(115, head.getErrorCode(), order);
            }
            else {
                this.resolvePendingReqs(order);
                this.notifyEvent(99, head.getErrorCode(), order);
            }
            this.session.removeOrder(sessionId);
        }
    }

    private void handleOrderUpdateBatch(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            ParsedOrderExtRecord record = new ParsedOrderExtRecord(bytes);
            OrderData order;
            int eventId;
            if(record.flag != '\0' && record.flag != 'a') {
                String orderNo = record.accountNo;
                order = this.session.getInputOrder(orderNo);
                if(order == null) {
                    order = new OrderData();
                    this.session.putInputOrder(orderNo, order);
                }

                order.setCompanyNo(this.session.getCompanyNo());
                order.setUserNo(this.session.getUserNo());
                order.setAddressNo(this.session.getAddrTypeNo());
                order.setOrderNo(record.accountNo);
                order.setUpdateNo(record.localNo);
                order.setUpdateDateTime(record.orderNo);
                int errorCode = record.count == 0 ? head.getErrorCode() : record.count;
                order.setErrorCode(errorCode);
                if(errorCode == 0) {
                    order.setOrderState(record.kind);
                }

                if(record.count != 0) {
                    String errorText = record.note;
                    if(!TextUtils.isEmpty(errorText)) {
                        order.setErrorText(errorText);
                    }
                }
                eventId = 115;
            }
            else {
                String orderNo = record.accountNo;
                order = this.session.getOrder(orderNo);
                if(order == null) {
                    order = new OrderData();
                    this.session.putOrder(orderNo, order);
                }

                order.setCompanyNo(this.session.getCompanyNo());
                order.setUserNo(this.session.getUserNo());
                order.setAddressNo(this.session.getAddrTypeNo());
                order.setOrderNo(record.accountNo);
                order.setUpdateNo(record.localNo);
                order.setUpdateDateTime(record.orderNo);
                int errorCode = record.count == 0 ? head.getErrorCode() : record.count;
                order.setErrorCode(errorCode);
                if(errorCode == 0) {
                    order.setOrderState(record.kind);
                }

                if(record.count != 0) {
                    String errorText = record.note;
                    if(!TextUtils.isEmpty(errorText)) {
                        order.setErrorText(errorText);
                    }
                }
                eventId = 99;
            }
            this.notifyEvent(eventId, head.getErrorCode(), order);
        }
    }

    private void handleMatchRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            MatchData match = new MatchData(bytes);
            String key = match.getMatchNo() + match.getDirect();
            this.session.putMatch(key, match);
            this.notifyEvent(100, head.getErrorCode(), match);
        }
    }

    private void handleMatchCancelRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            MatchCancelData cancel = new MatchCancelData(bytes);
            String key = cancel.matchNo + cancel.direct;
            this.session.markMatchDeleted(key);
            this.notifyEvent(100, head.getErrorCode(), cancel);
        }
    }

    private void handleFeeParamRsp(byte[] message, CspSessionHead head) {
        this.updateStatusFlags(8, head);
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] dst = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, dst, 0, fieldSize);
            FeeParam param = FeeParam.toParse(dst);
            if (!TextUtils.isEmpty(param.getCommodityNo())) {
                String key = String.format("%s_%c", param.getCommodityNo(), param.getOffset());
                if (!this.session.feeParams.containsKey(key)) {
                    this.session.feeParams.put(key, param);
                }
            }
        }

        if(head.getChain() == '0') {
            this.updateStatusFlags(8, head);
        }
    }

    private void handleDepositParamRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] bytes = new byte[fieldSize];
        Map<String, DepositParam> depositParams = this.session.depositParams;
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            DepositParam param = DepositParam.toParse(bytes);
            if(!TextUtils.isEmpty(param.getContractNo())) {
                depositParams.put(String.format("%s_%c_%c", param.getContractNo(), param.getDirect(), param.getHedge()), param);
            }
        }

        if(head.getChain() == '0') {
            this.updateStatusFlags(16, head);
        }
    }

    private void handlePositionRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            PositionDetailStruct detail = PositionDetailStruct.parse(bytes);
            String positionNo = detail.instrumentName;
            if (detail.fullName != null && detail.fullName.equals(detail.instrumentName)) {
                this.fillPosition(this.session.getOrCreatePosition(positionNo), detail);
                this.notifyEvent(119, head.getErrorCode(), null);
            } else {
                boolean existed;
                PositionData holding = this.session.holdingsByKey.get(positionNo);
                PositionData previous = new PositionData();
                if (holding != null) {
                    previous = (PositionData) holding.clone();
                    existed = true;
                } else {
                    holding = new PositionData();
                    if (!TextUtils.isEmpty(positionNo)) {
                        this.session.holdingsByKey.put(positionNo, holding);
                    }
                    existed = false;
                }

                this.fillPosition(holding, detail);
                char hedge = holding.getHedge();
                if (hedge == '0' || hedge == ' ') {
                    hedge = '\0';
                }

                String key = String.format("%s%c%c", holding.getContractNo(), holding.getDirect(), hedge);
                PositionData total = this.session.validPositions.get(key);
                if (total == null) {
                    if (holding.getPositionQty().compareTo(BigInteger.ZERO) > 0) {
                        PositionData copy = (PositionData) holding.clone();
                        this.session.putPosition(key, copy);
                        if (holding.getPrePositionQty().compareTo(BigInteger.ZERO) == 0) {
                            copy.setTPositionPrice(copy.getPositionPrice());
                        }
                    }
                } else {
                    if (existed && previous.getPositionQty() != null &&
                            previous.getPositionQty().compareTo(BigInteger.ZERO) > 0 &&
                            total.getPositionQty().compareTo(previous.getPositionQty()) >= 0) {
                        if (!this.session.isLanlalixTrade()) {
                            if (total.getPositionQty().compareTo(previous.getPositionQty()) != 0) {
                                total.setPositionPrice(
                                        (total.getPositionPrice() *
                                                total.getPositionQty().intValue() -
                                                (previous.getPositionQty().intValue() *
                                                        previous.getPositionPrice())) /
                                                (total.getPositionQty().intValue() -
                                                        previous.getPositionQty().intValue()));

                                if (previous.getPrePositionQty().compareTo(BigInteger.ZERO) == 0) {
                                    BigInteger todayQty = total.getPositionQty().subtract(total.getPrePositionQty());
                                    if (todayQty.compareTo(previous.getPositionQty()) > 0) {
                                        total.setTPositionPrice(
                                                ((total.getTPositionPrice() *
                                                        todayQty.intValue()) -
                                                        (previous.getPositionQty().intValue() *
                                                                previous.getPositionPrice())) /
                                                        (todayQty.intValue() -
                                                                previous.getPositionQty().intValue()));
                                    }
                                }
                            } else {
                                total.setPositionPrice(0.0);
                                total.setTPositionPrice(0.0);
                            }
                        }

                        total.setPositionQty(total.getPositionQty().subtract(previous.getPositionQty()));
                        total.setPrePositionQty(total.getPrePositionQty().subtract(previous.getPrePositionQty()));
                        total.setFloatProfit(total.getFloatProfit() - previous.getFloatProfit());
                        total.setFloatProfitTBT(total.getFloatProfitTBT() - previous.getFloatProfitTBT());
                        total.setDeposit(total.getDeposit() - previous.getDeposit());
                        total.setKeepDeposit(total.getKeepDeposit() - previous.getKeepDeposit());
                        total.setMarketValue(total.getMarketValue() - previous.getMarketValue());
                    }

                    if (holding.getPositionQty().compareTo(BigInteger.ZERO) > 0) {
                        if (!this.session.isLanlalixTrade()) {
                            total.setPositionPrice(
                                    ((total.getPositionPrice() *
                                            total.getPositionQty().intValue()) +
                                            (holding.getPositionQty().intValue() *
                                                    holding.getPositionPrice())) /
                                            (total.getPositionQty().intValue() +
                                                    holding.getPositionQty().intValue()));

                            if (holding.getPrePositionQty().compareTo(BigInteger.ZERO) == 0) {
                                BigInteger todayQty = total.getPositionQty().subtract(total.getPrePositionQty());
                                total.setTPositionPrice(
                                        ((total.getTPositionPrice() *
                                                todayQty.intValue()) +
                                                (holding.getPositionQty().intValue() *
                                                        holding.getPositionPrice())) /
                                                (todayQty.intValue() +
                                                        holding.getPositionQty().intValue()));
                            }
                        } else {
                            total.setPositionPrice(holding.getPositionPrice());
                            total.setTPositionPrice(holding.getPositionPrice());
                        }

                        total.setPositionQty(total.getPositionQty().add(holding.getPositionQty()));
                        total.setPrePositionQty(total.getPrePositionQty().add(holding.getPrePositionQty()));
                        total.setFloatProfit(total.getFloatProfit() + holding.getFloatProfit());
                        total.setFloatProfitTBT(total.getFloatProfitTBT() + holding.getFloatProfitTBT());
                        total.setDeposit(total.getDeposit() + holding.getDeposit());
                        total.setKeepDeposit(total.getKeepDeposit() + holding.getKeepDeposit());
                        total.setMarketValue(total.getMarketValue() + holding.getMarketValue());
                        total.setHedge(hedge);
                        total.setProfitCalcPrice(holding.getProfitCalcPrice());
                        total.setDepositCalcPrice(holding.getDepositCalcPrice());
                        total.setCanCoverQty(holding.getCanCoverQty());
                        total.setFrozenQty(holding.getFrozenQty());
                        total.setStreamId(holding.getStreamId());
                        total.setMatchNo(holding.getMatchNo());
                        total.setMatchDateTime(holding.getMatchDateTime());
                    }
                }

                if (i == fieldCount - 1 && head.getChain() == '0') {
                    this.updateStatusFlags(64, head);
                    this.notifyEvent(101, head.getErrorCode(), holding);
                }
            }
        }

        if(fieldCount == 0) {
            this.updateStatusFlags(64, head);
            this.notifyEvent(101, head.getErrorCode(), null);
        }
    }

    //持仓计算结果
    private void handlePositionCalcPrice(byte[] message, CspSessionHead head){
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];

        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            PriceRangeStruct price = new PriceRangeStruct(bytes);
            for (PositionData position : this.session.getNonZeroPositions()) {
                String contractNo = position.getContractNo();
                if (contractNo.equals(price.brokerNo)) {
                    double profitCalcPrice = price.openPrice;
                    double depositCalcPrice = price.closePrice;
                    position.setProfitCalcPrice(profitCalcPrice);
                    position.setDepositCalcPrice(depositCalcPrice);
                    EsLog.v("EsTradeDispatcher", "OnPositionCalcPrice contract no = " + contractNo + " price = " + profitCalcPrice + " pre price = " + depositCalcPrice);
                }
            }
            this.notifyEvent(113, head.getErrorCode(), price.brokerNo);
        }
    }

    private void handleHeartbeatRsp(byte[] message, CspSessionHead head)
    {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];

        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            if(new ParsedCharTextRecord(bytes).kind == '\u0001') {
                this.updateStatusFlags(32, head);
                this.sendInitQueries();
                this.sendLoginQueries();
            }
        }

        if((this.session.state & 0x20) != 32) {
            CharTextRecord request = new CharTextRecord();
            request.companyNo = this.session.getCompanyNo();
            request.userNo = this.session.getUserNo();
            this.sendBankQuery(request);
        }
    }

    private void handleBankListRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(fieldCount == 0) {
            this.notifyEvent(105, head.getErrorCode(), null);
        }

        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            TransBank bank = new TransBank(bytes);
            this.notifyEvent(105, head.getErrorCode(), bank);
        }
    }

    private void handleSigningBankRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(fieldCount == 0) {
            this.notifyEvent(106, head.getErrorCode(), null, true);
            return;
        }

        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            SigningBank bank = new SigningBank(bytes);
            bank.setAddressNo(this.session.getAddrTypeNo());
            boolean isLast = i == fieldCount - 1 && head.getChain() == '0';
            this.notifyEvent(106, head.getErrorCode(), bank, isLast);
        }
    }

    private void handleBankBalanceRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        if(fieldCount == 0) {
            this.notifyEvent(107, head.getErrorCode(), null);
        }

        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            BankBalance balance = new BankBalance(bytes);
            balance.setAddressNo(this.session.getAddrTypeNo());
            this.notifyEvent(107, head.getErrorCode(), balance);
        }
    }

    private void handleTransferRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            TransferData transfer = new TransferData(bytes);
            transfer.setAddressNo(this.session.getAddrTypeNo());
            this.notifyEvent(108, head.getErrorCode(), transfer);
        }
    }

    private void handleTransferQryRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            TransferData transfer = new TransferData(bytes);
            transfer.setAddressNo(this.session.getAddrTypeNo());
            this.notifyEvent(109, head.getErrorCode(), transfer);
        }
    }

    private void handleTrdParamRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            TrdParamRecord param = new TrdParamRecord(bytes);
            if(!TextUtils.isEmpty(param.itemNo)) {
                String key = param.itemNo + "_" + param.itemType;
                this.session.trdParams.put(key, param);
            }
        }
    }

    private void handleTradeDateRsp(byte[] message, CspSessionHead head) {
        int fieldCount = head.getFieldCount();
        int fieldSize = head.getFieldSize();
        byte[] bytes = new byte[fieldSize];
        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            ParseUtil util = ParseUtil.wrap(bytes);
            util.moveStep(11);
            String tradeDate = util.getString(11);
            boolean isCurrent = util.getBool();
            if(this.session.isEstarTrade() && !isCurrent) {
                this.session.getTradeDate()[1] = tradeDate;
            }
            else {
                this.session.getTradeDate()[0] = tradeDate;
            }

            this.notifyEvent(112, head.getErrorCode(), null);
        }
    }

    private void handleCheckCodeRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] bytes = new byte[fieldSize];

        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            TrdSecondCheckCodeRsp rsp = new TrdSecondCheckCodeRsp(bytes);
            this.notifyEvent(121, head.getErrorCode(), rsp);
        }
    }

    private void handleSecondCheckCode(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] bytes = new byte[fieldSize];
        StringBuilder builder = new StringBuilder();
        char sendType = '\0';

        for(int i = 0; i < fieldCount; ++i) {
            if(message.length < (i + 1) * fieldSize) {
                break;
            }

            System.arraycopy(message, i * fieldSize, bytes, 0, fieldSize);
            CharStringReplyStruct reply = new CharStringReplyStruct(bytes);
            if(i == 0) {
                sendType = reply.flag;
            }

            builder.append(reply.message);
            builder.append('#');
        }

        String sendAccount = builder.toString();
        if(this.session.secondCheckCodeInfo == null) {
            this.session.secondCheckCodeInfo = new TrdSecondCheckCodeInfo();
        }
        this.session.secondCheckCodeInfo.setSendType(sendType);
        this.session.secondCheckCodeInfo.setSendAccount(sendAccount);
        TradeLoginRsp rsp = new TradeLoginRsp();
        rsp.setCompanyNo(this.session.getCompanyNo());
        rsp.setAddrTypeNo(this.session.getAddrTypeNo());
        rsp.setUserNo(this.session.getUserNo());
        rsp.setErrorCode(10003);
        this.notifyEvent(97, rsp.getErrorCode(), rsp);
    }

    private void handleVerifyIdentityRsp(byte[] message, CspSessionHead head)
    {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();

        int step = 0;
        byte[] src = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++)
        {
            if (message.length < (i + 1) * fieldSize)
            {
                //检查报文长度是否正确
                break;
            }

            System.arraycopy(message, step, src, 0, fieldSize);
            step += fieldSize;

            TrdVerifyIdentityRsp rsp = new TrdVerifyIdentityRsp(src);
            notifyEvent(88, head.getErrorCode(), rsp);
        }
    }

    private void handleSASXRsp(byte[] message, CspSessionHead head) {
        int fieldSize = head.getFieldSize();
        int fieldCount = head.getFieldCount();
        byte[] source = new byte[fieldSize];
        for (int i = 0; i < fieldCount; i++) {
            if (message.length < (i + 1) * fieldSize) {
                break;
            }
            System.arraycopy(message, i * fieldSize, source, 0, fieldSize);
            SASXParam param = new SASXParam(source);
            session.sasxParams.put(param.getCommodityNo(), param);
            notifyEvent(120, head.getErrorCode(), param);
        }
    }
}
