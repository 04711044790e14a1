/*
 * Shows one trading login account's details and fund figures, and offers currency choice, trade
 * entry points and logout. initData takes the userNo, companyNo and addrNo extras, looks up the
 * saved login account, and loads its fund records, preferring the one that matches the account's
 * saved currency. initWidget then fills the header, currency and figures from the fields initData
 * set. While resumed, the activity is subscribed to the default EventBus and reloads the figures
 * when a trade event with action 102 names this same account. Picking a currency goes out to
 * EsChooseCurrentNoActivity and comes back through onActivityResult, which saves the new currency
 * on the account.
 */
package com.zenbenia.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsNetStateNotification;
import com.zenbenia.ui.dialog.EsCustomDialog;
import com.zenbenia.ui.util.ToastHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers opening this route must pass the userNo, companyNo and addrNo extras; without them
 * mAccount stays null and the screen shows no account data.
 */
@Route(path = "/login/accountDetailActivity")
public class EsAccountDetailActivity extends EsBaseActivity {

    @BindView(R2.id.textview_account_detail_name)
    TextView mTextViewName; // 账户名
    @BindView(R2.id.textview_account_detail_detail)
    TextView mTextViewDetail; // 公司地址详细信息
    @BindView(R2.id.activity_account_detail_tv_currency)
    TextView tv_currency;   //币种
    @BindView(R2.id.activity_account_detail_ll_choose_currency)
    LinearLayout ll_choose_current; //选择币种按钮
    @BindView(R2.id.activity_account_detail_tv_now_right_and_interests)
    TextView tv_now_right_and_interest; //权益
    @BindView(R2.id.activity_account_detail_tv_cash_deposit)
    TextView tv_cash_deposit;       //可用资金
    @BindView(R2.id.activity_account_detail_tv_service_charge)
    TextView tv_service_charge;     //服务费用
    @BindView(R2.id.activity_account_detail_tv_earnings_rate)
    TextView tv_earnings_rae;       //盈亏率
    @BindView(R2.id.activity_account_detain_float_profit)
    TextView tv_float_profit_label;   //浮动盈亏
    @BindView(R2.id.activity_account_detail_tv_float_profit)
    TextView tv_float_profit;       //浮动盈亏值
    @BindView(R2.id.activity_account_detail_tv_risk_ratio)
    TextView tv_risk_ratio;         //风险率
    @BindView(R2.id.activity_account_detail_rl_buy_into)
    RelativeLayout rl_but_into;     //买入
    @BindView(R2.id.activity_account_detail_rl_sell_out)
    RelativeLayout rl_sell_out;     //卖出
    @BindView(R2.id.activity_account_detail_rl_delegate)
    RelativeLayout rl_delegate;     //委托
    @BindView(R2.id.activity_account_detail_rl_hold_position)
    RelativeLayout rl_hold_position;    //持仓
    @BindView(R2.id.tv_account_detail_logout)
    TextView tv_detail_logout;
    @BindView(R2.id.textview_account_detail_head)
    TextView titlehead;
    @BindView(R2.id.activity_account_detail_toolbar)
    EsBaseToolBar toolbar;


    /**
     * Fund figures of the selected record; updatePersonalMoneyInfo reads indices 10, 11, 22, 24,
     * 33, 51 and 54. Null until a record is found.
     */
    double[] mDataExes;
    /**
     * Record picked by getMoneyData; stays null when the fetched list is empty.
     */
    MoneyData mMoneyData;
    /**
     * Last fetched list, reused by onActivityResult to find the record for the chosen currency
     * key.
     */
    List<MoneyData> mMoneyDataList;


    /**
     * Null when there are no extras or the lookup finds nothing, in which case initWidget only
     * sets up the toolbar.
     */
    private EsLoginAccountData.LoginAccount mAccount;
    /**
     * True when the account is neither Dipper nor Estar trade; selects the floating-profit label
     * and whether index 22 or 24 is shown.
     */
    private boolean mIsInnerSystem = false;
    /**
     * These three keys come from the extras and are matched against each TradeEvent in tradeEvent.
     */
    private String mCompanyNo = "";
    private String mUserNo = "";
    private String mAddrNo = "";

