package com.zenbenia.ui.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.quote.funds.EsFundsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The base of the main screens' fragments: the layout inflated and set up, and a fragment that
 * subscribes gets its EventBus messages from its resume while its view lives (also paused, behind
 * another screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsBaseFragmentTest {

    /**
     * Set once for the class, before the app is initialised, so download, crash and log requests
     * all go to a closed port.
     */
    @BeforeClass
    public static void pointDownloadsAtThisMachine() {
        // Nothing listens on port 1: the package download fails at once, on this machine.
        System.setProperty("oss.endpoint", "http://127.0.0.1:1");
        System.setProperty("estar.crash.serverUrl", "http://127.0.0.1:1");
        System.setProperty("estar.package.endpoint", "http://127.0.0.1:1");
        System.setProperty("estar.package.accelerateEndpoint", "http://127.0.0.1:1");
        System.setProperty("estar.log.endpoint", "http://127.0.0.1:1");
    }

    /**
     * Only UI and data initialisation, with no trade or quote server: the fragment is tested on
     * its own.
     */
    @Before
    public void startBehindTheCheck() {
        Application app = RuntimeEnvironment.getApplication();
        EsUIApi.initUI(app);
        EsDataApi.init(app, app.getString(com.zenbenia.estar.R.string.es_config_package_no_str));
    }

    @Test
    public void subscribingFragmentIsRegisteredWhileItsViewLives() {
        // setup() brings the activity to resumed, so the fragment added with commitNow resumes at
        // once and has its view.
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        EsFundsFragment fragment = new EsFundsFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.getView());
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        // Paused, as behind another screen, the fragment stays registered.
        controller.pause();
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        controller.resume();
        assertTrue(EventBus.getDefault().isRegistered(fragment));

        // It is unregistered only after destroy, once its view is gone.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
