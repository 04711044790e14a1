package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.QuoteBetDataSnap;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.quote.QuoteDispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The app's quote engine against the stand-in quote server: the package file names the server,
 * the engine logs in, and a subscribed contract gets its snapshot and the prices the server pushes.
 * instrumentedPackages gives the tests on StandInApp a sandbox of their own, which they share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class StandInQuoteTest {

    @Before
    public void startApp() throws Exception {
        StandInApp.start();
    }

    @Test
    public void quoteLoginSucceedsAgainstTheServerOfThePackageFile() throws Exception {
        QuoteEvent login = StandInApp.await(QuoteEvent.class, e -> e.getAction() == 33, 15000);
        assertNotNull("no quote login answer", login);
        assertEquals(0, login.getSrvErrorCode());
        assertEquals("guest", login.getUserNo());
    }

    @Test
    public void subscribedContractGetsItsSnapshotAndPushedPrices() throws Exception {
        String contractNo = "SHFE|F|RB|2410";
        Contract contract = subscribed(contractNo);
        QuoteBetDataSnap snap = EsDataApi.getBetData(contract);
        // the server's price (other tests on the shared server may have moved it)
        assertEquals(StandInApp.server.getData().getContract(contractNo).getLast(), snap.getLastPrice(), 1e-9);

        StandInApp.events.clear();
        StandInApp.server.getQuoteService().pushPrice(contractNo, 3660);
        assertTrue(StandInApp.await(() -> Double.valueOf(3660.0).equals(EsDataApi.getBetData(contract).getLastPrice()),
                5000));
    }

    @Test
    public void mainContractTradesAsTheMonthContractItStandsFor() throws Exception {
        assertTrue(StandInApp.await(() -> EsDataApi.getContract("SHFE|Z|RB|MAIN") != null, 15000));
        assertEquals("SHFE|F|RB|2410", EsDataApi.getTradeContract("SHFE|Z|RB|MAIN").getContractNo());
    }

    @Test
    public void depthAfterTheRecordOfAnUnsubscribedContractIsRead() throws Exception {
        String contractNo = "SHFE|F|RB|2410";
        Contract contract = subscribed(contractNo);

        // one depth packet: a second buy level for a contract not subscribed, then for this one
        CspSessionHead head = CspSessionHead.getCspSessionHead(2564, '0', 0, 1);
        head.setFieldCount(2);
        ByteBuffer packet = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN)
                .put(head.beanToByte());
        for (String no : new String[]{"DCE|F|I|2501", contractNo}) {
            packet.put((byte) no.length()).put(no.getBytes(StandardCharsets.US_ASCII)).putLong(0).putShort((short) 0)
                    .put((byte) 1).put((byte) 0).put((byte) 1).putLong(5).putDouble(3650);
        }
        new QuoteDispatcher().dispatch('1', packet.array());
        assertEquals(3650, EsDataApi.getQuoteField(contract)[0][1].getPrice(), 1e-9);
    }

    /** The contract, once its subscription has brought its snapshot. */
    private static Contract subscribed(String contractNo) throws Exception {
        assertTrue(StandInApp.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        EsDataApi.subQuote(contractNo);
        assertNotNull(StandInApp.await(QuoteEvent.class,
                e -> e.getAction() == 32 && contractNo.equals(e.getContractNo()), 5000));
        return EsDataApi.getContract(contractNo);
    }
}
