package com.zenbenia.ui.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The K-line screen opened on one contract, as its route is opened with a contract number: it
 * takes the contract and gets its minute line (the day session's 225 minutes) and day K-lines
 * from the stand-in history server. The screen is resumed, not laid out: KLineView.onMeasure posts
 * a change to its full-screen button that asks for layout again, so the looper would never run dry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class KLineActivityTest {

    @Test
    public void screenGetsTheContractsMinuteAndDayLines() throws Exception {
        QuoteStandIn.start();
        String contractNo = "DCE|F|I|2409";
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));

        // What EsUIApi.startEsKLineActivity(contractNo) opens.
        Postcard route = ARouter.getInstance().build("/quote/klineActivity");
        LogisticsCenter.completion(route);
        assertEquals(KLineActivity.class, route.getDestination());
        EsKLineData.getInstance().setContractList(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class)
                .putExtra(KLineActivity.KEY_CONTRACT_KLINE, contractNo);
        ActivityController<KLineActivity> screen =
                Robolectric.buildActivity(KLineActivity.class, intent).create().start().postCreate(null).resume();

        Contract contract = EsKLineData.getInstance().getContract();
        assertSame(EsDataApi.getContract(contractNo), contract);
        assertTrue("no minute line", QuoteStandIn.awaitUi(() -> EsDataApi.getMinData(contract).size() == 225, 10000));
        assertTrue("no day K-lines", QuoteStandIn.awaitUi(() -> EsDataApi.getKLineData(contract, 1, 'D', 20, 0L).size() == 20, 10000));
        // Closed, so that it stops asking the shared stand-in server.
        screen.pause().stop().destroy();
    }

    /** A contract number that neither the quote nor the trade side knows: the screen closes. */
    @Test
    public void anUnknownContractClosesTheScreen() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|I|2409") != null, 15000));
        EsKLineData.getInstance().setContractList(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KLineActivity.class)
                .putExtra(KLineActivity.KEY_CONTRACT_KLINE, "DCE|F|I|1999");
        ActivityController<KLineActivity> screen = Robolectric.buildActivity(KLineActivity.class, intent).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
