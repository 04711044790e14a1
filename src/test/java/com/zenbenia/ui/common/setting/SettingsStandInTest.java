package com.zenbenia.ui.common.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.activity.EsNoticeActivity;
import com.zenbenia.ui.common.setting.about.EsAboutActivity;
import com.zenbenia.ui.common.setting.about.EsUploadDailyActivity;
import com.zenbenia.ui.common.setting.cloudservice.EsCloudServiceActivity;
import com.zenbenia.ui.common.setting.quote.kline.EsQuoteSettingActivity;
import com.zenbenia.ui.common.setting.quote.login.EstarLoginActivity;
import com.zenbenia.ui.common.setting.system.EsSwitchTextSizeActivity;
import com.zenbenia.ui.data.quote.EsQuoteListData;
import com.zenbenia.ui.quote.QuoteStandIn;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;

/**
 * Settings jobs against the stand-in server: a text size chosen is the quote rows' one; the plate setting lists every plate and the quote
 * list starts on the one chosen; the package file's notice shows within its dates, once per id; a quote account
 * logged in is the one the server answers for; a daily log file chosen reaches the log service;
 * the cloud sync reports a server answer without its ErrorCode as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class SettingsStandInTest {

    private Application app;

    @Before
    public void start() throws Exception {
        // Waits up to 15 s until the contract and the notice info have loaded, since the tests
        // read both.
        StandInApp.start();
        app = RuntimeEnvironment.getApplication();
        assertTrue(StandInApp.await(() -> EsDataApi.getContract("SHFE|F|RB|2410") != null
                && EsDataApi.getNotifyInfo() != null, 15000));
    }

    // Runs after each test, including a failing one.
    @After
    public void anonymousAgain() {
        // the other tests of the sandbox see the quotes without an account
        if (EsDataApi.isQuoteLogin()) {
            EsDataApi.quoteLogin("", "");
        }
    }

    @Test
    public void textSizeChosenIsTheQuoteRowsOnes() throws Exception {
        // Kept so the preference can be put back at the end.
        int before = EsSPHelper.getQuoteTextSize(app);
        EsSPHelper.setQuoteTextSize(app, 2);
        // The main screen is built after the preset, so its rows first show that size.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        RecyclerView list = main.get().findViewById(R.id.rv_quote_list);
        assertTrue(QuoteStandIn.awaitUi(() -> list.getChildCount() > 0, 5000));
        // Pausing and resuming the main screen around the choice runs its resume after the size
        // changed, as returning from the chooser screen would.
        main.pause();
        ListView sizes = Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().get()
                .findViewById(R.id.es_activity_choose_list_lv);
        // The list is not laid out, so the row for position 0 is built from the adapter and passed
        // to the click.
        sizes.performItemClick(sizes.getAdapter().getView(0, null, sizes), 0, 0);
        main.resume();
        // getTextSize returns pixels, so the expectation is the dimension as whole pixels, and the
        // float comparison is exact.
        float largest = app.getResources().getDimensionPixelSize(R.dimen.x58);
        assertTrue("the rows keep their text size", QuoteStandIn.awaitUi(() -> list.getChildCount() > 0
                && ((TextView) list.getChildAt(0).findViewById(R.id.tv_quote_contractName)).getTextSize() == largest, 5000));
        EsSPHelper.setQuoteTextSize(app, before);
    }

    @Test
    public void plateSettingListsEveryPlateAndTheQuoteListStartsOnIt() throws Exception {
        // Restored at the end of the test.
        String before = EsSPHelper.getQuoteSetting(app);
        Activity setting = Robolectric.buildActivity(EsQuoteSettingActivity.class).setup().visible().get();
        // Lets the plate lists bind their rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.take(setting, "plate-setting");
        // The groups with plates under their headings, each as high as its plates.
        for (int id : new int[]{R.id.es_quote_plate_rv_china, R.id.es_quote_plate_rv_other}) {
            RecyclerView plates = setting.findViewById(id);
            ViewGroup group = (ViewGroup) plates.getParent();
            // The heading has to be the sibling placed directly before each list.
            TextView heading = (TextView) group.getChildAt(group.indexOfChild(plates) - 1);
            assertTrue(heading.isShown() && heading.getText().length() > 0 && heading.getBottom() <= plates.getTop());
            // The last row's bottom must match the list's height within 20 dp, i.e. the list is as
            // high as its rows. At density 2 the tolerance is 40 px.
            assertEquals(plates.getChildAt(plates.getChildCount() - 1).getBottom(), plates.getHeight(), 20 * setting.getResources().getDisplayMetrics().density);
        }
        // The last plate numbered "SHFE" is kept. If there is none, shfe stays null and the name
        // lookup below throws.
        Plate shfe = null;
        for (Plate plate : EsDataApi.getPlates()) {
            shfe = "SHFE".equals(plate.getPlateNo()) ? plate : shfe;
        }
        int listed = 0;
        TextView shfeName = null;
        for (int id : new int[]{R.id.es_quote_plate_rv_china, R.id.es_quote_plate_rv_stock,
                R.id.es_quote_plate_rv_foreign, R.id.es_quote_plate_rv_other}) {
            RecyclerView plates = setting.findViewById(id);
            // findViewHolderForAdapterPosition gives null for a position without a bound row, so
            // every plate has to be laid out here.
            for (int i = 0; i < plates.getAdapter().getItemCount(); i++, listed++) {
                TextView name = plates.findViewHolderForAdapterPosition(i).itemView
                        .findViewById(R.id.es_item_quote_setting_plate_tv_name);
                shfeName = shfe.getPlateName().equals(name.getText().toString()) ? name : shfeName;
            }
        }
        // The count across the four lists must equal the plate count, so a plate left out or
        // listed twice fails.
        assertEquals(EsDataApi.getPlates().size(), listed);
        assertTrue(shfeName.isShown() && shfeName.getWidth() > 0 && shfeName.getHeight() > 0);
        shfeName.performClick();

        // the app's start: no plate chosen yet in the quote list
        Field current = EsQuoteListData.class.getDeclaredField("mCurrentPlate");
        // The field name must match the class, or getDeclaredField throws NoSuchFieldException.
        current.setAccessible(true);
        current.set(EsQuoteListData.getInstance(), null);
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no current plate, the main screen's start has to take the plate saved by the click
        // above.
        assertEquals("SHFE", EsQuoteListData.getInstance().getCurrentPlate().getPlateNo());
        EsSPHelper.setQuoteSetting(app, before);
    }

    @Test
    public void noticeShowsWithinItsDatesOncePerId() throws Exception {
        StandInApp.routeFromThisApplication();
        // Clears the remembered notice id, so this run's first valid start may show the notice.
        EsSPHelper.setNoticeId(app, 0);
        // the package file's notice is out of date (2024-01-01 to 2024-01-02)
        NotifyInfo info = EsDataApi.getNotifyInfo();
        // With the expired dates, nothing may start within nextStarted's 2 s.
        assertNull("an expired notice shown", nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()));
        String start = info.getMsgNotifyStartDate();
        String end = info.getMsgNotifyEndDate();
        // LocalDate.toString gives the ISO year-month-day form. The window runs from yesterday to
        // tomorrow, so today is inside it.
        info.setMsgNotifyStartDate(LocalDate.now().minusDays(1).toString());
        info.setMsgNotifyEndDate(LocalDate.now().plusDays(1).toString());
        // The original dates are put back even when an assertion fails.
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent intent = nextStarted(main);
            assertNotNull("no notice at start", intent);
            assertEquals(EsNoticeActivity.class.getName(), intent.getComponent().getClassName());
            Activity notice = Robolectric.buildActivity(EsNoticeActivity.class, intent).setup().visible().get();
            Screenshot.take(notice, "notice");
            TextView content = notice.findViewById(R.id.es_activity_notice_tv_content);
            assertEquals(info.getMsgNotifyData(), content.getText().toString());
            assertTrue(content.isShown() && content.getWidth() > 0 && content.getHeight() > 0);

            // The dates are still valid, but the id is now remembered, so a further start opens
            // nothing.
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertNull("the notice shown again", nextStarted(again));
        } finally {
            info.setMsgNotifyStartDate(start);
            info.setMsgNotifyEndDate(end);
        }
    }

    @Test
    public void quoteAccountLoggedInIsTheServersAccount() throws Exception {
        Activity login = Robolectric.buildActivity(EstarLoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.et_login_userno)).setText("Q1001");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret");
        Screenshot.take(login, "quote-login");
        View submit = login.findViewById(R.id.tv_login_submit);
        assertTrue(submit.isShown() && submit.getWidth() > 0 && submit.getHeight() > 0);
        submit.performClick();
        // Login completes asynchronously. The wait ends only once the reported login number is the
        // one typed.
        assertTrue("not logged in as the account", StandInApp.await(() -> EsDataApi.isQuoteLogin()
                && "Q1001".equals(EsDataApi.quoteLoginInfo().getLoginNo()), 10000));

        // A freshly built settings page has to show the logged-in account number in its quote
        // login row.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EsSettingFragment settings = new EsSettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Q1001", ((TextView) settings.requireView().findViewById(R.id.es_fragment_login_btv_quote_login))
                .getText().toString());
    }

    @Test
    public void chosenDailyLogReachesTheLogService() throws Exception {
        // The file name is what the upload list shows and what the server must keep as file_name.
        File log = new File(new File(app.getFilesDir(), "log"), "daily-2026-12-14.log");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "quote connected\n".getBytes(StandardCharsets.UTF_8));
        Activity about = Robolectric.buildActivity(EsAboutActivity.class).setup().visible().get();
        View daily = about.findViewById(R.id.activity_es_about_rl_daily);
        assertTrue(daily.isShown() && daily.getWidth() > 0 && daily.getHeight() > 0);
        daily.performClick();
        // The about row starts its screen directly, so the intent is there at once.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(EsUploadDailyActivity.class.getName(), intent.getComponent().getClassName());

        Activity upload = Robolectric.buildActivity(EsUploadDailyActivity.class, intent).setup().visible().get();
        ((EditText) upload.findViewById(R.id.activity_estar_upload_daily_phone_et)).setText("13800000000");
        RecyclerView files = upload.findViewById(R.id.activity_estar_upload_daily_rv);
        // Lets the file list bind its rows before their holders are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
            View row = files.findViewHolderForAdapterPosition(i).itemView;
            // Only the row showing this file's name is tapped. If none matches, nothing is chosen
            // and the server check below times out.
            if (log.getName().equals(((TextView) row.findViewById(R.id.es_item_daily_info_tv_content)).getText().toString())) {
                assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
                row.findViewById(R.id.es_item_daily_info_ll_main).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.take(upload, "upload-daily");
        upload.findViewById(R.id.tv_daily_submit).performClick();
        // The sent toast is expected at once after the tap, while the server's receipt is awaited
        // below.
        assertEquals(app.getString(R.string.es_activity_upload_daily_sent), ShadowToast.getTextOfLatestToast());
        assertTrue("the log service kept no such log", StandInApp.await(() -> {
            for (JSONObject kept : StandInApp.server.getLogs()) {
                // The kept log must match phone, file name and content together.
                if ("13800000000".equals(kept.getString("phone")) && log.getName().equals(kept.getString("file_name"))
                        && "quote connected\n".equals(kept.getString("content"))) {
                    return true;
                }
            }
            return false;
        }, 10000));
        // Removes the file, so it does not show in later upload lists.
        log.delete();
    }

    @Test
    public void cloudSyncWithoutTheServersSuccessFails() throws Exception {
        // a news server that knows no cloud service: 404 with its own JSON
        HttpServer news = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        news.createContext("/", exchange -> {
            byte[] body = "{\"error_info\": \"no such path\"}".getBytes(StandardCharsets.UTF_8);
            // The body length is known, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        news.start();
        try {
            System.setProperty("estar.news.url", "http://127.0.0.1:" + news.getAddress().getPort());
            EsDataApi.quoteLogin("Q1002", "secret");
            assertTrue(StandInApp.await(() -> EsDataApi.isQuoteLogin(), 10000));
            Activity cloud = Robolectric.buildActivity(EsCloudServiceActivity.class).setup().visible().get();
            View sync = cloud.findViewById(R.id.es_activity_cloud_rl_sync_favorite_to_cloud);
            assertTrue(sync.isShown() && sync.getWidth() > 0 && sync.getHeight() > 0);
            sync.performClick();
            String fail = app.getString(R.string.es_activity_cloud_service_fail);
            String success = app.getString(R.string.es_activity_cloud_service_success);
            // Waits for either toast, so a success answer fails on the assertion below rather than
            // by timing out.
            assertTrue(StandInApp.await(() -> fail.equals(ShadowToast.getTextOfLatestToast())
                    || success.equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertEquals(fail, ShadowToast.getTextOfLatestToast());
        } finally {
            // Stops at once, without waiting for open exchanges.
            news.stop(0);
            StandInApp.server.pointSettings();
        }
    }

    /**
     * The screen started from host: routed screens are started through the main looper.
     */
    private static Intent nextStarted(Activity host) throws InterruptedException {
        // Polls for up to 2000 ms in 10 ms steps. The checks that expect nothing (no notice) each
        // wait the full 2 s.
        for (int waited = 0; waited < 2000; waited += 10) {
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
