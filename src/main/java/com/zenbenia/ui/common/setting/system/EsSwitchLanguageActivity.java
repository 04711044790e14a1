package com.zenbenia.ui.common.setting.system;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsLanguageHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Chooses the app's language (follow the system, simplified or traditional Chinese, English). The
 * choice is saved and applied; the open screens are recreated in it.
 */
@Route(path = "/setting/switchLanguageActivity")
public class EsSwitchLanguageActivity extends EsBaseActivity {

    /** Rows in display order; each is an EsLanguageHelper language type. */
    private static final int[] LANGUAGES = new int[]{EsLanguageHelper.LOCALE_DEFAULT,
            EsLanguageHelper.LOCALE_CHINA, EsLanguageHelper.LOCALE_HONGKONG, EsLanguageHelper.LOCALE_ENGLISH};

    @Override
    protected int getContentView() {
        return R.layout.es_activity_choose_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_choose_list_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_switch_language_title));
        String[] names = new String[LANGUAGES.length];
        int current = EsLanguageHelper.getFavoriteLanguage(this);
        // Row 0, which follows the system, stays checked when the saved language matches no row.
        int checked = 0;
        for (int i = 0; i < LANGUAGES.length; i++) {
            names[i] = EsLanguageHelper.getLaguageStrByType(this, LANGUAGES[i]);
            if (LANGUAGES[i] == current) {
                checked = i;
            }
        }
        ListView listView = findViewById(R.id.es_activity_choose_list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setItemChecked(checked, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int language = LANGUAGES[position];
                // A click on the language already saved does nothing and skips the recreate.
                if (language == EsLanguageHelper.getFavoriteLanguage(EsSwitchLanguageActivity.this)) {
                    return;
                }
                // Saved first, so the choice holds the next time the app starts.
                EsLanguageHelper.saveFavoriteLanguage(EsSwitchLanguageActivity.this, language);
                EsLanguageHelper.mNewLanguageType = language;
                // Applied to the application context rather than to this activity.
                EsLanguageHelper.switchLanguage(getApplicationContext(), language);
                // Rebuilds this screen, so its title and rows appear in the new language.
                recreate();
            }
        });
    }
}
