/*
 * Shows a web page whose URL arrives in the launching intent's "url" extra, and lets that page's
 * file inputs pick images through the app's image selector. initWebView sets up and loads the
 * WebView. When the page opens a file chooser, the WebChromeClient keeps the callback in
 * mUploadCallbackAboveL and launches ImageSelector under REQUEST_CODE_IMAGE. onActivityResult then
 * answers that callback through showContent, with content URIs found by getMediaUriFromPath, or
 * with null when the pick failed or was cancelled. Camera permission is requested during data
 * setup, and a denial only produces a toast.
 */
package com.zenbenia.estar.online;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zenbenia.estar.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.util.picturechoose.ImageSelector;

import java.util.List;

public class EsOpenForeSiteActivity extends EsBaseActivity{

    private String mDetailUrl = "";
    private WebView mWebView;
    /**
     * Pending answer for the page's file input: set in onShowFileChooser, then read by
     * onActivityResult and showContent.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;

    /**
     * Request code handed to ImageSelector; onActivityResult answers the page with null for
     * results under any other code.
     */
    private static final int REQUEST_CODE_IMAGE = 1000;
    private static final int REQUEST_CODE_PERMISSION = 1001;

    @Override
    protected int getContentView() {
        return R.layout.activity_es_open_fore_site;
    }

    @Override
    protected void initWidget() {

        super.initWidget();
        initWebView();
    }

    @Override
    protected void initData() {

        super.initData();

        // Read here, before initWidget builds the WebView; initWebView loads mDetailUrl, so the
        // page gets the passed URL rather than "".
        mDetailUrl = getIntent().getStringExtra("url");

        // 目前只向用户请求摄像头权限
        if (!checkPermission(this, Manifest.permission.CAMERA)) {

            // The answer arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION;
            // loading the page does not wait on it.
            startRequestPermision(this, Manifest.permission.CAMERA, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Results only matter while the page is waiting on a file input; otherwise nothing is
            // done.
            if(null != mUploadCallbackAboveL) {

                // A cancel, or a result for another request, still answers the page with null, so
                // its file input is not left waiting.
                if(REQUEST_CODE_IMAGE != requestCode || resultCode != RESULT_OK) {

                    mUploadCallbackAboveL.onReceiveValue(null);
                    return;
                }

                showContent(data);

            }
    }

    /**
     * Answers the callback with the picked images; with an empty or null list the callback
     * receives null.
     */
    private void showContent(Intent data) {

        // Each picked path becomes a content URI; a path with no MediaStore match leaves null in
        // its slot of the array.
        List<String> paths = ImageSelector.getImagePaths(data);
        if(null != paths && !paths.isEmpty()) {

            Uri[] uris = new Uri[paths.size()];
            for(int i = 0; i < paths.size(); i++) {
                uris[i] = getMediaUriFromPath(this, paths.get(i));
            }
            mUploadCallbackAboveL.onReceiveValue(uris);
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
    }

    /**
     * Finds the MediaStore image whose display name equals the path's last segment and returns its
     * content URI, or null when no row matches. For "/sdcard/DCIM/a.jpg" the query uses "a.jpg"; a
     * path with no slash is used whole, since lastIndexOf gives -1 and -1 + 1 is 0. When several
     * images share that name, the first row's _ID wins.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {

        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/") + 1)},
                null);

        Uri uri = null;

        if(cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
        }

        cursor.close();
        return uri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (requestCode) {
                case REQUEST_CODE_PERMISSION:
                    // An empty result array means the request was interrupted, and that is treated
                    // like a denial.
                    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        ToastHelper.show(this, R.string.es_base_open_company_not_camera);
                    }
                    break;
            }
        }
    }

    private void initWebView(){
        mWebView = (WebView) findViewById(R.id.es_open_site_webview);
        mWebView.setFocusable(true);

        // Fixes page text at 100% so the system font size does not rescale the page layout.
        mWebView.getSettings().setTextZoom(100);
        // Every load goes to the network instead of using the HTTP cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // Pages loaded from file: URLs cannot script access to other file: URLs, nor, by the next
        // setting, to any other origin.
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);

        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        /**
         * 开启H5缓存数据
         */
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Lets page scripts call window.open without a user gesture.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.loadUrl(mDetailUrl);
        // Consuming every long click suppresses WebView's default long-press handling, such as
        // text selection.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Loading the URL here and returning true keeps every navigated link inside this WebView
        // instead of handing it to another app.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mWebView.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            // Returning true tells WebView that the app owns filePathCallback and will answer it;
            // the answer comes later from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

                mUploadCallbackAboveL = filePathCallback;

                takePhoto();

                return true;
            }
        });
    }

    private void takePhoto() {

        // The picker's result comes back through onActivityResult under REQUEST_CODE_IMAGE.
        ImageSelector.show(this, REQUEST_CODE_IMAGE, 1);
    }

    private void chooseAbove(int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (null != data) {
                // 选择照片
                Uri result = data.getData();
                if (null != result) {
                    Uri[] results = new Uri[]{result};
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
            } else {
                // 拍照后使用
                Uri[] results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            // 未选择照片
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        mUploadCallbackAboveL = null;

    }

    @Override
    protected void onDestroy() {

        if (mWebView != null) {
            // Clients are detached first so no callback reaches this activity during teardown; the
            // blank page and cleared history stop the old page before destroy.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();

    }

    /**
     * 检查权限
     * @param context 上下文
     * @param permission 待检查的权限
     *
     * @return true: 已获得权限
     */
    private boolean checkPermission(
            @NonNull Context context,
            @NonNull String permission) {

        // Before Android M, permissions are granted at install, so the package manager's record
        // gives the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            PackageManager pm = context.getPackageManager();
            return pm.checkPermission(permission, context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 请求权限
     * @param activity 上下文
     * @param permission 请求的权限
     * @param requestCode 请求代码
     */
    private void startRequestPermision(
            @NonNull Activity activity,
            @NonNull String permission,
            int requestCode) {

        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
