/*
 * Serves as the hub screen for stop-loss settings. It shows the auto stop-loss switch plus the
 * stored default strategy and benchmark price, and opens a separate screen from each of four rows.
 * initWidget sets the toolbar title and sends clicks on those rows to this activity's onClick,
 * which dispatches on view id. Values are read from EsSPHelper in onResume rather than at init, so
 * changes made on the child screens show up when the user returns.
 */
package com.zenbenia.ui.common.setting.trade;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsCusSwitchButton;

public class EsStopLossParamsSettingActivity extends EsBaseActivity implements View.OnClickListener{

    @BindView(R2.id.es_activity_stop_loss_setting_toolbar)
    EsBaseToolBar mToolBar;
    @BindView(R2.id.es_activity_stop_loss_auto)
    RelativeLayout mRlStopLossAuto;
    @BindView(R2.id.es_activity_stop_loss_auto_switch)
    EsCusSwitchButton mSwitchStopLossAuto;
    @BindView(R2.id.es_activity_stop_loss_default_strategy)
    RelativeLayout mRlDefaultStrategy;
    @BindView(R2.id.es_activity_stop_loss_tv_default_strategy)
    TextView mTvDefaultStrategy;
    @BindView(R2.id.es_activity_stop_loss_benchmark_price)
    RelativeLayout mRlBenchmarkPrice;
    @BindView(R2.id.es_activity_stop_loss_tv_benchmark_price)
    TextView mTvBenchmarkPrice;
    @BindView(R2.id.es_activity_default_stop_loss_point_setting)
    RelativeLayout mRlDefaultPointSetting;
    @BindView(R2.id.es_activity_stop_loss_default_order_price)
    RelativeLayout mRlDefaultOrderPrice;

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stop_loss_params_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        initViewValue();
        bindOnClick();
    }

    private void initViewValue() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_stop_loss_params_setting));
    }

    private void bindOnClick() {
        // Only these four rows are wired to onClick; the auto row and the two value labels get no
        // click handler here.
        mRlDefaultStrategy.setOnClickListener(this);
        mRlBenchmarkPrice.setOnClickListener(this);
        mRlDefaultOrderPrice.setOnClickListener(this);
        mRlDefaultPointSetting.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The switch is reloaded from EsSPHelper on every resume, and a fresh listener then writes
        // each toggle straight back to storage.
        mSwitchStopLossAuto.setChecked(EsSPHelper.getStopLossAuto(this));
        mSwitchStopLossAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EsSPHelper.setStopLossAuto(getBaseContext(), isChecked);
            }
        });

        // Both labels are rebuilt on every resume from the stored codes, which the strategy and
        // benchmark screens may have changed.
        mTvDefaultStrategy.setText(EstarFieldTransformation.getStopLossDefaultStrategyString(this, EsSPHelper.getStopLossDefaultStrategy(this)));
        mTvBenchmarkPrice.setText(EstarFieldTransformation.getStopLossBenchmarkPriceString(this, EsSPHelper.getStopLossBenchmarkPrice(this)));
    }

    @Override
    public void onClick(View view) {
        // An if-chain over R.id values works even where R fields are not compile-time constants,
        // as in a library module; a view id not listed here is ignored.
        int id = view.getId();
        if (id == R.id.es_activity_stop_loss_default_strategy) {
            chooseDefaultStrategy();
        } else if (id == R.id.es_activity_stop_loss_benchmark_price) {
            chooseBenchmarkPrice();
        } else if (id == R.id.es_activity_stop_loss_default_order_price) {
            chooseDefaultOrderPrice();
        } else if (id == R.id.es_activity_default_stop_loss_point_setting) {
            goStopLossParams();
        }
    }

    private void chooseDefaultStrategy() {
        startActivity(new Intent(this, EsDefaultStrategyActivity.class));
    }

    private void chooseBenchmarkPrice() {
        startActivity(new Intent(this, EsBenchmarkPriceActivity.class));
    }

    private void chooseDefaultOrderPrice() {
        startActivity(new Intent(this, EsStopLossDefaultOrderPriceActivity.class));
    }

    private void goStopLossParams() {
        // EsDefaultQtyActivity is opened with the int extra "type" set to 2, so this key and value
        // must stay in step with what that activity reads.
        Intent intent = new Intent(this, EsDefaultQtyActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }
}
