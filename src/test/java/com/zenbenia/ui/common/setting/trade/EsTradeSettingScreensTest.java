package com.zenbenia.ui.common.setting.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.estar.BehindTheCheck;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.util.EsSPHelper;
import com.zenbenia.ui.util.EstarFieldTransformation;
import com.zenbenia.ui.view.chartview.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade settings screens open each of their entries: a row opens its screen, which opens in
 * turn, or a choice dialog. The trade settings, the stop-loss settings and the trade-about page
 * (as the settings page opens it for a logged-in account).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EsTradeSettingScreensTest {

    @Before
    public void startBehindTheCheck() {
        Application app = BehindTheCheck.start();
        EsLoginAccountData.LoginAccount account = new EsLoginAccountData.LoginAccount();
        account.setCompanyNo("LOCAL");
        account.setAddrTypeNo("LT");
        account.setUserNo("u340");
        EsLoginAccountData.getInstance().addNewAccount(account);
        EsLoginAccountData.getInstance().setCurrentAccount(account);
    }

    @Test
    public void eachEntryOpensItsScreenOrChoice() {
        List<String> opened = new ArrayList<>();
        opened.addAll(open(EsTradeSettingActivity.class,
                R.id.es_activity_trade_setting_rl_default_price_type,
                R.id.es_activity_trade_setting_rl_default_reverse_price_type,
                R.id.es_activity_trade_setting_rl_default_drawline_type,
                R.id.es_activity_trade_setting_rl_default_hand_amount,
                R.id.es_activity_trade_setting_rl_exceed_price,
                R.id.es_activity_trade_setting_rl_trade_position,
                R.id.es_activity_trade_setting_rl_cover_all_setting,
                R.id.es_activity_trade_setting_rl_market_price_setting,
                R.id.es_activity_trade_setting_rl_stop_loss_params_setting,
                R.id.es_activity_trade_setting_rl_trade_table_title_setting,
                R.id.es_activity_trade_setting_switch_fingerprinter));
        opened.addAll(open(EsStopLossParamsSettingActivity.class,
                R.id.es_activity_stop_loss_default_strategy,
                R.id.es_activity_stop_loss_benchmark_price,
                R.id.es_activity_stop_loss_default_order_price,
                R.id.es_activity_default_stop_loss_point_setting));
        opened.addAll(open(EsTradeAboutActivity.class,
                R.id.activity_es_trade_about_rl_benefit,
                R.id.activity_es_trade_about_rl_trade_log,
                R.id.activity_es_trade_about_rl_bill_query,
                R.id.activity_es_trade_about_rl_bank_transfer,
                R.id.activity_es_trade_about_rl_update_password,
                R.id.activity_es_trade_about_rl_turn_to_monitoring_center));
        assertEquals(opened.toString(), 21, opened.size());
    }

    /** The default price type chosen in its dialog is the one the order panel names and sends. */
    @Test
    public void priceTypeChosenInItsDialogIsTheDefault() {
        EsTradeSettingActivity settings = Robolectric.buildActivity(EsTradeSettingActivity.class).setup().visible().get();
        settings.findViewById(R.id.es_activity_trade_setting_rl_default_price_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.es_item_choose_default_rl_main).getParent().getParent();
        View row = rows.getChildAt(1).findViewById(R.id.es_item_choose_default_rl_main);
        String name = ((TextView) row.findViewById(R.id.es_item_choose_default_price_tv_price_type)).getText().toString();
        assertTrue(row.isShown() && row.getHeight() > 0 && row.getHeight() < rows.getHeight());
        row.performClick();
        assertEquals(name, ((TextView) settings.findViewById(R.id.es_activity_trade_setting_tv_defaule_price)).getText().toString());
        // what the order panel shows (TradePresenter) for the type it sends
        assertEquals(name, EstarFieldTransformation.priceTypeToStr(settings, EsSPHelper.getDefaultPriceType(settings)));
    }

    /** The benefit screen's line chart, touched before it has data, still draws. */
    @Test
    public void benefitLineChartTouchedBeforeItsDataDraws() {
        EsBenefitChartActivit benefit = Robolectric.buildActivity(EsBenefitChartActivit.class).setup().visible().get();
        LineChart chart = benefit.findViewById(R.id.lineChart);
        assertTrue(chart.isShown() && chart.getWidth() > 0 && chart.getHeight() > 0);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                chart.getWidth() / 2f, chart.getHeight() / 2f, 0));
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Clicks each entry of a screen; each must open a screen that starts, or a dialog. */
    private static List<String> open(Class<? extends Activity> screen, int... entries) {
        Activity activity = Robolectric.buildActivity(screen).setup().visible().get();
        Screenshot.take(activity, screen.getSimpleName());
        List<String> opened = new ArrayList<>();
        for (int entry : entries) {
            ShadowDialog.reset();
            View view = activity.findViewById(entry);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            String name = activity.getResources().getResourceEntryName(entry);
            if (next != null) {
                Activity child = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
                Screenshot.take(child, screen.getSimpleName() + "-" + name);
                assertFalse(name + " opened a screen that closed", child.isFinishing());
                opened.add(next.getComponent().getShortClassName());
            } else {
                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(name + " opened nothing", dialog != null && dialog.isShowing());
                dialog.dismiss();
                opened.add(name + ": dialog");
            }
        }
        return opened;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
