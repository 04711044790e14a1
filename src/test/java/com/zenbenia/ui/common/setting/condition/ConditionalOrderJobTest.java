package com.zenbenia.ui.common.setting.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.ui.R;
import com.zenbenia.ui.quote.search.EsSearchActivity;
import com.zenbenia.ui.quote.search.SearchPresenterImpl;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.view.calendarPicker.CalendarUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Conditional orders against the stand-in trade server: one entered on the conditional order
 * screen (opened on a contract as the K-line screen opens it) is listed waiting on the conditional
 * order list; from its row it is deleted or modified; when the price meets its condition it is
 * listed triggered and its order is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class ConditionalOrderJobTest {
    // Each test logs in its own account (u440 to u445) and only reads that account's orders, so
    // orders left by other tests never match.
    private static final String CONTRACT = "DCE|F|M|2409";

    @Before
    public void startApp() throws Exception {
        TradeJobApp.startScreens(CONTRACT);
    }

    /** Logs out the test's account as the app does, so that later tests see only their own. */
    @After
    public void logout() {
        TradeJobApp.logoutCurrent("u44");
    }

    /** The next screen started, as a routed start reaches it through the main looper. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        // A one-slot array lets the lambda store the intent it polled. Each poll takes the next
        // start off the queue, so starts of other screens that come first are consumed and
        // dropped.
        Intent[] next = new Intent[1];
        // The check fails if no start of this screen arrives within the 5000 limit passed to
        // await.
        assertTrue(screen.getSimpleName() + " not started", TradeJobApp.await(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && next[0].getComponent().getClassName().equals(screen.getName()), 5000));
        return next[0];
    }

    /** Enters a conditional buy on the screen the K-line screen opens: last price at or above trigger. */
    private static void enterBuy(String trigger, String price) throws InterruptedException {
        // The trigger is above the 3660 each test pushes first, so the order waits instead of
        // firing at once.
        EsUIApi.startEsStrategyActivity("klineActivity", CONTRACT);
        EsStrategyActivity screen = Robolectric.buildActivity(EsStrategyActivity.class,
                started(EsStrategyActivity.class)).setup().visible().get();
        screen.mInputs.setTriggerPrice(trigger);
        screen.mInputs.setOrderPrice(price);
        screen.mInputs.setQty("2");
        screen.findViewById(R.id.trade_strategy_button_buy).performClick();
        // The screen finishing is what shows the order was sent.
        assertTrue("not sent", screen.isFinishing());
    }

    // Returns the first of the account's orders with strategy type 'C' in the given state, or null
    // if there is none. The tests await '2' once an order is entered, '9' for the record a delete
    // or modify leaves, 'H' after the trigger price is pushed in the history test.
    private static OrderData conditional(String userNo, char state) {
        for (OrderData order : EsDataApi.getOrderData("LOCAL", userNo, "LT", true, "")) {
            if (order.getStrategyType() == 'C' && order.getOrderState() == state) {
                return order;
            }
        }
        return null;
    }

    private static EsConditionalOrderActivity openList() {
        return Robolectric.buildActivity(EsConditionalOrderActivity.class).setup().visible().get();
    }

    /** The rows on screen of the list inside a table view (waiting or triggered rows). */
    private static List<View> rows(View table) {
        // If no RecyclerView is found the list is null, and the loop guard then returns an empty
        // list.
        RecyclerView list = recycler(table);
        List<View> rows = new ArrayList<>();
        // Only the children the RecyclerView has laid out are seen, so rows scrolled off screen
        // are not counted.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only children holding a condition cell of either row kind count as order rows; any
            // other child is skipped.
            if (row.findViewById(R.id.es_item_cloud_conditional_order_tv_condition) != null
                    || row.findViewById(R.id.es_item_cloud_triggered_conditional_order_tv_condition) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    // A depth-first search that returns the first RecyclerView found, the view itself included, or
    // null.
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with this id; callers pass only ids their row kind holds.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void conditionalOrderEnteredIsListedWaiting() throws Exception {
        TradeJobApp.loginAndKeepAccount("u440");
        // 3660 is below every trigger used, so a buy with a trigger at or above the price stays
        // waiting.
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        enterBuy("3700", "3702");
        assertTrue("not kept as a conditional order", TradeJobApp.await(() -> conditional("u440", '2') != null, 10000));

        EsConditionalOrderActivity list = openList();
        View waiting = list.findViewById(R.id.es_activity_condition_rv_wait_trigger);
        assertTrue("not listed", TradeJobApp.await(() -> rows(waiting).size() == 1, 5000));
        View row = rows(waiting).get(0);
        // The cell's own text is the failure message, so a wrong condition shows what was listed.
        assertTrue(text(row, R.id.es_item_cloud_conditional_order_tv_condition), text(row,
                R.id.es_item_cloud_conditional_order_tv_condition).endsWith(">=3700"));
        assertEquals("3702", text(row, R.id.es_item_cloud_conditional_order_tv_orderPrice));
        assertEquals("2", text(row, R.id.es_item_cloud_conditional_order_tv_qty));
    }

    /**
     * The list's add key: the contract is chosen first on the search screen, then the order
     * entered on the conditional order screen is listed under the list's headers with its status.
     */
    @Test
    public void conditionalOrderOnAContractChosenFromTheAddKeyIsListedUnderItsHeaders() throws Exception {
        TradeJobApp.loginAndKeepAccount("u445");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        EsConditionalOrderActivity list = openList();
        View add = list.findViewById(R.id.es_activity_condition_toolbar).findViewById(R.id.toolbar_right_second);
        // Checks that the add key is shown and laid out, not only present in the tree.
        assertTrue(add.isShown() && add.getWidth() > 0 && add.getHeight() > 0);
        add.performClick();
        Intent searchStart = started(EsSearchActivity.class);
        // The add key tags the search with the list's source, and the same source is passed on
        // with the chosen result. The next screen this test expects is then the conditional order
        // screen.
        assertEquals(EsConditionalOrderActivity.KEY_SEARCH_SOURCE, searchStart.getStringExtra("Source"));
        EsSearchActivity search = Robolectric.buildActivity(EsSearchActivity.class, searchStart).setup().get();
        // the search screen's choice of a result
        new SearchPresenterImpl(search).selectOptionFromSearch(CONTRACT, searchStart.getStringExtra("Source"));

        EsStrategyActivity screen = Robolectric.buildActivity(EsStrategyActivity.class,
                started(EsStrategyActivity.class)).setup().visible().get();
        screen.mInputs.setTriggerPrice("3705");
        screen.mInputs.setOrderPrice("3707");
        screen.mInputs.setQty("1");
        Screenshot.take(screen, "conditional-order");
        TextView buy = screen.findViewById(R.id.trade_strategy_button_buy);
        assertTrue(buy.isShown() && buy.getWidth() > 0 && buy.getHeight() > 0);
        assertEquals("Buy", buy.getText().toString());
        assertEquals("Sell", ((TextView) screen.findViewById(R.id.trade_strategy_button_sell)).getText().toString());
        buy.performClick();
        assertTrue("not sent", screen.isFinishing());
        // The list opened before the order was sent has to pick it up with no reopening.
        assertTrue(TradeJobApp.await(() -> conditional("u445", '2') != null, 10000));

        View waiting = list.findViewById(R.id.es_activity_condition_rv_wait_trigger);
        assertTrue(TradeJobApp.await(() -> rows(waiting).size() == 1, 5000));
        Screenshot.take(list, "conditional-list");
        // the cells stand in the headers' order: Status, Type, Condition, ...
        ViewGroup cells = rows(waiting).get(0).findViewById(R.id.id_move_layout);
        String[] headers = list.getResources().getStringArray(R.array.es_conditional_wait_trigger_order_right_title_name);
        // One cell per header, with cell i under header i. Index 0 is "Status" and index 2
        // "Condition".
        assertEquals(headers.length, cells.getChildCount());
        assertEquals("Status", headers[0]);
        assertEquals("Waiting", ((TextView) cells.getChildAt(0)).getText().toString());
        assertEquals("Price condition", ((TextView) cells.getChildAt(1)).getText().toString());
        assertEquals("Condition", headers[2]);
        assertTrue(((TextView) cells.getChildAt(2)).getText().toString().endsWith(">=3705"));
    }

    /** Taps a row, which opens its keys, then one of them. */
    private static void tapKey(View row, int key) {
        // The first click opens the row's keys; the key is clicked only after that.
        row.findViewById(R.id.id_item_layout).performClick();
        row.findViewById(key).performClick();
    }

    @Test
    public void conditionalOrderDeletedFromItsRowIsNoLongerWaiting() throws Exception {
        TradeJobApp.loginAndKeepAccount("u441");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        enterBuy("3710", "3712");
        assertTrue(TradeJobApp.await(() -> conditional("u441", '2') != null, 10000));

        EsConditionalOrderActivity list = openList();
        View waiting = list.findViewById(R.id.es_activity_condition_rv_wait_trigger);
        View triggered = list.findViewById(R.id.es_activity_condition_rv_triggered);
        assertTrue(TradeJobApp.await(() -> rows(waiting).size() == 1, 5000));
        tapKey(rows(waiting).get(0), R.id.es_item_cloud_conditional_order_tv_revoke);

        assertTrue("not deleted", TradeJobApp.await(() -> rows(waiting).isEmpty(), 10000));
        // The triggered list only lays out rows once its tab is selected.
        list.findViewById(R.id.es_activity_condition_tv_triggered).performClick();
        assertTrue("not listed as done", TradeJobApp.await(() -> rows(triggered).size() == 1, 5000));
        assertTrue(text(rows(triggered).get(0), R.id.es_item_cloud_triggered_conditional_order_tv_condition).endsWith(">=3710"));
        // Deleting leaves a '9' record rather than removing the order.
        assertNotNull(conditional("u441", '9'));
    }

    @Test
    public void conditionalOrderModifiedFromItsRowIsListedAtTheNewPrice() throws Exception {
        TradeJobApp.loginAndKeepAccount("u442");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        enterBuy("3720", "3722");
        assertTrue(TradeJobApp.await(() -> conditional("u442", '2') != null, 10000));

        EsConditionalOrderActivity list = openList();
        View waiting = list.findViewById(R.id.es_activity_condition_rv_wait_trigger);
        assertTrue(TradeJobApp.await(() -> rows(waiting).size() == 1, 5000));
        tapKey(rows(waiting).get(0), R.id.es_item_cloud_conditional_order_tv_modify);
        // The modify key starts the conditional order screen with the chosen order in its intent.
        Intent modify = shadowOf(list).getNextStartedActivity();
        assertEquals(EsStrategyActivity.class.getName(), modify.getComponent().getClassName());
        EsStrategyActivity screen = Robolectric.buildActivity(EsStrategyActivity.class, modify).setup().visible().get();
        // Only the order price changes; the trigger must stay 3720.
        screen.mInputs.setOrderPrice("3725");
        screen.findViewById(R.id.trade_strategy_button_buy).performClick();

        // A modify is seen as done when the old order has a '9' record and exactly one waiting row
        // shows 3725. All of these are checked in one wait because they settle at different times.
        assertTrue("not replaced", TradeJobApp.await(() -> conditional("u442", '9') != null && rows(waiting).size() == 1
                && text(rows(waiting).get(0), R.id.es_item_cloud_conditional_order_tv_orderPrice).equals("3725"), 10000));
        assertTrue(text(rows(waiting).get(0), R.id.es_item_cloud_conditional_order_tv_condition).endsWith(">=3720"));
    }

    @Test
    public void conditionalOrderTriggeredByThePriceIsListedTriggeredAndItsOrderFilled() throws Exception {
        TradeJobApp.loginAndKeepAccount("u443");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        enterBuy("3730", "3732");
        assertTrue(TradeJobApp.await(() -> conditional("u443", '2') != null, 10000));
        EsConditionalOrderActivity list = openList();
        View waiting = list.findViewById(R.id.es_activity_condition_rv_wait_trigger);
        View triggered = list.findViewById(R.id.es_activity_condition_rv_triggered);
        assertTrue(TradeJobApp.await(() -> rows(waiting).size() == 1, 5000));

        // 3730 equals the trigger, which is enough for ">=".
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3730);
        assertTrue("not triggered", TradeJobApp.await(() -> rows(waiting).isEmpty(), 10000));
        list.findViewById(R.id.es_activity_condition_tv_triggered).performClick();
        assertTrue(TradeJobApp.await(() -> rows(triggered).size() == 1, 5000));
        Screenshot.take(list, "conditional-triggered");
        assertEquals(list.getResources().getStringArray(R.array.es_conditional_triggered_order_right_title_name).length,
                ((ViewGroup) rows(triggered).get(0).findViewById(R.id.id_move_layout)).getChildCount());
        assertTrue(text(rows(triggered).get(0), R.id.es_item_cloud_triggered_conditional_order_tv_condition).endsWith(">=3730"));
        // its order: a buy of 2 at 3732, filled at the last price
        assertTrue("no fill", TradeJobApp.await(() -> {
            for (OrderData order : EsDataApi.getOrderData("LOCAL", "u443", "LT", false, "")) {
                // A match price of 3730 is the last price pushed, not the 3732 order price.
                if (order.getOrderState() == '6' && order.getOrderQty().intValue() == 2 && order.getMatchPrice() == 3730) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    /**
     * The history screen lists the days before today: the order is placed where the day is still
     * the one before (the app and the stand-in both read the default time zone), and the history
     * opened where that day is yesterday.
     */
    @Test
    public void conditionalOrderTriggeredYesterdayIsListedInTheHistory() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // GMT-12 is the earliest local date on Earth, so the order's day is one that a later
            // zone can already count as yesterday.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-12"));
            TradeJobApp.loginAndKeepAccount("u444");
            TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
            enterBuy("3740", "3742");
            assertTrue(TradeJobApp.await(() -> conditional("u444", '2') != null, 10000));
            TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3740);
            assertTrue("not triggered", TradeJobApp.await(() -> conditional("u444", 'H') != null, 10000));
            // The first 10 characters of the insert time are the date, in the same form
            // getYesterdayDate returns.
            String day = conditional("u444", 'H').getInsertDateTime().substring(0, 10);
            // Example: an order entered at 13:00 on day D at GMT-12 is at 01:00 on D+1 at GMT, so
            // there yesterday is D. One entered at 10:00 is only at 22:00 on D at GMT, but at
            // 12:00 on D+1 at GMT+14. The loop stops at the first zone that matches; if none
            // matches, the zone stays GMT+14 and the next assert fails.
            for (String next : new String[]{"GMT", "GMT+14"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(next));
                if (CalendarUtil.getYesterdayDate().equals(day)) {
                    break;
                }
            }
            assertEquals(day, CalendarUtil.getYesterdayDate());

            // the list's history key
            EsConditionalOrderActivity list = openList();
            // toolbar_right_first is the history key.
            list.findViewById(R.id.es_activity_condition_toolbar).findViewById(R.id.toolbar_right_first).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            assertEquals(EsHisConditionalOrderActivity.class.getName(), open.getComponent().getClassName());
            EsHisConditionalOrderActivity history = Robolectric.buildActivity(EsHisConditionalOrderActivity.class, open)
                    .setup().visible().get();
            View triggered = history.findViewById(R.id.es_activity_condition_rv_triggered);
            assertTrue("not in the history", TradeJobApp.await(() -> rows(triggered).size() == 1, 10000));
            assertTrue(text(rows(triggered).get(0), R.id.es_item_cloud_triggered_conditional_order_tv_condition).endsWith(">=3740"));
        } finally {
            // The default zone is process-wide, so it is put back whatever happens.
            TimeZone.setDefault(zone);
        }
    }
}
