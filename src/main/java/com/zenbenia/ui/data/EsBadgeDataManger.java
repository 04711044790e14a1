/*
 * Tracks which UI entries should show a badge, using dash-separated keys in which each prefix is a
 * parent node. Only leaf keys are stored, as a JSON array through EsSPHelper. Parent keys are
 * recomputed from the leaves by stripping one "-" segment at a time. init must run before
 * removeKey; it resets the leaves to three defaults whenever the app version differs from the one
 * last recorded. isShowNode reports a key as badged if it is still a pending leaf or an ancestor
 * of one.
 */
package com.zenbenia.ui.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.ArrayList;
import java.util.List;

public class EsBadgeDataManger {
    private Context mContext;
    private List<String> mParentList; //父节点列表
    private List<String> mLeafList; //子节点列表

    //右侧抽屉R
    private static final String NODE_KEY_RIGHT_DRAWER = "R";
    /**
     * A key's ancestors are its prefixes before each "-": "R-QS-CT" has parent "R-QS", whose
     * parent is "R", so badging the leaf also badges the quote-setting entry and the right drawer.
     */
    public static final String NODE_KEY_MESSAGE = "R-M";
    public static final String NODE_KEY_CLOUD_SERVICE = "R-EC";
    public static final String NODE_KEY_OPEN_ACCOUNT = "R-OA";
    public static final String NODE_KEY_CHANGE_SKIN = "R-CS";
    public static final String NODE_KEY_QUOTE_LOGIN = "R-QL";
    public static final String NODE_KEY_STORE = "R-ES";
    public static final String NODE_KEY_CHAMPION = "R-DT";
    public static final String NODE_KEY_TRADE_CALENDAR = "R-TC";

    //设置页面SS
    public static final String NODE_KEY_SETTING = "R-SS";
    public static final String NODE_KEY_SETTING_TABLE_TITLE = "R-SS-PW";

    //关于
    public static final String NODE_KEY_ABOUT = "R-A";
    public static final String NODE_KEY_ABOUT_DAILY_TITLE = "R-A-DT";
    public static final String NODE_KEY_ABOUT_FEEDBACK_TITLE = "R-A-FT";
    public static final String NODE_KEY_ABOUT_TRADE = "R-AT";

    //行情设置
    public static final String NODE_KEY_QUOTE_SETTING = "R-QS";
    public static final String NODE_KEY_QUOTE_SETTING_CODE_TABLE = "R-QS-CT";
    public static final String NODE_KEY_QUOTE_SETTING_INDEX_CONFIGURE = "R-QS-IC";
    public static final String NODE_KEY_QUOTE_SETTING_PLATE_SETTING = "R-QS-PS";
    public static final String NODE_KEY_QUOTE_SETTING_TABLE_TITLE = "R-QS-TT";


    //交易设置
    public static final String NODE_KEY_TRADE_SETTING = "R-TS";
    public static final String NODE_KEY_TRADE_SETTING_TABLE_TITLE = "R-TS-TT";
    public static final String NODE_KEY_TRADE_SETTING_DEFAULT_PRICE = "R-TS-DP";
    public static final String NODE_KEY_TRADE_SETTING_MARKET_PRICE = "R-TS-MP";
    public static final String NODE_KEY_TRADE_SETTING_POSITION_QTY = "R-TS-PQ";
    public static final String NODE_KEY_TRADE_SETTING_STOP_LOSS = "R-TS-SL";


    //报价搜索S
    private static final String NODE_KEY_SEARCH_CONTRACT = "S";

    //交易UI
    public static final String NODE_KEY_STOP_LOSS = "R-ST";
    public static final String NODE_KEY_CONDITION_ORDER = "R-CO";
    public static final String NODE_KEY_PRICE_WARN = "R-PW";
    public static final String NODE_KEY_STOP_OPEN = "R-SO";

    /**
     * Singleton
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialized only on the first getInstance call, and JVM class
         * initialization creates the single instance once, even when calls race.
         */
        private static final EsBadgeDataManger INSTANCE = new EsBadgeDataManger();
    }

    private EsBadgeDataManger() {
    }

    public static EsBadgeDataManger getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Called once with a context that is kept for later EsSPHelper calls. On a version change, or
     * when nothing is stored, the leaves reset to the defaults; otherwise they are restored from
     * JSON. The parents are then derived in both cases.
     */
    public void init(Context context) {

        mContext = context;

        if (isFirstOpen()) {
            doSthInit();
            initData();
        } else {
            String s = EsSPHelper.getNewVersionBadgeData(mContext);
            if (TextUtils.isEmpty(s)) {
                initData();
            } else {
                getDataFromString(s);
            }
        }

        getParentList();
    }

    /**
     * Returns false rather than failing if called before init, because both lists are
     * null-checked.
     */
    public boolean isShowNode(String nodeKey) {
        return (mParentList != null && mParentList.contains(nodeKey)) ||
                (mLeafList != null && mLeafList.contains(nodeKey));
    }

    /**
     * Only leaves can be cleared; a parent key stops showing once no remaining leaf lies under it,
     * and each removal is written straight back to storage.
     */
    public void removeKey(String key) {

        if (mLeafList.contains(key)) {
            mLeafList.remove(key);
            getParentList();
            saveDataToSp();
        }
    }

    public boolean isRightShow() {
        return isShowNode(NODE_KEY_RIGHT_DRAWER);
    }

    /**
     * Has a side effect: it records the current version, so a second call with the same version
     * returns false. An unset or differing stored version counts as a first open.
     */
    private boolean isFirstOpen() {

        String lastVersion = EsSPHelper.getLastVersionCode(mContext);
        String currentVersion = EsUIApi.getVersion(mContext);

        if (TextUtils.isEmpty(lastVersion) || !lastVersion.equals(currentVersion)) {
            EsSPHelper.setLastVersionCode(mContext, currentVersion);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The three default leaves all sit directly under "R", so after a reset the only parent is "R"
     * and the right drawer shows a badge.
     */
    private void initData() {
        mLeafList = new ArrayList<>();

        mLeafList.add(NODE_KEY_PRICE_WARN);
        mLeafList.add(NODE_KEY_CONDITION_ORDER);
        mLeafList.add(NODE_KEY_STOP_LOSS);

        saveDataToSp();
    }

    private void saveDataToSp() {
        String badgeData = JSON.toJSONString(mLeafList);
        EsSPHelper.setNewVersionBadgeData(mContext, badgeData);
    }

    /**
     * A stored "[]" is not an empty string, so it loads as an empty list and shows no badges until
     * the next version change; a null parse result is turned into an empty list as well.
     */
    private void getDataFromString(String s) {
        mLeafList = JSONObject.parseArray(s, String.class);

        if (mLeafList == null) {
            mLeafList = new ArrayList<>();
        }
    }

    private void doSthInit() {
    }

    /**
     * Cuts at the last dash: "R-A-DT" gives "R-A", and "R" gives null, which ends the upward walk
     * in getParentList.
     */
    private String getParent(String nodeKey) {
        if (!TextUtils.isEmpty(nodeKey) && nodeKey.contains("-")) {
            return nodeKey.substring(0, nodeKey.lastIndexOf("-"));
        } else {
            return null;
        }
    }

    /**
     * Walks each leaf up to its root and adds every ancestor once; the contains check keeps shared
     * parents such as "R" from being added twice.
     */
    private void getParentList() {
        mParentList = new ArrayList<>();

        for (String child : mLeafList) {
            String parent = getParent(child);

            while (parent != null) {
                if (!mParentList.contains(parent)) {
                    mParentList.add(parent);
                }

                parent = getParent(parent);
            }
        }
    }
}
