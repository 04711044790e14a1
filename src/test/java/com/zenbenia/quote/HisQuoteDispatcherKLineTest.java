package com.zenbenia.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.SparseArray;

import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.history.HisLineContainer;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;
import com.zenbenia.ui.quote.kline.indicator.MACategory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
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
    /**
     * These closes are listed newest first, as sent. The K-line must hold them reversed, with 3000
     * first and 3010 last.
     */
    private static final double[] CLOSES_NEWEST_FIRST = {3010, 3020, 3005, 2990, 3000};
    private static final long[] DAYS_NEWEST_FIRST = {20240607, 20240606, 20240605, 20240604, 20240603};

    @Test
    public void dayKLineDrawsFromTheHistorySent() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            HisQuoteDispatcher dispatcher = new HisQuoteDispatcher();
            HisLineContainer dayLine = QuoteCacheManager.Holder.INSTANCE.createDayLine(CONTRACT);
            // SESSION also goes into the head of both answers below.
            dispatcher.requestKLine(dayLine, 0, SESSION, 2000, true);

            // The body is a 51-byte contract and one period byte, then 78 bytes per bar: 8 + 4 +
            // 2, five doubles (40) and three longs (24).
            ByteBuffer body = le(51 + 1 + 78 * CLOSES_NEWEST_FIRST.length);
            body.put(text(CONTRACT, 51)).put((byte) 'D');
            for (int i = 0; i < CLOSES_NEWEST_FIRST.length; i++) {
                double close = CLOSES_NEWEST_FIRST[i];
                // The long is the trade day times 10^9 plus 150000000, and the int is the trade
                // day alone. Open is 5 below the close, high 10 above it and low 10 below it.
                body.putLong(DAYS_NEWEST_FIRST[i] * 1000000000L + 150000000L).putInt((int) DAYS_NEWEST_FIRST[i])
                        .putShort((short) 0).putDouble(close - 5).putDouble(close + 10).putDouble(close - 10)
                        .putDouble(close).putDouble(close).putLong(1000).putLong(1000).putLong(500);
            }
            // The bar record declares 78-byte fields, one per bar.
            dispatcher.dispatch('1', packet(2834, 78, CLOSES_NEWEST_FIRST.length, body.array()));

            // The closing record holds the bar count, then the same contract and period: 56 bytes
            // sent as a single field.
            ByteBuffer end = le(4 + 51 + 1).putInt(CLOSES_NEWEST_FIRST.length);
            end.put(text(CONTRACT, 51)).put((byte) 'D');
            dispatcher.dispatch('1', packet(2833, end.capacity(), 1, end.array()));
        } finally {
            // The listener is unregistered even when a dispatch throws, so it does not stay on the
            // default bus for later tests.
            EventBus.getDefault().unregister(listener);
        }
        assertNotNull("no history event", listener.done.get());

        List<HisQuoteData> bars = new EsQuoteApiImp().getKLineData(CONTRACT, 1, 'D', 10, 0L);
        assertEquals(CLOSES_NEWEST_FIRST.length, bars.size());
        for (int i = 0; i < bars.size(); i++) {
            // Bar i is the one sent at position length - 1 - i, so bars run oldest first.
            int sent = CLOSES_NEWEST_FIRST.length - 1 - i;
            assertEquals(CLOSES_NEWEST_FIRST[sent], bars.get(i).getClosePrice(), 1e-9);
            assertEquals(DAYS_NEWEST_FIRST[sent], bars.get(i).getTradeDate());
        }

        KLineEntity[] entities = new KLineEntity[bars.size()];
        assertEquals(0, new MACategory().calIndicators(bars, entities,
                Collections.singletonList(new KLineParam("MA1", "3"))));
        SparseArray<Double> lastMa = entities[bars.size() - 1].getMAIndex();
        // The MA over 3 at the last bar uses the three newest closes: (3005 + 3020 + 3010) / 3 =
        // 9035 / 3 ≈ 3011.67.
        assertEquals((3010 + 3020 + 3005) / 3.0, lastMa.get(0), 1e-9);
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

    /**
     * Returns a zero-filled field of size bytes. A value longer than size makes arraycopy throw.
     */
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
