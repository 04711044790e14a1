package com.zenbenia.ui.quote.champion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.quote.kline.KLineActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The way a user reaches the champion rankings, against the stand-in server: on the main screen's
 * quote list the ZCE plate, a contract's row opens its K-line screen, whose tool bar menu shows the
 * rankings row once the news server says the commodity has rankings.
 */
final class ChampionScreens {

    private ChampionScreens() {
    }

    static EsChampionListActivity openFromKLine(String contractNo, String rowName) throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        for (Plate plate : EsDataApi.getPlates()) {
            if ("ZCE".equals(plate.getPlateNo())) {
                EsQuoteListData.getInstance().setPlate(plate);
            }
        }
        RecyclerView list = main.findViewById(R.id.rv_quote_list);
        assertTrue("no quote row " + rowName, QuoteStandIn.awaitUi(() -> quoteRow(list, rowName) != null, 5000));
        StandInApp.routeFromThisApplication();
        // What the main screen started by itself (the package file's notice) is not the row's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        quoteRow(list, rowName).findViewById(R.id.es_quote_item_list_quote_ll_main_content).performClick();
        Intent klineIntent = nextStarted();
        assertNotNull("the row opened nothing", klineIntent);
        assertEquals(KLineActivity.class.getName(), klineIntent.getComponent().getClassName());

        // Resumed, not laid out (see KLineActivityTest); the window's attach, which makes the
        // tool bar menu, is called as the window would.
        ActivityController<KLineActivity> kline = Robolectric.buildActivity(KLineActivity.class, klineIntent)
                .create().start().postCreate(null).resume();
        kline.get().onAttachedToWindow();
        assertTrue("the commodity has no rankings",
                QuoteStandIn.await(() -> EsKLineData.getInstance().hasChampion(), 5000));
        kline.get().findViewById(R.id.es_kline_toolbar_right_first).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rankings = menu.getContentView().findViewById(R.id.es_popup_window_ll_champion);
        assertEquals(View.VISIBLE, rankings.getVisibility());
        rankings.performClick();
        Intent intent = shadowOf(kline.get()).getNextStartedActivity();
        assertEquals(EsChampionListActivity.class.getName(), intent.getComponent().getClassName());
        // Closed, so that it stops asking the shared stand-in server.
        kline.pause().stop().destroy();
        return Robolectric.buildActivity(EsChampionListActivity.class, intent).setup().get();
    }

    /** The stand-in's trading days (the weekdays before today), latest first. */
    static List<String> tradingDays(int count) {
        List<String> days = new ArrayList<>();
        for (LocalDate day = LocalDate.now().minusDays(1); days.size() < count; day = day.minusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                days.add(day.toString());
            }
        }
        return days;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View quoteRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(text(row, R.id.tv_quote_contractName))) {
                return row;
            }
        }
        return null;
    }

    /** The screen a route started, from another thread through the main looper. */
    private static Intent nextStarted() throws InterruptedException {
        for (int waited = 0; waited < 5000; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
