/*
 * Declares the routed provider contract for news, configuration, trade-calendar, ranking and
 * settings requests; each request method returns an int and takes plain values or a JSONObject.
 * The getAK and getSK defaults pass the type char to the native UnixJNI lookups, so implementers
 * get them without writing code.
 */
package com.zenbenia.data.component.server;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.zenbenia.mobile.UnixJNI;

import java.util.List;

public interface EsNewsApiServer extends IProvider {

    default String getAK(char type) {
        return UnixJNI.S_GetAK(type);
    }

    default String getSK(char type) {
        return UnixJNI.S_GetSK(type);
    }

    /**
     * event is a bare int supplied by the caller; nothing in this contract limits its range.
     */
    int qryNews(int event, String userId, int newsId, String tagName, boolean isPush);

    int qryNewsDetail(int newsId);

    int qryNewsTag();

    int qryConfigData(String configMemo, int recordCount, int pageIndex);

    int clearConfigData(String userId);

    int sendFavoriteContract(String userId, List<String> contracts);

    int getTradeCalendarData(int year);

    int getCommodityIsExitData(String actionDay);

    int getChampionTrend(String startDate, String endDate, String comNo, String strProductID, int subAccountType);

    int getChampionDate(String date, int type);

    int getChampionContractRank(String userId, String productId);

    int getChampionContractOfCommodity(String userId, final String productType);

    int getChampionStructOfCompany(String userId, final String productType, final String date, final int subAccountType);

    int getChampionCompany();

    int sendSetting(String member, JSONObject account);
}
