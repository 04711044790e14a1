package com.zenbenia.ui.common.setting.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.KLinePeriod;
import com.zenbenia.ui.data.quote.EsKLineData;
import com.zenbenia.ui.util.EsSPHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quote settings: each row of the chart settings opens its screen; the periods edited are the
 * chart's, the code table screen opens on the model the data module runs on, and an index turned
 * off is kept. The settings live on through the sandbox, so each test puts back
 * what it changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsChartSettingActivityTest {

    private Application app;

    @Before
    public void startBehindTheCheck() {
        app = BehindTheCheck.start();
    }

    @Test
    public void eachRowOpensItsScreen() {
        Activity chart = Robolectric.buildActivity(EsChartSettingActivity.class).setup().get();
        Object[][] rows = {
                {R.id.es_activity_chart_setting_rl_parameter_configure, EsIndexConfigActivity.class},
                {R.id.es_activity_chart_setting_rl_code_table, EsCodeTableSettingActivity.class},
                {R.id.es_activity_chart_setting_rl_plate_setting, EsQuoteSettingActivity.class},
                {R.id.es_activity_chart_setting_rl_title_setting, EsPeriodSettingActivity.class},
        };
        for (Object[] row : rows) {
            chart.findViewById((Integer) row[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(chart).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[1], intent).setup().get();
            assertFalse(((Class<?>) row[1]).getName(), screen.isFinishing());
        }
    }

    @Test
    public void periodsEditedAreTheCharts() {
        EsKLineData chart = EsKLineData.getInstance();
        Activity first = Robolectric.buildActivity(EsPeriodSettingActivity.class).setup().visible().get();
        first.findViewById(R.id.es_activity_period_setting_tv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView periods = first.findViewById(R.id.es_activity_period_setting_sadl_period);
        int count = chart.getKLinePeriods().size();
        assertEquals(count, periods.getAdapter().getCount());
        // the first period of the full list that the chart lacks: 3 minutes
        View add = first.findViewById(R.id.es_activity_period_setting_tv_add);
        assertTrue(add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        // the binder's click listeners take the next tap once the looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new KLinePeriod('M', 3), chart.getKLinePeriods().get(count));
        // the day line, first of the defaults, marked and deleted
        periods.performItemClick(periods.getChildAt(0), 0, 0);
        first.findViewById(R.id.es_activity_period_setting_tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chart.getKLinePeriods().contains(new KLinePeriod('D', 1)));
        Screenshot.take(first, "period-setting");

        // the chart reads its periods again when it opens
        chart.init(app);
        ListView shown = Robolectric.buildActivity(EsPeriodSettingActivity.class).setup().get()
                .findViewById(R.id.es_activity_period_setting_sadl_period);
        assertEquals(count, shown.getAdapter().getCount());
        assertEquals(new KLinePeriod('M', 3), chart.getKLinePeriods().get(count - 1));
        chart.resetPeriod(app);
    }

    @Test
    public void deletingAPeriodBeforeTheChosenOneKeepsItChosen() {
        EsKLineData chart = EsKLineData.getInstance();
        int before = chart.getSelectedPeriodIndex();
        chart.resetPeriod(app);
        int last = chart.getKLinePeriods().size() - 1;
        KLinePeriod chosen = chart.getKLinePeriods().get(last);
        chart.setSelectedPeriodIndex(last);
        chart.removePeriod(app, 0);
        assertEquals(chosen, chart.getCurrentPeriods());
        chart.setSelectedPeriodIndex(before);
        chart.resetPeriod(app);
    }

    @Test
    public void codeTableOpensOnTheSavedModel() {
        // the data module runs on the model saved in the settings
        assertEquals(EsSPHelper.getCodeTableModel(app), EsDataApi.getCodeTableModel());
        Activity codeTable = Robolectric.buildActivity(EsCodeTableSettingActivity.class).setup().visible().get();
        Screenshot.take(codeTable, "code-table");
        assertNull("the model differs", ShadowDialog.getLatestDialog());
        for (int row : new int[]{R.id.es_activity_code_table_model_all, R.id.es_activity_code_table_model_simple}) {
            View view = codeTable.findViewById(row);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        int marked = EsSPHelper.getCodeTableModel(app) == 'S' ? R.id.es_activity_etv_code_table_model_simple
                : R.id.es_activity_etv_code_table_model_all;
        assertTrue(codeTable.findViewById(marked).isShown());
    }

    @Test
    public void indexTurnedOffIsKept() throws Exception {
        String before = EsSPHelper.getIndexConfig(app);
        ActivityController<EsIndexConfigActivity> first = Robolectric.buildActivity(EsIndexConfigActivity.class).setup().visible();
        RecyclerView overlays = first.get().findViewById(R.id.es_activity_chart_setting_rv_morphological_index);
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.take(first.get(), "index-config");
        // MA, shown as on, is turned off
        View row = overlays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.es_item_technical_index_ll_main);
        assertTrue(row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        first.pause().stop().destroy();
        assertFalse(new JSONObject(EsSPHelper.getIndexConfig(app)).getBoolean("MA"));

        Activity again = Robolectric.buildActivity(EsIndexConfigActivity.class).setup().get();
        RecyclerView shown = again.findViewById(R.id.es_activity_chart_setting_rv_morphological_index);
        shadowOf(Looper.getMainLooper()).idle();
        TextView ma = shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.es_item_technical_index_tv_name);
        TextView ema = shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.es_item_technical_index_tv_name);
        assertEquals("MA", ma.getText().toString());
        assertFalse(ma.getCurrentTextColor() == ema.getCurrentTextColor());
        EsSPHelper.setIndexConfig(app, before);
    }
}
