/*
 * Hosts a full-screen WebView that runs a remote account-opening web flow and answers its script
 * calls with native work: photo capture or gallery pick with compression and upload, QR scanning,
 * video session launch, certificate operations and device queries. onCreate builds a fading
 * splash, reads launch extras into fields and static state, derives the server and home URLs,
 * loads the page and registers the script bridges. Bridge callbacks store request state and route
 * through checkAndRequestPermissions. Its results come back through onRequestPermissionsResult and
 * onActivityResult, keyed by shared request codes, and every reply to the page goes through
 * callJSFunc on the main-thread handler.
 */
package com.beldavia.app.sjkh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.beldavia.app.sjkh.common.LogUtils;
import com.beldavia.app.sjkh.common.NetworkInfoUtils;
import com.beldavia.app.sjkh.handle.IOpenAccountResponseHandler;
import com.beldavia.app.sjkh.handle.JtoJHandle;
import com.beldavia.app.sjkh.handle.ResetHandler;
import com.beldavia.app.sjkh.ui.CameraActivity;
import com.beldavia.app.sjkh.ui.SjkhWebClient;
import com.beldavia.common.utils.CacheUtil;
import com.beldavia.app.sjkh.util.CallbackHolder;
import com.beldavia.app.sjkh.util.FileUploader;
import com.beldavia.app.sjkh.util.ImageCompressor;
import com.beldavia.app.sjkh.util.StringUtils;
import com.beldavia.app.sjkh.util.ToastUtils;
import com.beldavia.picture.util.UriUtil;
import com.beldavia.common.handle.CertHandle;
import com.beldavia.video.sjkh.VideoActivity;
import com.google.zxing.client.android.CaptureActivity;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps per-flow state in fields that must be set before the matching async result arrives:
 * pictureType, pictureSubType, pictureAttach and pictureTag before the chooser, and map before any
 * video or certificate action.
 */
public class SjkhMainActivity extends Activity implements View.OnClickListener {
    /**
     * Set to this instance in onCreate, but only on the supported-version path; it is static, so
     * it keeps the last created instance.
     */
    public static SjkhMainActivity activeInstance = null;
    public Context context;                                     //上下文环境
    private WebView webView;
    private SjkhWebClient webClient;
    private CallbackHolder callbackHolder;                      //回调对象

    private RelativeLayout rootLayout;

    public ProgressDialog progressDialog;                             //进度条
    /**
     * Set in finish(); after that dismissProgressDialog does nothing and wvHasClickEnventImpl
     * skips starting the video activity.
     */
    private boolean finishing = false;

    /***
     * 用户信息
     */
    private String username;
    private String password;
    public Map<String, String> map;//视频网络参数，wvHasClickEnventImpl给video的intent用。
    public Class toPageClass;//下一个Class

    /**
     * Static, so a number from an earlier launch survives into later instances unless a new
     * "mobileNo" extra overwrites it in onCreate.
     */
    private static String mobileNo;                             // 本次开户注册的手机号

    private static String channel;

    public CertHandle certHandle;                               //证书管家

    public JtoJHandle jtoJHandle;                               // js对native交互的类

    private FileUploader imageUploader;                         // 图片上传

    /**
     * Target of the current capture or gallery pick; onActivityResult compresses and uploads
     * whatever file this points to when a result arrives.
     */
    private File imageFile;

    private IOpenAccountResponseHandler openAccountHandler;     // 客户开户交易同步处理类

    public SjkhMainActivity mainActivity;

    private String fileNameKey = "fileFullName";
    private String pictureNoKey = "pictureNo";
    private String pictureType;
    private String pictureSubType;
    private String pictureAttach;                                   // 附加参数

    public static final String PIC_TYPE_ID = "id";                             //身份证信息
    public static final String PIC_TYPE_FRONT = "front";                     //身份证正面
    public static final String PIC_TYPE_BACK = "back";                        //身份证背面
    public static final String PIC_TYPE_FACE = "face";                 //人脸识别
    public static final String PIC_TYPE_ATTR3 = "attr3";
    public static final String PIC_TYPE_ATTR4 = "attr4";
    public static final String PIC_TYPE_ATTR6 = "ade";
    public static final String PIC_TYPE_ATTR5 = "attr5";
    public static final String PIC_TYPE_BANK = "bank";
    public static final String PIC_TYPE_SIGN_PIC = "signature";                 //电子签名图片
    public static final String PIC_TYPE_FINANCE = "finance";
    public static final String PIC_TYPE_OTHRE = "other";
    private String serverHost;
    private String pathSeparator;

    private final String imageMimeType = "image/*";             // 图片 MIME

    /**
     * Each code links a permission request or startActivityForResult call to its branch in
     * onRequestPermissionsResult or onActivityResult. pickImageRequest is also used for the
     * storage request of source 0, and audioPermissionRequest also for the QR scanner activity.
     * Permission and activity results arrive through different callbacks, so those shared values
     * are told apart by the callback.
     */
    private final int permissionGroupRequest = 9;  // 用于requestPermissions 的requestCode
    private final int pickImageRequest = 10;         // 用于StartActivityForResult 的requestCode
    private final int captureImageRequest = 11;      // 用于StartActivityForResult 的requestCode
    private final int audioPermissionRequest = 12;      // 用于StartActivityForResult 的requestCode

    private final int storagePermissionRequest = 13;
    private final int cameraPermissionRequest = 14;
    /**
     * Latched to true on grant and never reset here, so they carry over between requests within
     * this instance.
     */
    private boolean storageGranted = false;
    private boolean cameraGranted = false;
    private boolean audioGranted = false;

