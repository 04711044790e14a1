package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Commodity;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.quote.EsOptionListData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.view.tableview.TableView;
import com.zenbenia.estar.Screenshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Options tab's two pages: the tool bar switches between the T-list and the L-list, the
 * T-list's strike header turns its order, and the L-list shows the calls or the puts of each strike
 * in a table, with the stand-in's prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsOptionPagesTest {

    /** The page chosen is kept in the app's settings: back to the T-list the tab starts with. */
    @After
    public void backToTheTList() {
        // Saves the default config, so the next test's tab opens on the T-list.
        EsOptionListData.getInstance().saveOptionConfig(new OptionConfig());
    }

    @Test
    public void toolbarSwitchesBetweenTheTAndTheLList() throws Exception {
        MainActivity main = OptionsTab.open();
        View tList = main.findViewById(R.id.es_option_tlist);
        View lList = main.findViewById(R.id.es_option_llist);
        // The tab starts on the T-list.
        assertTrue(tList.isShown() && !lList.isShown());

        switchPage(main);
        // Waits for the L-list's 3400 row header to be on screen, not only for the T-list to hide.
        assertTrue("the L-list does not show the strikes", QuoteStandIn.awaitUi(() -> !tList.isShown()
                && cell(main, "3400", "Strike") != null, 5000));

        // A second press of the same key goes back to the T-list.
        switchPage(main);
        assertTrue(tList.isShown() && !lList.isShown());
    }

    @Test
    public void lListShowsTheCallsOrThePutsOfEachStrike() throws Exception {
        MainActivity main = OptionsTab.open();
        switchPage(main);
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|O|M|2409C3400", 68);
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|O|M|2409P3400", 77.5);
        Commodity commodity = EsDataApi.getContract("DCE|O|M|2409C3400").getCommodity();
        // The L-list starts on the calls, so "Last" in the 3400 row shows the call's 68.
        assertTrue("the calls' prices are not shown", QuoteStandIn.awaitUi(() ->
                EsDataApi.formatPrice(commodity, 68.0).equals(cell(main, "3400", "Last")), 5000));
        Screenshot.take(main, "option-l-list");

        // After the put key, the same cell shows the 3400 put's 77.5.
        main.findViewById(R.id.es_option_l_list_rl_put).performClick();
        assertTrue("the puts' prices are not shown", QuoteStandIn.awaitUi(() ->
                EsDataApi.formatPrice(commodity, 77.5).equals(cell(main, "3400", "Last")), 5000));
        assertTrue(main.findViewById(R.id.es_option_l_list_tv_put).isSelected());
    }

    @Test
    public void strikeHeaderTurnsTheTListsOrder() throws Exception {
        MainActivity main = OptionsTab.open();
        RecyclerView strikes = main.findViewById(R.id.es_fragment_option_rv_exercise_price);
        // The default order is ascending, so 3350 comes first.
        assertEquals("3350", strike(strikes, 0));

        main.findViewById(R.id.es_fragment_option_ll_strike_price).performClick();
        // One press of the strike header reverses the order: 3400 then 3350.
        assertTrue("the strikes are not turned", QuoteStandIn.awaitUi(() -> "3400".equals(strike(strikes, 0))
                && "3350".equals(strike(strikes, 1)), 5000));
        assertEquals(main.getString(R.string.es_icon_sort_down),
                ((TextView) main.findViewById(R.id.es_t_option_itv_sort)).getText().toString());
        // the call and the put of each row follow their strike
        RecyclerView calls = main.findViewById(R.id.es_rv_option_list);
        Contract call = EsDataApi.getContract("DCE|O|M|2409C3400");
        assertTrue("the first call row is not the 3400 call", QuoteStandIn.awaitUi(() -> {
            View row = calls.getLayoutManager().findViewByPosition(0);
            // Compares with the price the data layer holds for the 3400 call rather than a pushed
            // number. It stays null until a quote arrives, and the loop keeps polling.
            Double last = EsDataApi.getBetData(call).getLastPrice();
            return row != null && last != null && EsDataApi.formatPrice(call.getCommodity(), last).contentEquals(
                    ((TextView) row.findViewById(R.id.es_item_list_option_tv_last_price)).getText());
        }, 5000));
    }

    private static String strike(RecyclerView strikes, int position) {
        // Null while that position is not laid out.
        View row = strikes.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.es_item_strike_price_tv_strike_price)).getText().toString();
    }

    /** The T/L key of the Options tab's tool bar. */
    private static void switchPage(MainActivity main) {
        // The key is looked up inside the Options tool bar, so no view with the same id in another
        // tool bar of the activity is clicked instead.
        main.findViewById(R.id.es_quote_option_favorite_base_toolbar).findViewById(R.id.toolbar_left_second).performClick();
    }

    /**
     * The text of the L-list's cell under the column header of that text in the row of that
     * strike, if both are on screen ("Strike" gives the row header's own text); null otherwise.
     */
    private static String cell(MainActivity main, String strike, String column) {
        TableView table = main.findViewById(R.id.es_loption_tableview);
        Rect rect = new Rect();
        RecyclerView rowHeaders = table.getRowHeaderRecyclerView();
        for (int i = 0; i < rowHeaders.getChildCount(); i++) {
            TextView header = rowHeaders.getChildAt(i).findViewById(R.id.row_header_textview);
            // Skips rows of other strikes and rows not on screen.
            if (!strike.contentEquals(header.getText()) || !header.getGlobalVisibleRect(rect)) {
                continue;
            }
            if ("Strike".equals(column)) {
                return header.getText().toString();
            }
            // The cell rows line up with the row headers by adapter position.
            int position = rowHeaders.getChildAdapterPosition(rowHeaders.getChildAt(i));
            RecyclerView columns = table.getColumnHeaderRecyclerView();
            for (int c = 0; c < columns.getChildCount(); c++) {
                TextView title = columns.getChildAt(c).findViewById(R.id.column_header_textView);
                // The column is found by its header text, so only laid-out column headers can
                // match.
                if (column.contentEquals(title.getText())) {
                    ViewGroup row = (ViewGroup) table.getCellLayoutManager().findViewByPosition(position);
                    // The cell's child index in the row is taken to be the column header's adapter
                    // position.
                    View cell = row == null ? null : row.getChildAt(columns.getChildAdapterPosition(columns.getChildAt(c)));
                    TextView text = cell == null ? null : cell.findViewById(R.id.cell_data);
                    // Null while the cell is off screen, so awaitUi keeps polling.
                    return text != null && text.getGlobalVisibleRect(rect) ? text.getText().toString() : null;
                }
            }
        }
        // Null when no on-screen row holds the strike.
        return null;
    }
}
