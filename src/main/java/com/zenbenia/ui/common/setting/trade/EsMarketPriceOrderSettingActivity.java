package com.zenbenia.ui.common.setting.trade;

import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * 市价单设置: how the market-price key sends an order where the exchange has no market orders,
 * for CFFEX contracts and for all others apart: as a market order, or as a limit order at the
 * limit-up (buy) or limit-down (sell) price.
 */
public class EsMarketPriceOrderSettingActivity extends EsBaseActivity {
    EsBaseToolBar mToolBar;
    EsIconTextView mTvCheckStopOrderCommon;
    EsIconTextView mTvCheckPriceUpDownOrderCommon;
    EsIconTextView mTvCheckStopOrderCffex;
    EsIconTextView mTvCheckPriceUpDownOrderCffex;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_market_price_order_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolBar.setSimpleBack(getString(R.string.es_activity_market_price_order_setting_title));
        updateChecks();
    }

    /**
     * Exactly one check of each pair shows. INVISIBLE keeps the hidden check's space, so the rows
     * do not shift.
     */
    private void updateChecks() {
        boolean common = EsSPHelper.getMarketPriceCommonSetting(this);
        boolean cffex = EsSPHelper.getMarketPriceCFFEXSetting(this);
        mTvCheckStopOrderCommon.setVisibility(common ? View.VISIBLE : View.INVISIBLE);
        mTvCheckPriceUpDownOrderCommon.setVisibility(common ? View.INVISIBLE : View.VISIBLE);
        mTvCheckStopOrderCffex.setVisibility(cffex ? View.VISIBLE : View.INVISIBLE);
        mTvCheckPriceUpDownOrderCffex.setVisibility(cffex ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * In setMarketPriceSetting, the first flag picks CFFEX (true) or all other contracts (false).
     * The second flag picks the option whose check is mTvCheckStopOrder*.
     */
    void stopOrder() {
        EsSPHelper.setMarketPriceSetting(this, false, true);
        updateChecks();
    }

    void priceUpDownOrder() {
        EsSPHelper.setMarketPriceSetting(this, false, false);
        updateChecks();
    }

    void stopOrderCffex() {
        EsSPHelper.setMarketPriceSetting(this, true, true);
        updateChecks();
    }

    void priceUpDownOrderCffex() {
        EsSPHelper.setMarketPriceSetting(this, true, false);
        updateChecks();
    }
}
