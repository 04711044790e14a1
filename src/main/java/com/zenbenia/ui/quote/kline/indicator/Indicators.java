/*
 * Holds one indicator category and forwards calculation to it, returning -1 when no category is
 * set. setICategory must therefore be called before calIndicator.
 */
package com.zenbenia.ui.quote.kline.indicator;

import com.zenbenia.data.bean.quote.HisQuoteData;
import com.zenbenia.ui.quote.kline.bean.KLineEntity;
import com.zenbenia.ui.quote.kline.bean.KLineParam;

import java.util.List;

class Indicators {

    private ICategory mICategory;

    void setICategory(ICategory iCategory) {
        mICategory = iCategory;
    }

    int calIndicator(List<HisQuoteData> list, KLineEntity[] mData, List<KLineParam> params) {
        if (mICategory != null) {
            return mICategory.calIndicators(list, mData, params);
        }

        return -1;
    }
}
