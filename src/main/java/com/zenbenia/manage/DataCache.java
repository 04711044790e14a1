/*
 * Holds one shared in-memory store of session identity, subscribed quote keys, server address
 * lists, company lists, banner, notice and version info, config data, per-user champion counts and
 * plate data. Other classes in the package fill it through setters that replace whole references
 * and read it through getters, several of which hand back an empty list or a new default object
 * instead of null. Callers reach it through getInstance, which always returns the same instance.
 */
package com.zenbenia.manage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.zenbenia.data.bean.base.AddrInfo;
import com.zenbenia.data.bean.base.AdverImageInfo;
import com.zenbenia.data.bean.base.NotifyInfo;
import com.zenbenia.data.bean.base.OpenCompanyInfo;
import com.zenbenia.data.bean.base.VersionInfo;
import com.zenbenia.data.bean.quote.Plate;
import com.zenbenia.data.bean.quote.PlateContent;
import com.zenbenia.data.bean.trade.CloudTradeCompany;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 报价数据缓存
 */

final class DataCache {
    int sessionId;
    String userNo;

    /**
     * Text that isSubscribed searches for a three-part key followed by a space, so each stored
     * entry is expected to end with a space.
     */
    StringBuilder subscribedKeys;
    List<AddrInfo> addrInfos;
    /**
     * Second address list kept apart from addrInfos; nothing in this class chooses between the
     * two.
     */
    List<AddrInfo> backupAddrInfos;

    List<OpenCompanyInfo> openCompanies;
    List<CloudTradeCompany> cloudTradeCompanies;
    AdverImageInfo adverImageInfo;
    NotifyInfo notifyInfo;
    VersionInfo versionInfo;

    Map<String, Object> configData;
    Map<String, Integer> championCounts;

    List<Plate> plates;
    Map<String, List<PlateContent>> plateContents;

    private static int loadCachedValue(Context context, String fileName, int subExchangeNo) {
        PackageDataLoader loader = new PackageDataLoader(context, fileName, subExchangeNo);
        return loader.fetchPackageFile();
    }

    private DataCache() {
    }

    /**
     * The holder class is initialised by the JVM only on its first use here, so the instance is
     * created lazily and exactly once without explicit locking.
     */
    static DataCache getInstance() {
        return DataCache.InstanceHolder.INSTANCE;
    }

    final boolean isSubscribed(String key) {
        if (subscribedKeys == null || TextUtils.isEmpty(key)) {
            return false;
        }
        // The pipe is escaped because split takes a regular expression; a key such as A|B gives
        // only two parts and is rejected below.
        String[] keyArr = key.split("\\|");
        if (keyArr.length < 3) {
            return false;
        }

        // Anything past the third part is dropped before the lookup, so A|B|C|D is searched as
        // "A|B|C ".
        if (keyArr.length > 3) {
            key = keyArr[0] + "|" + keyArr[1] + "|" + keyArr[2];
        }
        // The trailing space stops A|B|C from matching inside a stored "A|B|CD ".
        return subscribedKeys.indexOf(key + " ") >= 0;
    }

    static final class InstanceHolder {
        static final DataCache INSTANCE = new DataCache();

        private InstanceHolder() {
        }
    }

    void setSession(int sessionId, String userNo) {
        this.sessionId = sessionId;
        this.userNo = userNo;
    }

    void setAdverImageInfo(AdverImageInfo adverImageInfo) {
        this.adverImageInfo = adverImageInfo;
    }

    void setNotifyInfo(NotifyInfo notifyInfo) {
        this.notifyInfo = notifyInfo;
    }

    void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    void setSubscribedKeys(StringBuilder keys) {
        this.subscribedKeys = keys;
    }

    void setAddrInfos(List<AddrInfo> addrInfos) {
        this.addrInfos = addrInfos;
    }

    void setPlateContents(Map<String, List<PlateContent>> plateContents) {
        this.plateContents = plateContents;
    }

    List<AddrInfo> getAddrInfos() {
        return addrInfos;
    }

    void setBackupAddrInfos(List<AddrInfo> addrInfos) {
        this.backupAddrInfos = addrInfos;
    }

    void setChampionCounts(Map<String, Integer> championCounts) {
        this.championCounts = championCounts;
    }

    final List<PlateContent> getPlateContents(String plateNo) {
        if (plateContents == null) {
            // A fresh list on each call, so items a caller adds to it never reach the cache,
            // whereas a found entry is the cached list itself.
            return new ArrayList<>();
        }

        List<PlateContent> plateContentList = plateContents.get(plateNo);

        return plateContentList == null ? new ArrayList<>() : plateContentList;
    }

    int getChampionCount(String userNo) {
        // Returns 0 both when no counts were set and when the user has no entry.
        if (championCounts != null && championCounts.containsKey(userNo)) {
            return championCounts.get(userNo);
        }
        return 0;
    }

    List<AddrInfo> getBackupAddrInfos() {
        return backupAddrInfos;
    }

    void setOpenCompanies(List<OpenCompanyInfo> openCompanies) {
        this.openCompanies = openCompanies;
    }

    void setConfigData(Map<String, Object> configData) {
        this.configData = configData;
    }

    // 配置数据以 "<前缀>_<键>" 为键保存
    JSONArray getJsonArray(String currentLang, String shortKey) {
        if (configData == null) {
            return null;
        }

        // With currentLang en and shortKey menu the lookup key is en_menu; a missing key gives
        // null, and a stored value of another type makes the cast throw ClassCastException.
        String key = currentLang + "_" + shortKey;
        return (JSONArray) configData.get(key);
    }

    List<OpenCompanyInfo> getOpenCompanies() {
        return openCompanies == null ? new ArrayList<>() : openCompanies;
    }

    void setPlates(List<Plate> plates) {
        this.plates = plates;
    }

    List<Plate> getPlates() {
        return plates == null ? new ArrayList<>() : plates;
    }

    void setCloudTradeCompanies(List<CloudTradeCompany> cloudTradeCompanies) {
        this.cloudTradeCompanies = cloudTradeCompanies;
    }

    VersionInfo getVersionInfo() {
        // A new default VersionInfo is built on each call when none was set, so callers never get
        // null here, unlike getNotifyInfo.
        return versionInfo == null ? new VersionInfo() : versionInfo;
    }

    AdverImageInfo getAdverImageInfo() {
        return adverImageInfo == null ? new AdverImageInfo() : adverImageInfo;
    }

    List<CloudTradeCompany> getCloudTradeCompanies() {
        return cloudTradeCompanies == null ? new ArrayList<>() : cloudTradeCompanies;
    }

    NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    int getSessionId() {
        return sessionId;
    }

    String getUserNo() {
        return userNo;
    }
}
