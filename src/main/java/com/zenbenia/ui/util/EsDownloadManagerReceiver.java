/*
 * Handles DownloadManager broadcasts for in-app updates. A notification click shows a toast. A
 * completed download rebuilds the expected APK path from EsUpdateManager's package number and
 * version code, and passes that file to installApk. installApk wraps the file in a URI suited to
 * the Android version and starts an activity to open it as a package archive.
 */
package com.zenbenia.ui.util;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenbenia.ui.R;

import java.io.File;

/***
 * APP端内升级系统的广播
 *
 */
public class EsDownloadManagerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            ToastHelper.show(context, R.string.es_update_manager_update_download);
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // An empty version code skips installing. With package number "A" and version code
            // "12", the path ends in "/Apk/EstarA12.apk".
            if (!"".equals(EsUpdateManager.getInstance().getVersionCode())) {
                String savePath = context.getExternalCacheDir().getAbsolutePath() + "/Apk/";
                String fileName = String.format("Estar%s%s.apk", EsUpdateManager.getInstance()
                                .getPackageNo(),
                        EsUpdateManager.getInstance().getVersionCode());
                String filePath = savePath + fileName;

                File file = new File(filePath);
                //下载完成时，提示安装
                installApk(context, file);
            }
        }
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri downloadFileUri;

        // From Android N on, the file is exposed through a FileProvider content URI with a read
        // grant; below N a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Application contextApplication = (Application) EsUpdateManager.getInstance()
                    .getAppContext();
            try {
                contextApplication.getPackageManager().getApplicationInfo
                        (contextApplication.getPackageName(),
                                PackageManager
                                        .GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String authority = context.getString(R.string.es_config_provider_authorities);
            downloadFileUri = FileProvider.getUriForFile(context, authority, file);
            // setFlags replaces any earlier flags, so the read-grant flag must be added after it.
            // NEW_TASK lets a non-activity context start the activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            downloadFileUri = Uri.fromFile(file);
        }
        // This MIME type routes the intent to the system package installer.
        intent.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
