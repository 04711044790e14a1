package com.zenbenia.ui.common.setting.trade;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.monitor.EsPriceWarningActivity;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * 交易相关: the trade functions beside the order panel. Each row opens its screen; the rows that
 * need a logged-in account are hidden with their divider when there is none.
 */
@Route(path = "/setting/tradeAboutActivity")
public class EsTradeAboutActivity extends EsBaseActivity {
    EsBaseToolBar tb_toolbar;
    RelativeLayout mRlBenefit;
    View mDivideLine;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_about;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tb_toolbar.setSimpleBack(getString(R.string.es_activity_trade_about_title));
    }

    /**
     * Checked on every resume, so logging in or out on another screen is reflected when returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // GONE removes the benefit row and its divider from the layout, so no empty gap or double
        // line is left.
        int visibility = EsLoginAccountData.getInstance().getCurrentAccount() == null ? View.GONE : View.VISIBLE;
        mRlBenefit.setVisibility(visibility);
        mDivideLine.setVisibility(visibility);
    }

    /**
     * Reached only while an account is logged in, since the row is hidden otherwise.
     */
    void benefit() {
        startActivity(new Intent(this, EsBenefitChartActivit.class));
    }

    void tradeLog() {
        startActivity(new Intent(this, EsTradeLogActivity.class));
    }

    void billQuery() {
        startActivity(new Intent(this, EsBillQueryActivity.class));
    }

    void bankTransfer() {
        startActivity(new Intent(this, EsBankTransferActivity.class));
    }

    void updatePassword() {
        startActivity(new Intent(this, EsPasswordActivity.class));
    }

    void toMonitorCenter() {
        startActivity(new Intent(this, EsPriceWarningActivity.class));
    }
}
