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

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.quote.kline.KLineActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The way a user reaches the champion rankings, against the stand-in server: a contract's K-line
 * screen, opened as its quote row opens it, whose tool bar menu shows the rankings row once the
 * news server says the commodity has rankings.
 */
final class ChampionScreens {

    private ChampionScreens() {
    }

    static EsChampionListActivity openFromKLine(String contractNo) throws Exception {
        QuoteStandIn.start();
        // The contract data must have loaded before its chart can be opened.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract(contractNo) != null, 15000));
        // What a quote row does (EsQuoteFragmentTest taps one): the chart of its contract.
        StandInApp.routeFromThisApplication();
        // Position 0 of a one-item list: the chart of that contract alone.
        EsUIApi.startEsKLineActivity(0, Collections.singletonList(EsDataApi.getContract(contractNo)));
        Intent klineIntent = nextStarted();
        assertNotNull("the row opened nothing", klineIntent);
        assertEquals(KLineActivity.class.getName(), klineIntent.getComponent().getClassName());

        // Resumed, not laid out (see KLineActivityTest); the window's attach, which makes the
        // tool bar menu, is called as the window would.
        ActivityController<KLineActivity> kline = Robolectric.buildActivity(KLineActivity.class, klineIntent)
                .create().start().postCreate(null).resume();
        kline.get().onAttachedToWindow();
        // The menu shows the rankings row only once hasChampion holds.
        assertTrue("the commodity has no rankings",
                QuoteStandIn.await(() -> EsKLineData.getInstance().hasChampion(), 5000));
        kline.get().findViewById(R.id.es_kline_toolbar_right_first).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rankings = menu.getContentView().findViewById(R.id.es_popup_window_ll_champion);
        assertEquals(View.VISIBLE, rankings.getVisibility());
        rankings.performClick();
        // The rankings screen is started by the K-line screen itself, not routed.
        Intent intent = shadowOf(kline.get()).getNextStartedActivity();
        assertEquals(EsChampionListActivity.class.getName(), intent.getComponent().getClassName());
        // Closed, so that it stops asking the shared stand-in server.
        kline.pause().stop().destroy();
        return Robolectric.buildActivity(EsChampionListActivity.class, intent).setup().visible().get();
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
