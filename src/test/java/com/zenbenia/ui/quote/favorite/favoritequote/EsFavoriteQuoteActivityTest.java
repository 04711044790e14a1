package com.zenbenia.ui.quote.favorite.favoritequote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.estar.Screenshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The favourites chart screen, opened by the Favorites tab's chart key: a cell for each favourite
 * with its name, code and the last price the stand-in quote server sends, following a new price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsFavoriteQuoteActivityTest {

    @After
    public void clearFavorites() {
        // The favourites singleton outlives the test; emptied for the next one.
        EsFavoriteListData.getInstance().clearFavorite();
    }

    @Test
    public void cellsShowTheFavoritesAndTheirPrices() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|M|2409") != null
                && EsDataApi.getContract("ZCE|F|SR|2409") != null, 15000));
        // Pushed before the screen opens, so the first prices shown are known: 3380 for M2409 and
        // 6420 for SR2409.
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|F|M|2409", 3380);
        QuoteStandIn.server.getQuoteService().pushPrice("ZCE|F|SR|2409", 6420);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Emptied first, so the cells are these two favourites alone, in the order they are added.
        EsFavoriteListData.getInstance().clearFavorite();
        EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract("DCE|F|M|2409"), false);
        EsFavoriteListData.getInstance().addFavoriteContract(EsDataApi.getContract("ZCE|F|SR|2409"), false);
        main.findViewById(R.id.main_tab_favorite).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> main.findViewById(R.id.rv_favorite_list) != null, 2000));

        View favoriteTab = main.findViewById(R.id.rv_favorite_list);
        // The chart key sits in the tab's toolbar, an ancestor of the list; the loop ends only
        // when an ancestor holds it.
        while (favoriteTab.findViewById(R.id.toolbar_left_first) == null) {
            favoriteTab = (View) favoriteTab.getParent();
        }
        favoriteTab.findViewById(R.id.toolbar_left_first).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EsFavoriteQuoteActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<EsFavoriteQuoteActivity> screen =
                Robolectric.buildActivity(EsFavoriteQuoteActivity.class, intent).setup().visible();
        RecyclerView cells = screen.get().findViewById(R.id.es_favorite_quote_rv_chart);

        assertTrue("the favourites are not shown with their prices", QuoteStandIn.awaitUi(
                () -> shows(cells, 0, "豆粕2409", "M2409", "3380") && shows(cells, 1, "白糖2409", "SR2409", "6420"), 5000));
        // The same cell must go from 3380 to 3402 without the screen being reopened.
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|F|M|2409", 3402);
        assertTrue("the new price is not shown", QuoteStandIn.awaitUi(
                () -> shows(cells, 0, "豆粕2409", "M2409", "3402"), 5000));
        Screenshot.take(screen.get(), "favorite-charts");
        // Closed, so that it stops asking the shared stand-in server.
        screen.pause().stop().destroy();
    }

    private static boolean shows(RecyclerView cells, int position, String name, String code, String price) {
        RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(position);
        // Null while the cell is not laid out, so the check fails and the caller waits.
        if (holder == null) {
            return false;
        }
        View cell = holder.itemView;
        return name.contentEquals(((TextView) cell.findViewById(R.id.es_iitem_quote_contract_name)).getText())
                && code.contentEquals(((TextView) cell.findViewById(R.id.es_iitem_quote_contract_no)).getText())
                && price.contentEquals(((TextView) cell.findViewById(R.id.es_iitem_quote_last_price)).getText());
    }
}
