package com.zenbenia.ui.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.quote.QuoteCacheManager;
import com.zenbenia.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The sort screen, opened by the Quotes tab's Sort button: it asks the stand-in quote server to
 * rank the main plate's contracts and lists them in the order that comes back, first by the day's
 * gains (the prices the server has now), then by open interest once that key is chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class SortQuoteActivityTest {

    @Test
    public void listsTheMainContractsInTheOrderOfTheChosenKey() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|I|2409") != null
                && EsDataApi.getContract("ZCE|F|SR|2409") != null, 15000));
        // Last prices against the settlement prices before: +3%, -1%, +1%, +2%, -2%, 0.
        QuoteStandIn.server.getQuoteService().pushPrice("ZCE|F|SR|2409", 6594);
        QuoteStandIn.server.getQuoteService().pushPrice("ZCE|F|CF|2409", 15470);
        QuoteStandIn.server.getQuoteService().pushPrice("SHFE|F|RB|2410", 3688);
        QuoteStandIn.server.getQuoteService().pushPrice("SHFE|F|CU|2408", 79820);
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|F|M|2409", 3322);
        QuoteStandIn.server.getQuoteService().pushPrice("DCE|F|I|2409", 815.5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.es_quote_sort_main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SortQuoteActivity sort = Robolectric.buildActivity(SortQuoteActivity.class, intent).setup().visible().get();
        RecyclerView list = sort.findViewById(R.id.rv_quote_list);

        List<String> gains = Arrays.asList("白糖2409", "沪铜2408", "螺纹钢2410", "铁矿石2409", "棉花2409", "豆粕2409");
        assertTrue("the list is not in the order of the day's gains",
                QuoteStandIn.awaitUi(() -> shows(list, gains), 5000));

        RecyclerView keys = sort.findViewById(R.id.es_rv_quote_commodity_select);
        // Keys as wide as their words, several in view, above the list.
        assertTrue(keys.isShown() && keys.getChildCount() > 2 && keys.getBottom() <= list.getTop());
        Screenshot.take(sort, "sort");
        keys.scrollToPosition(SortQuoteActivity.SORT_KEY_POSITIONS);
        assertTrue(QuoteStandIn.awaitUi(() -> keys.findViewHolderForAdapterPosition(SortQuoteActivity.SORT_KEY_POSITIONS) != null, 2000));
        keys.findViewHolderForAdapterPosition(SortQuoteActivity.SORT_KEY_POSITIONS).itemView.performClick();
        List<String> positions = Arrays.asList("螺纹钢2410", "豆粕2409", "铁矿石2409", "白糖2409", "棉花2409", "沪铜2408");
        assertTrue("the list is not in the order of open interest",
                QuoteStandIn.awaitUi(() -> shows(list, positions), 5000));
        // The key's title over its column, left of the change's.
        TextView key = sort.findViewById(R.id.es_sort_quote_header_tv_3);
        TextView change = sort.findViewById(R.id.es_sort_quote_header_tv_4);
        assertEquals(sort.getString(R.string.es_quote_sort_key_positions), key.getText().toString());
        assertEquals("Change %", change.getText().toString());
        assertTrue(key.getRight() <= change.getLeft());
        Screenshot.take(sort, "sort-positions");
    }

    @Test
    public void aNewKeyReleasesTheRowsOfTheOldOrder() throws Exception {
        QuoteStandIn.start();
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("DCE|F|I|2409") != null, 15000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.es_quote_sort_main).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SortQuoteActivity sort = Robolectric.buildActivity(SortQuoteActivity.class, intent).setup().visible().get();
        RecyclerView list = sort.findViewById(R.id.rv_quote_list);
        assertTrue(QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() == 6, 5000));
        RecyclerView keys = sort.findViewById(R.id.es_rv_quote_commodity_select);
        keys.scrollToPosition(SortQuoteActivity.SORT_KEY_POSITIONS);
        assertTrue(QuoteStandIn.awaitUi(() -> keys.findViewHolderForAdapterPosition(SortQuoteActivity.SORT_KEY_POSITIONS) != null, 2000));
        Map<String, Integer> subscriptions = ReflectionHelpers.getField(QuoteCacheManager.Holder.INSTANCE, "subscriptions");
        Map<String, Integer> before = new HashMap<>(subscriptions);

        // The new key asks for a new order: the rows shown in the old one are released at once,
        // and the new order subscribes the rows it shows when it comes.
        keys.findViewHolderForAdapterPosition(SortQuoteActivity.SORT_KEY_POSITIONS).itemView.performClick();
        for (String contractNo : Arrays.asList("ZCE|F|SR|2409", "ZCE|F|CF|2409", "SHFE|F|RB|2410", "SHFE|F|CU|2408", "DCE|F|M|2409", "DCE|F|I|2409")) {
            assertEquals(contractNo, before.get(contractNo) - 1, (int) subscriptions.getOrDefault(contractNo, 0));
        }
    }

    /**
     * The list holds the contracts named, and each row it shows is the one of its place.
     */
    private static boolean shows(RecyclerView list, List<String> names) {
        if (list.getAdapter().getItemCount() != names.size() || list.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int position = list.getChildAdapterPosition(row);
            CharSequence name = ((TextView) row.findViewById(R.id.es_quote_item_list_double_englisth_tv_contractNo)).getText();
            if (position < 0 || !names.get(position).contentEquals(name)) {
                return false;
            }
        }
        return true;
    }
}
