package com.zenbenia.ui.quote.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Contract search from the Favorites tab's add key: the key typed in the search screen goes to the
 * stand-in search service, which searches the data file's contracts; the screen lists the
 * contracts found, and a row's add key makes the contract a favourite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsSearchActivityTest {

    @Test
    public void typedKeyListsTheContractsFoundAndAddsOne() throws Exception {
        QuoteStandIn.start();
        StandInApp.routeFromThisApplication();
        // The contract must be known before the screen opens, or its name cannot be checked; waits
        // up to 15 s.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("ZCE|F|SR|2409") != null, 15000));
        Contract sugar = EsDataApi.getContract("ZCE|F|SR|2409");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_favorite).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> main.findViewById(R.id.es_quote_fragment_favorite_tv_add_favorite) != null
                && main.findViewById(R.id.es_quote_fragment_favorite_tv_add_favorite).isShown(), 2000));
        View addKey = main.findViewById(R.id.es_quote_fragment_favorite_tv_add_favorite);
        // A non-zero size proves the key is laid out, not only marked visible.
        assertTrue(addKey.getWidth() > 0 && addKey.getHeight() > 0);
        addKey.performClick();
        // Robolectric only records the intent; the search screen is built from it on the next
        // lines.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EsSearchActivity.class.getName(), intent.getComponent().getClassName());
        EsSearchActivity search = Robolectric.buildActivity(EsSearchActivity.class, intent).setup().visible().get();

        ((EditText) search.findViewById(R.id.et_activity_search_text)).setText("sr2409");
        RecyclerView results = search.findViewById(R.id.rv_search_contract_result);
        assertTrue("the contract was not found", QuoteStandIn.awaitUi(() -> results.getChildCount() == 1
                && "白糖2409".contentEquals(((TextView) results.getChildAt(0).findViewById(R.id.tv_search_contractNo)).getText()), 10000));
        Screenshot.take(search, "search-sr2409");
        View add = results.getChildAt(0).findViewById(R.id.es_search_activity_search_ll_add);
        assertTrue(add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        try {
            assertTrue("not added", EsFavoriteListData.getInstance().isFavoriteContract(sugar));
        } finally {
            // Removed in finally so that the favourite never stays for later tests, even when the
            // check fails.
            EsFavoriteListData.getInstance().removeFavoriteContract(sugar);
        }
    }
}
