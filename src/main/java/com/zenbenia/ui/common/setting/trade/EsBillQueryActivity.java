package com.zenbenia.ui.common.setting.trade;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.BillData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 账单查询: asks the trade server for the settlement bill of a chosen day (yesterday at first)
 * and shows its text.
 */
public class EsBillQueryActivity extends EsBaseActivity implements View.OnClickListener {
    RelativeLayout rl_calendar;
    EsIconTextView etv_query;
    TextView tv_date;
    TextView tv_content;
    EsIconTextView itv_back;
    HorizontalScrollView hsv_bill_content;
    EsBaseToolBar mToolbar;

    /**
     * The date to query. It starts as the current time, and initWidget moves it back one day.
     */
    private final Calendar mDate = Calendar.getInstance();

    @Override
    protected int getContentView() {
        return R.layout.es_activity_bill_query;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolbar.setSimpleBack(getString(R.string.es_activity_bill_query_title));
        // This rolls across month and year ends. For example, 1 March becomes the last day of
        // February.
        mDate.add(Calendar.DAY_OF_MONTH, -1);
        showDate();
        rl_calendar.setOnClickListener(this);
        etv_query.setOnClickListener(this);
        itv_back.setOnClickListener(this);
    }

    private void showDate() {
        // Locale.US keeps the digits ASCII whatever the device language is.
        tv_date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mDate.getTime()));
    }

    @Override
    public void onClick(View v) {
        if (v == itv_back) {
            finish();
        } else if (v == rl_calendar) {
            // DatePickerDialog and Calendar both count months from 0, so the picker's month is
            // used unchanged.
            new DatePickerDialog(this, (view, year, month, day) -> {
                mDate.set(year, month, day);
                showDate();
            }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH)).show();
        } else if (v == etv_query) {
            query();
        }
    }

    private void query() {
        // With no logged-in account, nothing is sent.
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        if (account == null) {
            return;
        }
        // The old text is cleared so it does not stay on screen while the new bill is pending.
        tv_content.setText("");
        // The server takes the day as yyyyMMdd. For example, 5 March 2024 is sent as "20240305".
        EsDataApi.queryBill(account.getCompanyNo(), account.getUserNo(), account.getAddrTypeNo(),
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(mDate.getTime()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so answers that arrive while the screen is stopped are
        // missed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 110 carries a queried bill; with no bill the page says there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        if (event.getAction() != 110) {
            return;
        }
        Object data = event.getData();
        if (data instanceof BillData) {
            tv_content.setText(((BillData) data).getContent());
        } else {
            tv_content.setText(R.string.es_activity_bill_query_no_bill);
        }
        // Each new text starts at the top left, not at the old scroll offset.
        hsv_bill_content.scrollTo(0, 0);
    }
}
