/*
 * Shows and edits two stored order price settings, one for stop-loss with break-even and one for
 * take-profit. initData reads both int codes from EsSPHelper, and initWidget renders them as text
 * through EstarFieldTransformation.priceTypeToStr, so it relies on initData having run first.
 * Tapping a row opens EsStopLossDefaultOrderPriceListDialog with a different string for each row.
 * The dialog's callback rereads the stored code and refreshes that row's label.
 */
package com.zenbenia.ui.common.setting.trade;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.dialog.EsStopLossDefaultOrderPriceListDialog;

public class EsStopLossDefaultOrderPriceActivity extends EsBaseActivity {

    @BindView(R2.id.es_activity_default_order_price_setting_toolbar)
    EsBaseToolBar mToolBar;
    @BindView(R2.id.es_stop_lose_and_break_even_order_price)
    RelativeLayout mRlStopLoseAndBreakEven;
    @BindView(R2.id.es_stop_profit_order_price)
    RelativeLayout mRlStopProfit;
    @BindView(R2.id.es_item_choose_stop_lose_and_break_even_tv_check)
    TextView mTvStopLoseAndBreakEven;
    @BindView(R2.id.es_item_choose_stop_profit_tv_check)
    TextView mTvStopProfit;

    /**
     * Cached price-type codes; they are written only from EsSPHelper reads, never from values
     * passed by the dialog.
     */
    private int mStopLoseAndBreakEvenPrice;
    private int mStopProfitPrice;

    @Override
    protected void initData() {
        super.initData();
        mStopLoseAndBreakEvenPrice = EsSPHelper.getStopLoseAndBreakEvenPrice(getApplicationContext());
        mStopProfitPrice =  EsSPHelper.getStopProfitPrice(getApplicationContext());
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stop_loss_default_order_price_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initViewValue();
    }

    private void initViewValue() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_stop_loss_default_order_price_title));

        // The label text comes from the cached code, so both codes must be loaded before this
        // line.
        mTvStopLoseAndBreakEven.setText(EstarFieldTransformation.priceTypeToStr(this, mStopLoseAndBreakEvenPrice));
        mTvStopProfit.setText(EstarFieldTransformation.priceTypeToStr(this, mStopProfitPrice));
    }

    @OnClick(R2.id.es_stop_lose_and_break_even_order_price)
    public void stopLoseAndBreakEven() {
        // The callback carries no value; it rereads EsSPHelper, so the label changes only if the
        // stored setting has changed.
        EsStopLossDefaultOrderPriceListDialog dialog = new EsStopLossDefaultOrderPriceListDialog(this, new EsStopLossDefaultOrderPriceListDialog.LeaveMyDialogListener() {
            @Override
            public void onClick() {
                mStopLoseAndBreakEvenPrice = EsSPHelper.getStopLoseAndBreakEvenPrice(getApplicationContext());
                mTvStopLoseAndBreakEven.setText(EstarFieldTransformation.priceTypeToStr(getApplicationContext(), mStopLoseAndBreakEvenPrice));
            }
        }, "EsStopLoseAndBreakEvenPrice");
        // The dialog is shown without being kept in a field; its listener is the only link back to
        // this activity.
        dialog.show();
    }

    @OnClick(R2.id.es_stop_profit_order_price)
    public void stopProfit() {
        // Same flow as the stop-loss row, but with the take-profit getter, label and string
        // argument.
        EsStopLossDefaultOrderPriceListDialog dialog = new EsStopLossDefaultOrderPriceListDialog(this, new EsStopLossDefaultOrderPriceListDialog.LeaveMyDialogListener() {
            @Override
            public void onClick() {
                mStopProfitPrice =  EsSPHelper.getStopProfitPrice(getApplicationContext());
                mTvStopProfit.setText(EstarFieldTransformation.priceTypeToStr(getApplicationContext(), mStopProfitPrice));
            }
        }, "EsStopProfitPrice");
        dialog.show();
    }
}