    // 缓存图片文件夹
    private String tempImageDir = Environment.getExternalStorageDirectory().getPath() + "/temp_image";
    // 压缩上传图片文件夹
    private String uploadImageDir = Environment.getExternalStorageDirectory().getPath() + "/upload_image";


    /**
     * 检查所需权限，已授权时执行对应操作
     *
     * @param source 0:版本检查 1:拍照 2:视频 3:相册 4:扫描二维码
     */
    private void checkAndRequestPermissions(int source) {
        // From API 23 permissions are granted at run time, so each source checks storage, then
        // camera (sources 1, 2, 4), then audio (source 2). Missing permissions for the video flow
        // are gathered into descStr as a comma list and requested together. Example: source 2 with
        // all three denied builds "WRITE_EXTERNAL_STORAGE,CAMERA,RECORD_AUDIO", which is requested
        // with permissionGroupRequest and matches the three-result branch in
        // onRequestPermissionsResult.
        if(Build.VERSION.SDK_INT >= 23) {
            // 存储权限验证
            int writePermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String descStr = "";
            // The QR scan (source 4) needs only the camera, so it passes this storage gate without
            // touching storageGranted.
            if (PackageManager.PERMISSION_GRANTED == writePermissionStatus || 4 == source) {
                if(4 != source) {
                    storageGranted = true;
                }
                if(3 == source) {
                    pickImageFromGallery();
                }
            } else {
                if(ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.show(this,"SD卡需授权",Toast.LENGTH_SHORT);
                    LogUtils.log("========sd卡未授读写权限======");
                }
                // Denied storage: the gallery asks for it alone, version check asks for write and
                // read, and camera or video (sources 1, 2) defer it into descStr so it is
                // requested together with the camera or audio below.
                if(3 == source) {
                    ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},storagePermissionRequest);
                } else {
                    if(0 == source) {
                        ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}, pickImageRequest);
                    } else {
                        descStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    }
                }
            }

            // 相机权限申请
            if (1 == source || 2 == source || 4 == source) {
                int cameraPermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
                if (PackageManager.PERMISSION_GRANTED == cameraPermissionStatus) {
                    if(1 == source) {
                        // The camera is granted but storage may still be missing. The request then
                        // holds only WRITE_EXTERNAL_STORAGE under captureImageRequest, and the
                        // grant handler sets both flags from index 0.
                        if(storageGranted) {
                            launchCamera(pictureType);
                        } else {
                            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, captureImageRequest);
                        }
                    } else if(4 == source){
                        qRCodeScannerImpl();
                    }else{
                        cameraGranted = true;
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.CAMERA)) {
                        ToastUtils.show(this,"相机需授权",Toast.LENGTH_SHORT);
                    }
                    if(2 == source) {
                        if ("".equals(descStr)) {
                            descStr = Manifest.permission.CAMERA;
                        } else {
                            descStr += "," + Manifest.permission.CAMERA;
                        }
                    } else {
                        if(4 == source){
                            ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA}, cameraPermissionRequest);
                        }else {
                            if (!"".equals(descStr)) {
                                // For source 1 the camera is listed first, so grantResults[0] in
                                // the captureImageRequest handler is always the camera result.
                                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA, descStr}, captureImageRequest);
                            } else {
                                ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.CAMERA}, captureImageRequest);
                            }
                        }
                    }
                }
            }

            // 音频权限
            if (2 == source) {
                int audioPermissionStatus = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
                // Audio granted: the video flow starts at once only when nothing else was
                // collected; otherwise the collected permissions go out as one group request and
                // the video starts from the grant handler.
                if (PackageManager.PERMISSION_GRANTED == audioPermissionStatus) {
                    audioGranted = true;
                    if (!"".equals(descStr)) {
                        ActivityCompat.requestPermissions(mainActivity, descStr.split(","), permissionGroupRequest);
                    } else {
                        wvHasClickEnventImpl(map);
                    }
                } else {
                    if(ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.RECORD_AUDIO)) {
                        ToastUtils.show(this,"音频需授权",Toast.LENGTH_SHORT);
                    }
                    if(!"".equals(descStr)) {
                        descStr += "," + Manifest.permission.RECORD_AUDIO;
                        ActivityCompat.requestPermissions(mainActivity, descStr.split(","), permissionGroupRequest);
                    } else {
                        // Storage and camera are already granted here, so only audio is asked for;
                        // its grant handler starts the video only if the other two flags are
                        // already true.
                        ActivityCompat.requestPermissions(mainActivity, new String[]{Manifest.permission.RECORD_AUDIO},audioPermissionRequest);
                    }
                }
            }
        } else {
            // Below API 23 the install-time permissions are enough, so each source runs its action
            // directly; source 0 has no action.
            if(1 == source) {
                launchCamera(pictureType);
            }else if(3 == source) {
                pickImageFromGallery();
            }else if(2 == source){
                wvHasClickEnventImpl(map);
            }else if(4 == source){
                qRCodeScannerImpl();
            }

        }
    }

    /**
     * 显示图片选择窗
     *
     * @param descStr
     */
    private void showPhotoChooser(String descStr) {
        // Shows the dialog built by onCreateDialog for id 12, whose two items go to
        // checkAndRequestPermissions(1) or (3). The descStr argument is not used; the type is read
        // later from the pictureType field.
        showDialog(12);
    }

    /**
     * 开启相机进行拍照
     *
     * @param descStr
     */
    private void launchCamera(String descStr) {
        // Creates an empty file temp<descStr>.jpg under tempImageDir, deleting any earlier one,
        // and starts a capture that writes into it. The result returns under captureImageRequest.
        // descStr is pictureType, so "20_5" from the page arrives here as "20".
        Intent intent = null;
        Uri uri = null;
        // 手机存储介质是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 创建照片文件
            StringBuffer fileName = new StringBuffer("temp").append(descStr).append(".jpg");
            imageFile = new File(tempImageDir, fileName.toString());
            imageFile.delete();
            if (!imageFile.exists()) {
                try {
                    File saveDir = new File(tempImageDir);
                    if (!saveDir.exists())
                        //noinspection ResultOfMethodCallIgnored
                        saveDir.mkdirs();

                    //noinspection ResultOfMethodCallIgnored
                    imageFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show(this,"照片创建失败!",Toast.LENGTH_LONG);
                    LogUtils.log("目录[saveDir]创建失败...");
                    return;
                }
            }
            int androidVersion = Integer.parseInt(Build.VERSION.SDK);

            // On API 11 to 26, except type "20" and types containing "finance_" or "ine_", the
            // in-app CameraActivity is used and given the file path and picture number. Everything
            // else uses the system capture intent. Example: type "0" on API 24 uses
            // CameraActivity; type "20" or API 28 uses the system camera.
            if ((androidVersion > 10 && androidVersion <= 26) && (!"20".equals(descStr) && !descStr.contains("finance_") && !descStr.contains("ine_"))) {
                intent = new Intent(this, CameraActivity.class);
                intent.putExtra(fileNameKey, imageFile.getPath());
                intent.putExtra(pictureNoKey, descStr);
                startActivityForResult(intent, captureImageRequest);
            } else {
                intent = new Intent("android.media.action.IMAGE_CAPTURE");

                // From API 24 the output location is passed as a content URI from the app's
                // FileProvider, with authority package name plus ".fileprovider"; older versions
                // get a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", imageFile);
                } else {
                    uri = Uri.fromFile(imageFile);

                }
                intent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, captureImageRequest);
            }
        } else {
            ToastUtils.show(this,"sdcard无效或没有插入",Toast.LENGTH_SHORT);
            LogUtils.log("sdcard无效或未插入");
        }
    }


    /**
     * 从图库中取图片
     */
    private void pickImageFromGallery() {
        // Any image type may be picked here; onActivityResult later rejects files whose names do
        // not end in .jpg or .JPG.
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType(imageMimeType);
        startActivityForResult(photoPickerIntent, pickImageRequest);
    }

    /**
     * 加载页面
     *
     * @param url
     */
    private void loadPageUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * 获取手机上面home的应用（id）
     *
     * @return id的数组
     */
    private List<String> getHomeAppPackages() {
        // Collects the package names of every activity that answers the HOME intent, that is the
        // installed launchers; isHome compares the top task against this list.
        List<String> names = new ArrayList<>();
        PackageManager packageManager = this.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        @SuppressLint("WrongConstant") List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);
            System.out.println(ri.activityInfo.packageName);
        }
        return names;
    }

    /**
     * 获得电话号码
     *
     * @return String
     */
    public static String getMobileNo() {
        return mobileNo;
    }

    /**
     * 设置电话号码
     */
    public static void setMobileNo(String mobileNumber) {
        mobileNo = mobileNumber;
    }

    public void callJSFunc(String func) {
        // Runs a script by loading a "javascript:" URL. Example: func "f('a')" loads
        // "javascript:f('a')". The load is posted to cwjHandler so WebView calls happen on the
        // main thread even when bridge callbacks arrive on another thread. History is cleared
        // before each call.
        final StringBuffer script = new StringBuffer("javascript:").append(func);
        cwjHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.clearHistory();
                    webView.loadUrl(script.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查版本，并把版本信息回调给页面
     */
    public void checkVersion(final String callback) {
        // Asks for storage first (source 0). The version reply is then sent through the page
        // callback, or through a page function named checkVersion when no callback is given, with
        // two fixed string arguments.
        checkAndRequestPermissions(0);
        cwjHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && !"".equals(callback)) {
                    callJSFunc(callback + "('" + "3" + "','" + "20200301" + "')");
                } else {
                    callJSFunc("checkVersion" + "('" + "3" + "','" + "20200301" + "')");
                }
            }
        });
    }

    /**
     * 清楚缓存，重新加载
     */
    public void clearCookieImpl() {
        cwjHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Removes session cookies, clears the WebView cache under appCachePath (set in
                    // initWebView), then reloads homeUrl built in onCreate, so this must not run
                    // before onCreate has finished.
                    CookieSyncManager.createInstance(context);
                    CookieSyncManager.getInstance().startSync();
                    CookieManager.getInstance().removeSessionCookie();
                    CacheUtil.clearWebViewCache(context, appCachePath);
                    webView.loadUrl(homeUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 创建进度条
     */
    protected void createProgressDialog() {
        // Non-cancelable spinner, created lazily on first use by showProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog(String prog) {
        if (progressDialog == null) {
            createProgressDialog();
        }
        // The message is replaced on every call, even when the dialog is already showing; show is
        // skipped while the activity is finishing.
        progressDialog.setMessage(prog);
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度条
     */
    public void dismissProgressDialog() {
        // Both the finishing flag and isFinishing are checked, so dismissal is skipped once
        // finish() has started.
        if (finishing) {
            return;
        }

        if (progressDialog == null || !progressDialog.isShowing() || isFinishing()) {
            return;
        }

        progressDialog.dismiss();
    }

    @Override
    public void finish() {
        finishing = true;
        // When a next activity was resolved from the "nextActivityName" extra, it is started and
        // given the stored username and password; otherwise the caller receives result code 1111
        // if the page reported completion through complete(), else 2222.
        if (toPageClass != null) {
            Intent intent = new Intent(this, toPageClass);

            intent.putExtra("username", username);
            intent.putExtra("password", password);

            startActivity(intent);
        } else {
            setResult(completed ? 1111 : 2222);
        }
        super.finish();
    }

    /**
     * Closes the activity without the hand-off or result code set in finish().
     */
    public void superFinish() {
        super.finish();
    }

    /**
     * 获取mac地址
     *
     * @return mac地址
     */
    public String getMacAddr() {
        // Falls back to twelve zeros when Wi-Fi is unavailable, has no address or throws. Colons
        // are removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff".
        String result = "000000000000";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
            result = (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getMacAddress())) ? wifiInfo.getMacAddress().replace(":", "") : result;
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * 刷新首页
     */
    public void refreshMainView() {
        // Marks the page ready and starts the 102 message loop in viewHandler, which swaps the
        // splash for the WebView once the fade is also done.
        pageReady = true;
        viewHandler.sendEmptyMessage(102);
    }

    /**
     * Starts empty; schemeCallBack opens "<schemeName>://" only when it has been given a value.
     */
    private String schemeName = "";

    public void schemeCallBack() {
        if (!schemeName.equals(""))
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeName + "://")));
    }

    /**
     * Receives the page's bridge calls forwarded by JtoJHandle. Calls that reach the WebView go
     * through callJSFunc, which posts to the main thread; several also wrap that call in their own
     * cwjHandler post.
     */
    class WvClientClickListener implements JtoJHandle.wvClientClickListener {

        @Override
        public void complete() {
            completed = true;
        }

        @Override
        public void closeBg() {
            // Returns at once when the page is already ready, so repeated calls do not start more
            // 102 message loops.
            if (pageReady == true) {
                return;
            }
            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        pageReady = true;
                        viewHandler.sendEmptyMessage(102);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void uploadLog() {

        }

        ;

        @Override
        public void saveUser(String userN, String passWord) {
            username = userN;
            password = passWord;
        }

        ;

        @Override
        public void closeSJKH() {
            finish();
        }

        ;

        /**
         * 写入手机号码
         */
        @Override
        public void witeMobile(String mobileNo) {
            LogUtils.writeMobile(mobileNo);
        }

        ;

        /**
         * 这个函数是没有用的
         */
        @Override
        public void wvHasClickEnvent(int checkCode) {
        }

        /**
         * 保存视频参数并检查权限
         */
        @Override
        public void wvHasClickEnvent(Map<String, String> maparr) {
            map = maparr;
            checkAndRequestPermissions(2);
        }

        @Override
        public void checkAppVersion(String callback) {
            checkVersion(callback);
        }

        /**
         * 清除缓存
         */
        @Override
        public void clearCookie() {
            clearCookieImpl();
        }

        /**
         * 同步获取手机号码
         */
        @Override
        public void getRegistMobileNo() {
            // Reports status "0" with the stored number and channel, or "-1" with an empty number.
            // channel is the static field set in onCreate and may be null, which then appears as
            // the text null in the script.
            if (mobileNo != null) {
                cwjHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callJSFunc("getRegistMobileNoCallback" + "('" + "0" + "','" + mobileNo + "','" + channel + "')");
                    }
                });
            } else
                cwjHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callJSFunc("getRegistMobileNoCallback" + "('" + "-1" + "'," + "'" + "'," + "'" + channel + "')");
                    }
                });

        }

        @Override
        public void getNetInfo(final String callback) {
            // The five values are quoted into the callback in fixed order: type, typeName, state,
            // isConnectedOrConnecting, isAvailable.
            final Map netInfo = NetworkInfoUtils.getNetInfo(context);
            System.out.println(">>>>> 获得网络信息：" + netInfo.toString());
            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callJSFunc(callback + "('" + netInfo.get("type") + "','"
                                + netInfo.get("typeName") + "','" + netInfo.get("state") + "','"
                                + netInfo.get("isConnectedOrConnecting") + "','"
                                + netInfo.get("isAvailable") + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void getMacAddress() {
            String result = getMacAddr();
            callJSFunc("getMacAddrCallBack('" + result + "');");
        }

        /**
         * 返回用户账号密码信息
         */
        @Override
        public void getUser(String callBack) {
            callJSFunc(callBack + "('" + username + "','" + password + "')");
        }

        @Override
        public void getSysInfo() {
            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Model and OS release are joined with a comma into a single string
                        // argument.
                        callJSFunc("getSysInfo('" + android.os.Build.MODEL + "," + android.os.Build.VERSION.RELEASE + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * 扫描二维码结果获取
         */
        @Override
        public void QRCodeScanner() {
            checkAndRequestPermissions(4);
        }

        /**
         * 开户信息同步给开户公司
         */
        @Override
        public void syncOpenInfo(String result, String idNo, String clientName,
                                 String mobiletelephone, String bankAccount, String source, String timestamp) {
            // Without a handler passed in the launch intent the sync is dropped. Result "0" sends
            // the filled map to resultHandler; any other result sends an empty map to
            // faultHandler.
            if (openAccountHandler == null) {
                LogUtils.log(">>> openAccountResponseHandler为null...");
                return;
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            if ("0".equals(result)) {
                map.put("idNo", idNo);
                map.put("clientName", clientName);
                map.put("mobiletelephone", mobiletelephone);
                map.put("bankAccount", bankAccount);
                map.put("source", source);
                map.put("timestamp", timestamp);
                openAccountHandler.resultHandler(mainActivity, map);
            } else {
                openAccountHandler.faultHandler(mainActivity, map);
            }
        }

        @Override
        public void takePictures(final String descStr, String attach) {
            // A value starting with "20_" is split into a type and a sub type, for example "20_5"
            // gives pictureType "20" and pictureSubType "5", which the upload later sends as
            // "ade_5". Such a value needs text after the underscore, because the second split
            // element is read.
            if (descStr.startsWith("20_")) {
                pictureType = descStr.split("_")[0];
                pictureSubType = descStr.split("_")[1];
            } else {
                pictureType = descStr;
            }
            pictureAttach = attach;
            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPhotoChooser(descStr);
                }
            });
        }

        @Override
        public void takePictures(String pictureNo, final String descStr, String attach) {
            // Same as the two-argument form, but also stores the picture number that
            // onActivityResult passes to the uploader as its tag.
            pictureTag = pictureNo;
            if (descStr.startsWith("20_")) {
                pictureType = descStr.split("_")[0];
                pictureSubType = descStr.split("_")[1];
            } else {
                pictureType = descStr;
            }
            pictureAttach = attach;
            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    showPhotoChooser(descStr);
                }
            });
        }
    }


    /**
     * Filled by initWebView and later in onCreate; clearCookieImpl and ResetHandler rely on them.
     */
    String appCachePath = "";        //缓存路径
    String homeUrl = "";            //home地址

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 系统版本过低时提示用户
        if (Build.VERSION.SDK_INT <= 17) {
            AlertDialog dlg = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("您的系统版本过低，暂只支持android4.3及以上版本系统，谢谢。")
                    .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setOnKeyListener(new Dialog.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    }).create();
            dlg.show();

        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The static instance and the handles are set before the bridge is registered, so
            // bridge callbacks can use context, mainActivity and certHandle.
            activeInstance = this;
            context = this;
            mainActivity = this;
            certHandle = CertHandle.getCertInstance(context);
            jtoJHandle = new JtoJHandle(context);
            pathSeparator = "/";

            LogUtils.init(this);

            LogUtils.log("启动系统");

            jtoJHandle.setWvClientClickListener(new WvClientClickListener());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout = new RelativeLayout(this);
            rootLayout.setLayoutParams(params);
            rootLayout.setBackgroundResource(R.drawable.bg);

            setContentView(rootLayout);

            fadeImage = new ImageView(this);

            RelativeLayout.LayoutParams iparams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            fadeImage.setLayoutParams(iparams);
            fadeImage.setPadding(50, 0, 50, 0);
            fadeImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The splash starts fully transparent; the -100 message starts the fade-in loop in
            // viewHandler.
            fadeImage.setAlpha(fadeAlpha);
            rootLayout.addView(fadeImage);

            viewHandler.sendEmptyMessage(-100);

            callbackHolder = CallbackHolder.getInstance(this);
            // 从intent中获取客户注册的手机号码
            String tempNo = getIntent().getStringExtra("mobileNo");
            // Each extra only overwrites its field when present, so absent extras keep earlier
            // values; for the static mobileNo and channel these can come from a previous launch.
            if (tempNo != null) {
                mobileNo = tempNo;
            }

            String tempchannel = getIntent().getStringExtra("channel");
            if (tempchannel != null) {
                channel = tempchannel;
            }

            String tempUsername = getIntent().getStringExtra("username");
            if (tempUsername != null) {
                username = tempUsername;
            }
            String tempPassword = getIntent().getStringExtra("password");
            if (tempPassword != null) {
                password = tempPassword;
            }

            String nextactClass = getIntent().getStringExtra("nextActivityName");
            if (nextactClass != null) {
                if (nextactClass.trim().equals("")) {
                    toPageClass = null;
                } else {
                    try {
                        // A class name that cannot be loaded is only logged, so toPageClass stays
                        // null and finish() returns a result code instead of starting an activity.
                        toPageClass = Class.forName(nextactClass);
                    } catch (Exception e) {
                        LogUtils.log("SjkhMainActivity 获取class异常：" + nextactClass + "\n\t" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            } else {
                toPageClass = null;
            }

            Object o = getIntent().getSerializableExtra("openAccountResponseHandler");
            if (o != null && o instanceof IOpenAccountResponseHandler) {
                openAccountHandler = (IOpenAccountResponseHandler) o;
            } else {
                openAccountHandler = null;
            }

            webView = new WebView(this);
            initWebView(webView);

            String url = getIntent().getStringExtra("beldaviaUrl");
            if (StringUtils.isEmpty(url)) {
                String crhdomain = getResources().getString(
                        R.string.crh_server_domain);
                String crhport = getResources().getString(R.string.crh_server_port);
                String crhishttps = getResources().getString(R.string.crh_video_ishttps);
                if (crhport == null || "".equals(crhport.trim())) {
                    crhport = "";
                } else {
                    crhport = ":" + crhport;
                }
                if (crhishttps.equals("1")) {
                    url = "https://" + crhdomain + crhport;
                } else {
                    url = "http://" + crhdomain + crhport;
                }
            }

            imageUploader = new FileUploader(this, url);

            String [] urlarr = url.split("//");
            if(urlarr.length > 1){
                serverHost = urlarr[1];
                if(serverHost.indexOf("/") > 0){
                    serverHost = serverHost.substring(0,serverHost.indexOf("/"));
                }
                if(serverHost.indexOf(":") > 0){
                    serverHost = serverHost.substring(0,serverHost.indexOf(":"));
                }
            }else{
                serverHost = getResources().getString(
                        R.string.crh_server_domain);
            }

            homeUrl = url + "/indexnew?checkBrokerIdFlag=false&registerWay=5&sdkVersion=20200301";

            String brokerId = getIntent().getStringExtra("brokerId");
            // finish() only schedules the close, so the rest of onCreate still runs and loads
            // homeUrl without a brokerId parameter.
            if (brokerId == null) {
                this.finish();
            } else {
                homeUrl += "&brokerId=" + brokerId;
            }

            String mobile = getIntent().getStringExtra("mobile");
            if (mobile != null) {
                homeUrl += "&mobile=" + mobile;
            }

            // This local shadows the static channel field; both are read from the same extra.
            String channel = getIntent().getStringExtra("channel");
            if (channel != null) {
                homeUrl += "&channel=" + channel;
            }

            webView.loadUrl(homeUrl);

            webView.addJavascriptInterface(jtoJHandle, "jtoJHandle");
            webView.addJavascriptInterface(new ResetHandler(webView, this, homeUrl), "reset");

            LogUtils.log(">>> 版本号为：...20200301");
        }
    }

    private String pictureTag;
    /**
     * Created during construction on the main thread, so posted runnables and messages run there.
     * Message 404 loads the URL in msg.obj, or the bundled asset index page when it is empty.
     */
    public final Handler cwjHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 404:
                    String url = (String) msg.obj;
                    if (StringUtils.isEmpty(url)) {
                        url = "file:///android_asset/index.html";
                    }
                    loadPageUrl(url);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            // Item 0 goes to the camera path (source 1) and item 1 to the gallery path (source 3);
            // both check permissions first.
            case 12:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请选择照片");
                String[] items = new String[]{"拍照", "相册"};
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                checkAndRequestPermissions(1);
                                break;
                            case 1:
                                checkAndRequestPermissions(3);
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog = builder.create();

                break;
            default:
                dialog = null;
                break;
        }
        return dialog;
    }

    Handler viewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Each -100 step raises the alpha and schedules the next step until updateAlpha
                // marks the fade finished.
                case -100:
                    updateAlpha();
                    fadeImage.setAlpha(fadeAlpha);
                    fadeImage.invalidate();
                    break;
                case 102:
                    // Retries every 200 ms until both the page is ready and the fade is done, then
                    // replaces the splash with the WebView.
                    if (pageReady && fadeFinished) {
                        rootLayout.removeAllViews();
                        rootLayout.addView(webView);
                    } else {
                        viewHandler.sendEmptyMessageDelayed(102, 200);
                    }
                    break;
            }
        }
    };

    boolean pageReady = false;
    boolean fadeFinished = false;
    ImageView fadeImage;
    int fadeAlpha = 0;
    private boolean completed = false;

    // 更新alpha值
    public void updateAlpha() {

        // Rises by 5 every 30 ms, so 0 reaches 255 after 51 steps, about 1.5 seconds, and then
        // sets fadeFinished.
        fadeAlpha += 5;
        if (fadeAlpha < 0xFF) {
            viewHandler.sendEmptyMessageDelayed(-100, 30);
        } else {
            fadeAlpha = 0xFF;
            fadeFinished = true;
        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void initWebView(final WebView webView) {
        webView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings setting = webView.getSettings();
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);// PRIORITY，渲染优先级
        setting.setBuiltInZoomControls(true);

        setting.setJavaScriptEnabled(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setDomStorageEnabled(true);
        // 1024 * 1024 * 5 = 5,242,880 bytes of application cache.
        setting.setAppCacheMaxSize(1024 * 1024 * 5);//设置缓冲大小，5M

        // Stored in the field because clearCookieImpl passes the same path to CacheUtil when
        // clearing.
        appCachePath = getApplicationContext().getDir("cache", 0).getPath();

        setting.setAppCachePath(appCachePath);
        setting.setAllowFileAccess(true);
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webClient = new SjkhWebClient(this);
        webView.setWebViewClient(webClient);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new WebChromeClient() {
            // Page alerts are shown as a native dialog; returning true tells the WebView the alert
            // is handled, and the close button confirms the JsResult so the script continues.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("")
                        .setMessage(message)
                        .setPositiveButton("关闭",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                builder.setCancelable(true);
                builder.create();
                builder.show();
                return true;
            }
        });
    }

    public boolean isHome() {

        // Compares the package of the top activity in the most recent task with the launcher
        // packages from getHomeAppPackages.
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
        return getHomeAppPackages().contains(rti.get(0).topActivity.getPackageName());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Capture and gallery share the compress-and-upload
        // path, and audioPermissionRequest carries the QR scanner result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case pickImageRequest:
                case captureImageRequest:

                    if (pickImageRequest == requestCode) {
                        // The gallery URI is resolved to a file path. If no path comes back,
                        // imageFile keeps any earlier value and only a null field ends the
                        // handling.
                        Uri imageUri = data.getData();
                        String imagePath = UriUtil.getPath(mainActivity, imageUri);
                        if (imagePath != null && imagePath.trim().length() > 0) {
                            imageFile = new File(imagePath);
                        }
                        if (imageFile == null) {
                            return;
                        }
                        String fileName = imageFile.getName();
                        FilenameFilter jpgFilter = new FilenameFilter() {

                            @Override
                            public boolean accept(File dir, String filename) {
                                return (filename.endsWith(".jpg") || filename.endsWith(".JPG"));
                            }
                        };
                        // The file name must end in .jpg or .JPG. The filter ignores the directory
                        // argument, so only the name matters.
                        boolean result = jpgFilter.accept(imageFile, fileName);
                        if (!result) {
                            ToastUtils.show(this,"仅支持jpg格式的图片上传和识别，请重新选择",Toast.LENGTH_LONG);
                            return;
                        }
                    }

                    if (imageFile != null && imageFile.exists() && imageFile.length() > 0) {
                        String fromFile = imageFile.getPath();
                        String descStr = imageFile.getName();
                        // The compressed copy goes to uploadImageDir under the same name. If the
                        // directory or file cannot be created, the original file becomes the
                        // target.
                        File toFile = new File(uploadImageDir, descStr);
                        if (!toFile.exists()) {
                            try {
                                File saveDir = new File(uploadImageDir);
                                if (!saveDir.exists()) {
                                    //noinspection ResultOfMethodCallIgnored
                                    saveDir.mkdirs();
                                }
                                //noinspection ResultOfMethodCallIgnored
                                toFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtils.log("目录[" + toFile.getPath() + "]创建失败...");
                                toFile = imageFile;
                            }

                        }

                        boolean success = ImageCompressor.compress(fromFile, toFile);
                        if (success) {
                            // Maps the stored type code to the upload name: "0" front, "1" back,
                            // "2" face, "3" or "99" signature, "4" bank, "17" to "19" attr3 to
                            // attr5, "20" becomes "ade_" plus the sub type, and any other value is
                            // sent unchanged.
                            String pictureType = "";
                            if ("0".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_FRONT;
                            } else if ("1".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_BACK;
                            } else if ("2".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_FACE;
                            } else if ("3".equalsIgnoreCase(this.pictureType) || "99".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_SIGN_PIC;
                            } else if ("4".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_BANK;
                            } else if ("17".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_ATTR3;
                            } else if ("18".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_ATTR4;
                            } else if ("19".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_ATTR5;
                            } else if ("20".equalsIgnoreCase(this.pictureType)) {
                                pictureType = PIC_TYPE_ATTR6 + "_" + this.pictureSubType;
                            } else if (this.pictureType.contains("finance_")) {
                                pictureType = this.pictureType;
                            } else if (this.pictureType.contains("ine_")) {
                                pictureType = this.pictureType;
                            } else {
                                pictureType = this.pictureType;
                            }
                            imageUploader.uploadImage(toFile, pictureType, this.pictureAttach, this.pictureTag);
                        } else {
                            ToastUtils.show(this,"图片压缩失败，请确认所选文件是否是合法jpg文件",Toast.LENGTH_LONG);
                            return;
                        }
                    }
                    break;

                case audioPermissionRequest:
                    // The QR activity returns its text in the "result" extra, which is passed to
                    // the page's QRCodeLogin function.
                    callJSFunc("QRCodeLogin('" + data.getStringExtra("result") + "');");
                    break;

            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        switch (requestCode){
            case permissionGroupRequest:

                // The group request comes from source 2. Three results mean storage, camera, audio
                // in that order. With two or one, index 0 is taken to cover storage and camera,
                // and with two, index 1 is audio. The video starts only when all three flags end
                // up true.
                if(grantResults.length == 3){
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                        storageGranted = true;
                    }
                    if(grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                        cameraGranted = true;
                    }

                    if(grantResults[2] == PackageManager.PERMISSION_GRANTED ) {
                        audioGranted = true;
                    }
                }else if(grantResults.length == 2){
                    if(grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
                        audioGranted = true;
                    }
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                        storageGranted = true;
                        cameraGranted = true;
                    }
                }else if(grantResults.length == 1){
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                        storageGranted = true;
                        cameraGranted = true;
                    }
                }

                if(storageGranted && audioGranted && cameraGranted){
                    wvHasClickEnventImpl(map);
                }else{
                    ToastUtils.show(this,"SD卡，相机或音频未授权",Toast.LENGTH_SHORT);
                }
                break;
            case captureImageRequest:
                // With a camera-first request, index 0 is the camera. When only storage was
                // requested, index 0 is storage and the permissions[0] check sets that flag as
                // well.
                if(grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = true;
                    if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                        storageGranted = true;
                    }

                }
                if(grantResults.length >= 2 && grantResults[1]== PackageManager.PERMISSION_GRANTED) {
                    storageGranted = true;
                }
                if(cameraGranted && storageGranted){
                    launchCamera(pictureType);
                }else{
                    ToastUtils.show(this,"SD卡或相机未授权",Toast.LENGTH_SHORT);
                }

                break;
            case pickImageRequest:
                // Both write and read must be granted for the version-check request; the flag is
                // only recorded and no action follows.
                if(grantResults[0]== PackageManager.PERMISSION_GRANTED && grantResults[1]== PackageManager.PERMISSION_GRANTED) {
                    storageGranted = true;
                }
                break;
            case storagePermissionRequest:
                if(grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                    storageGranted = true;
                    pickImageFromGallery();
                }else{
                    ToastUtils.show(this,"SD卡未授权",Toast.LENGTH_SHORT);
                }
                break;

            case cameraPermissionRequest:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraGranted = true;
                    qRCodeScannerImpl();
                }
                break;
            case audioPermissionRequest:
                // Granting audio alone starts the video only when storage and camera were already
                // granted.
                if(grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                    audioGranted = true;
                    if(storageGranted && cameraGranted){
                        wvHasClickEnventImpl(map);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    public void qRCodeScannerImpl(){
        Intent intent = new Intent(this,CaptureActivity.class);
        // The scan result arrives in onActivityResult under audioPermissionRequest.
        startActivityForResult(intent,audioPermissionRequest);
    }

    public void wvHasClickEnventImpl(Map<String, String> map) {
        // The map must hold a numeric "type". 3 starts the video activity, 6 sets the certificate
        // password, 7 saves a certificate, 8 signs text and 9 checks a serial. Any other type does
        // nothing.
        int type = Integer.valueOf(map.get("type"));
        if (type == 3) {
            // userId and empNo must be numeric. An empty port or room id becomes 0. An empty pwd
            // only shows a toast, and the activity still starts without it.
            Integer userId = Integer.valueOf(map.get("userId"));
            Integer empId = Integer.valueOf(map.get("empNo"));
            String videoServer = map.get("videoServer");
            String videoPort = map.get("videoPort");
            String roomId = map.get("roomId");
            String pwd = map.get("pwd");
            Intent intent = new Intent(this, VideoActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("empId", empId);
            intent.putExtra("userName", map.get("userName"));
            intent.putExtra("empName", map.get("empName"));
            intent.putExtra("empNo", map.get("empNo"));
            intent.putExtra("orgName", map.get("orgName"));
            intent.putExtra("certNo", map.get("certNo"));
            if (videoServer != null && (!"".equals(videoServer))) {
                intent.putExtra("videoServer", videoServer);
            } else {
                intent.putExtra("videoServer", "");
            }
            if (videoPort != null && (!"".equals(videoPort))) {
                intent.putExtra("videoPort", Integer.valueOf(videoPort));
            } else {
                intent.putExtra("videoPort", 0);
            }
            if (roomId != null && (!"".equals(roomId))) {
                intent.putExtra("roomId", Integer.valueOf(roomId));
            } else {
                intent.putExtra("roomId", 0);
            }
            if (pwd != null && (!"".equals(pwd))) {
                intent.putExtra("pwd", pwd);
            } else {
                ToastUtils.show(this, "服务器错误，密码为空，请联系开户公司，谢谢。", Toast.LENGTH_LONG);
            }
            intent.putExtra("callback", callbackHolder);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Once finish() has run, the video activity is not started, but the transition is
            // still applied.
            if (finishing) {

            } else {
                startActivity(intent);
            }
            overridePendingTransition(R.anim.fade, R.anim.hold);
        }
        if (type == 6) {

            final String result = certHandle.setPassword(map.get("pass"));
            // An empty or missing callback falls back to a fixed page function; the reply is
            // always (0,'<result>'), whatever setPassword returned.
            final String callback = (map.get("callback") == null || "".equals(map.get("callback"))) ? "APP_cert.setPassCallBack" : map.get("callback");

            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    callJSFunc(callback + "(0,'" + result + "')");

                }
            });
            return;
        }

        if (type == 7) {
            LogUtils.log("SjkhMainActivity 保存证书操作 sn：" + map.get("sn"));
            String sn = map.get("sn");
            String sgin = map.get("cert");
            certHandle.saveCert(sn, sgin);

            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callJSFunc("APP_cert.downInstalCertCallBack(0)");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (type == 9) {
            LogUtils.log("SjkhMainActivity 检测SN操作：" + map.get("sn"));
            String sgin = map.get("sn");
            final String callback = (map.get("callback") == null || "".equals(map.get("callback"))) ? "APP_cert.certSignCallBack" : map.get("callback");
            final String result = certHandle.checkSn(sgin, 4);

            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        callJSFunc(callback + "('" + result + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (type == 8) {
            LogUtils.log("SjkhMainActivity 私钥签名操作：" + map.get("sn"));
            String informData = map.get("text");
            final String sgin = map.get("sn");
            final String callback = (map.get("callback") == null || "".equals(map.get("callback"))) ? "APP_cert.certSignCallBack" : map.get("callback");
            final String signature = certHandle.sign(sgin, informData);
            final String code;
            // Sign results "-101" map to code "-3", "-102", "-103" or null map to "-2", and
            // anything else to "0". The raw signature is still passed as the third argument.
            if ("-101".equals(signature)) {
                code = "-3";
            } else if ("-102".equals(signature) || "-103".equals(signature)) {
                code = "-2";
            } else if (signature == null) {
                code = "-2";
            } else {
                code = "0";
            }

            cwjHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.log("SjkhMainActivity 生成签名 JS 方法：" + callback + "(" + code + ",'','" + signature + "')");
                        callJSFunc(callback + "(" + code + ",'','" + signature + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button ends the flow through finish(); the negative button just
            // dismisses the dialog.
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 物理按键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation wired to exitDialogListener. super is not called, so the
        // Activity default key handling is skipped for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog ald = new AlertDialog.Builder(this).create();
                ald.setTitle("温馨提示");
                ald.setMessage("是否要退出开户流程？");
                ald.setButton("是", exitDialogListener);
                ald.setButton2("否", exitDialogListener);
                ald.show();
                break;
            default:
                break;
        }

        return false;
    }
}
