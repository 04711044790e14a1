package com.zenbenia.ui.common.setting.condition;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.setting.condition.adapter.EsTriggeredConditionalAdapter;
import com.zenbenia.ui.common.setting.condition.adapter.EsWaitTriggerConditionalAdapter;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.recyclerview.ListTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 条件单: the account's conditional orders (strategy types A, C, D, E), those waiting to trigger
 * and those already triggered; the toolbar opens the history and a new conditional order.
 */
@Route(path = "/strategy/conditionalOrderActivity")
public class EsConditionalOrderActivity extends EsBaseConditionActivity {
    /**
     * Lets other screens close this one (as the K-line page does before opening the main page);
     * weak so it does not keep a finished activity alive.
     */
    private static WeakReference<EsConditionalOrderActivity> weakReference;

    public static void finishActivity() {
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().finish();
        }
    }

    public static final String KEY_SEARCH_SOURCE = "EsConditionalOrderActivity";

    private final int[] WAIT_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400, R.dimen.x400,
            R.dimen.x140, R.dimen.x160, R.dimen.x280, R.dimen.x160, R.dimen.x262, R.dimen.x450,
            R.dimen.x300, R.dimen.x400
    };
    private final int[] TRIGGERED_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400,
            R.dimen.x400, R.dimen.x140, R.dimen.x160, R.dimen.x280,
            R.dimen.x160, R.dimen.x262, R.dimen.x300, R.dimen.x262, R.dimen.x300, R.dimen.x400
    };

    private final List<String> mWaitSortTitles = new ArrayList<>();
    private final List<String> mTriggeredSortTitles = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_conditional_order;
    }

    @Override
    protected void initViewValue() {
        weakReference = new WeakReference<>(this);
        mBaseToolBar.setTitle(getString(R.string.es_activity_conditional_order_basetoolbar));
        mBaseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mBaseToolBar.setRightIcons(new int[]{R.string.es_icon_condition_order_history, R.string.es_icon_add});
    }

    @Override
    protected void bindOnClick() {
        mBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.toolbar_left_first) {
                    finish();
                } else if (viewId == R.id.toolbar_right_first) {
                    Intent intent = new Intent(EsConditionalOrderActivity.this, EsHisConditionalOrderActivity.class);
                    intent.putExtra("source", KEY_SEARCH_SOURCE);
                    startActivity(intent);
                } else if (viewId == R.id.toolbar_right_second) {
                    // the contract first: the search screen posts the chosen one back with this key
                    EsUIApi.startSearchActivity(KEY_SEARCH_SOURCE);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        mWaitSortTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.es_conditional_wait_trigger_sort_title_name)));
        mTriggeredSortTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.es_conditional_triggered_sort_title_name)));

        mWaitRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        mWaitRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));
        mWaitRecyclerView.setRightItemWidth(getMoveTitleWidths(WAIT_MOVE_TITLE_WIDTH));
        mWaitRecyclerView.setHeaderListData(getString(R.string.es_activity_conditional_order_contract),
                getTitleList(R.array.es_conditional_wait_trigger_order_right_title_name, mWaitSortTitles));
        mWaitAdapter = new EsWaitTriggerConditionalAdapter(this, mWaitTriggerList, mWaitSortTitles,
                R.layout.es_conditional_order_wait_trigger_item_layout, false);
        mWaitRecyclerView.setAdapter(mWaitAdapter);

        mTriggeredRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        mTriggeredRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));
        mTriggeredRecyclerView.setRightItemWidth(getMoveTitleWidths(TRIGGERED_MOVE_TITLE_WIDTH));
        mTriggeredRecyclerView.setHeaderListData(getString(R.string.es_activity_conditional_order_contract),
                getTitleList(R.array.es_conditional_triggered_order_right_title_name, mTriggeredSortTitles));
        mTriggeredAdapter = new EsTriggeredConditionalAdapter(this, mAlreadyTriggerList, mTriggeredSortTitles,
                R.layout.es_conditional_order_triggered_item_layout, false);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
    }

    private List<ListTitle> getTitleList(int titleArrayId, List<String> sortTitles) {
        List<ListTitle> titles = new ArrayList<>();
        for (String name : getResources().getStringArray(titleArrayId)) {
            ListTitle title = new ListTitle();
            title.setTitle(name);
            title.setSort(sortTitles.contains(name));
            titles.add(title);
        }
        return titles;
    }

    private int[] getMoveTitleWidths(int[] dimens) {
        int[] widths = new int[dimens.length];
        for (int i = 0; i < dimens.length; i++) {
            widths[i] = (int) getResources().getDimension(dimens[i]);
        }
        return widths;
    }

    private static boolean isConditionalType(char strategyType) {
        return strategyType == 'A' || strategyType == 'C' || strategyType == 'D' || strategyType == 'E';
    }

    private static boolean isTriggeredState(char orderState) {
        return orderState == 'H' || orderState == 'M' || orderState == 'B'
                || orderState == '9' || orderState == 'F' || orderState == '\0';
    }

    @Override
    protected synchronized void getOrderData() {
        mWaitTriggerList.clear();
        mAlreadyTriggerList.clear();

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            mWaitAdapter.notifyDataSetChanged();
            mTriggeredAdapter.notifyDataSetChanged();
            return;
        }

        List<OrderData> orders = EsDataApi.getOrderData(account.getCompanyNo(), account.getUserNo(),
                account.getAddrTypeNo(), true, "");
        for (OrderData data : orders) {
            if (data == null || !isConditionalType(data.getStrategyType())) {
                continue;
            }
            char orderState = data.getOrderState();
            if (isTriggeredState(orderState)) {
                mAlreadyTriggerList.add(data);
            } else if (orderState != 'N' && orderState != 'S') {
                mWaitTriggerList.add(data);
            }
        }

        if (!mWaitAdapter.isSorted()) {
            mWaitAdapter.sortListByCreateTime(mWaitTriggerList);
        }
        if (!mTriggeredAdapter.isSorted()) {
            mTriggeredAdapter.sortListByTriggeredTime(mAlreadyTriggerList);
        }
        mWaitAdapter.notifyDataSetChanged();
        mTriggeredAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Kept registered while the search screen is on top, which posts the chosen contract. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage event) {
        int action = event.getAction();
        if (action == 9000) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                finish();
            } else {
                getOrderData();
            }
        } else if (action == 8000) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                getOrderData();
            }
        } else if (event.getSender() == 6 && action == 10 && KEY_SEARCH_SOURCE.equals(event.getData())) {
            EsUIApi.startEsStrategyActivity(KEY_SEARCH_SOURCE, event.getContent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        if (event.getAction() != 115) {
            return;
        }
        Object data = event.getData();
        if (data instanceof OrderData && isConditionalType(((OrderData) data).getStrategyType())) {
            getOrderData();
        }
    }
}
