package com.zenbenia.ui.quote.champion;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 龙虎榜: 合约持仓排名 (成交/买/卖) 与会员持仓结构的选择、查询与排序
 */
public interface EsChampionListPresenter {
    void getContractPositionData(JSONObject data);

    void getChampionContractRank();

    List<String> getExchangeStrData();

    List<String> getCommodityStrData();

    List<String> getStructCommodityStrData();

    List<String> getContractStrData();

    List<String> getDateStrData();

    /**
     * Index arguments are positions in the matching *StrData list, as the choosers pass them.
     */
    void chooseMatchExchange(int index);

    void chooseMatchExchange(int index, String exchangeNo);

    void sortMatchPositionRecyclerview();

    void setSelectedType(int selectedIndex);

    void chooseMatchCommodity(int commodityIndex);

    void chooseMatchContract(int position);

    void chooseMatchDate(int dateIndex);

    /**
     * Used as the marked row when the contract chooser opens.
     */
    int getContractIndex();

    /**
     * Used as the marked row when the date chooser opens, and for the first date label.
     */
    int getDateIndex();

    void setPositionSelectedType(int selectedIndex);

    void chooseStructExchange(int index);

    void chooseStructExchange(int index, String exchangeNo);

    void chooseStructCommodity(int commodityIndex);

    void chooseStructCompany(String company);

    void chooseStructDate(int dateIndex);

    void changeTitle(boolean isMatchPosition);

    ChampionPosition getSelectedMatchPositionItem(int position);

    int getCurrentMatchPositionType();

    String getCurrentMatchPositionContract();

    String getPositionStructCompanyName();

    String getSelectedPositionStruchContract(int position);

    String getStructCommodityName();

    void sortPositionStructRecyclerview();

    /**
     * The activity passes true for the pure-buy column and false for pure-sell.
     */
    void sortPurePositionRecyclerview(boolean byQty);

    /**
     * Called instead of chooseMatchExchange(0) when a commodity number was passed in.
     */
    void setDefaultCommodity(String defaultCommodity);

    void getValidTradeDay();
}
