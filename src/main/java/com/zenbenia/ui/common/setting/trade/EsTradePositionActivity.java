/*
 * Lets the user pick one option from each of two exclusive pairs, horizontal or vertical and float
 * or usage rate, and stores each choice as a boolean through EsSPHelper. On start, initViewValue
 * reads both stored flags and paints each pair. The option that is on gets the checked glyph and
 * color, and the other gets the unchecked ones. Each tap goes through onClick to one of four deal
 * methods, which repaints its pair and writes the new flag at once. The stored value and the icons
 * therefore stay in step with no separate save step. The toolbar offers only a back action.
 */
package com.zenbenia.ui.common.setting.trade;

import android.view.View;

import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;
import com.zenbenia.ui.view.EsIconTextView;

import skin.support.content.res.SkinCompatResources;

public class EsTradePositionActivity extends EsBaseActivity implements View.OnClickListener {


    /**
     * Icon text views that show a checked or unchecked glyph; their text and color are always
     * changed together.
     */
    private EsIconTextView mHorizontalIm;
    private EsIconTextView mVerticalIm;
    private EsIconTextView mFloatIm;
    private EsIconTextView mUsageRateIm;
    private EsBaseToolBar mBaseToolBar;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_trade_position;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initView();
        initViewValue();
        bindOnClick();
    }

    private void initViewValue() {
        mBaseToolBar.setTitle(getString(R.string.es_activity_trade_setting_trade_position));
        mBaseToolBar.setLeftIcons(R.string.es_icon_toolbar_back);

        // True means horizontal, as dealHorizontal stores true. The two branches mirror each
        // other, so exactly one of mHorizontalIm and mVerticalIm ends up checked.
        if (EsSPHelper.getIsHorizon(this)) {
            mHorizontalIm.setText(R.string.es_icon_trade_bet_checked);
            // SkinCompatResources resolves the color against the active skin, so the check colors
            // follow the current skin.
            mHorizontalIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_check));
            mVerticalIm.setText(R.string.es_icon_trade_bet_uncheck);
            mVerticalIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_uncheck));
        } else {
            mHorizontalIm.setText(R.string.es_icon_trade_bet_uncheck);
            mHorizontalIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_uncheck));
            mVerticalIm.setText(R.string.es_icon_trade_bet_checked);
            mVerticalIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_check));
        }

        // True means float; otherwise usage rate is checked. The two pairs are independent, so any
        // of the four combinations can be shown.
        if (EsSPHelper.getIsFloat(this)) {
            mFloatIm.setText(R.string.es_icon_trade_bet_checked);
            mFloatIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_check));
            mUsageRateIm.setText(R.string.es_icon_trade_bet_uncheck);
            mUsageRateIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_uncheck));
        } else {
            mFloatIm.setText(R.string.es_icon_trade_bet_uncheck);
            mFloatIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_uncheck));
            mUsageRateIm.setText(R.string.es_icon_trade_bet_checked);
            mUsageRateIm.setTextColor(SkinCompatResources.getColor(this,
                    R.color.es_setting_fragment_trade_position_check));
        }
    }

    /**
     * Must run before initViewValue and bindOnClick, which use these fields without null checks.
     */
    private void initView() {
        mBaseToolBar = findViewById(R.id.es_activity_trade_setting_trade_position_toolbar);
        mHorizontalIm = findViewById(R.id.es_trade_position_activity_btn_bet_horizontal);
        mVerticalIm = findViewById(R.id.es_trade_position_activity_btn_bet_vertical);
        mFloatIm = findViewById(R.id.es_trade_position_activity_btn_fund_float);
        mUsageRateIm = findViewById(R.id.es_trade_position_activity_btn_fund_rate);
    }

    /**
     * The activity itself handles taps on all four option views, while the toolbar listener reacts
     * only to the left back icon.
     */
    private void bindOnClick() {
        mHorizontalIm.setOnClickListener(this);
        mVerticalIm.setOnClickListener(this);
        mFloatIm.setOnClickListener(this);
        mUsageRateIm.setOnClickListener(this);
        mBaseToolBar.setToolbarClickListener(new EsBaseToolBar.ToolbarClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.toolbar_left_first) {
                    finish();
                }
            }
        });
    }

    /**
     * Paints the pair the same way as the horizontal branch of initViewValue and stores true.
     * Tapping an option that is already checked repeats the same writes with no other effect.
     */
    private void dealHorizontal() {
        mHorizontalIm.setText(R.string.es_icon_trade_bet_checked);
        mHorizontalIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_check));
        mVerticalIm.setText(R.string.es_icon_trade_bet_uncheck);
        mVerticalIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_uncheck));

        EsSPHelper.setIsHorizon(this, true);
    }

    /**
     * Mirror of dealHorizontal: checks vertical, unchecks horizontal and stores false for the
     * horizon flag.
     */
    private void dealVertical() {
        mHorizontalIm.setText(R.string.es_icon_trade_bet_uncheck);
        mHorizontalIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_uncheck));
        mVerticalIm.setText(R.string.es_icon_trade_bet_checked);
        mVerticalIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_check));

        EsSPHelper.setIsHorizon(this, false);
    }

    /**
     * Same pattern for the second pair: float is checked, usage rate is unchecked and the flag is
     * stored as true.
     */
    private void dealFloat() {
        mFloatIm.setText(R.string.es_icon_trade_bet_checked);
        mFloatIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_check));
        mUsageRateIm.setText(R.string.es_icon_trade_bet_uncheck);
        mUsageRateIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_uncheck));

        EsSPHelper.setIsFloat(this, true);
    }

    /**
     * Checks usage rate, unchecks float and stores false for the float flag.
     */
    private void dealUsageRate() {
        mFloatIm.setText(R.string.es_icon_trade_bet_uncheck);
        mFloatIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_uncheck));
        mUsageRateIm.setText(R.string.es_icon_trade_bet_checked);
        mUsageRateIm.setTextColor(SkinCompatResources.getColor(this,
                R.color.es_setting_fragment_trade_position_check));

        EsSPHelper.setIsFloat(this, false);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against the fields' own ids rather than constants, so the branches
        // follow whatever ids the layout gives these four views. A view whose id matches none of
        // them is ignored.
        if (v.getId() == mHorizontalIm.getId()) {
            dealHorizontal();
        } else if (v.getId() == mVerticalIm.getId()) {
            dealVertical();
        } else if (v.getId() == mFloatIm.getId()) {
            dealFloat();
        } else if (v.getId() == mUsageRateIm.getId()) {
            dealUsageRate();
        }
    }
}
