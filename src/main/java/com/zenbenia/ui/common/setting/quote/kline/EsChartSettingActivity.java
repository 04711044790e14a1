package com.zenbenia.ui.common.setting.quote.kline;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.view.EsBadgeTextView;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Quote settings: the K-line index parameters, the code table model, the plates shown in the quote
 * page and the K-line periods.
 */
@Route(path = "/setting/chartSettingActivity")
public class EsChartSettingActivity extends EsBaseActivity {

    RelativeLayout mRlParamConfig;
    EsBadgeTextView mKLineParamsBTV;
    EsBadgeTextView mCodeTableBTV;
    EsBadgeTextView mPlateSettingBTV;
    EsBadgeTextView mTitleSettingBTV;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_chart_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_chart_setting_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_setting_fragment_chart_setting));
        // The code table row opens EsCodeTableSettingActivity; each row opens its own screen, and
        // nothing is passed along in the Intent.
        findViewById(R.id.es_activity_chart_setting_rl_code_table).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EsChartSettingActivity.this, EsCodeTableSettingActivity.class));
            }
        });
        // The plate setting row opens EsQuoteSettingActivity, where the plate the quote page opens
        // with is picked.
        findViewById(R.id.es_activity_chart_setting_rl_plate_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EsChartSettingActivity.this, EsQuoteSettingActivity.class));
            }
        });
        // The title setting row opens the K-line period list, not a title screen.
        findViewById(R.id.es_activity_chart_setting_rl_title_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EsChartSettingActivity.this, EsPeriodSettingActivity.class));
            }
        });
    }

    /**
     * Opens EsIndexConfigActivity, where the K-line indexes are turned on and off.
     */
    public void configue() {
        startActivity(new Intent(this, EsIndexConfigActivity.class));
    }
}
