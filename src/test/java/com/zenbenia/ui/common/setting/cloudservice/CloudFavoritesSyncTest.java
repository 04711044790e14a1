package com.zenbenia.ui.common.setting.cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.EsSettingFragment;
import com.zenbenia.ui.data.quote.EsFavoriteListData;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * Cloud service as the settings page opens it: the favourites sent to the news server's cloud
 * service come back to the device after they were cleared there. The cloud keeps what belongs to
 * a quote account, and a quote login reloads the contracts the other tests read: so this test has
 * a sandbox (and a stand-in server) of its own, by its own instrumented packages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        instrumentedPackages = {"com.zenbenia.standin", "com.zenbenia.ui.common.setting.cloudservice"})
public class CloudFavoritesSyncTest {

    @Test
    public void favoritesSentToTheCloudComeBackAfterClearing() throws Exception {
        StandInApp.start();
        // Waits up to 15 s for the contracts to load before they are added as favourites.
        assertTrue(QuoteStandIn.await(() -> EsDataApi.getContract("SHFE|F|CU|2408") != null, 15000));
        // Logged in to a quote account as the quote login screen does.
        if (!EsDataApi.isQuoteLogin()) {
            assertEquals(0, EsDataApi.quoteLogin("cloud01", "pass01"));
        }
        assertTrue("no quote account", QuoteStandIn.await(EsDataApi::isQuoteLogin, 15000));
        EsFavoriteListData favorites = EsFavoriteListData.getInstance();
        // Starts from an empty list, so afterwards it holds exactly the two contracts in this
        // order.
        favorites.clearFavorite();
        favorites.addFavoriteContract(EsDataApi.getContract("SHFE|F|CU|2408"), false);
        favorites.addFavoriteContract(EsDataApi.getContract("DCE|F|M|2409"), false);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsSettingFragment settings = new EsSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settings.requireView().findViewById(R.id.es_fragment_login_rl_cloud).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        EsCloudServiceActivity cloud = Robolectric.buildActivity(EsCloudServiceActivity.class, intent).setup().visible().get();
        String success = cloud.getString(R.string.es_activity_cloud_service_success);

        tap(cloud, R.id.es_activity_cloud_rl_sync_favorite_to_cloud);
        assertTrue("not sent", QuoteStandIn.awaitUi(() -> success.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The local list is emptied, so only the fetch can bring the contracts back.
        favorites.clearFavorite();
        // Clears the send's toast, so the next success toast can only come from the fetch.
        ShadowToast.reset();
        tap(cloud, R.id.es_activity_cloud_rl_sync_favorite_from_cloud);
        assertTrue("not fetched", QuoteStandIn.awaitUi(() -> success.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The fetched favourites have to come back in the order they were added.
        assertEquals(Arrays.asList("SHFE|F|CU|2408", "DCE|F|M|2409"), favorites.getFavoriteContractNoList());
        Screenshot.take(cloud, "cloud-service");
    }

    private static void tap(EsCloudServiceActivity cloud, int id) {
        View row = cloud.findViewById(id);
        // A row that is hidden or has no size fails here rather than being clicked unseen.
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
    }
}
