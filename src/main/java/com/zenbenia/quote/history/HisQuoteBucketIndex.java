/*
 * Expands a day's trading-session boundaries into one-minute buckets and indexes them by minute of
 * day. buildIndex runs once, on the first getBuckets or getBucketByMinute call, and reads the
 * public buckets list. Changing buckets afterwards has no effect, because the built bucketList is
 * kept. Times are HHMMSSmmm numbers that are taken apart by division.
 */
package com.zenbenia.quote.history;

import android.util.SparseIntArray;

import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;

import java.util.ArrayList;
import java.util.List;

public final class HisQuoteBucketIndex {
    public List<HisQuoteTimeBucket> buckets;
    private List<HisQuoteTimeBucket> bucketList;
    /**
     * Maps minute of day to a position in bucketList; a minute seen twice keeps the later
     * position.
     */
    private SparseIntArray indexByMinute;

    /**
     * 返回分钟在1天的位置
     *
     * @param timeStamp 时分秒和毫秒
     * @return 一天中的分钟序号
     */
    public static int toMinuteIndex(final long timeStamp) {
        // Example: 93015500 (09:30:15.500) gives 930, then 9*60+30 = 570.
        final long lTime = timeStamp / 100000;
        return (int) (lTime / 100) * 60 + (int) (lTime % 100);
    }

    /**
     * 返回下一分钟的时间（毫秒清零）
     *
     * @param time 时分秒和毫秒
     * @return 时分秒和毫秒
     */
    private static long nextMinute(long time) {
        long hour = time % 1000000000L / 10000000L;
        long minute = time % 10000000L / 100000L;
        long second = time % 100000L / 100L;
        long next = minute + 1L;
        long newMinute = 0L;
        // Minute 59 rolls into the next hour and hour 24 wraps to 0, so 235900000 gives 0; on a
        // whole minute, 93000000 gives 93100000.
        if (60L == next) {
            hour += 1L;
            if (24L == hour) {
                hour = 0L;
            }
        } else {
            newMinute = next;
        }
        return (hour * 10000L + newMinute * 100L + second) * 1000L;
    }

    public final HisQuoteTimeBucket getBucketByMinute(final int minuteIndex) {
        buildIndex();
        if (indexByMinute == null) return null;
        final int index = indexByMinute.get(minuteIndex, -1);
        if (index < 0) return null;
        return bucketList.get(index);
    }

    public final List<HisQuoteTimeBucket> getBuckets() {
        // Unset or empty input yields null rather than an empty list.
        if (buckets == null || buckets.size() == 0) return null;
        buildIndex();
        return bucketList;
    }

    // 把交易时段按分钟拆分，并建立分钟到序号的索引
    public final void buildIndex() {
        if (bucketList != null) return;
        if (buckets == null) return;
        bucketList = new ArrayList<>(24 * 60);
        indexByMinute = new SparseIntArray();
        short index = 0;
        // Only a pair whose earlier bucket has state '3' and later one '4' or '5' is split, and
        // index keeps counting across all split spans.
        for (int i = 1, n = buckets.size(); i < n; ++i) {
            final HisQuoteTimeBucket last = buckets.get(i - 1);
            final HisQuoteTimeBucket it = buckets.get(i);
            final char lastType = last.getTradeState();
            if (lastType != '3') continue;
            final char itType = it.getTradeState();
            if ('4' == itType || '5' == itType) {
                char dateFlag = last.getDateFlag();
                long currentTime = last.getBeginTime();
                final char itDate = it.getDateFlag();
                final long itTime = it.getBeginTime();
                // Example: '3' at 90000000 followed by '4' at 90300000 gives buckets for 09:00,
                // 09:01 and 09:02 with indexes 0 to 2. The earlier boundary gets calCount 0 and
                // the later one calCount 3, and the last minute bucket carries state '4'.
                while (true) {
                    final long nextTime = nextMinute(currentTime);
                    final HisQuoteTimeBucket bucket = new HisQuoteTimeBucket();
                    bucket.setBeginTime(currentTime);
                    bucket.setEndTime(nextTime);
                    bucket.setDateFlag(dateFlag);
                    bucket.setIndex(index);
                    if (currentTime == last.getBeginTime()) {
                        last.setCalCount(index);
                        bucket.setTradeState(lastType);
                    }
                    bucketList.add(bucket);
                    final int minuteIndex = toMinuteIndex(currentTime);
                    indexByMinute.put(minuteIndex, index);
                    ++index;
                    if (nextTime == it.getBeginTime()) {
                        it.setCalCount(index);
                        bucket.setTradeState(itType);
                    }
                    // A next time below the current one means midnight passed, so the date flag
                    // advances; the loop stops at the later boundary or once the flag passes its
                    // date.
                    if (nextTime < currentTime) {
                        ++dateFlag;
                    }
                    if (nextTime != itTime && dateFlag <= itDate) {
                        currentTime = nextTime;
                        continue;
                    }
                    break;
                }
            }
        }
    }
}
