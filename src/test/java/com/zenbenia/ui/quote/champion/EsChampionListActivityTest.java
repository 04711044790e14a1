package com.zenbenia.ui.quote.champion;

import static com.zenbenia.ui.quote.champion.ChampionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The champion rankings opened from a contract's K-line screen: they show the contract's
 * commodity on the latest trading day, its members ranked by volume over all its contracts (from
 * the stand-in's data file), with their change from the day before and a total row last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"}, qualifiers = "w411dp-h820dp")
public class EsChampionListActivityTest {

    @Test
    public void showsTheCommoditysMembersRankedByVolume() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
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
        Screenshot.take(screen, "champion-list");
    }

    @Test
    public void touchingTheChartBeforeItsDataComesIsHarmless() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
        View cake = screen.mSurfaceView;
        cake.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cake.getWidth() / 2f, 1, 0));
        RecyclerView rows = screen.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> rows.getChildCount() == 6, 5000));
    }

    /** The chart's legend names the members on every draw, not only the first. */
    @Test
    public void chartLegendStaysOnARedraw() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
        RecyclerView rows = screen.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> rows.getChildCount() == 6, 5000));
        View cake = screen.mSurfaceView;
        assertTrue(cake.isShown() && cake.getWidth() > 0 && cake.getHeight() > 0);
        for (int draw = 0; draw < 2; draw++) {
            List<String> texts = new ArrayList<>();
            cake.draw(new Canvas() {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                }
            });
            assertTrue("legend missing on draw " + draw + ": " + texts, texts.contains("恒远期货"));
        }
    }

    /**
     * The member list's index bar, given its letters (D, H, Y, Z) once the names come, lays them
     * out down its middle: a touch just below its middle picks the third.
     */
    @Test
    public void memberIndexBarPicksTheLetterTouched() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
        RecyclerView ranking = screen.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> ranking.getChildCount() == 6, 5000));
        screen.findViewById(R.id.es_activity_champion_tv_position_struct).performClick();
        screen.findViewById(R.id.es_activity_rl_contract_or_company).performClick();
        EsChampionCompanyListActivity members = Robolectric.buildActivity(EsChampionCompanyListActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView names = members.findViewById(R.id.es_activity_site_list_rv);
        assertTrue("no members", QuoteStandIn.awaitUi(() -> names.getChildCount() == 6, 5000));

        View bar = members.findViewById(R.id.es_activity_site_list_index_bar);
        assertTrue(bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f + 1, 0));
        assertEquals("Y", text(members.getWindow().getDecorView(), R.id.es_activity_site_list_tv_hint));
    }

    /**
     * The member-positions tab shows the top-ranked member's volume on each of the commodity's
     * contracts; another member chosen from the member list (the members the rankings name, in the
     * order of their names' first letters) replaces them with its own.
     */
    @Test
    public void memberPositionsFollowTheChosenMember() throws Exception {
        EsChampionListActivity screen = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
        RecyclerView ranking = screen.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> ranking.getChildCount() == 6, 5000));
        screen.findViewById(R.id.es_activity_champion_tv_position_struct).performClick();
        View header = screen.getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.es_activity_champion_rv_position_struct);
        assertTrue("no position rows", QuoteStandIn.awaitUi(() -> rows.getChildCount() == 2, 5000));
        assertEquals("恒远期货", text(header, R.id.es_activity_tv_contract_or_company));
        assertRows(rows, new String[][]{{"白糖2409", "22800", "-700"}, {"白糖2501", "5000", "100"}});

        screen.findViewById(R.id.es_activity_rl_contract_or_company).performClick();
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        EsChampionCompanyListActivity members = Robolectric.buildActivity(EsChampionCompanyListActivity.class, choose)
                .setup().get();
        RecyclerView names = members.findViewById(R.id.es_activity_site_list_rv);
        assertTrue("no members", QuoteStandIn.awaitUi(() -> names.getChildCount() == 6, 5000));
        // In the order of the names' first letters.
        String[] ordered = {"东方期货", "海川期货", "恒远期货", "华信期货", "远航期货", "中原期货"};
        for (int i = 0; i < ordered.length; i++) {
            assertEquals(ordered[i], text(names.getChildAt(i), R.id.tv_site_name));
        }
        for (int i = 0; i < names.getChildCount(); i++) {
            if ("华信期货".equals(text(names.getChildAt(i), R.id.tv_site_name))) {
                names.getChildAt(i).findViewById(R.id.tv_site_name).performClick();
            }
        }
        assertTrue(members.isFinishing());
        shadowOf(screen).receiveResult(choose, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());

        assertTrue("the chosen member's positions are not shown", QuoteStandIn.awaitUi(() -> rows.getChildCount() == 2
                && "19200".equals(text(rows.getChildAt(0), R.id.es_item_position_struct_qty)), 5000));
        assertEquals("华信期货", text(header, R.id.es_activity_tv_contract_or_company));
        assertRows(rows, new String[][]{{"白糖2409", "19200", "2400"}, {"白糖2501", "7100", "700"}});
    }

    private static void assertRows(RecyclerView rows, String[][] expected) {
        for (int i = 0; i < expected.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(expected[i][0], text(row, R.id.es_item_position_struct_contract_name));
            assertEquals(expected[i][1], text(row, R.id.es_item_position_struct_qty));
            assertEquals(expected[i][2], text(row, R.id.es_item_position_struct_change));
        }
    }
}
