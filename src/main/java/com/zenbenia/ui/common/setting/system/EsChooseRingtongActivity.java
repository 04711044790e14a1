package com.zenbenia.ui.common.setting.system;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsBaseToolBar;

/**
 * Chooses the ringtone of trade notices; the row index is the type saved with
 * EsSPHelper.setRingTongType.
 */
@Route(path = "/setting/ChooseRingTongActivity")
public class EsChooseRingtongActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_choose_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_choose_list_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_choose_ringtone_title));
        final String[] names = getResources().getStringArray(R.array.es_ringtone_names);
        ListView listView = findViewById(R.id.es_activity_choose_list_lv);
        // Single choice mode keeps one checked row, so a click moves the tick to the new row by
        // itself.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        int type = EsSPHelper.getRingTongType(this);
        // A saved type that names no row, such as -1 or one past the last name, leaves every row
        // unchecked.
        if (type >= 0 && type < names.length) {
            listView.setItemChecked(type, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved at once on each click. The row position is the stored type, so reordering
                // es_ringtone_names changes what each saved value means.
                EsSPHelper.setRingTongType(EsChooseRingtongActivity.this, position);
            }
        });
    }
}
