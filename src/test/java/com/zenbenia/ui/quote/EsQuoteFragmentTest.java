package com.zenbenia.ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.kline.KLineActivity;
import com.zenbenia.ui.util.ButtonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Quotes tab of the main screen against the stand-in quote server: a plate chosen, the list
 * shows the plate's contracts from the server's data, subscribes the rows it shows, a price
 * the server pushes reaches its row, and a row tapped opens its chart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsQuoteFragmentTest {

    @Test
    public void listShowsThePlatesContractsAndAPushedPrice() throws Exception {
        // Starts the shared server and data module, once per sandbox.
        QuoteStandIn.start();
        String contractNo = "ZCE|F|SR|2409";
        // Waits until the contract data has loaded, before the main screen reads it.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        // The plate menu's choice: the list data takes the plate and tells the list (event 20).
        Plate zce = null;
        // Without a break, the last plate numbered "ZCE" is taken. With none, setPlate gets null.
        for (Plate plate : EsDataApi.getPlates()) {
            if ("ZCE".equals(plate.getPlateNo())) {
                zce = plate;
            }
        }
        EsQuoteListData.getInstance().setPlate(zce);
        RecyclerView list = main.findViewById(R.id.rv_quote_list);
        // awaitUi moves the clock on, because the list fills through delayed posts. The ZCE plate
        // shows 3 contracts.
        assertTrue("the list does not show the plate's contracts",
                QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 3 && row(list, "白糖2409") != null, 5000));
        assertTrue("the row's contract was not subscribed",
                QuoteStandIn.awaitUi(() -> EsDataApi.getBetData(EsDataApi.getContract(contractNo)).getLastPrice() != null, 5000));

        QuoteStandIn.server.getQuoteService().pushPrice(contractNo, 6425);
        Contract contract = EsDataApi.getContract(contractNo);
        // Formatted by the app itself, so the expected text follows the commodity's display rules.
        String shown = EsDataApi.formatPrice(contract.getCommodity(), 6425.0);
        assertTrue("the pushed price is not shown", QuoteStandIn.awaitUi(() -> {
            View row = row(list, "白糖2409");
            return row != null && shown.equals(((TextView) row.findViewById(R.id.tv_quote_lastPrice)).getText().toString());
        }, 5000));
        assertEquals("白糖2501", ((TextView) row(list, "白糖2501").findViewById(R.id.tv_quote_contractName)).getText().toString());

        // A tap on the row opens its chart. The app's double-tap guard keeps its last tap for the
        // process, here across tests whose clocks start alike; and the main screen's own starts
        // (the package file's notice) come first.
        ReflectionHelpers.setStaticField(ButtonUtils.class, "sLastClickId", -1);
        StandInApp.routeFromThisApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The main screen's own starts are drained first, so the next intent read is the one the
        // tap made.
        while (app.getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View tapped = row(list, "白糖2409").findViewById(R.id.es_quote_item_list_quote_ll_main_content);
        // performClick ignores visibility, so the row is checked to be on screen first.
        assertTrue(tapped.isShown() && tapped.getWidth() > 0 && tapped.getHeight() > 0);
        tapped.performClick();
        Intent chart = app.getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), chart.getComponent().getClassName());
    }

    // Only rows laid out are searched. Returns null when the name is not on screen.
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_quote_contractName)).getText())) {
                return row;
            }
        }
        return null;
    }
}
