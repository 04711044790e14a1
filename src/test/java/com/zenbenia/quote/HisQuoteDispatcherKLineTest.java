package com.zenbenia.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.bean.quote.HisDetailData;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.bean.quote.HisQuoteTimeBucket;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.quote.history.HisMinContainer;
import com.zenbenia.quote.history.TickHistoryContainer;
import com.zenbenia.quote.session.KlineRecord;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.quote.session.TickQuote;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.indicator.MACategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A day K-line built from the history the history-quote server sends: the records (newest first,
 * as the server answers) reach the K-line oldest first with their prices, and the chart's MA is
 * computed over them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HisQuoteDispatcherKLineTest {

    private static final String CONTRACT = "DCE|F|M|2409";
    private static final int SESSION = 77;
    private static final double[] CLOSES_NEWEST_FIRST = {3010, 3020, 3005, 2990, 3000};
    private static final long[] DAYS_NEWEST_FIRST = {20240607, 20240606, 20240605, 20240604, 20240603};

    @Test
    public void dayKLineDrawsFromTheHistorySent() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            HisQuoteDispatcher dispatcher = new HisQuoteDispatcher();
            HisLineContainer dayLine = QuoteCacheManager.Holder.INSTANCE.createDayLine(CONTRACT);
            dispatcher.requestKLine(dayLine, 0, SESSION, 2000, true);

            ByteBuffer body = le(51 + 1 + 78 * CLOSES_NEWEST_FIRST.length);
            body.put(text(CONTRACT, 51)).put((byte) 'D');
            for (int i = 0; i < CLOSES_NEWEST_FIRST.length; i++) {
                double close = CLOSES_NEWEST_FIRST[i];
                body.putLong(DAYS_NEWEST_FIRST[i] * 1000000000L + 150000000L).putInt((int) DAYS_NEWEST_FIRST[i])
                        .putShort((short) 0).putDouble(close - 5).putDouble(close + 10).putDouble(close - 10)
                        .putDouble(close).putDouble(close).putLong(1000).putLong(1000).putLong(500);
            }
            dispatcher.dispatch('1', packet(2834, 78, CLOSES_NEWEST_FIRST.length, body.array()));

            ByteBuffer end = le(4 + 51 + 1).putInt(CLOSES_NEWEST_FIRST.length);
            end.put(text(CONTRACT, 51)).put((byte) 'D');
            dispatcher.dispatch('1', packet(2833, end.capacity(), 1, end.array()));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertNotNull("no history event", listener.done.get());

        List<HisQuoteData> bars = new EsQuoteApiImp().getKLineData(CONTRACT, 1, 'D', 10, 0L);
        assertEquals(CLOSES_NEWEST_FIRST.length, bars.size());
        for (int i = 0; i < bars.size(); i++) {
            int sent = CLOSES_NEWEST_FIRST.length - 1 - i;
            assertEquals(CLOSES_NEWEST_FIRST[sent], bars.get(i).getClosePrice(), 1e-9);
            assertEquals(DAYS_NEWEST_FIRST[sent], bars.get(i).getTradeDate());
        }

        KLineEntity[] entities = new KLineEntity[bars.size()];
        assertEquals(0, new MACategory().calIndicators(bars, entities,
                Collections.singletonList(new KLineParam("MA1", "3"))));
        SparseArray<Double> lastMa = entities[bars.size() - 1].getMAIndex();
        assertEquals((3010 + 3020 + 3005) / 3.0, lastMa.get(0), 1e-9);
    }

    @Test
    public void emptyFirstAnswerLetsTheContractBeAskedAgain() {
        HisLineContainer dayLine = new HisLineContainer("DCE|Z|M|MAIN");
        assertTrue(dayLine.recordRequest(1, 0, 500));
        assertFalse(dayLine.recordResponse("DCE|Z|M|MAIN", 1));
        assertTrue(dayLine.recordRequest(2, 0, 500));
    }

    @Test
    public void weekAcrossNewYearIsOneBar() {
        HisLineContainer dayLine = new HisLineContainer(CONTRACT);
        dayLine.recordRequest(1, 0, 500);
        for (long day : new long[]{20250103, 20250102, 20241231, 20241230}) {
            dayLine.recordQuote(bar(day, 0), 1);
        }
        List<HisQuoteData> weeks = new ArrayList<>();
        dayLine.fillQuotes(1, 10, 'W', 0, weeks);
        assertEquals(1, weeks.size());
    }

    @Test
    public void minuteBarsOfTwoDaysStayApart() {
        HisLineContainer minLine = new HisLineContainer(CONTRACT, (byte) 0);
        minLine.recordRequest(1, 0, 500);
        minLine.recordQuote(bar(20240604, 90), 1);
        minLine.recordQuote(bar(20240603, 100), 1);
        List<HisQuoteData> minutes = new ArrayList<>();
        minLine.fillQuotes(1, 10, 'M', 0, minutes);
        assertEquals(2, minutes.size());
    }

    @Test
    public void snapshotWithoutAPriceStillAddsToTheMinutesVolume() {
        HisMinContainer minLine = new HisMinContainer(CONTRACT);
        minLine.recordRequest(1, 0, 500);
        KlineRecord minute = bar(20240607, 93100000);
        minute.totalQty = BigInteger.valueOf(100);
        minute.volume = BigInteger.TEN;
        minLine.recordQuote(minute, 1);
        HisQuoteTimeBucket bucket = new HisQuoteTimeBucket();
        bucket.setDateFlag('1');
        bucket.setEndTime(93100000);
        assertTrue(minLine.applySnapshot(BigInteger.valueOf(20240607093030000L), BigInteger.valueOf(120),
                new QuoteSnapshot(CONTRACT, null), bucket));
        assertEquals(BigInteger.valueOf(30), minute.volume);
    }

    @Test
    public void todaysMinutesOfAContractNotYetAskedForAreEmpty() {
        assertTrue(new EsQuoteApiImp().getHisMinData("DCE|F|M|2411", 0).isEmpty());
    }

    @Test
    public void tickDetailsShowHistoryAfterLiveTicks() {
        TickHistoryContainer ticks = new TickHistoryContainer(CONTRACT);
        ticks.addTicks(new ArrayList<>(Arrays.asList(tick(20240607093003000L), tick(20240607093000000L))));
        HisQuoteTimeBucket bucket = new HisQuoteTimeBucket();
        bucket.setDateFlag('1');
        assertTrue(ticks.calHisQuote(BigInteger.valueOf(20240607093006000L), BigInteger.valueOf(93006000L),
                new QuoteSnapshot(CONTRACT, null), bucket));
        List<HisDetailData> details = ticks.getLatestDetails(3);
        assertEquals(BigInteger.valueOf(20240607093000000L), ((TickQuote) details.get(2)).getDateTimeStamp());
    }

    @Test
    public void eachTickBatchCountsOnce() {
        TickHistoryContainer ticks = new TickHistoryContainer(CONTRACT);
        ticks.updateSession(5, 0, 100);
        ticks.addTicks(new ArrayList<>(Arrays.asList(tick(20240607093003000L), tick(20240607093000000L))));
        assertTrue(ticks.releaseQuote(CONTRACT, 5));
        ticks.addTicks(new ArrayList<>(Arrays.asList(tick(20240607092957000L), tick(20240607092954000L))));
        assertTrue(ticks.releaseQuote(CONTRACT, 5));
        assertEquals(96, ticks.getRemainCount());
    }

    private static KlineRecord bar(long day, int minute) {
        KlineRecord bar = new KlineRecord();
        bar.tradeDate = day;
        bar.bucketIndex = minute;
        bar.dateTimeStamp = BigInteger.valueOf(day * 1000000000L + minute);
        return bar;
    }

    private static TickQuote tick(long stamp) {
        TickQuote tick = new TickQuote();
        tick.tradeDate = stamp / 1000000000L;
        tick.dateTimeStamp = BigInteger.valueOf(stamp);
        return tick;
    }

    /** Keeps the history event that says new bars are in. */
    public static final class Listener {
        final AtomicReference<HisQuoteEvent> done = new AtomicReference<>();

        @Subscribe
        public void onHisQuote(HisQuoteEvent event) {
            if (event.getAction() == 64) {
                done.set(event);
            }
        }
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] text(String value, int size) {
        byte[] out = new byte[size];
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, out, 0, bytes.length);
        return out;
    }

    private static byte[] packet(int code, int fieldSize, int fieldCount, byte[] body) {
        CspSessionHead head = CspSessionHead.getCspSessionHead(code, '0', fieldSize, SESSION);
        head.setFieldCount(fieldCount);
        byte[] headBytes = head.beanToByte();
        byte[] out = new byte[headBytes.length + body.length];
        System.arraycopy(headBytes, 0, out, 0, headBytes.length);
        System.arraycopy(body, 0, out, headBytes.length, body.length);
        return out;
    }
}
