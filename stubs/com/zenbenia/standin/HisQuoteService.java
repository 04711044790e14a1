// Stand-in for the history-quote server, part of the stand-in server (StandInServer).
package com.zenbenia.standin;

import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.session.HisQuoteRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the history-quote server (part of the stand-in for the servers, see
 * {@link StandInServer}). It answers the app's HisQuoteDispatcher: login (4 to 5), the trading
 * time template (2816: 2818 records, 2817 end), each commodity's template (2822: 2824, 2823), the
 * commodities' trading periods (2896: 2898, 2897), and history (2832: 2834 records, 2833 end) of
 * day ('D') and minute ('M') K-lines, drawn from the contract's prices in the data file: a
 * repeating walk around its settlement price of the day before, reaching back two years (days)
 * and twenty days (minutes); and ticks ('T'), one every three seconds of today's day session,
 * walking the same way by single ticks.
 */
final class HisQuoteService implements StandInServer.Service {

    static final int LOGIN = 4;
    private static final char CAT = '1';
    private static final String TEMPLATE = "DAY";
    /** The day session: begin and end as HHmmssSSS. */
    static final long[][] PERIODS = {
            {90000000L, 101500000L}, {103000000L, 113000000L}, {133000000L, 150000000L}};
    private static final int KLINE_SIZE = 78;
    private static final int TICK_SIZE = 84;
    /**
     * How far back the history reaches: day K-lines so many years, minutes so many days, ticks
     * the day's session; an answer before that is empty, which tells the app there is no more.
     */
    private static final int HISTORY_YEARS = 2;
    private static final int HISTORY_MINUTE_DAYS = 20;
    private static final int[] WALK = {0, 3, 5, 2, -1, -4, -2, 1, 4, 6, 3, 0, -3, -5, -1};

    private final StandInData data;

    HisQuoteService(StandInData data) {
        this.data = data;
    }

    @Override
    public void onMessage(StandInServer.Link link, char cat, CspSessionHead head, byte[] payload) {
        int seq = head.getSessionId();
        switch (head.getProtocolCode()) {
            case LOGIN:
                link.send(CAT, StandInServer.Link.head(LOGIN + 1, '0', 0, 0, 0, seq), null);
                break;
            case 2816:
                timeTemplate(link, seq);
                break;
            case 2822:
                commodityTemplates(link, seq);
                break;
            case 2896:
                commodityPeriods(link, seq);
                break;
            case 2832:
                history(link, payload, seq);
                break;
            default:
                break;
        }
    }

    private static void answer(StandInServer.Link link, int code, int seq, List<byte[]> records) {
        if (!records.isEmpty()) {
            int size = records.get(0).length;
            Wire body = new Wire();
            for (byte[] record : records) {
                body.bytes(record);
            }
            link.send(CAT, StandInServer.Link.head(code + 2, '0', 0, size, records.size(), seq), body.toBytes());
        }
        link.send(CAT, StandInServer.Link.head(code + 1, '0', 0, 0, 0, seq), null);
    }

    /**
     * The template's periods, in the states the app's HisQuoteBucketIndex expands: each begins
     * trading ('3'), a break pauses ('4') and the last end closes ('5').
     */
    private void timeTemplate(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (int i = 0; i < PERIODS.length; i++) {
            records.add(new Wire().string(TEMPLATE, 11).int32(PERIODS[i][0]).character('3').character('0').toBytes());
            char state = i == PERIODS.length - 1 ? '5' : '4';
            records.add(new Wire().string(TEMPLATE, 11).int32(PERIODS[i][1]).character(state).character('0').toBytes());
        }
        answer(link, 2816, seq, records);
    }

