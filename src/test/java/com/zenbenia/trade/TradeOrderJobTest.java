package com.zenbenia.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.trade.message.TradeSessionCache;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsCalculateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The trade jobs against the stand-in trade server: an order sent from the data facade comes
 * back working, then filled, with the position and money updated; a working order is cancelled.
 * The stand-in sends strategy orders back as plain ones, so the conditional order is the record the
 * trade server sends for one, handed to the dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class TradeOrderJobTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    @Before
    public void startApp() throws Exception {
        TradeJobApp.start();
        assertTrue(TradeJobApp.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
    }

    private static TradeEvent awaitOrderState(String userNo, char state) throws InterruptedException {
        return TradeJobApp.await(e -> e.getAction() == 99 && userNo.equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getOrderState() == state, 10000);
    }

    @Test
    public void orderWorksThenFillsAndUpdatesPositionAndMoney() throws Exception {
        TradeJobApp.login("u300");
        double moneyBefore = EsDataApi.getMoneyData("LOCAL", "u300", "LT").get(0).getDataEx()[34];

        // Below the last price: accepted and left working (the price is set here, since other
        // tests share the stand-in server).
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        assertTrue(EsDataApi.openTradeOrder(TradeJobApp.limitOrder("u300", CONTRACT, 'B', 'O', "3000", 1)) >= 0);
        assertNotNull("order not working", awaitOrderState("u300", '4'));
        assertTrue("no working order", TradeJobApp.await(
                () -> EsDataApi.getPutOrderData("LOCAL", "u300", "LT").size() == 1, 10000));

        // The server moves the price to it: the working order fills.
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3000);
        OrderData filled = (OrderData) awaitOrderState("u300", '6').getData();
        assertEquals(CONTRACT, filled.getContractNo());
        assertTrue(EsDataApi.getPutOrderData("LOCAL", "u300", "LT").isEmpty());

        assertTrue(TradeJobApp.await(() -> !EsDataApi.getSumPositionData("LOCAL", "u300", "LT").isEmpty(), 10000));
        PositionData position = EsDataApi.getSumPositionData("LOCAL", "u300", "LT").get(0);
        assertEquals('B', position.getDirect());
        assertEquals(BigInteger.ONE, position.getPositionQty());
        assertTrue(TradeJobApp.await(() -> {
            List<MoneyData> money = EsDataApi.getMoneyData("LOCAL", "u300", "LT");
            return !money.isEmpty() && money.get(0).getDataEx()[34] != moneyBefore;
        }, 10000));
    }

    /** A long bought at 3000 with the market at 3660 gains 660 a unit. */
    @Test
    public void longPositionGainsAsThePriceRisesAboveIt() throws Exception {
        EsDataApi.subQuote(CONTRACT);
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        assertTrue(TradeJobApp.await(() -> new QuoteBetData(EsDataApi.getQuoteContract(CONTRACT)).getLastPrice() == 3660, 5000));
        PositionData position = new PositionData();
        position.setContractNo(CONTRACT);
        position.setDirect('B');
        position.setPositionQty(BigInteger.ONE);
        position.setPositionPrice(3000);
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("LOCAL");
        account.setUserNo("u304");
        account.setAddrTypeNo("LT");

        double unit = EsDataApi.getTradeContract(CONTRACT).getCommodity().getTradeDot();
        assertEquals(660 * unit, EsCalculateUtil.calculateFloatTB(position, account), 1e-6);
    }

    @Test
    public void workingOrderIsCancelled() throws Exception {
        TradeJobApp.login("u301");
        assertTrue(EsDataApi.openTradeOrder(TradeJobApp.limitOrder("u301", CONTRACT, 'S', 'O', "9000", 2)) >= 0);
        OrderData working = (OrderData) awaitOrderState("u301", '4').getData();

        assertEquals(0, EsDataApi.deleteTradeOrder(working));
        assertNotNull("order not cancelled", awaitOrderState("u301", '9'));
        assertTrue(EsDataApi.getPutOrderData("LOCAL", "u301", "LT").isEmpty());
    }

    /** A second login of a logged-in account is refused; the first keeps its connection. */
    @Test
    public void refusedSecondLoginLeavesTheFirstConnected() throws Exception {
        TradeJobApp.login("u305");
        TradeLogin again = new TradeLogin();
        again.setCompanyNo("LOCAL");
        again.setAddrTypeNo("LT");
        again.setUserNo("u305");
        again.setTradeApi(EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").get(0).getTradeApi());
        assertEquals(-1, EsDataApi.tradeLogin(again, "secret"));

        assertTrue(EsDataApi.openTradeOrder(TradeJobApp.limitOrder("u305", CONTRACT, 'B', 'O', "3000", 1)) >= 0);
        assertNotNull("order not working", awaitOrderState("u305", '4'));
    }

    /**
     * A conditional order as the trade server reports it (1026, strategy 'C', waiting to trigger)
     * is kept with the account's strategy orders, which the conditional order list reads.
     */
    @Test
    public void conditionalOrderIsKeptAndListed() throws Exception {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("LOCAL");
        login.setAddrTypeNo("LT");
        login.setUserNo("u303");
        TradeSessionCache session = new TradeSessionCache(login);
        TradeDispatcher dispatcher = new TradeDispatcher();
        dispatcher.session = session;
        session.apiClient = dispatcher;
        assertEquals(0, SessionRegistry.Holder.INSTANCE.login(session));

        byte[] record = conditionalOrderRecord("u303", "CO1");
        byte[] head = CspSessionHead.getCspSessionHead(1026, '0', record.length, 1).beanToByte();
        byte[] message = new byte[head.length + record.length];
        System.arraycopy(head, 0, message, 0, head.length);
        System.arraycopy(record, 0, message, head.length, record.length);
        dispatcher.dispatch('4', message);

        List<OrderData> strategyOrders = EsDataApi.getOrderData("LOCAL", "u303", "LT", true, "");
        assertEquals(1, strategyOrders.size());
        OrderData order = strategyOrders.get(0);
        assertEquals("CO1", order.getOrderNo());
        assertEquals('C', order.getStrategyType());
        assertEquals('2', order.getOrderState());
        assertEquals(3100, order.getTriggerPrice(), 1e-9);
        assertEquals('L', order.getTriggerCondition());
        // not a working order of the order lists
        assertTrue(EsDataApi.getOrderData("LOCAL", "u303", "LT", false, "").isEmpty());
    }

    private static void str(ByteBuffer buffer, String text, int length) {
        byte[] field = new byte[length];
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, field, 0, Math.min(bytes.length, length - 1));
        buffer.put(field);
    }

    /** OrderStruct's layout, the fields a waiting conditional buy carries. */
    private static byte[] conditionalOrderRecord(String userNo, String orderNo) {
        ByteBuffer b = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);
        str(b, "LOCAL", 11);
        str(b, userNo, 21);
        str(b, CONTRACT, 51);
        b.put((byte) '2').put((byte) 'd').put((byte) '5');   // limit, conditional way, until cancelled
        str(b, "", 21);
        b.put((byte) 0);                                      // risk order
        b.put((byte) 'B').put((byte) 'O').put((byte) 'T');
        b.putDouble(3100);                                    // order price
        b.putInt(1);                                          // qty
        b.putDouble(3100);                                    // trigger price
        b.put((byte) 'L').put((byte) 'L');                    // last price, at or below
        b.putInt(0).putInt(0).putInt(0);
        b.put((byte) 'C');                                    // strategy type
        b.put((byte) 0).put((byte) 0);
        b.putDouble(0);
        b.putInt(0);
        b.put((byte) 0);
        str(b, "", 21);
        str(b, "", 50);
        str(b, "", 21);
        b.putInt(0);
        str(b, orderNo, 21);
        str(b, "", 21);
        str(b, "", 51);
        str(b, "", 11);
        str(b, "", 21);
        str(b, "2026-12-14 09:00:00", 21);
        str(b, "", 21);
        str(b, "2026-12-14 09:00:00", 21);
        b.putDouble(0);
        b.putInt(0);
        b.put((byte) '2');                                    // waiting to trigger
        b.putDouble(0);
        b.putInt(0);
        b.put((byte) 0);
        b.putInt(0);
        str(b, "", 201);
        b.putInt(0);
        str(b, "", 11);
        b.putInt(0).putInt(0);
        b.put((byte) 'A');                                    // its own price
        str(b, "", 11);
        b.putDouble(0);
        b.put((byte) 0).put((byte) 0).put((byte) 0);
        b.putDouble(0);
        str(b, "", 41);
        str(b, "", 21);
        str(b, "", 11);
        b.put((byte) 0).put((byte) 0);
        str(b, "", 21);
        byte[] record = new byte[b.position()];
        System.arraycopy(b.array(), 0, record, 0, record.length);
        return record;
    }
}
