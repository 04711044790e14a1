/*
 * Lets the user pick one of four default stop-loss strategy codes and keeps the choice in storage
 * through EsSPHelper. The stored code is read in initData and shown as a single visible check mark
 * in initWidget. Each row click replaces the code, redraws the marks and writes the new code back
 * at once. The view fields are filled by the matching ViewBinding class, which also routes row
 * clicks to the four handlers.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.ui.R;
import com.zenbenia.ui.R2;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

public class EsDefaultStrategyActivity extends EsBaseActivity {

    /**
     * Filled by EsDefaultStrategyActivity_ViewBinding; the four rows are the click targets and the
     * four check icons mark the current code.
     */
    @BindView(R2.id.es_activity_default_strategy_setting_toolbar)
    EsBaseToolBar        mToolBar;
    @BindView(R2.id.es_default_strategy_limit_stop_both)
    RelativeLayout       mRlStopBoth;
    @BindView(R2.id.es_default_strategy_limit_stop_lose)
    RelativeLayout       mRlStopLose;
    @BindView(R2.id.es_default_strategy_limit_stop_surplus)
    RelativeLayout       mRlStopSurplus;
    @BindView(R2.id.es_default_strategy_dynamic_tracking)
    RelativeLayout       mRlDynamicTracking;

    @BindView(R2.id.es_item_choose_stop_both_tv_check)
    EsIconTextView       mTvCheckStopBoth;
    @BindView(R2.id.es_item_choose_stop_lose_tv_check)
    EsIconTextView       mTvCheckStopLose;
    @BindView(R2.id.es_item_choose_stop_surplus_tv_check)
    EsIconTextView       mTvCheckStopSurplus;
    @BindView(R2.id.es_item_choose_dynamic_tracking_tv_check)
    EsIconTextView       mTvCheckDynamicTracking;

    // 1 = stop both, 2 = stop lose, 3 = stop surplus, 4 = dynamic tracking
    private int          mDefaultStrategy;

    @Override
    protected void initData() {
        super.initData();

        // Reads the saved code; a value outside 1 to 4 leaves every check mark hidden later in
        // updateCheckUI.
        mDefaultStrategy = EsSPHelper.getStopLossDefaultStrategy(EsDefaultStrategyActivity.this.getApplicationContext());
    }

    @Override
    protected int getContentView() {
        return R.layout.es_activity_stop_loss_default_strategy_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initViewValue();
    }

    private void initViewValue() {
        mToolBar.setSimpleBack(getString(R.string.es_activity_stop_loss_default_strategy));

        // Relies on initData having already set mDefaultStrategy; if it has not, the field is
        // still 0 and no mark is shown.
        updateCheckUI(mDefaultStrategy);
    }

    private void updateCheckUI(int defaultStrategy) {
        // Hides every mark first so that at most one stays visible; e.g. going from 1 to 3 hides
        // the stop-both mark and shows only the stop-surplus one.
        mTvCheckStopBoth.setVisibility(View.GONE);
        mTvCheckStopLose.setVisibility(View.GONE);
        mTvCheckStopSurplus.setVisibility(View.GONE);
        mTvCheckDynamicTracking.setVisibility(View.GONE);

        switch (defaultStrategy) {
        case 1:
            mTvCheckStopBoth.setVisibility(View.VISIBLE);
            break;
        case 2:
            mTvCheckStopLose.setVisibility(View.VISIBLE);
            break;
        case 3:
            mTvCheckStopSurplus.setVisibility(View.VISIBLE);
            break;
        case 4:
            mTvCheckDynamicTracking.setVisibility(View.VISIBLE);
            break;
        // Any other code, such as 0 from an unset field, shows no mark.
        default:
            break;
        }
    }

    @OnClick(R2.id.es_default_strategy_limit_stop_both)
    public void stopBoth() {
        // Each handler follows the same order: store the code, redraw the marks, then persist, so
        // the screen and storage hold the same code after the click.
        mDefaultStrategy = 1;
        updateCheckUI(mDefaultStrategy);
        EsSPHelper.setStopLossDefaultStrategy(this.getApplicationContext(), mDefaultStrategy);
    }

    @OnClick(R2.id.es_default_strategy_limit_stop_lose)
    public void stopLose() {
        mDefaultStrategy = 2;
        updateCheckUI(mDefaultStrategy);
        EsSPHelper.setStopLossDefaultStrategy(this.getApplicationContext(), mDefaultStrategy);
    }

    @OnClick(R2.id.es_default_strategy_limit_stop_surplus)
    public void stopSurplus() {
        mDefaultStrategy = 3;
        updateCheckUI(mDefaultStrategy);
        EsSPHelper.setStopLossDefaultStrategy(this.getApplicationContext(), mDefaultStrategy);
    }

    @OnClick(R2.id.es_default_strategy_dynamic_tracking)
    public void stopDynamicTracking() {
        mDefaultStrategy = 4;
        updateCheckUI(mDefaultStrategy);
        EsSPHelper.setStopLossDefaultStrategy(this.getApplicationContext(), mDefaultStrategy);
    }
}
