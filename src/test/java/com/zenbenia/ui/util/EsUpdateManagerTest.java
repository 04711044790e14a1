package com.zenbenia.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The in-app update: the package is downloaded by the system's DownloadManager to a place it may
 * write (external storage, not the app's private folders), and the finished download is the file
 * handed to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsUpdateManagerTest {

    @Test
    public void downloadGoesToExternalStorageAndThatFileIsInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EsUpdateManager manager = EsUpdateManager.getInstance();
        manager.init(app, "2", "P01");
        manager.update("http://127.0.0.1/apk/app-P01-release.apk");

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        assertEquals(1, shadow.getRequestCount());
        Uri destination = shadowOf(shadow.getRequest(0)).getDestination();
        File apk = new File(destination.getPath());
        // DownloadManager refuses a destination outside external storage.
        assertTrue(apk.getPath(), apk.getCanonicalPath().startsWith(
                Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator));

        assertTrue(apk.createNewFile());
        new EsDownloadManagerReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith(apk.getName()));
        assertTrue(install.getData().toString(), install.getData().getPath().contains("/external/"));
    }
}
