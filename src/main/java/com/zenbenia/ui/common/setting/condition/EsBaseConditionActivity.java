package com.zenbenia.ui.common.setting.condition;

import android.view.View;
import android.widget.TextView;

import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.condition.adapter.EsTriggeredConditionalAdapter;
import com.zenbenia.ui.common.setting.condition.adapter.EsWaitTriggerConditionalAdapter;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.recyclerview.EsRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the strategy order lists (conditional, stop-loss/take-profit, history): a toolbar and
 * a table of orders waiting to trigger and one of orders already triggered, with two tabs that
 * switch between them where the layout has both.
 */
public abstract class EsBaseConditionActivity extends EsBaseActivity {
    protected EsBaseToolBar mBaseToolBar;
    protected EsRecyclerView mWaitRecyclerView;
    protected EsRecyclerView mTriggeredRecyclerView;
    protected TextView mTvWaitTrigger;
    protected TextView mTvTriggered;
    protected EsWaitTriggerConditionalAdapter mWaitAdapter;
    protected EsTriggeredConditionalAdapter mTriggeredAdapter;
    /**
     * Owned here and handed to the adapters, which show these same lists, so refill them in place
     * rather than replace them.
     */
    protected final List<OrderData> mWaitTriggerList = new ArrayList<>();
    protected final List<OrderData> mAlreadyTriggerList = new ArrayList<>();
    /** true while the waiting table is shown. */
    protected boolean mIsWaitTriggerModel = true;

    @Override
    protected void initWidget() {
        super.initWidget();
        mBaseToolBar = findViewById(R.id.es_activity_condition_toolbar);
        mWaitRecyclerView = findViewById(R.id.es_activity_condition_rv_wait_trigger);
        mTriggeredRecyclerView = findViewById(R.id.es_activity_condition_rv_triggered);
        mTvWaitTrigger = findViewById(R.id.es_activity_condition_tv_wait_trigger);
        mTvTriggered = findViewById(R.id.es_activity_condition_tv_triggered);

        // The views are looked up before the three hooks, which fill and wire them. The hooks run
        // in this order, so bindOnClick can use the adapters set in initAdapter.
        initViewValue();
        initAdapter();
        bindOnClick();

        // Tabs exist only in layouts that have both labels. Otherwise no listener is set and the
        // tables keep the visibility the layout gives them.
        if (mTvWaitTrigger != null && mTvTriggered != null) {
            mTvWaitTrigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWaitTriggerModel(true);
                }
            });
            mTvTriggered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWaitTriggerModel(false);
                }
            });
            // Starts on the waiting table, after initAdapter, so changeTriggerModel already sees
            // the adapters.
            showWaitTriggerModel(true);
        }
    }

    /**
     * Called only once both tab labels were found. Either table may be absent and is then skipped.
     */
    private void showWaitTriggerModel(boolean isWait) {
        mIsWaitTriggerModel = isWait;
        mTvWaitTrigger.setSelected(isWait);
        mTvTriggered.setSelected(!isWait);
        if (mWaitRecyclerView != null) {
            mWaitRecyclerView.setVisibility(isWait ? View.VISIBLE : View.GONE);
        }
        if (mTriggeredRecyclerView != null) {
            mTriggeredRecyclerView.setVisibility(isWait ? View.GONE : View.VISIBLE);
        }
        changeTriggerModel();
    }

    protected abstract void initViewValue();

    protected abstract void initAdapter();

    protected abstract void bindOnClick();

    /**
     * Refills the tables from the trade data.
     */
    protected abstract void getOrderData();

    /**
     * Called after the tabs switched between the waiting and the triggered table.
     */
    protected void changeTriggerModel() {
    }
}
