package com.zenbenia.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.zenbenia.ui.R;

import java.util.Locale;

/**
 * This class show us how to change language and it's resource.
 */

public class EsLanguageHelper {

    public static final int LOCALE_ENGLISH = 1;
    public static final int LOCALE_CHINA = 2;
    public static final int LOCALE_HONGKONG = 3;
    public static final int LOCALE_DEFAULT = 4;
    private static  int mDefaultLanguage;
    public static int mNewLanguageType;

    /**
     * Switch to a language from context's resource.
     *
     * @param context    Context.
     * @param languageType A int type to determine which language to be switched.
     */
    public static void switchLanguage(Context context, int languageType) {
        // LOCALE_DEFAULT resolves through mDefaultLanguage, so setDefaultLanguage should run first
        // or the value 0 falls to the default branch and yields Locale.CHINA.
        Locale targetLoc = EsLanguageHelper.getLocaleByLanguage(languageType);
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(targetLoc);
        // This rewrites the Resources shared by this context in place; later string lookups
        // through it use the new locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * Save language setting in sharedPreference.
     * @param context Context.
     * @param languageType A int type to determine which language to be saved.
     */
    public static void saveFavoriteLanguage(Context context, int languageType) {
        EsSPHelper.saveFavoriteLanguage(context,languageType);
    }

    /**
     * Get language setting in sharedPreference.
     * @param context Context.
     * @return language type.
     */
    public static int getFavoriteLanguage(Context context) {
        return EsSPHelper.getFavoriteLanguage(context);
    }

    /**
     * Get Default local language  type.
     */
    public static int getDefaultLanguage() {
        return  mDefaultLanguage;
    }

    /**
     * set local language  type.
     */
    public static void setDefaultLanguage() {
        Locale originalLocale = Locale.getDefault();
        String language = originalLocale.getLanguage();
        // Any language code ending in "zh" counts as Chinese; only country "CN" maps to
        // simplified, every other country, even an empty one, maps to LOCALE_HONGKONG.
        if (language.endsWith("zh")) {
            if (originalLocale.getCountry().equals("CN"))
                mDefaultLanguage = LOCALE_CHINA;
            else
                mDefaultLanguage = LOCALE_HONGKONG;
        } else {
            mDefaultLanguage = LOCALE_ENGLISH;
        }
    }
    public static Context attachBaseContext(Context context, int language) {
        // From API 24 the locale has to be set on a new configuration context; on older versions
        // the context is returned unchanged and switchLanguage is the only way to apply a
        // language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    @TargetApi(24)
    private static Context updateResources(Context context, int language) {
        Resources res = context.getResources();
        Locale loc = EsLanguageHelper.getLocaleByLanguage(language);
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(loc);
        // The locale list is set too, because from API 24 resource lookup follows the LocaleList
        // rather than the single locale.
        configuration.setLocales(new LocaleList(loc));
        return context.createConfigurationContext(configuration);
    }

    /**
     * Get a target Locale according to language type.
     * @param languageType A int type to determine which locale to be return.
     * @return a target Locale.
     */
    public static Locale getLocaleByLanguage(int languageType) {
        Locale locale;
        switch (languageType) {
            case EsLanguageHelper.LOCALE_ENGLISH:
                locale = Locale.ENGLISH;
                break;
            case EsLanguageHelper.LOCALE_CHINA:
                locale = Locale.CHINA;
                break;
            case EsLanguageHelper.LOCALE_HONGKONG:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            case EsLanguageHelper.LOCALE_DEFAULT:
                // Recurses once with the stored default, which is always 1, 2, 3 or 0, so it never
                // loops back to LOCALE_DEFAULT.
                locale = getLocaleByLanguage(getDefaultLanguage());
                break;
            default:
                // Unknown types, including 0, fall back to simplified Chinese.
                locale = Locale.CHINA;
        }
        return locale;
    }

    public static String getLaguageStrByType(Context context, int type){
        // An unknown type gives an empty string, not an exception.
        String languageStr = "";
        switch (type){
            case EsLanguageHelper.LOCALE_CHINA:
                languageStr = context.getString(R.string.es_language_china);
                break;
            case EsLanguageHelper.LOCALE_HONGKONG:
                languageStr = context.getString(R.string.es_language_hk);
                break;
            case EsLanguageHelper.LOCALE_ENGLISH:
                languageStr = context.getString(R.string.es_language_english);
                break;
            case EsLanguageHelper.LOCALE_DEFAULT:
                languageStr = context.getString(R.string.es_language_default);
                break;
        }
        return  languageStr;

    }

}
