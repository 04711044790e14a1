/*
 * Shows the available update and then downloads and launches the installer for the new APK.
 * initData decides whether the update is forced and builds the save path and download URL, and
 * initWidget fills in the screen. Each onResume starts InitDataTask, which empties the APK cache
 * folder; its result then starts DownloadTask, which streams the file, reports percent progress,
 * and on success calls installApk and finish. onPause cancels both tasks, so leaving and returning
 * restarts the whole clear-and-download sequence. The tasks reach the activity only through weak
 * references and call back into its private helpers.
 */
package com.zenbenia.estar;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.util.EsAppManager;
import com.zenbenia.ui.util.EsAppUpdate;
import com.zenbenia.ui.util.EsFileUtil;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsProcessBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

@Route(path = "/estar/updateActivity")
public class UpdateActivity extends EsBaseActivity{

    private static final String TAG = "UpdateActivity";

    private static final String SAVED_PATH = "/Apk/";

    EsBaseToolBar mToolbar;
    EsProcessBarView mProgressBar;
    private TextView mStatusTV;

    /**
     * Version string of the running app; it is compared against the server's base version and
     * shown on screen.
     */
    private String mLocalVersion;

    private String mDownLoadUrl;
    /**
     * Full path of the target APK; DownloadTask writes here and installApk reads the same path.
     */
    private String mSavedFileName;
    /**
     * When true, the cancel button is hidden and finish() also exits the whole app.
     */
    private boolean mForceUpdate;

    /**
     * Both task fields are replaced on every onResume, because an AsyncTask instance can be
     * executed only once.
     */
    private InitDataTask mInitTask;

    private DownloadTask mDownloadTask;

    private VersionInfo mVersionInfo;

    @Override
    protected int getContentView() {
        return R.layout.activity_update;
    }

    @Override
    protected void initData() {
        super.initData();

        mVersionInfo = EsDataApi.getVersionUpdateInfo();
        mLocalVersion = EsUIApi.getVersion(UpdateActivity.this);

        // 判断是否需要强更
        String baseVersion = mVersionInfo.getBaseVersion();
        // The update is forced when compareVersion returns true or when the base version exactly
        // equals the local one.
        mForceUpdate = EsAppUpdate.compareVersion(baseVersion, mLocalVersion)
                || baseVersion.equals(mLocalVersion);


        // 下载文件的路径
        String path = getCacheDir().getAbsolutePath() + SAVED_PATH;
        // 如果不存在路径就创建一个
        File file = new File(path);
        // The mkdirs result is ignored here; emptyAPKFloder checks the folder again and reports
        // failure with -1.
        if (!file.exists()) {
            file.mkdirs();
        }
        // 文件名
        mSavedFileName = path + "Estar_" + EsDataApi.getPackageNo() + mVersionInfo.getCurVersion() + ".apk";

        // 下载路径
        mDownLoadUrl = getString(R.string.es_config_download_url);

        // The configured string resource wins; the fallback is used only when that resource is
        // empty.
        if (TextUtils.isEmpty(mDownLoadUrl)) {
            // A setting, so that runs and tests point the download at this machine.
            mDownLoadUrl = System.getProperty("estar.download.url", "https://download.example") + "/apk/app-"
                    + EsDataApi.getPackageNo() + "-release.apk";
        }
    }

    @Override
    protected void initWidget() {

        mToolbar = findViewById(R.id.activity_update_toolbar_title);
        mToolbar.setTitle(getString(R.string.es_activity_update_title));

        mProgressBar = findViewById(R.id.activity_update_process_bar);
        // A maximum of 100 matches the whole-number percentages that DownloadTask publishes.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(1);
        mProgressBar.setOuterColor(ContextCompat.getColor(this, R.color.es_setting_fragment));
        mProgressBar.setInterColor(ContextCompat.getColor(this, R.color.es_search_item_icon_color));

        mStatusTV = findViewById(R.id.activity_update_progress);

        TextView localVersion = findViewById(R.id.activity_update_local_version);
        localVersion.setText(mLocalVersion);

        TextView newVersion = findViewById(R.id.activity_update_new_version);
        newVersion.setText(mVersionInfo.getCurVersion());

        TextView content = findViewById(R.id.activity_update_content);
        content.setText(mVersionInfo.getUpdateInfo());

        TextView cancel = findViewById(R.id.activity_update_cancel);
        // A forced update offers no way out of this screen, because the back key is swallowed as
        // well.
        if (mForceUpdate) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelUpdate();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling with interruption stops the background work, and with AsyncTask a cancelled
        // task gets onCancelled instead of onPostExecute, so no status change or install follows.
        if (mInitTask != null) {
            mInitTask.cancel(true);
            mInitTask = null;
        }

        if (mDownloadTask != null) {
            mDownloadTask.cancel(true);
            mDownloadTask = null;
        }

        // 取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The download task is created now but runs only once InitDataTask succeeds and calls
        // startDownload.
        mInitTask = new InitDataTask(this);
        mDownloadTask = new DownloadTask(this);
        mInitTask.execute();

        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen can be left only by cancelling or by
        // finishing after a download.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after the normal finish, so with a forced update the app exits once the
        // installer has been launched.
        if (mForceUpdate) {
            // 退出程序
            EsAppManager.getAppManager().AppExit(this);
        }
    }

    private void setStatus(int resId) {
        if (mStatusTV != null) {
            mStatusTV.setText(getString(resId));
        }
    }

