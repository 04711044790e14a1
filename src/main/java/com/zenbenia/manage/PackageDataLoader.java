/*
 * Downloads a JSON configuration file from an OSS bucket, keeps it in the app cache directory,
 * parses its sections into the shared DataCache and announces progress on the default EventBus.
 * fetchPackageFile starts an asynchronous get, and the success callback writes the body to disk
 * only when its content MD5 differs from the one stored in SharedPreferences; loadAndDispatch then
 * reads the cached file and fills the cache section by section. A failure on the default client
 * switches to a backup client with longer timeouts and retries, and a failure on that client falls
 * back to whatever file is already cached. startStatus records which path was taken and travels
 * with each posted event and with the session, while connectCount bounds how often an unreadable
 * file triggers a new fetch.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zenbenia.data.api.event.DataEvent;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;
import com.zenbenia.data.util.EsLog;
import com.zenbenia.mobile.UnixJNI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads package configuration data from OSS storage,
 * caches it locally, and dispatches parsed data via EventBus.
 */
public final class PackageDataLoader {

    private static final String TAG = "PackageManager";
    /**
     * SharedPreferences key under which the MD5 of the last fully written download is kept, so an
     * unchanged object is not rewritten.
     */
    private static final String HASH_CODE_KEY = "PackageDataHashCode";
    private static final String BUCKET_NAME = "estarpro";
    private static final String OBJECT_DIR = "access/";
    // Settings, so that runs and tests point the package download at this machine.
    private static final String ENDPOINT_CN_SHANGHAI =
            System.getProperty("estar.package.endpoint", "https://cn-shanghai.oss.aliyuncs.com");
    private static final String ENDPOINT_ACCELERATE =
            System.getProperty("estar.package.accelerateEndpoint", "https://oss-accelerate.aliyuncs.com");

    /**
     * Built as the config name plus ".json"; it is used both as the object key suffix and as the
     * local cache file name.
     */
    private final String fileName;
    final String cacheFilePath;
    private final int language;
    final Context context;

    /**
     * Null until the default client fails once; from then on it holds the backup client, and both
     * fetchPackageFile and onFailure read it to tell a first attempt from a backup attempt.
     */
    OSS ossClient;
    private final OSS defaultOssClient;
    /**
     * Progress code for the current fetch: 0 at start, 10 on any success callback, then 80 for a
     * non-200 reply, 20 for an unchanged MD5, 30 after writing a new file, or 90 when the backup
     * client also fails.
     */
    int startStatus;
    /**
     * Counts cached-file reads that returned null across all refetches; the fourth such read stops
     * retrying and posts the start-up error event.
     */
    private int connectCount;

    /**
     * Builds the default client with 5 second timeouts and no retries against the accelerate
     * endpoint; the backup client is created only later, in onFailure.
     */
    PackageDataLoader(Context context, String configName, int language) {
        this.context = context;
        this.fileName = configName + ".json";
        this.cacheFilePath = context.getCacheDir().getAbsolutePath() + "/" + this.fileName;
        this.language = language;

        OSSPlainTextAKSKCredentialProvider defaultCredentialProvider =
                new OSSPlainTextAKSKCredentialProvider(UnixJNI.S_GetAK('r'), UnixJNI.S_GetSK('r'));
        ClientConfiguration defaultConfig = new ClientConfiguration();
        defaultConfig.setConnectionTimeout(5 * 1000);
        defaultConfig.setSocketTimeout(5 * 1000);
        defaultConfig.setMaxConcurrentRequest(5);
        defaultConfig.setMaxErrorRetry(0);
        this.defaultOssClient = new OSSClient(context, ENDPOINT_ACCELERATE, defaultCredentialProvider, defaultConfig);

        this.connectCount = 0;
    }

    final int fetchPackageFile() {
        startStatus = 0;
        // After a backup client exists, retries go straight to it instead of the default client.
        OSS client = (ossClient != null) ? ossClient : defaultOssClient;
        downloadPackage(client);
        // The download is asynchronous, so the outcome arrives only through the callbacks and this
        // return value is always 0.
        return 0;
    }

