/*
 * Shows an account's conditional orders of eight strategy types in two scrollable tables: one of
 * orders still waiting to trigger, and one of orders already triggered or finished. Startup hooks
 * read an optional parent order number and type from the intent, then build each table's header
 * titles, sortable flags and column widths from resources and attach the adapters. getOrderData
 * refills the two shared lists from the current account's orders, sorts them unless the user
 * already sorted, posts the waiting count over EventBus and refreshes both adapters. It runs on
 * every resume, and again when a matching EventBus message or trade event arrives while the screen
 * is started. A static weak reference lets finishActivity close the open instance from elsewhere.
 */
package com.zenbenia.ui.common.setting.stoplp;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.setting.condition.EsBaseConditionActivity;
import com.zenbenia.ui.common.setting.condition.EsHisConditionalOrderActivity;
import com.zenbenia.ui.common.setting.condition.adapter.EsTriggeredConditionalAdapter;
import com.zenbenia.ui.common.setting.condition.adapter.EsWaitTriggerConditionalAdapter;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.recyclerview.ListTitle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/strategy/stopLPOrderActivity")
public class EsStopLPOrderActivity extends EsBaseConditionActivity {
    /**
     * Parent order number from the intent. When it is non-empty, the waiting list holds only the
     * stop orders tied to that order, not the account-wide ones.
     */
    private String mParentNo;
    private char mParentOrderType;
    public static final String KEY_SEARCH_SOURCE = "EsStopLPOrderActivity";

    /**
     * Points at the most recently initialized instance, so finishActivity can close it without
     * keeping the activity from being collected.
     */
    public static WeakReference<EsStopLPOrderActivity> weakReference;

