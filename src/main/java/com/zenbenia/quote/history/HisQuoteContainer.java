/*
 * Base store for a contract's quote records of one period, shared by the history containers.
 * getFirstQuote reads the end of prependedQuotes before appendedQuotes, and getLastQuote reads the
 * end of appendedQuotes before the start of prependedQuotes. The subclasses keep the newest record
 * at the first position and the oldest at the second. sessionId, remainCount and pendingCount hold
 * the state of the current request, which subclasses update. getBucketDate maps a date-time stamp
 * and a time bucket's date flag to a weekday trade date.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.QuoteRecord;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HisQuoteContainer<T extends QuoteRecord> {
    protected final List<T> appendedQuotes = new ArrayList<>(50);
    protected final List<T> prependedQuotes = new ArrayList<>();

    protected String contractNo;
    public char periodType;
    /**
     * The subclasses set -1 here to mark that no request is active.
     */
    protected long sessionId;
    /**
     * Records still expected for the current request.
     */
    protected int remainCount;
    /**
     * Records received since the last reply was closed.
     */
    protected int pendingCount;

    public HisQuoteContainer(String contractNo, char type) {
        this.contractNo = contractNo;
        this.periodType = type;
    }

    /**
     * Moves a yyyyMMdd stamp by direction days, then keeps stepping one day with the same sign
     * while on a weekend. Direction 0 leaves a weekday as it is and moves Saturday or Sunday
     * forward to Monday.
     */
    private static long shiftTradingDay(BigInteger stamp, int direction) {
        if (stamp == null) {
            return 0L;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try {
            Date date = dateFormat.parse(stamp.toString());
            if (date != null) {
                long millis = date.getTime();
                do {
                    millis += 86400000L * direction; // move by one day in the given direction
                    date.setTime(millis);
                    calendar.setTime(date);
                    direction = direction < 0 ? -1 : 1;
                } while (calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK) == 1);

                return Long.parseLong(dateFormat.format(date));
            }
        } catch (ParseException | NumberFormatException e) {
            EsLog.e("EsHisQuoteContainer", "getWeekIndex " + stamp, e);
        }
        return stamp.longValue();
    }

    /**
     * The stamp divided by 10^9 is the yyyyMMdd date. Date flag '0' moves it to the next weekday,
     * '2' to the previous one, and any other flag keeps it, rolling weekends forward.
     */
    protected static long getBucketDate(BigInteger dateTime, HisQuoteTimeBucket bucket) {
        BigInteger tradingDay = dateTime.divide(new BigInteger("1000000000"));
        int shift;

        switch (bucket.getDateFlag()) {
            case '0':
                shift = 1;
                break;
            case '2':
                shift = -1;
                break;
            default:
                shift = 0;
                break;
        }

        return shiftTradingDay(tradingDay, shift);
    }

    /**
     * This base version returns the stamp of the next-to-last appended record, or 0 when fewer
     * than two are stored.
     */
    public long getLatestStamp() {
        int count = appendedQuotes.size();
        if (count > 1) {
            return appendedQuotes.get(count - 2).getDateTimeStamp().longValue();
        }
        return 0L;
    }

    public final String getContractNo() {
        return contractNo;
    }

    public final int getRemainCount() {
        return remainCount;
    }

    public final int getPendingCount() {
        return pendingCount;
    }

    public final int getQuoteCount() {
        return appendedQuotes.size() + prependedQuotes.size();
    }

    /**
     * Returns the last appended record, falling back to the first prepended one, or null when both
     * lists are empty.
     */
    protected final T getLastQuote() {
        final int count = appendedQuotes.size();
        if (count > 0) {
            return appendedQuotes.get(count - 1);
        }

        if (prependedQuotes.size() > 0) {
            return prependedQuotes.get(0);
        }

        return null;
    }

    /**
     * Returns the last prepended record, falling back to the first appended one, or null when both
     * lists are empty.
     */
    protected final T getFirstQuote() {
        final int count = prependedQuotes.size();
        if (count > 0) {
            return prependedQuotes.get(count - 1);
        }

        if (appendedQuotes.size() == 0) {
            return null;
        }

        return appendedQuotes.get(0);
    }
}
