/*
 * Shows the account's triggered strategy orders for a chosen date range. It runs in one of two
 * modes, conditional or stop-loss/take-profit, chosen from the launching screen's "source" extra.
 * initData picks the mode, initAdapter builds the matching headers, column widths and adapter, and
 * initViewValue sets the default range to yesterday. getOrderData clears the shared
 * mAlreadyTriggerList and sends a history query. The rows come back through tradeEvent, which
 * filters them by mode into that list and refreshes the adapter, and EventBus events reach this
 * screen only between onStart and onStop.
 */
package com.zenbenia.ui.common.setting.condition;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.setting.condition.adapter.EsTriggeredConditionalAdapter;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.calendarPicker.CalendarUtil;
import com.zenbenia.ui.view.calendarPicker.DatePopupWindow;
import com.zenbenia.ui.view.recyclerview.ListTitle;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 历史条件单
 */
@Route(path = "/strategy/hisConditionalOrderActivity")
public class EsHisConditionalOrderActivity extends EsBaseConditionActivity {
    /**
     * Static handle to the latest instance whose initWidget ran, which finishActivity uses to
     * close it from elsewhere; being weak, it does not keep a finished activity alive.
     */
    public static WeakReference<EsHisConditionalOrderActivity> weakReference;

    /**
     * Query range in the form CalendarUtil produces; both start as yesterday and are replaced
     * together after each date selection.
     */
    private String mStartDate;
    private String mEndDate;
    private TextView mStartTextView;
    private TextView mEndTextView;

