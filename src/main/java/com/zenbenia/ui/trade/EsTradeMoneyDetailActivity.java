/*
 * Shows the current login account's fund details as a vertical list of title/value rows, one per
 * entry of mTitlesID, with the values taken from the getDataEx() array of the MoneyData that
 * matches the account's currency group and currency. refreshCurrentMoneyData turns those numbers
 * into strings in mValues, and the adapter binds title position i to mValues[i], hiding or
 * renaming some rows depending on whether the account is a Dipper account. Data is reloaded in
 * onResume. While the activity is resumed, trade events for this user and quote events post one
 * delayed handler message that reloads the data and redraws the list. Tapping the currency row
 * opens the currency chooser, and a returned choice is saved on the account and the values are
 * recomputed.
 */
package com.zenbenia.ui.trade;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.QuoteEvent;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.MoneyData;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.data.setting.EsLoginAccountData.LoginAccount;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.widget.SkinCompatTextView;

/**
 * Activity holding the fund-detail list; it implements View.OnClickListener, but its onClick body
 * is empty, and row taps are handled inside the adapter's ViewHolder instead.
 */
public class EsTradeMoneyDetailActivity extends EsBaseActivity implements View.OnClickListener {

    /**
     * The what value of the only message this activity's handler posts and handles; it triggers
     * refreshFundInfo followed by a full list redraw.
     */
    private static final int MSG_UPDATE_UI = 0;
    /**
     * This is the number of rows shown for Dipper accounts. It is also the index of the separator
     * row just before the rows filled from mBaseOil.
     */
    private static final int M_DIPPER_MONEY_COUNT = 27;
    /**
     * This is the number of rows shown for other accounts, and the size of mValues. It must match
     * the length of mTitlesID (40).
     */
    private static final int M_INNER_MONEY_COUNT = 40;
    /**
     * Delay in milliseconds before a posted refresh runs; events that arrive inside this window
     * are merged into the message already pending, so a burst of events costs one reload.
     */
    private static final int DELAY_UPDATE_UI_TIME = 100;
    /**
     * Set by refreshCurrentMoneyData when getDataEx()[25] is non-zero; the adapter collapses row 6
     * while it is false.
     */
    private boolean mShowMarketValue;

    /**
     * Replaced wholesale by each refreshFundInfo with the list from EsDataApi for the current
     * company, user and address type; refreshCurrentMoneyData searches it for the selected
     * currency.
     */
    private List<MoneyData> mMoneyDatas = new ArrayList<>();
    /**
     * The entry whose values fill mValues. Once set, it is only replaced by a matching entry, so
     * if a later search finds no match the earlier selection stays in use instead of falling back
     * to the first entry.
     */
    private MoneyData mCurrentMoneyData = null;

    /**
     * Row titles in display order: position i shows getString(mTitlesID[i]) beside mValues[i]. The
     * three separator entries sit at positions 8, 16 and 27. For non-Dipper accounts the adapter
     * swaps in other titles at positions 14 and 15.
     */
    private @StringRes
    final int[] mTitlesID = {
            R.string.es_trade_activity_money_detail_update_date,
            R.string.es_trade_activity_money_detail_currency,
            R.string.es_trade_activity_money_detail_account_value,
            R.string.es_trade_activity_money_detail_cash_withdrawable,
            R.string.es_trade_activity_money_detail_excess_cash,
            R.string.es_trade_activity_money_detail_initial_value,
            R.string.es_trade_activity_money_detail_market_value,
            R.string.es_trade_activity_money_detail_total_value,

            R.string.es_trade_activity_money_detail_seperator,

            R.string.es_trade_activity_money_detail_fund_rate,
            R.string.es_trade_activity_money_detail_risk_rate,
            R.string.es_trade_activity_money_detail_only_net_pnl,
            R.string.es_trade_activity_money_detail_pnl,
            R.string.es_trade_activity_money_detail_unexpro_profit_pnl,
            R.string.es_trade_activity_money_detail_cover_profit_pnl_tbt,
            R.string.es_trade_activity_money_detail_current_floating_pnl,

            R.string.es_trade_activity_money_detail_seperator,

            R.string.es_trade_activity_money_detail_inital_margin,
            R.string.es_trade_activity_money_detail_maintain_margin,
            R.string.es_trade_activity_money_detail_forzen_margin,
            R.string.es_trade_activity_money_detail_adjustment,
            R.string.es_trade_activity_money_detail_withdraw,
            R.string.es_trade_activity_money_detail_doposit,
            R.string.es_trade_activity_money_detail_commission,
            R.string.es_trade_activity_money_detail_frozen_commossion,
            R.string.es_trade_activity_money_detail_frozen_money,
            R.string.es_trade_activity_money_detail_pledge_money,

            R.string.es_trade_activity_money_detail_seperator,

            R.string.es_trade_activity_money_detail_last_fund_pledged_in,
            R.string.es_trade_activity_money_detail_last_fund_pledged_out,
            R.string.es_trade_activity_money_detail_fund_pledged_in,
            R.string.es_trade_activity_money_detail_fund_pledged_out,
            R.string.es_trade_activity_money_detail_last_fund_mortgage,
            R.string.es_trade_activity_money_detail_pledgedable_fund,
            R.string.es_trade_activity_money_detail_special_margin,
            R.string.es_trade_activity_money_detail_special_frozen_margin,
            R.string.es_trade_activity_money_detail_special_fee,
            R.string.es_trade_activity_money_detail_special_frozen_fee,
            R.string.es_trade_activity_money_detail_special_float_profit,
            R.string.es_trade_activity_money_detail_special_cover_profit,

    };

