package com.zenbenia.ui.quote;

import android.os.Looper;

import com.zenbenia.data.api.event.Event;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.standin.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The quote screens' data started against the stand-in server, once per sandbox, by
 * {@link StandInApp}. Quote events are kept.
 */
public final class QuoteStandIn {

    public static StandInServer server;
    /**
     * Kept across tests unless cleared, so a check should single out the event it means.
     */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    private QuoteStandIn() {
    }

    public static final class Recorder {
        @Subscribe
        public void onQuote(QuoteEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onHisQuote(HisQuoteEvent event) {
            events.add(event);
        }
    }

    public static synchronized void start() throws Exception {
        // One stand-in server and one data module per sandbox, shared with the stand-in's tests
        // (each test passes through StandInApp.start).
        StandInApp.start();
        if (server != null) {
            return;
        }
        server = StandInApp.server;
        // Registered only once per sandbox. A second Recorder would add each event twice.
        EventBus.getDefault().register(new Recorder());
    }

    /**
     * Runs the main looper until the condition holds, or the time is up (counted, not timed: the
     * sandbox's clock stands still while the looper is idle).
     */
    public static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        return StandInApp.await(condition, timeoutMs);
    }

    /**
     * Runs the main looper until the condition holds, or the time is up, moving the sandbox's
     * clock on as it waits, so that the screens' delayed steps (posted with a delay) run.
     */
    public static boolean awaitUi(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // The condition is checked only after each 20 ms step of the clock. A timeout of 0 or less
        // returns false without checking. The sleep gives the server's threads time to deliver.
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Returns the first kept event of the type that passes the check, taken from all those kept so
     * far, or null after the timeout.
     */
    public static <T extends Event> T await(Class<T> type, Predicate<T> check, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Event event : events) {
                if (type.isInstance(event) && check.test(type.cast(event))) {
                    return type.cast(event);
                }
            }
            Thread.sleep(20);
        }
        return null;
    }
}
