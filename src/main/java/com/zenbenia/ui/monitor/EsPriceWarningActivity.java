package com.zenbenia.ui.monitor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.MonitorEvent;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.recyclerview.EsRecyclerView;
import com.zenbenia.ui.view.recyclerview.ListTitle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 价格预警: the price warnings stored on the monitor server, those still watching (active or
 * suspended: states '2', 'G', 'D') and those triggered; the toolbar opens a new warning.
 */
@Route(path = "/strategy/priceWarningActivity")
public class EsPriceWarningActivity extends EsBaseActivity implements View.OnClickListener {
    /**
     * Lets other screens close this one (as the K-line page does before opening the main page);
     * weak so it does not keep a finished activity alive.
     */
    private static WeakReference<EsPriceWarningActivity> weakReference;

    /**
     * Does nothing when no instance was created or the last one has been collected.
     */
    public static void finishActivity() {
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().finish();
        }
    }

    private EsBaseToolBar mToolBar;
    private TextView mTvWaitTrigger;
    private TextView mTvTriggered;
    private EsRecyclerView mWaitRecyclerView;
    private EsRecyclerView mTriggeredRecyclerView;
    private EsWaitTriggerPriceWarnAdapter mWaitAdapter;
    private EsTriggeredPriceWarnAdapter mTriggeredAdapter;
    private final List<MonitorOrder> mWaitList = new ArrayList<>();
    private final List<MonitorOrder> mTriggeredList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_price_warning;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Set in initWidget, so the newest instance replaces the reference to any older one.
        weakReference = new WeakReference<>(this);
        mToolBar = findViewById(R.id.es_activity_price_warning_toolbar);
        mTvWaitTrigger = findViewById(R.id.es_activity_price_warning_tv_wait_trigger);
        mTvTriggered = findViewById(R.id.es_activity_price_warning_tv_triggered);
        mWaitRecyclerView = findViewById(R.id.es_activity_price_warning_rv_wait_trigger);
        mTriggeredRecyclerView = findViewById(R.id.es_activity_price_warning_rv_triggered);

        mToolBar.setTitle(getString(R.string.es_activity_price_warning_title));
        mToolBar.setLeftIcons(R.string.es_icon_toolbar_back);
        mToolBar.setRightIcons(new int[]{R.string.es_icon_add});
        mToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.toolbar_left_first) {
                    finish();
                } else if (id == R.id.toolbar_right_first) {
                    startActivity(new Intent(EsPriceWarningActivity.this, EsPriceWarningEditActivity.class));
                }
            }
        });

        initTable(mWaitRecyclerView, R.array.es_price_warning_wait_trigger_title_name);
        mWaitAdapter = new EsWaitTriggerPriceWarnAdapter(this, mWaitList, R.layout.es_price_warning_wait_trigger_item_layout);
        mWaitRecyclerView.setAdapter(mWaitAdapter);
        initTable(mTriggeredRecyclerView, R.array.es_price_warning_triggered_title_name);
        mTriggeredAdapter = new EsTriggeredPriceWarnAdapter(this, mTriggeredList, R.layout.es_price_warning_triggered_item_layout);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);

        mTvWaitTrigger.setOnClickListener(this);
        mTvTriggered.setOnClickListener(this);
        showWaitTrigger(true);
    }

    private void initTable(EsRecyclerView table, int titleArray) {
        List<ListTitle> titles = new ArrayList<>();
        for (String name : getResources().getStringArray(titleArray)) {
            ListTitle title = new ListTitle();
            title.setTitle(name);
            titles.add(title);
        }
        // Every column gets the same width, x300.
        int[] widths = new int[titles.size()];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = (int) getResources().getDimension(R.dimen.x300);
        }
        table.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        table.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));
        table.setRightItemWidth(widths);
        table.setHeaderListData(getString(R.string.es_activity_conditional_order_contract), titles);
    }

    private void showWaitTrigger(boolean isWait) {
        mTvWaitTrigger.setSelected(isWait);
        mTvTriggered.setSelected(!isWait);
        mWaitRecyclerView.setVisibility(isWait ? View.VISIBLE : View.GONE);
        mTriggeredRecyclerView.setVisibility(isWait ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the wait tab selects the triggered tab; only these two tabs use this
        // listener.
        showWaitTrigger(v == mTvWaitTrigger);
    }

    private static boolean isWaiting(char orderState) {
        // Any other state, including an unknown one, counts as triggered.
        return orderState == '2' || orderState == 'G' || orderState == 'D';
    }

    private void refresh() {
        // The lists are final and refilled in place, never replaced, because these instances were
        // handed to the adapters.
        mWaitList.clear();
        mTriggeredList.clear();
        // A null result leaves both tabs empty.
        List<MonitorOrder> orders = EsDataApi.getMonitorOrder();
        if (orders != null) {
            for (MonitorOrder order : orders) {
                if (isWaiting(order.getOrderState())) {
                    mWaitList.add(order);
                } else {
                    mTriggeredList.add(order);
                }
            }
        }
        // Sorted before the notify, so the triggered tab shows the new order at once.
        mTriggeredAdapter.sortListByTriggeredTime(mTriggeredList);
        mWaitAdapter.notifyDataSetChanged();
        mTriggeredAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are only received between onStart and onStop. The refresh on every start covers
        // changes made while stopped, such as a warning added in the edit screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, which always runs first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 256 ends the order query, 257 brings a stored warning, 258 a state change, 259 a clear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorEvent(MonitorEvent event) {
        int action = event.getAction();
        // Every action from 256 to 259 inclusive causes a full reload from getMonitorOrder.
        if (action >= 256 && action <= 259) {
            refresh();
        }
    }
}
