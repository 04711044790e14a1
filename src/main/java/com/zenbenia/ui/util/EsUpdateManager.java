/*
 * Downloads an APK update through the system DownloadManager into the app's external cache. If
 * that file is already there, it opens the package installer on it instead. A singleton holds the
 * context, version code and package number given to init, which must run before update because
 * init builds the save directory and the file name template. update enqueues a download when the
 * target file is missing. Otherwise it checks whether the last enqueued download is still running:
 * if so it shows a toast, and if not it hands the file to installApk.
 */
package com.zenbenia.ui.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zenbenia.ui.R;

import java.io.File;

public class EsUpdateManager {

    /**
     * The lint warning is suppressed because the singleton keeps the Context passed to init.
     */
    @SuppressLint("StaticFieldLeak")
    private volatile static EsUpdateManager instance;

    private String mSavedPath;
    private String mSavedFileName;

    private Context mContext;
    private String mVersionCode;
    private String mPackageNo;
    /**
     * Holds the id returned by enqueue and stays -1 until this instance has enqueued a download.
     */
    private long mDownloadId = -1;

    private EsUpdateManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    static EsUpdateManager getInstance() {
        if (instance == null) {
            synchronized (EsUpdateManager.class) {
                if (instance == null) {
                    instance = new EsUpdateManager();
                }
            }
        }

        return instance;
    }

    public void init(Context context, String versionCode, String packageNo) {
        mContext = context;
        mVersionCode = versionCode;
        mPackageNo = packageNo;

        mSavedPath = mContext.getExternalCacheDir().getAbsolutePath() + "/Apk/";
        // The two %s take the package number, then the version code; for example, package "7" and
        // version "12" give .../Apk/Estar712.apk.
        mSavedFileName = mSavedPath + "Estar%s%s.apk";
    }

    public void update(String downloadUrl) {
        // 下载apk文件并安装
        downloadFileFromServer(downloadUrl);
    }

    private void downloadFileFromServer(String downloadUrl) {
        // 通过系统DownloadManager下载
        DownloadManager.Request request;
        try {
            // Uri.parse or the Request constructor can throw on a bad URL, and the update then
            // ends with only a stack trace.
            request = new DownloadManager.Request(Uri.parse(downloadUrl));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // set the request attribute,state of the request executing show in the notification bar
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(mContext.getString(R.string.es_update_manager_download_update));

        // 创建保存目录
        File saveFileDir = new File(mSavedPath);

        // 判断该目录是否存在，不存在则创建
        if (!saveFileDir.exists()) {
            saveFileDir.mkdirs();
        }

        // With a null or empty version code, the template keeps its %s placeholders and that
        // literal name is used as the file name.
        if (mVersionCode != null && !mVersionCode.equals("")) {
            // The result overwrites the field, so installApk later reads the concrete file name.
            mSavedFileName = String.format(mSavedFileName, mPackageNo, mVersionCode);
        }
        File saveApkFile = new File(mSavedFileName);

        DownloadManager downloadManager =
                (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        if (!saveApkFile.exists()) {// 判断该apk文件是否存在，不存在执行下载
            request.setDestinationUri(Uri.fromFile(saveApkFile));

            mDownloadId = downloadManager.enqueue(request);

        } else {
            if (mVersionCode != null && !mVersionCode.equals("")) {
                mSavedFileName = String.format(mSavedFileName, mPackageNo, mVersionCode);
            }

            // Looks up the download this instance last enqueued, so that a file still being
            // written is not installed.
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
            if (downloadManager != null) {
                Cursor cursor = downloadManager.query(query);
                // Only a running status stops the install; a missing row, or a failed, paused or
                // finished download, falls through to installApk.
                if (cursor.moveToFirst() &&
                    DownloadManager.STATUS_RUNNING == cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                    ToastHelper.show(mContext, R.string.es_update_manager_update_download);
                    return;
                }
            }

            installApk(mContext, saveApkFile);
        }
    }

    private void installApk(Context context, File filePath) {
        // The file is rebuilt from mSavedFileName rather than taken from the argument, and on API
        // 24 and later only this file is used.
        File saveApk = new File(mSavedFileName);

        if (!saveApk.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 24, file URIs cannot be shared with other apps, so a FileProvider content URI
        // is passed with a read grant.
        if (Build.VERSION.SDK_INT >= 24) {
            String authorities = context.getString(R.string.es_config_provider_authorities);

            if (authorities != null) {
                Uri apkUri = FileProvider.getUriForFile(mContext, authorities, saveApk);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            }
        } else {
            // Older releases accept the plain file URI built from the argument.
            intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
        }

        context.startActivity(intent);
    }

    Context getAppContext() {
        return mContext;
    }

    String getVersionCode() {
        return mVersionCode;
    }

    String getPackageNo() {
        return mPackageNo;
    }
}
