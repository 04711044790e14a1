// Stand-in for the trade server, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the trade server (part of the stand-in for the servers, see {@link StandInServer}).
 * It answers the requests of the app's TradeDispatcher, reading them in the layouts its request
 * records write and answering in the layouts its reply records read:
 * <ul>
 * <li>the authentication request: its answer (3);</li>
 * <li>login (256): the accounts of {@code standin/accounts.json} ({@link StandInAccounts}) log in
 * with their password (257: trading day, this server's address), any other user with the file's
 * password for other users; a wrong password is refused (error 10008). An account whose login asks
 * for an SMS code is answered 10003 (the supervision library's trade API then asks for the send
 * accounts, 50944), or, for the own trade API, with its send accounts (50945, the account's phone);
 * the code is sent (51200: 51201, its number and time valid) and checked (5632: 5633, 990702 for a
 * wrong one); the right code logs the account in. A login that asks for a password reset (order
 * number 'R') is answered 10065 (reset allowed): the reset's requests below are answered on that
 * connection;</li>
 * <li>the first queries after login, each answered as the dispatcher waits for it: flow (4098:
 * 4099, ready), money (1792: 1793, one account in CNY, 1,000,000 to start with), deposit and fee
 * parameters (5120: 5121, 4864: 4865, none), positions (1536: 1537), orders (1027: 1026, then
 * 1028), fills (1280: 1282, then 1281), the query end (1033: 1034), then "all sent" (50688),
 * then the account's messages pushed (3842; asked for, 3840: 3841);</li>
 * <li>bill confirmation: an account of the file marked so is not ready at the flow query (4099)
 * until it confirms the bill: the login's bill query (4096) is answered with the day before's bill
 * (4097), its confirmation (4100) with 4101, and the login goes on; a bill query of a day (4096,
 * 'D') is answered with that day's bill from the account's money, fills and transfers (none for a
 * day to come);</li>
 * <li>bank transfer: the account's banks (2048: 2049) and signed banks (2304: 2305) from the file,
 * a signed bank's balance (2560: 2561; all signed banks for no bank), a transfer (2816: 2817) out
 * of the account's available money to the bank ('O') or in from the bank's balance ('I'), which
 * changes both (money pushed, 1794), refused ('N', error 10009) where the money is short, and the
 * transfers of the server's life (2819: 2820);</li>
 * <li>the in-place modify of a strategy order, or any order of the supervision library's trade API
 * (1038): its price, quantity, triggers and stop price changed, answered 1039 and the order
 * reported (1026); it may trigger or fill at once;</li>
 * <li>order insert (1024): answered with the order number (1025) and reported queued (1026,
 * state '4'); a market order, or a limit order at or through the contract's last price, is filled
 * at once at the last price (fill 1283, order 1026 state '6', position 1538, money 1794); a
 * limit order that is not is filled when the quote service moves the price to it;</li>
 * <li>cancel (1036): a working order is reported cancelled (1026, state '9');</li>
 * <li>strategy orders (an insert with a strategy type other than none or 'a'): kept as strategy
 * orders, waiting to trigger (state '2'), and reported as such (1025, then 1026 with the strategy
 * type, which the app keeps apart from plain orders). A price-conditional one (types 'C', 'D',
 * 'E' with a trigger condition and no time condition) triggers when the contract's last, bid or
 * ask price (trigger mode 'L', 'B', 'A') meets its condition ('G' at or above, 'L' at or below,
 * 'g' above, 'l' below; a second condition, where given, must hold too), at insert or when the
 * quote service moves the price: it is reported triggered (state 'H') and sends its plain order,
 * which goes on as any other; an open with stops ('D' without a trigger condition) does so at once,
 * and its stop legs follow that plain order. Stop-loss ('L', 'O') and take-profit ('P', 'S')
 * orders trigger the same way once their parent order, where they have one, is filled: a sell
 * stop-loss when the last price is at or below its stop price, a buy one at or above; a
 * take-profit the other way round.
 * Other strategy types are kept and listed but not triggered here.
 * The actions on a strategy order (1036: 'C' delete, 'S' suspend, 'R' resume) are answered with
 * its new state (1037): deleted '9', suspended 'D', waiting again '2';</li>
 * <li>the history of strategy orders (1045: company, address type, user, first and last day,
 * yyyy-MM-dd): the strategy orders inserted on those days (1047), then the end (1046);</li>
 * <li>the password reset's requests: the identity check (9729: 9730), passed for the logged-in
 * user with a certificate number (the file's, where it gives one); the second certification
 * (9733: 9734), passed for the account's SMS code (where the file gives none, any code that is not
 * empty; 990702 otherwise); the password change (3328: 3329), refused for an empty new password
 * (10003) or a wrong old one (10008) unless the second certification passed, which changes the
 * password the login checks.</li>
 * </ul>
 * Orders, fills, positions and money are kept per login for the server's life.
 */
public final class TradeService implements StandInServer.Service {

    private static final char CAT = '4';
    private static final double START_MONEY = 1000000;

    private final StandInData data;
    private final StandInAccounts accountFile;
    private final Set<String> dipperCompanies = new HashSet<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Set<StandInServer.Link> links = new CopyOnWriteArraySet<>();
    private int nextOrder = 1;
    private int nextMatch = 1;

    TradeService(StandInData data) throws IOException {
        this.data = data;
        this.accountFile = new StandInAccounts();
        for (Object item : JSONObject.parseObject(data.packageText).getJSONArray("TradeCompany")) {
            JSONObject company = (JSONObject) item;
            if ("DipperTradeApi".equals(company.getString("TradeApiType"))) {
                dipperCompanies.add(company.getString("CompanyNo"));
            }
        }
    }

    void stop() {
        links.clear();
    }

    /**
     * One trading account: its money, orders, fills and positions.
     */
    private static final class Account {
        final String companyNo;
        final String userNo;
        double balance = START_MONEY;
        double margin;
        double profit;
        final Map<String, Order> orders = new LinkedHashMap<>();
        final List<byte[]> fills = new ArrayList<>();
        /** Contract and direction to the open quantity and average price. */
        final Map<String, double[]> positions = new LinkedHashMap<>();
        StandInAccounts.Entry entry;
        String password;
        boolean billConfirmed;
        /** Transfers made (TransferData's layout), and their net amount into the account. */
        final List<byte[]> transfers = new ArrayList<>();
        double transferred;

        Account(String companyNo, String userNo) {
            this.companyNo = companyNo;
            this.userNo = userNo;
        }
    }

    /**
     * An order as it was sent, and where it stands.
     */
    private static final class Order {
        String orderNo;
        String contractNo;
        char orderType;
        char orderWay;
        char validType;
        char direct;
        char offset;
        char hedge;
        double price;
        long qty;
        char orderPriceType;
        char strategyType;
        double triggerPrice;
        char triggerMode;
        char triggerCondition;
        String timeCondition = "";
        double triggerPrice2;
        char triggerMode2;
        char triggerCondition2;
        char stopPriceType;
        double stopPrice;
        String parentNo = "";
        /** The order a stop order follows when it is sent with an opening order ('D'). */
        String stopParentNo = "";
        long reqId;
        char state;
        double matchPrice;
        long matchQty;
        String insertTime;
        String updateTime;
    }

    /**
     * The login on one connection.
     */
    private static final class Session {
        Account account;
        /** The account whose login waits for its SMS code, or whose password is being reset. */
        Account pending;
        /** Whether the second certification (9733) passed. */
        boolean certified;
    }

    @Override
    public void onAuth(StandInServer.Link link, char cat, int language) {
        link.state = new Session();
        links.add(link);
        link.send(CAT, StandInServer.Link.head(3, '0', 0, 0, 0, 0), null);
    }

    @Override
    public void onClosed(StandInServer.Link link) {
        links.remove(link);
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
        if (!(link.state instanceof Session)) {
            link.state = new Session();
            links.add(link);
        }
        Session session = (Session) link.state;
        int seq = head.getSessionId();
        int code = head.getProtocolCode();
        if (code == 256) {
            login(link, session, payload, seq);
            return;
        }
        Account account = session.account;
        if (account == null) {
            Account pending = session.pending;
            if (pending != null) {
                synchronized (pending) {
                    pendingRequest(link, session, pending, code, payload, seq);
                }
            }
            return;
        }
        synchronized (account) {
            switch (code) {
                case 4098:
                    send(link, 4099, seq, new Wire().string(account.companyNo, 11).string(account.userNo, 21)
                            .string("", 11)
                            .character(!account.entry.billConfirm || account.billConfirmed ? '\u0001' : '\0')
                            .toBytes());
                    break;
                case 1792:
                    send(link, 1793, seq, money(account));
                    break;
                case 5120:
                case 4864:
                case 1536:
                    if (code == 1536 && !account.positions.isEmpty()) {
                        sendAll(link, 1537, seq, positions(account));
                    } else {
                        empty(link, code + 1, seq);
                    }
                    break;
                case 1027:
                    if (!account.orders.isEmpty()) {
                        List<byte[]> records = new ArrayList<>();
                        for (Order order : account.orders.values()) {
                            records.add(orderRecord(account, order));
                        }
                        sendAll(link, 1026, seq, records);
                    }
                    empty(link, 1028, seq);
                    break;
                case 1280:
                    if (!account.fills.isEmpty()) {
                        sendAll(link, 1282, seq, account.fills);
                    }
                    empty(link, 1281, seq);
                    break;
                case 1033:
                    empty(link, 1034, seq);
                    empty(link, 50688, seq);
                    messages(link, account, 3842, 0);
                    break;
                case 3840:
                    messages(link, account, 3841, seq);
                    break;
                case 4096:
                    bill(link, account, payload, seq);
                    break;
                case 4100:
                    account.billConfirmed = true;
                    send(link, 4101, seq, new Wire().string(account.companyNo, 11).string(account.userNo, 21)
                            .string("", 11).character('Y').toBytes());
                    break;
                case 2048:
                case 2304:
                case 2560:
                    banks(link, account, code, payload, seq);
                    break;
                case 2816:
                    transfer(link, account, payload, seq);
                    break;
                case 2819:
                    if (!account.transfers.isEmpty()) {
                        sendAll(link, 2820, seq, account.transfers);
                    } else {
                        empty(link, 2820, seq);
                    }
                    break;
                case 1038:
                    modify(link, account, payload, seq);
                    break;
                case 1024:
                    insert(link, account, payload, seq);
                    break;
                case 1036:
                    cancel(link, account, payload, seq);
                    break;
                case 1045:
                    history(link, account, payload, seq);
                    break;
                case 9729:
                    identity(link, account, payload, seq);
                    break;
                case 9733:
                case 3328:
                    pendingRequest(link, session, account, code, payload, seq);
                    break;
                default:
                    break;
            }
        }
    }

    private static void send(StandInServer.Link link, int code, int seq, byte[] record) {
        link.send(CAT, StandInServer.Link.head(code, '0', 0, record.length, 1, seq), record);
    }

    private static void sendAll(StandInServer.Link link, int code, int seq, List<byte[]> records) {
        Wire body = new Wire();
        for (byte[] record : records) {
            body.bytes(record);
        }
        link.send(CAT, StandInServer.Link.head(code, '0', 0, records.get(0).length, records.size(), seq), body.toBytes());
    }

    private static void empty(StandInServer.Link link, int code, int seq) {
        link.send(CAT, StandInServer.Link.head(code, '0', 0, 0, 0, seq), null);
    }

    private static void answer(StandInServer.Link link, int code, int seq, int error) {
        link.send(CAT, StandInServer.Link.head(code, '0', error, 0, 0, seq), null);
    }

    /**
     * The identity check (user, certificate type and number, e-mail, phone): passed when the user
     * is the one logged in and a certificate number is given, the account's where the file gives
     * one, with the account's phone where the file gives one.
     */
    private static void identity(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        String userNo = request.getString(21);
        request.getChar();
        String certificateNo = request.getString(51);
        request.getString(41);
        String phone = request.getString(21);
        boolean passed = account.userNo.equals(userNo) && !certificateNo.isEmpty()
                && (account.entry.certificateNo.isEmpty() || account.entry.certificateNo.equals(certificateNo))
                && (account.entry.smsPhone.isEmpty() || account.entry.smsPhone.equals(phone));
        byte[] record = new Wire().string(account.companyNo, 11).string(userNo, 21).int32(passed ? 0 : 1)
                .string(passed ? "" : "identity not matched", 51).toBytes();
        link.send(CAT, StandInServer.Link.head(9730, '0', passed ? 0 : 1, record.length, 1, seq), record);
    }

    /**
     * Whether the order is a stop-loss ('L', 'O') or take-profit ('P', 'S') order.
     */
    private static boolean isStop(Order order) {
        char type = order.strategyType;
        return type == 'L' || type == 'O' || type == 'P' || type == 'S';
    }

    /**
     * Whether a stop order's stop price is reached by the last price, once its parent order, where
     * it has one of this account, is filled: a sell stop-loss at or below, a buy one at or above;
     * a take-profit the other way round.
     */
    private static boolean stopReached(Account account, Order stop, StandInData.Contract contract) {
        Order parent = account.orders.get(stop.parentNo.isEmpty() ? stop.stopParentNo : stop.parentNo);
        if (parent != null && isStrategy(parent)) {
            // an open with stops ('D'): filled when the plain order it sent is
            for (Order order : account.orders.values()) {
                if (!isStrategy(order) && parent.orderNo.equals(order.parentNo)) {
                    parent = order;
                    break;
                }
            }
        }
        if (parent != null && parent.state != '6') {
            return false;
        }
        boolean loss = stop.strategyType == 'L' || stop.strategyType == 'O';
        boolean below = (stop.direct == 'S') == loss;
        return meets(below ? 'L' : 'G', contract.getLast(), stop.stopPrice);
    }

    /**
     * The requests of a login that waits for its SMS code or of a password reset, and the second
     * certification and password change of a logged-in account: the send accounts (50944), a code
     * sent (51200: its number and 60 s valid), the code checked (5632), the identity check (9729),
     * the second certification (9733) and the password change (3328: company, user, old password,
     * new password).
     */
    private void pendingRequest(StandInServer.Link link, Session session, Account account, int code,
                                byte[] payload, int seq) {
        switch (code) {
            case 50944:
                sendAccounts(link, account, seq);
                break;
            case 51200: {
                String codeNo;
                synchronized (this) {
                    codeNo = "SMS" + String.format(Locale.US, "%06d", nextMatch++);
                }
                send(link, 51201, seq, new Wire().string(codeNo, 21).int64(60).toBytes());
                break;
            }
            case 5632: {
                String entered = ParseUtil.wrap(payload).getString(11);
                if (account.entry.smsCode.isEmpty() || !account.entry.smsCode.equals(entered)) {
                    answer(link, 5633, seq, 990702);
                    break;
                }
                session.pending = null;
                session.account = account;
                send(link, 5633, seq, new Wire().string(account.companyNo, 11).string(account.userNo, 21).toBytes());
                break;
            }
            case 9729:
                identity(link, account, payload, seq);
                break;
            case 9733: {
                ParseUtil request = ParseUtil.wrap(payload);
                request.getChar();
                String entered = request.getString(11);
                session.certified = account.entry.smsCode.isEmpty() ? !entered.isEmpty()
                        : account.entry.smsCode.equals(entered);
                answer(link, 9734, seq, session.certified ? 0 : 990702);
                break;
            }
            case 3328: {
                ParseUtil request = ParseUtil.wrap(payload);
                request.getBytes(11 + 21);
                String old = request.getString(31);
                String changed = request.getString(31);
                int error = changed.isEmpty() ? 10003 : session.certified || old.equals(account.password) ? 0 : 10008;
                if (error == 0) {
                    account.password = changed;
                }
                answer(link, 3329, seq, error);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The accounts the SMS code can go to (CharStringReplyStruct's layout): the account's phone.
     */
    private static void sendAccounts(StandInServer.Link link, Account account, int seq) {
        send(link, 50945, seq, new Wire().character('S').string(account.entry.smsPhone, 201).toBytes());
    }

    /**
     * The account's messages (MessageData's layout: title, content), pushed (3842) or asked for
     * (3841).
     */
    private static void messages(StandInServer.Link link, Account account, int code, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (String[] message : account.entry.messages) {
            records.add(new Wire().string(message[0], 51).string(message[1], 201).toBytes());
        }
        if (!records.isEmpty()) {
            sendAll(link, code, seq, records);
        } else if (code == 3841) {
            empty(link, code, seq);
        }
    }

    /**
     * A bill query (CharTextRecord's layout: company, user, kind, day yyyyMMdd, format): the
     * login's (no kind) is answered with the day before's bill, a day's ('D') with that day's, in
     * the layout the dispatcher reads (user, company, day, kind, format, the text's length and
     * text); a day to come has none.
     */
    private void bill(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getBytes(11 + 21);
        char kind = request.getChar();
        String day = request.getString(11);
        String today = now("yyyyMMdd");
        if (kind != 'D' || day.isEmpty()) {
            day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        }
        if (day.compareTo(today) > 0) {
            answer(link, 4097, seq, 0);
            return;
        }
        byte[] text = billText(account, day, day.equals(today)).getBytes(ParseUtil.CHARSET);
        send(link, 4097, seq, new Wire().string(account.userNo, 11).string(account.companyNo, 21).string(day, 11)
                .character('D').character('T').ushort(text.length).bytes(text).toBytes());
    }

    /**
     * A day's bill from the account's money: today's from its balance, transfers, fills and
     * positions now; a day before the server started (the account's first) its starting money.
     */
    private String billText(Account account, String day, boolean today) {
        double fees = 0;
        StringBuilder fills = new StringBuilder();
        if (today) {
            revalue(account);
            for (byte[] fill : account.fills) {
                ParseUtil record = ParseUtil.wrap(fill);
                record.getBytes(11 + 21);
                String contractNo = record.getString(51);
                record.getString(21);
                char direct = record.getChar();
                char offset = record.getChar();
                record.getBytes(2);
                double price = record.getDouble();
                long qty = record.getLong();
                double fee = record.getDouble();
                fees += fee;
                fills.append(String.format(Locale.US, "%s %c%c %d @ %.2f fee %.2f%n", contractNo, direct, offset,
                        qty, price, fee));
            }
        }
        double balance = today ? account.balance : START_MONEY;
        double transferred = today ? account.transferred : 0;
        double margin = today ? account.margin : 0;
        double profit = today ? account.profit : 0;
        StringBuilder text = new StringBuilder(String.format(Locale.US, "Settlement bill %s %s %s%n",
                account.companyNo, account.userNo, day));
        String[] names = {"Balance b/f", "Deposit/withdrawal", "Realised P/L", "Fees", "Balance c/f", "Margin",
                "Float P/L", "Equity", "Available"};
        double[] values = {START_MONEY, transferred, balance - START_MONEY - transferred + fees, fees, balance, margin,
                profit, balance + profit, balance + profit - margin};
        for (int i = 0; i < names.length; i++) {
            text.append(String.format(Locale.US, "%-20s%16.2f%n", names[i], values[i]));
        }
        return text.append("Fills:").append(System.lineSeparator())
                .append(fills.length() == 0 ? "none" : fills).toString();
    }

    /**
     * The account's banks (2048: 2049, TransBank's layout), signed banks (2304: 2305,
     * SigningBank's) and a signed bank's balance (2560, SevenTextRecord's layout: company, user,
     * bank, ...: 2561, BankBalance's; every signed bank where none is named).
     */
    private static void banks(StandInServer.Link link, Account account, int code, byte[] payload, int seq) {
        String bankNo = "";
        if (code == 2560) {
            ParseUtil request = ParseUtil.wrap(payload);
            request.getBytes(11 + 21);
            bankNo = request.getString(11);
        }
        List<byte[]> records = new ArrayList<>();
        for (int i = 0; i < account.entry.banks.size(); i++) {
            String[] bank = account.entry.banks.get(i);
            if (!bankNo.isEmpty() && !bankNo.equals(bank[0])) {
                continue;
            }
            Wire record = new Wire().string(account.companyNo, 11).string(account.userNo, 21).string(bank[0], 11)
                    .string(code == 2048 ? bank[1] : bank[2], 51).string(bank[3], 11);
            if (code == 2560) {
                record.float64(account.entry.bankBalances.get(i)[0]);
            }
            records.add(record.toBytes());
        }
        if (records.isEmpty()) {
            answer(link, code + 1, seq, code == 2560 ? 10009 : 0);
        } else {
            sendAll(link, code + 1, seq, records);
        }
    }

    /**
     * A transfer (SevenStringStruct's layout: company, user, bank, bank account, currency, two
     * passwords, direction, amount): out of the available money to a signed bank ('O') or in from
     * its balance ('I'), answered with the transfer (TransferData's layout) done ('Y'), or refused
     * ('N', error 10009) for a bank not signed, no amount or money short.
     */
    private void transfer(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getBytes(11 + 21);
        String bankNo = request.getString(11);
        request.getString(51);
        String currencyNo = request.getString(11);
        request.getBytes(21 + 21);
        char direct = request.getChar();
        double amount = request.getDouble();
        revalue(account);
        double[] bankBalance = null;
        for (int i = 0; i < account.entry.banks.size(); i++) {
            if (account.entry.banks.get(i)[0].equals(bankNo)) {
                bankBalance = account.entry.bankBalances.get(i);
                currencyNo = currencyNo.isEmpty() ? account.entry.banks.get(i)[3] : currencyNo;
            }
        }
        double available = account.balance + account.profit - account.margin;
        boolean done = bankBalance != null && amount > 0
                && (direct == 'O' ? amount <= available : direct == 'I' && amount <= bankBalance[0]);
        if (done) {
            double in = direct == 'I' ? amount : -amount;
            account.balance += in;
            account.transferred += in;
            bankBalance[0] -= in;
        }
        byte[] record = new Wire().string(bankNo, 11).string(currencyNo, 11).character(direct).float64(amount)
                .character(done ? 'Y' : 'N').string(now("yyyy-MM-dd HH:mm:ss"), 21)
                .string(done ? "" : "bank not signed or money short", 51).toBytes();
        account.transfers.add(record);
        link.send(CAT, StandInServer.Link.head(2817, '0', done ? 0 : 10009, record.length, 1, seq), record);
        if (done) {
            report(account, 1794, money(account));
        }
    }

    /**
     * The in-place modify (ContractQuoteStruct's layout: company, user, order number, contract,
     * order type, way, valid type and time, direction, offset, hedge, ..., price type, price,
     * quantity, strategy type, trigger price, mode and condition, time condition, the second
     * trigger, stop price type and stop price) of a waiting or suspended strategy order or a
     * working order: answered with its state (1039) and reported (1026); it may then trigger or
     * fill.
     */
    private void modify(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getBytes(11 + 21);
        Order order = account.orders.get(request.getString(21));
        request.getBytes(31 + 3 + 21 + 3 + 4 + 1 + 50);
        char priceType = request.getChar();
        double price = request.getDouble();
        long qty = request.getInt();
        request.getChar();
        if (order == null) {
            answer(link, 1039, seq, 60013);
            return;
        }
        boolean strategy = isStrategy(order);
        boolean modifiable = strategy ? order.state == '2' || order.state == 'D' : order.state == '4';
        int error = qty <= 0 ? 60012 : modifiable ? 0 : 60013;
        if (error == 0) {
            order.orderPriceType = priceType;
            order.price = price;
            order.qty = qty;
            order.triggerPrice = request.getDouble();
            order.triggerMode = request.getChar();
            order.triggerCondition = request.getChar();
            order.timeCondition = request.getString(11);
            order.triggerPrice2 = request.getDouble();
            order.triggerMode2 = request.getChar();
            order.triggerCondition2 = request.getChar();
            order.stopPriceType = request.getChar();
            order.stopPrice = request.getDouble();
            order.updateTime = now("yyyy-MM-dd HH:mm:ss");
        }
        byte[] reply = strategyReply(account, order, error, error == 0 ? "" : "order not modifiable");
        link.send(CAT, StandInServer.Link.head(1039, '0', 0, reply.length, 1, seq), reply);
        if (error != 0) {
            return;
        }
        report(account, 1026, orderRecord(account, order));
        StandInData.Contract contract = data.getContract(order.contractNo);
        if (strategy) {
            trigger(account, order, contract);
        } else {
            match(account, order, contract);
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /**
     * The login request (OrderDetailRecord's layout): company, address type, user, then the
     * password where the dispatcher puts it, then the order number: 'R' for a password reset's
     * permission query, else, where given, the new password of a forced change.
     */
    private void login(StandInServer.Link link, Session session, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        String companyNo = request.getString(11);
        String addrTypeNo = request.getString(21);
        String userNo = request.getString(21);
        String password = request.getString(31);
        String orderNo = request.getString(31);
        Account account;
        synchronized (accounts) {
            String key = companyNo + "_" + addrTypeNo + "_" + userNo;
            account = accounts.get(key);
            if (account == null) {
                account = new Account(companyNo, userNo);
                account.entry = accountFile.get(companyNo, userNo);
                account.password = account.entry.password;
                accounts.put(key, account);
            }
        }
        int error;
        synchronized (account) {
            if ("R".equals(orderNo)) {
                error = 10065;
                session.pending = account;
            } else if (password == null || !password.equals(account.password)) {
                error = 10008;
            } else if (account.entry.smsLogin) {
                error = 10003;
                session.pending = account;
            } else {
                error = 0;
                if (!orderNo.isEmpty()) {
                    account.password = orderNo;
                }
                session.account = account;
            }
        }
        if (error == 10003 && !dipperCompanies.contains(companyNo)) {
            // the own trade API is told the send accounts at once (it does not ask for them)
            sendAccounts(link, account, seq);
            return;
        }
        byte[] record = new Wire()
                .string(companyNo, 11)
                .string(addrTypeNo, 21)
                .string(userNo, 21)
                .character('\0')
                .string("", 21)
                .string("", 31)
                .string("ip=127.0.0.1;port=" + link.localPort() + ";", 201)
                .string(now("yyyyMMdd"), 11)
                .string(now("yyyy-MM-dd HH:mm:ss"), 21)
                .string("", 21)
                .string("127.0.0.1", 21)
                .character('\0')            // no forced password change
                .string("", 41)
                .string("", 31)
                .string(error == 0 ? "" : error == 10008 ? "wrong password" : error == 10003 ? "SMS code required"
                        : "password reset allowed", 201)
                .toBytes();
        link.send(CAT, StandInServer.Link.head(257, '0', error, record.length, 1, seq), record);
    }

    /**
     * One money record: account, currency, rate, then numbered values (0 and 2 the equity of the
     * day before, 11 margin, 17 float profit, 27 net assets, 33 equity, 34 available).
     */
    private static byte[] money(Account account) {
        double equity = account.balance + account.profit;
        double[][] items = {
                {0, START_MONEY}, {2, START_MONEY}, {11, account.margin}, {17, account.profit},
                {27, equity}, {33, equity}, {34, equity - account.margin}};
        Wire wire = new Wire().string(account.companyNo, 11).string(account.userNo, 21)
                .string("", 11).string("CNY", 11).float64(1).uchar(items.length);
        for (double[] item : items) {
            wire.uchar((int) item[0]).float64(item[1]);
        }
        return wire.toBytes();
    }

    private List<byte[]> positions(Account account) {
        List<byte[]> records = new ArrayList<>();
        for (Map.Entry<String, double[]> position : account.positions.entrySet()) {
            String contractNo = position.getKey().substring(0, position.getKey().length() - 1);
            char direct = position.getKey().charAt(position.getKey().length() - 1);
            records.add(positionRecord(account, contractNo, direct, position.getValue()));
        }
        return records;
    }

    /**
     * One position record (PositionDetailStruct's layout): its number, the contract, direction,
     * price and quantity, then the margin and profit figures.
     */
    private byte[] positionRecord(Account account, String contractNo, char direct, double[] position) {
        StandInData.Contract contract = data.getContract(contractNo);
        long qty = (long) position[0];
        double price = position[1];
        double last = contract == null ? price : contract.getLast();
        double dot = contract == null ? 1 : contract.commodity.dot;
        double marginRate = contract == null ? 0.1 : contract.commodity.margin;
        double profit = (direct == 'B' ? last - price : price - last) * qty * dot;
        double margin = last * qty * dot * marginRate;
        return new Wire()
                .string(account.companyNo, 11)
                .string(contractNo + "_" + direct, 51)
                .string("", 21)
                .string(contractNo, 31)
                .character(direct)
                .character('T')         // speculation
                .float64(price)
                .int32(qty)
                .int32(0)               // nothing from the day before
                .character('0')
                .string(now("yyyyMMdd"), 21)
                .string(now("yyyy-MM-dd HH:mm:ss"), 21)
                .float64(last)          // price the profit is counted at
                .float64(profit)
                .float64(profit)
                .float64(last)          // price the margin is counted at
                .float64(margin)
                .float64(margin)
                .float64(last * qty * dot)
                .int32(qty)             // can cover
                .int32(0)
                .int32(0)
                .string("", 11)
                .toBytes();
    }

    /**
     * One order record (OrderStruct's layout).
     */
    private static byte[] orderRecord(Account account, Order order) {
        return new Wire()
                .string(account.companyNo, 11)
                .string(account.userNo, 21)
                .string(order.contractNo, 51)
                .character(order.orderType)
                .character(order.orderWay)
                .character(order.validType)
                .string("", 21)                 // valid time
                .uchar(0)                       // risk order
                .character(order.direct)
                .character(order.offset)
                .character(order.hedge)
                .float64(order.price)
                .int32(order.qty)
                .float64(order.triggerPrice)
                .character(order.triggerMode)
                .character(order.triggerCondition)
                .int32(order.state == '9' ? order.qty - order.matchQty : 0)
                .int32(0)
                .int32(0)
                .character(order.strategyType)
                .character('\0')
                .character('\0')
                .float64(order.matchPrice)
                .int32(order.matchQty)
                .character('\0')
                .string("", 21)
                .string("", 50)
                .string(order.parentNo, 21)
                .int32(0)
                .string(order.orderNo, 21)
                .string(order.orderNo, 21)      // local number
                .string(order.orderNo, 51)      // system number
                .string("", 11)
                .string("standin", 21)
                .string(order.insertTime, 21)
                .string("standin", 21)
                .string(order.updateTime, 21)
                .float64(order.matchPrice)
                .int32(order.matchQty)
                .character(order.state)
                .float64(order.matchPrice)
                .int32(order.matchQty)
                .uchar(0)
                .int32(0)                       // error code
                .string("", 201)
                .int32(0)
                .string("", 11)
                .int32(order.reqId)
                .int32(0)
                .character(order.orderPriceType)
                .string(order.timeCondition, 11)
                .float64(order.triggerPrice2)
                .character(order.triggerMode2)
                .character(order.triggerCondition2)
                .character(order.stopPriceType)
                .float64(order.stopPrice)
                .string("", 41)
                .string("", 21)
                .string(now("yyyyMMdd"), 11)
                .uchar(0)
                .uchar(0)
                .string(order.stopParentNo, 21)
                .toBytes();
    }

    /** The answer to a strategy order's action or in-place modify: the order's number and state now. */
    private static byte[] strategyReply(Account account, Order order, int error, String errorText) {
        return new Wire()
                .string(account.companyNo, 11)
                .string(account.userNo, 21)
                .string(order.orderNo, 21)
                .string(order.contractNo, 31)
                .string("standin", 21)
                .string(order.updateTime, 21)
                .character(order.state)
                .string(errorText, 201)
                .int32(error)
                .character(order.strategyType)
                .string("", 41)
                .toBytes();
    }

    /**
     * The insert request (InsertOrderRecord's layout).
     */
    private void insert(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getString(11);
        request.getString(21);
        Order order = new Order();
        order.contractNo = request.getString(51);
        order.orderType = request.getChar();
        order.orderWay = request.getChar();
        order.validType = request.getChar();
        request.getString(21);
        order.direct = request.getChar();
        order.offset = request.getChar();
        order.hedge = request.getChar();
        order.price = request.getDouble();
        order.qty = request.getInt();
        order.triggerPrice = request.getDouble();
        order.triggerMode = request.getChar();
        order.triggerCondition = request.getChar();
        request.moveStep(4 + 4 + 4);
        order.strategyType = request.getChar();
        request.moveStep(1 + 1 + 8 + 4 + 1 + 21 + 50);
        order.parentNo = request.getString(21);
        request.getInt();
        request.getInt();                       // the batch count: the request's sequence
        request.getInt();
        order.orderPriceType = request.getChar();
        order.timeCondition = request.getString(11);
        order.triggerPrice2 = request.getDouble();
        order.triggerMode2 = request.getChar();
        order.triggerCondition2 = request.getChar();
        order.stopPriceType = request.getChar();
        order.stopPrice = request.getDouble();
        request.moveStep(21 + 11 + 1 + 1);
        order.stopParentNo = request.getString(21);
        order.reqId = seq;

        StandInData.Contract contract = data.getContract(order.contractNo);
        int error = contract == null ? 60011 : order.qty <= 0 ? 60012 : 0;
        synchronized (this) {
            order.orderNo = "SI" + now("yyyyMMdd") + String.format(Locale.US, "%06d", nextOrder++);
        }
        order.insertTime = now("yyyy-MM-dd HH:mm:ss");
        order.updateTime = order.insertTime;
        order.state = error != 0 ? 'B' : isStrategy(order) ? '2' : '4';

        byte[] reply = new Wire()
                .string(account.companyNo, 11)
                .string(account.userNo, 21)
                .string(order.orderNo, 21)
                .string("standin", 21)
                .string(order.insertTime, 21)
                .character(order.state)
                .string(error == 0 ? "" : "unknown contract or quantity", 201)
                .int32(error)
                .character('\0')
                .string("", 41)
                .int32(seq)
                .string(order.parentNo, 21)    // the parent number sent
                .string("", 21)
                .uchar(0)
                .toBytes();
        link.send(CAT, StandInServer.Link.head(1025, '0', 0, reply.length, 1, seq), reply);
        if (error != 0) {
            return;
        }
        account.orders.put(order.orderNo, order);
        report(account, 1026, orderRecord(account, order));
        if (isStrategy(order)) {
            trigger(account, order, contract);
        } else {
            match(account, order, contract);
        }
    }

    /**
     * Whether the app sends the order as a strategy order: any strategy type but none and 'a'.
     */
    private static boolean isStrategy(Order order) {
        return order.strategyType != '\0' && order.strategyType != 'a';
    }

    /**
     * Whether price meets the condition: 'G' at or above, 'L' at or below, 'g' above, 'l' below.
     */
    private static boolean meets(char condition, double price, double trigger) {
        switch (condition) {
            case 'G':
                return price >= trigger;
            case 'L':
                return price <= trigger;
            case 'g':
                return price > trigger;
            case 'l':
                return price < trigger;
            default:
                return false;
        }
    }

    /**
     * The contract's price a trigger mode watches: 'B' the bid, 'A' the ask, else the last.
     */
    private static double watched(StandInData.Contract contract, char triggerMode) {
        return triggerMode == 'B' ? contract.bid() : triggerMode == 'A' ? contract.ask() : contract.getLast();
    }

    /**
     * Triggers a waiting price-conditional order whose condition the contract's prices meet: it is
     * reported triggered ('H') and its plain order is sent, at its own price or, for another price
     * type, at the price that type names plus the order's ticks over.
     */
    private void trigger(Account account, Order strategy, StandInData.Contract contract) {
        boolean priceConditional = strategy.strategyType == 'C' || strategy.strategyType == 'D'
                || strategy.strategyType == 'E';
        // an open with stops ('D' without a trigger condition) is the opening order carrying its stops: sent at once
        boolean opening = strategy.strategyType == 'D' && strategy.triggerCondition == '\0';
        if (strategy.state != '2' || contract == null
                || !opening && (isStop(strategy) ? !stopReached(account, strategy, contract)
                : !priceConditional
                || !strategy.timeCondition.isEmpty() || strategy.triggerCondition == '\0'
                || !meets(strategy.triggerCondition, watched(contract, strategy.triggerMode), strategy.triggerPrice)
                || (strategy.triggerCondition2 != '\0' && !meets(strategy.triggerCondition2,
                watched(contract, strategy.triggerMode2), strategy.triggerPrice2)))) {
            return;
        }
        strategy.state = 'H';
        strategy.updateTime = now("yyyy-MM-dd HH:mm:ss");
        report(account, 1026, orderRecord(account, strategy));

        Order order = new Order();
        synchronized (this) {
            order.orderNo = "SI" + now("yyyyMMdd") + String.format(Locale.US, "%06d", nextOrder++);
        }
        order.contractNo = strategy.contractNo;
        order.orderWay = strategy.orderWay;
        order.validType = strategy.validType;
        order.direct = strategy.direct;
        order.offset = strategy.offset;
        order.hedge = strategy.hedge;
        order.qty = strategy.qty;
        order.parentNo = strategy.orderNo;
        order.orderPriceType = 'A';
        char priceType = strategy.orderPriceType;
        boolean buy = strategy.direct == 'B';
        if (priceType == 'M') {
            order.orderType = '1';
            order.price = contract.getLast();
        } else {
            order.orderType = strategy.orderType;
            order.price = priceType == 'A' || priceType == '\0' ? strategy.price
                    : (priceType == 'Q' ? (buy ? contract.bid() : contract.ask())
                    : priceType == 'C' ? (buy ? contract.ask() : contract.bid()) : contract.getLast())
                    + strategy.price;
        }
        order.insertTime = strategy.updateTime;
        order.updateTime = order.insertTime;
        order.state = '4';
        account.orders.put(order.orderNo, order);
        report(account, 1026, orderRecord(account, order));
        match(account, order, contract);
    }

    /**
     * The history query (FiveTextWideRecord's layout: company, address type, user, first and last
     * day): the account's strategy orders inserted on those days.
     */
    private static void history(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getBytes(11 + 21 + 21);
        String first = request.getString(11);
        String last = request.getString(11);
        List<byte[]> records = new ArrayList<>();
        for (Order order : account.orders.values()) {
            String day = order.insertTime.substring(0, 10);
            if (isStrategy(order) && day.compareTo(first) >= 0 && day.compareTo(last) <= 0) {
                records.add(orderRecord(account, order));
            }
        }
        if (!records.isEmpty()) {
            sendAll(link, 1047, seq, records);
        }
        empty(link, 1046, seq);
    }

    /**
     * Fills the order at the contract's last price when it is a market order or its limit
     * reaches that price.
     */
    private void match(Account account, Order order, StandInData.Contract contract) {
        if (order.state != '4' || contract == null) {
            return;
        }
        double last = contract.getLast();
        boolean market = order.orderType == '1';
        boolean reaches = order.direct == 'B' ? order.price >= last : order.price <= last;
        if (!market && !reaches) {
            return;
        }
        order.state = '6';
        order.matchPrice = last;
        order.matchQty = order.qty;
        order.updateTime = now("yyyy-MM-dd HH:mm:ss");

        String matchNo;
        synchronized (this) {
            matchNo = "M" + String.format(Locale.US, "%06d", nextMatch++);
        }
        double fee = order.qty * 2.0;
        byte[] fill = new Wire()
                .string(account.companyNo, 11)
                .string(account.userNo, 21)
                .string(order.contractNo, 51)
                .string(matchNo, 21)
                .character(order.direct)
                .character(order.offset)
                .character(order.hedge)
                .character('1')
                .float64(last)
                .int64(order.qty)
                .float64(fee)
                .float64(contract.commodity.type == 'O' ? last * order.qty * contract.commodity.dot : 0)
                .string(order.updateTime, 21)
                .uchar(0)
                .toBytes();
        account.fills.add(fill);
        account.balance -= fee;

        String key = order.contractNo + order.direct;
        String opposite = order.contractNo + (order.direct == 'B' ? 'S' : 'B');
        double dot = contract.commodity.dot;
        double[] held = account.positions.get(opposite);
        if (order.offset != 'O' && held != null && held[0] > 0) {
            long covered = (long) Math.min(held[0], order.qty);
            double gain = (order.direct == 'S' ? last - held[1] : held[1] - last) * covered * dot;
            account.balance += gain;
            held[0] -= covered;
            key = opposite;
        } else {
            double[] position = account.positions.get(key);
            if (position == null) {
                position = new double[]{0, 0};
                account.positions.put(key, position);
            }
            position[1] = (position[0] * position[1] + order.qty * last) / (position[0] + order.qty);
            position[0] += order.qty;
        }
        revalue(account);

        report(account, 1283, fill);
        report(account, 1026, orderRecord(account, order));
        char direct = key.charAt(key.length() - 1);
        report(account, 1538, positionRecord(account, order.contractNo, direct, account.positions.get(key)));
        report(account, 1794, money(account));
    }

    private void revalue(Account account) {
        double margin = 0;
        double profit = 0;
        for (Map.Entry<String, double[]> position : account.positions.entrySet()) {
            String contractNo = position.getKey().substring(0, position.getKey().length() - 1);
            char direct = position.getKey().charAt(position.getKey().length() - 1);
            StandInData.Contract contract = data.getContract(contractNo);
            if (contract == null) {
                continue;
            }
            double[] held = position.getValue();
            double last = contract.getLast();
            margin += last * held[0] * contract.commodity.dot * contract.commodity.margin;
            profit += (direct == 'B' ? last - held[1] : held[1] - last) * held[0] * contract.commodity.dot;
        }
        account.margin = margin;
        account.profit = profit;
    }

    /**
     * The cancel request (OrderKeyRecord's layout): company, user, order number, contract, the
     * action ('C' cancel or delete, 'S' suspend, 'R' resume). A plain order can be cancelled; a
     * strategy order that waits can be deleted or suspended, a suspended one deleted or resumed.
     */
    private void cancel(StandInServer.Link link, Account account, byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        request.getString(11);
        request.getString(21);
        String orderNo = request.getString(21);
        request.getString(31);
        char action = request.getChar();
        Order order = account.orders.get(orderNo);
        if (order != null && isStrategy(order)) {
            char state = order.state;
            if (action == 'C' && (state == '2' || state == 'D')) {
                order.state = '9';
            } else if (action == 'S' && state == '2') {
                order.state = 'D';
            } else if (action == 'R' && state == 'D') {
                order.state = '2';
            } else {
                return;
            }
            order.updateTime = now("yyyy-MM-dd HH:mm:ss");
            byte[] reply = strategyReply(account, order, 0, "");
            link.send(CAT, StandInServer.Link.head(1037, '0', 0, reply.length, 1, seq), reply);
            if (order.state == '2') {
                trigger(account, order, data.getContract(order.contractNo));
            }
            return;
        }
        if (order == null || order.state != '4') {
            return;
        }
        order.state = '9';
        order.updateTime = now("yyyy-MM-dd HH:mm:ss");
        report(account, 1026, orderRecord(account, order));
    }

    /**
     * Sends a pushed record to every connection logged in to the account.
     */
    private void report(Account account, int code, byte[] record) {
        for (StandInServer.Link link : links) {
            Object state = link.state;
            if (!link.isOpen()) {
                links.remove(link);
            } else if (state instanceof Session && ((Session) state).account == account) {
                send(link, code, 0, record);
            }
        }
    }

    /**
     * The quote service moved a contract's price: waiting conditional orders it meets are
     * triggered, working limit orders it reaches are filled.
     */
    void priceMoved(StandInData.Contract contract) {
        List<Account> all;
        synchronized (accounts) {
            all = new ArrayList<>(accounts.values());
        }
        for (Account account : all) {
            synchronized (account) {
                for (Order order : new ArrayList<>(account.orders.values())) {
                    if (!order.contractNo.equals(contract.no)) {
                        continue;
                    }
                    if (isStrategy(order)) {
                        trigger(account, order, contract);
                    } else {
                        match(account, order, contract);
                    }
                }
            }
        }
    }
}
