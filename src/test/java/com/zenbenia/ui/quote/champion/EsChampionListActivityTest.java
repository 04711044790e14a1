package com.zenbenia.ui.quote.champion;

import static com.zenbenia.ui.quote.champion.ChampionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The champion rankings opened from a contract's K-line screen: they show the contract's
 * commodity on the latest trading day, its members ranked by volume over all its contracts (from
 * the stand-in's data file), with their change from the day before and a total row last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsChampionListActivityTest {

    @Test
    public void showsTheCommoditysMembersRankedByVolume() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409", "白糖2409");
        RecyclerView rows = screen.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> rows.getChildCount() == 6, 5000));

        assertEquals("白糖", text(screen.getWindow().getDecorView(), R.id.es_activity_champion_tv_commodity));
        assertEquals(ChampionScreens.tradingDays(1).get(0),
                text(screen.getWindow().getDecorView(), R.id.es_activity_champion_tv_date));
        String[][] expected = {
                {"恒远期货", "27800", "-600"},
                {"华信期货", "26300", "3100"},
                {"东方期货", "14700", "-1200"},
                {"远航期货", "9600", "-500"},
                {"中原期货", "2800", "-500"},
                {screen.getString(R.string.es_champion_total), "81200", "300"},
        };
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.es_item_champion_company_name));
            assertEquals(expected[i][1], text(row, R.id.es_item_champion_position));
            assertEquals(expected[i][2], text(row, R.id.es_item_champion_change));
        }
    }
}
