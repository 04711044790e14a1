package com.zenbenia.ui.quote.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The quote list against the stand-in quote server: a row of a subscribed contract shows the last
 * price the server pushed. Its @Config is the stand-in tests' one: they share a sandbox and its server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsQuoteListAdapterTest {

    @Test
    public void rowShowsThePriceTheServerSent() throws Exception {
        QuoteStandIn.start();
        String contractNo = "SHFE|F|RB|2410";
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        Contract contract = EsDataApi.getContract(contractNo);
        EsDataApi.subQuote(contractNo);
        QuoteStandIn.server.getQuoteService().pushPrice(contractNo, 3660);
        assertTrue(QuoteStandIn.await(
                () -> Double.valueOf(3660.0).equals(EsDataApi.getBetData(contract).getLastPrice()), 5000));

        // The list shows the contracts of the chosen plate (exchange).
        Plate plate = new Plate();
        plate.setPlateNo("SHFE");
        EsQuoteListData.getInstance().setPlate(plate);
        List<Contract> shown = EsQuoteListData.getInstance().getAllContract();
        int row = -1;
        for (int i = 0; i < shown.size(); i++) {
            if (contractNo.equals(shown.get(i).getContractNo())) {
                row = i;
            }
        }
        assertTrue("the plate does not list the contract", row >= 0);

        Context context = RuntimeEnvironment.getApplication();
        EsQuoteListAdapter adapter = new EsQuoteListAdapter(context, "rise", "matchQty", true);
        adapter.setListContract(shown);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        BaseListAdapter.QuoteBaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, row);

        assertEquals(EsDataApi.formatPrice(contract.getCommodity(), 3660.0),
                holder.mTvLastPrice.getText().toString());
    }
}
