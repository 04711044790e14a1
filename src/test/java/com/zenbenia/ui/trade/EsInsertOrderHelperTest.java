package com.zenbenia.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.trade.AvailableQty;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.component.server.EsTradeApiServer;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsInsertOrderHelper;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The order rules of EsInsertOrderHelper on the stand-in's contracts: what it hands the trade
 * provider for a cover (split into today's and earlier positions by the close setting), for an
 * open with automatic stops (the protective legs and their prices), for a give-up of an option
 * (no lots), and that bad prices and lots send nothing. The provider is the app's own, with the order calls recorded as they are made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsInsertOrderHelperTest {
    private final List<String> sent = new ArrayList<>();
    private Context context;
    private Field providerField;
    private EsTradeApiServer provider;
    private AvailableQty available;

    @Before
    public void recordOrders() throws Exception {
        context = RuntimeEnvironment.getApplication();
        EsUIApi.initUI((Application) context);
        TradeJobApp.start();
        assertTrue(TradeJobApp.await(() -> EsDataApi.getTradeContract("SHFE|F|RB|2410") != null
                && EsDataApi.getTradeContract("DCE|F|M|2409") != null, 15000));
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("LOCAL");
        account.setAddrTypeNo("LT");
        account.setUserNo("u330");
        EsLoginAccountData.getInstance().addNewAccount(account);
        EsLoginAccountData.getInstance().setCurrentAccount(account);
        EsSPHelper.setIsShowChangeOrderPrompt(context, false);
        EsSPHelper.setIsShowReversePrompt(context, false);

        providerField = EsBaseApi.class.getDeclaredField("tradeApiServer");
        providerField.setAccessible(true);
        provider = (EsTradeApiServer) providerField.get(EsBaseApi.getInstance());
        providerField.set(EsBaseApi.getInstance(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{EsTradeApiServer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "openTradeOrder":
                        case "coverTradeOrder":
                            sent.add(method.getName() + " " + describe((InsertOrder) args[0]));
                            return 0;
                        case "openWithStopLossOrder":
                            for (Object leg : args) {
                                sent.add(method.getName() + " " + (leg == null ? "-" : describe((InsertOrder) leg)));
                            }
                            return 0;
                        case "getAvailableQty":
                            return available;
                        default:
                            try {
                                return method.invoke(provider, args);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                    }
                }));
    }

    @After
    public void restoreProviderAndSettings() throws Exception {
        providerField.set(EsBaseApi.getInstance(), provider);
        EsSPHelper.setIsShowChangeOrderPrompt(context, true);
        EsSPHelper.setIsShowReversePrompt(context, true);
        EsSPHelper.setIsCloseT(context, false);
        EsSPHelper.setStopLossAuto(context, false);
    }

    /** The fields that make an order what it is, as they stand when it is sent. */
    private static String describe(InsertOrder o) {
        String text = o.getDirect() + " " + o.getOffset() + " " + o.getOrderQty() + (o.isCoverT() ? " today" : "");
        if (o.getStrategyType() == 'O' || o.getStrategyType() == 'S' || o.getStrategyType() == 'U') {
            text += " " + o.getStrategyType() + " stop " + o.getStopPriceType() + o.getStopPrice()
                    + " price " + o.getOrderPriceType() + (o.getOrderPriceType() == 'A' ? o.getOrderPrice() : "");
        } else {
            text += " @" + o.getOrderPrice();
        }
        return text;
    }

    private InsertOrder order(String contractNo, char direct, String price, long qty) {
        InsertOrder order = EsInsertOrderHelper.defaultOrder(context, "LOCAL", "u330", "LT", contractNo);
        order.setDirect(direct);
        order.setOffset('O');
        order.setOrderType('2');
        order.setOrderPrice(price);
        order.setOrderQty(BigInteger.valueOf(qty));
        return order;
    }

    private static AvailableQty available(long all, long today) {
        AvailableQty qty = new AvailableQty();
        qty.setAvailable(BigInteger.valueOf(all));
        qty.setAvailableT(BigInteger.valueOf(today));
        return qty;
    }

    @Test
    public void coverOfACloseTodayCommoditySplitsTodayFromEarlierByTheSetting() {
        Commodity commodity = EsDataApi.getTradeContract("SHFE|F|RB|2410").getCommodity();
        char mode = commodity.getCoverMode();
        commodity.setCoverMode('T');
        try {
            // Today's first: 6 lots with 4 of today's gives 2 plain closes, then 4 today.
            EsSPHelper.setIsCloseT(context, true);
            available = available(10, 4);
            EsInsertOrderHelper.insertOrderCover(context, order("SHFE|F|RB|2410", 'S', "3600", 6), false, true);
            // Earlier first: 9 lots with 7 earlier ones (10 less 3 today) gives 7, then 2 today.
            EsSPHelper.setIsCloseT(context, false);
            available = available(10, 3);
            EsInsertOrderHelper.insertOrderCover(context, order("SHFE|F|RB|2410", 'B', "3600", 9), false, true);
            // Fewer than asked: nothing is sent until the user confirms.
            available = available(1, 0);
            EsInsertOrderHelper.insertOrderCover(context, order("SHFE|F|RB|2410", 'B', "3600", 2), false, true);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            commodity.setCoverMode(mode);
        }
        assertEquals(Arrays.asList(
                "coverTradeOrder S C 2 @3600", "coverTradeOrder S T 4 today @3600",
                "coverTradeOrder B C 7 @3600", "coverTradeOrder B T 2 today @3600"), sent);
    }

    /** A give-up that only cancels the automatic exercise sends its abandon order with no lots. */
    @Test
    public void giveUpOfACloseTodayPositionSendsNoLots() {
        Commodity commodity = EsDataApi.getTradeContract("SHFE|F|RB|2410").getCommodity();
        char mode = commodity.getCoverMode();
        commodity.setCoverMode('T');
        PositionData position = new PositionData();
        position.setContractNo("SHFE|F|RB|2410");
        position.setPositionQty(BigInteger.valueOf(5));
        position.setPrePositionQty(BigInteger.valueOf(2));
        try {
            EsInsertOrderHelper.waiver(context, position, 3, true);
        } finally {
            commodity.setCoverMode(mode);
        }
        assertEquals(Arrays.asList("coverTradeOrder B C 0 @0"), sent);
    }

    @Test
    public void openWithAutomaticStopsSendsProtectiveLegsAroundTheBenchmark() {
        EsSPHelper.setStopLossAuto(context, true);
        EsSPHelper.setStopLossPoint(context, "DCE|F|M", 5);
        EsSPHelper.setStopProfitPoint(context, "DCE|F|M", 10);
        EsSPHelper.setStopLossBenchmarkPrice(context, 1);    // the order's own price
        EsSPHelper.setStopLoseAndBreakEvenPrice(context, 6); // the loss leg exceeds by the points
        EsSPHelper.setStopProfitPrice(context, 4);           // the profit leg at the counter price
        // Loss and profit (strategy 1): below and above the buy's price, sold to close.
            EsSPHelper.setStopLossDefaultStrategy(context, 1);
            EsInsertOrderHelper.insertOrderOpen(context, order("DCE|F|M|2409", 'B', "3000", 2), false);
            // Loss only (strategy 2) for a sell: above its price, bought to close.
            EsSPHelper.setStopLossDefaultStrategy(context, 2);
            EsInsertOrderHelper.insertOrderOpen(context, order("DCE|F|M|2409", 'S', "3000", 1), false);
            // No points on the profit side: a profit-only strategy is a plain open.
            EsSPHelper.setStopLossDefaultStrategy(context, 3);
            EsSPHelper.setStopProfitPoint(context, "DCE|F|M", 0);
            EsInsertOrderHelper.insertOrderOpen(context, order("DCE|F|M|2409", 'B', "3000", 1), false);
        assertEquals(Arrays.asList(
                "openWithStopLossOrder B O 2 @3000",
                "openWithStopLossOrder S C 2 O stop P2995.0 price A2999.0",
                "openWithStopLossOrder S C 2 S stop P3010.0 price M",
                "openWithStopLossOrder -",
                "openWithStopLossOrder S O 1 @3000",
                "openWithStopLossOrder B C 1 O stop P3005.0 price A3001.0",
                "openWithStopLossOrder -",
                "openWithStopLossOrder -",
                "openTradeOrder B O 1 @3000"), sent);
    }

    @Test
    public void badPricesAndLotsSendNothing() {
        // a zero limit price, a price off the tick (DCE|F|I ticks by 0.5)
        EsInsertOrderHelper.insertOrderOpen(context, order("DCE|F|M|2409", 'B', "0", 1), false);
        EsInsertOrderHelper.insertOrderOpen(context, order("DCE|F|I|2409", 'B', "800.2", 1), false);
        EsInsertOrderHelper.insertOrderCover(context, order("DCE|F|I|2409", 'B', "800.2", 1), false, false);
        // no lots, no price
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        assertEquals(false, EsInsertOrderHelper.inputCheck(context, "3000", BigInteger.ZERO, account,
                EsDataApi.getTradeContract("DCE|F|M|2409"), 1));
        assertEquals(false, EsInsertOrderHelper.inputCheck(context, "", BigInteger.ONE, account,
                EsDataApi.getTradeContract("DCE|F|M|2409"), 1));
        assertEquals(true, EsInsertOrderHelper.inputCheck(context, "3000", BigInteger.ONE, account,
                EsDataApi.getTradeContract("DCE|F|M|2409"), 1));
        assertTrue(sent.toString(), sent.isEmpty());
    }
}
