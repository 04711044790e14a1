package com.zenbenia.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.activity.EsPriceWarningMessageActivity;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.util.EsTradeNotification;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The price warning screens against the stand-in price-monitor server: warnings entered on the
 * edit screen, opened on a contract as the K-line screen opens it, are stored by the server once
 * the main screen's service has registered the push info; the edit screen's list key opens the
 * warning list, which shows them waiting; from a row one is suspended, resumed and revoked; the
 * other, reached by the price, is listed triggered and its alarm screen comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class PriceWarningScreensJobTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    @Before
    public void startApp() throws Exception {
        TradeJobApp.startScreens(CONTRACT);
    }

    private static MonitorOrder warningAt(double price) {
        for (MonitorOrder order : EsDataApi.getMonitorOrder()) {
            if (CONTRACT.equals(order.getContractNo()) && order.getTriggerValue() == price) {
                return order;
            }
        }
        return null;
    }

    /** The list inside the screen's table view. */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row of the warning at 3760, or null. */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.es_item_price_warn_tv_condition).contains("3760")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A key, on screen, of that row: its keys opened by a tap where they are not. */
    private static View key(RecyclerView list, int key) throws InterruptedException {
        BooleanSupplier shown = () -> {
            View view = row(list).findViewById(key);
            return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0;
        };
        if (!shown.getAsBoolean()) {
            row(list).findViewById(R.id.id_item_layout).performClick();
            assertTrue(TradeJobApp.await(shown, 2000));
        }
        return row(list).findViewById(key);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A fast-rise field tapped, so holding its 0.00, then confirmed: no warning, the screen stays. */
    @Test
    public void rangeLeftAtItsZeroIsNoWarning() throws Exception {
        if (EsDataApi.quoteLoginInfo() == null) {
            assertEquals(0, EsDataApi.quoteLogin("q350", "secret"));
            assertTrue("no quote login", TradeJobApp.await(() -> EsDataApi.quoteLoginInfo() != null, 15000));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EsPriceWarningEditActivity.class);
        open.putExtra("contractNo", CONTRACT);
        EsPriceWarningEditActivity edit = Robolectric.buildActivity(EsPriceWarningEditActivity.class, open)
                .setup().visible().get();
        EditText fastRise = edit.findViewById(R.id.es_quick_rise_range_edit);
        fastRise.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("0.00", fastRise.getText().toString());
        edit.findViewById(R.id.es_price_warn_confirm_all).performClick();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void warningEnteredOnTheEditScreenIsStoredListedSuspendedResumedRevokedAndNotified() throws Exception {
        // the notices an earlier test's service started keep that test's application (one per
        // process in the app, one per test here): dropped, so this test's service starts them anew
        Field notices = EsTradeNotification.class.getDeclaredField("mInstance");
        notices.setAccessible(true);
        if (notices.get(null) != null) {
            EventBus.getDefault().unregister(notices.get(null));
            notices.set(null, null);
        }
        // the main screen's service registers the push info and starts the notices
        Robolectric.buildService(NetEventService.class).create();
        if (!EsDataApi.isPriceMonitorLogged()) {
            // a quote account login logs that account in to the price monitor
            assertEquals(0, EsDataApi.quoteLogin("q350", "secret"));
            assertTrue("no monitor login", TradeJobApp.await(EsDataApi::isPriceMonitorLogged, 15000));
        }
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), EsPriceWarningEditActivity.class);
        open.putExtra("contractNo", CONTRACT);
        EsPriceWarningEditActivity edit = Robolectric.buildActivity(EsPriceWarningEditActivity.class, open)
                .setup().visible().get();
        Screenshot.take(edit, "price-warning-edit");
        // rises to 3750, and to 3760
        ((EditText) edit.findViewById(R.id.es_rise_price_to_one_edit)).setText("3750");
        ((EditText) edit.findViewById(R.id.es_rise_price_to_two_edit)).setText("3760");
        View confirm = edit.findViewById(R.id.es_price_warn_confirm_all);
        assertTrue(confirm.isShown() && confirm.getWidth() > 0 && confirm.getHeight() > 0);
        confirm.performClick();

        assertTrue("warning not stored", TradeJobApp.await(() -> warningAt(3750) != null && warningAt(3760) != null
                && warningAt(3750).getOrderState() == '2', 10000));
        assertEquals('G', warningAt(3750).getTriggerCondition());

        edit.findViewById(R.id.es_edit_warn_price_toolbar).findViewById(R.id.toolbar_right_first).performClick();
        // routed: started after ARouter's interceptors, through the main looper
        Intent[] list = new Intent[1];
        assertTrue("no warning list", TradeJobApp.await(() ->
                (list[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && list[0].getComponent().getClassName().equals(EsPriceWarningActivity.class.getName()), 5000));
        EsPriceWarningActivity warnings = Robolectric.buildActivity(EsPriceWarningActivity.class, list[0])
                .setup().visible().get();
        RecyclerView waiting = list(warnings.findViewById(R.id.es_activity_price_warning_rv_wait_trigger));
        assertTrue("warning not listed", TradeJobApp.await(() -> waiting.getChildCount() == 2, 5000));
        Screenshot.take(warnings, "price-warning-list");
        assertEquals("Waiting", text(waiting.getChildAt(0), R.id.es_item_price_warn_tv_status));

        // 3760 suspended, resumed, revoked
        key(waiting, R.id.es_item_cloud_conditional_order_tv_suspend).performClick();
        assertTrue("not suspended", TradeJobApp.await(() -> warningAt(3760).getOrderState() == 'D'
                && text(row(waiting), R.id.es_item_price_warn_tv_status).equals("Suspended"), 10000));
        View resume = key(waiting, R.id.es_item_cloud_conditional_order_tv_suspend);
        assertEquals("Resume", ((TextView) resume).getText().toString());
        resume.performClick();
        assertTrue("not resumed", TradeJobApp.await(() -> warningAt(3760).getOrderState() == '2', 10000));
        key(waiting, R.id.es_item_cloud_conditional_order_tv_revoke).performClick();
        assertTrue("not revoked", TradeJobApp.await(() -> warningAt(3760) == null && row(waiting) == null, 10000));

        // the price reaches 3750: triggered, listed so, and its alarm screen comes
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3750);
        assertTrue(TradeJobApp.await(() -> warningAt(3750).getOrderState() == 'H', 10000));
        Intent[] alarm = new Intent[1];
        assertTrue("no notice", TradeJobApp.await(() -> (alarm[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null
                && alarm[0].getComponent().getClassName().equals(EsPriceWarningMessageActivity.class.getName()), 5000));
        warnings.findViewById(R.id.es_activity_price_warning_tv_triggered).performClick();
        RecyclerView triggered = list(warnings.findViewById(R.id.es_activity_price_warning_rv_triggered));
        assertTrue(TradeJobApp.await(() -> triggered.getChildCount() == 1
                && text(triggered.getChildAt(0), R.id.es_item_price_warn_tv_status).equals("Triggered"), 5000));
        assertTrue(EsDataApi.deleteMonitorOrder() > 0);
        assertTrue(TradeJobApp.await(() -> warningAt(3750) == null, 10000));
    }
}
