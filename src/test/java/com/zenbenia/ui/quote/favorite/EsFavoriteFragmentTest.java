package com.zenbenia.ui.quote.favorite;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Favourites on the main screen: with none, the Favorites tab offers to add some; a contract then
 * added from its row's menu in the Quotes tab is listed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsFavoriteFragmentTest {

    @Test
    public void contractAddedFromTheQuoteListIsListed() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|M|2409") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Added from the Quotes tab before the Favorites tab was ever opened.
        for (Plate plate : EsDataApi.getPlates()) {
            if ("DCE".equals(plate.getPlateNo())) {
                EsQuoteListData.getInstance().setPlate(plate);
            }
        }
        RecyclerView quotes = main.findViewById(R.id.rv_quote_list);
        // The row is looked up again on each poll, since rows are rebound as quotes come in.
        assertTrue(QuoteStandIn.awaitUi(() -> row(quotes, "豆粕2409") != null, 5000));

        row(quotes, "豆粕2409").findViewById(R.id.es_quote_item_list_quote_add_favorite).performClick();
        main.findViewById(R.id.main_tab_favorite).performClick();
        assertTrue("the favourite is not listed", QuoteStandIn.awaitUi(() -> {
            // The list is null until the Favorites tab's view exists, hence the check.
            RecyclerView favorites = main.findViewById(R.id.rv_favorite_list);
            return favorites != null && favorites.isShown()
                    && favorites.getAdapter().getItemCount() == 1 && row(favorites, "豆粕2409") != null;
        }, 5000));
        // Each column of the header shown is named, once the fragment has set its titles after resuming.
        assertTrue("a column without its name", QuoteStandIn.awaitUi(() -> {
            // Whichever header is shown, single or double, its four column views are checked.
            int[] header = main.findViewById(R.id.es_favourite_quote_header_single_ll_title).isShown()
                    ? new int[]{R.id.es_favourite_quote_header_single_tv_contract_name, R.id.es_favourite_quote_header_single_tv_newest,
                    R.id.es_favourite_quote_header_single_tv_change, R.id.es_favourite_quote_header_single_tv_turnover}
                    : new int[]{R.id.es_favourite_quote_header_single_tv_contract_name_double, R.id.es_favourite_quote_header_single_tv_last_double,
                    R.id.es_favourite_fragment_header_tv_change_double, R.id.es_favourite_fragment_header_tv_position_double};
            for (int id : header) {
                TextView name = main.findViewById(id);
                // A width of 0 means the column is not laid out yet.
                if (!name.isShown() || name.getText().length() == 0 || name.getWidth() == 0) {
                    return false;
                }
            }
            return true;
        }, 2000));
        Screenshot.take(main, "favorites");
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_quote_contractName)).getText())) {
                return row;
            }
        }
        // Null, not a failure, so that awaitUi keeps polling until the row appears.
        return null;
    }
}
