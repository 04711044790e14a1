package com.zenbenia.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.kline.EsF10Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The K-line screen's F10 page: it asks the storage for the commodity's F10 document, here the
 * stand-in's, and lists its rows: the trade unit and the margin of the data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class StandInF10Test {
    private static final String CONTRACT = "DCE|F|M|2409";

    /** The value shown beside the row title, or null. */
    private static String row(ViewGroup list, int title) {
        // Rows are matched by the title text taken from the app's strings. The first match gives
        // its content; with no match the result is null.
        String text = RuntimeEnvironment.getApplication().getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView titleView = row.findViewById(R.id.es_kline_f10_title);
            // Rows without a title view are skipped.
            if (titleView != null && text.contentEquals(titleView.getText())) {
                return ((TextView) row.findViewById(R.id.es_kline_f10_content)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void f10PageListsTheCommoditysDocument() throws Exception {
        StandInApp.start();
        // The F10 screen needs the contract, so this wait comes before the screen is opened.
        assertTrue(StandInApp.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EsF10Activity.class)
                .putExtra("contractNo", CONTRACT);
        EsF10Activity activity = Robolectric.buildActivity(EsF10Activity.class, intent).setup().get();
        ViewGroup list = activity.findViewById(R.id.es_activity_f10_view);

        assertTrue("no F10 rows", StandInApp.await(() -> {
            // The list is measured and laid out again on every poll at a fixed 480×2000, so rows
            // that have arrived are among its children when searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            // The wait ends on the margin row. Unit and code are read after it, from the same
            // document.
            return "8%".equals(row(list, R.string.es_kline_f10_trade_kicker));
        }, 10000));
        assertEquals("10", row(list, R.string.es_kline_f10_trade_unit));
        assertEquals("M", row(list, R.string.es_kline_f10_trade_code));
    }
}
