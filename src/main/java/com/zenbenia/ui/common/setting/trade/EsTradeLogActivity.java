/*
 * Shows the current account's trade log in a list, with a placeholder instead when there are no
 * entries, and lets the user share the log file or flip the list order from the toolbar. initData
 * loads the entries for the current account's company and user numbers into mTradeLogs. initWidget
 * finds the views, shows a tips dialog, builds the adapter over mTradeLogs, chooses between the
 * list and the placeholder, and sets up the toolbar. The order flag mIsReserve is kept in step
 * between the activity, the adapter and the toolbar icon.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.TradeLogInfo;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.setting.trade.adapter.EsTradeLogAdapter;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsCustomTipsDialog;
import com.zenbenia.ui.util.EsShareUtil;
import com.zenbenia.ui.view.EsBaseToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EsTradeLogActivity extends EsBaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    RelativeLayout mRelativeLayout;
    EsBaseToolBar mToolbar;
    EsTradeLogAdapter mAdapter;
    /**
     * Starts empty; initData replaces the whole list with what EsDataApi returns for the current
     * account.
     */
    private List<TradeLogInfo> mTradeLogs = new ArrayList<>();
    /**
     * Flips on each tap of the second right toolbar icon: false at start, true after an odd number
     * of taps.
     */
    private boolean mIsReserve = false;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_es_trade_log;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // bindView must run first, because the later steps dereference mRecyclerView,
        // mRelativeLayout and mToolbar, which stay null until it looks them up.
        bindView();
        initRecyclerView();
        bindViewValue();
        bindClick();
    }

    private void bindClick() {
        mToolbar.setTitle(getString(R.string.es_setting_trade_log));
        mToolbar.setLeftIcons(R.string.es_icon_toolbar_back);
        // The first icon maps to toolbar_right_first (share) and the second to
        // toolbar_right_second (reverse), matching the ids tested in the listener below.
        mToolbar.setRightIcons(new int[]{R.string.es_icon_share, R.string.es_icon_succession});

        mToolbar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.toolbar_left_first) {
                    finish();
                } else if (id == R.id.toolbar_right_first) {
                    shareTradeLog();
                } else if (id == R.id.toolbar_right_second) {
                    Reverse();
                }
            }
        });
    }

    private void shareTradeLog() {
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        File file = EsDataApi.getTradeLogFile(account.getCompanyNo(), account.getUserNo());
        // Sharing is skipped without any message when the API returns no file or the file does not
        // exist.
        if (file != null && file.exists()) {
            EsShareUtil.shareTxt(this, file);
        }
    }

    /**
     * Each call toggles the flag and swaps the second icon between the succession and reverse
     * glyphs. It then passes the flag to the adapter and reverses mTradeLogs in place. For
     * example, entries A,B,C become C,B,A, and a second call restores A,B,C.
     */
    private void Reverse() {
        mIsReserve = !mIsReserve;
        if (mIsReserve) {
            mToolbar.setRightIcons(new int[]{R.string.es_icon_share, R.string.es_icon_reverse});
        } else {
            mToolbar.setRightIcons(new int[]{R.string.es_icon_share, R.string.es_icon_succession});
        }
        mAdapter.setIsReserve(mIsReserve);
        Collections.reverse(mTradeLogs);
    }

    private void bindViewValue() {
        // Exactly one of the two views is visible: the placeholder when the list is empty, the
        // list otherwise.
        if (mTradeLogs.isEmpty()) {
            mRelativeLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRelativeLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void bindView() {
        mRecyclerView = findViewById(R.id.es_activity_trade_log_list);
        mRelativeLayout = findViewById(R.id.es_activity_tradelog_rl_no_tradelog_notice);
        mToolbar = findViewById(R.id.activity_es_trade_log_toolbar);

        EsCustomTipsDialog dialog = EsCustomTipsDialog.create(this, getString(R.string.es_base_view_tips), getString(R.string.es_base_view_trade_log_tips_content));
        // Not cancelable, so pressing back or tapping outside the dialog does not close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initRecyclerView() {
        // Reverses the list before handing it to the adapter while mIsReserve is still false, so
        // at that point it holds the reverse of the order the list had before.
        Collections.reverse(mTradeLogs);
        mAdapter = new EsTradeLogAdapter(this);
        mAdapter.setTradeLogInfos(mTradeLogs);
        mAdapter.setIsReserve(mIsReserve);
        // LinearLayoutManager gives a vertical list with one entry per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        EsLoginAccountData.LoginAccount account = EsLoginAccountData.getInstance().getCurrentAccount();
        // Reads the log for the company and user numbers of whichever account is current at this
        // moment.
        mTradeLogs = EsDataApi.getTradeLog(account.getCompanyNo(), account.getUserNo());
    }

    @Override
    public void onClick(View v) {

    }
}