    final void downloadPackage(OSS oss) {
        String objectKey = OBJECT_DIR + fileName;
        getObjectAsync(oss, BUCKET_NAME, objectKey, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest getObjectRequest, GetObjectResult result) {
                startStatus = 10;
                // A completed request with any status other than 200 skips the download, but the
                // callback still goes on to load the existing cached file.
                if (result.getStatusCode() != 200) {
                    startStatus = 80;
                } else {
                    SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
                    String currentHashCode = sp.getString(HASH_CODE_KEY, "");
                    String newHashCode = result.getMetadata().getContentMD5();
                    // A matching MD5 means the cached file already holds this content, so it is
                    // reused without reading the body.
                    if (currentHashCode.equals(newHashCode)) {
                        startStatus = 20;
                    } else {
                        InputStream inputStream = result.getObjectContent();
                        // Copies the object body to the cache file in chunks of 2048 bytes.
                        byte[] buffer = new byte[2048];
                        try {
                            FileOutputStream fileOutputStream = new FileOutputStream(cacheFilePath);
                            int len;
                            while ((len = inputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, len);
                            }
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            // The new MD5 is stored only after the file has been flushed and
                            // closed, so an IOException leaves the old value and the next
                            // comparison does not match, which forces the object to be written
                            // again.
                            saveHashCode(newHashCode);
                        } catch (IOException e) {
                            EsLog.e(TAG, "getOssFile onSuccess", e);
                        }
                        startStatus = 30;
                    }
                }
                // Every success path ends here, so the cached file is parsed whether it was just
                // written or left as it was.
                loadAndDispatch();
            }

            @Override
            public void onFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                EsLog.e(TAG, "getOssFile onFailure", serviceException);
                // A failure on the backup client gives up on the network and dispatches whatever
                // file is cached, with status 90.
                if (ossClient != null) {
                    startStatus = 90;
                    loadAndDispatch();
                    return;
                }

                EsLog.w(TAG, "getOssFile onFailure connect bak", clientException);
                // The first failure creates the backup client against the Shanghai endpoint and
                // repeats the same request on it.
                ossClient = createOssClient(context, UnixJNI.S_GetAK('r'), UnixJNI.S_GetSK('r'),
                        ENDPOINT_CN_SHANGHAI);
                downloadPackage(ossClient);
            }
        });
    }

    private void loadAndDispatch() {
        EsLog.d(TAG, "starUpV1Access start status = " + startStatus);
        // Null when the cache file is missing or unreadable; readJsonFile has already cleared the
        // stored MD5 in that case, so the refetch writes the object again.
        JSONObject packageJson = readJsonFile();

        if (packageJson == null) {
            connectCount++;
            EsLog.d(TAG, "starUpV1Access load json file error, connect count = " + connectCount);
            // Traced: counts 1, 2 and 3 each trigger fetchPackageFile again, and the fourth null
            // read posts the error instead.
            if (connectCount > 3) {
                postStartUpError();
                return;
            }
            fetchPackageFile();
            return;
        }

        // Cache forbidCode
        saveForbidCode(packageJson.getJSONArray("ForbidCode"));

        // Cache quoteAddr
        parseQuoteAddr(packageJson.getJSONArray("QuoteAddr"));
        // The quote address event goes out as soon as forbid codes and addresses are cached,
        // before the remaining sections are parsed.
        postQuoteAddrEvent();

        // Cache quoteData
        parseOpenCompany(packageJson.getJSONArray("OpenCompany"));
        parsePlates(packageJson.getJSONArray("Plate"));
        savePlateCodes(packageJson.getJSONObject("PlateCode"));
        parseVersionInfo(packageJson.getJSONObject("AndroidInfo"));
        parseSwitchInfo(packageJson.getJSONObject("SwitchInfo"));
        // Listeners of this event can rely on open companies, plates, plate codes, version info
        // and switch info already being cached, but not on trade companies, cloud config, notify
        // info or the session.
        postQuoteDataEvent();

        // Cache trade addr
        parseTradeCompany(packageJson.getJSONArray("TradeCompany"));

        // Cache cloudArr
        JSONObject cloudArrObject = packageJson.getJSONObject("CloudArr");
        // The raw map behind the JSON object is what is handed to DataCache.
        DataCache.getInstance().setConfigData(cloudArrObject.getInnerMap());

        // Cache notifyInfo; an incomplete notify entry is skipped
        JSONObject notifyInfoObject = packageJson.getJSONObject("Notify");
        if (notifyInfoObject != null) {
            long msgNotifyID = notifyInfoObject.getLong("NotifyId");
            String msgNotifyType = notifyInfoObject.getString("NotifyType");
            String msgNotifyStartDate = notifyInfoObject.getString("StartDate");
            String msgNotifyEndDate = notifyInfoObject.getString("EndDate");
            String msgNotifyData = notifyInfoObject.getString("NotifyInfo");

            // A notify ID of 0 or any missing text field counts as incomplete.
            if (msgNotifyID != 0 && msgNotifyType != null && msgNotifyStartDate != null
                    && msgNotifyEndDate != null && msgNotifyData != null) {
                NotifyInfo notifyInfo = new NotifyInfo();
                notifyInfo.setMsgNotifyID(msgNotifyID);
                // Only the first character of the notify type is kept.
                notifyInfo.setMsgNotifyType(msgNotifyType.charAt(0));
                notifyInfo.setMsgNotifyStartDate(msgNotifyStartDate);
                notifyInfo.setMsgNotifyEndDate(msgNotifyEndDate);
                notifyInfo.setMsgNotifyData(msgNotifyData);
                DataCache.getInstance().setNotifyInfo(notifyInfo);
            }
        }

        String version = packageJson.getString("Version");
        EsLog.d(TAG, "starUpV1Access complete version = " + version);
        // Runs last, so the session records the version together with the status that applies once
        // every section has been cached.
        cacheVersion(version);

    }


    private void postQuoteAddrEvent() {
        DataEvent.DataEventBuilder builder = new DataEvent.DataEventBuilder(6);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(startStatus);
        EsLog.d(TAG, "sendQuoteAddrSuccess " + startStatus);
        EventBus.getDefault().post(builder.build());
    }

    private void postQuoteDataEvent() {
        DataEvent.DataEventBuilder builder = new DataEvent.DataEventBuilder(7);
        builder.setSrvChain(true);
        builder.setSrvErrorCode(startStatus);
        EsLog.d(TAG, "sendQuoteDataSuccess " + startStatus);
        EventBus.getDefault().post(builder.build());
    }

    private void postStartUpError() {
        DataEvent.DataEventBuilder builder = new DataEvent.DataEventBuilder(4);
        builder.setSrvChain(true);
        // The error code is the current status plus one; for example, after the backup client
        // fails the status is 90 and the event carries 91.
        builder.setSrvErrorCode(startStatus + 1);
        EsLog.d(TAG, "start up status " + startStatus);
        EventBus.getDefault().post(builder.build());
    }

    private void cacheVersion(String version) {
        DataCache.getInstance().setSession(startStatus, version);
    }

    private JSONObject readJsonFile() {
        JSONObject jsonObject = null;

        File packageDataFile = new File(cacheFilePath);
        // A missing file clears the stored MD5, so a later download with any non-empty MD5 counts
        // as changed and is written out.
        if (!packageDataFile.exists()) {
            EsLog.d(TAG, "getPackageData not json file, clean");
            saveHashCode("");
            return null;
        }

        StringBuilder jsonStringBuilder = new StringBuilder();

        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(cacheFilePath)));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their line breaks before the text is parsed.
                jsonStringBuilder.append(line);
            }
            bufferedReader.close();
            jsonObject = JSONObject.parseObject(jsonStringBuilder.toString());
        } catch (Exception e) {
            saveHashCode("");
            EsLog.d(TAG, "getPackageData delete file " + packageDataFile.delete(), e);
        }

        return jsonObject;
    }

    private void saveForbidCode(JSONArray jsonArray) {
        StringBuilder forbidCode = new StringBuilder();
        // Joins the entries with a trailing space after each one, so ["A","B"] becomes "A B ".
        for (Object forbidCodeObject : jsonArray) {
            forbidCode.append(forbidCodeObject).append(" ");
        }
        DataCache.getInstance().setSubscribedKeys(forbidCode);
    }

    private void parseQuoteAddr(JSONArray jsonArray) {
        List<AddrInfo> addrList = new ArrayList<>();
        List<AddrInfo> bakList = new ArrayList<>();
        for (Object quoteAddrObject : jsonArray) {
            JSONObject quoteAddrJSONObject = (JSONObject) quoteAddrObject;
            String ip = quoteAddrJSONObject.getString("IP");
            int port = quoteAddrJSONObject.getIntValue("Port");

            AddrInfo addrInfo = new AddrInfo();
            addrInfo.setIp(ip);
            addrInfo.setPort(port);

            String addrName = quoteAddrJSONObject.getString("AddrCHS");
            String companyName = quoteAddrJSONObject.getString("CompanyCHS");
            // Language 2 selects the ENU keys, language 1 the CHT keys, and any other value keeps
            // the CHS keys; the other parsers follow the same rule.
            if (language == 2) {
                addrName = quoteAddrJSONObject.getString("AddrENU");
                companyName = quoteAddrJSONObject.getString("CompanyENU");
            } else if (language == 1) {
                addrName = quoteAddrJSONObject.getString("AddrCHT");
                companyName = quoteAddrJSONObject.getString("CompanyCHT");
            }

            addrInfo.setName(addrName);
            addrInfo.setCompanyName(companyName);
            addrInfo.setAddrNo(quoteAddrJSONObject.getString("AddrNo"));
            addrInfo.setCompanyNo(quoteAddrJSONObject.getString("CompanyNo"));
            // Only a QuoteType of exactly "Q" goes to the primary list; every other value,
            // including a missing one, goes to the backup list.
            if ("Q".equals(quoteAddrJSONObject.getString("QuoteType"))) {
                addrList.add(addrInfo);
            } else {
                bakList.add(addrInfo);
            }
        }
        DataCache.getInstance().setAddrInfos(addrList);
        DataCache.getInstance().setBackupAddrInfos(bakList);
    }

    private void parseOpenCompany(JSONArray jsonArray) {
        List<OpenCompanyInfo> openCompanyInfos = new ArrayList<>(jsonArray.size());
        for (Object openCompanyObject : jsonArray) {
            JSONObject openCompanyJSONObject = (JSONObject) openCompanyObject;
            OpenCompanyInfo openCompanyInfo = new OpenCompanyInfo();
            String openUrl = openCompanyJSONObject.getString("OpenUrl");
            String openNo = openCompanyJSONObject.getString("OpenNo");
            // An empty or missing OpenUrl marks an inner entry, which is identified by OpenNo;
            // otherwise the URL itself becomes the open code.
            boolean isInnerOpen = TextUtils.isEmpty(openUrl);
            if (isInnerOpen) {
                openCompanyInfo.setOpenCode(openNo);
            } else {
                openCompanyInfo.setOpenCode(openUrl);
            }

            openCompanyInfo.setInner(isInnerOpen);

            String openCompanyName = openCompanyJSONObject.getString("CHSName");
            if (language == 2) {
                openCompanyName = openCompanyJSONObject.getString("ENUName");
            } else if (language == 1) {
                openCompanyName = openCompanyJSONObject.getString("CHTName");
            }

            openCompanyInfo.setOpenCompanyName(openCompanyName);
            openCompanyInfos.add(openCompanyInfo);
        }

        DataCache.getInstance().setOpenCompanies(openCompanyInfos);
    }

    private void parsePlates(JSONArray jsonArray) {
        List<Plate> platesList = new ArrayList<>(jsonArray.size());
        List<String> plateNoList = new ArrayList<>();
        for (Object plateObject : jsonArray) {
            JSONObject plateJSONObject = (JSONObject) plateObject;
            Plate plate = new Plate();
            String plateNo = plateJSONObject.getString("PlateNo");
            String parentPlateNo = plateJSONObject.getString("ParentPlateNo");
            plate.setPlateNo(plateNo);
            // A parent is kept only if it appeared earlier in the array. For example, with A
            // listed before B and B naming A as parent, B gets the parent; with the order
            // reversed, B's parent stays unset.
            if (plateNoList.contains(parentPlateNo)) {
                plate.setParentPlateNo(parentPlateNo);
            }

            String plateName = plateJSONObject.getString("PlateCHS");
            if (language == 2) {
                plateName = plateJSONObject.getString("PlateENU");
            } else if (language == 1) {
                plateName = plateJSONObject.getString("PlateCHT");
            }
            plate.setPlateName(plateName);
            plateNoList.add(plateNo);
            platesList.add(plate);
        }

        DataCache.getInstance().setPlates(platesList);
    }

    private void savePlateCodes(JSONObject plateCodeJSONObject) {
        // Each key of the PlateCode object is a plate number that maps to an array of code
        // entries.
        Map<String, List<PlateContent>> plateCodeMap = new HashMap<>(plateCodeJSONObject.size() * 2);
        for (String plateNo : plateCodeJSONObject.keySet()) {
            JSONArray codeArray = plateCodeJSONObject.getJSONArray(plateNo);
            List<PlateContent> codeList = new ArrayList<>();
            for (Object codeObject : codeArray) {
                PlateContent plateContent = new PlateContent();
                JSONObject codeJSONObject = (JSONObject) codeObject;
                plateContent.setPlateCode(codeJSONObject.getString("PlateCode"));
                plateContent.setPlateNo(plateNo);

                String plateCodeAttr = codeJSONObject.getString("PlateCodeAttr");
                // An empty or missing attribute defaults to 'C'; otherwise only its first
                // character is kept.
                plateContent.setContAttr(TextUtils.isEmpty(plateCodeAttr) ? 'C' : plateCodeAttr.charAt(0));
                codeList.add(plateContent);
            }
            plateCodeMap.put(plateNo, codeList);
        }

        DataCache.getInstance().setPlateContents(plateCodeMap);
    }

    private void parseVersionInfo(JSONObject jsonObject) {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setCurVersion(jsonObject.getString("Version"));
        versionInfo.setBaseVersion(jsonObject.getString("BasicVersion"));
        versionInfo.setUpdateDate(jsonObject.getString("VersionUpdateTime"));

        String updateInfo = jsonObject.getString("UpdateInfoCHS");
        if (language == 2) {
            updateInfo = jsonObject.getString("UpdateInfoENU");
        } else if (language == 1) {
            updateInfo = jsonObject.getString("UpdateInfoCHT");
        }

        versionInfo.setUpdateInfo(updateInfo);
        DataCache.getInstance().setVersionInfo(versionInfo);

        AdverImageInfo advertImageInfo = new AdverImageInfo();
        advertImageInfo.setAdvertImgEndDate(jsonObject.getString("ImgEndDate"));
        advertImageInfo.setAdvertImgStartDate(jsonObject.getString("ImgStartDate"));
        advertImageInfo.setAdvertImgUpdateDate(jsonObject.getString("ImageUpdateTime"));

        JSONArray imgUrlArray = jsonObject.getJSONArray("ImgUrl");
        // With no image list, the method returns before setAdverImageInfo, so the advert info
        // built above is never cached.
        if (imgUrlArray == null || imgUrlArray.size() == 0)
            return;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        EsLog.d(TAG, "DisplayMetrics height : " + heightPixels + ", width : " + widthPixels);
        // Scan from the last entry and stop at the first image smaller than the screen
        for (int i = imgUrlArray.size() - 1; i >= 0; i--) {
            JSONObject imgUrlObject = (JSONObject) imgUrlArray.get(i);
            advertImageInfo.setAdvertImageUrl(imgUrlObject.getString("Url"));
            int width = imgUrlObject.getIntValue("Width");
            int height = imgUrlObject.getIntValue("Height");
            // Each pass overwrites the URL, so the one left is the first entry from the end that
            // is narrower or shorter than the screen. On a 1080x1920 screen with entries 720x1280,
            // 1080x1920 and 1440x2560, the scan passes the last two and stops on 720x1280. If none
            // is smaller, the first entry's URL remains.
            if (width < widthPixels || height < heightPixels) {
                break;
            }
        }
        DataCache.getInstance().setAdverImageInfo(advertImageInfo);
    }

    private void parseTradeCompany(JSONArray jsonArray) {
        List<CloudTradeCompany> tradeCompanyList = new ArrayList<>(jsonArray.size());
        for (Object object : jsonArray) {
            JSONObject cloudTradeObject = (JSONObject) object;
            CloudTradeCompany tradeCompany = new CloudTradeCompany();
            tradeCompany.setCompanyNo(cloudTradeObject.getString("CompanyNo"));
            tradeCompany.setAddrTypeNo(cloudTradeObject.getString("TradeAddrNo"));
            tradeCompany.setTradeApi(cloudTradeObject.getString("TradeApiType"));

            // An empty or missing TradeAddrType defaults to 'T'; otherwise its first character is
            // used.
            char simulateTrade = TextUtils.isEmpty(cloudTradeObject.getString("TradeAddrType"))
                    ? 'T' : cloudTradeObject.getString("TradeAddrType").charAt(0);

            tradeCompany.setSimulateTrade(simulateTrade);
            String companyName = cloudTradeObject.getString("CompanyCHS");
            if (language == 2) {
                companyName = cloudTradeObject.getString("CompanyENU");
            } else if (language == 1) {
                companyName = cloudTradeObject.getString("CompanyCHT");
            }
            tradeCompany.setCompanyName(companyName);

            String addrTypeName = cloudTradeObject.getString("TradeAddrCHS");
            if (language == 2) {
                addrTypeName = cloudTradeObject.getString("TradeAddrENU");
            } else if (language == 1) {
                addrTypeName = cloudTradeObject.getString("TradeAddrCHT");
            }

            tradeCompany.setAddrTypeName(addrTypeName);
            tradeCompanyList.add(tradeCompany);
        }

        DataCache.getInstance().setCloudTradeCompanies(tradeCompanyList);
    }

    private void parseSwitchInfo(JSONObject jsonObject) {
        // A missing SwitchInfo object leaves the counts already held in DataCache untouched.
        if (jsonObject == null) {
            return;
        }
        Map<String, Integer> switchMap = new HashMap<>();
        for (String key : jsonObject.keySet()) {
            // getInteger can yield null for a key, and that null is stored in the map as it is.
            Integer value = jsonObject.getInteger(key);
            switchMap.put(key, value);
        }
        DataCache.getInstance().setChampionCounts(switchMap);
    }

    private static void getObjectAsync(OSS ossClient, String bucketName, String ossObjectName,
                                       OSSCompletedCallback<GetObjectRequest, GetObjectResult> completedCallback) {
        GetObjectRequest request = new GetObjectRequest(bucketName, ossObjectName);
        // The request runs asynchronously, and the callback receives either the result or the
        // client and service exceptions.
        ossClient.asyncGetObject(request, completedCallback);
    }

    private static OSS createOssClient(Context context, String accessKeyId,
                                       String accessKeySecret, String endPoint) {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                accessKeyId, accessKeySecret);
        ClientConfiguration config = new ClientConfiguration();
        // Compared with the default client, the backup uses 15 second timeouts and allows 2
        // retries.
        config.setConnectionTimeout(15 * 1000);
        config.setSocketTimeout(15 * 1000);
        config.setMaxConcurrentRequest(5);
        config.setMaxErrorRetry(2);
        return new OSSClient(context, endPoint, credentialProvider, config);
    }

    private String getStoredHashCode() {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        // Reads the same preference file and key that the success callback compares against.
        return sp.getString(HASH_CODE_KEY, "");
    }

    final void saveHashCode(String hashCode) {
        SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HASH_CODE_KEY, hashCode);
        // apply() writes the preference asynchronously; callers in this class pass the new MD5
        // after a successful write, or an empty string to force the next download to be written.
        editor.apply();
    }
}
