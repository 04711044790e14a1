/*
 * Keeps a bit mask per order number recording which stop-profit and stop-loss child kinds were
 * reported, so subclasses can read it when binding rows. The adapter and sort hooks are no-ops
 * here, and both layout ids are 0; subclasses override them. clearStParentValue empties every mask
 * before a fresh set is added through addStParentValue.
 */
package com.zenbenia.ui.common.setting.condition.adapter;

import android.content.Context;
import android.view.View;

import com.zenbenia.ui.view.recyclerview.EsFormCommonAdapter;
import com.zenbenia.ui.view.recyclerview.EsFormCommonViewHolder;
import com.zenbenia.ui.view.recyclerview.EsSortView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EsBaseConditionalAdapter<T> extends EsFormCommonAdapter<T> implements EsSortView.EsSortViewListener {

    /**
     * Each flag uses its own bit (1, 2, 4), so several can be ORed into one mask without
     * colliding.
     */
    protected static final int ST_PARENT_STOP_LOSS = 1;
    protected static final int ST_PARENT_STOP_FLOAT_LOSS = 2;
    protected static final int ST_PARENT_STOP_PROFIT = 4;

    protected Map<String, Integer> mStParentMap;

    public EsBaseConditionalAdapter(Context context, List<T> datas, int viewType) {
        super(context, datas, viewType);
        mStParentMap = new HashMap<>();
    }

    @Override
    protected int getMoveLayoutId() {
        return 0;
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    public void bindData(EsFormCommonViewHolder holder,T entity) {

    }

    @Override
    public void onClickSort(String sortTitle, int sortMode) {

    }

    @Override
    public void onItemClick(View view,int id) {

    }

    public void clearStParentValue() {
        if (mStParentMap == null) {
            return;
        }
        mStParentMap.clear();
    }

    public void addStParentValue(String no, char stParent) {
        if (mStParentMap == null) {
            return;
        }
        // A number with no entry starts from 0. ORing into the existing mask means 'P' then 'L'
        // for the same number gives 4|1 = 5, and repeating a character leaves the mask unchanged.
        // Any other character creates no entry.
        Integer value = mStParentMap.get(no);
        if (value == null) {
            value = 0;
        }
        switch (stParent) {
            case 'P':
                mStParentMap.put(no, value | ST_PARENT_STOP_PROFIT);
                break;
            case 'L':
                mStParentMap.put(no, value | ST_PARENT_STOP_LOSS);
                break;
            case 'F':
                mStParentMap.put(no, value | ST_PARENT_STOP_FLOAT_LOSS);
                break;
            default:
                break;
        }
    }
}
