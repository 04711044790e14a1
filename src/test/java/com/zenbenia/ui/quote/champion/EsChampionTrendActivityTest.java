package com.zenbenia.ui.quote.champion;

import static com.zenbenia.ui.quote.champion.ChampionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A ranked member's arrow opens its trend: the member's volume in the commodity over the last
 * month, a point for each trading day the stand-in has, the days on the chart's axis.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsChampionTrendActivityTest {

    @Test
    public void memberArrowOpensItsVolumeTrend() throws Exception {
        EsChampionListActivity rankings = ChampionScreens.openFromKLine("ZCE|F|SR|2409");
        RecyclerView rows = rankings.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> rows.getChildCount() > 0, 5000));
        rows.getChildAt(0).findViewById(R.id.es_item_champion_pic).performClick();
        Intent intent = shadowOf(rankings).getNextStartedActivity();
        assertEquals(EsChampionTrendActivity.class.getName(), intent.getComponent().getClassName());

        EsChampionTrendActivity trend = Robolectric.buildActivity(EsChampionTrendActivity.class, intent).setup().get();
        View overlay = trend.findViewById(R.id.es_activity_champion_trend_overlay);
        assertTrue("the trend did not come", QuoteStandIn.awaitUi(() -> overlay.getVisibility() == View.GONE, 5000));
        assertEquals("恒远期货 白糖" + trend.getString(R.string.es_champion_trend_commodity,
                trend.getString(R.string.es_fragment_option_turnover)),
                text(trend.getWindow().getDecorView(), R.id.es_activity_champion_trend_tv_title));

        LineChartView chart = trend.findViewById(R.id.es_activity_champion_trend_linechart);
        List<String> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        List<String> days = ChampionScreens.tradingDays(3);
        Collections.reverse(days);
        assertEquals(days, drawn.subList(drawn.size() - 3, drawn.size()));
    }

    /** A member with no volume yet, or a few lots a day, still gets a chart: its axis 0 to 3. */
    @Test
    public void noOrFewLotsStillGiveAChart() {
        LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
        chart.setData(new ArrayList<>());
        chart.setData(Arrays.asList(new LineChartView.Data(3, "2024-05-06"), new LineChartView.Data(1, "2024-05-07")));
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        List<String> drawn = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("0", "1", "2", "3"), drawn.subList(0, 4));
    }

    /**
     * The Settings tab's rankings row opens the rankings (the first exchange's), and a contract's
     * arrow in the member positions its trend, titled with the contract, then a space.
     */
    @Test
    public void settingsRowOpensTheRankingsAndATrend() throws Exception {
        QuoteStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_setting).performClick();
        assertTrue(QuoteStandIn.awaitUi(() -> main.findViewById(R.id.es_fragment_login_rl_champion) != null, 2000));
        View row = main.findViewById(R.id.es_fragment_login_rl_champion);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EsChampionListActivity.class.getName(), intent.getComponent().getClassName());
        EsChampionListActivity rankings = Robolectric.buildActivity(EsChampionListActivity.class, intent).setup().visible().get();
        RecyclerView rows = rankings.findViewById(R.id.es_champion_rv_list);
        assertTrue("no ranking rows", QuoteStandIn.awaitUi(() -> rows.getAdapter().getItemCount() == 6, 5000));
        Screenshot.take(rankings, "champion-from-settings");

        rankings.findViewById(R.id.es_activity_champion_tv_position_struct).performClick();
        RecyclerView contracts = rankings.findViewById(R.id.es_activity_champion_rv_position_struct);
        assertTrue("no position rows", QuoteStandIn.awaitUi(() -> contracts.getChildCount() == 2, 5000));
        assertEquals("白糖2501", text(contracts.getChildAt(1), R.id.es_item_position_struct_contract_name));
        contracts.getChildAt(1).findViewById(R.id.es_item_position_struct_pic).performClick();
        EsChampionTrendActivity trend = Robolectric.buildActivity(EsChampionTrendActivity.class,
                shadowOf(rankings).getNextStartedActivity()).setup().visible().get();
        View loading = trend.findViewById(R.id.es_activity_champion_trend_overlay);
        assertTrue("the trend did not come", QuoteStandIn.awaitUi(() -> loading.getVisibility() == View.GONE, 5000));
        String title = text(trend.getWindow().getDecorView(), R.id.es_activity_champion_trend_tv_title);
        assertTrue(title, title.endsWith(" 白糖2501 contract " + trend.getString(R.string.es_fragment_option_turnover)));
        Screenshot.take(trend, "champion-trend");
    }
}
