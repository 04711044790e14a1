/*
 * Keeps the app's user settings and small pieces of UI state in one MMKV store that several
 * processes can share. Each setting has a static getter and setter pair, so callers never handle
 * keys or the store directly. MMKV must be initialized before getMmkv is used; init does this,
 * opens the store under a fixed id and copies the legacy SharedPreferences file into it while an
 * import flag in MMKV's default store is still unset or true. After that the accessors fetch the
 * store through getMmkv and encode or decode one key, returning a fixed default when the key was
 * never written. A few keys are built from a caller's string or number plus a suffix, giving one
 * entry per commodity or per message, and the contract and code-table lookups apply small decision
 * rules on top of the stored values.
 */
package com.zenbenia.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.tencent.mmkv.MMKV;

@SuppressWarnings({"unused", "WeakerAccess"})
public class EsSPHelper {

    // Public keys that name entries in the store opened by getMmkv. Each getter in this class
    // decodes its key with the same value type that the matching setter encodes.
    public static final String STATE_CONFIRM_BOOLEAN = "EstarStateConfirm";
    public static final String PRIVACY_CONFIRM_BOOLEAN = "EstarPrivacyConfirmBoolean";
    public static final String WELCOME_SHOWN_BOOLEAN = "EstarWelcomePageShown";
    public static final String UPDATE_SHOWN_BOOLEAN = "EstarUpdateDialogShown";
    public static final String VERSION_LOWER_NEWEST_BOOLEAN = "EstarVersionLower";
    // Written by setVersionCode and read by getVersionCode; VERSION_LAST_VERSION below is a
    // separate entry.
    public static final String VERSION_NEWEST_CODE = "EstarVersionLowerCode";
    public static final String VERSION_LAST_VERSION = "EstarLastVersion";
    public static final String APPLICATION_CONNECT_WEB_BOOLEAN = "EstarConnectWeb";
    // This is only a prefix: setMessageHasBeenRead and getMessageHasBeenRead append the message id
    // to it, giving one stored flag per message.
    public static final String IS_MEESAGE_HAS_BEEN_READ = "EstarSettingIsMessagHasBeenRead";
    public static final String QUOTE_ISSHOWPOSITIONCOST = "EstarQuoteIsShowPositionCost";
    public static final String QUOTE_ISSHOWPLASTPRICE = "EstarQuoteIsShowLastPrice";
    public static final String QUOTE_ISSHOWDRAWLINE = "EstarQuoteIsShowDrawLine";
    public static final String QUOTE_ISKLINEBUYRED = "EstarQuoteIsKLineBuyRed";
    public static final String QUOTE_ISKLINEPOSITIONBUY = "EstarQuoteIsKLinePositionBuy";
    public static final String IS_SHOW_MARKET_QUOTE = "EstarIsShowMarketQuote";
    public static final String IS_OPEN_TC_NEWS = "EstarIsOpenTcNews";
    public static final String IS_SHOW_COVER_TIP = "EstarIsShowCoverTip";
    public static final String IS_SHOW_MIN_SUB = "EstarIsShowMinSub";
    public static final String IS_SHOW_DAY_SUB = "EstarIsShowDaySub";
    public static final String MULTI_MIN_COUNT = "EstarMultiMinCount";
    public static final String INDEX_PARAM_CONFIG = "EstarIndexParamConfig";
    public static final String NEWS_SEARCH_RECORD = "EstarNewsSearchRecord";
    public static final String NOTICE_ID_RECORD = "EsNoticeIdRecord";
    public static final String KLINE_SCALE_SIZE = "EsKLineScaleSize";
    public static final String KLINE_TCNEWS_TYPE = "EsKlineTCNewsType";
    public static final String MARKET_PRICE_SETTING = "EsMarketPriceSetting";
    public static final String MARKET_PRICE_CFFEX_SETTING = "EsMarketPriceCFFEXSetting";
    public static final String QUOTE_SETTING_PARAM_CONFIG = "EsQuoteSettingParamConfig";//行情页面的历史品种
    public static final String Quote_SINGLE_Title_CONFIG = "EsQuoteSingleTitleConfig";
    public static final String Quote_DOUBLE_Title_CONFIG = "EsQuoteDoubleTitleConfig";
    public static final String TRADE_POSITION_Title_CONFIG = "EsPositionTitleConfig";
    public static final String TRADE_ORDER_Title_CONFIG = "EsOrderTitleConfig";
    public static final String TRADE_PARORDER_Title_CONFIG = "EsParOrderTitleConfig";
    public static final String TRADE_MATCH_Title_CONFIG = "EsMatchTitleConfig";
    public static final String ALERT_DIALOG_PERMISSION_REQUEST = "EstarAlertdialogPermissionRequest";
    public static final String OPTION_PARAM_CONFIG = "EstarOptionParamConfig"; //期权历史拼盘品种
    public static final String DRAWLINE_PRICE_TYPE_CONFIG = "EsDrawLinePriceType";
    public static final String STOP_LOSE_AND_BREAK_EVEN_PRICE = "EsStopLoseAndBreakEvenPrice";
    public static final String STOP_LOSS_BENCHMARK_PRICE = "EsStopLossBenchmarkPrice";
    public static final String STOP_PROFIT_PRICE = "EsStopProfitPrice";
    public static final String STOP_LOSS_AUTO = "EsStopLossAuto";
    public static final String STOP_LOSS_DEFAULT_STRATEGY = "EsStopLossDefaultStrategy";
    public static final String THEME_KEY = "EstarTheme";

