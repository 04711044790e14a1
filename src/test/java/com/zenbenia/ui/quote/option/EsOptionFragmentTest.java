package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The Options tab of the main screen against the stand-in quote server: the option commodity's
 * series built from the contract file, the underlying and expiry queries, and its T-list of
 * strikes with the call and the put of each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsOptionFragmentTest {

    @Test
    public void optionsTabShowsTheSeriesStrikesWithCallAndPut() throws Exception {
        QuoteStandIn.start();
        assertTrue("no option series with its underlying", QuoteStandIn.await(() -> {
            List<OptionSeries> series = EsDataApi.getOptionSeriesOfCommodity("DCE|O|M");
            return series.size() == 1 && series.get(0).getTargetContract() != null;
        }, 15000));
        OptionSeries series = EsDataApi.getOptionSeriesOfCommodity("DCE|O|M").get(0);
        assertEquals("DCE|O|M|2409", series.getSeriesNo());
        assertEquals("DCE|F|M|2409", series.getTargetContract().getContractNo());
        assertEquals(20240807L, series.getExpiryDate());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_option).performClick();
        assertTrue("the T-list holds no strikes", QuoteStandIn.awaitUi(() -> {
            RecyclerView list = main.findViewById(R.id.es_fragment_option_rv_exercise_price);
            return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        }, 5000));
        OptionContractPair pair = EsOptionListData.getInstance().getOptionContractPairsOfSeries().get(1);
        assertEquals("DCE|O|M|2409C3400", pair.getContract1().getContractNo());
        assertEquals("DCE|O|M|2409P3400", pair.getContract2().getContractNo());
    }
}
