/*
 * Lets the user pick which price stop-loss orders are measured from, shows a check mark on the
 * chosen one of three rows, and saves the choice through EsSPHelper as soon as a row is clicked.
 * initData loads the stored value into mBenchmarkPrice, and initWidget sets the toolbar title and
 * draws the marks from that field. Each click handler overwrites the field, redraws the marks and
 * stores the new value. The rows and marks are injected by the matching _ViewBinding class.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsBenchmarkPriceActivity extends EsBaseActivity {

    @BindView(R.id.es_activity_benchmark_price_setting_toolbar)
    EsBaseToolBar mToolBar;

    @BindView(R.id.es_benchmark_order_price)
    RelativeLayout mRlOrderPrice;
    @BindView(R.id.es_benchmark_counter_price_when_order)
    RelativeLayout mRlCounterPrice;
    @BindView(R.id.es_benchmark_last_price_when_order)
    RelativeLayout mRlLastPrice;

    @BindView(R.id.es_item_choose_order_price_tv_check)
    EsIconTextView mTvCheckOrderPrice;
    @BindView(R.id.es_item_choose_counter_price_tv_check)
    EsIconTextView mTvCheckCounterPrice;
    @BindView(R.id.es_item_choose_last_price_tv_check)
    EsIconTextView mTvCheckLastPrice;

    // 1 = order price, 2 = counter price, 3 = last price
    private int mBenchmarkPrice;

    @Override
    protected void initData() {
        super.initData();
        // The application context is used for this read and for every write, so the stored value
        // is not tied to this screen's instance.
        mBenchmarkPrice = EsSPHelper.getStopLossBenchmarkPrice(getApplicationContext());
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stop_loss_benchmark_price_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initViewValue();
    }

    private void initViewValue() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_stop_loss_benchmark_price));
        // Draws from whatever the field holds at this point; if it is still the int default 0, no
        // mark shows.
        updateCheckUI(mBenchmarkPrice);
    }

    /**
     * Hides all three marks first and then shows at most one, so exactly one is visible for 1 to 3
     * and none for any other value; for example, price 3 leaves only the last-price mark shown.
     */
    private void updateCheckUI(int price) {
        mTvCheckOrderPrice.setVisibility(View.GONE);
        mTvCheckCounterPrice.setVisibility(View.GONE);
        mTvCheckLastPrice.setVisibility(View.GONE);

        switch (price) {
            case 1:
                mTvCheckOrderPrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvCheckCounterPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvCheckLastPrice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.es_benchmark_order_price)
    public void orderPrice() {
        // The field, the marks and the stored setting are all updated on each click, with no
        // confirm step; the other two handlers follow the same order with the values 2 and 3.
        mBenchmarkPrice = 1;
        updateCheckUI(mBenchmarkPrice);
        EsSPHelper.setStopLossBenchmarkPrice(getApplicationContext(), mBenchmarkPrice);
    }

    @OnClick(R.id.es_benchmark_counter_price_when_order)
    public void counterPrice() {
        mBenchmarkPrice = 2;
        updateCheckUI(mBenchmarkPrice);
        EsSPHelper.setStopLossBenchmarkPrice(getApplicationContext(), mBenchmarkPrice);
    }

    @OnClick(R.id.es_benchmark_last_price_when_order)
    public void lastPrice() {
        mBenchmarkPrice = 3;
        updateCheckUI(mBenchmarkPrice);
        EsSPHelper.setStopLossBenchmarkPrice(getApplicationContext(), mBenchmarkPrice);
    }
}