    // Id of the MMKV instance that holds the settings here; init and getMmkv both open it in
    // multi-process mode.
    private static final String ESMMKV_MMAPIP = "EsMmkv";
    // Key of the one-time import flag. It is kept in MMKV's default instance, not in the EsMmkv
    // store, so it stays apart from the settings it guards.
    private static final String ISIMPORT_SP = "EsSPsuccessimport";
    private static final String NEW_VERSION_BADGE_DATA = "EsVersionBadgeData";

    // init also uses this value as the name of the legacy SharedPreferences file whose contents it
    // imports.
    private static final String TAG = "EsSpHelper";
    // Private keys, reachable only through the accessors below.
    private static final String QUOTE_TEXT_SIZE = "EstarQuoteTextSize";
    private static final String PRICE_CALCULATE_METHOD = "EstarPriceCalculateMethod";
    private static final String PRICE_WARNING_TIME = "EstarPriceWarningTime";
    private static final String SETTING_DEFAULTPRICE = "EstarSettingDefaultPriceNew";
    private static final String SETTING_REVERSE_DEFAULTPRICE = "EstarSettingReverseDefaultPriceNew";
    private static final String SETTING_CLOSE_DEAL_WAY = "EstarSettingCloseDealWay";
    private static final String SETTING_TRADE_POSITION_WAY = "EstarSettingTradePositionWay";
    private static final String SETTING_TRADE_POSITION_FUND = "EstarSettingTradePositionFund";
    private static final String SETTING_AUTO_ADD_FAVORITE = "EstarSettingAutoAddFavorite";
    private static final String SETTING_IS_ALLOW_SHAKE = "EstarSettingIsShake";
    private static final String SETTING_IS_TRADE_PRICE_LINKAGE = "EstarSettingIsLinkage";
    private static final String SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO = "EstarSettingShowDrawLinePromptInfo";
    private static final String SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO = "EstarSettingShowQuickTradePromptInfo";
    private static final String SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO = "EstarSettingShowReverseOrderPromptInfo";
    private static final String SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO = "EstarSettingShowChangeOrderPromptInfo";
    private static final String SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO = "EstarSettingShowClickOrderPromptInfo";
    private static final String SETTING_ISKEEPSCREENON = "EstarSettingIsKeepingScreenOn";
    private static final String SETTING_IS_HEDGE = "EstarSettingIsHedge";
    private static final String SETTING_IS_SeparateOrder = "EstarSettingIsSeparateOrder";
    private static final String SETTING_IS_FingerPrinter = "EstarSettingIsFingerPrinter";
    private static final String SETTING_COVER_ALL_OPTION = "EstarSettingCoverOption";
    private static final String SETTING_COVER_ALL_FUTURE = "EstarSettingCoverFuture";
    private static final String CODE_TABLE_MODEL = "EsCodeTableModel";
    private static final String IS_SAVE_CODE_TABLE_LOCALLY = "EsIsSaveCodeTableLocally";

    private static final String LOGIN_ESTAR_ACCOUNT = "EsLoginEstarAccount";
    private static final String SETTING_ISSHOWSINGLE = "EstarSettingIsShowSingle";
    private static final String SETTING_ISUSERINGTON = "EstarSettingIsUseRington";
    private static final String SETTING_ISUSETRADERINGTON = "EstarSettingIsUseTradeRington";
    private static final String SETTING_ISUSEMESSAGERINGTON = "EstarSettingIsUseMessageRington";
    private static final String SETTING_RINGTONG_TYPE = "EstarRingTongType";
    private static final String CURRENT_FAVORITE_LANGUAGE = "EstarSettingCurrentFavoriteLanguage";
    private static final String SETTING_PRICE_WARNING_RINGTONG_SWITCH = "EstarPriceWarningRingTongSwitch";
    private static final String SETTING_PRICE_WARNING_RINGTONG_TYPE = "EstarPriceWarningRingTongType";
    private static final String SETTING_TRADE_ORDER_QTY = "EstarSettingTradeOrderQty";
    private static final String SETTING_DEFAULT_STOP_LOSS_PRICE = "EstarSettingDefaultStopLossPriceNew";

    // Looks up the settings store by id on every call, in multi-process mode so that the app's
    // processes read and write the same data. MMKV must already be initialized, which init or
    // getFavoriteLanguage does.
    public static MMKV getMmkv() {

        return MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
    }

    public static void init(final Context context) {

        // This must come before mmkvWithID, because MMKV needs its root directory set up before
        // any instance can be opened.
        MMKV.initialize(context);
        final MMKV mmkv = MMKV.mmkvWithID(ESMMKV_MMAPIP, MMKV.MULTI_PROCESS_MODE);
        // The flag defaults to true, so the first init on an install with no flag yet performs the
        // import. Once it has been written false, the import does not run again.
        boolean isImport = MMKV.defaultMMKV().getBoolean(ISIMPORT_SP, true);
        if (isImport) {
            SharedPreferences oldManyMMKV = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
            // Copies the key-value pairs of the legacy preferences into the store under the same
            // key names, so the constants in this class keep finding values saved before the move.
            mmkv.importFromSharedPreferences(oldManyMMKV);
            // This is written only after the import call returns. If the process dies during the
            // import, the flag is still true and the next init imports again.
            MMKV.defaultMMKV().putBoolean(ISIMPORT_SP, false);
        }
    }

