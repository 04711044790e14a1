package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.OptionContractPair;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.estar.Screenshot;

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
        // Index 1 is the 3400 strike, since the list starts ascending (3350, 3400). getContract1
        // is the call and getContract2 the put.
        OptionContractPair pair = EsOptionListData.getInstance().getOptionContractPairsOfSeries().get(1);
        assertEquals("DCE|O|M|2409C3400", pair.getContract1().getContractNo());
        assertEquals("DCE|O|M|2409P3400", pair.getContract2().getContractNo());

        // On screen: each strike between its call and its put, and the prices the server sends
        // in the columns next to the strike.
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|O|M|2409C3400", 70.5);
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|O|M|2409P3350", 48);
        Commodity commodity = pair.getContract1().getCommodity();
        // Expected texts go through formatPrice, so they match the commodity's display format
        // rather than the raw double.
        assertTrue("the strikes' calls and puts do not show the prices sent", QuoteStandIn.awaitUi(() ->
                EsDataApi.formatPrice(commodity, 70.5).equals(shown(main, R.id.es_rv_option_list, "3400", R.id.es_item_list_option_tv_last_price))
                        && EsDataApi.formatPrice(commodity, 48.0).equals(shown(main, R.id.es_fragment_option_rv_option_weakness_list, "3350",
                        R.id.es_item_weakness_list_option_tv_last_price)), 5000));
        // This test pushes nothing for the 3350 call, so 93 is what the server already holds for
        // it.
        assertEquals(EsDataApi.formatPrice(commodity, 93.0),
                shown(main, R.id.es_rv_option_list, "3350", R.id.es_item_list_option_tv_last_price));
        Screenshot.take(main, "option-t-list");
    }

    /**
     * The text of a cell in the row of the given strike in one of the T-list's lists, if the strike
     * row and the cell are on screen; null otherwise.
     */
    private static String shown(MainActivity main, int listId, String strike, int cellId) {
        RecyclerView strikes = main.findViewById(R.id.es_fragment_option_rv_exercise_price);
        Rect rect = new Rect();
        for (int i = 0; i < strikes.getChildCount(); i++) {
            View row = strikes.getChildAt(i);
            TextView text = row.findViewById(R.id.es_item_strike_price_tv_strike_price);
            // The strike must be on screen, not just laid out as a child of the list.
            if (strike.contentEquals(text.getText()) && text.getGlobalVisibleRect(rect)) {
                RecyclerView list = main.findViewById(listId);
                // The side lists line up with the strikes by adapter position, not by child index.
                View side = list.getLayoutManager().findViewByPosition(strikes.getChildAdapterPosition(row));
                TextView cell = side == null ? null : side.findViewById(cellId);
                // Gives null while the cell is off screen, so awaitUi keeps polling.
                return cell != null && cell.getGlobalVisibleRect(rect) ? cell.getText().toString() : null;
            }
        }
        return null;
    }
}
