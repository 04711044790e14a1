package com.zenbenia.ui.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.PushClientInfo;
import com.zenbenia.data.bean.quote.MonitorOrder;
import com.zenbenia.manage.EsBaseApi;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


/**
 * The price warning screens against the stand-in price-monitor server: a warning entered on the
 * edit screen, opened on a contract as the K-line screen opens it, is stored by the server, and
 * the edit screen's list key opens the warning list, which shows it waiting.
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

    @Test
    public void warningEnteredOnTheEditScreenIsStoredAndListed() throws Exception {
        if (!EsDataApi.isPriceMonitorLogged()) {
            // a quote account login logs that account in to the price monitor
            EsBaseApi.getInstance().regPushInfo(new PushClientInfo());
            assertEquals(0, EsDataApi.quoteLogin("q350", "secret"));
            assertTrue("no monitor login", TradeJobApp.await(EsDataApi::isPriceMonitorLogged, 15000));
        }
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), EsPriceWarningEditActivity.class);
        open.putExtra("contractNo", CONTRACT);
        EsPriceWarningEditActivity edit = Robolectric.buildActivity(EsPriceWarningEditActivity.class, open)
                .setup().visible().get();
        // rises to 3750
        ((EditText) edit.findViewById(R.id.es_rise_price_to_one_edit)).setText("3750");
        edit.findViewById(R.id.es_price_warn_confirm_all).performClick();

        assertTrue("warning not stored", TradeJobApp.await(() -> warningAt(3750) != null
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
        assertTrue("warning not listed", TradeJobApp.await(() -> waiting.getAdapter().getItemCount() > 0, 5000));

        // put back: the price reaches it, and the triggered warnings are deleted
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3750);
        assertTrue(TradeJobApp.await(() -> warningAt(3750).getOrderState() == '3', 10000));
        assertTrue(EsDataApi.deleteMonitorOrder() > 0);
        assertTrue(TradeJobApp.await(() -> warningAt(3750) == null, 10000));
    }
}
