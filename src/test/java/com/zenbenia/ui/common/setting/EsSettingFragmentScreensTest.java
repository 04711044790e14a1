package com.zenbenia.ui.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.about.EsAboutActivity;
import com.zenbenia.ui.common.setting.calendar.EsTradeCalendarActivity;
import com.zenbenia.ui.common.setting.cloudservice.EsCloudServiceActivity;
import com.zenbenia.ui.common.setting.message.EsMessageActivity;
import com.zenbenia.ui.common.setting.quote.kline.EsChartSettingActivity;
import com.zenbenia.ui.common.setting.quote.login.EstarLoginActivity;
import com.zenbenia.ui.common.setting.system.EsSystemSettingActivity;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings page open their screens, and each screen opens (no server needed); the
 * change-skin row switches the theme of the main screen, which keeps one screen on its tab.
 * The store row is left out: ARouter starts it from the application it was first set up with,
 * which in a shared sandbox is an earlier test's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSettingFragmentScreensTest {

    @Before
    public void startBehindTheCheck() {
        Application app = BehindTheCheck.start();
    }

    @Test
    public void eachRowOpensItsScreen() throws InterruptedException {
        // A bare FragmentActivity hosts the fragment, so the rows are tested without the main
        // screen's tabs around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsSettingFragment fragment = new EsSettingFragment();
        // commitNow attaches the view before returning; with a plain commit, requireView below
        // would throw because the view does not exist yet.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the bound layout sets its click handler on the next frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Each row pairs a view id with the screen its click must start. Every started intent is
        // taken before the next click, so a row that started two screens would leave one for the
        // next row to find.
        Object[][] rows = {
                {R.id.es_fragment_login_rl_estar, EstarLoginActivity.class},
                {R.id.es_fragment_login_rl_message, EsMessageActivity.class},
                {R.id.es_fragment_login_rl_char_setting, EsChartSettingActivity.class},
                {R.id.es_fragment_login_rl_setting, EsSystemSettingActivity.class},
                {R.id.es_fragment_login_rl_trade_calendar, EsTradeCalendarActivity.class},
                {R.id.es_fragment_login_rl_cloud, EsCloudServiceActivity.class},
                {R.id.es_fragment_login_rl_about, EsAboutActivity.class},
        };
        for (Object[] row : rows) {
            fragment.requireView().findViewById((Integer) row[0]).performClick();
            // Routed starts arrive from another thread, so the intent is polled for rather than
            // read at once.
            Intent intent = nextStarted(host);
            assertNotNull("nothing opened for " + row[1], intent);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The cast is unchecked: every class in the table must extend Activity.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            // A screen that finishes itself while it is created passes the class check above but
            // fails here.
            assertFalse(((Class<?>) row[1]).getName(), screen.isFinishing());
        }
    }

    /** The change-skin row recreates the main screen in the other theme: one screen shows, on the tab chosen. */
    @Test
    public void themeSwitchShowsOneScreenOnTheChosenTab() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme before the switch, both to restore it and as the value the switch must invert.
        boolean light = EsSPHelper.getTheme(app);
        // visible() lays the views out, so the skin row has the non-zero size checked below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity before = controller.get();
        before.findViewById(com.zenbenia.estar.R.id.main_tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View skin = before.findViewById(R.id.es_fragment_login_rl_change_skin);
        assertTrue(skin.isShown() && skin.getWidth() > 0 && skin.getHeight() > 0);
        skin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Read again after the switch: the assertion below expects the controller to hold a new
        // instance.
        MainActivity main = controller.get();
        assertNotSame("not recreated", before, main);
        assertEquals(!light, EsSPHelper.getTheme(app));
        List<Fragment> shown = new ArrayList<>();
        // After recreation the fragment manager can hold several tab fragments in the container.
        // Only the ones not hidden count, and exactly one may remain.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == com.zenbenia.estar.R.id.main_fragment_container && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        Screenshot.take(main, "theme-switched");
        // The theme is restored before the assertions, so a failing one does not leave the theme
        // switched for later tests.
        EsSPHelper.setTheme(app, light);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof EsSettingFragment);
        assertTrue(main.findViewById(com.zenbenia.estar.R.id.main_tab_setting).isSelected());
    }

    /**
     * The screen a row started: routed screens are started after ARouter's interceptors, from
     * another thread through the main looper.
     */
    private static Intent nextStarted(Activity host) throws InterruptedException {
        // Polls for up to 5000 ms in 10 ms steps (500 rounds). Each round runs the main looper's
        // posted work, then sleeps so the other thread can post. Returns null if nothing started.
        for (int waited = 0; waited < 5000; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(host).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }
}
