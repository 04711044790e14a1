package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The Options tab's series picker, opened from the header's name: its wheels offer the option
 * exchanges, their option commodities and the series the stand-in sent, and the choice confirmed
 * is the series the tab shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsOptionPickerTest {

    @Test
    public void pickerOffersTheSeriesAndShowsTheOneChosen() throws Exception {
        MainActivity main = OptionsTab.open();
        OptionSeries series = EsDataApi.getOptionSeriesOfCommodity("DCE|O|M").get(0);

        // The picker is a PopupWindow, so it is reached through the application shadow's latest
        // popup, not through the activity's views.
        main.findViewById(R.id.es_rl_option_bet_contractName).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker != null && picker.isShowing());
        assertEquals(series.getCommodity().getExchange().getExchangeName(), chosen(picker.getContentView().findViewById(R.id.id_exchange)));
        assertEquals(series.getCommodity().getCommodityName(), chosen(picker.getContentView().findViewById(R.id.id_commodity)));
        // The series wheel shows only the series number, while the exchange and commodity wheels
        // show names taken from the data.
        assertEquals("2409", chosen(picker.getContentView().findViewById(R.id.id_series)));

        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        // Confirming both dismisses the popup and makes this series EsOptionListData's current
        // one, whose name the header then shows.
        assertFalse(picker.isShowing());
        assertEquals(series.getSeriesNo(), EsOptionListData.getInstance().getCurrentOptionSeries().getSeriesNo());
        assertEquals("豆粕2409", ((TextView) main.findViewById(R.id.es_tv_option_bet_contractName)).getText().toString());
    }

    /** The texts a wheel shows, joined (the stand-in sends one of each, so one). */
    private static String chosen(ViewGroup wheel) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Every wheel child must hold this text view; a child without it would fail on the
            // null result.
            View item = wheel.getChildAt(i).findViewById(R.id.item_custome_city_name_tv);
            CharSequence text = ((TextView) item).getText();
            // Rows with empty text are skipped, so only filled rows count; one filled row gives a
            // result with no comma.
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        return String.join(",", texts);
    }
}
