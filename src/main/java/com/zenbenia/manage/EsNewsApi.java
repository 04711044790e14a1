/*
 * Exposes static wrappers around the news API server that EsBaseApi holds, looking it up on each
 * call and returning -100 when it is absent. Most methods forward their arguments directly and
 * return the server's result. Four of them, clearConfigData, qryConfigData, sendFavoriteContract
 * and sendSetting, also need the current quote login from EsQuoteApi and return -1 without calling
 * the server when there is none; otherwise they pass its login number as the first argument. No
 * state is kept between calls.
 */
package com.zenbenia.manage;

import com.alibaba.fastjson.JSONObject;
import com.zenbenia.data.bean.quote.QuoteLoginInfo;
import com.zenbenia.data.component.server.EsNewsApiServer;

import java.util.List;

/**
 * 咨讯相关接口
 */

public class EsNewsApi {

    /**
     * 清空服务器保存的对应登录号的配置文件
     *
     * @return -100 服务未实例化
     * <p>-1 未登录
     */
    public static int clearConfigData() {
        // Fetched on every call rather than kept in a field, so each call uses whatever server
        // EsBaseApi holds at that moment.
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer == null) {
            return -100;
        }

        // Checked after the server, so when both are missing the caller gets -100, not -1.
        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return -1;
        }

        // The current quote login number is passed so the server acts on that login's stored
        // configuration.
        return newsApiServer.clearConfigData(quoteLoginInfo.getLoginNo());
    }

    /**
     * @return -100 服务未实例化
     */
    public static int getChampionCompany() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // The server's return value is passed back unchanged; -100 is the only code this
            // method produces on its own.
            return newsApiServer.getChampionCompany();
        }

        return -100;
    }

    /**
     * @param commodityNo 品种号
     * @param companyNo 期货公司名称
     * @return -100 服务未实例化
     */
    public static int getChampionContractOfCommodity(String commodityNo, String companyNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // Both strings are forwarded as given, with no null or empty check at this level.
            return newsApiServer.getChampionContractOfCommodity(commodityNo, companyNo);
        }

        return -100;
    }

    /**
     *
     * @param commodityNo 品种号
     * @param contractNo 合约号
     * @return -100 服务未实例化
     */
    public static int getChampionContractRank(String commodityNo, String contractNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // Both parameters are Strings, so swapping commodityNo and contractNo at a call site
            // would still compile; order must match the server method.
            return newsApiServer.getChampionContractRank(commodityNo, contractNo);
        }

        return -100;
    }

    /**
     * @param commodityNo 品种号
     * @param index 序号
     * @return -100 服务未实例化
     */
    public static int getChampionDate(String commodityNo, int index) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // index is not range-checked here; its valid range is left to the server.
            return newsApiServer.getChampionDate(commodityNo, index);
        }

        return -100;
    }

    /**
     *
     * @param commodityNo 品种号
     * @param companyNo 期货公司编号
     * @param struct 结构
     * @param days 天数
     * @return -100 服务未实例化
     */
    public static int getChampionStructOfCompany(String commodityNo, String companyNo, String struct, int days) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // days is an int handed straight through along with the three strings.
            return newsApiServer.getChampionStructOfCompany(commodityNo, companyNo, struct, days);
        }

        return -100;
    }

    /**
     *
     * @param commodityNo 品种号
     * @param contractNo 合约号
     * @param structName 结构
     * @param titleNo 标题号
     * @param daysIndex 天数
     * @return -100 服务未实例化
     */
    public static int getChampionTrend(String commodityNo, String contractNo, String structName, String titleNo, int daysIndex) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // daysIndex and titleNo are forwarded as is, after the commodity, contract and
            // structure names.
            return newsApiServer.getChampionTrend(commodityNo, contractNo, structName, titleNo, daysIndex);
        }

        return -100;
    }

    /**
     *
     * @param commodityNo 品种号
     * @return -100 服务未实例化
     */
    public static int getCommodityIsExitData(String commodityNo) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // The result comes straight from the server; its meaning is not interpreted here.
            return newsApiServer.getCommodityIsExitData(commodityNo);
        }

        return -100;
    }

    /**
     *
     * @param index 序号
     * @return -100 服务未实例化
     */
    public static int getTradeCalendarData(int index) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            return newsApiServer.getTradeCalendarData(index);
        }

        return -100;
    }

    /**
     * 查询配置文件
     *
     * @param type 类型
     * @param loc 位置
     * @return -100 服务未实例化
     * <p>-1 未登录
     */
    public static int qryConfigData(int type, int loc) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer == null) {
            return -100;
        }

        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return -1;
        }

        // type and loc follow the login number in the call, in the same order as received.
        return newsApiServer.qryConfigData(quoteLoginInfo.getLoginNo(), type, loc);
    }

    /**
     * 获取资讯信息
     *
     * @param loc 位置
     * @param newsType 类型
     * @param itemCount 数量
     * @param newsId 资讯号
     * @param isDaySession 是否为日盘
     * @return -100 服务未实例化
     */
    public static int qryNews(int loc, String newsType, int itemCount,
                              String newsId, boolean isDaySession) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // All five arguments are forwarded in the order received; no login is required for
            // this query, unlike qryConfigData.
            return newsApiServer.qryNews(loc, newsType, itemCount, newsId, isDaySession);
        }

        return -100;
    }

    /**
     * 获取资讯详情
     *
     * @param commentId 评论号
     * @return -100 服务未实例化
     */
    public static int qryNewsDetail(int commentId) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            return newsApiServer.qryNewsDetail(commentId);
        }

        return -100;
    }

    /**
     * 查询资讯标签
     *
     * @return -100 服务未实例化
     */
    public static int qryNewsTag() {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer != null) {
            // Takes no arguments and needs no login, so only the server check can fail here.
            return newsApiServer.qryNewsTag();
        }

        return -100;
    }

    /**
     * 发送常用合约
     *
     * @param list 合约列表
     * @return -100 服务未实例化
     * <p>-1 未登录
     */
    public static int sendFavoriteContract(List<String> list) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer == null) {
            return -100;
        }

        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return -1;
        }

        // The list is not checked for null or emptiness before it is sent.
        return newsApiServer.sendFavoriteContract(quoteLoginInfo.getLoginNo(), list);
    }

    /**
     * 发送常用设置
     *
     * @param jsonObject 数据json
     * @return -100 服务未实例化
     * <p>-1 未登录
     */
    public static int sendSetting(JSONObject jsonObject) {
        EsNewsApiServer newsApiServer = EsBaseApi.getInstance().getNewsApiServer();
        if (newsApiServer == null) {
            return -100;
        }

        QuoteLoginInfo quoteLoginInfo = EsQuoteApi.quoteLoginInfo();
        if (quoteLoginInfo == null) {
            return -1;
        }

        // Same checks and order as sendFavoriteContract: server first, then login, then the call
        // with the login number.
        return newsApiServer.sendSetting(quoteLoginInfo.getLoginNo(), jsonObject);
    }
}
