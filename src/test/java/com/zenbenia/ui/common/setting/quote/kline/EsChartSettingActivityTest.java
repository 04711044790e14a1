package com.zenbenia.ui.common.setting.quote.kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.ui.R;
import com.zenbenia.ui.util.EsSPHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Quote settings: each row of the chart settings opens its screen; a K-line period added and an
 * index turned off are kept. The settings live on through the sandbox, so each test puts back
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
    public void addedPeriodIsListedWhenTheScreenOpensAgain() {
        Activity first = Robolectric.buildActivity(EsPeriodSettingActivity.class).setup().get();
        ListView periods = first.findViewById(R.id.es_activity_period_setting_sadl_period);
        assertEquals(8, periods.getAdapter().getCount());
        // the first period of the full list that is not shown: 3 minutes
        first.findViewById(R.id.es_activity_period_setting_tv_add).performClick();
        // the binder's click listeners take the next tap once the looper has run
        shadowOf(Looper.getMainLooper()).idle();

        Activity again = Robolectric.buildActivity(EsPeriodSettingActivity.class).setup().get();
        ListView shown = again.findViewById(R.id.es_activity_period_setting_sadl_period);
        assertEquals(9, shown.getAdapter().getCount());
        assertEquals("3m", shown.getAdapter().getItem(8));
        again.findViewById(R.id.es_activity_period_setting_tv_reset).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void indexTurnedOffIsKept() throws Exception {
        String before = EsSPHelper.getIndexConfig(app);
        ActivityController<EsIndexConfigActivity> first = Robolectric.buildActivity(EsIndexConfigActivity.class).setup();
        RecyclerView overlays = first.get().findViewById(R.id.es_activity_chart_setting_rv_morphological_index);
        shadowOf(Looper.getMainLooper()).idle();
        // MA, shown as on, is turned off
        overlays.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.es_item_technical_index_ll_main).performClick();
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
