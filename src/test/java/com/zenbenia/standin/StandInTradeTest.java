package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.TradeLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

/**
 * The app's trade engine against the stand-in trade server: a login with the company and address
 * of the package file, and an order that comes back filled. Same sandbox as StandInQuoteTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class StandInTradeTest {

    @Before
    public void startApp() throws Exception {
        StandInApp.start();
        assertTrue(StandInApp.await(() -> !EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").isEmpty(), 15000));
    }

    private static TradeLogin login(String userNo) {
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("LOCAL");
        login.setCompanyName("Local Futures");
        login.setAddrTypeNo("LT");
        login.setAddrTypeName("Local trade");
        login.setTradeApi(EsDataApi.getCloudTradeCompanyData("LOCAL", "LT").get(0).getTradeApi());
        login.setUserNo(userNo);
        return login;
    }

    @Test
    public void tradeLoginSucceeds() throws Exception {
        assertEquals(0, EsDataApi.tradeLogin(login("u100"), "secret"));
        TradeEvent event = StandInApp.await(TradeEvent.class,
                e -> e.getAction() == 82 && "u100".equals(e.getUserNo()), 15000);
        assertNotNull("no trade login answer", event);
        assertEquals(0, event.getSrvErrorCode());
    }

    @Test
    public void orderComesBackFilled() throws Exception {
        assertEquals(0, EsDataApi.tradeLogin(login("u200"), "secret"));
        assertNotNull(StandInApp.await(TradeEvent.class,
                e -> e.getAction() == 98 && "u200".equals(e.getUserNo()), 15000));
        assertTrue(StandInApp.await(() -> EsDataApi.getContract("DCE|F|M|2409") != null, 15000));

        InsertOrder order = new InsertOrder();
        order.setCompanyNo("LOCAL");
        order.setUserNo("u200");
        order.setAddressNo("LT");
        order.setContractNo("DCE|F|M|2409");
        order.setOrderType('2');
        order.setOrderWay('E');
        order.setValidType('4');
        order.setHedge('T');
        order.setDirect('B');
        order.setOffset('O');
        order.setOrderPrice("3400");
        order.setOrderQty(BigInteger.valueOf(2));
        assertTrue(EsDataApi.openTradeOrder(order) >= 0);

        TradeEvent filled = StandInApp.await(TradeEvent.class, e -> e.getAction() == 99
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getOrderState() == '6', 10000);
        assertNotNull("no filled order", filled);
        OrderData data = (OrderData) filled.getData();
        assertEquals("DCE|F|M|2409", data.getContractNo());
        assertEquals(3392.0, data.getMatchPrice(), 1e-9);
        assertFalse(EsDataApi.getPositionData("LOCAL", "u200", "LT").isEmpty());
    }
}
