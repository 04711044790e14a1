/*
 * Holds one trade day of minute quotes for a contract and loads them in two stages. addQuote
 * stages records of the batch's own trade date, and commit replaces the committed list with the
 * staged one in reverse. While staging is open getQuotes returns an empty list, so readers only
 * see a committed day. getStatus reports whether committed quotes exist and opens staging when
 * there are none. nextTradingDay and previousDay move a yyyyMMdd stamp to the next or previous
 * weekday.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.KlineRecord;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HisQuoteBatch {
    public final String contractNo;
    /**
     * The only trade date whose quotes addQuote, commit and getQuotes accept.
     */
    private final long tradeDate;
    private final List<HisQuoteData> quotes;
    /**
     * Staging list. It starts non-null, and null means the last staging was committed, so
     * getQuotes may return the quotes.
     */
    private List<HisQuoteData> pendingQuotes;

    public HisQuoteBatch(final String contractNo, final long tradeDate) {
        this.contractNo = contractNo;
        this.tradeDate = tradeDate;
        this.quotes = new ArrayList<>();
        this.pendingQuotes = new ArrayList<>();
    }

    /**
     * Adds one day at a time until the day is neither Saturday (7) nor Sunday (1), so a Friday
     * yields the following Monday. A null stamp gives 0, and a stamp that does not parse as
     * yyyyMMdd is returned unchanged.
     */
    public static long nextTradingDay(BigInteger stamp) {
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
                    millis += 86400000L; // add one day.
                    date.setTime(millis);
                    calendar.setTime(date);
                } while (calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK) == 1);

                return Long.parseLong(dateFormat.format(date));
            }
        } catch (ParseException | NumberFormatException e) {
            EsLog.e("EsHisMinContainer", "getWeekIndex " + stamp, e);
        }
        return stamp.longValue();
    }

    /**
     * Steps back one day at a time until it lands on a weekday. On a parse error the stamp is
     * returned unchanged.
     */
    public static long previousDay(BigInteger stamp) {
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
                    millis -= 86400000L; // back one day.
                    date.setTime(millis);
                    calendar.setTime(date);
                } while (calendar.get(Calendar.DAY_OF_WEEK) == 7 || calendar.get(Calendar.DAY_OF_WEEK) == 1);

                return Long.parseLong(dateFormat.format(date));
            }
        } catch (ParseException | NumberFormatException e) {
            EsLog.e("EsHisMinContainer", "previousDay " + stamp, e);
        }
        return stamp.longValue();
    }

    /**
     * Returns 1 once committed quotes exist. Otherwise it returns 0 and opens a staging list if
     * none is open, which also makes getQuotes return empty until the next commit.
     */
    public final int getStatus() {
        synchronized (this) {
            if (quotes.size() > 0) {
                return 1;
            }

            if (this.pendingQuotes != null) {
                return 0;
            }

            this.pendingQuotes = new ArrayList<>();

            return 0;
        }
    }

    public final synchronized List<HisQuoteData> getQuotes(final long tradeDay) {
        if (tradeDay == tradeDate && this.pendingQuotes == null) {
            return this.quotes;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Ignores quotes whose trade date differs from the argument or from the batch, and reopens
     * staging if a commit had closed it.
     */
    public final synchronized void addQuote(final KlineRecord quote, final int tradeDate) {
        final long qTradeDate = quote.getTradeDate();
        if (qTradeDate != tradeDate || qTradeDate != this.tradeDate) {
            return;
        }

        if (this.pendingQuotes == null) {
            this.pendingQuotes = new ArrayList<>();
        }

        this.pendingQuotes.add(quote.toHisQuoteData());
    }

    /**
     * Closes staging and returns true, unless the date differs or no staging is open. An empty
     * staging list, or one the same size as the committed list, keeps the committed quotes.
     * Otherwise the committed quotes are replaced by the staged ones in reverse order of addition.
     */
    public final synchronized boolean commit(final int tradeDate) {
        if (tradeDate != this.tradeDate) {
            return false;
        }

        if (this.pendingQuotes == null) {
            return false;
        }

        int count = this.pendingQuotes.size();
        if (count == 0) {
            this.pendingQuotes = null;
            return true;
        }

        if (this.quotes.size() == count) {
            this.pendingQuotes = null;
            return true;
        }

        if (this.quotes.size() > 0) {
            this.quotes.clear();
        }

        Collections.reverse(this.pendingQuotes);

        this.quotes.addAll(this.pendingQuotes);
        this.pendingQuotes = null;

        return true;
    }
}
