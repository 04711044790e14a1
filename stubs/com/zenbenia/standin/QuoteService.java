// Stand-in for the quote server, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.session.ContractSortRequest;
import com.zenbenia.quote.session.LoginRequest;
import com.zenbenia.quote.session.LoginResponse;
import com.zenbenia.quote.session.SubscribeRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the quote server (part of the stand-in for the servers, see {@link StandInServer}).
 * It answers the requests of the app's QuoteDispatcher from the contracts data file: login (8 to
 * 9), currencies (256: 258 records, 257 end), exchanges (272: 274, 273), commodities (288: 290,
 * 289), contract codes (291: 293, 292), contract names (307: 309, 308), the underlying contract of
 * each option series (336: 338, 337) and its expiry date (320: 322, 321), from the data file's
 * option series, and the empty list of stock contracts (368). A contract sort request
 * (2880) is answered (2881) with the contracts it names that the data file holds, ranked from the
 * highest down by the key it asks for, from their prices now. Subscribing (2560)
 * answers the contract's full snapshot (2562); while a contract is subscribed its price steps every
 * {@code estar.standin.tickMs} ms (default 1000; 0 stops the timer) and the change is pushed (2563)
 * to each connection that subscribed it; unsubscribing (2561) stops that. Each move is told to
 * the trade service, which fills the working orders the new price reaches, and to the monitor
 * service, which triggers the price warnings it reaches.
 */
public final class QuoteService implements StandInServer.Service {

    static final int LOGIN = 8;
    private static final char CAT = '1';

    /** Snapshot field numbers, as the app's quote snapshot reads them. */
    private static final int PRE_CLOSE = 0;
    private static final int PRE_SETTLE = 1;
    private static final int PRE_POSITION = 2;
    private static final int OPEN = 3;
    private static final int LAST = 4;
    private static final int HIGH = 5;
    private static final int LOW = 6;
    private static final int LIMIT_UP = 9;
    private static final int LIMIT_DOWN = 10;
    private static final int TOTAL_QTY = 11;
    private static final int POSITION = 12;
    private static final int LAST_QTY = 13;
    private static final int BID = 18;
    private static final int BID_QTY = 19;
    private static final int ASK = 20;
    private static final int ASK_QTY = 21;

    /** The price walk, in ticks from the opening price. */
    private static final int[] WALK = {0, 1, 2, 1, 0, -1, -2, -1};

    private final StandInData data;
    private final TradeService trades;
    private final MonitorService monitor;
    private final Set<StandInServer.Link> links = new CopyOnWriteArraySet<>();
    private final ScheduledExecutorService timer;

