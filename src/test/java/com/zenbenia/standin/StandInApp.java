package com.zenbenia.standin;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.Event;
import com.zenbenia.data.api.event.HisQuoteEvent;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.ui.api.EsUIApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's data module started against the stand-in server, once per sandbox: a plain
 * Application (the licence check stays in force), then what EsApplication.onCreate calls after
 * it: EsUIApi.initUI and EsDataApi.init with the app's package number. Every event the data module
 * posts is kept. The tests that use it (stand-in, trade and quote tests) share one sandbox, by the
 * same {@code @Config}, so one server and one data module serve them all: each test sets the
 * prices it looks for.
 */
public final class StandInApp {

    public static StandInServer server;
    /**
     * These events are kept across the tests of the sandbox and never cleared here. The list is
     * copy-on-write so the bus can add events from other threads while await iterates over it.
     */
    static final List<Event> events = new CopyOnWriteArrayList<>();

    private StandInApp() {
    }

    /** Keeps the data module's events. */
    public static final class Recorder {
        @Subscribe
        public void onQuote(QuoteEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onHisQuote(HisQuoteEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onTrade(TradeEvent event) {
            events.add(event);
        }

        @Subscribe
        public void onMonitor(MonitorEvent event) {
            events.add(event);
        }
    }

    /**
     * Synchronized, and the full start happens only once. The first call starts the server and the
     * data module; later calls only redo what each test's fresh application needs.
     */
    public static synchronized void start() throws Exception {
        // Robolectric's media player plays only what it is told of: the app's sounds, a second each.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        if (server != null) {
            // Tests of other sandboxes may have pointed the settings elsewhere since.
            server.pointSettings();
            rearmMainPoster();
            // This test's application keeps its settings in its own folder, where each screen
            // reads the chosen language as it starts.
            MMKV.initialize(RuntimeEnvironment.getApplication());
            return;
        }
        // No price walk: the tests push the changes they look for.
        System.setProperty("estar.standin.tickMs", "0");
        try {
            server = StandInServer.start(0);
        } finally {
            System.clearProperty("estar.standin.tickMs");
        }
        Application app = RuntimeEnvironment.getApplication();
        // What EsApplication.onCreate calls after its licence check.
        EsUIApi.initUI(app);
        // The Recorder is registered on the first start only, because a second Recorder would
        // record each event twice.
        EventBus.getDefault().register(new Recorder());
        // The data module starts after the Recorder, so the first events it posts are kept.
        EsDataApi.init(app, app.getString(com.zenbenia.estar.R.string.es_config_package_no_str));
    }

    /**
     * ARouter starts its screens from the application it was set up with; in a shared sandbox that
     * is an earlier test's, whose starts this test does not see, so it is given this test's.
     */
    public static void routeFromThisApplication() throws ReflectiveOperationException {
        // The field is static, so it is set with a null target.
        Field routerContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, RuntimeEnvironment.getApplication());
    }

    /**
     * Robolectric drops the main looper's messages after each test. EventBus's main-thread poster
     * sends itself one message while it holds events; were that one dropped, it would wait for it
     * forever and no MAIN event would reach the screens of the tests after. A new message lets it
     * deliver what it holds.
     */
    private static void rearmMainPoster() throws ReflectiveOperationException {
        Field field = EventBus.class.getDeclaredField("mainThreadPoster");
        field.setAccessible(true);
        Object poster = field.get(EventBus.getDefault());
        // Only a Handler-based poster can be sent a message; any other poster is left as it is.
        if (poster instanceof Handler) {
            Handler handler = (Handler) poster;
            handler.sendMessage(handler.obtainMessage());
        }
    }

    /**
     * Runs the main looper until an event the check accepts has come, or the time is up.
     */
    static <T extends Event> T await(Class<T> type, Predicate<T> check, long timeoutMs) throws InterruptedException {
        // Counted, not timed: the sandbox's clock stands still while the looper is idle.
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            // The first matching event in the list wins. It may have come before this call, or
            // during an earlier test.
            for (Event event : events) {
                if (type.isInstance(event) && check.test(type.cast(event))) {
                    return type.cast(event);
                }
            }
            // Sleeping in real time as well lets the server's threads answer between passes.
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, or the time is up.
     */
    public static boolean await(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
