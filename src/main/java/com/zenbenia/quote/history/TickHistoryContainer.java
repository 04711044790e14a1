/*
 * Keeps one contract's tick history in two lists: appendedQuotes holds batches from addTicks, and
 * prependedQuotes holds ticks that calHisQuote builds from snapshots. addTicks counts new ticks as
 * pending, and releaseQuote subtracts them from the remaining count to say whether more should be
 * fetched. updateSession resets that count per session. Every public method is synchronized on the
 * container.
 */
package com.zenbenia.quote.history;

import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.quote.session.TickQuote;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class TickHistoryContainer extends HisQuoteContainer<TickQuote> {
    public TickHistoryContainer(String contractNo) {
        super(contractNo, 'T');
    }

    /**
     * Always returns exactly count entries: prepended ticks newest-added first, then appended
     * ticks in order, then nulls. Example: prepended [p0,p1], appended [a0,a1,a2] and count 7 give
     * [p1,p0,a0,a1,a2,null,null].
     */
    public final synchronized List<HisDetailData> getLatestDetails(final int count) {
        final List<HisDetailData> detailAmount = new ArrayList<>(count);
        final int sizeLeft = prependedQuotes.size();
        final int sizeRight = appendedQuotes.size();
        for (int i = 0; i < count; ++i) {
            HisDetailData hisDetailData = null;
            if (i < sizeLeft) {
                hisDetailData = prependedQuotes.get(sizeLeft - i - 1);
            } else if (i < sizeLeft + sizeRight) {
                hisDetailData = appendedQuotes.get(i - sizeLeft);
            }

            detailAmount.add(hisDetailData);
        }
        return detailAmount;
    }

    public final synchronized boolean updateSession(int newSessionId, long position, int subCount) {
        // Position 0 drops both lists, so the query starts empty; a changed session id resets the
        // remaining count to subCount, while a repeated id keeps it.
        if (position == 0L) {
            this.appendedQuotes.clear();
            this.prependedQuotes.clear();
        }
        if (this.sessionId != (long) newSessionId) {
            this.sessionId = (long) newSessionId;
            this.remainCount = subCount;
        }
        return true;
    }

    public final synchronized boolean releaseQuote(String strUniqueNo, int sessionId) {
        if (!this.contractNo.equals(strUniqueNo) || this.sessionId != (long) sessionId) {
            return false;
        }
        // Releasing with nothing pending ends the session by setting sessionId to -1.
        if (pendingCount == 0) {
            this.sessionId = -1;
            return false;
        }
        // Example: remaining 500 and pending 200 leave 300 and return true; a later 300 pending
        // reaches 0 and returns false, and an overshoot is clamped to 0.
        remainCount -= pendingCount;
        pendingCount = 0;
        if (remainCount > 0) {
            return true;
        }
        remainCount = 0;
        return false;
    }

    public final synchronized boolean calHisQuote(final BigInteger tradeDate, final BigInteger time, QuoteSnapshot quote, HisQuoteTimeBucket bucket) {
        if (this.appendedQuotes.size() == 0) {
            EsLog.v("EsTickContainer", "calHisQuote no tick data");
            return false;
        }

        final TickQuote firstQuote = this.getFirstQuote();
        final long bucketDate = this.getBucketDate(tradeDate, bucket);
        final int hisIndex = firstQuote.index;
        // A snapshot older than the first stored tick, or on its bucket date at or before its
        // timestamp, is rejected.
        if (tradeDate.longValue() < firstQuote.getDateTimeStamp().longValue()) {
            return false;
        }
        if (bucketDate == firstQuote.getTradeDate() && time.compareTo(firstQuote.getTimeStamp()) <= 0) {
            return false;
        }

        final TickQuote tickQuote = new TickQuote();
        tickQuote.tradeDate = bucketDate;
        this.prependedQuotes.add(tickQuote);
        tickQuote.index = hisIndex + 1;
        tickQuote.dateTimeStamp = tradeDate;
        tickQuote.position = quote.getPosition();
        final Double lastPrice = quote.getLastPrice();
        // Missing snapshot prices are stored as 0.0.
        tickQuote.lastPrice = lastPrice == null ? 0.0 : lastPrice.doubleValue();
        final Double dBidPrice1 = quote.getBuyPrice();
        tickQuote.buyPrice = dBidPrice1 == null ? 0.0 : dBidPrice1.doubleValue();
        tickQuote.buyQty = quote.getBuyQty();
        final Double dAskPrice1 = quote.getSellPrice();
        tickQuote.sellPrice = dAskPrice1 != null ? dAskPrice1.doubleValue() : 0.0;
        tickQuote.sellQty = quote.getSellQty();
        tickQuote.totalQty = quote.getTotalQty();

        // priceChange receives the difference between time and the first tick's timestamp, and
        // minuteChange receives the difference of their minute stamps.
        if (firstQuote != null && tickQuote.getTimeStamp().compareTo(firstQuote.getTimeStamp()) > 0) {
            tickQuote.priceChange = time.longValue() - firstQuote.getTimeStamp().longValue();
            tickQuote.minuteChange = (int) (tickQuote.getMinuteStamp().longValue() - firstQuote.getMinuteStamp().longValue());
        }
        return true;
    }

    public final synchronized boolean addTicks(final List<TickQuote> tickQuotes) {
        // An empty batch throws here. When the first incoming tick has the same date-time stamp as
        // the stored last one, it is removed from the caller's list as a duplicate.
        final long dateTime = tickQuotes.get(0).getDateTimeStamp().longValue();
        final TickQuote last = this.getLastQuote();
        if (last != null && dateTime == last.getDateTimeStamp().longValue()) {
            tickQuotes.remove(0);
        }

        final int count = this.appendedQuotes.size();
        this.appendedQuotes.addAll(tickQuotes);
        this.pendingCount += tickQuotes.size();
        EsLog.v("EsTickContainer", "addAll size " + count + " add " + this.remainCount);
        // True only when the container held no appended ticks before this batch.
        return count == 0;
    }
}
