/*
 * Keeps daily K-line records for one contract and turns them into bars of any period. Requests go
 * through recordRequest, records through recordQuote and the end of each reply through
 * recordResponse, all tied to one sessionId. When a reply for a month-code contract brings
 * nothing, recordResponse moves on to a lower contract code instead of ending the session. Live
 * snapshots enter through applySnapshot and become the newest records. fillQuotes walks the
 * records from newest to oldest, keys each one by alignToPeriod and merges records that share a
 * key into one HisQuoteData; its return value and getRequestSize size the next request.
 */
package com.zenbenia.quote.history;

import android.text.TextUtils;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.quote.session.KlineRecord;
import com.zenbenia.quote.session.QuoteRecord;
import com.zenbenia.quote.session.QuoteSnapshot;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HisLineContainer extends HisQuoteContainer<KlineRecord> {

    /**
     * Trade date of the first record stored after a clearing request in startSessionId. It is 0
     * until that record arrives, and while it is 0 recordRequest refuses every request as long as
     * remainCount is positive.
     */
    protected long firstTradeDate;
    /**
     * Session id of the last request that cleared the container (tradeDate 0). Only records from
     * this session can set firstTradeDate.
     */
    protected long startSessionId;
    /**
     * Next contract code to fetch. recordResponse sets it when a month-code contract returned no
     * records, resolveContractNo prefers it, and a clearing request resets it to null.
     */
    private String pendingContractNo;

    public HisLineContainer(String contractNo) {
        super(contractNo, 'D');
    }

    /**
     * Sets period 'M', so alignToPeriod keys records by trade date and bucket index.
     * HisMinContainer builds itself through this constructor.
     */
    public HisLineContainer(String contractNo, byte type) {
        super(contractNo, 'M');
    }

    /**
     * Returns the calendar week of the year for a yyyyMMdd trade date, with weeks starting on
     * Monday. If parsing fails it logs the error and returns the trade date cast to int instead of
     * a week number.
     */
    private static int getWeekIndex(long tradeDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        try {
            Date date = dateFormat.parse(String.valueOf(tradeDate));
            if (date != null) {
                calendar.setTime(date);
            }
            return calendar.get(Calendar.WEEK_OF_YEAR);
        } catch (ParseException e) {
            EsLog.e("EsHisLineContainer", "getWeekIndex " + tradeDate, e);
        }
        return (int) tradeDate;
    }

    /**
     * Bucket key keeps the year the week belongs to (times 10000) and adds the zero-based week number
     * divided by value; for example, week 10 with value 2 gives key year*10000 + 4.
     */
    private static long alignWeeksOfYear(int value, long date) {
        int weekIndex = getWeekIndex(date) - 1;
        long year = date / 10000;
        long month = date / 100 % 100;
        // WEEK_OF_YEAR is one-based, so after the subtraction above the first week is 0. A
        // December day already counted in week 1 of the next year gets index 0, so its year moves
        // forward. A January day still in week 52 or 53 of the prior year moves back a year.
        if (weekIndex == 0 && month == 12) {
            year++;
        } else if (weekIndex >= 51 && month == 1) {
            year--;
        }
        return year * 10000 + weekIndex / value;
    }

    /**
     * Maps a trade date (and, for minutes, a bucket index) to a key that is the same for every
     * record in one bar of the given period; value is how many periods one bar spans. Unknown
     * period letters return the date itself, so each trade date becomes its own bar.
     */
    private static long alignToPeriod(long date, int index, char period, int value) {
        switch (period) {
            case 'D':
                return alignWeekDays(value, date);
            case 'W':
                return alignWeeksOfYear(value, date);
            case 'M':
                // Minute bars are keyed by date shifted left 32 bits plus the bucket index divided
                // by value, so bars from different trade dates never merge.
                return index / value + (date << 32);
            case 'O':
                return alignMonths(value, date);
            case 'Q':
                return alignQuarters(value, date);
            case 'y':
                return alignHalfYears(value, date);
            case 'Y':
                return alignYears(value, date);
        }
        return date;
    }

    /**
     * True only when the code has more than three '|'-separated parts, the second part is exactly
     * "F", and the fourth part is all digits, 3 or 4 of them. recordResponse decrements such codes
     * to look for older data.
     */
    private static boolean isMonthCodeContract(String contractNo) {
        String[] contractNoAttr = contractNo.split("\\|");
        if (contractNoAttr.length <= 3) {
            return false;
        }

        if (contractNoAttr[1].equals("F")) {
            int length = contractNoAttr[3].length();
            for (int j = 0; j < length; j++) {
                if (!Character.isDigit(contractNoAttr[3].charAt(j))) {
                    return false;
                }
            }

            if (length == 3 || length == 4) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns WEEK_OF_YEAR * 5 + DAY_OF_WEEK - 1 for a yyyyMMdd date, where DAY_OF_WEEK runs from
     * 1 on Sunday to 7 on Saturday. For example, week 10 on a Wednesday (4) gives 53. Unlike
     * getWeekIndex it keeps the default first day of the week. On a parse error it returns the
     * trade date itself.
     */
    private static int getWeekDayIndex(long tradeDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = dateFormat.parse(String.valueOf(tradeDate));
            if (date != null) {
                calendar.setTime(date);
            }
            int index = calendar.get(Calendar.WEEK_OF_YEAR);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            return index * 5 + day - 1;
        } catch (ParseException e) {
            EsLog.e("EsHisLineContainer", "getWeekIndex " + tradeDate, e);
        }
        return (int) tradeDate;
    }

    /**
     * code is the year times 100 and month is the month number. Months are grouped value at a time
     * starting in January, so month 8 with value 3 gives year*100 + 2, and months 7 to 9 share
     * that key.
     */
    private static long alignMonths(int value, long date) {
        long code = date / 10000 * 100;
        long month = date / 100 - code;
        return code + (month - 1) / value;
    }

    /**
     * Uses the same layout as alignMonths with value * 3 months per group. Month 8 with value 1
     * gives year*100 + 2, the zero-based third quarter.
     */
    private static long alignQuarters(int value, long date) {
        long code = date / 10000 * 100;
        long month = date / 100 - code;
        return code + (month - 1) / (value * 3);
    }

    /**
     * Groups value * 6 months. With value 1, months 1 to 6 give year*100 + 0 and months 7 to 12
     * give year*100 + 1.
     */
    private static long alignHalfYears(int value, long date) {
        long code = date / 10000 * 100;
        long month = date / 100 - code;
        return code + (month - 1) / (value * 6);
    }

    /**
     * Divides the year by value, so with value 2 an even year and the odd year after it share a
     * key.
     */
    private static long alignYears(int value, long date) {
        return date / 10000 / value;
    }

    /**
     * Takes the week-day index minus one, rounds it down to a multiple of value, then adds value -
     * 1 and the year times 10000. With value 2, indexes 20 and 21 both give 21 plus the year part.
     * fillQuotes calls it only with value 1, which gives each day its own key.
     */
    private static long alignWeekDays(int value, long date) {
        long weekDayIndex = getWeekDayIndex(date) - 1;
        return weekDayIndex / value * value + (value - 1) + date / 10000 * 10000;
    }

    /**
     * Returns -1 when no session is active (sessionId -1), and 0 when the outstanding remainCount
     * already exceeds count plus a 10% margin. Otherwise it returns that padded count, but never
     * less than 500. For example, count 100 pads to 110, giving 0 if remainCount is 200 and 500 if
     * it is 50.
     */
    public final int getRequestSize(int count) {
        if (this.sessionId == -1) {
            return -1;
        }

        int reqCount = (int) (count * 1.1F);

        if (reqCount < this.remainCount) {
            return 0;
        }

        return Math.max(reqCount, 500);
    }

    /**
     * Builds bars of the given period into outQuotes, newest first, and adds at most countLimit
     * bars. It starts at the newest record, or, when dateStartStamp is non-zero, at a position
     * found by a binary search over the appended records. Returns countLimit unchanged when no
     * start is found or no bar is built; otherwise it returns an estimate of how many more raw
     * records the remaining bars need.
     */
    public final synchronized int fillQuotes(final int filterLevel, int countLimit, final char period, final long dateStartStamp, final List<HisQuoteData> outQuotes) {
        // The logical index runs over prependedQuotes in reverse and then over appendedQuotes in
        // order, which is newest to oldest. listSize is where the appended part begins.
        final int listSize = prependedQuotes.size();
        final int size = listSize + appendedQuotes.size();

        final int startIndex;

        if (dateStartStamp == 0) {
            startIndex = 0;
        } else {
            int code = -1;

            int backSize = prependedQuotes.size();
            int select_size = appendedQuotes.size();

            if (select_size > 0) {
                // 检测最后一个时间戳是否小于传入的时间戳
                QuoteRecord temp = appendedQuotes.get(select_size - 1);
                if (temp != null && temp.getDateTimeStamp().longValue() < dateStartStamp) {
                    List<KlineRecord> datas = appendedQuotes;
                    int maxIndex = datas.size() - 1;
                    int minIndex = 0;

                    // appendedQuotes is ordered newest first, so a stamp above the target moves
                    // minIndex toward older records. The loop ends on an exact match, on a null
                    // entry, or with code -1 when the midpoint meets either bound.
                    for (; ; ) {
                        code = (maxIndex + minIndex) / 2;

                        if (code == minIndex || code == maxIndex) {
                            code = -1;
                            break;
                        }

                        temp = datas.get(code);
                        if (temp == null) {
                            break;
                        }
                        if (temp.getDateTimeStamp().longValue() == dateStartStamp) {
                            break;
                        }

                        if (temp.getDateTimeStamp().longValue() > dateStartStamp) {
                            minIndex = code;
                        } else {
                            maxIndex = code;
                        }
                    }

                    // Converts the appended position into the logical index, which starts with the
                    // prepended records; a -1 from the search becomes backSize - 1 here.
                    code += backSize;
                }
            }

            // When there are no appended records, or the oldest appended stamp is not below
            // dateStartStamp, code stays -1 and the method returns at the next check.
            startIndex = code;
        }

        if (startIndex < 0) {
            return countLimit; // 没有找到，直接返回原来的countLimit值
        }

        int validIndex = startIndex;

        // lastRecord is the bar being built and lastIndex is its period key. cycleCount counts the
        // records merged into the current daily bar when filterLevel groups days by count.
        HisQuoteData newRecord, lastRecord = null;
        long lastIndex = 0;
        int cycleCount = 1;
        for (int i = validIndex; i < size; i++) {
            KlineRecord quote;
            if (i < listSize) {
                quote = prependedQuotes.get(listSize - i - 1); // 向前，是逆序获取
            } else {
                quote = appendedQuotes.get(i - listSize);
            }

            long index;

            // Daily bars are grouped by record count. Each day gets its own key with value 1, and
            // while filterLevel > 1 the next filterLevel - 1 records reuse lastIndex so they
            // merge. With filterLevel 3, records 1 to 3 form one bar and records 4 to 6 the next.
            if (period == 'D') {
                index = alignToPeriod(quote.getTradeDate(), quote.bucketIndex, period, 1);
                if (filterLevel > 1 && lastIndex != 0) {
                    if (cycleCount < filterLevel) {
                        ++cycleCount;
                        index = lastIndex;
                    } else {
                        cycleCount = 1;
                    }
                }

            } else {
                // Other periods pass filterLevel as value, so it sets how many periods each bar
                // spans.
                index = alignToPeriod(quote.getTradeDate(), quote.bucketIndex, period, filterLevel);
            }
            // validIndex ends one past the last record examined, including the record that
            // triggered the break.
            validIndex = i + 1;

            // A new key starts a new bar. The previous bar, which is newer, is linked to it
            // through setPreKlineEntity before the new bar becomes the current one.
            if (lastRecord == null || lastIndex != index) {
                newRecord = quote.toHisQuoteData();
                if (lastRecord != null) {
                    lastRecord.setPreKlineEntity(newRecord);
                }
                newRecord.setIndex(index);

                // countLimit is decremented before the bar is added. Once countLimit bars are out,
                // the next new bar sets it to -1 and stops the loop without being added.
                countLimit--;
                if (countLimit < 0) {
                    break;
                }

                outQuotes.add(newRecord);
                lastRecord = newRecord;
                lastIndex = index;
            } else {
                if (lastRecord == null) {
                    lastRecord = quote.toHisQuoteData();
                } else {
                    // Merging moves backward in time: quantities and volumes add up, the older
                    // record's open price replaces the bar's open, and high and low widen to cover
                    // the older record.
                    lastRecord.setTotalQty(lastRecord.getTotalQty().add(quote.getTotalQty()));
                    lastRecord.setVolume(lastRecord.getVolume().add(quote.volume));
                    lastRecord.setOpenPrice(quote.openPrice);
                    lastRecord.setHighPrice(Math.max(lastRecord.getHighPrice(), quote.highPrice));
                    lastRecord.setLowPrice(Math.min(lastRecord.getLowPrice(), quote.lowPrice));
                }
            }
        }

        // keepCount is taken before the first bar is removed, so it counts every bar built from
        // the records consumed.
        int keepCount = outQuotes.size();
        if (keepCount == 0) {
            return countLimit;
        }

        // With a start stamp, the first bar, built from the record at the start position, is
        // dropped from the output.
        if (dateStartStamp > 0) {
            outQuotes.remove(0);
        }

        // Scales the remaining limit by the raw records used per bar: 100 records folded into 20
        // bars with countLimit 10 left gives 10 * 100 / 20 = 50. When the limit was exceeded,
        // countLimit is -1 and the result is zero or negative.
        return countLimit * (validIndex - startIndex) / keepCount;
    }

    /**
     * Picks the contract code to request next: the pending code from recordResponse if one is set,
     * else the code on the oldest stored record, else the container's own code.
     */
    public final String resolveContractNo() {
        if (!TextUtils.isEmpty(pendingContractNo)) {
            return pendingContractNo;
        }

        KlineRecord temp = getLastQuote();

        if (temp != null) {
            return temp.contractNo;
        }

        return contractNo;
    }

    /**
     * Starts or extends a request for count records under sessionId; tradeDate 0 means a reload
     * from the newest data and clears everything. It returns false and changes nothing while a
     * request is still outstanding and either of two cases holds. One is that the initial load has
     * not yet produced a first record. The other is a continuation from another session that asks
     * for no more than is outstanding.
     */
    public final synchronized boolean recordRequest(final int sessionId, final long tradeDate, final int count) {
        EsLog.d("EsHisLineContainer", "recordReq contractNo = " + this.contractNo + "/" + this.pendingContractNo + ", session id = " + sessionId + "/" + this.sessionId + ", req count = " + count + ", time = " + tradeDate);

        if (remainCount > 0) {
            if (firstTradeDate == 0) {
                return false;
            }

            if (tradeDate != 0 && sessionId != this.sessionId && count <= remainCount) {
                return false;
            }
        }

        this.sessionId = sessionId;
        this.remainCount = count;
        // recordResponse checks pendingCount to detect an empty reply, so the count restarts at 0
        // with each request.
        this.pendingCount = 0;

        if (tradeDate == 0) {
            if (prependedQuotes.size() > 0) {
                prependedQuotes.clear();
            }

            if (appendedQuotes.size() > 0) {
                appendedQuotes.clear();
            }

            this.firstTradeDate = 0;

            this.startSessionId = sessionId;
            this.pendingContractNo = null;
        }

        return true;
    }

    /**
     * Accepts records of the current session only. Records must arrive from newer to older, so one
     * newer than the oldest stored record is rejected. pendingCount rises even for rejected
     * records, so recordResponse sees the reply as non-empty.
     */
    public synchronized boolean recordQuote(KlineRecord record, int sessionId) {
        if (this.sessionId != sessionId) {
            return false;
        }

        this.pendingCount++;

        long time = record.getTradeDate();
        KlineRecord lastRecord = getLastQuote();

        if (lastRecord != null) {
            long lastTime = lastRecord.getTradeDate();
            if (time > lastTime) {
                return false;
            }
            // With no appended records, the oldest stored record is one built from a snapshot in
            // prependedQuotes. A record with the same trade date overwrites its values instead of
            // being stored twice, and it does not count against remainCount.
            if (time == lastTime && appendedQuotes.size() == 0) {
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

        // Only the first appended record of the session that cleared the container sets
        // firstTradeDate. That value unblocks later requests in recordRequest and feeds
        // getLatestStamp.
        if (appendedQuotes.size() == 0 && firstTradeDate == 0 && startSessionId == sessionId) {
            firstTradeDate = time;
        }

        appendedQuotes.add(record);

        // remainCount can drop below zero if more records arrive than were requested;
        // recordResponse resets it to 0.
        --this.remainCount;

        return true;
    }

    /**
     * Ends one reply of the current session and returns true while more records are expected. If
     * records are still missing and the reply carried none, a month-code contract yields a lower
     * code in pendingContractNo and a true result. Otherwise the session is closed (sessionId -1,
     * remainCount 0) and the method returns false.
     */
    public final synchronized boolean recordResponse(final String contractNo, final int sessionId) {
        EsLog.d("EsHisLineContainer", "recordRsp contractNo = " + contractNo + "/" + this.pendingContractNo + ", session id = " + sessionId + "/" + this.sessionId + ", rsp count = " + this.pendingCount + ", size = " + getQuoteCount());

        if (this.sessionId != sessionId) {
            return false;
        }

        if (remainCount > 0) {
            if (pendingCount == 0) {
                // A reply for a code other than the pending one does not move on to a further
                // code, and the session is closed below.
                boolean hasData = (TextUtils.isEmpty(pendingContractNo) || contractNo.equals(pendingContractNo));

                if (hasData) {
                    String nextContractNo = contractNo;

                    //针对月份码合约特殊处理请求数据的规则
                    if (isMonthCodeContract(contractNo)) {
                        String[] contract = contractNo.split("\\|");

                        // pos starts at the first character after the last '|'. For a 3-digit code
                        // that digit is decremented, with '0' wrapping to '9', so "...|305"
                        // becomes "...|205". For a 4-digit code the second digit is decremented;
                        // if it is '0' it becomes '9' and the first digit is decremented instead,
                        // so "...|1005" becomes "...|0905".
                        int pos = contractNo.lastIndexOf("|");
                        char[] cs = contractNo.toCharArray();

                        int length = contract[3].length();

                        if (length == 3) {
                            pos++;
                            if (contractNo.charAt(pos) <= '0') {
                                cs[pos] = '9';
                            } else {
                                cs[pos]--;
                            }
                        } else if (length == 4) {
                            pos++;
                            if (contractNo.charAt(pos + 1) <= '0') {
                                cs[pos + 1] = '9';
                                cs[pos]--;
                            } else {
                                cs[pos + 1]--;
                            }
                        }

                        nextContractNo = String.copyValueOf(cs);
                    }

                    // If the derived code equals the reply's own code (as it does for contracts
                    // without a month code) or the container's starting code, nothing further is
                    // tried.
                    if (!nextContractNo.equals(contractNo) && !nextContractNo.equals(this.contractNo)) {
                        pendingContractNo = nextContractNo;
                        return true;
                    }
                }

                this.sessionId = -1;
                this.remainCount = 0;
                EsLog.d("EsHisLineContainer", "recordRsp no data " + this.contractNo + "/" + this.pendingContractNo);
                return false;
            }

            // A reply that brought records clears the counter, so the next reply can be checked
            // for emptiness.
            pendingCount = 0;
        }

        if (remainCount > 0) {
            return true;
        }

        // Clamps a negative remainCount left by surplus records.
        remainCount = 0;

        return false;
    }

    /**
     * Folds a live snapshot into the newest daily record. A later trade date adds a new record to
     * prependedQuotes, the same date updates the newest record, and an earlier date is ignored
     * with false.
     */
    public synchronized boolean applySnapshot(BigInteger time, BigInteger totalQty, QuoteSnapshot snapshot, HisQuoteTimeBucket timeBucket) {
        long tradeDate = getBucketDate(time, timeBucket);
        KlineRecord record = getFirstQuote();

        if (record == null) {
            record = new KlineRecord();
        }

        long lastTradeDate = record.getTradeDate();
        if (lastTradeDate > tradeDate) {
            return false;
        }

        if (lastTradeDate < tradeDate) {
            // A record whose trade date is 0 or less is filled in and added, instead of a second
            // new record being created.
            if (lastTradeDate > 0) {
                record = new KlineRecord();
            }

            record.tradeDate = tradeDate;
            record.contractNo = this.contractNo;
            record.periodType = this.periodType;
            record.dateTimeStamp = time;

            prependedQuotes.add(record);
        }

        // Volume is set to the snapshot's total quantity, so the day's cumulative quantity becomes
        // the daily bar's volume. Prices are overwritten only when the snapshot carries them,
        // while position is always copied.
        record.totalQty = totalQty;

        record.volume = totalQty;

        Double price = snapshot.getSettlePrice();
        if (price != null) {
            record.settlePrice = price;
        }
        price = snapshot.getHighPrice();
        if (price != null) {
            record.highPrice = price;
        }

        price = snapshot.getLowPrice();
        if (price != null) {
            record.lowPrice = price;
        }

        price = snapshot.getOpenPrice();
        if (price != null) {
            record.openPrice = price;
        }

        price = snapshot.getLastPrice();
        if (price != null) {
            record.lastPrice = price;
        }

        record.position = snapshot.getPosition();

        return true;
    }

    /**
     * Once firstTradeDate is positive, returns the oldest appended record's stamp, or
     * firstTradeDate if no appended record is stored. Otherwise it returns firstTradeDate, which
     * stays 0 until a record of the clearing session arrives.
     */
    @Override
    public final long getLatestStamp() {
        if (firstTradeDate > 0) {
            int count = appendedQuotes.size();
            if (count > 0) {
                KlineRecord ret = appendedQuotes.get(count - 1);
                if (ret != null) {
                    return ret.getDateTimeStamp().longValue();
                }
            }
        }

        return firstTradeDate;
    }
}
