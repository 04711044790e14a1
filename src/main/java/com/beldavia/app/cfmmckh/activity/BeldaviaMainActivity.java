/*
 * Hosts a web-based account-opening flow inside a WebView and answers the page's native requests.
 * onCreate keeps the screen on, prepares the certificate, handler, callback, photo, log and
 * overlay helpers, then on Android M and later waits for permissions before setupWebView runs,
 * either from onRequestPermissionsResult or after the settings screen returns to onActivityResult.
 * setupWebView builds the start URL from intent extras, registers JsBridge as "jsHandle", hands
 * the WebView and URL to the shared MyHandle and fetches cookies on a background thread. Page
 * calls land in JsBridge, and replies go back as script strings such as "cb('a','b')" through the
 * handler. The busy flag keeps certificate and video requests from overlapping, and every
 * confirmed exit reports backCode and backMessage to beldaviaCallback before finish releases video
 * and clears cookies and cache.
 */
package com.beldavia.app.cfmmckh.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.beldavia.app.cfmmckh.R;
import com.beldavia.app.cfmmckh.webview.WebViewFactory;
import com.beldavia.app.cfmmckh.common.MyCallback;
import com.beldavia.app.cfmmckh.handle.BeldaviaCallback;
import com.beldavia.app.cfmmckh.handle.JSHandle;
import com.beldavia.common.handle.CertHandle;
import com.beldavia.common.handle.MyHandle;
import com.beldavia.common.handle.RunnableHandle;
import com.beldavia.common.layout.MyRelativeLayout;
import com.beldavia.common.permission.PermissionsChecker;
import com.beldavia.common.utils.CacheUtil;
import com.beldavia.common.utils.FileUtils;
import com.beldavia.common.utils.SecuritySharedPreference;
import com.beldavia.common.utils.StringUitl;
import com.beldavia.common.utils.WriteLogFile;
import com.beldavia.common.view.NormalDialog;
import com.beldavia.picture.manager.CodeManager;
import com.beldavia.picture.manager.PhotoManager;
import com.beldavia.video.common.VideoManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class BeldaviaMainActivity extends AppCompatActivity {
    /**
     * Base URL plus the query built in setupWebView; refresh2 and clearCacheReload reload it as
     * is, while syncCookies strips the query first.
     */
    private String url;
    private VideoManager videoManager;
    /**
     * Shared instance from MyHandle.getMyHandle; every reply to the page and every WebView message
     * in this class goes through it.
     */
    private MyHandle handler;

    /**
     * Set only when the intent extra really is a BeldaviaCallback; when it stays null a confirmed
     * exit reports nothing.
     */
    private BeldaviaCallback beldaviaCallback;

    /**
     * JS function for the pending picture or QR result; each scanQrCode or takePic2 call
     * overwrites it, so onActivityResult always answers the most recent request.
     */
    private String jsCallbackName = "";
    /**
     * Reported with backCode on a confirmed exit; stays empty unless exitAndCall2 supplied a
     * message.
     */
    private String backMessage = "";

    //权限需要中用到
    private int permissionRequestCount;
    /**
     * Created only on Android M and later, so the permission callbacks below rely on onCreate
     * having taken that branch.
     */
    private PermissionsChecker permissionsChecker;

    /**
     * Set by handleCert and connectVideo and cleared when they end, on confirmed exit, onResume
     * and onStop; while it is true both requests return at once without calling the page back.
     */
    private boolean busy = false;
    private MyCallback callback;
    private CertHandle certHandle;
    private PhotoManager photoManager;
    private RelativeLayout layout;
    /**
     * Stays -9 until exitAndCall2 sets it to 0; logout2 and the back key therefore report -9
     * unless an earlier exitAndCall2 ran.
     */
    private int backCode = -9;
    /**
     * Defaults used by onActivityResult until takePic2 replaces them; width and height are handed
     * to getImageResultByData for the returned image.
     */
    private String photoType = "66";
    private int photoWidth = 298;
    private int photoHeight = 168;

    private WebView webView;
    /**
     * Bridge methods that touch Toasts, the WebView or cache queue their work here instead of
     * running it inline.
     */
    private RunnableHandle runnableHandler = new RunnableHandle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for the whole flow, including long steps such as video queuing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        certHandle = CertHandle.getCertInstance(BeldaviaMainActivity.this);
        handler = MyHandle.getMyHandle();
        callback = MyCallback.getInstance(getApplicationContext());

        //选图方法实例化
        photoManager = PhotoManager.initInstance(this);

        //初始化打印日志
        WriteLogFile.initLogFile(BeldaviaMainActivity.this);
        WriteLogFile.witeLog("启动系统。。。");

        //初始化并检查图片
        layout = MyRelativeLayout.initLayoutImg(BeldaviaMainActivity.this);
        WriteLogFile.witeLog("手机系统版本：" + Build.VERSION.SDK_INT);

        // Below M, permissions are granted at install, so the WebView is set up at once; on M and
        // later a missing permission stops here and setupWebView runs later from
        // onRequestPermissionsResult(600) or onActivityResult(601).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsChecker = new PermissionsChecker(this);
            permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);

            if (permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                return;
            }
        }
        setupWebView();
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        Context applicationContext = getApplicationContext();
        webView = WebViewFactory.create(applicationContext);
        JSHandle handle = new JSHandle(new JsBridge());
        // The bridge is added before the handler gets the WebView and URL, so it already exists
        // when the page first loads and calls "jsHandle".
        webView.addJavascriptInterface(handle, "jsHandle");

        handler.setLayout(layout);
        url = getIntent().getStringExtra("beldaviaUrl");
        // A blank or absent "beldaviaUrl" extra falls back to the URL in resources.
        if (StringUitl.isBlank(url)) {
            url = getResources().getString(R.string.beldavia_url);
        }
        String brokerId = getIntent().getStringExtra("brokerId");
        String channel = getIntent().getStringExtra("channel");

        // Any failure while reading the extra is only logged and leaves beldaviaCallback null, so
        // the flow still starts.
        try {
            Serializable serializableExtra = getIntent().getSerializableExtra("beldaviaCallback");
            if (serializableExtra != null && serializableExtra instanceof BeldaviaCallback) {
                beldaviaCallback = (BeldaviaCallback) serializableExtra;
            }
        } catch (Exception e) {
            WriteLogFile.witeLog("回调接口异常");
        }
        // For a base B, brokerId "B1" and channel "C2" this gives B?brokerId=B1&channel=C2; a
        // blank channel leaves out the second parameter.
        url = url + "?brokerId=" + brokerId;
        if (StringUitl.isNotBlank(channel)) {
            url = url + "&channel=" + channel;
        }

        handler.setWebView(webView, url);
        handler.setActivity(BeldaviaMainActivity.this);
        // Sent only after setWebView and setActivity, so the handler already holds both when it
        // processes message -100.
        handler.sendEmptyMessage(-100);
        // Runs last because the cookie thread reads url, which is complete only at this point.
        syncCookies();
    }

    /**
     * Confirming posts the exit callback through the handler and finishes the activity; cancelling
     * leaves everything as it was, including backCode and backMessage.
     */
    private void showExitDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMsg("是否要退出开户流程？");
        builder.setOk("确   认");
        builder.setCancel("取   消");
        builder.setType(2);
        builder.setOkListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //回调
                BeldaviaMainActivity.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (beldaviaCallback != null) {
                            beldaviaCallback.beldaviaBack(backCode, backMessage);
                        }
                    }
                });
                // Cleared before finish so no leftover guard carries into the host's next use.
                busy = false;
                finish();
            }
        });
        builder.setCancelListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        NormalDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Receives page calls through JSHandle; every reply is built by joining the page-given
     * callback name with quoted arguments and passing the string to handler.callJSFunc.
     */
    public class JsBridge implements JSHandle.ActionHandler {

        @Override
        public void initApp() {
        }

        @Override
        public void checkNet2(final String callback) {
            //检查网络是否连接
            runnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isWifiConn = networkInfoWifi.isConnectedOrConnecting();
                    NetworkInfo networkInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    boolean isEdgeNet = networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting();
                    if (!isWifiConn && !isEdgeNet) {
                        Toast.makeText(BeldaviaMainActivity.this, "网络未连接！", Toast.LENGTH_LONG).show();
                        handler.callJSFunc(callback + "('0')");
                    } else {
                        handler.callJSFunc(callback + "('1')");
                    }
                }
            });
        }

        @Override
        public void logoutRelease2() {
            // Goes straight to finish without the exit dialog, so beldaviaCallback is not told.
            finish();
        }

        @Override
        public void handleCert(Map<String, String> func) {
            if (busy) {
                return;
            }
            busy = true;
            String status = func.get("status");
            String callback = func.get("callback");
            String password = func.get("password");
            String userId = func.get("sn");//用户名
            String datas = func.get("cert");//证书
            String signDatas = func.get("text");//加签的内容

            String result = "";
            if ("1".equals(status)) {//设置密码
                result = certHandle.setPassword(password);
            } else if ("2".equals(status)) {//保存证书
                result = certHandle.saveCert(userId, datas);
            } else if ("3".equals(status)) {//查询证书
                result = certHandle.checkSn(userId, 5);
            } else if ("4".equals(status)) {//验证密码并加签
                String password_T = certHandle.readPassword(userId);//从本地读取密码
                // The page's password must equal the one stored for this user; for example "abc"
                // against a stored "abc" signs, while a blank or different value returns "-1"
                // without signing.
                if (StringUitl.isBlank(password) || !password.equals(password_T)) {
                    result = "-1";
                } else {
                    result = certHandle.sign(userId, signDatas);
                }
            }
            busy = false;
            // The reply always echoes status first, for example status "4" with result "-1" gives
            // cb('4','-1').
            handler.callJSFunc(callback + "('" + status + "','" + result + "')");
        }

        @Override
        public void connectVideo(Map<String, String> params) {
            // The guard set here is cleared at the end of anychatVideo, so a second request that
            // arrives meanwhile is dropped with no reply.
            if (busy) {
                return;
            }
            busy = true;
            anychatVideo(params);
        }

        @Override
        public void getAppVersion2(String callback) {
            // Both numbers are sent unquoted, so the page receives them as numbers rather than
            // strings.
            handler.callJSFunc(callback + "(5,20200301)");
        }

        @Override
        public void getAppSystemInfo2(String callback) {
            //获取手机系统信息
            handler.callJSFunc(callback + "('" + Build.MODEL + "','" + Build.VERSION.RELEASE + "')");
        }

        @Override
        public void updateApp2(String version, String url) {
            // Hands the URL to whatever app handles ACTION_VIEW for it.
            Uri uri = Uri.parse(url);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(in);
        }

        @Override
        public void scanQrCode(String callbackName) {
            // The scan result comes back in onActivityResult under REQUEST_QR_CODE and goes to
            // this callback name.
            jsCallbackName = callbackName;
            photoManager.qrCode();
        }

        @Override
        public void skipIntent2() {
            // Without mounted external storage the Beldavia folder cannot be opened, so the user
            // only sees a Toast.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast.makeText(BeldaviaMainActivity.this, "无效SD卡或存储路径", Toast.LENGTH_LONG).show();
                return;
            }

            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Beldavia/");
            Uri fileUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fileUri = FileProvider.getUriForFile(BeldaviaMainActivity.this, getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            intent.setDataAndType(fileUri, "*/*");
            startActivity(intent);
        }

        @Override
        public void takePic2(String type, int width, int height, String callbackName) {
            // Stored in fields because the picture arrives later in onActivityResult, which reads
            // them back.
            photoType = type;
            photoWidth = width;
            photoHeight = height;
            jsCallbackName = callbackName;

            runnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    int index = 0;
                    // Types "6A", "6B" and "81" pass index 1 to photoSelectDialog; every other
                    // type passes 0.
                    if ("6A".equals(photoType) || "6B".equals(photoType) || "81".equals(photoType)) {
                        index = 1;
                    } else {
                        index = 0;
                    }
                    photoManager.photoSelectDialog(photoType, index);
                }
            });
        }

        @Override
        public void saveFile2(String base64, String fileName, String callbackName) {
            //文件保存目录
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Beldavia";
            // A name that resolves outside the folder, such as "../x", is logged and dropped with
            // no reply; a null name skips the check.
            if (fileName != null && !isInsideDir(dirPath, fileName)) {
                WriteLogFile.witeLog("文件名无效：" + fileName);
                return;
            }
            String path = FileUtils.saveBase64(base64, dirPath, fileName);
            // Replies with the path returned by saveBase64 and a user-facing location built from
            // the folder label and fileName.
            handler.callJSFunc(callbackName + "('" + path + "','" + "文件管理/手机存储(SD卡)/Beldavia/" + fileName + "')");
        }

        @Override
        public void exitAndCall2(String message) {
            // Set before the dialog appears, so a confirmed exit reports code 0 with this message;
            // if the user cancels, the values remain for later exits.
            backMessage = message;
            backCode = 0;
            showExitDialog();
        }

        @Override
        public void logout2() {
            // Shows the same dialog, which reports the current backCode, -9 unless exitAndCall2
            // ran earlier.
            showExitDialog();
        }

        @Override
        public void refresh2() {
            runnableHandler.post(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    boolean isWifiConn = networkInfoWifi.isConnectedOrConnecting();
                    NetworkInfo networkInfoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    boolean isEdgeNet = networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting();
                    if (!isWifiConn && !isEdgeNet) {
                        Toast.makeText(BeldaviaMainActivity.this, "网络未连接！", Toast.LENGTH_SHORT).show();
                    } else {
                        webView.loadUrl(url);
                    }
                }
            });
        }

        @Override
        public void clearCache2() {
            // Passes 1 so the page reloads after cookies and cache are cleared.
            clearCacheReload(1);
        }

        @Override
        public void savePrivatePolicy2(String uuid, String timeStamp) {
            //保存隐私协议
            SecuritySharedPreference msp = new SecuritySharedPreference(BeldaviaMainActivity.this, "cfmmckhy",
                    "com.beldavia.kh", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = msp.edit();
            // Marks the policy as accepted for this uuid by storing "1" under the uuid-suffixed
            // key that getPrivatePolicy2 reads.
            editor.putString("secret_20200301_" + uuid, "1");
            editor.commit();
        }

        @Override
        public void getPrivatePolicy2(String uuid, String callbackName) {
            //是否显示协议内容
            SecuritySharedPreference msp = new SecuritySharedPreference(BeldaviaMainActivity.this, "cfmmckhy",
                    "com.beldavia.kh", Context.MODE_PRIVATE);
            // "-1" is the default when nothing was saved, so hasPolicy is "1" only after
            // savePrivatePolicy2 ran for the same uuid.
            String hasPolicy = msp.getString("secret_20200301_" + uuid, "-1");
            if ("1".equals("5")) {
                handler.callJSFunc(callbackName + "('" + hasPolicy + "','0')");
            } else {
                handler.callJSFunc(callbackName + "('" + hasPolicy + "','1')");
            }
        }
    }

    /**
     * Status "0" logs in to the video server, "1" joins a queue, "2" leaves it and "3" queries it;
     * the callback name is set on the shared MyCallback first so that video events reach that page
     * function.
     */
    public void anychatVideo(Map<String, String> func) {
        String status = func.get("status");
        String callbackName = func.get("callback");
        String szServerIP = func.get("serverIp");
        // The "serverPort" value is read into tonken, and its parsed number into serverIp, which
        // is passed as the second loginVideo argument.
        String tonken = func.get("serverPort");
        String videoAppId = func.get("appId");
        String queueId = func.get("queueId");

        String name = func.get("agentName");//用户名
        String psw = func.get("hallbuinessNum");//营业部号
        String timeStamp = func.get("timeStamp");//时间戳
        String signStr = func.get("signStr");//签名字符串
        String priorityStr;
        // A missing priority becomes "10"; a supplied one is passed on as it is.
        if (func.get("priority") == null) {
            priorityStr = "10";//优先级
        } else {
            priorityStr = func.get("priority");//优先级
        }
        callback.setCallbackName(callbackName);
        videoManager = VideoManager.getInstance(getApplicationContext(), callback);
        if ("0".equals(status)) {//注册连接视频服务器
            WriteLogFile.witeLog("开始连接视频服务器");
            // If the port, timestamp or priority cannot be parsed, or login throws, the parameters
            // are only written to the log and the page gets no reply.
            try {
                int serverIp = Integer.parseInt(tonken);
                int timeStampInt = Integer.parseInt(timeStamp);
                int priority = Integer.parseInt(priorityStr);
                videoManager.loginVideo(szServerIP, serverIp, name, psw, videoAppId, timeStampInt, signStr, priority);
            } catch (Exception e) {
                WriteLogFile.witeLog("视频登录异常：   IP:" + szServerIP + "   端口：" + tonken + "  videoAppId:" +
                        videoAppId + "  时间戳：" + timeStamp + "  签名值：" + signStr + "   用户：" + name + "   优先级：" + priorityStr);
            }
        } else if ("1".equals(status)) {//排队
            // A blank queue id is reported through callback.errorInfo instead of calling queue.
            if (StringUitl.isBlank(queueId)) {
                callback.errorInfo("队列号为空");
            } else {
                int queueId_int = Integer.valueOf(queueId);
                videoManager.queue(queueId_int);
            }
        } else if ("2".equals(status)) {// 退出排队
            videoManager.queueLeave();
        } else if ("3".equals(status)) {//查询队列
            videoManager.qryQueue();
        }
        // Reached after every status, including unknown ones, so the guard set in connectVideo is
        // cleared.
        busy = false;
    }

    //清除cookie和缓存
    public void clearCacheReload(final int reload) {
        runnableHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    webView.clearCache(true);
                    // removeAllCookies and flush exist only from Lollipop on, so older devices use
                    // CookieSyncManager and the older removal calls.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        CookieSyncManager.createInstance(BeldaviaMainActivity.this);
                        CookieManager.getInstance().removeAllCookie();
                        CookieManager.getInstance().removeSessionCookie();
                        CookieSyncManager.getInstance().startSync();
                    } else {
                        CookieManager.getInstance().removeAllCookies(null);
                        CookieManager.getInstance().flush();
                    }
                    CacheUtil.clearWebViewCache(BeldaviaMainActivity.this, CacheUtil.getAppCacheDir(BeldaviaMainActivity.this));
                    if (reload != 0) {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void syncCookies() {
        // Runs on its own thread because network access on the main thread throws on Android.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Drops the query string, so a url of the form B?brokerId=B1 requests only B.
                String modelUrl = url.split("\\?")[0];
                HttpURLConnection connection = null;
                String cookiestr = "";
                try {
                    URL httpUrl = new URL(modelUrl);
                    connection = (HttpURLConnection) httpUrl.openConnection();
                    // If the connection fails, cookiestr stays an empty string and the message
                    // below is still sent.
                    cookiestr = connection.getHeaderField("Set-Cookie");
                } catch (final Exception e) {
                    Log.e("beldavia", "cookie请求同步异常");
                    e.printStackTrace();
                }

                //发送cookie到WebView
                Message mess = new Message();
                // Cookies are sent to the handler as message -104 with a "cookies" bundle entry.
                mess.what = -104;
                Bundle bundle = new Bundle();
                bundle.putString("cookies", cookiestr);
                mess.setData(bundle);
                handler.sendMessage(mess);
            }
        }).start();
    }

    /**
     * Both paths are made canonical, which resolves ".." and symbolic links, before the prefix
     * test; for folder D, "a/b.pdf" becomes D/a/b.pdf and passes, while "../x" leaves D and fails.
     */
    private static boolean isInsideDir(String dirPath, String fileName) {
        try {
            String base = new File(dirPath).getCanonicalPath();
            String target = new File(dirPath, fileName).getCanonicalPath();
            // Requiring a trailing separator rejects a sibling such as D2 and the folder itself;
            // an IOException is treated as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 转义后可安全放入JS单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 601) {
            // The first return keeps the activity; on the second the user gets a Toast and the
            // activity finishes.
            permissionRequestCount++;
            permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);
            if (permissionRequestCount > 1) {
                Toast.makeText(this, "请重新启动应用,并赐予权限!", Toast.LENGTH_LONG).show();
                finish();
            }

            // Once everything is granted the WebView is built here, as it could not be in
            // onCreate.
            if (!permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {
                setupWebView();
            }
        } else if (requestCode == CodeManager.REQUEST_CAMERA_CODE || requestCode == CodeManager.REQUEST_LIB_CODE) {
            String s = photoManager.getImageResultByData(requestCode, resultCode, data, photoWidth, photoHeight, 1024);
            // "-1" from getImageResultByData means the chosen image was rejected, and the user is
            // asked for a jpg.
            if ("-1".equals(s)) {
                Toast.makeText(BeldaviaMainActivity.this, "请选择jpg格式图片", Toast.LENGTH_LONG).show();
            } else {
                handler.callPostJSFunc(jsCallbackName + "('" + photoType + "'," + "'" + s + "')");
            }
        } else if (requestCode == CodeManager.REQUEST_QR_CODE) {
            String s = photoManager.getResultByData(requestCode, resultCode, data);
            // Scanned text can contain quotes or line breaks, so it is escaped before being put
            // inside the quoted argument.
            handler.callJSFunc(jsCallbackName + "('" + escapeJs(s) + "')");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //回退出判断
                if (webView == null) {
                    showExitDialog();
                    break;
                }
                String urlOrigin = webView.getUrl();
                String urlNow = webView.getOriginalUrl();
                // Goes back only when history exists, the current URL is a bundled asset page and
                // the original URL is not, for example an asset page opened from a remote start
                // page; every other case asks whether to exit.
                if (webView.canGoBack() && !urlNow.contains("android_asset") && urlOrigin.contains("android_asset")) {
                    //如果有上个页面，跳回上一个页面
                    webView.goBack();
                } else {
                    //否则提示退出
                    showExitDialog();
                }
                break;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        switch (requestCode) {
            case 600:
                int i = 0;
                for (String permission : permissions) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //用户选择了"拒绝"按钮后,不再提醒,下一次弹出该窗口时,返回值为false(个别手机显示为:禁止询问)
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            Toast.makeText(this, "请赐予我权限:" + permission, Toast.LENGTH_LONG).show();
                            permissionsChecker.startAppSettings();//打开设置面板在用户赐予权限
                        } else {
                            //再次弹出权限申请对话框
                            permissionsChecker.checkPermissions(PermissionsChecker.PERMISSIONS);
                        }
                        break;
                    }
                    i++;
                }
                // i reaches permissions.length only when no denial broke the loop; with three
                // permissions and the second denied, i stays 1 and setup waits.
                if (i == permissions.length && !permissionsChecker.lacksPermissions(PermissionsChecker.PERMISSIONS)) {

                    setupWebView();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears a guard that could still be set from a request started before the activity left
        // the foreground, so the page's next request is accepted.
        busy = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared again when the activity is no longer visible, matching onResume.
        busy = false;
    }

    @Override
    public void finish() {
        if (videoManager != null) {
            videoManager.anychatRelease();
            videoManager = null;
        }
        clearCacheReload(0);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The shutdown is logged before the superclass teardown runs.
        WriteLogFile.witeLog("程序关闭");
        super.onDestroy();

        if ("1".equals("5")) {
            System.exit(0);
        }
    }
}
