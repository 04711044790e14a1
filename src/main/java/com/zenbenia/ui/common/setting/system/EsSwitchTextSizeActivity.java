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
 * Chooses the text size of the quote lists; the row index is the size saved with
 * EsSPHelper.setQuoteTextSize, as the lists read it (0 largest to 3 smallest, 2 the default).
 */
@Route(path = "/setting/switchTextSizeActivity")
public class EsSwitchTextSizeActivity extends EsBaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.es_activity_choose_list;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        EsBaseToolBar toolBar = findViewById(R.id.es_activity_choose_list_toolbar);
        toolBar.setSimpleBack(getString(R.string.es_activity_switch_text_size_title));
        // The row order is the saved value: 0 is largest and 3 is small. Reordering these rows
        // changes what every saved size means.
        String[] sizes = new String[]{getString(R.string.es_activity_switch_text_size_largest),
                getString(R.string.es_activity_switch_text_size_large),
                getString(R.string.es_activity_switch_text_size_middle),
                getString(R.string.es_activity_switch_text_size_small)};
        ListView listView = findViewById(R.id.es_activity_choose_list_lv);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, sizes));
        int size = EsSPHelper.getQuoteTextSize(this);
        // A saved size outside 0..3 leaves every row unchecked.
        if (size >= 0 && size < sizes.length) {
            listView.setItemChecked(size, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saved on each click. The screen stays open.
                EsSPHelper.setQuoteTextSize(EsSwitchTextSizeActivity.this, position);
            }
        });
    }
}