    /**
     * These are the getDataEx() indices for rows 28 to 39, in row order. The array length must
     * stay equal to M_INNER_MONEY_COUNT - M_DIPPER_MONEY_COUNT - 1 (12), or some rows stay null or
     * some indices are skipped.
     */
    private final short[] mBaseOil = {38, 39, 40, 41, 42, 43, 45, 46, 47, 48, 49, 50};
    /**
     * Display strings indexed by row position, filled by refreshCurrentMoneyData. Slots are null
     * until the first successful refresh. Separator slots 16 and 27 are never written, which does
     * not matter because separator rows hide the value view.
     */
    private final String[] mValues = new String[M_INNER_MONEY_COUNT];
    /**
     * Binds mTitlesID and mValues by position. The row count and several per-row choices depend on
     * the current account's Dipper flag, which is read again on every call rather than cached.
     */
    private final RecyclerView.Adapter mAdapter = new RecyclerView.Adapter() {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.es_trade_item_trade_money_detail_list, parent, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String title = getString(mTitlesID[position]);
            // Only position 1, the currency row, is marked as selected: it shows the right-hand
            // icon and uses the "image show" text style for its value.
            boolean select = (position == 1);
            ViewHolder viewHolder = (ViewHolder) holder;
            // 如果不显示市值,则市值不显示
            viewHolder.setVisibility(position != 6 || mShowMarketValue);

            LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
            // For non-Dipper accounts, rows 14 and 15 get other titles, matching the different
            // getDataEx() indices (17 and 22 instead of 18 and 24) that refreshCurrentMoneyData
            // uses for them. Rows 25 and 26 are collapsed; this runs after the reset above, so the
            // collapse wins.
            if (!loginAccount.isDipperTrade()) {
                if (position == 14) {
                    title = getString(R.string.es_trade_activity_money_detail_cover_profit_pnl);
                } else if (position == 15) {
                    // 盯市和逐笔盯市的最后一项不同
                    title = getString(R.string.es_trade_activity_money_detail_current_floating_pnl_tbt);
                } else if (position == 25 || position == 26) {
                    // 非Dipper账户不显示冻结资金和质押资金
                    viewHolder.setVisibility(false);
                }
            }
            // The setVisibility calls come first so that, for a separator, the replacement layout
            // params set in setDataOnView decide the final row height.
            setDataOnView(viewHolder, title, mValues[position], select);
        }

        @Override
        public int getItemCount() {
            LoginAccount loginAccount = EsLoginAccountData.getInstance()
                    .getCurrentAccount();
            boolean isTradeByDipper = (null != loginAccount)
                    && loginAccount.isDipperTrade();
            // Dipper accounts get 27 rows (positions 0 to 26), so the separator at 27 and the
            // twelve base rows are never bound; a null account counts as non-Dipper and gets all
            // 40 rows.
            return isTradeByDipper ? M_DIPPER_MONEY_COUNT : M_INNER_MONEY_COUNT;
        }

