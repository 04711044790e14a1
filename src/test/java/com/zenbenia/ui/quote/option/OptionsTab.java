package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The Options tab of the main screen, opened once the stand-in's option series has come, showing
 * its two strikes.
 */
final class OptionsTab {

    /**
     * Only static helpers; never instantiated.
     */
    private OptionsTab() {
    }

    /** The main screen last opened. */
    static ActivityController<MainActivity> screen;

    static MainActivity open() throws Exception {
        QuoteStandIn.start();
        // The tab needs exactly one series of DCE|O|M with its target contract set; waits up to 15
        // s for it.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getOptionSeriesOfCommodity("DCE|O|M").size() == 1
                && EsDataApi.getOptionSeriesOfCommodity("DCE|O|M").get(0).getTargetContract() != null, 15000));
        // Kept so that tests can pause, stop and resume the main screen later.
        screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity main = screen.get();
        main.findViewById(R.id.main_tab_option).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> {
            RecyclerView list = main.findViewById(R.id.es_fragment_option_rv_exercise_price);
            // Two rows, one for each of the two strikes.
            return list != null && list.isShown() && list.getChildCount() == 2;
        }, 5000));
        return main;
    }
}
