package com.zenbenia.estar.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The open-account entry's route opens the site list of the package file's companies. A domestic
 * company chosen is looked up at the stand-in's account-opening address server, whose flag picks
 * the opening screen: 4 the mobile account opening, 5 the web one; a foreign company's site opens
 * in the web view. Shares the stand-in's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsOpenSiteListActivityTest {

    private Application app;

    @Before
    public void startApp() throws Exception {
        StandInApp.start();
        app = RuntimeEnvironment.getApplication();
        assertTrue("no open companies from the package file", await(() -> EsDataApi.getOpenCompany().size() == 3));
    }

    /** The site list as the setting screen's open-account entry opens it: through its route. */
    private EsOpenSiteListActivity openSiteList() {
        ARouter.getInstance().build("/estar/esTriggeredStopLossPanelActivity").navigation(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EsOpenSiteListActivity.class.getName(), open.getComponent().getClassName());
        EsOpenSiteListActivity activity = Robolectric.buildActivity(EsOpenSiteListActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Domestic and foreign companies both: the list starts with the choice between them.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_open_company_select).getVisibility());
        return activity;
    }

    @Test
    public void chosenCompanyOpensTheAccountOpeningScreenOfItsFlag() throws Exception {
        String server = System.getProperty("estar.beldavia.url");
        Object[][] cases = {
                {"Local Mobile Opening", "LOCALM", SjkhMainActivity.class, server + "/sjkh"},
                {"Local Futures", "LOCAL", BeldaviaMainActivity.class, server + "/beldavia"},
        };
        for (Object[] c : cases) {
            EsOpenSiteListActivity activity = openSiteList();
            activity.findViewById(R.id.activity_open_company_select_inner).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Map<String, TextView> rows = new HashMap<>();
            RecyclerView list = activity.findViewById(R.id.es_activity_site_list_rv);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView row = list.getChildAt(i).findViewById(R.id.tv_site_name);
                rows.put(row.getText().toString().trim(), row);
            }
            assertEquals(2, rows.size());

            rows.get((String) c[0]).performClick();
            // The address server's answer comes on another thread, which starts the screen.
            assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) c[2]).getName(), page.getComponent().getClassName());
            assertEquals(c[1], page.getStringExtra("brokerId"));
            assertEquals(c[3], page.getStringExtra("beldaviaUrl"));
        }
    }

    @Test
    public void foreignCompanyOpensItsSiteInTheWebView() {
        EsOpenSiteListActivity activity = openSiteList();
        activity.findViewById(R.id.activity_open_company_select_for).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        String url = "http://127.0.0.1:" + StandInApp.server.getPort() + "/foreign";
        assertEquals(url, site.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        EsOpenForeSiteActivity fore = Robolectric.buildActivity(EsOpenForeSiteActivity.class, site).setup().get();
        WebView webView = fore.findViewById(R.id.es_open_site_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int waited = 0; waited < 10000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
