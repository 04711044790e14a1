package com.zenbenia.ui.common.setting.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * System settings: each row opens its screen; a text size, language or price warning sound chosen
 * is kept. The
 * settings live on through the sandbox, so each test puts back what it changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsSystemSettingActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
    }

    @Test
    public void eachRowOpensItsScreen() {
        Activity settings = Robolectric.buildActivity(EsSystemSettingActivity.class).setup().get();
        Object[][] rows = {
                {R.id.es_activity_system_setting_rl_language, EsSwitchLanguageActivity.class},
                {R.id.es_activity_system_setting_rl_text_size, EsSwitchTextSizeActivity.class},
                {R.id.es_activity_system_setting_rl_ringtone, EsChooseRingtongActivity.class},
                {R.id.es_activity_system_setting_rl_price_warning_ringtone, EsPriceWarningRingtoneActivity.class},
                {R.id.es_activity_system_setting_rl_price_warning_time, EsPriceWarningTimeActivity.class},
        };
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            assertFalse(((Class<?>) row[1]).getName(), screen.isFinishing());
        }
    }

    @Test
    public void chosenTextSizeIsCheckedWhenTheScreenOpensAgain() {
        int before = EsSPHelper.getQuoteTextSize(app);
        ActivityController<EsSwitchTextSizeActivity> first =
                Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup();
        ListView list = first.get().findViewById(R.id.es_activity_choose_list_lv);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().get();
        assertEquals(0, ((ListView) again.findViewById(R.id.es_activity_choose_list_lv)).getCheckedItemPosition());
        EsSPHelper.setQuoteTextSize(app, before);
    }

    @Test
    public void chosenLanguageIsShownOnTheSettings() {
        int before = EsLanguageHelper.getFavoriteLanguage(app);
        ActivityController<EsSystemSettingActivity> settings =
                Robolectric.buildActivity(EsSystemSettingActivity.class).setup();
        settings.pause();
        Activity languages = Robolectric.buildActivity(EsSwitchLanguageActivity.class).setup().get();
        ListView list = languages.findViewById(R.id.es_activity_choose_list_lv);
        // rows: follow the system, simplified Chinese, traditional Chinese, English
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        settings.resume();

        TextView shown = settings.get().findViewById(R.id.es_activity_system_setting_tv_language_value);
        assertEquals(EsLanguageHelper.getLaguageStrByType(app, EsLanguageHelper.LOCALE_ENGLISH), shown.getText().toString());
        EsLanguageHelper.saveFavoriteLanguage(app, before);
        EsLanguageHelper.switchLanguage(app, before);
    }

    @Test
    public void priceWarningSoundChosenOrOffIsKept() {
        int sound = EsSPHelper.getPriceWarningRingtonType(app);
        boolean use = EsSPHelper.getIsUsePriceWarningRington(app);
        EsSPHelper.setIsUsePriceWarningRington(app, true);
        ActivityController<EsPriceWarningRingtoneActivity> first =
                Robolectric.buildActivity(EsPriceWarningRingtoneActivity.class).setup();
        RecyclerView sounds = first.get().findViewById(R.id.es_activity_price_warning_rv);
        shadowOf(Looper.getMainLooper()).idle();
        sounds.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((CompoundButton) first.get().findViewById(R.id.es_activity_price_warning_switch_is_use_rington)).setChecked(false);
        assertEquals(View.GONE, first.get().findViewById(R.id.es_activity_price_warning_ll_container).getVisibility());
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(EsPriceWarningRingtoneActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.es_activity_price_warning_switch_is_use_rington)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.es_activity_price_warning_ll_container).getVisibility());
        RecyclerView shown = again.findViewById(R.id.es_activity_price_warning_rv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.es_icon_check), checkOf(shown, 3));
        assertEquals("", checkOf(shown, 0));
        EsSPHelper.setPriceWarningRingtonType(app, sound);
        EsSPHelper.setIsUsePriceWarningRington(app, use);
    }

    private static String checkOf(RecyclerView sounds, int position) {
        return ((TextView) sounds.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.es_item_ringtone_tv_check)).getText().toString();
    }
}
