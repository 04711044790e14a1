package com.zenbenia.estar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Map;
import java.util.zip.ZipInputStream;

/**
 * The update from the app's start against the stand-in: a newer version in the package file opens
 * the update screen (at once when forced, from the notice's "update" otherwise), which downloads
 * the installation package from the stand-in (setting estar.download.url) and hands it to the
 * installer. Shares the stand-in's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class UpdateActivityTest {

    private Application app;
    private VersionInfo version;
    private String baseVersion;
    private String curVersion;

    @Before
    public void startApp() throws Exception {
        StandInApp.start();
        app = RuntimeEnvironment.getApplication();
        assertTrue(StandInApp.await(() -> EsDataApi.getVersionUpdateInfo() != null
                && EsDataApi.getVersionUpdateInfo().getCurVersion() != null, 15000));
        StandInApp.routeFromThisApplication();
        // This VersionInfo object is shared and changed in place by the tests, so @After restores
        // the base and current versions for the next test.
        version = EsDataApi.getVersionUpdateInfo();
        baseVersion = version.getBaseVersion();
        curVersion = version.getCurVersion();
        EsSPHelper.setWelcomeShown(app, true);
        EsSPHelper.setPrivacyConfirm(app, true);
        // FileProvider keeps the folders of the first application it served; each test here has
        // its own data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private to FileProvider, so it can only be reached through reflection.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void restoreVersion() {
        version.setBaseVersion(baseVersion);
        version.setCurVersion(curVersion);
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        // Raising the base version as well as the current one makes the update forced. The notice
        // test raises only the current one.
        version.setBaseVersion("9.0.0");
        version.setCurVersion("9.0.1");
        Robolectric.buildActivity(StartActivity.class).setup();
        // The forced update ends the app once the installer has it; the test's JVM stays.
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns the app's exit into a SecurityException, so the test's JVM
        // keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app exits here");
            }
        });
        try {
            UpdateActivity update = downloadAndInstall("update-forced");
            assertEquals(View.GONE, update.findViewById(R.id.activity_update_cancel).getVisibility());
        } finally {
            // The former manager is restored even when the test fails, so later tests are not
            // affected.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void noticeOfANewerVersionUpdatesOnRequest() throws Exception {
        version.setCurVersion("9.0.1");
        EsSPHelper.setVersionCode(app, curVersion);
        Robolectric.buildActivity(StartActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView confirm = notice.findViewById(R.id.es_custom_update_dialog_tv_confirm_update);
        assertTrue(confirm.isShown());
        // Both keys say what they do.
        assertEquals("Update now", confirm.getText().toString());
        assertEquals("Cancel", ((TextView) notice.findViewById(R.id.es_custom_update_dialog_tv_cancel)).getText().toString());
        Screenshot.take(notice.getWindow().getDecorView(), "update-notice-dialog");
        confirm.performClick();
        UpdateActivity update = downloadAndInstall("update-notice");
        assertEquals(View.VISIBLE, update.findViewById(R.id.activity_update_cancel).getVisibility());
    }

    /** The update screen the start opened: its download ends in the installer's intent. */
    private UpdateActivity downloadAndInstall(String screen) throws Exception {
        // The start screen opened the update screen through the application, so the intent is
        // recorded on the application's shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), open.getComponent().getClassName());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, open).setup().visible().get();
        // The download runs off the main thread; the installer's intent appearing marks its end,
        // within 15000 ms.
        assertTrue("no install", StandInApp.await(() -> shadowOf(app).peekNextStartedActivity() != null, 15000));
        Screenshot.take(update, screen);
        TextView status = update.findViewById(R.id.activity_update_progress);
        assertEquals(update.getString(R.string.es_activity_update_status_download_success), status.getText().toString());
        // The installer gets a content URI served by FileProvider, with the package-archive MIME
        // type.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData());
             ZipInputStream apk = new ZipInputStream(in)) {
            assertEquals("assets/version.json", apk.getNextEntry().getName());
            String info = new String(apk.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(info, info.contains("\"packageNo\":\"" + EsDataApi.getPackageNo() + "\""));
        }
        return update;
    }
}
