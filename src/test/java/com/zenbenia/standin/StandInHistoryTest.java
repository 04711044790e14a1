package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.HisQuoteData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A day K-line from the stand-in history server, as the K-line screen asks for it: the contract's
 * history subscribed, then its bars read, which come oldest first, drawn around the contract's
 * settlement price of the data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class StandInHistoryTest {
    private static final String CONTRACT = "SHFE|F|RB|2410";

    @Test
    public void dayKLineComesFromTheHistoryServer() throws Exception {
        StandInApp.start();
        assertTrue(StandInApp.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
        Contract contract = EsDataApi.getContract(CONTRACT);
        EsDataApi.subHisQuote(CONTRACT);
        // This waits for all 30 requested bars; fewer means the history is still arriving.
        assertTrue("no day bars", StandInApp.await(() -> {
            List<HisQuoteData> bars = EsDataApi.getKLineData(contract, 1, 'D', 30, 0L);
            return bars != null && bars.size() == 30;
        }, 15000));

        List<HisQuoteData> bars = EsDataApi.getKLineData(contract, 1, 'D', 30, 0L);
        StandInData.Contract data = StandInApp.server.getData().getContract(CONTRACT);
        // The band is ten ticks times seven. A tick of 1 allows closes within 70 of the settlement
        // price.
        double band = data.commodity.tick * 10 * 7;
        for (int i = 0; i < bars.size(); i++) {
            HisQuoteData bar = bars.get(i);
            if (i > 0) {
                // Trade dates must rise strictly: bars run oldest first and no day appears twice.
                assertTrue("not oldest first", bar.getTradeDate() > bars.get(i - 1).getTradeDate());
            }
            assertEquals(data.preSettle, bar.getClosePrice(), band);
            // The high and low must enclose both the open and the close.
            assertTrue(bar.getHighPrice() >= Math.max(bar.getOpenPrice(), bar.getClosePrice()));
            assertTrue(bar.getLowPrice() <= Math.min(bar.getOpenPrice(), bar.getClosePrice()));
        }
    }
}
