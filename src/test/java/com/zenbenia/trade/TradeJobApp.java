package com.zenbenia.trade;

import android.os.Looper;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.standin.StandInServer;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the data module started once per sandbox against the stand-in server, behind a
 * plain Application (the licence check stays in force), with the trade events it posts kept.
 */
public final class TradeJobApp {
    /** Each wait step also moves the main looper's clock, so delayed screen updates run. */
    private static final Duration STEP = Duration.ofMillis(20);
    public static StandInServer server;
    public static final List<TradeEvent> events = new CopyOnWriteArrayList<>();

    private TradeJobApp() {
    }

    public static final class Recorder {
        @Subscribe
        public void onTrade(TradeEvent event) {
            events.add(event);
        }
    }

    /**
     * Each call goes through StandInApp.start so the settings are re-pointed for this test.
     * Registering the Recorder and waiting for the company happen only the first time.
     */
    public static synchronized void start() throws Exception {
        // One stand-in server and one data module per sandbox, shared with the stand-in's tests
        // (each test passes through StandInApp.start).
        StandInApp.start();
        if (server != null) {
            return;
        }
        server = StandInApp.server;
        // The Recorder is registered once, because a second one would add each trade event twice.
        EventBus.getDefault().register(new Recorder());
        // Logins take the trade API from this company's data, so start waits until that data is
        // there.
        if (!await(() -> !EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").isEmpty(), 15000)) {
            throw new IllegalStateException("no trade company from the package file");
        }
    }

    /**
     * For a test of routed screens: the app started as above, the contract's quote data come, and
     * ARouter starting screens from this test's application.
     */
    public static void startScreens(String contractNo) throws Exception {
        // The UI is set up with this test's application before start, because start repeats that
        // only on its first call.
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        start();
        if (!await(() -> EsDataApi.getContract(contractNo) != null, 15000)) {
            throw new IllegalStateException("no quote data for " + contractNo);
        }
        // Routing is switched only after the contract's data have come.
        StandInApp.routeFromThisApplication();
    }

    /** Logs userNo in and waits until every initial query has answered. */
    public static void login(String userNo) throws Exception {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("LOCAL");
        login.setCompanyName("Local Futures");
        login.setAddrTypeNo("LT");
        login.setAddrTypeName("Local trade");
        // The API comes from the first LOCAL/LT address entry; start has made sure that list is
        // not empty.
        login.setTradeApi(EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").get(0).getTradeApi());
        login.setUserNo(userNo);
        // Fails on a non-zero return, or when no matching login event arrives within 15 s. The
        // kept events include earlier logins, so a user number that logged in before matches at
        // once.
        if (EsDataApi.tradeLogin(login, "secret") != 0
                || await(e -> e.getAction() == 98 && userNo.equals(e.getUserNo()), 15000) == null) {
            throw new IllegalStateException("trade login of " + userNo + " failed");
        }
    }

    /**
     * Logs userNo in and keeps the account as the login screen keeps it
     * (EsLoginActivity.saveLoginAccount): added and current.
     */
    public static void loginAndKeepAccount(String userNo) throws Exception {
        // login throws on failure, so the account is kept only after a login that was answered.
        login(userNo);
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("LOCAL");
        account.setCompanyName("Local Futures");
        account.setAddrTypeNo("LT");
        account.setAddrTypeName("Local trade");
        account.setUserNo(userNo);
        account.setTradeApi(EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").get(0).getTradeApi());
        EsLoginAccountData.getInstance().addNewAccount(account);
        EsLoginAccountData.getInstance().setCurrentAccount(account);
    }

    /**
     * Logs out the current account, where its user number starts with one of the prefixes (the
     * test's own users), as the app does, so that later tests see only their own.
     */
    public static void logoutCurrent(String... prefixes) {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Only the current account is logged out, at most once, at the first prefix it matches.
        // With no current account nothing happens.
        for (String prefix : prefixes) {
            if (account != null && account.getUserNo().startsWith(prefix)) {
                EsDataApi.tradeLogout(account.getAddrTypeNo(), account.getCompanyNo(), account.getUserNo());
                EsLoginAccountData.getInstance().removeAccount(account);
                return;
            }
        }
    }

    /** A limit order of the local company's trade address, as the order panel fills it. */
    public static InsertOrder limitOrder(String userNo, String contractNo, char direct, char offset, String price,
                                         long qty) {
        InsertOrder order = new InsertOrder();
        order.setCompanyNo("LOCAL");
        order.setUserNo(userNo);
        order.setAddressNo("LT");
        order.setContractNo(contractNo);
        order.setOrderType('2');
        order.setOrderWay('E');
        order.setValidType('4');
        order.setHedge('T');
        order.setDirect(direct);
        order.setOffset(offset);
        // The price is passed as text and the quantity as a BigInteger.
        order.setOrderPrice(price);
        order.setOrderQty(BigInteger.valueOf(qty));
        return order;
    }

    public static TradeEvent await(Predicate<TradeEvent> check, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            // idleFor also moves the looper's clock forward by one step, unlike the idle in
            // StandInApp.await.
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // The first match in the kept list wins, and it can be an event from before this call.
            for (TradeEvent event : events) {
                if (check.test(event)) {
                    return event;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    public static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        for (long waited = 0; waited < timeoutMs; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
