/*
 * Builds the web page addresses the UI opens by filling fixed URL templates with values read at
 * call time. Most getters use the language type from EsDataApi and a theme flag from EsSPHelper,
 * which is mapped to 1 when true and 0 when false. Some add the package number, and the news list
 * also adds device and network details. Every getter is static and keeps no state, so the result
 * changes between calls whenever those settings change.
 */
package com.zenbenia.ui.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.util.AndroidSysInfoUtils;
import com.zenbenia.data.util.EsNetHelper;
import com.zenbenia.ui.api.EsUIApi;

import java.util.Locale;

public class EsWebUrlData {

    private static final String STATE_CONFIRM_URL
            = "https://news.vendor.example/disclaimer/index.html?language=%d&theme=%d&packageNo=%s";

    private static final String AUTHORITY_URL
            = "https://news.vendor.example/authority/index.html?language=%d";

    private static final String ESTAR_REGISTER_URL
            = "https://pay.vendor.example/phone/accountH5/registerH5/%d/%d/";

    private static final String ESTAR_FIND_PASSWORD_URL
            = "https://pay.vendor.example/phone/accountH5/phoneFindH5/%d/%d/";

    /**
     * getNewsUrl fills these ten placeholders by position: three integers for language, theme and
     * class id, then seven strings. Its arguments must keep exactly this order and count.
     */
    private static final String NEWS_URL
            = "https://news.vendor.example/newsH5/index.html?language=%d&theme=%d&classid=%d" +
            "&packageNo=%s&hostName=%s&macAddr=%s&localIp=%s&localPort=%s&productInfo=%s" +
            "&productVersion=%s";

    private static final String NEWS_DETAILS_URL
            = "https://news.vendor.example/newsH5/CHS/detail.html?newsid=%s&theme=%d";

    private static final String ADVERTISEMENT_PAGE_DOWNLOAD_URL
            = "http://download.vendor.example/android/phoneImg.php?packageNo=%s&height=%d&width=%d";

    private static final String MONITOR_CENTER_URL
            = "https://investorservice.beldavia.com/";

    private static final String FEEDBACK_URL
            = "https://news.vendor.example/feedback";

    private static final String MODIFY_PASSWORD_URL
            = "https://pay.vendor.example/phone/accountH5/changePwdH5/?userNo=%s&theme=%d&language=%d";

    private static final String BIOLOGICAL_VALIDATION_RISK_URL
            = "https://news.vendor.example/risk.html";

    private static final String PRIVACY_INFO_URL
            = "https://news.vendor.example/info.html";

    /**
     * Without a Locale argument, String.format renders %d in the default locale, which the lint
     * suppression accepts. For example, language 1, theme true and package "A" give
     * ...?language=1&theme=1&packageNo=A.
     */
    @SuppressLint("DefaultLocale")
    public static String getStateConfirmUrl(Context context) {

        String packageNo = EsDataApi.getPackageNo();

        return String.format(STATE_CONFIRM_URL
                , EsDataApi.getLanguageType()
                , EsSPHelper.getTheme(context) ? 1 : 0
                , packageNo);
    }

    @SuppressLint("DefaultLocale")
    public static String getAuthorityUrl(Context context) {
        return String.format(AUTHORITY_URL, EsDataApi.getLanguageType());
    }

    @SuppressLint("DefaultLocale")
    public static String getEstarRegisterUrl(Context context) {
        // This path puts the theme before the language, the reverse of the query-string templates,
        // so theme true with language 2 yields .../registerH5/1/2/.
        return String.format(ESTAR_REGISTER_URL
                , EsSPHelper.getTheme(context) ? 1 : 0
                , EsDataApi.getLanguageType());
    }

    @SuppressLint("DefaultLocale")
    public static String getEstarFindPasswordUrl(Context context) {
        return String.format(ESTAR_FIND_PASSWORD_URL
                , EsSPHelper.getTheme(context) ? 1 : 0
                , EsDataApi.getLanguageType());
    }

    @SuppressLint("DefaultLocale")
    public static String getNewsUrl(Context context) {
        // The class id is always 0, and hostName and localPort get empty strings, so those
        // parameters appear in the address with no value.
        return String.format(NEWS_URL
                , EsDataApi.getLanguageType()
                , EsSPHelper.getTheme(context) ? 1 : 0
                , 0
                , EsDataApi.getPackageNo()
                , ""
                , AndroidSysInfoUtils.getDeviceId(context)
                , EsNetHelper.getIpAddress(context)
                , ""
                , "Yi Star Android"
                , EsUIApi.getVersion(context));
    }

    @SuppressLint("DefaultLocale")
    public static String getNewsDetailsUrl(Context context,String newsId) {
        return String.format(NEWS_DETAILS_URL
                ,newsId
                , EsSPHelper.getTheme(context) ? 1 : 0);
    }

    @SuppressLint("DefaultLocale")
    public static String getAdvertisementPageDownloadUrl(Context context
            ,int height,int width) {
        return String.format(ADVERTISEMENT_PAGE_DOWNLOAD_URL
                , EsDataApi.getPackageNo()
                ,height
                ,width);
    }

    @SuppressLint("DefaultLocale")
    public static String getMonitorCenter(Context context) {
        return String.format(MONITOR_CENTER_URL
                , EsDataApi.getLanguageType()
                , EsSPHelper.getTheme(context) ? 1 : 0);
    }

    public static String getFeedbackUrl(Context context) {
        // The language type is appended as its decimal text by concatenation, so no format call is
        // needed here.
        return FEEDBACK_URL + "?language=" + EsDataApi.getLanguageType();
    }

    public static String getModifyPasswordUrl(Context context) {
        QuoteLoginInfo loginInfo = EsDataApi.quoteLoginInfo();
        String userNo = "";
        // With no quote login info, userNo stays empty and the address carries userNo= with no
        // value.
        if (loginInfo != null)
            userNo = loginInfo.getLoginNo();

        return String.format(Locale.getDefault()
                , MODIFY_PASSWORD_URL
                , userNo
                , EsSPHelper.getTheme(context) ? 1 : 0
                , EsDataApi.getLanguageType());
    }

    /**
     * Returns the fixed address; the context is not read.
     */
    public static String getBiologicalRiskUrl(Context context){
        return BIOLOGICAL_VALIDATION_RISK_URL;
    }

    public static String getPrivacyInfoUrl(Context context) {
        return PRIVACY_INFO_URL;
    }
}
