package com.zenbenia.ui.common.setting.quote.kline;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yydcdut.sdlv.SlideAndDragListView;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.common.EsBaseActivity;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.view.EsIconTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The K-line periods offered on the chart, in their order (EsKLineData's list, which the chart
 * reads): periods can be added from the ones not shown, marked and deleted, moved by a long press
 * and a drag, or reset to the default list.
 */
public class EsPeriodSettingActivity extends EsBaseActivity {

    /**
     * These are the periods add() can offer, in the order it offers them. add() checks membership
     * with contains, so it depends on how KLinePeriod compares for equality.
     */
    private static final List<KLinePeriod> ALL_PERIODS = Arrays.asList(new KLinePeriod('M', 1),
            new KLinePeriod('M', 3), new KLinePeriod('M', 5), new KLinePeriod('M', 10),
            new KLinePeriod('M', 15), new KLinePeriod('M', 30), new KLinePeriod('M', 60),
            new KLinePeriod('M', 120), new KLinePeriod('M', 240), new KLinePeriod('D', 1),
            new KLinePeriod('W', 1), new KLinePeriod('O', 1), new KLinePeriod('Q', 1),
            new KLinePeriod('y', 1), new KLinePeriod('Y', 1));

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
        // This loads the chart's period list before showPeriods reads it.
        EsKLineData.getInstance().init(getApplicationContext());
        showPeriods();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // ArrayAdapter keeps mPeriods itself. showPeriods refills that same list, so only a notify
        // is needed afterwards.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mPeriods);
        sadl_period.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        sadl_period.setAdapter(mAdapter);
        sadl_period.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete bar shows only while at least one row is checked.
                ll_delete.setVisibility(sadl_period.getCheckedItemCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        sadl_period.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press starts the drag. Returning true consumes it, so no click follows.
                sadl_period.startDrag(position);
                return true;
            }
        });
        sadl_period.setOnDragDropListener(new SlideAndDragListView.OnDragDropListener() {
            @Override
            public void onDragViewStart(int beginPosition) {
            }

            @Override
            public void onDragDropViewMoved(int fromPosition, int toPosition) {
                // Each drag step moves the period in the stored list and rebuilds mPeriods, so row
                // positions stay equal to EsKLineData's.
                EsKLineData.getInstance().movePeriod(EsPeriodSettingActivity.this, fromPosition, toPosition);
                showPeriods();
            }

            @Override
            public void onDragViewDown(int finalPosition) {
            }
        });
        ll_delete.setVisibility(View.GONE);
    }

    /**
     * The chart's periods by the names its period tabs show.
     */
    private void showPeriods() {
        mPeriods.clear();
        for (KLinePeriod period : EsKLineData.getInstance().getKLinePeriods()) {
            String type = EsUIApi.convertKLinePeriodType(this, period.getKLineShowType());
            // A one-slice period shows only its type name. Any other shows the count first, e.g.
            // slice 15 of a minute type shows "15" plus that type's name. getPeriodName() == 2
            // always keeps the count, even for 1.
            mPeriods.add(period.getKLineShowSlice() == 1 && period.getPeriodName() != 2 ? type
                    : period.getKLineShowSlice() + type);
        }
    }

    private void refresh() {
        showPeriods();
        // Checks belong to positions, so they are cleared whenever the list is rebuilt.
        sadl_period.clearChoices();
        mAdapter.notifyDataSetChanged();
        ll_delete.setVisibility(View.GONE);
    }

    public void back() {
        finish();
    }

    public void reSet() {
        EsKLineData.getInstance().resetPeriod(this);
        refresh();
    }

    /**
     * Adds the first period, in the full order, that is not shown yet.
     */
    public void add() {
        // This adds at most one period per tap. When all fifteen are already shown, nothing is
        // added and the list only refreshes.
        for (KLinePeriod period : ALL_PERIODS) {
            if (!EsKLineData.getInstance().getKLinePeriods().contains(period)) {
                EsKLineData.getInstance().savePeriod(this, period);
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
        // Removing from the highest index down leaves the lower indexes still to be checked in
        // place.
        for (int i = mPeriods.size() - 1; i >= 0; i--) {
            if (sadl_period.isItemChecked(i)) {
                // Row i is EsKLineData's period i, because showPeriods builds mPeriods in that
                // order.
                EsKLineData.getInstance().removePeriod(this, i);
            }
        }
        refresh();
    }
}
