/*
 * Acts as the app-wide singleton that brings up shared services and links them. init must succeed
 * before startUp, which throws otherwise. init sets up routing, crash reporting, the native socket
 * layer, the channel, and its EventBus subscription. startUp then loads package data for that
 * channel and the current language. connect, sendMsg and disconnect go through native calls,
 * keeping a map from connection key to dispatcher in the shared SocketRouter. The event handlers
 * react to quote and trade login events by logging in the price monitor and uploading behavior
 * logs through a producer client that is built anew for each upload.
 */
package com.zenbenia.manage;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.data.component.server.EsMonitorApiServer;
import com.zenbenia.data.component.server.EsNewsApiServer;
import com.zenbenia.data.component.server.EsQuoteApiServer;
import com.zenbenia.data.component.server.EsTradeApiServer;
import com.zenbenia.data.component.socket.CspSessionHead;
import com.zenbenia.data.component.socket.SocketDispatcher;
import com.zenbenia.data.util.AndroidSysInfoUtils;
import com.zenbenia.data.util.EncryptUtil;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.mobile.UnixJNI;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsBaseApi {

    private static final String TAG = "EsBaseApi";

    private static final String LANG_EN = "en";
    private static final String LANG_ZH_HK = "zh-HK";
    private static final String LANG_ZH_TW = "zh-TW";

    private Context context;
    private Application app;

    private SocketRouter socketRouter;

    private EsQuoteApiServer quoteApiServer;
    private EsTradeApiServer tradeApiServer;
    private EsMonitorApiServer monitorApiServer;
    private EsNewsApiServer newsApiServer;
    private PushClientInfo pushInfo;

    /**
     * Volatile, so values written in init or startUp are seen by other threads that call isInit.
     */
    private volatile boolean inited = false;
    private volatile boolean startedUp = false;

    /**
     * Stays 'A' until setCodeTableModel changes it; this class only stores and returns it.
     */
    private char codeTableModel = 'A';
    /**
     * Set from the channel before the emptiness check, so after a -4 return it holds that empty
     * channel while inited stays false.
     */
    private String packageNo;

    private EsBaseApi() {
    }

    public void setCodeTableModel(char codeTableModel) {
        this.codeTableModel = codeTableModel;
    }

    public NotifyInfo getNotifyInfo() {
        return DataCache.InstanceHolder.INSTANCE.notifyInfo;
    }

    /**
     * A missing cache entry yields a new empty object on each call, never stored back, so callers
     * need no null check.
     */
    public AdverImageInfo getAdverImageInfo() {
        AdverImageInfo info = DataCache.InstanceHolder.INSTANCE.adverImageInfo;
        if (info == null) {
            info = new AdverImageInfo();
        }
        return info;
    }

    /**
     * Returns the cached list itself, so changes a caller makes to it show in the cache.
     */
    public List<OpenCompanyInfo> getOpenCompany() {
        List<OpenCompanyInfo> openCompanies = DataCache.InstanceHolder.INSTANCE.openCompanies;
        if (openCompanies == null) {
            return new ArrayList<>();
        }
        return openCompanies;
    }

    public int getLanguageType() {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = app.getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            locale = app.getResources().getConfiguration().locale;
        }
        // Builds "language-country" and tests it. For example, "en-US" contains "en" and gives 2,
        // "zh-TW" gives 1, and "zh-CN" falls through to 0. An empty country still works: "en-"
        // contains "en".
        String language = locale.getLanguage() + "-" + locale.getCountry();
        if (language.contains(LANG_EN)) {
            return 2;
        } else if (language.equals(LANG_ZH_HK) || language.equals(LANG_ZH_TW)) {
            return 1;
        }

        return 0;
    }

    public int getServerLanguageType() {
        int languageType = getLanguageType();
        // Maps type 2 to 1033, type 1 to 1028, and any other type to 2052.
        return languageType == 2 ? 1033 : languageType == 1 ? 1028 : 2052;
    }

    public VersionInfo getVersionUpdateInfo() {
        // Have to return a VersionInfo object, can not be null
        VersionInfo versionInfo = DataCache.InstanceHolder.INSTANCE.versionInfo;
        if (versionInfo == null) {
            versionInfo = new VersionInfo();
        }
        return versionInfo;
    }

    /**
     * Returns 0 on success, 1 if already initialized, -2 for a null app or empty productInfo, -200
     * when native init is negative, and -4 when no channel is found. On any failure inited stays
     * false, so a retry repeats the router and crash-report setup.
     */
    public int init(Application app, String productInfo) {
        if (inited) {
            android.util.Log.w(TAG, "You have been inited !");
            return 1;
        }

        if (app == null || TextUtils.isEmpty(productInfo)) {
            return -2;
        }

        this.app = app;

        // A log level below 4 counts as debuggable, which turns on ARouter logging and debug mode
        // and passes true to the crash reporter.
        boolean isDebuggable = (EsDataApi.getLogLevel() < 4);
        if (isDebuggable) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(app);

        // A setting, so that runs and tests send crash reports to this machine.
        String crashServerUrl = System.getProperty("estar.crash.serverUrl");
        if (!TextUtils.isEmpty(crashServerUrl)) {
            CrashReport.setServerUrl(crashServerUrl);
        }
        // The app id comes from manifest meta-data; getMetaDataString returns "" when it is
        // absent.
        CrashReport.initCrashReport(app, getMetaDataString(app, "BUGLY_APPID"), isDebuggable);
        CrashReport.setUserSceneTag(app, 200799);
        CrashReport.putUserData(app, "logLevel", EsDataApi.getLogLevel() + "");
        context = app.getApplicationContext();

        // Init CSPsdk
        socketRouter = new SocketRouter();
        int ret = UnixJNI.S_Init(productInfo);
        // The router's dispatcher map is created only when native init returns exactly 0.
        if (ret == 0) {
            UnixJNI.S_RegEvent(socketRouter);
            socketRouter.dispatchers = new SparseArray<>();
        }

        // Init failed, return
        if (ret < 0) {
            EsLog.w(TAG, "JNI start failed! ret: " + ret);
            return -200;
        }

        // Set package no
        String channel = SocketRouter.getChannel();
        packageNo = channel;
        if (TextUtils.isEmpty(channel)) {
            return -4;
        }

        CrashReport.setAppChannel(context, channel);

        // Registration is the last step before success, so the subscribers below receive events
        // only after a successful init.
        EventBus.getDefault().register(this);

        inited = true;
        return 0;
    }

    /**
     * Start it after {@link EsBaseApi#init(Application, String)}.
     */
    public void startUp() {
        if (!inited) {
            throw new RuntimeException("You must call init() before you start up !");
        }

        if (startedUp) {
            android.util.Log.w(TAG, "You have been started up !");
            return;
        }

        // The package data is chosen by the channel from init together with the current language
        // type.
        int languageType = getLanguageType();
        PackageDataLoader packageDataLoader =
                new PackageDataLoader(context, packageNo, languageType);
        packageDataLoader.fetchPackageFile();

        startedUp = true;
    }

    public String getCompanyUrl() {
        // A setting, so that runs and tests point it at this machine.
        return System.getProperty("estar.company.url", "http://www.company-site.example");
    }

    public boolean isTradeMutLogin() {
        DataCache dataCache = DataCache.InstanceHolder.INSTANCE;
        int config = 0;
        // A missing map or key leaves config at 0, which returns true; any nonzero stored value
        // returns false.
        if (dataCache.championCounts != null && dataCache.championCounts.containsKey("LoginFrm.MutilAcc")) {
            config = dataCache.championCounts.get("LoginFrm.MutilAcc");
        }
        return config == 0;
    }

    public boolean isContainNews() {
        // Each getter resolves its module once through ARouter, so these checks are true only when
        // that route yields an object.
        return getNewsApiServer() != null;
    }

    public boolean isContainMonitor() {
        return getMonitorApiServer() != null;
    }

    public boolean isContainTrade() {
        return getTradeApiServer() != null;
    }

    public boolean isInit() {
        // Needs both steps: init alone still reports false until startUp has run.
        return this.inited && startedUp;
    }

    public int sendMsg(int msgId, char codeTable, CspSessionHead head, byte[] data) {
        if (socketRouter != null) {
            // Sending is static on SocketRouter; the instance check only confirms that init got as
            // far as creating the router.
            return SocketRouter.send(msgId, codeTable, head, data);
        } else {
            return -100;
        }
    }

    public int connect(String ip, int port, SocketDispatcher dispatcher) {
        if (socketRouter != null) {
            int key = UnixJNI.S_Connect(ip, port);
            // Only a positive key is stored for routing, but the dispatcher is told the key in
            // every case, including a non-positive result.
            if (key > 0) {
                socketRouter.dispatchers.put(key, dispatcher);
            }
            if (dispatcher != null) {
                dispatcher.setClient(key);
            }
            EsLog.d("EsStarApi", "Connect Ip : " + ip + ":" + port + ", key = " + key);
            return key;
        } else {
            return -100;
        }
    }

    public int disconnect(int key) {
        if (socketRouter != null) {
            // The key is dropped from the map before the native disconnect, so it no longer maps
            // to the dispatcher whatever S_Disconnect returns.
            socketRouter.dispatchers.remove(key);
            int ret = UnixJNI.S_Disconnect(key);
            EsLog.d("EsStarApi", "disconnect remove key = " + key);
            return ret;
        } else {
            return -100;
        }
    }

    /**
     * get the meta data string value, if meta data value is a string.
     *
     * @param context The {@link android.content.Context} context
     * @param dataKey the meta data key
     * @return if the meta data does not exist or the meta data value is not the string , return the "" , else return the real data
     */
    private static String getMetaDataString(Context context, String dataKey) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; applicationInfo stays null and the method returns
            // "".
            EsLog.d(TAG, "getAppMetaStr", e);
        }
        String dataValue = "";
        if (applicationInfo != null && applicationInfo.metaData != null) {
            if (applicationInfo.metaData.getString(dataKey) != null) {
                dataValue = applicationInfo.metaData.getString(dataKey);
            }
        }
        return dataValue;
    }

    /**
     * @return 返回当前版本名称
     */
    private static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Runs on the main thread. Action 6 starts quotes and 7 starts history quotes; other actions
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(DataEvent ev) {
        switch (ev.getAction()) {
            case 6:
                EsQuoteApi.startUpQuote();
                break;
            case 7:
                EsQuoteApi.startUpHisQuote();
                break;
        }
    }

    /**
     * ASYNC runs each event on a background thread, so the network log uploads below don't block
     * the poster.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void quoteEvent(QuoteEvent event) {
        switch (event.getAction()) {
            case 122:
                // Action 122 acts only on a zero server error and a non-empty user number. It logs
                // the monitor in only when push info is registered and that user isn't logged in
                // yet.
                if (event.getSrvErrorCode() != 0) {
                    return;
                }

                String addrNo = event.getUserNo();
                if (TextUtils.isEmpty(addrNo)) {
                    return;
                }

                if (pushInfo != null && !EsQuoteApi.isPriceMonitorLogged(addrNo)) {
                    EsQuoteApi.loginMonitor(addrNo);
                }

                CrashReport.putUserData(context, "quoteUserNo", addrNo);
                break;
            case 1:
                sendQuoteLog();
                break;
            case 2:
                // 清除报价监控的用户
                EsQuoteApi.logoutMonitor(null);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void tradeEvent(TradeEvent event) {
        // Only action 82 with server error 0 is handled. The crash data gets
        // "company_address_user", then a trade log is uploaded.
        if (event.getAction() != 82) {
            return;
        }

        int serverErrorCode = event.getSrvErrorCode();
        if (serverErrorCode != 0) {
            return;
        }

        String companyNo = event.getCompanyNo();
        String addressNo = event.getAddressNo();
        String userNo = event.getUserNo();

        CrashReport.putUserData(context, "tradeUser", companyNo + "_" + addressNo + "_" + userNo);

        sendTradeLog(companyNo, userNo, addressNo);
    }

    /**
     * Passing null clears pushInfo, so later action-122 events skip the monitor login. When quotes
     * are already logged in, the monitor login happens here instead, covering a quote login that
     * came before registration.
     */
    public void regPushInfo(PushClientInfo pushInfo) {
        this.pushInfo = pushInfo;
        if (pushInfo != null && EsQuoteApi.isQuoteLogin()) {
            QuoteLoginInfo loginInfo = EsQuoteApi.quoteLoginInfo();
            if (loginInfo == null) {
                return;
            }

            String userNo = loginInfo.getLoginNo();
            // 如果当前用户已经登录过价格监控, 不需要再重新登录
            if (!EsQuoteApi.isPriceMonitorLogged(userNo)) {
                EsQuoteApi.loginMonitor(userNo);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public PushClientInfo getPushInfo() {
        return pushInfo;
    }

    public char getCodeTableModel() {
        return codeTableModel;
    }

    final EsQuoteApiServer getQuoteApiServer() {
        // Resolved lazily and cached once non-null; if navigation returns null, each call tries
        // the lookup again.
        if (quoteApiServer == null) {
            quoteApiServer = (EsQuoteApiServer) ARouter.getInstance().build("/estarDataQuoteApi/api").navigation();
        }
        return quoteApiServer;
    }

    final EsTradeApiServer getTradeApiServer() {
        if (tradeApiServer == null) {
            tradeApiServer = (EsTradeApiServer) ARouter.getInstance().build("/estarDataTradeApi/api").navigation();
        }
        return tradeApiServer;
    }

    final EsMonitorApiServer getMonitorApiServer() {
        if (monitorApiServer == null) {
            monitorApiServer = (EsMonitorApiServer) ARouter.getInstance().build("/estarDataMonitorApi/api").navigation();
        }

        return monitorApiServer;
    }

    final EsNewsApiServer getNewsApiServer() {
        if (newsApiServer == null) {
            newsApiServer = (EsNewsApiServer) ARouter.getInstance().build("/estarDataNewsApi/api").navigation();
        }
        return newsApiServer;
    }

    /**
     * Uses context and packageNo, so it depends on init having run. Host name and MAC pass through
     * encryptLog, and local_time uses the default locale.
     */
    private Log buildBaseLog() {
        Log log = new Log();
        log.putContent("package_no", packageNo);
        log.putContent("product_ver", getAppVersionName(context));
        log.putContent("product_info", "Yi Star");
        log.putContent("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        log.putContent("host_name", EncryptUtil.encryptLog(AndroidSysInfoUtils.getHost()));
        log.putContent("mac_addr", EncryptUtil.encryptLog(EsNetHelper.getMac(context)));
        log.putContent("system_info", AndroidSysInfoUtils.getOsInfo());
        log.putContent("uuid", EsNetHelper.getDeviceId(context));

        return log;
    }

    /**
     * Builds a fresh config and client on every call and destroys the client right after addLog.
     * Returns -1 if either cannot be created, otherwise the addLog result. Credentials come from
     * the native layer with the 'w' selector.
     */
    private static int sendLog(String topic, Log log) {
        // A system property can override the endpoint for local runs and tests.
        String endpoint = System.getProperty("estar.log.endpoint", "https://cn-shanghai.log.aliyuncs.com");
        String project = "YOUR_LOG_PROJECT";
        String logStore = "behavior";

        String ak = UnixJNI.S_GetAK('w');
        String sk = UnixJNI.S_GetSK('w');

        LogProducerConfig config;
        try {
            config = new LogProducerConfig(endpoint, project, logStore, ak, sk);
        } catch (LogProducerException e) {
            EsLog.d(TAG, "sendLog LogProducerConfig", e);
            return -1;
        }

        config.setSource("Android");
        config.setTopic(topic);

        LogProducerClient client;
        try {
            // The result callback only writes a debug line; it does not change the value this
            // method returns.
            client = new LogProducerClient(config, EsBaseApi::onLogProducerResult);
        } catch (LogProducerException e) {
            EsLog.d(TAG, "sendLog LogProducerException", e);
            return -1;
        }

        int result = client.addLog(log, 1);
        client.destroyLogProducer();
        EsLog.d(TAG, "sendLog " + result);
        return result;
    }

    /**
     * Uploads one of the app's daily log files to the log service, with the phone number the user
     * left and the app version that wrote it. Returns the producer's result (0 sent), -1 when the
     * file can't be read or the producer can't be made.
     */
    public int sendDailyLog(String phone, File file, String version) {
        String content;
        try {
            // The whole file is read into memory as UTF-8 and sent as a single content field.
            content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            EsLog.d(TAG, "sendDailyLog " + file, e);
            return -1;
        }
        Log log = buildBaseLog();
        log.putContent("phone", phone);
        log.putContent("file_name", file.getName());
        log.putContent("file_version", version);
        log.putContent("content", content);
        return sendLog("Daily", log);
    }

    private static void onLogProducerResult(int errorCode, String errorMessage,
                                            String logBytes, int compressedBytes,
                                            int sentBytes) {
        EsLog.d(TAG, String.format("%s %s %s %s %s",
                LogProducerResult.fromInt(errorCode),
                errorMessage, logBytes, compressedBytes, sentBytes));
    }

    private static void sendTradeLog(String companyNo, String userNo, String addressNo) {
        // Nothing is sent when no login record matches the address, company and user.
        TradeLogin tradeLogin = EsTradeApi.getTradeLoginInfo(addressNo, companyNo, userNo);
        if (tradeLogin == null) {
            return;
        }

        // The method is static, so it reaches the singleton to build the common fields.
        Log log = EsBaseApi.getInstance().buildBaseLog();
        log.putContent("login_api", tradeLogin.getTradeApi());
        log.putContent("company_no", companyNo);
        log.putContent("user_no", EncryptUtil.encryptLog(userNo));
        log.putContent("addr_no", addressNo);

        AddrInfo addrInfo = EsTradeApi.getCloudAddrInfo(addressNo, companyNo, userNo);
        if (addrInfo != null) {
            // The name is split on spaces. For example, "ABC Main" sets company_name "ABC" and
            // addr_name "Main". A name with no space sets neither field, and parts past the second
            // are ignored.
            String[] split = addrInfo.getName().split(" ");
            if (split.length > 1) {
                log.putContent("company_name", split[0]);
                log.putContent("addr_name", split[1]);
            }

            log.putContent("server_ip", addrInfo.getIp());
            log.putContent("server_port", String.valueOf(addrInfo.getPort()));
        }

        sendLog("Trade", log);
    }

    private void sendQuoteLog() {
        // Nothing is sent without a quote address.
        AddrInfo addrInfo = EsQuoteApi.getQuoteAddrInfo();
        if (addrInfo == null) {
            return;
        }

        Log log = buildBaseLog();
        log.putContent("login_api", "quote v5");
        log.putContent("addr_name", addrInfo.getName());
        log.putContent("server_ip", addrInfo.getIp());
        log.putContent("server_port", String.valueOf(addrInfo.getPort()));
        log.putContent("addr_no", addrInfo.getAddrNo());
        log.putContent("company_no", addrInfo.getCompanyNo());
        log.putContent("company_name", addrInfo.getCompanyName());

        QuoteLoginInfo loginInfo = EsDataApi.quoteLoginInfo();
        // With no login or an empty login number, user_no is sent as an empty string rather than
        // left out.
        if (loginInfo == null || TextUtils.isEmpty(loginInfo.getLoginNo())) {
            log.putContent("user_no", "");
        } else {
            log.putContent("user_no", EncryptUtil.encryptLog(loginInfo.getLoginNo()));
        }

        sendLog("Quote", log);
    }

    /**
     * Holder so the instance is lazily initialized when it is fetched from the outside.
     */
    static final class InstanceHolder {
        private static final EsBaseApi INSTANCE = new EsBaseApi();

        private InstanceHolder() {
        }
    }

    /**
     * Get the unique instance.
     *
     * @return The unique instance.
     */
    public static EsBaseApi getInstance() {
        // The first call loads InstanceHolder, which builds the single instance; the JVM runs that
        // class initialization once.
        return InstanceHolder.INSTANCE;
    }
}
