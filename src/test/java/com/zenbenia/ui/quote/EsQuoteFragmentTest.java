package com.zenbenia.ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsQuoteListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Quotes tab of the main screen against the stand-in quote server: a plate chosen, the list
 * shows the plate's contracts from the server's data, subscribes the rows it shows, and a price
 * the server pushes reaches its row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsQuoteFragmentTest {

    @Test
    public void listShowsThePlatesContractsAndAPushedPrice() throws Exception {
        QuoteStandIn.start();
        String contractNo = "ZCE|F|SR|2409";
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        // The plate menu's choice: the list data takes the plate and tells the list (event 20).
        Plate zce = null;
        for (Plate plate : EsDataApi.getPlates()) {
            if ("ZCE".equals(plate.getPlateNo())) {
                zce = plate;
            }
        }
        EsQuoteListData.getInstance().setPlate(zce);
        RecyclerView list = main.findViewById(R.id.rv_quote_list);
        assertTrue("the list does not show the plate's contracts",
                QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 3 && row(list, "白糖2409") != null, 5000));
        assertTrue("the row's contract was not subscribed",
                QuoteStandIn.awaitUi(() -> EsDataApi.getBetData(EsDataApi.getContract(contractNo)).getLastPrice() != null, 5000));

        QuoteStandIn.server.getQuoteService().pushPrice(contractNo, 6425);
        Contract contract = EsDataApi.getContract(contractNo);
        String shown = EsDataApi.formatPrice(contract.getCommodity(), 6425.0);
        assertTrue("the pushed price is not shown", QuoteStandIn.awaitUi(() -> {
            View row = row(list, "白糖2409");
            return row != null && shown.equals(((TextView) row.findViewById(R.id.tv_quote_lastPrice)).getText().toString());
        }, 5000));
        assertEquals("白糖2501", ((TextView) row(list, "白糖2501").findViewById(R.id.tv_quote_contractName)).getText().toString());
    }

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
