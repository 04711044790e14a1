package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

/**
 * 一种指标的计算: 按参数由历史数据算出每根 K 线的指标值, 写入同下标的 KLineEntity。
 * 返回 0 成功, 负数为输入无效。
 */
public interface ICategory {
    /**
     * result needs at least data.size() slots. Null slots get new entities. Returns -1 for null
     * inputs and -2 for wrong parameter counts or empty data.
     */
    int calIndicators(List<HisQuoteData> data, KLineEntity[] result, List<KLineParam> params);
}
