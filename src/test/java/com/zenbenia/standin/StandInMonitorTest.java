package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.data.bean.quote.MonitorOrderInsert;
import com.zenbenia.manage.EsBaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A price warning against the stand-in price-monitor server: a quote account logged in to the
 * monitor, a warning inserted as the warning screen builds it waits, the server
 * triggers it when it moves the price to it, and deleting the triggered warnings removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class StandInMonitorTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    private static char state() {
        List<MonitorOrder> orders = EsDataApi.getMonitorOrder();
        // Returns 0 unless exactly one warning is held. A warning left over by another test
        // therefore keeps every wait below from passing.
        return orders.size() == 1 ? orders.get(0).getOrderState() : 0;
    }

    @Test
    public void warningWaitsIsTriggeredByThePriceAndIsDeleted() throws Exception {
        StandInApp.start();
        assertTrue(StandInApp.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
        // The push registration hands the data module its client info; a quote account login then
        // logs that account in to the price monitor.
        EsBaseApi.getInstance().regPushInfo(new PushClientInfo("com.zenbenia.estar", "", "", "test", "Android"));
        assertEquals(0, EsDataApi.quoteLogin("q100", "secret"));
        assertTrue("no monitor login", StandInApp.await(EsDataApi::isPriceMonitorLogged, 15000));
        // The price is set below 3700 before the insert, so the warning waits rather than
        // triggering at once.
        StandInApp.server.getQuoteService().pushPrice(CONTRACT, 3660);

        // EsPriceWarningEditActivity's price warning: last price at or above 3700
        MonitorOrderInsert insert = new MonitorOrderInsert();
        insert.setContractNo(CONTRACT);
        insert.setOrderType('A');
        insert.setTriggerMode('A');
        insert.setTriggerCondition('G');
        insert.setTriggerValue(3700);
        assertTrue(EsDataApi.insertMonitorOrder(insert) > 0);
        assertTrue("warning not waiting", StandInApp.await(() -> state() == '2', 10000));
        assertEquals(3700, EsDataApi.getMonitorOrder().get(0).getTriggerValue(), 1e-9);

        // The price now equals the trigger value, and condition 'G' triggers at or above it.
        StandInApp.server.getQuoteService().pushPrice(CONTRACT, 3700);
        assertTrue("warning not triggered", StandInApp.await(() -> state() == 'H', 10000));

        // This removes the triggered warnings. The wait that follows expects an empty list.
        assertTrue(EsDataApi.deleteMonitorOrder() > 0);
        assertTrue("warning not deleted", StandInApp.await(() -> EsDataApi.getMonitorOrder().isEmpty(), 10000));
    }
}
