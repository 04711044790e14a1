package com.zenbenia.ui.common.setting.calendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zenbenia.data.api.event.NewsEvent;
import com.zenbenia.data.bean.news.CalendarData;
import com.zenbenia.data.bean.news.CalendarExchangeData;
import com.zenbenia.manage.EsNewsApi;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Trade calendar: a month of days marked with what happens on them (green: contracts going
 * online, red: contracts going offline, yellow: tips; grey text: no trading) and, for the chosen
 * day, the three lists. The month's data is asked of the news service when the month is shown and
 * arrives as NewsEvent 4864, a map from the day to its CalendarData.
 */
@Route(path = "/setting/tradeCalendarActivity")
public class EsTradeCalendarActivity extends EsBaseActivity {

    /** Scheme colours, as EsWeekView draws them. */
    private static final int SCHEME_GREEN = 0;
    private static final int SCHEME_RED = 1;
    private static final int SCHEME_YELLOW = 2;
    /** Value of the last scheme of a day: 1 a trade date, 0 not. */
    private static final int TRADE_DATE = 1;
    private static final int NOT_TRADE_DATE = 0;

    EsBaseToolBar mToolbar;
    CalendarLayout mCalendarLayout;
    CalendarView mCalendarView;
    LinearLayout mContentLl;
    LinearLayout mOnlineHead;
    LinearLayout mOfflineHead;
    LinearLayout mTipsHead;
    RecyclerView mOnlineRlv;
    RecyclerView mOfflineRlv;
    RecyclerView mTipsRlv;
    TextView mMonthTv;
    TextView mYearTv;
    TextView mYearSelectTv;
    EsIconTextView mSelectMonthIcon;
    EsIconTextView mOnlineCollapseIcon;
    EsIconTextView mOnlineExpendIcon;
    EsIconTextView mOfflineCollapseIcon;
    EsIconTextView mOfflineExpendIcon;
    EsIconTextView mTipsCollapseIcon;
    EsIconTextView mTipsExpendIcon;
    EsIconTextView mYearSelectLeftIcon;
    EsIconTextView mYearSelectRightIcon;
    EsIconTextView mYearCancelIcon;
    TextView mContentInfoTv;