    private void commodityTemplates(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Commodity commodity : data.commodities.values()) {
            records.add(new Wire().string(commodity.no, 21).string(TEMPLATE, 11).toBytes());
        }
        answer(link, 2822, seq, records);
    }

    private void commodityPeriods(StandInServer.Link link, int seq) {
        List<byte[]> records = new ArrayList<>();
        for (StandInData.Commodity commodity : data.commodities.values()) {
            for (long[] period : PERIODS) {
                records.add(new Wire().string(commodity.no, 21).string(TEMPLATE, 11)
                        .int32(period[0]).int32(period[1]).toBytes());
            }
        }
        answer(link, 2896, seq, records);
    }

    /**
     * K-lines of the contract before the stamp asked for (0: up to now), at most the count asked
     * for and no more than 300.
     */
    private void history(StandInServer.Link link, byte[] payload, int seq) {
        HisQuoteRequest request = new HisQuoteRequest();
        request.byteToBean(payload);
        String contractNo = request.contractNo;
        char period = request.periodType;
        long stamp = request.stamp;
        int count = Math.max(0, Math.min(300, request.count));
        StandInData.Contract contract = data.getContract(contractNo);

        List<byte[]> records = new ArrayList<>();
        if (contract != null && period == 'T') {
            List<Calendar> times = ticks(stamp, count);
            for (int i = times.size() - 1; i >= 0; i--) {
                records.add(tick(contract, times.get(i), i));
            }
        } else if (contract != null && (period == 'D' || period == 'M')) {
            List<Calendar> times = period == 'D' ? days(stamp, count) : minutes(stamp, count);
            // Newest first, as the app's K-line containers take history: each answer reaches back
            // in time.
            for (int i = times.size() - 1; i >= 0; i--) {
                records.add(kline(contract, times.get(i), i, period));
            }
        }
        if (!records.isEmpty()) {
            Wire body = new Wire().string(contractNo, 51).character(period);
            for (byte[] record : records) {
                body.bytes(record);
            }
            link.send(CAT, StandInServer.Link.head(2834, '0', 0, period == 'T' ? TICK_SIZE : KLINE_SIZE,
                    records.size(), seq), body.toBytes());
        }
        byte[] end = new Wire().int32(records.size()).string(contractNo, 51).character(period).toBytes();
        link.send(CAT, StandInServer.Link.head(2833, '0', 0, end.length, 1, seq), end);
    }

    private static Calendar before(long stamp) {
        Calendar calendar = Calendar.getInstance();
        if (stamp > 0) {
            String text = String.valueOf(stamp);
            if (text.length() >= 12) {
                calendar.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)) - 1,
                        Integer.parseInt(text.substring(6, 8)), Integer.parseInt(text.substring(8, 10)),
                        Integer.parseInt(text.substring(10, 12)), 0);
            }
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Weekdays, oldest first, ending the day before the stamp (today when there is none).
     */
    private static List<Calendar> days(long stamp, int count) {
        Calendar day = before(stamp);
        if (stamp > 0) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        day.set(Calendar.HOUR_OF_DAY, 15);
        day.set(Calendar.MINUTE, 0);
        List<Calendar> result = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -HISTORY_YEARS);
        while (result.size() < count && day.after(start)) {
            int weekDay = day.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                result.add(0, (Calendar) day.clone());
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return result;
    }

    /**
     * Trading minutes of the day session, oldest first, ending the minute before the stamp (the
     * session's last minute when there is none).
     */
    private static List<Calendar> minutes(long stamp, int count) {
        Calendar minute = before(stamp);
        if (stamp > 0) {
            minute.add(Calendar.MINUTE, -1);
        } else {
            minute.set(Calendar.HOUR_OF_DAY, 15);
            minute.set(Calendar.MINUTE, 0);
        }
        List<Calendar> result = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -HISTORY_MINUTE_DAYS);
        while (result.size() < count && minute.after(start)) {
            long time = (minute.get(Calendar.HOUR_OF_DAY) * 10000L + minute.get(Calendar.MINUTE) * 100L) * 1000L;
            int weekDay = minute.get(Calendar.DAY_OF_WEEK);
            boolean trading = false;
            for (long[] period : PERIODS) {
                trading |= time > period[0] && time <= period[1];
            }
            if (trading && weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                result.add(0, (Calendar) minute.clone());
            }
            minute.add(Calendar.MINUTE, -1);
        }
        return result;
    }

    /**
     * Tick times of the day session, three seconds apart, oldest first, ending before the stamp
     * (the session's end when there is none).
     */
    private static List<Calendar> ticks(long stamp, int count) {
        Calendar time = Calendar.getInstance();
        if (stamp > 0) {
            String text = String.valueOf(stamp);
            time.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(4, 6)) - 1,
                    Integer.parseInt(text.substring(6, 8)), Integer.parseInt(text.substring(8, 10)),
                    Integer.parseInt(text.substring(10, 12)), Integer.parseInt(text.substring(12, 14)));
        } else {
            time.set(Calendar.HOUR_OF_DAY, 15);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 3);
        }
        time.set(Calendar.MILLISECOND, 0);
        List<Calendar> result = new ArrayList<>();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        while (result.size() < count && time.get(Calendar.DAY_OF_YEAR) == today) {
            time.add(Calendar.SECOND, -3);
            long clock = (time.get(Calendar.HOUR_OF_DAY) * 10000L + time.get(Calendar.MINUTE) * 100L
                    + time.get(Calendar.SECOND)) * 1000L;
            boolean trading = false;
            for (long[] period : PERIODS) {
                trading |= clock >= period[0] && clock <= period[1];
            }
            if (!trading) {
                continue;
            }
            result.add(0, (Calendar) time.clone());
        }
        return result;
    }

    /**
     * One tick record: stamp, trade date, number, last, bid, bid quantity, ask, ask quantity,
     * total volume, position, volume, position change.
     */
    private static byte[] tick(StandInData.Contract contract, Calendar time, int index) {
        double tick = contract.commodity.tick;
        long key = time.getTimeInMillis() / 3000L;
        double last = contract.preSettle + tick * WALK[(int) Math.floorMod(key, (long) WALK.length)];
        long volume = 1 + Math.floorMod(key, 5L);
        int positionChange = (int) Math.floorMod(key, 3L) - 1;
        long stamp = (((((time.get(Calendar.YEAR) * 100L + time.get(Calendar.MONTH) + 1) * 100L
                + time.get(Calendar.DAY_OF_MONTH)) * 100L + time.get(Calendar.HOUR_OF_DAY)) * 100L
                + time.get(Calendar.MINUTE)) * 100L + time.get(Calendar.SECOND)) * 1000L;
        return new Wire()
                .int64(stamp)
                .int32(stamp / 1000000000L)
                .int32(index)
                .float64(last)
                .float64(last - tick)
                .int64(10 + Math.floorMod(key, 7L))
                .float64(last + tick)
                .int64(12 + Math.floorMod(key, 5L))
                .int64(contract.volume + index)
                .int64(contract.position + index % 3)
                .int64(volume)
                .int32(positionChange)
                .toBytes();
    }

    /**
     * One K-line record: stamp, trade date, minute number, open, high, low, close, settlement,
     * total volume, volume, position.
     */
    private static byte[] kline(StandInData.Contract contract, Calendar time, int index, char period) {
        double tick = contract.commodity.tick * (period == 'D' ? 10 : 1);
        int key = (int) (time.getTimeInMillis() / (period == 'D' ? 86400000L : 60000L));
        double open = contract.preSettle + tick * WALK[Math.floorMod(key, WALK.length)];
        double close = contract.preSettle + tick * WALK[Math.floorMod(key + 1, WALK.length)];
        double high = Math.max(open, close) + tick;
        double low = Math.min(open, close) - tick;
        long volume = (period == 'D' ? contract.volume : contract.volume / 225) + Math.floorMod(key, 7) * 10L;
        long stamp = ((((time.get(Calendar.YEAR) * 100L + time.get(Calendar.MONTH) + 1) * 100L
                + time.get(Calendar.DAY_OF_MONTH)) * 100L + time.get(Calendar.HOUR_OF_DAY)) * 100L
                + time.get(Calendar.MINUTE)) * 100000L;
        long tradeDate = stamp / 1000000000L;
        return new Wire()
                .int64(stamp)
                .int32(tradeDate)
                .ushort(period == 'D' ? 0 : index)
                .float64(open)
                .float64(high)
                .float64(low)
                .float64(close)
                .float64((open + close) / 2)
                .int64(volume * (index + 1))
                .int64(volume)
                .int64(contract.position)
                .toBytes();
    }
}
