package com.zenbenia.ui.quote.champion;

import com.zenbenia.ui.BaseView;

import java.util.List;

/**
 * 龙虎榜界面
 */
public interface EsChampionListView extends BaseView {
    void showLoading();

    void cancelLoading();

    void connectNetwork();

    void getDataFail(String errorMsg);

    void getTradeDateSuccessfully();

    void getTradeDateFail();

    /**
     * The activity treats null as no data: it clears the chart and empties the ranking list.
     */
    void updateChart(List<CakeValue> cakeValues);

    void clearChart();

    void updateExchange(int index);

    void updateCommodity(int index);

    void updateContract(int index);

    void updateDate(int index);

    void updateCompany(String company);

    /**
     * isSequence decides which of the two sort arrows is lit.
     */
    void updateMatchPositionRecyclerview(List<ChampionPosition> list, boolean isSequence);

    void updatePositionStruct(int type, List<ChampionPositionStruct> list);

    /**
     * For type 3, isPure selects the pure-buy arrows, otherwise pure-sell.
     */
    void updatePositionStructIcon(int type, boolean isSequence, boolean isPure);
}
