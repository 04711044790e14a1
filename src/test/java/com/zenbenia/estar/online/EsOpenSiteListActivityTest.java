package com.zenbenia.estar.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.beldavia.app.sjkh.handle.JtoJHandle;
import com.beldavia.common.permission.PermissionsChecker;
import com.zenbenia.estar.Screenshot;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
        shadowOf(app).grantPermissions(PermissionsChecker.PERMISSIONS);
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

    /** The domestic company of that name chosen on the site list: the screen it opens. */
    private Intent chooseDomestic(String name) throws Exception {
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

        rows.get(name).performClick();
        // The address server's answer comes on another thread, which starts the screen.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chosenCompanyOpensTheAccountOpeningScreenOfItsFlag() throws Exception {
        String server = System.getProperty("estar.beldavia.url");
        Object[][] cases = {
                {"Local Mobile Opening", "LOCALM", SjkhMainActivity.class, server + "/sjkh"},
                {"Local Futures", "LOCAL", BeldaviaMainActivity.class, server + "/beldavia"},
        };
        for (Object[] c : cases) {
            Intent page = chooseDomestic((String) c[0]);
            assertEquals(((Class<?>) c[2]).getName(), page.getComponent().getClassName());
            assertEquals(c[1], page.getStringExtra("brokerId"));
            assertEquals(c[3], page.getStringExtra("beldaviaUrl"));

            Activity screen = Robolectric.buildActivity(((Class<? extends Activity>) c[2]), page).setup().visible().get();
            Screenshot.take(screen, "open-" + c[1]);
            // The page the screen loads is served, naming the company.
            assertTrue(page(shadowOf(webViewIn(screen)).getLastLoadedUrl()).contains("<h1>" + c[0] + "</h1>"));
        }
    }

    @Test
    public void companyTheAddressServerLacksShowsItsErrorAndLetsTheThreadGo() throws Exception {
        EsOpenSiteListActivity activity = openSiteList();
        Method lookup = EsOpenSiteListActivity.class.getDeclaredMethod("turnToOpenSite", String.class);
        lookup.setAccessible(true);
        lookup.invoke(activity, "NONE");
        assertTrue(await(() -> "no account opening for broker NONE".equals(ShadowToast.getTextOfLatestToast())));
        // The answer's thread returns from the callback instead of staying in a message loop.
        String callback = EsOpenSiteListActivity.class.getName() + "$";
        assertTrue(await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(callback))));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoChosenOnTheMobileOpeningIsUploadedAndThePageTold() throws Exception {
        SjkhMainActivity screen = Robolectric.buildActivity(SjkhMainActivity.class, chooseDomestic("Local Mobile Opening"))
                .setup().get();
        WebView webView = webViewIn(screen);
        ((JtoJHandle) shadowOf(webView).getJavascriptInterface("jtoJHandle")).takePictures("onUpload", "0", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.getListView().isShown());
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        File photo = new File(screen.getCacheDir(), "front.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue("page not told", await(() -> shadowOf(webView).getLastLoadedUrl().startsWith("javascript:onUpload('")));

        String url = shadowOf(webView).getLastLoadedUrl();
        JSONObject answer = JSONObject.parseObject(url.substring(url.indexOf('\'') + 1, url.lastIndexOf('\'')));
        assertEquals(0, answer.getIntValue("errorNo"));
        // The server kept the file: it gives the JPEG back.
        try (InputStream in = new URL(answer.getString("fileUrl")).openStream()) {
            byte[] kept = in.readAllBytes();
            assertEquals(answer.getIntValue("fileSize"), kept.length);
            assertEquals((byte) 0xFF, kept[0]);
            assertEquals((byte) 0xD8, kept[1]);
        }
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebView webViewIn(Activity activity) throws ReflectiveOperationException {
        if (activity instanceof SjkhMainActivity) {
            // shown only once its opening picture has faded
            Field field = SjkhMainActivity.class.getDeclaredField("webView");
            field.setAccessible(true);
            return (WebView) field.get(activity);
        }
        ArrayDeque<View> views = new ArrayDeque<>(List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof WebView) {
                return (WebView) view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError("no web view");
    }

    @Test
    public void foreignCompanyOpensItsSiteInTheWebView() throws Exception {
        EsOpenSiteListActivity activity = openSiteList();
        activity.findViewById(R.id.activity_open_company_select_for).performClick();
        Intent site = shadowOf(activity).getNextStartedActivity();
        String url = "http://127.0.0.1:" + StandInApp.server.getPort() + "/foreign";
        assertEquals(url, site.getStringExtra("url"));
        assertTrue(activity.isFinishing());

        EsOpenForeSiteActivity fore = Robolectric.buildActivity(EsOpenForeSiteActivity.class, site).setup().get();
        WebView webView = fore.findViewById(R.id.es_open_site_webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(page(url).contains("<h1>Local Foreign Futures</h1>"));
    }

    @Test
    public void fileChooserIsAnsweredWhenNoImageComesBack() {
        Intent site = new Intent(app, EsOpenForeSiteActivity.class).putExtra("url", "about:blank");
        EsOpenForeSiteActivity fore = Robolectric.buildActivity(EsOpenForeSiteActivity.class, site).setup().get();
        WebView webView = fore.findViewById(R.id.es_open_site_webview);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        Intent pick = shadowOf(fore).getNextStartedActivityForResult().intent;

        shadowOf(fore).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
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
