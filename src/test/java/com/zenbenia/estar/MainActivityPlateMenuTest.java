package com.zenbenia.estar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;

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
 * contracts fill the quote list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class MainActivityPlateMenuTest {

    @Test
    public void chosenPlateFillsTheQuoteList() throws Exception {
        StandInApp.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("SHFE|F|RB|2410") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        main.getTabFragment(MainActivity.TAB_QUOTE).getView().findViewById(R.id.toolbar_left_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView plates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int shfe = -1;
        for (int i = 0; i < plates.getCount(); i++) {
            if ("SHFE".equals(EsDataApi.getPlates().get(i).getPlateNo())) {
                shfe = i;
                assertEquals(EsDataApi.getPlates().get(i).getPlateName(), plates.getItemAtPosition(i));
            }
        }
        shadowOf(plates).performItemClick(shfe);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("SHFE", EsQuoteListData.getInstance().getCurrentPlate().getPlateNo());
        RecyclerView list = main.findViewById(R.id.rv_quote_list);
        assertTrue("the quote list does not show the plate's contracts",
                QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 2, 5000));
    }
}
