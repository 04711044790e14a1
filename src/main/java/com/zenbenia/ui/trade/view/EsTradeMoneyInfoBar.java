/*
 * Shows a bar of account figures: equity, available funds, and either floating profit or margin
 * usage rate, depending on a stored preference. Values are either pushed in by callers or pulled
 * from EsDataApi for the current login account after a money-change trade event. The bar
 * subscribes to the EventBus only while it is attached to a window, and events arriving within 1.5
 * s of a scheduled refresh are folded into that one refresh on the main thread. In order-click
 * mode the equity slot is retitled to floating profit, and the fund refresh paths stop writing
 * equity into it.
 */
package com.zenbenia.ui.trade.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsLoginAccountData.LoginAccount;
import com.zenbenia.ui.trade.TradeInstance;
import com.zenbenia.ui.util.EsSPHelper;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EsTradeMoneyInfoBar extends LinearLayout {

    private Context mContext;
    /**
     * When true, the equity slot holds floating profit written by updateFloatProfit, so fund
     * refreshes skip writing equity there.
     */
    private boolean mIsClickOrderMoneyInfoBar = false;
    /**
     * Selects the third figure: floating profit when true, usage rate when false. initRateTitle
     * loads it from preferences.
     */
    private boolean mIsSelectFloat = true;

    private TextView mTextViewEquity;
    private TextView mTextViewAvailable;
    private TextView mTextViewNetProfit;
    private LinearLayout mLLMoneyInfoDots;
    private TextView mTextViewEquityTitle;
    private TextView mTextViewAvailableTitle;
    private TextView mTextViewRateTitle;
    /**
     * Main-looper handler that runs the delayed refresh, because event callbacks arrive on a
     * background thread.
     */
    private Handler mHandler;
    /**
     * Non-null while a refresh is pending; new events are ignored until that refresh runs and
     * resets this to null.
     */
    private Runnable mRunnable;

    public EsTradeMoneyInfoBar(Context context) {
        super(context);
        init(context);

    }

    public EsTradeMoneyInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EsTradeMoneyInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach limits event delivery to the time the bar
        // is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        mContext = context;
        initWidget(context);
        initRateTitle(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void initWidget(Context context) {
        LayoutInflater.from(context).inflate(R.layout.es_trade_view_trade_money_info, this);

        mTextViewEquity = findViewById(R.id.textView_trade_money_info_equity);
        mTextViewAvailable = findViewById(R.id.textView_trade_money_info_available);
        mTextViewNetProfit = findViewById(R.id.textView_trade_money_info_net_profit);
        mLLMoneyInfoDots = findViewById(R.id.es_trade_money_info_dots);
        mTextViewEquityTitle = findViewById(R.id.textView_trade_money_info_equityTitle);
        mTextViewAvailableTitle = findViewById(R.id.textView_trade_money_info_availableTitle);
        mTextViewRateTitle = findViewById(R.id.textView_trade_money_info_rateTitle);

        mTextViewEquity.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewAvailable.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewNetProfit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewEquityTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewAvailableTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTextViewRateTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initRateTitle(Context context) {
        // Reads the preference on every call, so changeRateTitle picks up a changed setting; the
        // figure shown changes only on the next refresh.
        mIsSelectFloat = EsSPHelper.getIsFloat(context);
        if (mIsSelectFloat) {
            mTextViewRateTitle.setText(R.string.es_trade_fragment_trade_fund_net_pnl);
        } else {
            mTextViewRateTitle.setText(R.string.es_trade_fragment_trade_fund_rate);
        }
    }

    public void changeRateTitle() {
        initRateTitle(mContext);
    }

    public void refreshFundInfo(String rateOrnetProfit, String equity, String available) {
        // Equity is left unchanged while order-click mode is on.
        if (!mIsClickOrderMoneyInfoBar) {
            mTextViewEquity.setText(equity);
        }
        mTextViewNetProfit.setText(rateOrnetProfit);
        mTextViewAvailable.setText(available);
    }

    public void updateMoneyInfoBarUI() {
        // Takes preformatted strings from TradeInstance instead of computing them from money
        // records.
        String netProfit = TradeInstance.getInstance().getFloatProfit();
        String equity = TradeInstance.getInstance().getEquality();
        String available = TradeInstance.getInstance().getAvailable();
        String useRate = TradeInstance.getInstance().getUsagRate();

        mTextViewAvailable.setText(available);

        if (!mIsClickOrderMoneyInfoBar) {
            mTextViewEquity.setText(equity);
        }

        if (mIsSelectFloat) {
            mTextViewNetProfit.setText(netProfit);
        } else {
            mTextViewNetProfit.setText(useRate);
        }
    }

    public void hideMoneyInfoDots() {
        mLLMoneyInfoDots.setVisibility(View.GONE);
    }

    public void resetClickOrderMoneyInfo(boolean isClickOrderMoneyInfoBar) {
        mIsClickOrderMoneyInfoBar = isClickOrderMoneyInfoBar;
        if (mIsClickOrderMoneyInfoBar) {
            mTextViewEquityTitle.setText(R.string.es_activity_account_detail_float_profit);
        } else {
            mTextViewEquityTitle.setText(R.string.es_trade_fragment_trade_fund_value);
        }
    }

    public void updateFloatProfit(String value) {
        // Writes into the equity slot directly, with no order-click mode check.
        mTextViewEquity.setText(value);
    }

    public void refreshFundInfo(LoginAccount loginAccount) {
        dealTradeFundInfo(loginAccount);
    }

    private void dealTradeFundInfo(LoginAccount loginAccount) {
        // Looks for the money record whose currency and currency group match the account, and
        // otherwise falls back to the first record. Example: equity 10000 and available 7500 give
        // a rate of (10000 - 7500) / 10000 = 0.25, shown as "25.00%". An empty list, a null first
        // record, or a zero in either figure shows all zeros.
        List<MoneyData> moneyDataList = EsDataApi.getMoneyData(loginAccount.getCompanyNo(),
                loginAccount.getUserNo(), loginAccount.getAddrTypeNo());

        double equity = 0.0;
        double available;
        double rate;
        MoneyData moneyData = null;
        boolean bDataError = false;

        for (MoneyData money : moneyDataList) {
            // Null records are skipped during the search.
            if (money != null
                    && money.getCurrencyNo().equals(loginAccount.getCurrencyNo())
                    && money.getCurrencyGroupNo().equals(loginAccount.getCurrencyGroupNo())) {
                moneyData = money;
                break;
            }
        }

        if (moneyData == null) {
            int len = moneyDataList.size();

            if (len == 0 || moneyDataList.get(0) == null) {

                bDataError = true;
            } else {

                moneyData = moneyDataList.get(0);
            }
        }

        // index 33 of getDataEx() holds the equity, index 34 the available funds
        if (bDataError || moneyData.getDataEx()[33] == 0
                || moneyData.getDataEx()[34] == 0) {


            refreshFundInfo("0.00%", "0.00", "0.00");

        } else {
            equity = moneyData.getDataEx()[33];
            available = moneyData.getDataEx()[34];
            if (moneyData.getDataEx()[33] == 0) {
                rate = 0;
            } else {
                rate = (moneyData.getDataEx()[33]
                        - moneyData.getDataEx()[34])
                        / moneyData.getDataEx()[33];
            }

            // In float mode only equity and available come from the money record; the profit
            // string comes from TradeInstance.
            if (mIsSelectFloat) {

                String floatPL = TradeInstance.getInstance().getFloatProfit();
                refreshFundInfo(floatPL, String.format(Locale.getDefault(),
                        "%.2f", equity), String.format(Locale.getDefault(), "%.2f", available));
            } else {

                refreshFundInfo(String.format(Locale.getDefault(), "%.2f%%", rate * 100),
                        String.format(Locale.getDefault(), "%.2f", equity),
                        String.format(Locale.getDefault(), "%.2f", available));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void tradeEvent(TradeEvent tradeEvent) {
        // Runs on a background thread, so the views are touched only inside the runnable posted to
        // the main-looper handler.
        int eventType = tradeEvent.getAction();

        // 102: money data changed
        if (eventType == 102 && mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

                    if (loginAccount == null) {
                        mTextViewNetProfit.setText("0.00%");
                        mTextViewEquity.setText("0.00");
                        mTextViewAvailable.setText("0.00");
                    } else {
                        // Events in the window may be for several accounts, so the current
                        // account is always refreshed from its own stored data.
                        dealTradeFundInfo(loginAccount);
                    }

                    // Clearing the field after the refresh lets the next event schedule a new one.
                    mRunnable = null;
                }
            };

            // Further money events during this 1.5 s delay are ignored because mRunnable is still
            // set; the pending run reads the latest stored data when it fires.
            mHandler.postDelayed(mRunnable, 1500);
        }
    }
}
