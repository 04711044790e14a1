package com.zenbenia.ui.quote.champion;

import static com.zenbenia.ui.quote.champion.ChampionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.MainActivity;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings tab's rankings row opens the list of the members the rankings name, from the
 * stand-in's data file, in the order of their names' first letters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsChampionCompanyListActivityTest {

    @Test
    public void settingsRowListsTheRankedMembers() throws Exception {
        QuoteStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_setting).performClick();
        // the bound layout sets its click handler on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        main.findViewById(R.id.es_fragment_login_rl_champion).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EsChampionCompanyListActivity.class.getName(), intent.getComponent().getClassName());

        EsChampionCompanyListActivity screen = Robolectric.buildActivity(EsChampionCompanyListActivity.class, intent)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.es_activity_site_list_rv);
        assertTrue("no members", QuoteStandIn.awaitUi(() -> list.getChildCount() == 6, 5000));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_site_name));
        }
        assertEquals(Arrays.asList("东方期货", "海川期货", "恒远期货", "华信期货", "远航期货", "中原期货"), names);
    }
}
