package com.zenbenia.ui.common.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's news tab: the news server's tags, and a tag's news (of all its keys), whose rows
 * open the news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsNewsFragmentTest {

    @Test
    public void aTagListsItsNewsAndARowOpensOne() throws Exception {
        StandInApp.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View tab = main.findViewById(com.zenbenia.estar.R.id.main_tab_news);
        // Tabs, tags and rows are clicked only when shown with a size, as a user could click them.
        assertTrue(tab.isShown() && tab.getWidth() > 0 && tab.getHeight() > 0);
        tab.performClick();
        // The news screen appears after the click, not within it, so it is awaited.
        assertTrue("no news screen", QuoteStandIn.awaitUi(() -> main.findViewById(R.id.es_fragment_news_rv) != null, 5000));

        LinearLayout tags = main.findViewById(R.id.es_fragment_news_ll_tags);
        RecyclerView list = main.findViewById(R.id.es_fragment_news_rv);
        // "All" and the server's three tags; the metals tag stands for copper.
        assertTrue("no tags", QuoteStandIn.awaitUi(() -> tags.getChildCount() == 4, 10000));
        // First all the news, a page of 20.
        assertTrue("no news", QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 20, 10000));
        // Index 2: index 0 is "All", and the server's tags follow in the server's order.
        TextView metals = (TextView) tags.getChildAt(2);
        assertEquals("Metals", metals.getText().toString());
        assertTrue(metals.isShown() && metals.getWidth() > 0 && metals.getHeight() > 0);
        metals.performClick();
        // Both the item count and the laid-out rows are awaited, since the titles are read from
        // the rows.
        assertTrue("no copper news", QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 3
                && list.getChildCount() == 3, 10000));
        for (int i = 0; i < list.getChildCount(); i++) {
            String title = ((TextView) list.getChildAt(i).findViewById(R.id.es_item_news_tv_title)).getText().toString();
            assertTrue(title, title.startsWith("Copper"));
        }
        Screenshot.take(main, "news-tab");

        View row = list.getChildAt(0);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        // Only the started intent is checked; the detail screen has a test of its own.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EsNewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The farm tag asks with all its keys (M, SR, CF): soybean-meal, sugar and cotton news.
        TextView farm = (TextView) tags.getChildAt(3);
        assertEquals("Farm", farm.getText().toString());
        assertTrue(farm.isShown() && farm.getWidth() > 0 && farm.getHeight() > 0);
        farm.performClick();
        // Seven items in all from the three keys asked for together.
        assertTrue("not all the farm news", QuoteStandIn.awaitUi(() -> list.getAdapter().getItemCount() == 7, 10000));
        StringBuilder titles = new StringBuilder();
        // Only rows laid out on screen are read, so the check asks for cotton and sugar titles
        // among them rather than all seven.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.es_item_news_tv_title)).getText()).append('|');
        }
        assertTrue(titles.toString(), titles.indexOf("Cotton") >= 0 && titles.indexOf("Sugar") >= 0);
        Screenshot.take(main, "news-farm");
    }
}