    /**
     * Dimension resource ids for the movable columns in conditional mode (14 entries);
     * getMoveTitleWidths resolves them to pixels in this order.
     */
    private final int[] CONDITIONAL_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400,
            R.dimen.x400, R.dimen.x140, R.dimen.x160, R.dimen.x280,
            R.dimen.x160, R.dimen.x262, R.dimen.x300, R.dimen.x262, R.dimen.x300, R.dimen.x400
    };
    /**
     * The same for stop-loss/take-profit mode, with 11 entries.
     */
    private final int[] STOP_LP_MOVE_TITLE_WIDTH = {
            R.dimen.x300, R.dimen.x210, R.dimen.x262, R.dimen.x400,
            R.dimen.x140, R.dimen.x160, R.dimen.x280, R.dimen.x160,
            R.dimen.x300, R.dimen.x262, R.dimen.x400};
    /**
     * True selects conditional mode, false selects stop-loss/take-profit; it stays false when the
     * source extra matches neither name, so any other caller gets the stop-loss/take-profit
     * layout.
     */
    private boolean isFromConditional;
    /**
     * Header texts that may be sorted; filled in initAdapter before getTitleList reads it.
     */
    private final List<String> mTriggeredSortTitles = new ArrayList<>();

    /**
     * Last picker selection, passed back to the picker so it reopens on the same range; -1 means
     * nothing has been picked yet.
     */
    private int startGroup = -1;
    private int endGroup = -1;
    private int startChild = -1;
    private int endChild = -1;

    @Override
    protected void initData() {
        super.initData();

        String source = getIntent().getStringExtra("source");
        if (TextUtils.equals(source, "EsConditionalOrderActivity")){
            isFromConditional = true;
        }else if (TextUtils.equals(source, "EsStopLPOrderActivity")){
            isFromConditional = false;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        weakReference = new WeakReference<>(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_his_conditional_order;
    }

    @Override
    protected void initAdapter() {

        // The item layout and the adapter's last flag both follow the mode, so rows match the
        // headers built by getTitleList.
        int itemLayout = isFromConditional
                ? R.layout.es_conditional_order_triggered_item_layout
                : R.layout.es_stop_lp_order_triggered_item_layout;

        // This has to be filled before getTitleList runs, because that method marks a header
        // sortable only when its exact text appears in this list.
        mTriggeredSortTitles.addAll(Arrays.asList(getResources()
                .getStringArray(R.array.es_conditional_triggered_sort_title_name)));

        List<ListTitle> rightTitles = getTitleList();

        mTriggeredRecyclerView.setViewHeight((int) getResources().getDimension(R.dimen.y114));
        mTriggeredRecyclerView.setLeftViewWidth((int) getResources().getDimension(R.dimen.x280));

        mTriggeredRecyclerView.setRightItemWidth(getMoveTitleWidths());
        mTriggeredRecyclerView.setHeaderListData(getResources()
                .getString(R.string.es_activity_conditional_order_contract), rightTitles);

        mTriggeredAdapter = new EsTriggeredConditionalAdapter(this, mAlreadyTriggerList
                , mTriggeredSortTitles, itemLayout, !isFromConditional);
        mTriggeredRecyclerView.setAdapter(mTriggeredAdapter);
    }

    /**
     * Builds one ListTitle per header of the current mode and sets sort when the title equals an
     * entry of mTriggeredSortTitles; a header whose text is absent from the sort array stays
     * unsortable.
     */
    private List<ListTitle> getTitleList() {
        List<ListTitle> rightTitles = new ArrayList<>();
        String[] rightTitleArray;

        if (isFromConditional) {
            rightTitleArray = getResources().getStringArray(R.array.es_conditional_triggered_order_right_title_name);
        } else {
            rightTitleArray = getResources().getStringArray(R.array.es_stop_lp_triggered_order_right_title_name);
        }

        List<String> list = this.mTriggeredSortTitles;
        for (String title : rightTitleArray) {
            ListTitle rightTitle = new ListTitle();
            rightTitle.setTitle(title);
            for (String name : list) {
                if (title.equals(name)) {
                    rightTitle.setSort(true);
                    break;
                }
            }

            rightTitles.add(rightTitle);
        }
        return rightTitles;
    }

    /**
     * Resolves each dimension id to pixels with getDimension; the int cast drops any fraction.
     */
    private int[] getMoveTitleWidths() {
        int[] dimens = isFromConditional
                ? CONDITIONAL_MOVE_TITLE_WIDTH : STOP_LP_MOVE_TITLE_WIDTH;

        int[] widths = new int[dimens.length];
        for (int i = 0; i < dimens.length; i++) {
            widths[i] = (int) getResources().getDimension(dimens[i]);
        }
        return widths;
    }

    /**
     * Clears the list and the adapter's parent-number values first, so rows from an earlier range
     * never mix with the new reply. With no current account it returns right after clearing and
     * leaves the table empty.
     */
    @Override
    protected synchronized void getOrderData() {
        mAlreadyTriggerList.clear();
        mTriggeredAdapter.clearStParentValue();

        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if(account == null) return;
        // Nothing comes back from this call; the list is refilled only when tradeEvent receives
        // action 123.
        EsDataApi.qryHisStrategyOrder(account.getCompanyNo(),
                account.getUserNo(),
                account.getAddrTypeNo(),
                mStartDate,
                mEndDate);
    }


    /**
     * Sends the reply to the filter for the current mode.
     */
    private void saveHisStrategyOrder(Object obj) {
        if (isFromConditional){ //条件单
            saveConditionalOrderData(obj);

        }else { //止损止盈
            saveStopLPOrderData(obj);
        }
    }

    /**
     * Conditional mode keeps rows whose strategy type is A, C, D or E and whose order state is H,
     * M, B, 9, F or the null character. For example, type 'C' with state 'H' is added, while type
     * 'L' is skipped even with state 'H'. Replies that are not a List, and elements that are not
     * OrderData, are ignored.
     */
    private void saveConditionalOrderData(Object obj) {
        if (obj instanceof List) {

            List<OrderData> list = (List<OrderData>) obj;

            for (Object object : list) {
                if (object instanceof OrderData) {
                    OrderData data = (OrderData) object;
                    char orderState = data.getOrderState();
                    char orderType = data.getStrategyType();

                    // A parent number is passed to the adapter only when it is non-empty, the
                    // state is not '9' and the type is not 'E'.
                    if (TextUtils.isEmpty(data.getStParentNo())
                            || orderState == '9' || orderType == 'E'){
                        //判断是否下了止损止盈单 有就把关联的止损止盈单提取出来

                    }else {

                        mTriggeredAdapter.addStParentValue(data.getStParentNo(), data.getStrategyType());
                    }

                    if ((orderType == 'A' || orderType == 'C'|| orderType == 'D'|| orderType == 'E')
                            && (orderState == 'H' || orderState == 'M' || orderState == 'B'
                            || orderState == '9' || orderState == 'F' || orderState == '\0')){
                        mAlreadyTriggerList.add(data);
                    }
                }
            }

            // Refreshes the table once, after the whole reply has been filtered.
            if (mTriggeredAdapter!=null){
                mTriggeredAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Stop-loss/take-profit mode keeps types L, P, F, B, O, S, U and T with the same set of
     * states. For example, type 'L' with the null state is added, while type 'A' is not.
     */
    private void saveStopLPOrderData(Object obj) {
        if (obj instanceof List) {

            List<OrderData> list = (List<OrderData>) obj;

            for (Object object : list) {

                if (object instanceof OrderData) {

                    OrderData data = (OrderData) object;
                    char orderState = data.getOrderState();
                    char orderType = data.getStrategyType();

                    // Unlike conditional mode, every row with a non-empty parent number is
                    // recorded, whatever its state or type.
                    if (TextUtils.isEmpty(data.getStParentNo())){
                        //判断是否下了止损止盈 有就把关联的提取出来
                    }
                    else {
                        mTriggeredAdapter.addStParentValue(data.getStParentNo(), data.getStrategyType());
                    }

                    if ((orderType == 'L' || orderType == 'P'|| orderType == 'F'
                            || orderType == 'B' || orderType == 'O'|| orderType == 'S'
                            || orderType == 'U' || orderType == 'T')
                            && (orderState == 'H' || orderState == 'M' || orderState == 'B'
                            || orderState == '9' || orderState == 'F' || orderState == '\0')){
                        mAlreadyTriggerList.add(data);
                    }
                }

            }

            if (mTriggeredAdapter != null) {
                mTriggeredAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initViewValue() {

        if (isFromConditional){
            mBaseToolBar.setTitle(getString(R.string.es_activity_his_conditional_order_basetoolbar));
        }else {
            mBaseToolBar.setTitle(getString(R.string.es_activity_his_stop_lp_order_basetoolbar));

        }
        mBaseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);

        // The default range is the single day yesterday, which fits the picker, where today cannot
        // be chosen.
        mStartDate = CalendarUtil.getYesterdayDate();
        mEndDate = mStartDate;



        mStartTextView = findViewById(R.id.es_date_select_start);
        mEndTextView = findViewById(R.id.es_date_select_end);

        mStartTextView.setText(mStartDate);
        mEndTextView.setText(mEndDate);

    }

    @Override
    protected void bindOnClick() {
        mBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.toolbar_left_first) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onStart has registered with EventBus, so the reply to this query can
        // reach tradeEvent; it also reloads each time the screen comes back to the foreground.
        getOrderData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered checks keep repeated start and stop calls from registering twice or
        // unregistering a subscriber that is not registered.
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

    /**
     * Opens a range picker anchored at v, using the current time as reference and restoring the
     * last selection; today itself cannot be picked.
     */
    private void createCustomDatePicker(View v) {
        Date nowDate = Calendar.getInstance().getTime();


        new DatePopupWindow.Builder(this, nowDate, v)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(true)
                .setMode(1)
                .setCanSelectToday(false)
                .setDateOnClickListener(new DatePopupWindow.DateOnClickListener() {
                    @Override
                    public void getDate(String startDate, String endDate,
                                        int startGroup, int startChild,
                                        int endGroup, int endChild) {

                        // Saved so that the next picker opens with this selection.
                        EsHisConditionalOrderActivity.this.startGroup = startGroup;
                        EsHisConditionalOrderActivity.this.startChild = startChild;
                        EsHisConditionalOrderActivity.this.endGroup = endGroup;
                        EsHisConditionalOrderActivity.this.endChild = endChild;

                        mStartDate = CalendarUtil.FormatBillDateYMD(startDate);
                        mEndDate = CalendarUtil.FormatBillDateYMD(endDate);

                        // Counts the days from the chosen start to today. For example, a start 45
                        // days back gives 45 > 30 and shows a tip, but the query still runs.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String today = format.format(nowDate);
                        int day = CalendarUtil.daysBetween(mStartDate, today);
                        if (day > 30) {
                            ToastHelper.show(getApplicationContext(), R.string.es_activity_his_conditional_order_tips);
                        }

                        selectDone();   //刷新数据
                    }
                })
                .builder();
    }

    /**
     * 选择完成
     */
    private void selectDone() {
        // Updates both labels before querying, so the shown range matches the request.
        mStartTextView.setText(mStartDate);
        mEndTextView.setText(mEndDate);
        getOrderData();
    }

    /**
     * Opens the range picker anchored at the clicked view.
     */
    public void selectDate(View v){
        createCustomDatePicker(v);
    }

    // 更新登录账户数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EsEventMessage message) {
        // For action 9000 the screen closes if no account remains and otherwise reloads; for
        // action 8000 it reloads only when an account exists; every other action is ignored.
        switch (message.getAction()) {
            case 9000:
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) {
                    finish();
                } else {
                    getOrderData();
                }
                break;

            case 8000:
                if (EsLoginAccountData.getInstance().getCurrentAccount() == null) return;
                getOrderData();
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent tradeEvent) {
        // Only action 123 is handled as a history reply; other trade events are ignored.
        if (tradeEvent.getAction() == 123) {
            saveHisStrategyOrder(tradeEvent.getData());
        }
    }



    /**
     * Finishes the referenced instance if it still exists; it does nothing when no instance was
     * recorded or the activity has been collected.
     */
    public static void finishActivity(){
        if (weakReference!=null &&(weakReference.get()!=null)){
            weakReference.get().finish();
        }
    }
}