    /**
     * Returns -1 if the folder cannot be created, otherwise the number of files that deleteFile
     * reported as removed; zero still counts as success.
     */
    private int emptyAPKFloder() {
        String path = getCacheDir().getAbsolutePath() + SAVED_PATH;

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return -1;
            }
        }

        int number = 0;

        File[] files = file.listFiles();
        for (File f : files) {
            if (EsFileUtil.deleteFile(f)) {
                number += 1;
            }
        }

        return number;
    }

    private void installApk() {
        File file = new File(mSavedFileName);
        if (!file.exists()) {
            return;
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // setFlags replaces any earlier flags, so it must come before the addFlags call that adds
        // the read grant.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 24 the APK is shared through a FileProvider content URI with a temporary read
        // permission; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本不低于24
            //7.0 及以上通过 FileProvider 共享文件
            String authorities = getString(R.string.es_config_provider_authorities);
            if (authorities != null) {
                uri = FileProvider.getUriForFile(this, authorities, file);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
            }
        } else {
            uri = Uri.fromFile(file);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
        }

        startActivity(i);
    }

    private void startDownload() {
        // The null check covers the field being cleared in onPause.
        if (mDownloadTask != null) {
            mDownloadTask.execute(mDownLoadUrl, mSavedFileName);
        }
    }

    private void cancelUpdate() {
        EsCustomDialog customDialog = new EsCustomDialog(UpdateActivity.this);
        customDialog.setTitle(getString(R.string.es_base_view_tips));
        customDialog.setContent(getString(R.string.es_activity_update_cancel_cancel));
        customDialog.setClickListener(new EsCustomDialog.EsDialogClickListener() {
            @Override
            public void onConfirm() {
                // Confirming hands control to the start loading screen with the cancelled code;
                // dismissing the dialog leaves the update running.
                EsUIApi.startStartLoadingActivity(UpdateActivity.this.getClass().getSimpleName(),
                        StartActivity.CODE_UPDATE_CANCELLED);
            }

            @Override
            public void onCancel() {

            }
        });
        customDialog.show();
    }

    /**
     * 清空安装包文件
     */
    static class InitDataTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Holding the activity weakly keeps a long-running task from keeping a closed activity
         * alive; every callback re-reads it and stops if it is gone.
         */
        private WeakReference<UpdateActivity> weakReference;
        InitDataTask(UpdateActivity activity) {
            weakReference = new WeakReference<>(activity);
        }


        @Override
        protected Integer doInBackground(Void... voids) {
            UpdateActivity activity = weakReference.get();
            if (activity == null) {
                return -1;
            }

            return activity.emptyAPKFloder();
        }


        @Override
        protected void onPostExecute(Integer aVoid) {
            super.onPostExecute(aVoid);
            UpdateActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // A negative count means the folder could not be prepared, so the download is never
            // started.
            if (aVoid < 0) {
                // 错误提示
                activity.setStatus(R.string.es_activity_update_status_init_data_fail);

            } else {
                activity.setStatus(R.string.es_activity_update_status_download);
                activity.startDownload();
            }
        }
    }

    /**
     * 下载 APK 安装包
     */
    static class DownloadTask extends AsyncTask<String, Integer, Integer> {

        private WeakReference<UpdateActivity> weakReference;
        DownloadTask(UpdateActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        protected Integer doInBackground(String... strings) {

            // Result codes: -1 when the activity is gone or the server answers anything but 200,
            // -2 on any exception, -3 when cancelled mid-read, and 0 on success.
            UpdateActivity activity = weakReference.get();

            if (activity == null) {
                return -1;
            }

            int contentLength;
            long readLength = 0;
            HttpURLConnection urlConnection = null;
            InputStream in = null;
            OutputStream out = null;

            try {
                URL url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return -1;
                }

                contentLength = urlConnection.getContentLength();
                in = urlConnection.getInputStream();
                out = new FileOutputStream(strings[1]);

                byte[] buffer = new byte[4096];
                int len;

                // The cancel check comes right after each read, so at most one more 4096-byte
                // chunk is fetched after cancel is called.
                while ((len = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        in.close();
                        return -3;
                    }

                    readLength += len;
                    if (contentLength > 0) {
                        // The read count is a long, so multiplying by 100 cannot overflow; for
                        // example 2,048,000 of 4,096,000 bytes gives 50. An unknown length (-1)
                        // publishes no progress.
                        publishProgress((int) (readLength * 100 / contentLength));
                    }

                    out.write(buffer, 0, len);
                }

                return 0;

            } catch (Exception e) {
                // Failures to connect, read or open the output file all collapse into -2, leaving
                // a partial file on disk.
                return -2;
            }
            finally {
                // Closing happens on every exit path, including the early returns for a non-200
                // response and for cancellation.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ignored) {}

                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            UpdateActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            activity.mProgressBar.setProgress(values[0]);
        }


        @Override
        protected void onPostExecute(Integer aVoid) {
            super.onPostExecute(aVoid);

            UpdateActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }

            // Every negative code only shows the failure status; the user stays on this screen
            // with no retry until the next onResume.
            if (aVoid < 0) {
                // 错误提示
                activity.setStatus(R.string.es_activity_update_status_download_fail);
            }
            else {
                activity.setStatus(R.string.es_activity_update_status_download_success);
                // installApk returns without doing anything if the file is missing; finish runs
                // either way.
                activity.installApk();
                activity.finish();
            }
        }
    }
}