    @Override
    protected int getContentView() {
        return R.layout.es_activity_account_detail;
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        super.initData();


        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserNo = bundle.getString("userNo");
            mCompanyNo = bundle.getString("companyNo");
            mAddrNo = bundle.getString("addrNo");


            // The account is found by the same three keys that are later passed to
            // setCurrentAccount in goTrade.
            mAccount = EsLoginAccountData.getInstance().getLoginData(mUserNo, mCompanyNo, mAddrNo);


            if (mAccount == null) {
                return;
            }

            mIsInnerSystem = !mAccount.isDipperTrade() && !mAccount.isEstarTrade();

            // Funds are loaded here, before initWidget reads mMoneyData and mDataExes.
            getMoneyData();

        }
    }



    @SuppressLint("SetTextI18n")
    @Override
    protected void initWidget() {
        super.initWidget();

        initToolbar();

        if (mAccount == null) {
            return;
        }

        // The first character of the company name serves as the header text, so the name must be
        // non-empty.
        titlehead.setText(this.mAccount.getCompanyName().substring(0, 1));
        mTextViewName.setText(mAccount.getUserNo());
        mTextViewDetail.setText(getString(R.string.es_activity_account_detail_commpany)
                + mAccount.getCompanyName()
                + getString(R.string.es_activity_account_detail_address)
                + mAccount.getAddrTypeName());

        if (mMoneyData != null) {
            // The key is written as group_currency, the same format sent to the chooser and split
            // again in onActivityResult.
            tv_currency.setText(mMoneyData.getCurrencyGroupNo() + "_" + mMoneyData.getCurrencyNo());
        }

        if (mIsInnerSystem) {
            tv_float_profit_label.setText(R.string.es_login_item_trade_position_floating_pnl);
        } else {
            tv_float_profit_label.setText(R.string.es_login_item_trade_position_floatprofittbt);
        }

        updatePersonalMoneyInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isRegistered check stops a repeated onResume from registering this object a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, fund events are not received, so the figures stay as they were until the
        // next matching event after resume.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initToolbar(){
        toolbar.setSimpleBack(getString(R.string.es_activity_account_detail_title));
    }



    private void getMoneyData() {
        // Picks the record whose currency number and group both equal the account's saved ones.
        // For example, with saved group G and currency C and records [X, G/C], the second is
        // chosen; if nothing matches, the first is used.
        mMoneyDataList = EsDataApi.getMoneyData(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());

        if(mMoneyDataList.size() > 0) {
            boolean isGetData = false;
            for (MoneyData data : mMoneyDataList) {
                if (data != null && mAccount.getCurrencyNo().equals(data.getCurrencyNo()) && mAccount.getCurrencyGroupNo().equals(data.getCurrencyGroupNo())) {
                    mMoneyData = data;
                    isGetData = true;
                    break;
                }
            }
            if (!isGetData) {
                mMoneyData = mMoneyDataList.get(0);
            }

            // The fallback at index 0 can itself be a null entry, so null is checked here.
            if (mMoneyData == null) {
                return;
            }

            // The chosen currency is written back so the chooser later receives it as the current
            // selection.
            mAccount.setCurrencyNo(mMoneyData.getCurrencyNo());

            mAccount.setCurrencyGroupNo(mMoneyData.getCurrencyGroupNo());

            mDataExes = mMoneyData.getDataEx();
        }
    }

    /**
     * The length check guards against arrays too short to hold index 54. A zero value shows "---"
     * instead of 0.00, and float profit shows "--".
     */
    private void updatePersonalMoneyInfo() {
        if (mDataExes != null && mDataExes.length > 54) {
            if (this.mDataExes[33] != 0) {
                // DecimalFormat "#0.00" keeps at least one integer digit and two decimals: 1234.5
                // gives "1234.50" and 0.456 gives "0.46".
                tv_now_right_and_interest.setText(new DecimalFormat("#0.00").format(this.mDataExes[33]));
            } else {
                tv_now_right_and_interest.setText("---");
            }

            if (this.mDataExes[10] != 0) {
                tv_cash_deposit.setText(new DecimalFormat("#0.00").format(this.mDataExes[10]));
            } else {
                tv_cash_deposit.setText("---");
            }

            if (this.mDataExes[11] != 0) {
                tv_service_charge.setText(new DecimalFormat("#0.00").format(this.mDataExes[11]));
            } else {
                tv_service_charge.setText("---");
            }

            if (this.mDataExes[54] != 0) {
                // Index 54 is scaled by 100 and shown with a percent sign, so 0.1234 gives
                // "12.34%". The default locale may use a comma as the decimal separator.
                tv_earnings_rae.setText(String.format(Locale.getDefault(), "%.2f%%", mDataExes[54] * 100));
            } else {
                tv_earnings_rae.setText("---");
            }

            // The index read here follows the same flag that picked the label in initWidget, so
            // the label and value stay paired.
            if (mIsInnerSystem) {
                if (this.mDataExes[22] != 0) {
                    tv_float_profit.setText(new DecimalFormat("#0.00").format(this.mDataExes[22]));
                } else {
                    tv_float_profit.setText("--");
                }
            } else {
                if (this.mDataExes[24] != 0) {
                    tv_float_profit.setText(new DecimalFormat("#0.00").format(this.mDataExes[24]));
                } else {
                    tv_float_profit.setText("--");
                }
            }

            if (this.mDataExes[51] != 0) {
                // Unlike index 54, this value is shown as it is, without scaling.
                tv_risk_ratio.setText(String.format(Locale.getDefault(), "%.2f", mDataExes[51]));
            } else {
                tv_risk_ratio.setText("---");
            }

        } else {
            // With no data, the same placeholders appear as for zero values.
            tv_now_right_and_interest.setText("---");
            tv_cash_deposit.setText("---");
            tv_service_charge.setText("---");
            tv_earnings_rae.setText("---");
            tv_float_profit.setText("--");
            tv_risk_ratio.setText("---");
        }
    }

    @OnClick(
            {
                    R2.id.activity_account_detail_ll_choose_currency,
                    R2.id.tv_account_detail_logout,
                    R2.id.activity_account_detail_rl_buy_into,
                    R2.id.activity_account_detail_rl_sell_out,
                    R2.id.activity_account_detail_rl_delegate,
                    R2.id.activity_account_detail_rl_hold_position
            }
    )
    public void onClick(View v) {
        // Dispatch is by view id, because all six bound views call this one method.
        if (R.id.activity_account_detail_ll_choose_currency == v.getId()) {
            // The list is fetched again so both the chooser and the later lookup in
            // onActivityResult work on current records.
            mMoneyDataList = EsDataApi.getMoneyData(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());
            if (mMoneyDataList != null && mMoneyDataList.size() > 0) {
                final Intent intent = new Intent(this, EsChooseCurrentNoActivity.class);
                // The current key is passed to the chooser, which is started with request code
                // 110.
                intent.putExtra("currencyNo", mAccount.getCurrencyGroupNo() + "_" + mAccount.getCurrencyNo());
                startActivityForResult(intent, 110);
            } else {
                ToastHelper.show(this,R.string.es_activity_account_detail_no_money_info);
            }

        } else if (R.id.tv_account_detail_logout == v.getId()) {
            logOut();

        } else if (R.id.activity_account_detail_rl_buy_into == v.getId() || R.id.activity_account_detail_rl_sell_out == v.getId() || R.id.activity_account_detail_rl_delegate == v.getId() || R.id.activity_account_detail_rl_hold_position == v.getId()) {

            // Buy, sell, delegate and hold-position all lead to goTrade, which tells them apart
            // only by the item index it sends.
            goTrade(v.getId());
        }
    }

    /**
     * @param resId 被点击的控件 id
     */
    private void goTrade(int resId) {
        // Delegate maps to 2 and hold position to 0; buy and sell keep -1. The value travels as
        // the event's data.
        int selectItem = -1;
        if (resId == R.id.activity_account_detail_rl_delegate) {
            // 委托
            selectItem = 2;
        } else if (resId == R.id.activity_account_detail_rl_hold_position) {
            // 持仓
            selectItem = 0;
        }
        // The activity closes before the event is posted, so it ends whichever item was tapped.
        finish();

        // This account becomes the current one before the event goes out. The keys used are the
        // ones from the extras, not the fields of mAccount.
        EsLoginAccountData.getInstance().setCurrentAccount(mCompanyNo, mUserNo, mAddrNo);
        // The event carries type 3 and sender 11 and goes to subscribers of the default EventBus.
        EsEventMessage event = new EsEventMessage.Builder(3)
                .setSender(11)
                .setData(selectItem)
                .buildEvent();
        EventBus.getDefault().post(event);
    }

    private void logOut() {
        // Logout only happens after the user confirms in this dialog.
        final EsCustomDialog dialog = EsCustomDialog.create(this);
        dialog.setTitle(getString(R.string.es_activity_account_detail_tips))
                .setContent(getString(R.string.es_activity_account_detail_logout_confirm))
                .setCancelable(true)
                .setClickListener(new EsCustomDialog.EsDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        // A return of 0 is treated as success; any other value dismisses the
                        // dialog and shows an error toast, and the screen stays open.
                        int result = EsDataApi.tradeLogout(mAccount.getAddrTypeNo(), mAccount.getCompanyNo(), mAccount.getUserNo());
                        if (result == 0) {
                            // On success, the login-state change is announced first, then the user
                            // logout, and only then does the activity finish.
                            EsNetStateNotification.getInstance().tradeLoginEvent(0, mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo(), 0);
                            EsNetStateNotification.getInstance().userLogout(mAccount.getCompanyNo(), mAccount.getUserNo(), mAccount.getAddrTypeNo());
                            finish();
                        } else {
                            dialog.dismiss();
                            ToastHelper.show(EsAccountDetailActivity.this,R.string.es_activity_account_detail_logout_error);
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 币种选择页返回
        if (resultCode == 101) {
            String selectCurrent = data.getStringExtra("currencyNo");
            tv_currency.setText(selectCurrent);
            // The result is expected to be "group_currency". A result such as "A_B_C" splits into
            // three parts, so the account is not updated or saved, but the text and figures are
            // still refreshed.
            String[] arrays = selectCurrent.split("_");
            if (arrays.length == 2) {
                mAccount.setCurrencyGroupNo(arrays[0]);
                mAccount.setCurrencyNo(arrays[1]);

                // The changed currency is stored on the saved account and then written out, so it
                // is still chosen the next time the screen opens.
                EsLoginAccountData.getInstance().addNewSavedAccount(mAccount);
                EsLoginAccountData.getInstance().setSavedData();
            }
            // Position 0 is the default, and the loop keeps the last matching index; if nothing
            // matches, the first record's figures are shown.
            int selectPosition = 0;
            for (int i = 0; i < mMoneyDataList.size(); i++) {
                if (mMoneyDataList.get(i) != null && selectCurrent.equals(mMoneyDataList.get(i).getCurrencyGroupNo() + "_" + mMoneyDataList.get(i).getCurrencyNo())) {
                    selectPosition = i;
                }
            }
            mDataExes = mMoneyDataList.get(selectPosition).getDataEx();
            updatePersonalMoneyInfo();
        }
    }

    /**
     * Delivery on the main thread lets this handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int action = event.getAction();
        String companyNo = event.getCompanyNo();
        String userNo = event.getUserNo();
        String addr = event.getAddressNo();
        // 资金数据更新
        if (action == 102) {
            // Only events for this screen's own company, user and address trigger a reload, which
            // first reselects the record and then redraws.
            if (mUserNo.equals(userNo) && mCompanyNo.equals(companyNo) && mAddrNo.equals(addr)) {
                getMoneyData();
                updatePersonalMoneyInfo();
            }
        }
    }
}