    QuoteService(StandInData data, TradeService trades, MonitorService monitor) {
        this.data = data;
        this.trades = trades;
        this.monitor = monitor;
        long tickMs = 1000;
        try {
            tickMs = Long.parseLong(System.getProperty("estar.standin.tickMs", "1000"));
        } catch (NumberFormatException e) {
            tickMs = 1000;
        }
        if (tickMs > 0) {
            timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "standin-quote-timer");
                thread.setDaemon(true);
                return thread;
            });
            timer.scheduleAtFixedRate(this::stepAll, tickMs, tickMs, TimeUnit.MILLISECONDS);
        } else {
            timer = null;
        }
    }

    void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
    }

    /**
     * The state of one quote connection.
     */
    private static final class Session {
        String userNo = "";
        final Set<String> subscribed = ConcurrentHashMap.newKeySet();
    }

    private static Session session(StandInServer.Link link) {
        if (!(link.state instanceof Session)) {
            link.state = new Session();
        }
        return (Session) link.state;
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
        int seq = head.getSessionId();
        switch (head.getProtocolCode()) {
            case LOGIN:
                login(link, payload, seq);
                break;
            case 256:
                currencies(link, seq);
                break;
            case 272:
                exchanges(link, seq);
                break;
            case 288:
                commodities(link, seq);
                break;
            case 291:
                contractCodes(link, seq);
                break;
            case 307:
                contractNames(link, seq);
                break;
            case 336:
                underlyings(link, seq);
                break;
            case 320:
                expiryDates(link, seq);
                break;
            case 368:
                link.send(CAT, StandInServer.Link.head(head.getProtocolCode() + 1, '0', 0, 0, 0, seq), null);
                break;
            case 2880:
                sort(link, payload, seq);
                break;
            case 2560:
                subscribe(link, payload, seq);
                break;
            case 2561: {
                SubscribeRequest request = new SubscribeRequest();
                request.byteToBean(payload);
                session(link).subscribed.remove(request.fContractNo);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClosed(StandInServer.Link link) {
        links.remove(link);
    }

    /**
     * Any account with a password may log in and is answered as that account; an account without a
     * password is refused (error 10003); an anonymous login is the user "guest".
     */
    private void login(StandInServer.Link link, byte[] payload, int seq) {
        LoginRequest request = new LoginRequest();
        request.byteToBean(payload);
        Session session = session(link);
        boolean account = request.userId != null && !request.userId.isEmpty();
        int error = account && (request.password == null || request.password.isEmpty()) ? 10003 : 0;
        if (error == 0) {
            session.userNo = account ? request.userId : "guest";
        }
        links.add(link);
        LoginResponse response = new LoginResponse(new byte[0]);
        response.userNo = account ? request.userId : session.userNo;
        byte[] body = response.beanToByte();
        link.send(CAT, StandInServer.Link.head(LOGIN + 1, '0', error, body.length, 1, seq), body);
    }

    /**
     * Sends records of one size (code + 2), then the end of the answer (code + 1, chain '0').
     */
    private static void answer(StandInServer.Link link, int code, int seq, List<byte[]> records) {
        if (!records.isEmpty()) {
            int size = records.get(0).length;
            byte[] body = new byte[size * records.size()];
            for (int i = 0; i < records.size(); i++) {
                System.arraycopy(records.get(i), 0, body, i * size, size);
            }
            link.send(CAT, StandInServer.Link.head(code + 2, '0', 0, size, records.size(), seq), body);
        }
        link.send(CAT, StandInServer.Link.head(code + 1, '0', 0, 0, 0, seq), null);
    }

    private void currencies(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Currency currency : data.currencies) {
            records.add(new Wire().string(currency.no, 11).float64(currency.rate).float64(0).toBytes());
        }
        answer(link, 256, seq, records);
    }

    private void exchanges(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Exchange exchange : data.exchanges.values()) {
            records.add(new Wire().string(exchange.no, 11).string(exchange.name, 51).toBytes());
        }
        answer(link, 272, seq, records);
    }

    private void commodities(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Commodity commodity : data.commodities.values()) {
            records.add(new Wire()
                    .string(commodity.no, 21)
                    .string(commodity.exchange, 11)
                    .string(commodity.currency, 11)
                    .string(commodity.name, 51)
                    .float64(commodity.dot)
                    .character(commodity.type)
                    .character('0')     // spread direction
                    .character('0')     // option exercise
                    .character('C')     // cover mode: close
                    .float64(commodity.tick * commodity.deno)
                    .ushort(commodity.deno)
                    .float32(1)         // price multiple
                    .float64(0)         // exercise dot
                    .string("", 51)
                    .string("", 51)
                    .string("", 11)
                    .int32(1000)        // largest single order
                    .int32(10000)       // largest position
                    .string(commodity.target, 21)
                    .string("", 21)
                    .toBytes());
        }
        answer(link, 288, seq, records);
    }

    private void contractCodes(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Contract contract : data.contracts.values()) {
            records.add(new Wire().string(contract.code(), 21).string(contract.no, 21).toBytes());
        }
        answer(link, 291, seq, records);
    }

    private void contractNames(StandInServer.Link link, int seq) {
        Wire body = new Wire();
        int count = 0;
        for (StandInData.Contract contract : data.contracts.values()) {
            body.shortString(contract.no).shortString(contract.name);
            count++;
        }
        link.send(CAT, StandInServer.Link.head(309, '0', 0, 0, count, seq), body.toBytes());
        link.send(CAT, StandInServer.Link.head(308, '0', 0, 0, 0, seq), null);
    }

    /**
     * The ranking the sort request asks for: its sort type, the number of contracts and their
     * numbers (51 bytes each), highest first. The sort types: '0' volume, '1' turnover (volume at
     * the last price, times the dot), '2' open interest, '3' volume less open interest, '4' open
     * interest over volume, '5' price change, '6' price change over the settlement price before.
     */
    private void sort(StandInServer.Link link, byte[] payload, int seq) {
        ContractSortRequest request = new ContractSortRequest();
        request.byteToBean(payload);
        List<StandInData.Contract> ranked = new ArrayList<>();
        for (String contractNo : request.contractNos) {
            StandInData.Contract contract = data.getContract(contractNo);
            if (contract != null) {
                ranked.add(contract);
            }
        }
        char type = request.sortType;
        ranked.sort(Comparator.comparingDouble((StandInData.Contract contract) -> sortValue(contract, type)).reversed());
        Wire body = new Wire().character(type).ushort(ranked.size());
        for (StandInData.Contract contract : ranked) {
            body.string(contract.no, 51);
        }
        byte[] bytes = body.toBytes();
        link.send(CAT, StandInServer.Link.head(2881, '0', 0, bytes.length, 1, seq), bytes);
    }

    private static double sortValue(StandInData.Contract contract, char type) {
        synchronized (contract) {
            switch (type) {
                case '0':
                    return contract.volume;
                case '1':
                    return contract.volume * contract.last * contract.commodity.dot;
                case '2':
                    return contract.position;
                case '3':
                    return contract.volume - contract.position;
                case '4':
                    return contract.volume == 0 ? 0 : (double) contract.position / contract.volume;
                case '5':
                    return contract.last - contract.preSettle;
                case '6':
                    return contract.preSettle == 0 ? 0 : (contract.last - contract.preSettle) / contract.preSettle;
                default:
                    return 0;
            }
        }
    }

    private void underlyings(StandInServer.Link link, int seq) {
        Wire body = new Wire();
        for (StandInData.OptionSeries series : data.options) {
            body.shortString(series.series).shortString(series.underlying);
        }
        if (!data.options.isEmpty()) {
            link.send(CAT, StandInServer.Link.head(338, '0', 0, 0, data.options.size(), seq), body.toBytes());
        }
        link.send(CAT, StandInServer.Link.head(337, '0', 0, 0, 0, seq), null);
    }

    private void expiryDates(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.OptionSeries series : data.options) {
            records.add(new Wire().string(series.series, 51).int32(series.expiry).toBytes());
        }
        answer(link, 320, seq, records);
    }

    private void subscribe(StandInServer.Link link, byte[] payload, int seq) {
        SubscribeRequest request = new SubscribeRequest();
        request.byteToBean(payload);
        String contractNo = request.fContractNo;
        StandInData.Contract contract = data.getContract(contractNo);
        if (contract == null) {
            return;
        }
        session(link).subscribed.add(contractNo);
        byte[] body = snapshot(contract, true);
        link.send(CAT, StandInServer.Link.head(2562, '0', 0, body.length, 1, seq), body);
    }

    /**
     * Moves every subscribed contract one step and pushes the change.
     */
    private void stepAll() {
        Set<String> subscribed = new java.util.HashSet<>();
        for (StandInServer.Link link : links) {
            subscribed.addAll(session(link).subscribed);
        }
        for (String contractNo : subscribed) {
            StandInData.Contract contract = data.getContract(contractNo);
            if (contract != null) {
                synchronized (contract) {
                    contract.step++;
                    contract.trade(contract.open + contract.commodity.tick * WALK[contract.step % WALK.length],
                            1 + contract.step % 5);
                }
                push(contract);
            }
        }
    }

    /**
     * Sets a contract's last price (a trade of one lot) and pushes the change to the connections
     * that subscribed it.
     */
    public void pushPrice(String contractNo, double price) {
        StandInData.Contract contract = data.getContract(contractNo);
        if (contract == null) {
            return;
        }
        contract.trade(price, 1);
        push(contract);
    }

    private void push(StandInData.Contract contract) {
        trades.priceMoved(contract);
        monitor.priceMoved(contract);
        byte[] body = snapshot(contract, false);
        for (StandInServer.Link link : links) {
            if (!link.isOpen()) {
                links.remove(link);
            } else if (session(link).subscribed.contains(contract.no)) {
                link.send(CAT, StandInServer.Link.head(2563, '0', 0, body.length, 1, 0), body);
            }
        }
    }

    /**
     * One snapshot record: the contract number (length first), the time stamp
     * (yyyyMMddHHmmssSSS), the number of fields, then each field as its number and 8 bytes.
     */
    private static byte[] snapshot(StandInData.Contract contract, boolean full) {
        Map<Integer, Object> fields = new java.util.LinkedHashMap<>();
        synchronized (contract) {
            if (full) {
                fields.put(PRE_CLOSE, contract.preSettle);
                fields.put(PRE_SETTLE, contract.preSettle);
                fields.put(PRE_POSITION, contract.position);
                fields.put(OPEN, contract.open);
                fields.put(LIMIT_UP, round(contract, contract.preSettle * 1.07));
                fields.put(LIMIT_DOWN, round(contract, contract.preSettle * 0.93));
                fields.put(POSITION, contract.position);
            }
            fields.put(LAST, contract.last);
            fields.put(HIGH, contract.high);
            fields.put(LOW, contract.low);
            fields.put(TOTAL_QTY, contract.volume);
            fields.put(LAST_QTY, (long) (1 + contract.step % 5));
            fields.put(BID, contract.bid());
            fields.put(BID_QTY, 10L + contract.step % 7);
            fields.put(ASK, contract.ask());
            fields.put(ASK_QTY, 12L + contract.step % 5);
        }
        Wire wire = new Wire().shortString(contract.no)
                .int64(Long.parseLong(new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())))
                .uchar(fields.size());
        for (Map.Entry<Integer, Object> field : fields.entrySet()) {
            wire.uchar(field.getKey());
            if (field.getValue() instanceof Double) {
                wire.float64((Double) field.getValue());
            } else {
                wire.int64((Long) field.getValue());
            }
        }
        return wire.toBytes();
    }

    private static double round(StandInData.Contract contract, double price) {
        double tick = contract.commodity.tick;
        return Math.round(price / tick) * tick;
    }
}
