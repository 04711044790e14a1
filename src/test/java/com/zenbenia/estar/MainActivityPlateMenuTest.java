package com.zenbenia.estar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen's plate menu: the quote tool bar's plate button opens it, and the chosen plate's
 * contracts fill the quote list, each row with its prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class MainActivityPlateMenuTest {

    @Test
    public void chosenPlateFillsTheQuoteListWithPrices() throws Exception {
        StandInApp.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("SHFE|F|RB|2410") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        RecyclerView list = main.findViewById(R.id.rv_quote_list);
        // From the first plate to a shorter one, then to a longer one: every row gets its prices.
        for (String plateNo : new String[]{"SHFE", "CHN"}) {
            // The plate button belongs to the quote tab fragment's view, not the activity's own
            // layout.
            main.getTabFragment(MainActivity.TAB_QUOTE).getView().findViewById(R.id.toolbar_left_first).performClick();
            // The menu is posted to the main looper, so it only exists as the latest dialog after
            // idling.
            shadowOf(Looper.getMainLooper()).idle();
            ListView plates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int chosen = -1;
            // The dialog rows are expected in the same order as EsDataApi.getPlates(), and the
            // matching row must carry that plate's name.
            for (int i = 0; i < plates.getCount(); i++) {
                if (plateNo.equals(EsDataApi.getPlates().get(i).getPlateNo())) {
                    chosen = i;
                    assertEquals(EsDataApi.getPlates().get(i).getPlateName(), plates.getItemAtPosition(i));
                }
            }
            shadowOf(plates).performItemClick(chosen);
            // Idling lets the item click reach the quote list before the current plate is read.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(plateNo, EsQuoteListData.getInstance().getCurrentPlate().getPlateNo());
            // Expected row counts: 2 for SHFE and 7 for CHN, so the second plate has more rows
            // than the first.
            int rows = "SHFE".equals(plateNo) ? 2 : 7;
            // The check polls for up to 5000 ms. It passes once the row count matches, at least
            // one row is laid out, and every laid-out row has a price.
            assertTrue("not every row shown of " + plateNo + " has its price", QuoteStandIn.awaitUi(() -> {
                if (list.getAdapter().getItemCount() != rows || list.getChildCount() == 0) {
                    return false;
                }
                // Only rows that are laid out are checked, not those outside the list's visible
                // height.
                for (int i = 0; i < list.getChildCount(); i++) {
                    CharSequence price = ((TextView) list.getChildAt(i).findViewById(R.id.tv_quote_lastPrice)).getText();
                    // An empty text or "--" counts as no price yet.
                    if (price.length() == 0 || "--".contentEquals(price)) {
                        return false;
                    }
                }
                return true;
            }, 5000));
        }
        // Taken after the last plate, CHN.
        Screenshot.take(main, "plate-china");
    }
}
