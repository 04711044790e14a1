package com.zenbenia.quote;

import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.Currency;
import com.zenbenia.data.bean.base.Exchange;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.ContractSortInfo;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.component.socket.ApiStruct;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AddressHelper;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.ParseUtil;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.HisQuoteBucketIndex;
import com.zenbenia.quote.history.TickHistoryContainer;
import com.zenbenia.quote.session.CommodityQuery;
import com.zenbenia.quote.session.ContractNameQuery;
import com.zenbenia.quote.session.CurrencyQuery;
import com.zenbenia.quote.session.CurrencyRate;
import com.zenbenia.quote.session.ExchangeInfo;
import com.zenbenia.quote.session.ExchangeQuery;
import com.zenbenia.quote.session.LoginInfo;
import com.zenbenia.quote.session.LoginRequest;
import com.zenbenia.quote.session.LoginResponse;
import com.zenbenia.quote.session.MarketRecord;
import com.zenbenia.quote.session.OptionExpireQuery;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.quote.session.SessionHeadStruct;
import com.zenbenia.quote.session.SubscribeRequest;
import com.zenbenia.quote.session.UnderlayContractQuery;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class QuoteDispatcher extends SocketDispatcher {

    private volatile int sequence;

    @Override
    public final int dispatch(final char packageId, byte[] packet) {
        if (packageId == 'C') {
            onConnect();
            return 0;
        } else if (packageId == 'D') {
            onDisconnect();
            return 0;
        } else if (packageId == 'S') {
            onReset();
            return 0;
        }

        byte[] headData = new byte[56];
        if (packet == null || packet.length < headData.length) {
            return 0;
        }
        System.arraycopy(packet, 0, headData, 0, headData.length);

        byte[] bodyData = new byte[packet.length - headData.length];
        System.arraycopy(packet, 56,
                bodyData, 0, bodyData.length);

        CspSessionHead rspHead = new CspSessionHead(headData);
        final int code = rspHead.getProtocolCode();

        EsLog.v("EsQuoteDispatcher", "dispatch data code = " + Integer.toHexString(code)
                + ", error code = " + rspHead.getErrorCode()
                + " session id = " + rspHead.getSessionId());

        switch (code) {

            case 9:
                if (rspHead.getFieldCount() != 0) {
                    final long errorCode = rspHead.getErrorCode();
                    final LoginResponse loginResponse = new LoginResponse(bodyData);
                    String userNo = loginResponse.userNo;

                    EsLog.d("EsQuoteDispatcher", "onLoginQuote = " + loginResponse.userNo + ", error code = " + errorCode);

                    int qryStates = QuoteCacheManager.Holder.INSTANCE.queryState;

                    QuoteEvent event = new QuoteEvent.Builder(33)
                            .setSrvErrorCode((int) errorCode)
                            .setUserNo(userNo).buildEvent();

                    sendEvent(event);

                    LoginInfo loginInfo = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();
                    loginInfo.errorCode = (int) errorCode;

                    if (errorCode == 0)// 等于0成功，不为0，说明登录失败
                    {
                        loginInfo.setStatus(2);
                        loginInfo.userNo = loginResponse.userNo;

                        if (!TextUtils.isEmpty(loginInfo.sessionKey)) {
                            SessionHeadStruct sessionHeadStruct = new SessionHeadStruct();
                            sessionHeadStruct.sessionData = loginInfo.sessionKey;
                            CspSessionHead sessionHead = SessionHeadStruct.createSessionHead(nextSequence());
                            sendTcpMsg('1', sessionHead, sessionHeadStruct.beanToByte());
                        }

                        if (loginInfo.isActive()) {
                            sendErrorEvent(122, 0,
                                    loginInfo, loginResponse.userNo);
                        }

                        if (qryStates == 511) {
                            EsLog.v("EsQuoteDispatcher", "qry nothing, re sub");
                            resubscribeAll();
                        } else {
                            if ((qryStates & 1) != 1) {
                                EsLog.v("EsQuoteDispatcher", "qry currency");

                                CurrencyQuery query = new CurrencyQuery();
                                CspSessionHead head = CurrencyQuery.createHead(nextSequence());

                                sendTcpMsg('1', head, query.beanToByte());
                            }

                            if ((qryStates & 2) != 2) {
                                EsLog.v("EsQuoteDispatcher", "qry exchange");

                                ExchangeQuery query = new ExchangeQuery();
                                CspSessionHead head = ExchangeQuery.createHead(
                                        272, nextSequence());

                                sendTcpMsg('1', head, query.beanToByte());
                            }

                            if ((qryStates & 4) != 4) {
                                EsLog.v("EsQuoteDispatcher", "qry commodity");

                                CommodityQuery query = new CommodityQuery();
                                CspSessionHead head = CspSessionHead.getCspSessionHead(
                                        288, '\u0002',
                                        21, nextSequence());

                                sendTcpMsg('1', head, query.beanToByte());
                            }

                            if ((qryStates & 0x80) != 128) {
                                EsLog.v("EsQuoteDispatcher", "qry change commodity");

                                ExchangeQuery query = new ExchangeQuery();
                                CspSessionHead head = ExchangeQuery.createHead(
                                        291, nextSequence());

                                sendTcpMsg('1', head, query.beanToByte());
                            }

                            if ((qryStates & 0x10) != 16) {
                                EsLog.v("EsQuoteDispatcher", "qry contract name");

                                sendQuery(307,
                                        ContractNameQuery.class);
                            }

                            if ((qryStates & 0x40) != 64) {
                                EsLog.v("EsQuoteDispatcher", "qry underlay contract");

                                sendQuery(336,
                                        UnderlayContractQuery.class);
                            }

                            if ((qryStates & 0x20) != 32) {
                                EsLog.v("EsQuoteDispatcher", "qry option expire date");

                                sendQuery(320,
                                        OptionExpireQuery.class);
                            }

                            if ((qryStates & 0x100) != 256) {
                                EsLog.v("EsQuoteDispatcher", "qry stock contract");

                                ContractNameQuery query = new ContractNameQuery();
                                CspSessionHead head = CspSessionHead.getCspSessionHead(
                                        368, '\u0002',
                                        51, nextSequence());

                                sendTcpMsg('1', head, query.beanToByte());
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(loginInfo.sessionKey)) {
                            if (loginInfo.isActive()) {
                                sendErrorEvent(122, -2, loginInfo, loginInfo.userNo);
                            }

                            loginInfo.sessionKey = "";
                            loginInfo.token = "";
                            loginInfo.userNo = "";
                        }

                        loginInfo.setStatus(0);

                        sendErrorEvent(122, errorCode, loginInfo, loginInfo.userNo);
                    }
                }
                break;
            case 2960:
                LoginInfo loginInfo = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();

                if (loginInfo.isActive()) {
                    final String userNo = ParseUtil.wrap(bodyData).getString(51);
                    if (userNo.equals(loginInfo.userNo)) {
                        loginInfo.clear();

                        EsLog.d("EsQuoteDispatcher", "onLogoutQuote " + userNo);
                        sendErrorEvent(36, 0, null, userNo);
                        if (!TextUtils.isEmpty(userNo)) {
                            disconnectQuote();
                            sendErrorEvent(122, -3, loginInfo, userNo);
                        }
                    }
                }
                break;
            case 2930:
                loadTradeStatus(bodyData, rspHead);
                break;
            case 2562:
            case 2563:
                onSnapshotLv1(bodyData, rspHead);
                break;
            case 2564:
            case 2565:
                onMarketDepth(bodyData, rspHead);
                break;
            case 257:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(1);
                } else {
                    rspHead.setProtocolCode(256);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 258:
                loadCurrency(bodyData, rspHead);
                break;
            case 273:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(2);
                } else {
                    rspHead.setProtocolCode(272);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 274:
                loadExchange(bodyData, rspHead);
                break;
            case 289:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(4);
                } else {
                    rspHead.setProtocolCode(288);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 290:
                loadCommodities(bodyData, rspHead);
                break;
            case 292:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(128);
                } else {
                    rspHead.setProtocolCode(291);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 293:
                loadContractNameIndex(bodyData, rspHead);
                break;
            case 369:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(256);
                } else {
                    rspHead.setProtocolCode(368);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 370:
                loadPriceMap(bodyData, rspHead);
                break;
            case 308:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(16);
                } else {
                    rspHead.setProtocolCode(307);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 309:
                loadNameMap(bodyData, rspHead);
                break;
            case 337:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(64);
                } else {
                    rspHead.setProtocolCode(336);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 338:
                loadUnderlay(bodyData, rspHead);
                break;
            case 321:
                if (rspHead.getChain() == '0') {
                    QuoteCacheManager.Holder.INSTANCE.setQueryState(32);
                } else {
                    rspHead.setProtocolCode(320);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 322:
                loadExpireDate(bodyData, rspHead);
                break;
            case 2929:
                if (rspHead.getChain() != '0') {
                    rspHead.setProtocolCode(2928);
                    sendTcpMsg('1', rspHead, bodyData);
                }
                break;
            case 2881:
                onContractSortInfo(bodyData, rspHead);
                break;
            default:
                break;
        }

        return 0;
    }

    private void onSnapshotLv1(byte[] bodyData, CspSessionHead rspHead) {
        rspHead.getFieldSize();
        final int itemCount = rspHead.getFieldCount();

        ParseUtil wrap = ParseUtil.wrap(bodyData);

        short fieldCount;
        char fieldId;
        byte[] fieldData;
        byte fieldType;
        QuoteSnapshot stock;
        BigInteger totalQty;

        String contractNo;
        for (int i = 0; i < itemCount; i++) {
            short len = wrap.getUnsignedChar();
            contractNo = wrap.getString(len);
            if (!TextUtils.isEmpty(contractNo)) {
                if (!QuoteCacheManager.Holder.INSTANCE.isSubscribed(contractNo)) {

                    EsLog.w("EsQuoteDispatcher", "onSnapShotLV1 un sub contract no = " + contractNo
                            + ", pos = " + wrap.getPoint() + ", i/count = " + i + "/" + itemCount);

                    wrap.moveStep(8);
                    len = wrap.getUnsignedChar();
                    wrap.moveStep(len * 9);
                    continue;
                }

                stock = QuoteCacheManager.Holder.INSTANCE.getSnapshot(contractNo);
                BigInteger timeStamp = wrap.getLongLong();
                stock.timeStamp = timeStamp;
                fieldCount = wrap.getUnsignedChar();

                totalQty = null;
                for (int j = 0; j < fieldCount; j++) {
                    fieldId = wrap.getChar();
                    if (fieldId > '\u0080' || fieldId >= CryptoUtil.fieldTypes.length) {
                        wrap.moveStep(8);// skip field value
                        continue;
                    }

                    fieldData = wrap.getBytes(8);

                    if (stock.fields != null) {
                        fieldType = CryptoUtil.fieldTypes[fieldId];
                        final ParseUtil fieldWrap = ParseUtil.wrap(fieldData);
                        switch (fieldType) {
                            case 1:
                            case 3:
                                stock.i2s.put(fieldId, fieldWrap.getDouble());
                                stock.markChanged(fieldId);
                                break;
                            case 2:
                            case 4:
                                stock.i2s.put(fieldId, fieldWrap.getLongLong());
                                stock.markChanged(fieldId);
                                break;
                            case 8:
                                stock.i2s.put(fieldId, fieldWrap.getString(8));
                                stock.markChanged(fieldId);
                                break;
                            default:
                                break;
                        }
                    }

                    if (fieldId == '\u000b') {
                        totalQty = stock.getTotalQty();
                    }
                }

                QuoteEvent event = new QuoteEvent.Builder(32)
                        .setContractNo(contractNo).buildEvent();
                sendEvent(event);

                EsLog.v("EsQuoteDispatcher", "onSnapShotLV1 contract no = " + contractNo);

                if (totalQty != null && totalQty.compareTo(BigInteger.ZERO) > 0) {
                    Contract contract = QuoteCacheManager.Holder.INSTANCE.getContract(contractNo);
                    if (contract != null) {
                        String code = contract.getCommodity().getCommodityNo();
                        HisQuoteBucketIndex index = QuoteCacheManager.Holder.INSTANCE.getBucketIndex(code, 0L);
                        if (index != null) {
                            HisQuoteTimeBucket bucket = null;
                            long timeKey = timeStamp.longValue() % 1000000000L;
                            long minuteKey = HisQuoteBucketIndex.toMinuteIndex(timeKey);
                            bucket = index.getBucketByMinute((int) minuteKey);

                            boolean changed = false;

                            if (bucket == null) {
                                // 当前分钟无分时段时取上一分钟的分时段，已收市则跳过
                                bucket = index.getBucketByMinute((int) (minuteKey - 1));
                                if (bucket == null || bucket.getTradeState() == '3') {
                                    continue;
                                }
                            } else {
                                TickHistoryContainer tickContainer = QuoteCacheManager.Holder.INSTANCE.getTickLine(contractNo);
                                if (tickContainer != null) {
                                    changed = tickContainer.calHisQuote(timeStamp, totalQty, stock, bucket);
                                }
                            }

                            HisLineContainer container = QuoteCacheManager.Holder.INSTANCE.getDayLine(contractNo);
                            if (container != null) {
                                changed |= container.applySnapshot(timeStamp, totalQty, stock, bucket);
                            }

                            HisMinContainer minContainer = QuoteCacheManager.Holder.INSTANCE.getMinLine(contractNo);
                            if (minContainer != null) {
                                changed |= minContainer.applySnapshot(timeStamp, totalQty, stock, bucket);
                            }

                            // 当用生成的分钟数据更新了周期内容时，需要同步通知到界面
                            if (changed) {
                                HisQuoteEvent hisEvent = new HisQuoteEvent.Builder(64)
                                        .setContractNo(contractNo).setSessionId(String.valueOf(rspHead.getSessionId()))
                                        .buildEvent();

                                sendEvent(hisEvent);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void onMarketDepth(byte[] protocol, CspSessionHead head) {
        head.getFieldSize();
        final int itemCount = head.getFieldCount();

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            String contractNo;
            QuoteSnapshot stock;
            short fieldCount;

            int len = wrap.getUnsignedChar();
            contractNo = wrap.getString(len);

            boolean canUpdateDepth = !TextUtils.isEmpty(contractNo)
                    && QuoteCacheManager.Holder.INSTANCE.isSubscribed(contractNo);
            if (!canUpdateDepth) {
                wrap.moveStep(10);
                int skipCount = wrap.getUnsignedChar();
                for (int j = 0; j < skipCount; j++) {
                    int skipOperator = wrap.getUnsignedChar() & 0xF;
                    wrap.moveStep(1);
                    if (skipOperator < 2)
                        wrap.moveStep(16);
                }
                continue;
            }

            stock = QuoteCacheManager.Holder.INSTANCE.getSnapshot(contractNo);
            wrap.getLongLong();

            wrap.moveStep(2);

            fieldCount = wrap.getUnsignedChar();
            for (int j = 0; j < fieldCount; j++) {
                short operation = wrap.getUnsignedChar();
                short dir = (short) (operation & 0xF0);
                short operator = (short) (operation & 0xF);

                short level = wrap.getUnsignedChar();
                if (level > 10 || level < 0)
                    continue;

                if (operator >= 3) {
                    if (dir == 0) {
                        stock.buyFields.clear();
                    } else {
                        stock.sellFields.clear();
                    }
                } else {
                    double price = 0;
                    BigInteger qty = null;
                    if (operator != 2) {
                        qty = wrap.getLongLong();
                        price = wrap.getDouble();
                    }
                    stock.applyDepth(dir, operator, level, price, qty);
                }
            }
        }
    }

    private static void loadCurrency(byte[] protocol, CspSessionHead head) {
        final int itemSize = head.getFieldSize();
        final int itemCount = head.getFieldCount();

        Map<String, CurrencyRate> rates = QuoteCacheManager.Holder.INSTANCE.currencyMap;

        byte[] item = new byte[itemSize];

        for (int i = 0; i < itemCount; i++) {
            if (protocol.length < (i + 1) * itemSize)
                break;
            System.arraycopy(protocol, i * itemSize, item, 0, itemSize);

            CurrencyRate rate = CurrencyRate.parse(item);
            if (rate != null) rates.put(rate.currencyNo, rate);
        }
    }

    private static void loadExchange(byte[] protocol, CspSessionHead head) {
        final int itemSize = head.getFieldSize();
        final int itemCount = head.getFieldCount();

        Map<String, ExchangeInfo> exchanges = QuoteCacheManager.Holder.INSTANCE.exchangeMap;

        byte[] item = new byte[itemSize];

        for (int i = 0; i < itemCount; i++) {
            if (protocol.length < (i + 1) * itemSize)
                break;
            System.arraycopy(protocol, i * itemSize, item, 0, itemSize);

            ExchangeInfo exchange = ExchangeInfo.parse(item);
            if (exchange != null) exchanges.put(exchange.exchangeNo, exchange);
        }
    }

    private static void loadCommodities(byte[] protocol, CspSessionHead head) {
        final int itemSize = head.getFieldSize();
        final int itemCount = head.getFieldCount();

        Map<String, Commodity> commodityHashMap = QuoteCacheManager.Holder.INSTANCE.commodityMap;

        byte[] item = new byte[itemSize];
        ParseUtil wrap = ParseUtil.wrap(item);

        Commodity commodity;
        String commodityNo;
        String exchangeName;
        List<String> commList;

        for (int i = 0; i < itemCount; i++) {
            if (protocol.length < (i + 1) * itemSize)
                break;
            System.arraycopy(protocol, i * itemSize, item, 0, itemSize);
            wrap.clearWrap(item);

            commodity = new Commodity();

            commodityNo = wrap.getString(21);
            commodity.setCommodityNo(commodityNo);

            exchangeName = wrap.getString(11);
            commodity.setExchange(toExchange(exchangeName));

            String currency = wrap.getString(11);
            commodity.setCurrency(toCurrency(currency));

            commodity.setCommodityName(wrap.getString(51));

            commodity.setTradeDot(wrap.getDouble());

            char property = wrap.getChar();
            commodity.setOptionProperty(property);

            char direct = wrap.getChar();
            commodity.setSpreadDirect(direct);

            char exc = wrap.getChar();
            commodity.setOptionExercise(exc);

            char mode = wrap.getChar();
            commodity.setCoverMode(mode);

            commodity.setPriceNume(wrap.getDouble());

            int deno = wrap.getUnsignedShort();
            if (deno == 0) deno = 1;
            commodity.setPriceDeno(deno);

            commodity.setPriceTick(commodity.getPriceNume() / deno);

            commodity.setPricePrec((short) decimalPlaces(commodity.getPriceNume()));

            commodity.setPriceMultiple(wrap.getFloat());

            commodity.setExerciseDot(wrap.getDouble());

            wrap.moveStep(51);
            wrap.moveStep(51);

            wrap.moveStep(11);

            commodity.setMaxSingleOrderQty(BigInteger.valueOf(wrap.getInt()));

            commodity.setMaxPositionQty(BigInteger.valueOf(wrap.getInt()));

            String tCom1 = wrap.getString(21);
            commodity.setTargetCommodity1(tCom1);

            commodity.setTargetContract1(tCom1);

            String tCom2 = wrap.getString(21);
            commodity.setTargetCommodity2(tCom2);

            commodityHashMap.put(commodityNo, commodity);

            // 将品种插入所属交易所列表
            final Map<String, List<String>> exchangeComms = QuoteCacheManager.Holder.INSTANCE.commodityByExchange;
            if (!exchangeComms.containsKey(exchangeName)) {
                commList = new ArrayList<>();
                exchangeComms.put(exchangeName, commList);
            } else {
                commList = exchangeComms.get(exchangeName);
            }
            commList.add(commodityNo);
        }
    }

    /**
     * 品种所属交易所, 名称取自已查询到的交易所信息
     */
    private static Exchange toExchange(String exchangeNo) {
        Exchange exchange = new Exchange();
        exchange.setExchangeNo(exchangeNo);
        ExchangeInfo info = QuoteCacheManager.Holder.INSTANCE.exchangeMap.get(exchangeNo);
        exchange.setExchangeName(info == null ? exchangeNo : info.exchangeName);
        return exchange;
    }

    /**
     * 品种的币种, 汇率取自已查询到的币种信息
     */
    private static Currency toCurrency(String currencyNo) {
        Currency currency = new Currency();
        currency.setCurrencyNo(currencyNo);
        CurrencyRate rate = QuoteCacheManager.Holder.INSTANCE.currencyMap.get(currencyNo);
        if (rate != null) {
            currency.setExchangeRate(rate.exchangeRate);
            currency.setInterestRate(rate.interestRate);
        }
        return currency;
    }

    private static void loadExpireDate(byte[] protocol, CspSessionHead head) {
        final int itemCount = head.getFieldCount();
        final int itemSize = head.getFieldSize();

        Map<String, Long> dateTimeMap = QuoteCacheManager.Holder.INSTANCE.getOptionExpireDates();

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            wrap.moveTo(i * itemSize);

            String commName = wrap.getString(51);
            long expireDate = wrap.getUnsignedInt();
            if (!dateTimeMap.containsKey(commName)) {
                dateTimeMap.put(commName, expireDate);
            }
        }
    }

    private static void loadTradeStatus(byte[] protocol, CspSessionHead head) {
        final int itemSize = head.getFieldSize();
        final int itemCount = head.getFieldCount();

        Map<String, MarketRecord> marketRecords = QuoteCacheManager.Holder.INSTANCE.getMarketRecords();

        byte[] item = new byte[itemSize];

        for (int i = 0; i < itemCount; i++) {
            if (protocol.length < (i + 1) * itemSize)
                break;
            System.arraycopy(protocol, i * itemSize, item, 0, itemSize);

            MarketRecord record = MarketRecord.parse(item);
            if (record.type == 'G') {
                marketRecords.put(record.contractNo, record);
            }
        }
    }

    private static void loadContractNameIndex(byte[] protocol, CspSessionHead head) {
        final int itemCount = head.getFieldCount();
        final int itemSize = head.getFieldSize();

        Map<String, StringBuilder> contractNames = QuoteCacheManager.Holder.INSTANCE.contractNameIndex;

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            StringBuilder contractNoList;
            wrap.moveTo(i * itemSize);
            String contractCode = wrap.getString(21);
            String contractNo = wrap.getString(21);
            contractNoList = contractNames.get(contractNo);
            if (contractNoList == null) {
                contractNoList = new StringBuilder();
                contractNames.put(contractNo, contractNoList);
            } else {
                contractNoList.append("#");
            }
            contractNoList.append(contractCode);
        }
    }

    private static void loadNameMap(byte[] protocol, CspSessionHead head) {
        final int itemCount = head.getFieldCount();

        Map<String, String> nameMap = QuoteCacheManager.Holder.INSTANCE.nameMap;

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            int len = wrap.getUnsignedChar();
            String key = wrap.getString(len);
            len = wrap.getUnsignedChar();
            String value = wrap.getString(len);
            nameMap.put(key, value);
        }
    }

    private static void loadUnderlay(byte[] protocol, CspSessionHead head) {
        final int itemCount = head.getFieldCount();

        Map<String, String> underlayMap = QuoteCacheManager.Holder.INSTANCE.underlayMap;

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            int len = wrap.getUnsignedChar();
            String commName = wrap.getString(len);
            len = wrap.getUnsignedChar();
            String name = wrap.getString(len);
            underlayMap.put(commName, name);
        }
    }

    private static void loadPriceMap(byte[] protocol, CspSessionHead head) {
        final int itemCount = head.getFieldCount();
        final int itemSize = head.getFieldSize();

        Map<String, Double> priceMap = QuoteCacheManager.Holder.INSTANCE.priceMap;

        ParseUtil wrap = ParseUtil.wrap(protocol);
        for (int i = 0; i < itemCount; i++) {
            wrap.moveTo(i * itemSize);
            String commName = wrap.getString(51);
            double price = wrap.getDouble();
            priceMap.put(commName, price);
        }
    }

    /**************************************************************************************/
    /************************************** util action ***********************************/
    /**************************************************************************************/

    private void sendQuery(int code, Class cls) {
        ApiStruct struct = null;
        try {
            struct = (ApiStruct) cls.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            EsLog.d("EsQuoteDispatcher", "quoteQryReq", e);
        }

        if (struct == null) return;

        CspSessionHead head = CspSessionHead.getCspSessionHead(
                code, '\u0002', 51, nextSequence());

        sendTcpMsg('1', head, struct.beanToByte());
    }

    private void sendErrorEvent(int eventId, long error, Object data, String userNo) {
        QuoteEvent event = new QuoteEvent.Builder(eventId)
                .setData(data).setUserNo(userNo)
                .setSrvErrorCode((int) error)
                .setSrvErrorText(EsDataApi.getErrorMessage("QuoteApi", (int) error, ""))
                .buildEvent();

        sendEvent(event);
    }

    private static int decimalPlaces(double num) {
        int point = 0;
        double last = 0;
        double delta = 0;
        for (point = 0; point < 10; ++point) {
            last = num * Math.pow(10, point);
            delta = last - Math.floor(last);
            if (delta < 1e-10)
                return point;
        }
        return 9;
    }

    /** 连接失败事件
     */
    @Override
    public final void connectFail(int errorCode) {
        QuoteEvent event = new QuoteEvent.Builder(3)
                .setSrvErrorCode(errorCode)
                .buildEvent();
        sendEvent(event);
    }

    /** TCP 准备事件
     * 连接成功事件
     */
    private void onConnect() {
        EsLog.v("EsQuoteDispatcher", "dispatch connect");

        QuoteEvent event = new QuoteEvent.Builder(1).buildEvent();
        sendEvent(event);
        sendLogin();
    }

    public final void sendLogin() {
        LoginInfo info = QuoteCacheManager.Holder.INSTANCE.getLoginInfo();

        String last = info.sessionKey;
        String token = info.token;

        LoginRequest loginRequest = new LoginRequest();

        loginRequest.userType = 'A';
        loginRequest.userId = info.loginNo;
        loginRequest.password = info.password;
        loginRequest.softwareVersion = "epolestar v9.3.1";
        loginRequest.sessionData = last;
        loginRequest.token = token;

        CspSessionHead rspHead = CspSessionHead.getCspSessionHead(
                8, '\u0002',
                LoginRequest.LENGTH, nextSequence());

        if (0 < sendTcpMsg('1', rspHead, loginRequest.beanToByte()))
            info.setStatus(1);
    }

    private void onDisconnect() {
        EsLog.v("EsQuoteDispatcher", "dispatch disconnect");

        QuoteCacheManager manager = QuoteCacheManager.Holder.INSTANCE;
        synchronized ("EsQuoteData") {
            manager.queryState = 0;
        }
        QuoteCacheManager.Holder.INSTANCE.clearQuotes();

        QuoteEvent event = new QuoteEvent.Builder(2).buildEvent();
        sendEvent(event);

        EsDataApi.startUpQuote();
    }

    public final void disconnectQuote() {
        QuoteCacheManager.Holder.INSTANCE.clearQuotes();
        QuoteCacheManager.Holder.INSTANCE.clearContracts();
        QuoteCacheManager.Holder.INSTANCE.clearHistory();
        close();
    }

    AddrInfo addrInfo;

    private void onReset() {
        EsLog.v("EsQuoteDispatcher", "dispatch reset");

        QuoteEvent event = new QuoteEvent.Builder(2).buildEvent();
        sendEvent(event);

        List<AddrInfo> ips = getQuoteAddress();
        if (ips.size() >= 2) {
            AddressHelper helper = new AddressHelper();
            helper.selectAddress(ips, new AddressHelper.SocketCallback() {
                @Override
                public void onSelectAddr(AddrInfo address) {
                    int ret = resetAddress(address.getIp(), address.getPort());
                    if (ret == 0) addrInfo = null;
                    EsLog.d("EsQuoteDispatcher", "change address to " + address + " , ret = " + ret);
                }

                @Override
                public void onSelectFail(int errorCode) {
                    // do nothing
                }
            });
        }
    }

    final synchronized int nextSequence() {
        return sequence++;
    }

    /** 订阅合约
     *  @param contractNo 合约代码
     *  @param add true 订阅 false，退订
     */
    public final void subscribeContract(String contractNo, boolean add) {
        int code = add ? 2560 : 2561;
        SubscribeRequest subscribeReq = new SubscribeRequest();
        subscribeReq.fContractNo = contractNo;
        CspSessionHead head = CspSessionHead.getCspSessionHead(
                code, '\u0002', 51, nextSequence());
        sendTcpMsg('1', head, subscribeReq.beanToByte());
    }

    /**
     * 重新订阅已订阅的合约
     */
    private void resubscribeAll() {
        Map<String, Integer> subRef = QuoteCacheManager.Holder.INSTANCE.subscriptions;
        if (subRef == null) return;
        for (String contractNo : subRef.keySet()) {
            if (subRef.get(contractNo) > 0) {
                subscribeContract(contractNo, true);
            }
        }
    }

    private void onContractSortInfo(byte[] bodyData, CspSessionHead rspHead){
        // 行情，读取合约排序信息
        final int itemSize = rspHead.getFieldSize();
        final int itemCount = rspHead.getFieldCount();

        ContractSortInfo info;
        byte[] item = new byte[itemSize];

        for (int i = 0; i < itemCount; i++) {
            if (bodyData.length < (i + 1) * itemSize)
                break;

            System.arraycopy(bodyData, i * itemSize, item, 0, itemSize);
            info = new ContractSortInfo(item);

            sendErrorEvent(37, rspHead.getErrorCode(), info, "");
        }
    }

}
