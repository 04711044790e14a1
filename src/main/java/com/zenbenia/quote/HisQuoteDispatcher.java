package com.zenbenia.quote;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisQuoteBatch;
import com.zenbenia.quote.history.HisQuoteBucketIndex;
import com.zenbenia.quote.history.TickHistoryContainer;
import com.zenbenia.quote.session.HisQuoteRequest;
import com.zenbenia.quote.session.KlineRecord;
import com.zenbenia.quote.session.LoginInfo;
import com.zenbenia.quote.session.LoginRequest;
import com.zenbenia.quote.session.QryCommodityTimeBucketRequest;
import com.zenbenia.quote.session.QryTimeBucketRequest;
import com.zenbenia.quote.session.TickQuote;
import com.zenbenia.quote.session.TimeBucketItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HisQuoteDispatcher extends SocketDispatcher {

    public interface QuoteQueryCallback {
        void qryQuote(String contractAlias);
    }

    private volatile int sessionCounter;
    private Map<String, String> contractAliasMap;

    QuoteQueryCallback qryQuoteCallback;
    AddrInfo addrInfo;

    private synchronized int nextSessionId() {
        if (sessionCounter == 0) {
            Date now = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String date = formatter.format(now);
            try {
                sessionCounter = Integer.parseInt(date);
            } catch (NumberFormatException e) {
                EsLog.e("EsHisQuoteDispatcher", "getSessionId ", e);
            }
        }
        return sessionCounter++;
    }

    private String resolveAlias(String contractNo) {
        if (contractAliasMap == null) {
            return contractNo;
        }

        String resolvedNo = contractAliasMap.get(contractNo);
        if (TextUtils.isEmpty(resolvedNo)) {
            return contractNo;
        }

        return resolvedNo;
    }

    private void sendQuery(int protocolCode, Class<?> clazz, int errorByteCode) {
        ApiStruct apiStruct = null;
        try {
            apiStruct = (ApiStruct) clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        if (apiStruct == null) {
            return;
        }
        sendTcpMsg('1', CspSessionHead.getCspSessionHead(protocolCode, '\u0002', errorByteCode, nextSessionId()),
                apiStruct.beanToByte());
    }

    private void putAlias(String contractNo, String contractAlias) {
        if (contractAliasMap == null) {
            contractAliasMap = new HashMap<>();
        }
        if (!contractAliasMap.containsKey(contractNo)) {
            contractAliasMap.put(contractNo, contractAlias);
        }
    }

    private static int recordCount(CspSessionHead sessionHead, int available) {
        int fieldSize = sessionHead.getFieldSize();
        int fieldCnt = sessionHead.getFieldCount();
        if (fieldSize <= 0 || fieldCnt <= 0 || available <= 0) {
            return 0;
        }
        return Math.min(fieldCnt, available / fieldSize);
    }

    private static void handleTimeBucketData(byte[] body, CspSessionHead sessionHead) {
        int fieldSize = sessionHead.getFieldSize();
        int fieldCnt = recordCount(sessionHead, body.length);
        ParseUtil util = ParseUtil.wrap(body);
        for (int i = 0; i < fieldCnt; i++) {
            util.moveTo(i * fieldSize);

            String contractNo = util.getString(11);
            HisQuoteBucketIndex bucketIndex = QuoteCacheManager.Holder.INSTANCE.getBucketIndex(contractNo);
            long beginTime = util.getUnsignedInt();
            char tradeState = util.getChar();
            char dateFlag = util.getChar();
            HisQuoteTimeBucket bucket = new HisQuoteTimeBucket();
            bucket.setBeginTime(beginTime);
            bucket.setTradeState(tradeState);
            bucket.setDateFlag(dateFlag);
            if (bucketIndex.buckets == null) {
                bucketIndex.buckets = new ArrayList<>();
            }
            if (!bucketIndex.buckets.contains(bucket)) {
                bucketIndex.buckets.add(bucket);
            }
        }
    }

    private static void handleAliasData(byte[] body, CspSessionHead sessionHead) {
        int fieldSize = sessionHead.getFieldSize();
        int fieldCnt = recordCount(sessionHead, body.length);
        ParseUtil util = ParseUtil.wrap(body);
        Map<String, String> aliasMap = QuoteCacheManager.Holder.INSTANCE.aliasMap;
        for (int i = 0; i < fieldCnt; i++) {
            util.moveTo(i * fieldSize);

            String contractCode = util.getString(21);
            String contractNo = util.getString(11);
            if (!aliasMap.containsKey(contractCode)) {
                aliasMap.put(contractCode, contractNo);
            }

        }
    }

    private static void handleCommodityTimeBuckets(byte[] body, CspSessionHead sessionHead) {
        int fieldSize = sessionHead.getFieldSize();
        int fieldCnt = recordCount(sessionHead, body.length);
        ParseUtil util = ParseUtil.wrap(body);
        for (int i = 0; i < fieldCnt; i++) {
            util.moveTo(i * fieldSize);

            String commodityNo = util.getString(21);
            List<TimeBucketItem> timeBuckets = QuoteCacheManager.Holder.INSTANCE.getTimeBuckets(commodityNo);
            String date = util.getString(11);
            long start = util.getUnsignedInt();
            long end = util.getUnsignedInt();
            TimeBucketItem item = new TimeBucketItem();
            item.beginTime = start;
            item.endTime = end;
            item.templateNo = date;
            timeBuckets.add(item);
        }
    }

    private void handleQuoteData(byte[] body, CspSessionHead sessionHead) {
        int fieldSize = sessionHead.getFieldSize();
        int fieldCnt = recordCount(sessionHead, body.length);
        ParseUtil util = ParseUtil.wrap(body);
        String contractAlias = util.getString(51);
        char periodType = util.getChar();
        String contractNo = resolveAlias(contractAlias);

        if (periodType == 'T') {
            TickHistoryContainer container = QuoteCacheManager.Holder.INSTANCE.getTickLine(contractNo);
            if (container == null) {
                return;
            }

            List<TickQuote> tmpTicks = new ArrayList<>();
            for (int i = 0; i < fieldCnt; i++) {
                byte[] dst = util.getBytes(fieldSize);
                TickQuote item = new TickQuote(dst);
                tmpTicks.add(item);
            }

            boolean isRequest = container.addTicks(tmpTicks);
            if (isRequest && qryQuoteCallback != null) {
                EsLog.v("EsHisQuoteDispatcher", "tick re query quote for " + contractNo);
                qryQuoteCallback.qryQuote(contractNo);
            }
        } else if (periodType == 'M') {
            long sessionId = sessionHead.getSessionId();
            HisQuoteBatch batch = QuoteCacheManager.Holder.INSTANCE.getHisBatch(contractAlias, sessionId);
            if (batch != null) {
                for (int i = 0; i < fieldCnt; i++) {
                    byte[] dst = util.getBytes(fieldSize);
                    KlineRecord item = new KlineRecord(dst);
                    item.contractNo = contractAlias;
                    item.periodType = periodType;
                    batch.addQuote(item, (int) sessionId);
                }
                return;
            }
            HisLineContainer container = QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo);
            if (container == null) {
                return;
            }

            for (int i = 0; i < fieldCnt; i++) {
                byte[] dst = util.getBytes(fieldSize);
                KlineRecord item = new KlineRecord(dst);
                item.contractNo = contractAlias;
                item.periodType = periodType;
                boolean isRequest = container.recordQuote(item, (int) sessionId);
                if (isRequest && qryQuoteCallback != null) {
                    EsLog.v("EsHisQuoteDispatcher", "min re query quote for " + contractNo);
                    qryQuoteCallback.qryQuote(contractNo);
                }
            }
        } else {
            HisLineContainer container = QuoteCacheManager.Holder.INSTANCE.getDayLine(contractNo);
            if (container == null) {
                return;
            }

            long sessionId = sessionHead.getSessionId();
            for (int i = 0; i < fieldCnt; i++) {
                byte[] dst = util.getBytes(fieldSize);
                KlineRecord item = new KlineRecord(dst);
                item.contractNo = contractAlias;
                item.periodType = periodType;
                container.recordQuote(item, (int) sessionId);
            }
        }
    }

    final int sendHisQuoteRequest(String contractNo, int sessionId, long stamp, int count,
                                  char periodType) {
        int protocolCode = 2832;
        CspSessionHead head = CspSessionHead.getCspSessionHead(protocolCode, '\u0002',
                72, sessionId);
        HisQuoteRequest request = new HisQuoteRequest();
        request.count = count;
        request.periodType = periodType;
        request.stamp = stamp;
        request.contractNo = contractNo;
        byte[] body = request.beanToByte();
        return sendTcpMsg('1', head, body);
    }

    public final void requestKLine(HisLineContainer container, long stamp, int sessionId, int count,
                                   boolean doNormalize) {
        if (container == null) {
            return;
        }

        if (sessionId == 0) {
            sessionId = nextSessionId();
        }

        if (doNormalize) {
            boolean available = container.recordRequest(sessionId, stamp, count);
            if (!available) {
                return;
            }
        }

        String contractNo = container.resolveContractNo();
        char periodType = container.periodType;
        int success = sendHisQuoteRequest(contractNo, sessionId, container.getLatestStamp(), count, periodType);
        if (success > 0) {
            putAlias(contractNo, container.getContractNo());
        }
    }

    public final void requestTick(TickHistoryContainer container, long stamp, int sessionId,
                                  int count) {
        if (container == null) {
            return;
        }
        if (sessionId == 0) {
            sessionId = nextSessionId();
        }
        container.updateSession(sessionId, stamp, count);

        String contractNo = container.getContractNo();
        int result = sendHisQuoteRequest(contractNo, sessionId, stamp, count, 'T');
        if (result > 0) {
            putAlias(contractNo, container.getContractNo());
        }
    }

    @Override
    public final void connectFail(int errorCode) {
        HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(3);
        builder.setSrvErrorCode(errorCode);
        this.sendEvent(builder.buildEvent());
    }

    @Override
    public final int dispatch(char evtId, byte[] evtData) {
        // 连接成功
        if (evtId == 'C') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch connect");
            HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(1);
            this.sendEvent(builder.buildEvent());

            // 发送登录请求
            LoginRequest loginRequest = new LoginRequest();
            loginRequest.userType = 'A';
            loginRequest.softwareVersion = "epolestar v9.3";
            QuoteCacheManager dataManager = QuoteCacheManager.Holder.INSTANCE;
            LoginInfo loginInfo = dataManager.getLoginInfo();

            String userId = "";
            String password = "";
            if (loginInfo != null) {
                userId = loginInfo.loginNo;
                password = loginInfo.password;
            }

            loginRequest.userId = userId;
            loginRequest.password = password;
            int protocolCode = 4;
            CspSessionHead loginHead = CspSessionHead.getCspSessionHead(protocolCode,
                    '\u0002', LoginRequest.LENGTH,
                    nextSessionId());
            sendTcpMsg('1', loginHead, loginRequest.beanToByte());
            return 0;
        } else if (evtId == 'D') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch disconnect");
            HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(2);
            this.sendEvent(builder.buildEvent());
            EsDataApi.startUpHisQuote();
            return 0;
        } else if (evtId == 'S') {
            EsLog.v("EsHisQuoteDispatcher", "dispatch reset");
            HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(2);
            this.sendEvent(builder.buildEvent());

            List<AddrInfo> addrInfos = getHisQuoteAddress();
            if (addrInfos.size() >= 2) {
                AddressHelper addressHelper = new AddressHelper();
                AddressHelper.SocketCallback callback = new AddressHelper.SocketCallback() {
                    @Override
                    public void onSelectAddr(AddrInfo addrInfo) {
                        int result = resetAddress(addrInfo.getIp(), addrInfo.getPort());
                        if (result == 0) {
                            HisQuoteDispatcher.this.addrInfo = null;
                        }
                        EsLog.d("EsHisQuoteDispatcher", "change address to " + addrInfo + " , ret = " + result);
                    }

                    @Override
                    public void onSelectFail(int errorCode) {
                        // nothing to do
                    }
                };
                addressHelper.selectAddress(addrInfos, callback);
            }
            return 0;
        }

        if (evtData == null || evtData.length < 56) {
            return 0;
        }

        byte[] head = new byte[56];
        System.arraycopy(evtData, 0, head, 0, 56);
        byte[] body = new byte[evtData.length - 56];
        System.arraycopy(evtData, 56, body, 0, body.length);
        CspSessionHead sessionHead = new CspSessionHead(head);
        int protocolCode = sessionHead.getProtocolCode();
        EsLog.v("EsHisQuoteDispatcher", "dispatch data code = " + Integer.toHexString(protocolCode) + ", error code = " + sessionHead.getErrorCode());
        switch (protocolCode) {
            // 查询尚未完成的时间段数据
            case 5:
                HisQuoteEvent.Builder builder = new HisQuoteEvent.Builder(65);
                builder.setSrvErrorCode(sessionHead.getErrorCode());
                this.sendEvent(builder.buildEvent());

                QuoteCacheManager cacheManager = QuoteCacheManager.Holder.INSTANCE;
                int queryState = cacheManager.getHisQueryState();
                if (queryState == 0x7) {
                    EsLog.v("EsHisQuoteDispatcher", "reconnect qry nothing");
                    return 0;
                }

                if ((queryState & 1) != 1) {
                    EsLog.v("EsHisQuoteDispatcher", "qry time bucket");
                    sendQuery(2816, QryTimeBucketRequest.class, 11);
                }

                if ((queryState & 2) != 2) {
                    EsLog.v("EsHisQuoteDispatcher", "qry commodity time bucket");
                    sendQuery(2822, QryCommodityTimeBucketRequest.class, 21);
                }

                if ((queryState & 4) != 4) {
                    EsLog.v("EsHisQuoteDispatcher", "qry his commodity time bucket");
                    sendQuery(2896, QryCommodityTimeBucketRequest.class, 21);
                }

                return 0;
            case 2817:
                if (sessionHead.getChain() == '0') {
                    QuoteCacheManager dataManager = QuoteCacheManager.Holder.INSTANCE;
                    dataManager.markHisQueried(1);
                    return 0;
                }

                // 以请求协议号回发当前包头和数据
                sessionHead.setProtocolCode(2816);
                break;

            case 2818:
                handleTimeBucketData(body, sessionHead);
                return 0;

            case 2823:
                if (sessionHead.getChain() == '0') {
                    QuoteCacheManager dataManager = QuoteCacheManager.Holder.INSTANCE;
                    dataManager.markHisQueried(2);
                    return 0;
                }

                // 以请求协议号回发当前包头和数据
                sessionHead.setProtocolCode(2822);
                break;

            // 获取品种时间段别名信息
            case 2824:
                handleAliasData(body, sessionHead);
                return 0;

            case 2833:
                sessionHead.getFieldCount();
                ParseUtil parseUtil = ParseUtil.wrap(body);
                // 以请求协议号回发当前包头和数据
                if (sessionHead.getChain() == '1') {
                    sessionHead.setProtocolCode(2832);
                    sendTcpMsg('1', sessionHead, body);
                    return 0;
                }

                parseUtil.getInt();

                HisQuoteEvent.Builder hisQuoteEvent;
                // 解析头包
                String contractCode = parseUtil.getString(51);
                char kLineType = parseUtil.getChar();
                String contractNo = resolveAlias(contractCode);
                boolean hasBody = false;
                int session = sessionHead.getSessionId();
                if (kLineType == 'T') {
                    TickHistoryContainer container = QuoteCacheManager.Holder.INSTANCE.getTickLine(contractNo);
                    if (container == null) {
                        return 0;
                    }

                    hasBody = container.getPendingCount() > 0;
                    boolean isRequest = container.releaseQuote(contractCode, session);
                    if (isRequest) {
                        requestTick(container, container.getLatestStamp(), session, container.getRemainCount());
                    }
                } else if (kLineType == 'M') {
                    HisQuoteBatch batch = QuoteCacheManager.Holder.INSTANCE.getHisBatch(contractCode, session);
                    if (batch != null) {
                        if (batch.commit(session)) {
                            hisQuoteEvent = new HisQuoteEvent.Builder(67);
                            hisQuoteEvent.setContractNo(contractCode);
                            hisQuoteEvent.setKLineType(kLineType);
                            hisQuoteEvent.setSessionId(String.valueOf(sessionHead.getSessionId()));
                            this.sendEvent(hisQuoteEvent.buildEvent());
                        }
                        return 0;
                    }

                    HisLineContainer container = QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo);
                    if (container == null) {
                        return 0;
                    }

                    hasBody = container.getPendingCount() > 0;
                    boolean isRequest = container.recordResponse(contractCode, session);
                    if (isRequest) {
                        requestKLine(container, container.getLatestStamp(), session, container.getRemainCount(), false);
                    }
                } else {
                    HisLineContainer container = QuoteCacheManager.Holder.INSTANCE.getDayLine(contractNo);
                    if (container == null) {
                        return 0;
                    }

                    hasBody = container.getPendingCount() > 0;
                    boolean isRequest = container.recordResponse(contractCode, session);
                    if (isRequest) {
                        requestKLine(container, container.getLatestStamp(), session, container.getRemainCount(), false);
                    }
                }

                if (!hasBody) {
                    return 0;
                }

                hisQuoteEvent = new HisQuoteEvent.Builder(64);
                hisQuoteEvent.setContractNo(contractNo);
                hisQuoteEvent.setKLineType(kLineType);
                hisQuoteEvent.setSessionId(String.valueOf(sessionHead.getSessionId()));
                this.sendEvent(hisQuoteEvent.buildEvent());

                return 0;

            case 2834:
                this.handleQuoteData(body, sessionHead);
                return 0;

            case 2897:
                // 以请求协议号回发当前包头和数据
                if (sessionHead.getChain() == '1') {
                    sessionHead.setProtocolCode(2896);
                    break;
                }

                QuoteCacheManager.Holder.INSTANCE.markHisQueried(4);
                return 0;

            case 2898:
                handleCommodityTimeBuckets(body, sessionHead);
                return 0;

            default:
                return 0;
        }

        sendTcpMsg('1', sessionHead, body);
        return 0;
    }
}