    public static void setTheme(final Context context, final boolean isLight) {

        // getTheme returns true when nothing has been saved, so the stored value only matters
        // after the first call here.
        getMmkv().encode(THEME_KEY, isLight);
    }

    public static boolean getTheme(final Context context) {

        return getMmkv().decodeBool(THEME_KEY, true);
    }

    public static void setStateConfirm(final Context context, final String timeString) {

        // Stores the caller's time string as given. getStateConfirm reads it back as a string.
        getMmkv().encode(STATE_CONFIRM_BOOLEAN, timeString);
    }

    public static String getStateConfirm(final Context context) {

        final MMKV mmkv = getMmkv();
        // A ClassCastException raised while decoding produces the same empty string as a missing
        // key, so callers cannot tell the two cases apart.
        try {
            return mmkv.decodeString(STATE_CONFIRM_BOOLEAN, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static void setPrivacyConfirm(final Context context, final boolean isPrivacyComfirm) {

        getMmkv().encode(PRIVACY_CONFIRM_BOOLEAN, isPrivacyComfirm);
    }

    public static boolean getPrivacyConfirm(final Context context) {

        final MMKV mmkv = getMmkv();
        // A ClassCastException raised while decoding produces false, the same value as a missing
        // key.
        try {
            return mmkv.decodeBool(PRIVACY_CONFIRM_BOOLEAN, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    public static boolean getWelcomeShown(final Context context) {

        return getMmkv().decodeBool(WELCOME_SHOWN_BOOLEAN, false);
    }

    public static void setWelcomeShown(final Context context, final boolean welcomeShown) {

        getMmkv().encode(WELCOME_SHOWN_BOOLEAN, welcomeShown);
    }

    public static void setMessageHasBeenRead(final Context context, final long id, final boolean isNotRead) {

        // The key is the prefix followed by the decimal id, so id 42 is stored under
        // IS_MEESAGE_HAS_BEEN_READ + "42". The isNotRead argument is stored exactly as passed.
        getMmkv().encode(IS_MEESAGE_HAS_BEEN_READ + id, isNotRead);
    }

    public static boolean getMessageHasBeenRead(final Context context, final long id) {

        // Ids that were never written read as false.
        return getMmkv().decodeBool(IS_MEESAGE_HAS_BEEN_READ + id, false);
    }

    public static boolean getIsNeedUpdateNotice(final Context context) {

        // Returns true until setIsNeedUpdateNotice stores another value.
        return getMmkv().decodeBool(UPDATE_SHOWN_BOOLEAN, true);
    }

    public static void setIsNeedUpdateNotice(final Context context, final boolean bool) {

        getMmkv().encode(UPDATE_SHOWN_BOOLEAN, bool);
    }

    public static void setIsVersionLower(final Context context, final boolean bool) {

        getMmkv().encode(VERSION_LOWER_NEWEST_BOOLEAN, bool);
    }

    public static boolean getIsVersionLower(final Context context) {

        // Defaults to false; setIsVersionLower is the only writer shown here.
        return getMmkv().decodeBool(VERSION_LOWER_NEWEST_BOOLEAN, false);
    }

    public static void setIsConnectNet(final Context context, final boolean bool) {

        getMmkv().encode(APPLICATION_CONNECT_WEB_BOOLEAN, bool);
    }

    public static boolean getIsConnectNet(final Context context) {

        // Defaults to true when nothing has been stored.
        return getMmkv().decodeBool(APPLICATION_CONNECT_WEB_BOOLEAN, true);
    }

    public static long getCommodityNumByNo(final Context context, final String commodityNo) {

        // The commodity number itself is the key, with no prefix or suffix, and a missing entry
        // reads as 1.
        return getMmkv().decodeLong(commodityNo, 1);
    }

    public static void setCommodityNum(final Context context, final String key, final Long value) {

        // value.longValue() unboxes the argument, so a null value throws NullPointerException and
        // nothing is stored.
        getMmkv().encode(key, value.longValue());
    }

    private static long getCommodityNumFromSP(final Context context, final String key) {

        // Reads the same un-suffixed key as getCommodityNumByNo, but a missing entry reads as 0
        // here rather than 1.
        return getMmkv().decodeLong(key, 0);
    }

    public static void setCommodityPoint(final Context context, final String key, final long value) {
        // Appends "point" to the key, so key "X" is stored as "Xpoint", separate from the plain
        // "X" entry that setCommodityNum writes.
        getMmkv().encode(key + "point", value);
    }

    public static long getCommodityPoint(final Context context, final String key) {
        // A missing entry reads as 1.
        return getMmkv().decodeLong(key + "point", 1);
    }

    public static long getCommodityPoint(final Context context, final Contract contract) {

        // A null contract returns 1 directly, the same value an unsaved point setting gives.
        if (contract != null) {
            // If the data layer returns a trade contract for this contract number, that contract's
            // commodity number becomes the key; otherwise the given contract's own commodity is
            // used. As a result, two contracts that resolve to the same trade contract share one
            // saved point value.
            Contract externalContract = EsDataApi.getTradeContract(contract.getContractNo());
            return getCommodityPoint(context, (externalContract != null ? externalContract : contract)
                    .getCommodity().getCommodityNo());
        } else {
            return 1L;
        }
    }

    // The five quote display flags that follow (position cost, last price, draw line, K-line buy
    // red and K-line position) each return true until their setter stores false.
    public static void setIsShowPositionCost(final Context context, final boolean bool) {

        getMmkv().encode(QUOTE_ISSHOWPOSITIONCOST, bool);
    }

    public static boolean getIsShowPositionCost(final Context context) {

        return getMmkv().decodeBool(QUOTE_ISSHOWPOSITIONCOST, true);
    }

    public static void setIsShowLastPrice(final Context context, final boolean bool) {

        getMmkv().encode(QUOTE_ISSHOWPLASTPRICE, bool);
    }

    public static boolean getIsShowLastPrice(final Context context) {

        return getMmkv().decodeBool(QUOTE_ISSHOWPLASTPRICE, true);
    }

    public static void setIsShowDrawLine(final Context context, final boolean bool) {

        getMmkv().encode(QUOTE_ISSHOWDRAWLINE, bool);
    }

    public static boolean getIsShowDrawLine(final Context context) {

        return getMmkv().decodeBool(QUOTE_ISSHOWDRAWLINE, true);
    }

    public static void setIsKLineBuyRed(final Context context, final boolean bool) {

        getMmkv().encode(QUOTE_ISKLINEBUYRED, bool);
    }

    public static boolean getIsKLineBuyRed(final Context context) {

        return getMmkv().decodeBool(QUOTE_ISKLINEBUYRED, true);
    }

    public static void setIsKLinePositionShow(final Context context, final boolean bool) {

        getMmkv().encode(QUOTE_ISKLINEPOSITIONBUY, bool);
    }

    public static boolean getIsKLinePositionShow(final Context context) {

        return getMmkv().decodeBool(QUOTE_ISKLINEPOSITIONBUY, true);
    }

    public static void setIsShowSingle(Context context, boolean isShow) {

        getMmkv().encode(SETTING_ISSHOWSINGLE, isShow);
    }

    public static boolean getIsShowSingle(Context context) {

        // Defaults to false.
        return getMmkv().decodeBool(SETTING_ISSHOWSINGLE, false);
    }

    public static void setVersionCode(Context context, String code) {

        // Writes the newest-version entry that getVersionCode reads; setLastVersionCode writes a
        // separate key.
        getMmkv().encode(VERSION_NEWEST_CODE, code);
    }

    public static String getLastVersionCode(Context context) {

        final MMKV mmkv = getMmkv();
        try {
            // A ClassCastException raised while decoding produces an empty string, the same as a
            // missing key.
            return mmkv.decodeString(VERSION_LAST_VERSION, "");
        } catch (ClassCastException e) {
            return "";
        }
    }

    public static void setLastVersionCode(Context context, String code) {

        getMmkv().encode(VERSION_LAST_VERSION, code);
    }

    public static String getVersionCode(Context context) {

        final MMKV mmkv = getMmkv();
        try {
            // When nothing is stored, the running app's version from EsUIApi is returned, so
            // before any save the newest code equals the current version. A ClassCastException
            // falls back to the same value.
            return mmkv.decodeString(VERSION_NEWEST_CODE, EsUIApi.getVersion(context));
        } catch (ClassCastException e) {
            return EsUIApi.getVersion(context);
        }
    }

    public static void setTcNewsOpen(Context context, boolean isOpen) {

        getMmkv().encode(IS_OPEN_TC_NEWS, isOpen);
    }

    public static boolean getTcNewsOpen(Context context) {

        // Defaults to false, unlike the display flags that follow.
        return getMmkv().decodeBool(IS_OPEN_TC_NEWS, false);
    }

    // The cover tip, market quote, minute sub and day sub flags below all return true until a
    // setter stores false. The day sub setter is named setIsShowDaySub.
    public static boolean getCoverTip(Context context) {

        return getMmkv().decodeBool(IS_SHOW_COVER_TIP, true);
    }

    public static void setCoverTip(Context context, boolean b) {

        getMmkv().encode(IS_SHOW_COVER_TIP, b);
    }

    public static boolean getMarketQuote(Context context) {

        return getMmkv().decodeBool(IS_SHOW_MARKET_QUOTE, true);
    }

    public static void setMarketQuote(Context context, boolean b) {

        getMmkv().encode(IS_SHOW_MARKET_QUOTE, b);
    }

    public static boolean getMinSub(Context context) {

        return getMmkv().decodeBool(IS_SHOW_MIN_SUB, true);
    }

    public static void setMinSub(Context context, boolean b) {

        getMmkv().encode(IS_SHOW_MIN_SUB, b);
    }

    public static boolean getDaySub(Context context) {

        return getMmkv().decodeBool(IS_SHOW_DAY_SUB, true);
    }

    public static void setIsShowDaySub(Context context, boolean b) {

        getMmkv().encode(IS_SHOW_DAY_SUB, b);
    }

    public static int getMultiMinCount(Context context) {

        // Defaults to 1 when nothing has been stored; values are saved without range checks.
        return getMmkv().decodeInt(MULTI_MIN_COUNT, 1);
    }

    public static void setMultiMinCount(Context context, int i) {

        getMmkv().encode(MULTI_MIN_COUNT, i);
    }

    public static String getIndexConfig(Context context) {

        // The whole index configuration is held as one string, which the setter calls indexJson.
        // An empty string is returned when nothing has been saved.
        return getMmkv().decodeString(INDEX_PARAM_CONFIG, "");
    }

    public static void setIndexConfig(Context context, String indexJson) {

        getMmkv().encode(INDEX_PARAM_CONFIG, indexJson);
    }

    // Each quote and trade table keeps its title configuration as one string. All of them read ""
    // when never saved, and each setter replaces the whole previous value.
    public static String getQuoteSingleTitleConfig(Context context) {

        return getMmkv().decodeString(Quote_SINGLE_Title_CONFIG, "");
    }

    public static void setQuoteSingleTitleConfig(Context context, String theText) {

        getMmkv().encode(Quote_SINGLE_Title_CONFIG, theText);
    }

    public static String getQuoteDoubleTitleConfig(Context context) {

        return getMmkv().decodeString(Quote_DOUBLE_Title_CONFIG, "");
    }

    public static void setQuoteDoubleTitleConfig(Context context, String theText) {

        getMmkv().encode(Quote_DOUBLE_Title_CONFIG, theText);
    }

    public static String getPositionTitleConfig(Context context) {
        return getMmkv().decodeString(TRADE_POSITION_Title_CONFIG, "");
    }

    public static void setPositionTitleConfig(Context context, String theText) {
        getMmkv().encode(TRADE_POSITION_Title_CONFIG, theText);
    }

    public static String getParOrderTitleConfig(Context context) {
        return getMmkv().decodeString(TRADE_PARORDER_Title_CONFIG, "");
    }

    public static void setParOrderTitleConfig(Context context, String theText) {
        getMmkv().encode(TRADE_PARORDER_Title_CONFIG, theText);
    }

    public static String getOrderTitleConfig(Context context) {
        return getMmkv().decodeString(TRADE_ORDER_Title_CONFIG, "");
    }

    public static void setOrderTitleConfig(Context context, String theText) {
        getMmkv().encode(TRADE_ORDER_Title_CONFIG, theText);
    }

    public static String getMatchTitleConfig(Context context) {
        return getMmkv().decodeString(TRADE_MATCH_Title_CONFIG, "");
    }

    public static void setMatchTitleConfig(Context context, String theText) {
        getMmkv().encode(TRADE_MATCH_Title_CONFIG, theText);
    }

    public static void setNewsSearchRecord(Context context, String search) {

        // Holds a single string, so each call overwrites the earlier record rather than adding to
        // it.
        getMmkv().encode(NEWS_SEARCH_RECORD, search);
    }

    public static String getNewsSearchRecord(Context context) {

        return getMmkv().decodeString(NEWS_SEARCH_RECORD, "");
    }

    public static void setNoticeId(Context context, long id) {

        getMmkv().encode(NOTICE_ID_RECORD, id);
    }

    public static long getNoticeId(Context context) {

        // Defaults to 0 when no notice id has been stored.
        return getMmkv().decodeLong(NOTICE_ID_RECORD, 0L);
    }

    public static void setKLineScaleSize(Context context, float scaleSize) {

        getMmkv().encode(KLINE_SCALE_SIZE, scaleSize);
    }

    public static float getKLineScaleSize(Context context) {

        // Stored as a float; a missing entry reads as 1f.
        return getMmkv().decodeFloat(KLINE_SCALE_SIZE, 1f);
    }

    public static void setTCNewsType(Context context, int type) {

        getMmkv().encode(KLINE_TCNEWS_TYPE, type);
    }

    public static int getTCNewsType(Context context) {

        // Defaults to 1.
        return getMmkv().decodeInt(KLINE_TCNEWS_TYPE, 1);
    }

    public static String getQuoteSetting(Context context) {

        // Returns an empty string until setQuoteSetting has stored a value.
        return getMmkv().decodeString(QUOTE_SETTING_PARAM_CONFIG, "");
    }

    public static void setQuoteSetting(Context context, String history) {

        getMmkv().encode(QUOTE_SETTING_PARAM_CONFIG, history);
    }

    /**
     * 根据合约是否属于中金所板块,获取是否需要显示分时行情快照中的"今开盘"、
     * "最高价"、"最低价"等字段
     */
    public static boolean getMarketPriceSetting(Context context, Contract contract) {

        // With no contract, the fields are reported as shown.
        if (contract == null) {
            return true;
        }
        // CFFEX-plate contracts read their own key and all other contracts read the common key.
        // setMarketPriceSetting writes one of the two according to its isCFFEX flag, and both keys
        // default to true.
        return contract.isCFFEXPlate() ? getMarketPriceCFFEXSetting(context) : getMarketPriceCommonSetting(context);
    }

    public static boolean isKeepScreenOn(Context context) {

        // Defaults to false.
        return getMmkv().decodeBool(SETTING_ISKEEPSCREENON, false);
    }

    public static void setKeepScreenOn(Context context, boolean b) {

        getMmkv().encode(SETTING_ISKEEPSCREENON, b);
    }

    public static int getQuoteTextSize(Context context) {

        // Defaults to 2.
        return getMmkv().decodeInt(QUOTE_TEXT_SIZE, 2);
    }

    public static void setQuoteTextSize(Context context, int size) {

        getMmkv().encode(QUOTE_TEXT_SIZE, size);
    }

    public static void saveFavoriteLanguage(Context context, int languageIndex) {

        getMmkv().encode(CURRENT_FAVORITE_LANGUAGE, languageIndex);
    }

    public static int getFavoriteLanguage(Context context) {

        // Initializes MMKV here as well, so this read works even if init has not been called yet.
        // A missing entry reads as index 4.
        MMKV.initialize(context);
        return getMmkv().decodeInt(CURRENT_FAVORITE_LANGUAGE, 4);
    }

    public static void setIsUseRington(final Context context, final boolean isUseRington) {

        // Of the ringtone switches, the general and message ones default to false, while the trade
        // and price-warning ones default to true.
        getMmkv().encode(SETTING_ISUSERINGTON, isUseRington);
    }

    public static boolean getIsUseRington(final Context context) {

        return getMmkv().decodeBool(SETTING_ISUSERINGTON, false);
    }

    public static void setIsUseTradeRington(final Context context, final boolean isUseTradeRington) {

        getMmkv().encode(SETTING_ISUSETRADERINGTON, isUseTradeRington);
    }

    public static boolean getIsUseTradeRington(final Context context) {

        return getMmkv().decodeBool(SETTING_ISUSETRADERINGTON, true);
    }

    public static void setIsUseMessageRington(final Context context, final boolean isUseMessageRington) {

        getMmkv().encode(SETTING_ISUSEMESSAGERINGTON, isUseMessageRington);
    }

    public static boolean getIsUseMessageRington(final Context context) {

        return getMmkv().decodeBool(SETTING_ISUSEMESSAGERINGTON, false);
    }

    public static void setIsUsePriceWarningRington(final Context context, final boolean isUsePriceWarningRington) {

        getMmkv().encode(SETTING_PRICE_WARNING_RINGTONG_SWITCH, isUsePriceWarningRington);
    }

    public static boolean getIsUsePriceWarningRington(final Context context) {

        return getMmkv().decodeBool(SETTING_PRICE_WARNING_RINGTONG_SWITCH, true);
    }

    public static void setPriceWarningRingtonType(final Context context, final int index) {

        getMmkv().encode(SETTING_PRICE_WARNING_RINGTONG_TYPE, index);
    }

    public static int getPriceWarningRingtonType(final Context context) {

        // Defaults to 0.
        return getMmkv().decodeInt(SETTING_PRICE_WARNING_RINGTONG_TYPE, 0);
    }

    public static void setRingTongType(final Context context, final int type) {

        getMmkv().encode(SETTING_RINGTONG_TYPE, type);
    }

    public static int getRingTongType(final Context context) {

        // Defaults to 17; the type is stored as passed, without checking it against any range.
        return getMmkv().decodeInt(SETTING_RINGTONG_TYPE, 17);
    }

    public static void setPriceCalculateMethod(Context context, int type) {

        getMmkv().encode(PRICE_CALCULATE_METHOD, type);
    }

    public static int getPriceCalculateMethod(Context context) {

        // Defaults to 0.
        return getMmkv().decodeInt(PRICE_CALCULATE_METHOD, 0);
    }

    public static void setDefaultPriceType(Context context, int type) {

        // The default and reverse price types use separate keys but share the default of 4, which
        // getDrawLinePriceType also uses.
        getMmkv().encode(SETTING_DEFAULTPRICE, type);
    }

    public static int getDefaultPriceType(Context context) {

        return getMmkv().decodeInt(SETTING_DEFAULTPRICE, 4);
    }

    public static void setReversePriceType(Context context, final int type) {

        getMmkv().encode(SETTING_REVERSE_DEFAULTPRICE, type);
    }

    public static int getReversePriceType(Context context) {

        return getMmkv().decodeInt(SETTING_REVERSE_DEFAULTPRICE, 4);
    }

    public static void setIsCloseT(Context context, boolean isCloseT) {

        getMmkv().encode(SETTING_CLOSE_DEAL_WAY, isCloseT);
    }

    public static boolean getIsCloseT(Context context) {

        // Defaults to false.
        return getMmkv().decodeBool(SETTING_CLOSE_DEAL_WAY, false);
    }

    public static void setIsHorizon(final Context context, final boolean isHorizon) {

        getMmkv().encode(SETTING_TRADE_POSITION_WAY, isHorizon);
    }

    public static boolean getIsHorizon(final Context context) {

        // Defaults to true, as getIsFloat does.
        return getMmkv().decodeBool(SETTING_TRADE_POSITION_WAY, true);
    }

    public static void setIsFloat(Context context, final boolean isFloat) {

        getMmkv().encode(SETTING_TRADE_POSITION_FUND, isFloat);
    }

    public static boolean getIsFloat(Context context) {

        return getMmkv().decodeBool(SETTING_TRADE_POSITION_FUND, true);
    }

    public static void setIsAutoAddFavorite(Context context, final boolean isAutoAddfavor) {

        getMmkv().encode(SETTING_AUTO_ADD_FAVORITE, isAutoAddfavor);
    }

    public static boolean getIsAutoAddFavorite(Context context) {

        // Defaults to false.
        return getMmkv().decodeBool(SETTING_AUTO_ADD_FAVORITE, false);
    }

    public static void setIsShake(Context context, boolean shake) {

        getMmkv().encode(SETTING_IS_ALLOW_SHAKE, shake);
    }

    public static boolean getIsShake(Context context) {

        // Defaults to true, while getIsLinkage below defaults to false.
        return getMmkv().decodeBool(SETTING_IS_ALLOW_SHAKE, true);
    }

    public static void setIsLinkage(Context context, boolean linkage) {

        getMmkv().encode(SETTING_IS_TRADE_PRICE_LINKAGE, linkage);
    }

    public static boolean getIsLinkage(Context context) {

        return getMmkv().decodeBool(SETTING_IS_TRADE_PRICE_LINKAGE, false);
    }

    public static void setIsShowDrawLinePrompt(Context context, boolean showPrompt) {

        // The five prompt flags that follow (draw line, quick trade, click order, reverse order
        // and change order) each return true until their setter stores false.
        getMmkv().encode(SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO, showPrompt);
    }

    public static boolean isShowDrawLinePrompt(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SHOW_DRAW_LINE_PROMPT_INFO, true);
    }

    public static void setShowQuickTradePrompt(Context context, boolean showQuickTrade) {

        getMmkv().encode(SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO, showQuickTrade);
    }

    public static boolean isShowQuickTradePrompt(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SHOW_QUICK_TRADE_PROMPT_INFO, true);
    }

    public static void setIsShowClickPrompt(Context context, boolean showClickPrompt) {

        getMmkv().encode(SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO, showClickPrompt);
    }

    public static boolean isShowClickPrompt(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SHOW_CLICK_ORDER_PROMPT_INFO, true);
    }

    public static void setIsShowReversePrompt(Context context, boolean showReversePrompt) {

        getMmkv().encode(SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO, showReversePrompt);
    }

    public static boolean isShowReversePrompt(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SHOW_REVERSE_ORDER_PROMPT_INFO, true);
    }

    public static void setIsShowChangeOrderPrompt(Context context, boolean showChangePrompt) {

        getMmkv().encode(SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO, showChangePrompt);
    }

    public static boolean isShowChangeOrderPrompt(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SHOW_CHANGE_ORDER_PROMPT_INFO, true);
    }

    public static void setIsHedge(Context context, boolean isHedge) {

        getMmkv().encode(SETTING_IS_HEDGE, isHedge);
    }

    public static boolean getIsHedge(Context context) {

        // Defaults to false, while getIsSeparateOrder defaults to true and getIsFingerPrinter to
        // false.
        return getMmkv().decodeBool(SETTING_IS_HEDGE, false);
    }

    public static void setIsSeparateOrder(Context context, boolean isSeparateOrder) {

        getMmkv().encode(SETTING_IS_SeparateOrder, isSeparateOrder);
    }

    public static boolean getIsSeparateOrder(Context context) {

        return getMmkv().decodeBool(SETTING_IS_SeparateOrder, true);
    }

    public static void setIsFingerPrinter(Context context, boolean isFingerPrinter) {

        getMmkv().encode(SETTING_IS_FingerPrinter, isFingerPrinter);
    }

    public static boolean getIsFingerPrinter(Context context) {

        return getMmkv().decodeBool(SETTING_IS_FingerPrinter, false);
    }

    public static void setIsCoverAllFuture(Context context, boolean isCoverAllFuture) {

        getMmkv().encode(SETTING_COVER_ALL_FUTURE, isCoverAllFuture);
    }

    public static boolean getIsCoverAllFuture(Context context) {

        // Both cover-all flags, for futures and for options, default to true and use separate
        // keys.
        return getMmkv().decodeBool(SETTING_COVER_ALL_FUTURE, true);
    }

    public static void setIsCoverAllOption(Context context, boolean isCoverAllOption) {

        getMmkv().encode(SETTING_COVER_ALL_OPTION, isCoverAllOption);
    }

    public static boolean getIsCoverAllOption(Context context) {

        return getMmkv().decodeBool(SETTING_COVER_ALL_OPTION, true);
    }

    public static int getDrawLinePriceType(Context context) {

        // Reads the public constant through the class name; a missing entry reads as 4.
        return getMmkv().decodeInt(EsSPHelper.DRAWLINE_PRICE_TYPE_CONFIG, 4);
    }

    public static void setDrawLinePriceType(Context context, int drawLinePriceType) {

        getMmkv().encode(EsSPHelper.DRAWLINE_PRICE_TYPE_CONFIG, drawLinePriceType);
    }

    public static void setIsSaveCodeTable(Context context, boolean isSaveCodeTable) {

        getMmkv().encode(IS_SAVE_CODE_TABLE_LOCALLY, isSaveCodeTable);
    }

    public static boolean getIsSaveCodeTable(Context context) {

        // Defaults to true.
        return getMmkv().decodeBool(IS_SAVE_CODE_TABLE_LOCALLY, true);
    }

    public static void setEstarAccount(Context context, String account) {

        getMmkv().encode(LOGIN_ESTAR_ACCOUNT, account);
    }

    public static String getEstarAccount(Context context) {

        // Returns an empty string when no account has been saved.
        return getMmkv().decodeString(LOGIN_ESTAR_ACCOUNT, "");
    }

    public static boolean getMarketPriceCFFEXSetting(Context context) {

        return getMmkv().decodeBool(MARKET_PRICE_CFFEX_SETTING, true);
    }

    public static boolean getMarketPriceCommonSetting(Context context) {

        return getMmkv().decodeBool(MARKET_PRICE_SETTING, true);
    }

    public static void setMarketPriceSetting(Context context, boolean isCFFEX, boolean isShow) {

        // Only one of the two market-price keys changes per call; the other keeps its value.
        getMmkv().encode(isCFFEX? MARKET_PRICE_CFFEX_SETTING : MARKET_PRICE_SETTING, isShow);
    }

    public static boolean getStopLossAuto(Context context) {

        // Defaults to false.
        return getMmkv().decodeBool(STOP_LOSS_AUTO, false);
    }

    public static void setStopLossAuto(Context context, boolean value) {

        getMmkv().encode(STOP_LOSS_AUTO, value);
    }

    public static int getStopLossDefaultStrategy(Context context) {

        // Defaults to 1.
        return getMmkv().decodeInt(STOP_LOSS_DEFAULT_STRATEGY, 1);
    }

    public static void setStopLossDefaultStrategy(Context context, int value) {

        getMmkv().encode(STOP_LOSS_DEFAULT_STRATEGY, value);
    }

    public static void setStopLossPoint(Context context, String key, long value) {

        // Appends "StopLoss" to the key, so key "X" becomes "XStopLoss". Per-key entries therefore
        // sit beside the plain and "point" entries for the same key without colliding.
        getMmkv().encode(key + "StopLoss", value);
    }

    public static long getStopLossPoint(Context context, String key) {

        // A missing entry reads as 0, unlike getCommodityPoint, which reads 1.
        return getMmkv().decodeLong(key + "StopLoss", 0);
    }

    public static void setStopProfitPoint(Context context, String key, long value) {

        // Appends "StopProfit", so key "X" becomes "XStopProfit"; getStopProfitPoint reads it back
        // with a default of 0.
        getMmkv().encode(key + "StopProfit", value);
    }

    public static long getStopProfitPoint(Context context, String key) {

        return getMmkv().decodeLong(key + "StopProfit", 0);
    }

    public static int getStopLoseAndBreakEvenPrice(Context context) {

        // Defaults to 5.
        return getMmkv().decodeInt(STOP_LOSE_AND_BREAK_EVEN_PRICE, 5);
    }

    public static void setStopLoseAndBreakEvenPrice(Context context, int price) {

        getMmkv().encode(STOP_LOSE_AND_BREAK_EVEN_PRICE, price);
    }

    public static void setIsTradeAllAvailableQty(Context context, boolean isTradeAllAvailableQty) {

        // Writes the same key that getIsTradeDefaultQty reads, so the two differently named
        // methods share one flag, which defaults to false.
        getMmkv().encode(SETTING_TRADE_ORDER_QTY, isTradeAllAvailableQty);
    }

    public static boolean getIsTradeDefaultQty(Context context) {

        return getMmkv().decodeBool(SETTING_TRADE_ORDER_QTY, false);
    }

    public static int getStopLossBenchmarkPrice(Context context) {

        // Defaults to 2.
        return getMmkv().decodeInt(STOP_LOSS_BENCHMARK_PRICE, 2);
    }

    public static void setStopLossBenchmarkPrice(Context context, int price) {

        getMmkv().encode(STOP_LOSS_BENCHMARK_PRICE, price);
    }

    public static String getOptionConfig(Context context) {
        // Returns an empty string until setOptionConfig has stored a value.
        return getMmkv().decodeString(OPTION_PARAM_CONFIG, "");
    }

    public static void setOptionConfig(Context context, String s) {
        getMmkv().encode(OPTION_PARAM_CONFIG, s);
    }

    public static void setPriceWarningTime(Context context, int value) {
        getMmkv().encode(PRICE_WARNING_TIME, value);
    }

    public static int getPriceWarningTime(Context context) {
        // Defaults to 15 when nothing has been stored.
        return getMmkv().decodeInt(PRICE_WARNING_TIME, 15);
    }

    public static void setNewVersionBadgeData(Context context, String data) {

        getMmkv().encode(NEW_VERSION_BADGE_DATA, data);
    }

    public static String getNewVersionBadgeData(Context context) {

        // Returns an empty string when no badge data has been saved.
        return getMmkv().decodeString(NEW_VERSION_BADGE_DATA, "");
    }

    public static int getStopProfitPrice(Context context) {

        // Defaults to 5, the same as getStopLoseAndBreakEvenPrice.
        return getMmkv().decodeInt(STOP_PROFIT_PRICE, 5);
    }

    public static void setStopProfitPrice(Context context, int price) {

        getMmkv().encode(STOP_PROFIT_PRICE, price);
    }

    public static void setAlertDialogPermissionRequest(Context context, boolean state) {

        getMmkv().encode(ALERT_DIALOG_PERMISSION_REQUEST, state);
    }

    public static boolean needRequestAlertDialogPermissionRequest(Context context) {

        // Returns true until setAlertDialogPermissionRequest stores false.
        return getMmkv().decodeBool(EsSPHelper.ALERT_DIALOG_PERMISSION_REQUEST, true);
    }

    public static void setCodeTableModel(Context context, char model) {

        // The char is stored as a one-character string, and getCodeTableModel reads back its first
        // character.
        getMmkv().encode(CODE_TABLE_MODEL, String.valueOf(model));
    }

    public static char getCodeTableModel(Context context) {

        // The empty default marks that no model has been stored, which sends the lookup to the
        // string resource.
        String model = getMmkv().decodeString(CODE_TABLE_MODEL, "");
        if (TextUtils.isEmpty(model)) {
            // The string resource supplies the fallback model when the store holds nothing.
            String defaultModel = context.getString(R.string.es_config_default_code_table_model);
            if (TextUtils.isEmpty(defaultModel)) {
                // An empty resource yields 'S' without storing anything, so the resource is
                // consulted again on the next call.
                return 'S';
            } else if (defaultModel.charAt(0) == 'A' || defaultModel.charAt(0) == 'S') {
                setCodeTableModel(context, defaultModel.charAt(0));
                return defaultModel.charAt(0);
            } else {
                // Any other leading character yields 'S' and leaves the store empty, so the next
                // call checks the resource again.
                return 'S';
            }
        } else {

            // A stored value is returned as its first character without the 'A'/'S' check, so any
            // char saved through setCodeTableModel comes back unchanged.
            return model.charAt(0);
        }
    }
}
