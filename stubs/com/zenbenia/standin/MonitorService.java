// Stand-in for the price-monitor server, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.util.ParseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for the price-monitor server (part of the stand-in for the servers, see
 * {@link StandInServer}). It answers the app's MonitorDispatcher and EsMonitorApiImp, reading
 * their requests in the layouts their structs write and answering in the layouts their structs
 * read:
 * <ul>
 * <li>login (8465): the user and result 0 (8466);</li>
 * <li>the user's warnings (8531: 8533 records, 8532 end);</li>
 * <li>insert (8528): the new warning, waiting ('2'), is sent (8530) and its state told (8529);</li>
 * <li>action on one warning (8534), as the app's list sends them: 'S' suspends it (state 'D',
 * sent as its record, 8530), 'R' resumes it (waiting, told by 8535), 'C' (or 'D') revokes it (told
 * by 8535 with state 'D', on which the app drops it);</li>
 * <li>delete all (8536): the user's warnings are dropped and that is told (8544).</li>
 * </ul>
 * A price warning on the last price (trigger mode 'A'; condition 'G' at or above, 'L' at or below
 * the value) is triggered ('H', sent as its record, 8530, which the app notifies) when the quote
 * service moves the contract's price to it. Warnings are kept per user for the server's life.
 */
public final class MonitorService implements StandInServer.Service {

    static final int LOGIN = 8465;
    private static final char CAT = '1';
    private static final int INSERT_SIZE = 267;

    private final StandInData data;
    private final Map<String, Map<String, Warning>> warnings = new LinkedHashMap<>();
    private final Set<StandInServer.Link> links = new CopyOnWriteArraySet<>();
    private int nextNo = 1;

    MonitorService(StandInData data) {
        this.data = data;
    }

    void stop() {
        links.clear();
    }

    /**
     * One warning: the insert request as it came, and where it stands.
     */
    private static final class Warning {
        byte[] request;
        String userNo;
        String contractNo;
        long reqId;
        char orderType;
        char triggerMode;
        char triggerCondition;
        double triggerValue;
        String orderNo;
        String insertTime;
        String updateTime;
        char state;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    @Override
    public void onClosed(StandInServer.Link link) {
        links.remove(link);
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
        int seq = head.getSessionId();
        switch (head.getProtocolCode()) {
            case LOGIN: {
                // LoginRequestStruct: the user first (21 bytes)
                String userNo = ParseUtil.wrap(payload).getString(21);
                link.state = userNo;
                links.add(link);
                byte[] body = new Wire().string(userNo, 21).int32(0).toBytes();
                link.send(CAT, StandInServer.Link.head(LOGIN + 1, '0', 0, body.length, 1, seq), body);
                break;
            }
            case 8531:
                sync(link, ParseUtil.wrap(payload).getString(21), seq);
                break;
            case 8528:
                insert(link, payload, seq);
                break;
            case 8534:
                action(payload, seq);
                break;
            case 8536:
                deleteAll(ParseUtil.wrap(payload).getString(21), seq);
                break;
            default:
                break;
        }
    }

    private synchronized Map<String, Warning> of(String userNo) {
        Map<String, Warning> map = warnings.get(userNo);
        if (map == null) {
            map = new LinkedHashMap<>();
            warnings.put(userNo, map);
        }
        return map;
    }

    private void sync(StandInServer.Link link, String userNo, int seq) {
        List<byte[]> records = new ArrayList<>();
        synchronized (this) {
            for (Warning warning : of(userNo).values()) {
                records.add(record(warning));
            }
        }
        if (!records.isEmpty()) {
            Wire body = new Wire();
            for (byte[] record : records) {
                body.bytes(record);
            }
            link.send(CAT, StandInServer.Link.head(8533, '0', 0, records.get(0).length, records.size(), seq),
                    body.toBytes());
        }
        link.send(CAT, StandInServer.Link.head(8532, '0', 0, 0, 0, seq), null);
    }