    /**
     * Dimension ids of the waiting table's ten scrolling columns, in header order.
     * getMoveTitleWidths turns them into pixel widths.
     */
    private final int[] WAIT_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400, R.dimen.x140,
            R.dimen.x160, R.dimen.x280, R.dimen.x160, R.dimen.x262, R.dimen.x450
    };

    /**
     * Eleven column widths for the triggered table, one more than the waiting table.
     */
    private final int[] TRIGGERED_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400, R.dimen.x140,
            R.dimen.x160, R.dimen.x280, R.dimen.x160, R.dimen.x300, R.dimen.x262,
            R.dimen.x400
    };

    /**
     * Filled in initAdapter from resource arrays and handed to the adapters. A header title is
     * sortable when it equals one of these strings.
     */
    private final List<String> mWaitSortTitles = new ArrayList<>();
    private final List<String> mTriggeredSortTitles = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_stop_loss_profit_order;
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        mParentNo = intent.getStringExtra("parentNo");
        // Falls back to '\0' when the intent carries no order type.
        mParentOrderType = intent.getCharExtra("orderType", '\0');
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // WeakReference.get returns null once the activity has been collected, and finishActivity
        // checks for that.
        weakReference = new WeakReference<>(this);
    }

    @Override
    protected void initViewValue() {
        mBaseToolBar.setTitle(getString(R.string.es_activity_stop_LP_order_basetoolbar));
        mBaseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mBaseToolBar.setRightIcons(new int[]{R.string.es_icon_condition_order_history});
    }

    @Override
    protected void bindOnClick() {

        mBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int viewId) {
                if (viewId == R.id.toolbar_left_first) {
                    finish();
                } else if (viewId == R.id.toolbar_right_first) {
                    Intent intent = new Intent(EsStopLPOrderActivity.this, EsHisConditionalOrderActivity.class);
                    intent.putExtra("source", KEY_SEARCH_SOURCE);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initAdapter() {
        String[] waitTriggerSortTitleName = getResources().getStringArray(R.array.es_conditional_wait_trigger_sort_title_name);
        String[] triggeredSortTitleName = getResources().getStringArray(R.array.es_conditional_triggered_sort_title_name);

        // Must run before getTitleList, which reads these lists to set each title's sort flag.
        mWaitSortTitles.addAll(Arrays.asList(waitTriggerSortTitleName));
        mTriggeredSortTitles.addAll(Arrays.asList(triggeredSortTitleName));

        // init wait order adapter
        List<ListTitle> waitListTitle = getTitleList(false);
        mWaitRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        mWaitRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));
        // true selects the ten waiting widths; the triggered table below passes false to get the
        // eleven triggered widths.
        mWaitRecyclerView.setRightItemWidth(getMoveTitleWidths(true));
        mWaitRecyclerView.setHeaderListData(getResources().getString(R.string.es_activity_conditional_order_contract), waitListTitle);
        // The adapter receives the same list objects that getOrderData clears and refills, so each
        // reload shows up after notifyDataSetChanged.
        mWaitAdapter = new EsWaitTriggerConditionalAdapter(this, mWaitTriggerList, mWaitSortTitles,
                R.layout.es_stop_lp_order_wait_trigger_item_layout, true);
        mWaitRecyclerView.setAdapter(mWaitAdapter);

        // init triggered order adapter
        List<ListTitle> triggeredListTitle = getTitleList(true);
        mTriggeredRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        mTriggeredRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));
        mTriggeredRecyclerView.setRightItemWidth(getMoveTitleWidths(false));
        mTriggeredRecyclerView.setHeaderListData(getResources().getString(R.string.es_activity_conditional_order_contract), triggeredListTitle);
        mTriggeredAdapter = new EsTriggeredConditionalAdapter(this, mAlreadyTriggerList, mTriggeredSortTitles,
                R.layout.es_stop_lp_order_triggered_item_layout, true);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
    }

    @Override
    protected void changeTriggerModel() {

    }

    /*
     * Build the right-side titles, marking the sortable ones.
     */
    private List<ListTitle> getTitleList(boolean isFinished) {
        List<ListTitle> listTitle = new ArrayList<>();
        String[] titleNames;
        List<String> sortTitles;

        if (isFinished) {
            titleNames = getResources().getStringArray(R.array.es_stop_lp_triggered_order_right_title_name);
            sortTitles = mTriggeredSortTitles;
        } else {
            titleNames = getResources().getStringArray(R.array.es_stop_lp_wait_trigger_order_right_title_name);
            sortTitles = mWaitSortTitles;
        }

        for (String titleName : titleNames) {
            ListTitle title = new ListTitle();
            title.setTitle(titleName);

            // Exact, case-sensitive match. A title found in no sortTitles entry is not marked
            // sortable here.
            for (String s : sortTitles) {
                if (titleName.equals(s)) {
                    title.setSort(true);
                    break;
                }
            }

            listTitle.add(title);
        }

        return listTitle;
    }

    /*
     * Get items width of the right RecyclerView.
     */
    private int[] getMoveTitleWidths(boolean isWait) {
        int[] titleSize;
        if (isWait) {
            titleSize = new int[WAIT_MOVE_TITLE_WIDTH.length];
            for (int i = 0; i < WAIT_MOVE_TITLE_WIDTH.length; i++) {
                // getDimension returns pixels as a float and the cast truncates, so 262.7 px
                // becomes 262.
                titleSize[i] = (int) getResources().getDimension(WAIT_MOVE_TITLE_WIDTH[i]);
            }
        } else {
            titleSize = new int[TRIGGERED_MOVE_TITLE_WIDTH.length];
            for (int i = 0; i < TRIGGERED_MOVE_TITLE_WIDTH.length; i++) {
                titleSize[i] = (int) getResources().getDimension(TRIGGERED_MOVE_TITLE_WIDTH[i]);
            }
        }
        return titleSize;
    }

    @Override
    protected synchronized void getOrderData() {
        // Both lists are cleared first, so repeated calls from resume and events never stack
        // duplicates. synchronized keeps two refills on this instance from interleaving.
        mWaitTriggerList.clear();
        mAlreadyTriggerList.clear();

        // Get current account
        EsLoginAccountData.LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        // With no current account both lists stay cleared and the adapters are notified, but no
        // count is posted.
        if (loginAccount == null) {
            if (mWaitAdapter != null) {
                mWaitAdapter.notifyDataSetChanged();
            }
            if (mTriggeredAdapter != null) {
                mTriggeredAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Get order data.
        List<OrderData> orderDataList = getCurrentAccountOrderData(
                loginAccount.getUserNo(), loginAccount.getCompanyNo(), loginAccount.getAddrTypeNo());

        for (OrderData data : orderDataList) {
            if (data == null) {
                continue;
            }

            // An order joins the waiting list when its type is one of the eight letters and its
            // state is none of eight excluded ones. It joins the triggered list when its state is
            // one of six. States 'N' and 'S' match neither: type 'P' with state 'M' goes to the
            // triggered list, while type 'P' with state 'N' appears in no list.
            char stopStyle = data.getStrategyType();
            char orderState = data.getOrderState();

            // Add the wait trigger list.
            if (TextUtils.isEmpty(mParentNo)) {
                // With a parent order number this branch is skipped, and the waiting list is
                // filled only from that order's stop orders below.
                if ((stopStyle == 'L'
                        || stopStyle == 'P'
                        || stopStyle == 'F'
                        || stopStyle == 'B'
                        || stopStyle == 'O'
                        || stopStyle == 'S'
                        || stopStyle == 'U'
                        || stopStyle == 'T')
                        && orderState != 'H'
                        && orderState != 'M'
                        && orderState != 'B'
                        && orderState != '9'
                        && orderState != 'F'
                        && orderState != 'N'
                        && orderState != 'S'
                        && orderState != '\0') {
                    mWaitTriggerList.add(data);
                }
            }

            // Add the has been triggered list.
            if ((stopStyle == 'L'
                    || stopStyle == 'P'
                    || stopStyle == 'F'
                    || stopStyle == 'B'
                    || stopStyle == 'O'
                    || stopStyle == 'S'
                    || stopStyle == 'U'
                    || stopStyle == 'T')
                    && (orderState == 'H'
                    || orderState == 'M'
                    || orderState == 'B'
                    || orderState == '9'
                    || orderState == 'F'
                    || orderState == '\0')) {
                // The triggered list ignores mParentNo and always holds the whole account's
                // matching orders.
                mAlreadyTriggerList.add(data);
            }
        }

        // If from order, set order related condition order.
        if (!TextUtils.isEmpty(mParentNo)) {
            // Appended after the loop, so the default sort below also orders these by create time
            // unless the user has sorted.
            List<OrderData> orderList = EsDataApi.getStopLossOrderByOrder(
                    loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                    loginAccount.getAddrTypeNo(), mParentNo, mParentOrderType);
            mWaitTriggerList.addAll(orderList);
        }

        // if sorted, bypass
        if (!mWaitAdapter.isSorted()) {
            // Wait list sorted by create time by default
            mWaitAdapter.sortListByCreateTime(mWaitTriggerList);
        }

        // A list the user has already sorted keeps the adapter's order instead of the default time
        // order.
        if (!mTriggeredAdapter.isSorted()) {
            // Triggered list sorted by triggered time
            mTriggeredAdapter.sortListByTriggeredTime(mAlreadyTriggerList);
        }

        // Post the wait trigger count.
        EsEventMessage event = new EsEventMessage.Builder(32)
                .setData(mWaitTriggerList.size())
                .buildEvent();
        // Posted even when the waiting list is empty, in which case listeners receive 0. It is not
        // posted when there is no current account.
        EventBus.getDefault().post(event);

        if (mWaitAdapter != null) {
            mWaitAdapter.notifyDataSetChanged();
        }
        if (mTriggeredAdapter != null) {
            mTriggeredAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The argument order differs from this method's own: companyNo goes first, then userNo, as
     * EsDataApi.getOrderData takes them.
     */
    private List<OrderData> getCurrentAccountOrderData(String userNo, String companyNo, String addRTypeNo) {
        return EsDataApi.getOrderData(companyNo, userNo, addRTypeNo, true, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, picking up changes made while
        // it was stopped and unsubscribed.
        getOrderData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered guard avoids EventBus rejecting a second registration of the same
        // subscriber. Registration lasts from onStart to onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public static void finishActivity() {
        // Does nothing when no instance has been created or the last one has been collected.
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage event) {
        // Action 9000 closes the screen when there is no current account and reloads otherwise.
        // Action 33 always reloads, 8000 reloads only when an account exists, and any other action
        // is ignored.
        int action = event.getAction();

        // Update order data
        if (action == 9000) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                finish();
            } else {
                getOrderData();
            }
        } else if (action == 33) {
            getOrderData();
        } else if (action == 8000) {
            if (EsLoginAccountData.getInstance().getCurrentAccount() != null) {
                getOrderData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        // Only action 115 is handled, and its data is cast to OrderData.
        if (event.getAction() != 115) {
            return;
        }

        OrderData strategyData = (OrderData) event.getData();
        if (strategyData == null) {
            return;
        }

        char strategyType = strategyData.getStrategyType();

        // These are the same eight strategy types that getOrderData keeps. An order of any other
        // type could not appear in either table, so no reload is needed.
        if (strategyType == 'L'
                || strategyType == 'P'
                || strategyType == 'F'
                || strategyType == 'B'
                || strategyType == 'O'
                || strategyType == 'S'
                || strategyType == 'U'
                || strategyType == 'T') {
            getOrderData();
        }
    }
}
