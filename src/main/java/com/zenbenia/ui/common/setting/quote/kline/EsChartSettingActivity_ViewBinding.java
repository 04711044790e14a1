/*
 * Binds an EsChartSettingActivity's view fields to views in its layout and later releases them.
 * The constructor finds each required view by id, casts it, and stores it in the activity, then
 * hooks a debounced click on the parameter-configure row to the activity's configue method. unbind
 * reverses this and may run only once per binding.
 */
package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbenia.ui.R;
import com.zenbenia.ui.view.EsBadgeTextView;

public class EsChartSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null value marks the bindings as
     * released.
     */
    private EsChartSettingActivity target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View rlParamConfigView;

    @UiThread
    public EsChartSettingActivity_ViewBinding(EsChartSettingActivity target) {
        // Uses the window's decor view as the root, so all five ids are searched across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EsChartSettingActivity_ViewBinding(final EsChartSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.es_activity_chart_setting_rl_parameter_configure, "field 'mRlParamConfig' and method 'configue'");
        target.mRlParamConfig = Utils.castView(view, R.id.es_activity_chart_setting_rl_parameter_configure, "field 'mRlParamConfig'", RelativeLayout.class);
        rlParamConfigView = view;
        // The debouncing listener drops taps that arrive while a click is already being handled,
        // so configue is not triggered twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.configue();
            }
        });
        target.mKLineParamsBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_btv_kline_params, "field 'mKLineParamsBTV'", EsBadgeTextView.class);
        target.mCodeTableBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_btv_code_table, "field 'mCodeTableBTV'", EsBadgeTextView.class);
        target.mPlateSettingBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_btv_plate_setting, "field 'mPlateSettingBTV'", EsBadgeTextView.class);
        target.mTitleSettingBTV = Utils.findRequiredViewAsType(source, R.id.es_activity_chart_setting_btv_title_setting, "field 'mTitleSettingBTV'", EsBadgeTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EsChartSettingActivity target = this.target;
        // A second unbind fails fast instead of silently touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlParamConfig = null;
        target.mKLineParamsBTV = null;
        target.mCodeTableBTV = null;
        target.mPlateSettingBTV = null;
        target.mTitleSettingBTV = null;

        // Removing the listener drops its reference to the activity, so the row no longer holds
        // onto it.
        rlParamConfigView.setOnClickListener(null);
        rlParamConfigView = null;
    }
}
