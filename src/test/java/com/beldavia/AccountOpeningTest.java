package com.beldavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;
import com.beldavia.app.sjkh.SjkhMainActivity;
import com.beldavia.app.sjkh.handle.JtoJHandle;
import com.beldavia.app.cfmmckh.handle.JSHandle;
import com.beldavia.common.permission.PermissionsChecker;
import com.beldavia.picture.R;
import com.beldavia.video.activity.VideoActivity;
import com.beldavia.video.common.VideoCallback;
import com.beldavia.video.common.VideoType;
import com.sun.net.httpserver.HttpServer;
import com.zenbenia.estar.Screenshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Web account opening, the ID-card photo and the video witness, behind EsApplication's check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountOpeningTest {
    private HttpServer server;
    private String pageUrl;

    @Before
    public void servePage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/beldavia", exchange -> {
            byte[] page = "<html><body>open an account</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Set-Cookie", "session=1");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.createContext("/upload/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        pageUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/beldavia";
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private BeldaviaMainActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BeldaviaMainActivity.class);
        intent.putExtra("beldaviaUrl", pageUrl);
        intent.putExtra("brokerId", "0001");
        ActivityController<BeldaviaMainActivity> controller = Robolectric.buildActivity(BeldaviaMainActivity.class, intent);
        BeldaviaMainActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static WebView webViewOf(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        return (WebView) layout.getChildAt(0);
    }

    @Test
    public void pageFromThisMachineGetsTheBridgesAnswer() {
        BeldaviaMainActivity activity = openPage();
        ShadowWebView webView = shadowOf(webViewOf(activity));
        assertEquals(pageUrl + "?brokerId=0001", webView.getLastLoadedUrl());

        JSHandle bridge = (JSHandle) webView.getJavascriptInterface("jsHandle");
        bridge.getAppVersion("onVersion");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onVersion(5,20200301)", webView.getLastLoadedUrl());
    }

    /** The mobile account-opening screen opened on the given address for broker 0001. */
    private static SjkhMainActivity openMobilePage(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SjkhMainActivity.class);
        intent.putExtra("beldaviaUrl", address);
        intent.putExtra("brokerId", "0001");
        return Robolectric.buildActivity(SjkhMainActivity.class, intent).setup().get();
    }

    private static WebView mobileWebViewOf(SjkhMainActivity activity) throws Exception {
        Field field = SjkhMainActivity.class.getDeclaredField("webView");
        field.setAccessible(true);
        return (WebView) field.get(activity);
    }

    @Test
    public void mobileAccountOpeningPageGetsTheBridgesAnswer() throws Exception {
        SjkhMainActivity activity = openMobilePage(pageUrl);
        ShadowWebView webView = shadowOf(mobileWebViewOf(activity));
        assertEquals(pageUrl + "/indexnew?checkBrokerIdFlag=false&registerWay=5&sdkVersion=20200301&brokerId=0001",
                webView.getLastLoadedUrl());

        JtoJHandle bridge = (JtoJHandle) webView.getJavascriptInterface("jtoJHandle");
        bridge.checkAppVersion("onVersion");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onVersion('3','20200301')", webView.getLastLoadedUrl());
    }

    @Test
    public void mobileOpeningAddressWithoutSchemeOpensThePage() throws Exception {
        String address = pageUrl.substring("http://".length());
        SjkhMainActivity activity = openMobilePage(address);
        assertTrue(shadowOf(mobileWebViewOf(activity)).getLastLoadedUrl().startsWith(address + "/indexnew?"));
    }

    @Test
    public void uploadAnsweredWithAnErrorPageClosesTheProgressDialog() throws Exception {
        SjkhMainActivity activity = openMobilePage(pageUrl);
        ((JtoJHandle) shadowOf(mobileWebViewOf(activity)).getJavascriptInterface("jtoJHandle")).takePictures("onUpload", "0", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(chooser.getListView().isShown());
        shadowOf(chooser).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "front.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(activity.progressDialog.isShowing());

        for (int waited = 0; waited < 10000 && activity.progressDialog.isShowing(); waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.progressDialog.isShowing());
    }

    /** The page asks for a photo, the gallery is chosen and gives back the file name made there. */
    private WebView choosePhoto(BeldaviaMainActivity activity, String name, Bitmap.CompressFormat format) throws Exception {
        WebView webView = webViewOf(activity);
        JSHandle bridge = (JSHandle) shadowOf(webView).getJavascriptInterface("jsHandle");
        bridge.takePic("66", "298", "168", "onPhoto");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_Gallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(format, 90, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return webView;
    }

    @Test
    public void chosenImageComesBackToThePage() throws Exception {
        WebView webView = choosePhoto(openPage(), "card.jpg", Bitmap.CompressFormat.JPEG);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("onPhoto('66','/9j/"));
    }

    @Test
    public void chosenPngGetsTheJpgOnlyMessage() throws Exception {
        BeldaviaMainActivity activity = openPage();
        Screenshot.take(activity, "beldavia-page");
        WebView webView = choosePhoto(activity, "card.png", Bitmap.CompressFormat.PNG);
        assertEquals("请选择jpg格式图片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void backBeforeThePermissionsAreGrantedAsksToLeave() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(PermissionsChecker.PERMISSIONS);
        BeldaviaMainActivity activity = Robolectric.buildActivity(BeldaviaMainActivity.class).setup().get();

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoScreenShowsThePagesNames() throws Exception {
        SjkhMainActivity activity = openMobilePage(pageUrl);
        JtoJHandle bridge = (JtoJHandle) shadowOf(mobileWebViewOf(activity)).getJavascriptInterface("jtoJHandle");
        bridge.wvHasClickEnvent("{\"type\":\"3\",\"userId\":\"3\",\"empNo\":\"7\",\"roomId\":\"12\",\"pwd\":\"p\","
                + "\"userName\":\"Li Lei\",\"empName\":\"Han Mei\",\"orgName\":\"Local Futures\",\"certNo\":\"C-88\"}");
        shadowOf(Looper.getMainLooper()).idle();

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.beldavia.video.sjkh.VideoActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<com.beldavia.video.sjkh.VideoActivity> screen =
                Robolectric.buildActivity(com.beldavia.video.sjkh.VideoActivity.class, video).create().visible();
        Screenshot.take(screen.get(), "video-names");
        TextView org = screen.get().findViewById(com.beldavia.video.R.id.user_name);
        assertTrue(org.isShown());
        assertEquals("Local Futures  欢迎您\n", org.getText().toString());
        assertEquals("客服：Han Mei", ((TextView) screen.get().findViewById(com.beldavia.video.R.id.emp_name)).getText().toString());
        assertEquals("工号：7", ((TextView) screen.get().findViewById(com.beldavia.video.R.id.emp_no)).getText().toString());
        assertEquals("执行编号：C-88", ((TextView) screen.get().findViewById(com.beldavia.video.R.id.cert_no)).getText().toString());
    }

    @Test
    public void videoWitnessReportsThatTheCallCannotHappenHere() {
        RecordingCallback callback = new RecordingCallback();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class);
        intent.putExtra("empId", 7);
        intent.putExtra("userId", 3);
        intent.putExtra("roomId", 12);
        intent.putExtra("callback", callback);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(VideoType.VIDEO_SESSION_END), callback.states);
        assertEquals(2, callback.endStatus);
        assertTrue(activity.isFinishing());
    }

    static class RecordingCallback implements VideoCallback {
        final List<Integer> states = new ArrayList<>();
        Object endStatus;

        @Override public void login(int loginStatus) { }
        @Override public void callVideo(int startStatus) { }
        @Override public void queue(Map<String, Object> map) { }
        @Override public void errorInfo(String errorInfo) { }

        @Override
        public void video(int videoStatus, Map<String, Object> videoMap) {
            states.add(videoStatus);
            if (videoStatus == VideoType.VIDEO_SESSION_END) {
                endStatus = videoMap.get("status");
            }
        }
    }
}