        // A row whose title text is exactly "|" is drawn as a separator: its three child views are
        // gone, and it gets new layout params with height y36 and the divider color. Any other
        // title restores the normal background and shows both title and value.
        private void setDataOnView(ViewHolder viewHolder, String title, String value, boolean select) {
            if (title.equals("|")) {
                viewHolder.mTextViewTitle.setVisibility(View.GONE);
                viewHolder.mTextViewValue.setVisibility(View.GONE);
                viewHolder.mImageSelect.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getBaseContext().
                        getResources().getDimensionPixelSize(R.dimen.y36));
                viewHolder.itemView.setLayoutParams(layoutParam);
                viewHolder.itemView.setBackgroundResource(R.color.es_trade_money_detail_item_divider);
            } else {
                viewHolder.itemView.setBackgroundResource(R.color.es_viewBkColor);
                viewHolder.mTextViewTitle.setVisibility(View.VISIBLE);
                viewHolder.mTextViewValue.setVisibility(View.VISIBLE);
                viewHolder.mTextViewTitle.setText(title);
                viewHolder.mTextViewValue.setText(value);
            }

            // Both branches set the icon and the value style, so a recycled holder never carries
            // the currency row's look to another position.
            if (select) {
                viewHolder.mImageSelect.setVisibility(View.VISIBLE);
                viewHolder.mTextViewValue.setTextAppearance(EsTradeMoneyDetailActivity.this, R.style.es_trade_money_detail_activity_image_show);
            } else {
                viewHolder.mImageSelect.setVisibility(View.INVISIBLE);
                viewHolder.mTextViewValue.setTextAppearance(EsTradeMoneyDetailActivity.this, R.style.es_trade_money_detail_activity_image_not_show);
            }
        }

        // Holds one row's views; the click listener sits on the inner LinearLayout, not on
        // itemView.
        class ViewHolder extends RecyclerView.ViewHolder {

            private final EsIconTextView mImageSelect;
            private final LinearLayout mLinearLayout;
            private final TextView mTextViewTitle;
            private final SkinCompatTextView mTextViewValue;

            ViewHolder(View itemView) {
                super(itemView);
                mLinearLayout = itemView.findViewById(R.id.ll_trade_money);
                mTextViewTitle = itemView.findViewById(R.id.textView_trade_money_title);
                mTextViewValue = itemView.findViewById(R.id.textView_trade_money_value);
                mImageSelect = itemView.findViewById(R.id.imageView_trade_money_right);
                // Starts hidden; onBindViewHolder sets the final icon state for each position.
                mImageSelect.setVisibility(View.INVISIBLE);
                // Only the currency row (layout position 1) reacts to taps. It opens the currency
                // chooser for the current account and does nothing when no account is logged in;
                // onActivityResult applies the chosen value.
                mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 Is select currency no
                        if (getLayoutPosition() == 1) {
                            LoginAccount loginAccount = EsLoginAccountData.getInstance()
                                    .getCurrentAccount();
                            if (null == loginAccount) {
                                return;
                            }
                            // 跳转选择币种:
                            EsUIApi.startChooseCurrencyNoActivity(loginAccount, EsTradeMoneyDetailActivity.this);

                        }
                    }
                });
            }

            /**
             * Shown rows get full width and the y100 height. Hidden rows are set GONE with width
             * and height 0, so they take no space in the list. The cast requires the item to
             * already carry RecyclerView.LayoutParams.
             */
            public void setVisibility(boolean bShow) {
                RecyclerView.LayoutParams layoutParam = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                if (bShow) {
                    layoutParam.height = getBaseContext().getResources().getDimensionPixelSize(R.dimen.y100);
                    layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                    layoutParam.height = 0;
                    layoutParam.width = 0;
                }
                itemView.setLayoutParams(layoutParam);
            }
        }
    };
    /**
     * Created in initData; it carries the delayed MSG_UPDATE_UI messages and is cleared in
     * onDestroy.
     */
    private Handler mHandle;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_money_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback runs on the looper of the thread that builds this Handler. It reloads the
        // fund data before notifyDataSetChanged so the redraw binds the new mValues. Returning
        // false lets Handler.handleMessage run as well.
        mHandle = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_UPDATE_UI) {
                    refreshFundInfo();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initToolBar();

        initList();
    }

    /**
     * The toolbar title becomes the base title plus " (userNo)" when an account is logged in, for
     * example "<title> (1001)"; without an account only the base title shows.
     */
    private void initToolBar() {
        EsBaseToolBar toolbar = findViewById(R.id.toolbar_activity_account_money_detail);
        String title = getString(R.string.es_trade_activity_money_detail_title);
        LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount != null) {
            title += " (" + loginAccount.getUserNo() + ")";
        }
        toolbar.setSimpleBack(title);
    }

    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.listView_trade_money_detail);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Loads fresh MoneyData for the current account and re-selects its currency; it does nothing
     * without an account. It only updates fields, so a caller must notify the adapter for the list
     * to redraw.
     */
    private void refreshFundInfo() {
        LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (loginAccount == null) {
            return;
        }

        mMoneyDatas = EsDataApi.getMoneyData(loginAccount.getCompanyNo(), loginAccount.getUserNo(),
                loginAccount.getAddrTypeNo());

        // 更新到当前币种,默认第一个币种
        refreshCurrentMoneyData(loginAccount);
    }

    /**
     * Picks the entry whose currency number and currency group both equal the account's, falling
     * back to the first entry, then rebuilds mValues from its getDataEx() array. Most numeric rows
     * show "%.2f" in the default locale, or "--" when the value is exactly 0. If the list is empty
     * or its first entry is null, and no earlier selection exists, mValues is left untouched.
     */
    private void refreshCurrentMoneyData(LoginAccount loginAccount) {

        for (int i = 0; i < mMoneyDatas.size(); i++) {
            if (mMoneyDatas.get(i) == null) {
                continue;
            }
            // 1 查找到相同的币种,币种组
            if (mMoneyDatas.get(i).getCurrencyNo().equals(loginAccount.getCurrencyNo())
                    && mMoneyDatas.get(i).getCurrencyGroupNo().equals(loginAccount.getCurrencyGroupNo())) {
                mCurrentMoneyData = mMoneyDatas.get(i);
                break;
            }
        }

        // 2 如果没有找到默认选择第一个,如果第一个也没有,则没有数据可以显示了
        if (mCurrentMoneyData == null) {
            if (mMoneyDatas.size() == 0 || mMoneyDatas.get(0) == null) {
                return;
            }
            mCurrentMoneyData = mMoneyDatas.get(0);
        }

        // 3 分隔符需要显示
        mValues[13] = "|";
        mValues[8] = "|";

        // 3 更新日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(getString(R.string.es_trade_activity_trademoneydetail_dateformat),
                Locale.getDefault());

        // The update-date row shows the device clock at refresh time, formatted with the pattern
        // from resources, not a time carried in MoneyData.
        Date date = new Date(System.currentTimeMillis());
        mValues[0] = simpleDateFormat.format(date);

        // The currency row joins group and currency with "_", the same form setNewCurrencyNo
        // splits apart; group "G1" and currency "USD" give "G1_USD".
        mValues[1] = mCurrentMoneyData.getCurrencyGroupNo() + "_" + mCurrentMoneyData.getCurrencyNo();
        //资金比率: 账户权益 & 超额资金 非零
        double dFundRate;
        // Fund rate (row 9), account value (row 2) and excess cash (row 4) are shown only when
        // both getDataEx()[33] and [34] are non-zero; if either is 0, all three rows show "--".
        // The rate is ([33] - [34]) / [33]: 10000 and 2500 give 0.75, shown as "75.00%".
        if (mCurrentMoneyData.getDataEx()[33] != 0
                && mCurrentMoneyData.getDataEx()[34] != 0) {
            // 避免除零
            dFundRate = (mCurrentMoneyData.getDataEx()[33] == 0)
                    ? 0
                    : (mCurrentMoneyData.getDataEx()[33]
                    - mCurrentMoneyData.getDataEx()[34])
                    / mCurrentMoneyData.getDataEx()[33];
            mValues[9] = String.format(Locale.getDefault(), "%.2f%%", dFundRate * 100);

            mValues[2] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[33]);

            mValues[4] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[34]);
        } else {
            mValues[9] = "--";
            mValues[4] = "--";
            mValues[2] = "--";
        }

        // Row 3, cash withdrawable, comes from getDataEx()[35].
        if (mCurrentMoneyData.getDataEx()[35] != 0) {
            mValues[3] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[35]);
        } else {
            mValues[3] = "--";
        }

        // Row 5, initial value, comes from getDataEx()[2].
        if (mCurrentMoneyData.getDataEx()[2] != 0) {
            mValues[5] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[2]);
        } else {
            mValues[5] = "--";
        }

        // 是否要这种显示,市值非0就显示
        if (mCurrentMoneyData.getDataEx()[25] != 0) {
            mValues[6] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[25]);
            mShowMarketValue = true;
        } else {
            mValues[6] = "--";
            mShowMarketValue = false;
        }

        // Total value adds market value [25] to account value [33] and depends only on [33] being
        // non-zero. For example, 3000 and 10000 show "13000.00", and with [25] at 0 it equals the
        // account value.
        if (mCurrentMoneyData.getDataEx()[33] != 0) {
            mValues[7] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[25] + mCurrentMoneyData.getDataEx()[33]);
        } else {
            mValues[7] = "--";
        }

        // Row 10 prints getDataEx()[51] as a plain two-decimal number, without a percent sign.
        if (mCurrentMoneyData.getDataEx()[51] != 0) {
            mValues[10] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[51]);
        } else {
            mValues[10] = "--";
        }

        // 下面是盈亏: 注意做条件判断
        if (mCurrentMoneyData.getDataEx()[53] != 0) {
            mValues[11] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[53]);
        } else {
            mValues[11] = "--";
        }

        // Row 12 is printed as a percentage: 0.0345 becomes "3.45%".
        if (mCurrentMoneyData.getDataEx()[54] != 0) {
            mValues[12] = String.format(Locale.getDefault(), "%.2f%%", mCurrentMoneyData.getDataEx()[54] * 100);
        } else {
            mValues[12] = "--";
        }

        if (mCurrentMoneyData.getDataEx()[20] != 0) {
            mValues[13] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[20]);
        } else {
            mValues[13] = "--";
        }

        // The account is read again here. Rows 14 and 15 use [18] and [24] for Dipper accounts and
        // [17] and [22] otherwise, which matches the titles onBindViewHolder picks; a null account
        // takes the non-Dipper indices.
        LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentLoginAccount != null && currentLoginAccount.isDipperTrade()) {
            if (mCurrentMoneyData.getDataEx()[18] != 0) {
                mValues[14] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[18]);
            } else {
                mValues[14] = "--";
            }
        } else {
            if (mCurrentMoneyData.getDataEx()[17] != 0) {
                mValues[14] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[17]);
            } else {
                mValues[14] = "--";
            }
        }

        if (currentLoginAccount != null && currentLoginAccount.isDipperTrade()) {
            if (mCurrentMoneyData.getDataEx()[24] != 0) {
                mValues[15] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[24]);
            } else {
                mValues[15] = "--";
            }
        } else {
            if (mCurrentMoneyData.getDataEx()[22] != 0) {
                mValues[15] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[22]);
            } else {
                mValues[15] = "--";
            }
        }

        // 初始保证金
        if (mCurrentMoneyData.getDataEx()[27] != 0) {
            mValues[17] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[27]);
        } else {
            mValues[17] = "--";
        }

        // 维持保证金
        if (mCurrentMoneyData.getDataEx()[28] != 0) {
            mValues[18] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[28]);
        } else {
            mValues[18] = "--";
        }

        // 冻结保证金
        if (mCurrentMoneyData.getDataEx()[10] != 0) {
            mValues[19] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[10]);
        } else {
            mValues[19] = "--";
        }

        //账户调整金额
        if (mCurrentMoneyData.getDataEx()[6] != 0) {
            mValues[20] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[6]);
        } else {
            mValues[20] = "--";
        }

        //出金金额
        if (mCurrentMoneyData.getDataEx()[8] != 0) {
            mValues[21] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[8]);
        } else {
            mValues[21] = "--";
        }

        //入金金额
        if (mCurrentMoneyData.getDataEx()[7] != 0) {
            mValues[22] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[7]);
        } else {
            mValues[22] = "--";
        }

        //用户手续费金额
        if (mCurrentMoneyData.getDataEx()[11] != 0) {
            mValues[23] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[11]);
        } else {
            mValues[23] = "--";
        }

        //用户手续费冻结金额
        if (mCurrentMoneyData.getDataEx()[9] != 0) {
            mValues[24] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[9]);
        } else {
            mValues[24] = "--";
        }

        // 冻结资金
        if (mCurrentMoneyData.getDataEx()[21] != 0) {
            // Rows 25 and 26 are filled for every account, but the adapter collapses them for
            // non-Dipper accounts.
            mValues[25] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[21]);
        } else {
            mValues[25] = "--";
        }

        // 质押资金
        if (mCurrentMoneyData.getDataEx()[55] != 0) {
            mValues[26] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[55]);
        } else {
            mValues[26] = "--";
        }

        // Rows 28 to 39 take getDataEx() at the indices listed in mBaseOil, in order: row 28 reads
        // 38, row 33 reads 43 and row 34 reads 45. The loop stops when either mValues or mBaseOil
        // runs out.
        int iOil = 0;
        // 下面是基础数据
        for (int i = M_DIPPER_MONEY_COUNT + 1; i < mValues.length && iOil < mBaseOil.length; i++, iOil++) {
            if (mCurrentMoneyData.getDataEx()[mBaseOil[iOil]] != 0) {
                mValues[i] = String.format(Locale.getDefault(), "%.2f", mCurrentMoneyData.getDataEx()[mBaseOil[iOil]]);
            } else {
                mValues[i] = "--";
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads data each time the activity returns to the foreground, then subscribes to
        // events; the isRegistered check avoids the exception EventBus throws when the same
        // subscriber registers twice.
        refreshFundInfo();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here means no new refresh is scheduled while the activity is in the
        // background, though a message already queued can still run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (null != mHandle) {
            // Drops any pending MSG_UPDATE_UI so that no refresh runs after the activity is
            // destroyed.
            mHandle.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled. The chosen value arrives in the "currencyNo" extra in
        // "group_currency" form and is applied through setNewCurrencyNo.
        if (resultCode == 101) {
            // 获取修改后的币种
            String currentCurrencyNO = data.getStringExtra("currencyNo");
            setNewCurrencyNo(currentCurrencyNO);
        }
    }

    /**
     * Splits the "_"-joined value, for example "G1_USD" into group "G1" and currency "USD", stores
     * both on the current account and persists the saved accounts. Input that does not split into
     * exactly two parts leaves the account unchanged, yet the values are still recomputed and
     * redrawn. The list is not reloaded from EsDataApi, so the search runs over the MoneyData
     * already in memory.
     */
    public void setNewCurrencyNo(String currencyNoStr) {
        String[] strings = currencyNoStr.split("_");
        LoginAccount loginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (strings.length == 2) {
            loginAccount.setCurrencyGroupNo(strings[0]);
            loginAccount.setCurrencyNo(strings[1]);
            // 保存新的币种的选择结果
            EsLoginAccountData.getInstance().addNewSavedAccount(loginAccount);
            EsLoginAccountData.getInstance().setSavedData();
        }
        // 重新计算资金信息
        refreshCurrentMoneyData(loginAccount);
        // 更新UI
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tradeEvent(TradeEvent event) {
        int nAction = event.getAction();
        String userNo = event.getUserNo();
        if (nAction == 102) {
            tradeFund(userNo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        // Delivered on the main thread; only action 32 is handled, and it is passed on with the
        // contract number.
        int nAction = event.getAction();
        String contractNo = event.getContractNo();
        if (nAction == 32) {
            dealTradeBoardQuoteData(contractNo);
        }
    }

    /**
     * Schedules a refresh only for events about the logged-in user; events for other users, or
     * with no user number, are ignored. If a refresh is already pending the event is dropped, so
     * five matching events within 100 ms lead to a single reload.
     */
    private void tradeFund(String userNo) {
        LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();

        if (currentLoginAccount == null) {
            return;
        }

        if (userNo == null || !userNo.equals(currentLoginAccount.getUserNo())) {
            return;
        }

        if (mHandle.hasMessages(MSG_UPDATE_UI)) {
            return;
        }
        // 延迟更新UI
        mHandle.sendMessageDelayed(Message.obtain(mHandle, MSG_UPDATE_UI), DELAY_UPDATE_UI_TIME);
    }

    /**
     * 处理回调更新ui结果(订单簿)
     *
     * @param contractNo 合约号
     */
    private void dealTradeBoardQuoteData(String contractNo) {
        // Unlike tradeFund, this method does not filter by contract: any action-32 quote event
        // while an account is logged in schedules the same merged refresh.
        LoginAccount currentLoginAccount = EsLoginAccountData.getInstance().getCurrentAccount();
        if (currentLoginAccount == null) {
            return;
        }
        if (mHandle.hasMessages(MSG_UPDATE_UI)) {
            return;
        }
        // 延迟更新UI
        mHandle.sendMessageDelayed(Message.obtain(mHandle, MSG_UPDATE_UI), DELAY_UPDATE_UI_TIME);
    }
}
