/*
 * Lets the user choose one of four price-warning intervals, 15, 60, 180 or 300, each labelled with
 * a seconds suffix, and stores the choice through EsSPHelper. initWidget calls bindViewValue,
 * which fills the labels and shows the check icon for the stored value. A tap on a row saves that
 * row's value and moves the check icon through updateCheckUI. The views come from the @BindView
 * ids, and the row taps come from the @OnClick methods.
 */
package com.zenbenia.ui.common.setting.system;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

/**
 * 价格警告 
 */
public class EsPriceWarningTimeActivity extends EsBaseActivity implements View.OnClickListener {

    /**
     * These values are both saved and compared for equality when the screen opens, so changing one
     * changes which stored values match which row.
     */
    private static final int PRICE_TIME_15 = 15;
    private static final int PRICE_TIME_60 = 60;
    private static final int PRICE_TIME_180 = 180;
    private static final int PRICE_TIME_300 = 300;

	@BindView(R.id.es_activity_price_warning_time_toolbar)
    EsBaseToolBar mToolbar;
    @BindView(R.id.es_activity_price_warning_tv_first)
    TextView mTvFirst;
    @BindView(R.id.es_activity_price_warning_tv_second)
    TextView mTvSecond;
    @BindView(R.id.es_activity_price_warning_tv_third)
    TextView mTvThird;
    @BindView(R.id.es_activity_price_warning_tv_fourth)
    TextView mTvFourth;
    @BindView(R.id.es_activity_price_warning_etv_first)
    EsIconTextView mEtvFirst;
    @BindView(R.id.es_activity_price_warning_etv_second)
    EsIconTextView mEtvSecond;
    @BindView(R.id.es_activity_price_warning_etv_third)
    EsIconTextView mEtvThird;
    @BindView(R.id.es_activity_price_warning_etv_fourth)
    EsIconTextView mEtvFourth;

	@Override
    protected int getContentView() {
        return R.layout.es_activity_price_warning_time;
    }

    @Override
    protected void initData() {
        super.initData();
    }
	

    @Override
    protected void initWidget() {
        super.initWidget();
        bindViewValue();
    }

    private void bindViewValue() {
        //标题
        mToolbar.setSimpleBack(getString(R.string.es_activity_price_warning_time));
        // The "%s%s" format joins the number and the suffix with no space, for example 15 followed
        // by the second string.
        mTvFirst.setText(String.format("%s%s", PRICE_TIME_15, getString(R.string.es_strategy_time_keyboard_second)));
        mTvSecond.setText(String.format("%s%s", PRICE_TIME_60, getString(R.string.es_strategy_time_keyboard_second)));
        mTvThird.setText(String.format("%s%s", PRICE_TIME_180, getString(R.string.es_strategy_time_keyboard_second)));
        mTvFourth.setText(String.format("%s%s", PRICE_TIME_300, getString(R.string.es_strategy_time_keyboard_second)));
        // For example, a stored 60 checks the second row. Any value other than 15, 60 or 180 falls
        // to the else branch, so an unexpected stored value shows the fourth row as checked.
        int priceWarningTime = getPriceWarningTime();
        if (priceWarningTime == PRICE_TIME_15){
            updateCheckUI(mEtvFirst);
        }else if(priceWarningTime == PRICE_TIME_60){
            updateCheckUI(mEtvSecond);
        }else if(priceWarningTime == PRICE_TIME_180){
            updateCheckUI(mEtvThird);
        }else {
            updateCheckUI(mEtvFourth);
        }
    }

    /**
     * Hiding all four icons before showing one keeps exactly one check visible, whatever was shown
     * before.
     */
    private void updateCheckUI(View view) {
        mEtvFirst.setVisibility(View.GONE);
        mEtvSecond.setVisibility(View.GONE);
        mEtvThird.setVisibility(View.GONE);
        mEtvFourth.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }


    private void setPriceWarningTime(int time) {
        EsSPHelper.setPriceWarningTime(getApplicationContext(), time);
    }

    private int getPriceWarningTime(){
       return EsSPHelper.getPriceWarningTime(getApplicationContext());
    }


    @OnClick(R.id.es_activity_price_warning_rl_first)
    public void changeFirst() {
        // The value is saved on the tap itself, before the icon moves, with no confirm step.
        setPriceWarningTime(PRICE_TIME_15);
        updateCheckUI(mEtvFirst);
    }

    @OnClick(R.id.es_activity_price_warning_rl_second)
    public void changeSecond() {
        setPriceWarningTime(PRICE_TIME_60);
        updateCheckUI(mEtvSecond);
    }

    @OnClick(R.id.es_activity_price_warning_rl_third)
    public void changeThird() {
        setPriceWarningTime(PRICE_TIME_180);
        updateCheckUI(mEtvThird);
    }

    @OnClick(R.id.es_activity_price_warning_rl_fourth)
    public void changeFourth() {
        setPriceWarningTime(PRICE_TIME_300);
        updateCheckUI(mEtvFourth);
    }

    @Override
    public void onClick(View v) {

    }
}