    /**
     * Keys are the day as "yyyyMMdd" digits. Entries pile up over every month received and are
     * never cleared, so earlier months keep their marks.
     */
    private final Map<String, CalendarData> mCalendarData = new HashMap<>();
    private EsTradeCalendarAdapter mOnlineAdapter;
    private EsTradeCalendarAdapter mOfflineAdapter;
    private EsTradeCalendarAdapter mTipsAdapter;
    private int mSelectYear;
    /**
     * Stays -1 until the first query. Each query replaces it, so an answer to an older month's
     * request is dropped in newsEvent.
     */
    private int mSessionId = -1;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_calendar;
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_setting_fragment_trade_calendar));
        mOnlineAdapter = initList(mOnlineRlv);
        mOfflineAdapter = initList(mOfflineRlv);
        mTipsAdapter = initList(mTipsRlv);

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                showDay(calendar);
            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                showMonth(year, month);
                // The header updates at once and the data follows as an event. Querying here is
                // what moves mSessionId to the newly shown month.
                queryMonth(year, month);
            }
        });
        // The month is queried before the first showDay. That first call finds no data and shows
        // the no-event text until newsEvent runs showDay again.
        mSelectYear = mCalendarView.getCurYear();
        showMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        queryMonth(mCalendarView.getCurYear(), mCalendarView.getCurMonth());
        showDay(mCalendarView.getSelectedCalendar());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private EsTradeCalendarAdapter initList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EsTradeCalendarAdapter adapter = new EsTradeCalendarAdapter(this);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void showMonth(int year, int month) {
        mYearTv.setText(String.valueOf(year));
        // Two digits, so month 3 shows as "03".
        mMonthTv.setText(String.format(Locale.getDefault(), "%02d", month));
    }

    private void queryMonth(int year, int month) {
        // The month is sent as one number, year * 100 + month, i.e. yyyyMM with the month in the
        // last two digits.
        mSessionId = EsNewsApi.getTradeCalendarData(year * 100 + month);
    }

    private static String dayKey(Calendar calendar) {
        // Locale.US keeps the digits ASCII on any device locale, so this matches the digit-only
        // keys stored in newsEvent.
        return String.format(Locale.US, "%04d%02d%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    /**
     * Fills the three lists with the chosen day's items: type 1 online, type 2 tips, 3 to 5
     * offline, the split EsTradeCalendarAdapter colours them by.
     */
    private void showDay(Calendar calendar) {
        List<CalendarExchangeData> online = new ArrayList<>();
        List<CalendarExchangeData> offline = new ArrayList<>();
        List<CalendarExchangeData> tips = new ArrayList<>();
        // With no day chosen or no data for it, all three lists end up empty and the info text
        // shows.
        CalendarData data = calendar == null ? null : mCalendarData.get(dayKey(calendar));
        if (data != null && data.getExchangeDataList() != null) {
            for (CalendarExchangeData item : data.getExchangeDataList()) {
                if (item.getType() == 1) {
                    online.add(item);
                } else if (item.getType() == 2) {
                    tips.add(item);
                } else if (item.getType() >= 3 && item.getType() <= 5) {
                    offline.add(item);
                }
            }
        }
        mOnlineAdapter.refreshCalendarData(online);
        mOfflineAdapter.refreshCalendarData(offline);
        mTipsAdapter.refreshCalendarData(tips);
        mOnlineAdapter.notifyDataSetChanged();
        mOfflineAdapter.notifyDataSetChanged();
        mTipsAdapter.notifyDataSetChanged();
        mOnlineHead.setVisibility(online.isEmpty() ? View.GONE : View.VISIBLE);
        mOfflineHead.setVisibility(offline.isEmpty() ? View.GONE : View.VISIBLE);
        mTipsHead.setVisibility(tips.isEmpty() ? View.GONE : View.VISIBLE);
        boolean empty = online.isEmpty() && offline.isEmpty() && tips.isEmpty();
        mContentInfoTv.setVisibility(empty ? View.VISIBLE : View.GONE);
        // "Not a trade date" is shown only when the day's data says so; a day with no data gets
        // the no-event text. The text is set even while hidden.
        mContentInfoTv.setText(data != null && !data.isInside()
                ? R.string.es_activity_trade_calendar_not_trade_date : R.string.es_activity_trade_calendar_no_event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void newsEvent(NewsEvent event) {
        // Only the month data, only the answer to the latest query, and only a Map payload get
        // through.
        if (event.getAction() != 4864 || event.getSessionId() != mSessionId
                || !(event.getData() instanceof Map)) {
            return;
        }
        Map<String, CalendarData> month = (Map<String, CalendarData>) event.getData();
        for (Map.Entry<String, CalendarData> entry : month.entrySet()) {
            // the day may come as "yyyy-MM-dd" or "yyyyMMdd"; it is kept as digits only
            if (entry.getKey() != null) {
                // A later entry for the same day replaces the earlier one. Null keys are skipped.
                mCalendarData.put(entry.getKey().replaceAll("[^0-9]", ""), entry.getValue());
            }
        }
        Map<String, Calendar> schemes = new HashMap<>();
        // Schemes are rebuilt from the whole cache each time, so every month received so far stays
        // marked.
        for (Map.Entry<String, CalendarData> entry : mCalendarData.entrySet()) {
            String date = entry.getKey();
            // Keys shorter than 8 digits would break substring below. Only the first 8 digits of a
            // longer key are used.
            if (date == null || date.length() < 8) {
                continue;
            }
            CalendarData data = entry.getValue();
            Calendar calendar = new Calendar();
            calendar.setYear(Integer.parseInt(date.substring(0, 4)));
            calendar.setMonth(Integer.parseInt(date.substring(4, 6)));
            calendar.setDay(Integer.parseInt(date.substring(6, 8)));
            if (data.isHasOnline()) {
                calendar.addScheme(SCHEME_GREEN, "online");
            }
            if (data.isHasOutline()) {
                calendar.addScheme(SCHEME_RED, "offline");
            }
            if (data.isHasTips()) {
                calendar.addScheme(SCHEME_YELLOW, "tips");
            }
            // This has to be added after the colour schemes, because the trade flag is read from
            // the day's last scheme.
            calendar.addScheme(data.isInside() ? TRADE_DATE : NOT_TRADE_DATE, "trade");
            // Keyed by the calendar's own toString(), the form the calendar view looks schemes up
            // by.
            schemes.put(calendar.toString(), calendar);
        }
        mCalendarView.setSchemeDate(schemes);
        // The chosen day's data may just have arrived, so its lists are redrawn.
        showDay(mCalendarView.getSelectedCalendar());
    }

    public void onlineContent() {
        toggle(mOnlineRlv, mOnlineCollapseIcon, mOnlineExpendIcon);
    }

    public void offlineContent() {
        toggle(mOfflineRlv, mOfflineCollapseIcon, mOfflineExpendIcon);
    }

    public void tipsContent() {
        toggle(mTipsRlv, mTipsCollapseIcon, mTipsExpendIcon);
    }

    private void toggle(RecyclerView list, View collapse, View expend) {
        // A hidden list is shown and a shown one hidden. The collapse and expand icons always show
        // opposite states.
        boolean show = list.getVisibility() != View.VISIBLE;
        list.setVisibility(show ? View.VISIBLE : View.GONE);
        collapse.setVisibility(show ? View.VISIBLE : View.GONE);
        expend.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The year picker opens at today's year, not at the year currently shown.
     */
    public void selectMonth() {
        mSelectYear = mCalendarView.getCurYear();
        mYearSelectTv.setText(String.valueOf(mSelectYear));
        mCalendarView.showYearSelectLayout(mSelectYear);
    }

    public void lastYear() {
        mSelectYear--;
        mYearSelectTv.setText(String.valueOf(mSelectYear));
        mCalendarView.showYearSelectLayout(mSelectYear);
    }

    public void nextYear() {
        mSelectYear++;
        mYearSelectTv.setText(String.valueOf(mSelectYear));
        mCalendarView.showYearSelectLayout(mSelectYear);
    }

    public void cancelYearView() {
        mCalendarView.closeYearSelectLayout();
    }
}