    /**
     * The insert request (TriggerOrderInsertStruct's or IndicatorOrderInsertStruct's layout):
     * user, contract, request number, order type, then the type's own fields.
     */
    private void insert(StandInServer.Link link, byte[] payload, int seq) {
        Warning warning = new Warning();
        warning.request = new byte[INSERT_SIZE];
        System.arraycopy(payload, 0, warning.request, 0, Math.min(payload.length, INSERT_SIZE));
        ParseUtil request = ParseUtil.wrap(warning.request);
        warning.userNo = request.getString(21);
        warning.contractNo = request.getString(51);
        warning.reqId = request.getUnsignedInt();
        warning.orderType = request.getChar();
        request.getChar();
        request.getString(101);
        if (warning.orderType != 'B' && warning.orderType != 'C') {
            warning.triggerMode = request.getChar();
            warning.triggerCondition = request.getChar();
            warning.triggerValue = request.getDouble();
        }
        warning.insertTime = now();
        warning.updateTime = warning.insertTime;
        warning.state = '2';
        synchronized (this) {
            warning.orderNo = "W" + String.format(Locale.US, "%06d", nextNo++);
            of(warning.userNo).put(warning.orderNo, warning);
        }
        byte[] order = record(warning);
        link.send(CAT, StandInServer.Link.head(8530, '0', 0, order.length, 1, seq), order);
        byte[] notify = new Wire()
                .string(warning.userNo, 21)
                .string(warning.contractNo, 51)
                .int32(warning.reqId)
                .string(warning.orderNo, 21)
                .string(warning.updateTime, 21)
                .character(warning.state)
                .int32(0)
                .string("", 201)
                .toBytes();
        link.send(CAT, StandInServer.Link.head(8529, '0', 0, notify.length, 1, seq), notify);
        StandInData.Contract contract = data.getContract(warning.contractNo);
        if (contract != null) {
            priceMoved(contract);
        }
    }

    /**
     * The action request (OrderActionStruct's layout): user, order number, contract, request
     * number, action.
     */
    private void action(byte[] payload, int seq) {
        ParseUtil request = ParseUtil.wrap(payload);
        String userNo = request.getString(21);
        String orderNo = request.getString(21);
        request.getString(51);
        request.getUnsignedInt();
        char actionType = request.getChar();
        Warning warning;
        synchronized (this) {
            warning = of(userNo).get(orderNo);
            if (warning == null) {
                return;
            }
            warning.state = actionType == 'R' ? '2' : 'D';
            warning.updateTime = now();
            if (warning.state == 'D' && actionType != 'S') {
                of(userNo).remove(orderNo);
            }
        }
        if (actionType == 'S') {
            send(warning, seq);
        } else {
            tell(warning, actionType, seq);
        }
    }

    /**
     * Sends a warning's record (8530) to the user's connections.
     */
    private void send(Warning warning, int seq) {
        byte[] order = record(warning);
        for (StandInServer.Link link : links) {
            if (link.isOpen() && warning.userNo.equals(link.state)) {
                link.send(CAT, StandInServer.Link.head(8530, '0', 0, order.length, 1, seq), order);
            }
        }
    }

    private void deleteAll(String userNo, int seq) {
        synchronized (this) {
            of(userNo).clear();
        }
        byte[] record = new Wire().string(userNo, 21).toBytes();
        for (StandInServer.Link link : links) {
            if (userNo.equals(link.state)) {
                link.send(CAT, StandInServer.Link.head(8544, '0', 0, record.length, 1, seq), record);
            }
        }
    }

    /**
     * Sends a warning's new state (OrderActionNotifyStruct's layout) to the user's connections.
     */
    private void tell(Warning warning, char actionType, int seq) {
        byte[] notify = new Wire()
                .string(warning.userNo, 21)
                .string(warning.orderNo, 21)
                .string(warning.contractNo, 51)
                .int32(warning.reqId)
                .character(actionType)
                .string(warning.updateTime, 21)
                .character(warning.state)
                .int32(0)
                .string("", 201)
                .toBytes();
        for (StandInServer.Link link : links) {
            if (!link.isOpen()) {
                links.remove(link);
            } else if (warning.userNo.equals(link.state)) {
                link.send(CAT, StandInServer.Link.head(8535, '0', 0, notify.length, 1, seq), notify);
            }
        }
    }

    /**
     * One warning record (MonitorOrderStruct's layout): the insert request's 267 bytes, then the
     * number, times, quote stamp, state and error.
     */
    private static byte[] record(Warning warning) {
        return new Wire()
                .bytes(warning.request)
                .string(warning.orderNo, 21)
                .string(warning.insertTime, 21)
                .string(warning.updateTime, 21)
                .int64(0)
                .character(warning.state)
                .int32(0)
                .string("", 201)
                .toBytes();
    }

    /**
     * The quote service moved a contract's price: waiting warnings on the last price that it
     * reaches are triggered.
     */
    void priceMoved(StandInData.Contract contract) {
        List<Warning> triggered = new ArrayList<>();
        double last = contract.getLast();
        synchronized (this) {
            for (Map<String, Warning> map : warnings.values()) {
                for (Warning warning : map.values()) {
                    if (warning.state != '2' || warning.triggerMode != 'A'
                            || !contract.no.equals(warning.contractNo)) {
                        continue;
                    }
                    boolean reached = warning.triggerCondition == 'G' ? last >= warning.triggerValue
                            : warning.triggerCondition == 'L' && last <= warning.triggerValue;
                    if (reached) {
                        warning.state = 'H';
                        warning.updateTime = now();
                        triggered.add(warning);
                    }
                }
            }
        }
        for (Warning warning : triggered) {
            send(warning, 0);
        }
    }
}
