package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yydcdut.sdlv.SlideAndDragListView;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The K-line periods offered on the chart, in their order: periods can be added from the ones not
 * shown, marked and deleted, or reset to the default list. The list is kept as one comma-separated
 * string in the preferences.
 */
public class EsPeriodSettingActivity extends EsBaseActivity {

    private static final String KLINE_PERIOD_CONFIG = "EsKLinePeriodConfig";
    private static final List<String> ALL_PERIODS = Arrays.asList("1m", "3m", "5m", "10m", "15m",
            "30m", "1h", "2h", "4h", "1d", "1w", "1M");
    private static final List<String> DEFAULT_PERIODS = Arrays.asList("1m", "5m", "15m", "30m", "1h",
            "1d", "1w", "1M");

    SlideAndDragListView sadl_period;
    LinearLayout ll_delete;
    EsIconTextView itv_back;
    TextView tv_reset;
    TextView tv_add;
    TextView tv_cancel;
    TextView tv_delete;

    private final List<String> mPeriods = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.es_activity_period_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        String saved = EsSPHelper.getMmkv().decodeString(KLINE_PERIOD_CONFIG, "");
        if (saved == null || saved.isEmpty()) {
            mPeriods.addAll(DEFAULT_PERIODS);
        } else {
            mPeriods.addAll(Arrays.asList(saved.split(",")));
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPeriods);
        sadl_period.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sadl_period.setAdapter(mAdapter);
        sadl_period.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ll_delete.setVisibility(sadl_period.getCheckedItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        ll_delete.setVisibility(View.GONE);
    }

    private void save() {
        StringBuilder builder = new StringBuilder();
        for (String period : mPeriods) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(period);
        }
        EsSPHelper.getMmkv().encode(KLINE_PERIOD_CONFIG, builder.toString());
    }

    private void refresh() {
        sadl_period.clearChoices();
        mAdapter.notifyDataSetChanged();
        ll_delete.setVisibility(View.GONE);
        save();
    }

    public void back() {
        finish();
    }

    public void reSet() {
        mPeriods.clear();
        mPeriods.addAll(DEFAULT_PERIODS);
        refresh();
    }

    /**
     * Adds the first period, in the full order, that is not shown yet.
     */
    public void add() {
        for (String period : ALL_PERIODS) {
            if (!mPeriods.contains(period)) {
                mPeriods.add(period);
                break;
            }
        }
        refresh();
    }

    public void cancel() {
        sadl_period.clearChoices();
        mAdapter.notifyDataSetChanged();
        ll_delete.setVisibility(View.GONE);
    }

    public void delete() {
        List<String> removed = new ArrayList<>();
        for (int i = 0; i < mPeriods.size(); i++) {
            if (sadl_period.isItemChecked(i)) {
                removed.add(mPeriods.get(i));
            }
        }
        mPeriods.removeAll(removed);
        refresh();
    }
}
