package com.zenbenia.ui.common.setting.system;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * System settings: language, text size, trade ringtone, the price warning sound and interval, and
 * the switches kept in EsSPHelper (screen on, trade sound, message sound). Each switch is saved as
 * soon as it changes.
 */
@Route(path = "/setting/systemSettingActivity")
public class EsSystemSettingActivity extends EsBaseActivity implements View.OnClickListener {

    private TextView mTvLanguage;
    private TextView mTvPriceWarningTime;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_system_setting;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_system_setting_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_setting_fragment_system_setting));
        mTvLanguage = findViewById(R.id.es_activity_system_setting_tv_language_value);
        mTvPriceWarningTime = findViewById(R.id.es_activity_system_setting_tv_price_warning_time_value);

        // All five rows share this activity as their listener, and onClick tells them apart by id.
        findViewById(R.id.es_activity_system_setting_rl_language).setOnClickListener(this);
        findViewById(R.id.es_activity_system_setting_rl_text_size).setOnClickListener(this);
        findViewById(R.id.es_activity_system_setting_rl_ringtone).setOnClickListener(this);
        findViewById(R.id.es_activity_system_setting_rl_price_warning_ringtone).setOnClickListener(this);
        findViewById(R.id.es_activity_system_setting_rl_price_warning_time).setOnClickListener(this);

        Switch keepScreenOn = findViewById(R.id.es_activity_system_setting_switch_keep_screen_on);
        // The state is set before the listener is attached, so restoring it does not write the
        // same value back.
        keepScreenOn.setChecked(EsSPHelper.isKeepScreenOn(this));
        keepScreenOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the setting is saved; nothing in this screen changes the window.
                EsSPHelper.setKeepScreenOn(EsSystemSettingActivity.this, isChecked);
            }
        });
        Switch tradeRingtone = findViewById(R.id.es_activity_system_setting_switch_trade_ringtone);
        tradeRingtone.setChecked(EsSPHelper.getIsUseTradeRington(this));
        tradeRingtone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EsSPHelper.setIsUseTradeRington(EsSystemSettingActivity.this, isChecked);
            }
        });
        Switch messageRingtone = findViewById(R.id.es_activity_system_setting_switch_message_ringtone);
        messageRingtone.setChecked(EsSPHelper.getIsUseMessageRington(this));
        messageRingtone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EsSPHelper.setIsUseMessageRington(EsSystemSettingActivity.this, isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on resume, so a language or interval changed in a screen opened from here shows on
        // return.
        mTvLanguage.setText(EsLanguageHelper.getLaguageStrByType(this, EsLanguageHelper.getFavoriteLanguage(this)));
        mTvPriceWarningTime.setText(EsSPHelper.getPriceWarningTime(this) + getString(R.string.es_strategy_time_keyboard_second));
    }

    @Override
    public void onClick(View v) {
        // A click on a view with any other id does nothing.
        int id = v.getId();
        if (id == R.id.es_activity_system_setting_rl_language) {
            startActivity(new Intent(this, EsSwitchLanguageActivity.class));
        } else if (id == R.id.es_activity_system_setting_rl_text_size) {
            startActivity(new Intent(this, EsSwitchTextSizeActivity.class));
        } else if (id == R.id.es_activity_system_setting_rl_ringtone) {
            startActivity(new Intent(this, EsChooseRingtongActivity.class));
        } else if (id == R.id.es_activity_system_setting_rl_price_warning_ringtone) {
            startActivity(new Intent(this, EsPriceWarningRingtoneActivity.class));
        } else if (id == R.id.es_activity_system_setting_rl_price_warning_time) {
            startActivity(new Intent(this, EsPriceWarningTimeActivity.class));
        }
    }
}
