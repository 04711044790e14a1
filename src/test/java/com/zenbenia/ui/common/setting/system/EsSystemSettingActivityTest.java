package com.zenbenia.ui.common.setting.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.EsApplication;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.setting.about.EsAboutActivity;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.util.EsSPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * System settings: each row opens its screen; the text sizes offered are the quote lists', a text
 * size, language or price warning sound chosen is kept, the saved language is the app's from its
 * start, a language chosen turns the screens into it, and "keep screen on" holds on the screens. The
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
            // Unlike the chart settings rows, these starts are read at once with no looper idle.
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            assertFalse(((Class<?>) row[1]).getName(), screen.isFinishing());
        }
    }

    @Test
    public void textSizesOfferedAreTheOnesTheListsTake() {
        int before = EsSPHelper.getQuoteTextSize(app);
        ActivityController<EsSwitchTextSizeActivity> first =
                Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().visible();
        Screenshot.take(first.get(), "text-size");
        ListView list = first.get().findViewById(R.id.es_activity_choose_list_lv);
        // the quote lists take 0 (largest) to 3 (smallest)
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(app.getString(R.string.es_activity_switch_text_size_largest), list.getAdapter().getItem(0));
        View largest = list.getChildAt(0);
        assertTrue(largest.isShown() && largest.getHeight() > 0);
        list.performItemClick(largest, 0, 0);
        // The choice is saved on the click itself, before the screen is left.
        assertEquals(0, EsSPHelper.getQuoteTextSize(app));
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(EsSwitchTextSizeActivity.class).setup().get();
        assertEquals(0, ((ListView) again.findViewById(R.id.es_activity_choose_list_lv)).getCheckedItemPosition());
        EsSPHelper.setQuoteTextSize(app, before);
    }

    @Test
    public void savedLanguageIsTheAppsFromItsStart() throws Exception {
        int before = EsLanguageHelper.getFavoriteLanguage(app);
        // The type is put back at the end along with the saved language, since it is static and
        // other tests read it.
        int type = EsLanguageHelper.mNewLanguageType;
        EsLanguageHelper.saveFavoriteLanguage(app, EsLanguageHelper.LOCALE_ENGLISH);
        // what Android does first with the app: its base context is attached
        EsApplication started = new EsApplication();
        // attachBaseContext is protected, so it is reached by reflection.
        Method attach = EsApplication.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(started, app.getBaseContext());
        // the data layer reads the language type from the application's resources
        assertEquals("en", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
        EsLanguageHelper.saveFavoriteLanguage(app, before);
        EsLanguageHelper.mNewLanguageType = type;
    }

    @Test
    public void keepScreenOnHoldsOnTheScreens() {
        boolean before = EsSPHelper.isKeepScreenOn(app);
        Activity settings = Robolectric.buildActivity(EsSystemSettingActivity.class).setup().visible().get();
        CompoundButton keep = settings.findViewById(R.id.es_activity_system_setting_switch_keep_screen_on);
        assertTrue(keep.isShown() && keep.getWidth() > 0 && keep.getHeight() > 0);
        // The flag is read by screens made after the switch changes, so each About screen is built
        // after setChecked.
        keep.setChecked(true);
        Activity about = Robolectric.buildActivity(EsAboutActivity.class).setup().get();
        assertTrue((about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        keep.setChecked(false);
        Activity again = Robolectric.buildActivity(EsAboutActivity.class).setup().get();
        assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EsSPHelper.setKeepScreenOn(app, before);
    }

    @Test
    public void chosenLanguageTurnsTheScreensIntoIt() {
        int before = EsLanguageHelper.getFavoriteLanguage(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main.get().findViewById(R.id.main_tab_setting).performClick();
        ActivityController<EsSystemSettingActivity> settings =
                Robolectric.buildActivity(EsSystemSettingActivity.class).setup().visible();
        // Pausing puts the main and settings screens beneath the language screen, as when it is
        // opened from them.
        main.pause();
        settings.pause();
        ActivityController<EsSwitchLanguageActivity> languages =
                Robolectric.buildActivity(EsSwitchLanguageActivity.class).setup().visible();
        // rows: follow the system, simplified Chinese, traditional Chinese, English
        choose(languages, 1, "简体中文");
        // the screens beneath are made again in it when they come back, the main screen on its tab
        settings.resume();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("系统设置", titleOf(settings.get()));
        assertEquals("简体中文", ((TextView) settings.get().findViewById(R.id.es_activity_system_setting_tv_language_value)).getText().toString());
        TextView row = main.get().findViewById(R.id.es_fragment_login_btv_setting);
        assertTrue(row.isShown());
        assertEquals("系统设置", row.getText().toString());
        assertTrue(main.get().findViewById(R.id.main_tab_setting).isSelected());
        // After the screens are made again, only the settings tab's fragment is visible.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
        Screenshot.take(settings.get(), "settings-zh-CN");

        // The settings screen is paused again so it is beneath the language screen for the next
        // choice.
        settings.pause();
        choose(languages, 2, "繁體中文");
        // a new start: the app's own resources in the system's English, the choice saved
        EsLanguageHelper.switchLanguage(app, EsLanguageHelper.LOCALE_ENGLISH);
        assertEquals("系統設置", titleOf(Robolectric.buildActivity(EsSystemSettingActivity.class).setup().get()));

        choose(languages, 3, "English");
        settings.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("System settings", titleOf(settings.get()));
        assertEquals("English", ((TextView) settings.get().findViewById(R.id.es_activity_system_setting_tv_language_value)).getText().toString());
        EsLanguageHelper.saveFavoriteLanguage(app, before);
        EsLanguageHelper.switchLanguage(app, before);
    }

    private static void choose(ActivityController<EsSwitchLanguageActivity> languages, int row, String name) {
        // The list is laid out only after the looper runs, so its children are read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = languages.get().findViewById(R.id.es_activity_choose_list_lv);
        TextView shown = (TextView) list.getChildAt(row);
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        // The row's name is checked first so that a change in row order fails here, not later.
        assertEquals(name, shown.getText().toString());
        list.performItemClick(shown, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String titleOf(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void priceWarningSoundChosenOrOffIsKept() {
        int sound = EsSPHelper.getPriceWarningRingtonType(app);
        boolean use = EsSPHelper.getIsUsePriceWarningRington(app);
        // The sound is switched on first so the sound list is shown before turning it off hides
        // it.
        EsSPHelper.setIsUsePriceWarningRington(app, true);
        ActivityController<EsPriceWarningRingtoneActivity> first =
                Robolectric.buildActivity(EsPriceWarningRingtoneActivity.class).setup();
        RecyclerView sounds = first.get().findViewById(R.id.es_activity_price_warning_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is chosen so that it differs from position 0, which must end up unchecked.
        sounds.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((CompoundButton) first.get().findViewById(R.id.es_activity_price_warning_switch_is_use_rington)).setChecked(false);
        assertEquals(View.GONE, first.get().findViewById(R.id.es_activity_price_warning_ll_container).getVisibility());
        first.pause().stop().destroy();

        Activity again = Robolectric.buildActivity(EsPriceWarningRingtoneActivity.class).setup().get();
        assertFalse(((CompoundButton) again.findViewById(R.id.es_activity_price_warning_switch_is_use_rington)).isChecked());
        assertEquals(View.GONE, again.findViewById(R.id.es_activity_price_warning_ll_container).getVisibility());
        RecyclerView shown = again.findViewById(R.id.es_activity_price_warning_rv);
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen sound stays marked even while sounds are switched off.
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
