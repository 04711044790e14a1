/*
 * Specialises the line container for minute bars, keyed by full date-time stamps rather than trade
 * dates. Requested records go through appendMinuteQuote via recordQuote. Live snapshots either
 * extend the newest minute record or add a new one for a later time bucket. groupQuotesByDate
 * splits the records, newest first, into one list per trade date.
 */
package com.zenbenia.quote.history;

import android.util.SparseArray;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.KlineRecord;
import com.zenbenia.quote.session.QuoteSnapshot;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class HisMinContainer extends HisLineContainer {
    public HisMinContainer(final String contractNo) {
        super(contractNo, (byte) 0);
    }

    /**
     * Follows the same rules as HisLineContainer.recordQuote but compares full date-time stamps,
     * and firstTradeDate receives a stamp rather than a trade date. Returns true only when the
     * record is the first one appended; later accepted records return false.
     */
    private synchronized boolean appendMinuteQuote(final KlineRecord record, final int sessionId) {
        if (this.sessionId != sessionId) {
            return false;
        }

        this.pendingCount++;

        long dateTime = record.getDateTimeStamp().longValue();
        KlineRecord lastRecord = getLastQuote();

        if (lastRecord != null) {
            long minNum = lastRecord.getDateTimeStamp().longValue();
            if (dateTime > minNum) {
                return false;
            }
            if (dateTime == minNum && appendedQuotes.size() == 0) {
                lastRecord.lastPrice = record.getLastPrice();
                lastRecord.openPrice = record.openPrice;
                lastRecord.lowPrice = record.lowPrice;
                lastRecord.highPrice = record.highPrice;
                lastRecord.settlePrice = record.settlePrice;
                lastRecord.volume = record.volume;
                lastRecord.totalQty = record.getTotalQty();
                lastRecord.position = record.getPosition();
                lastRecord.settlePrice = record.settlePrice;
                return false;
            }
        }

        if (appendedQuotes.size() == 0 && firstTradeDate == 0 && startSessionId == sessionId) {
            firstTradeDate = dateTime;
        }

        final int count = appendedQuotes.size();
        appendedQuotes.add(record);

        --this.remainCount;

        return count == 0;
    }

    /**
     * Fills groupList with up to count trade days, newest first, keyed by trade date cast to int,
     * walking records in the container's newest-to-oldest order. Returns 2000 when the container
     * is empty or only one day was seen, and 0 when count days were collected. Otherwise it
     * returns an estimate of the records still needed.
     */
    public final synchronized int groupQuotesByDate(final int count, final SparseArray<List<HisQuoteData>> groupList) {
        final KlineRecord firstQuote = getFirstQuote();
        if (firstQuote == null) {
            return 2000;
        }

        long date = firstQuote.getTradeDate();

        int size = prependedQuotes.size();
        final int reqSize = appendedQuotes.size();

        int dayCount = count;
        KlineRecord quote;
        List<HisQuoteData> list = new ArrayList<>();
        // index starts at 1 to skip the newest record, which is already placed in the first list.
        int index = 1;
        list.add(firstQuote.toHisQuoteData());
        groupList.put((int) date, list);
        while (true) {
            // prepended quotes are read in reverse order, then the appended ones
            if (index < size) {
                quote = prependedQuotes.get(size - index - 1);
            } else {
                if (index >= size + reqSize) {
                    break;
                }
                quote = appendedQuotes.get(index - size);
            }

            if (quote.getTradeDate() != date) {
                date = quote.getTradeDate();
                // dayCount is the number of days still allowed. The date change that brings it to
                // 0 stops the walk before a list is made for that day.
                dayCount--;
                if (dayCount <= 0) {
                    break;
                }
                list = new ArrayList<>();
                groupList.put((int) date, list);
            }

            // Records that share the newest record's stamp are left out, so that record is not
            // listed twice.
            if (quote.getDateTimeStamp().longValue() != firstQuote.getDateTimeStamp().longValue()) {
                list.add(quote.toHisQuoteData());
            }
            index++;
        }

        if (dayCount == 0) {
            return 0;
        }

        if (count == dayCount) {
            return 2000;
        }

        // Multiplies the days still missing by the records read per date change. With count 5,
        // dayCount 2 and index at 600, this gives 2 * (600 / 3) = 400.
        return dayCount * (index / (count - dayCount));
    }

    @Override
    public final boolean recordQuote(KlineRecord record, int sessionId) {
        return appendMinuteQuote(record, sessionId);
    }

    /**
     * Needs at least one appended record and a total quantity above the newest record's. dateTime
     * is the snapshot's date part (stamp / 10^9) times 10^9 plus the bucket's end time, and a
     * result earlier than the newest record's stamp is ignored.
     */
    @Override
    public final synchronized boolean applySnapshot(BigInteger time, BigInteger totalQty, QuoteSnapshot snapshot, HisQuoteTimeBucket timeBucket) {
        if (appendedQuotes.size() == 0) {
            EsLog.v("EsHisMinContainer", "calHisQuote no min data");
            return false;
        }

        long dateTime = (time.longValue() / 1000000000) * 1000000000L + timeBucket.getEndTime();
        long tradeDate = getBucketDate(time, timeBucket);
        KlineRecord last = getFirstQuote();
        BigInteger qty = last.getTotalQty();

        if (totalQty.compareTo(qty) <= 0) {
            return false;
        }

        long minNum = last.getDateTimeStamp().longValue();
        if (dateTime < minNum) {
            return false;
        }

        // A later bucket gets a new record in prependedQuotes, which makes it the newest. Because
        // the check above ensures totalQty exceeds qty, its volume is the increase: 1050 after
        // 1000 gives 50. Every price starts at the last price.
        if (dateTime != minNum) {
            KlineRecord record = new KlineRecord();
            record.contractNo = this.contractNo;
            record.periodType = this.periodType;
            record.tradeDate = tradeDate;
            record.bucketIndex = timeBucket.getIndex();
            record.dateTimeStamp = BigInteger.valueOf(dateTime);
            record.totalQty = totalQty;

            record.volume = totalQty.compareTo(qty) > 0 ? totalQty.subtract(qty) : totalQty;

            Double price = snapshot.getLastPrice();
            if (price != null) {
                record.lastPrice = price;
                record.openPrice = price;
                record.lowPrice = price;
                record.highPrice = price;
            }

            if (snapshot.getPosition() != null) {
                record.position = snapshot.getPosition();
            }

            this.prependedQuotes.add(record);

            return true;
        }

        // Within the same bucket the quantity increase is added to the bar's volume, so volume 30
        // with totals 1000 then 1050 becomes 80. A positive last price widens high and low.
        if (totalQty.compareTo(qty) > 0) {
            last.totalQty = totalQty;
            last.volume = last.volume.add(totalQty).subtract(qty);
        }

        Double price = snapshot.getLastPrice();
        if (price != null && price > 0) {
            if (price > last.highPrice) {
                last.highPrice = price;
            }
            if (price < last.lowPrice) {
                last.lowPrice = price;
            }
            last.lastPrice = price;
        }

        if (snapshot.getPosition() != null) {
            last.position = snapshot.getPosition();
        }

        return true;
    }
}
