package com.zenbenia.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.quote.Contract;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.quote.session.QuoteSnapshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.EsUIApi;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.util.EsInsertOrderHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.time.Duration;
import java.util.Locale;

/**
 * The trade tab of the main screen once an account is logged in, against the stand-in trade
 * server: it shows the account's money and a filled order's position, and its buy key sends an
 * order that comes back working.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class TradeTabJobTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        EsUIApi.initUI(RuntimeEnvironment.getApplication());
        TradeJobApp.start();
        assertTrue(TradeJobApp.await(() -> EsDataApi.getContract(CONTRACT) != null, 15000));
    }

    /**
     * The main screen with the service it starts, then a login kept as the login screen keeps it
     * (EsLoginActivity.saveLoginAccount).
     */
    private void startMainAndLogin(String userNo) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NetEventService.class, service).create().startCommand(0, 1);

        TradeJobApp.loginAndKeepAccount(userNo);
    }

    private EsTradeFragment tradeScreen() {
        idle();
        EsTradeFragment fragment = (EsTradeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        assertNotNull("no trade screen on the trade tab", fragment);
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tradeTabShowsMoneyAndTheFilledPosition() throws Exception {
        startMainAndLogin("u320");
        main.findViewById(com.zenbenia.estar.R.id.main_tab_trade).performClick();
        EsTradeFragment fragment = tradeScreen();
        View root = fragment.getView();
        TextView available = root.findViewById(R.id.textView_trade_money_info_available);
        RecyclerView positions = root.findViewById(R.id.recyclerview_trade_position);

        // A buy at the last price fills at once.
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        InsertOrder order = EsInsertOrderHelper.defaultOrder(main, "LOCAL", "u320", "LT", CONTRACT);
        order.setDirect('B');
        order.setOffset('O');
        order.setOrderPrice("3660");
        order.setOrderQty(BigInteger.ONE);
        assertTrue(EsDataApi.openTradeOrder(order) >= 0);

        assertTrue("no position on the trade screen", TradeJobApp.await(
                () -> positions.getAdapter() != null && positions.getAdapter().getItemCount() > 0, 10000));
        String expected = String.format(Locale.getDefault(), "%.2f",
                EsDataApi.getMoneyData("LOCAL", "u320", "LT").get(0).getDataEx()[34]);
        assertTrue("money bar shows " + available.getText() + ", not " + expected,
                TradeJobApp.await(() -> expected.equals(available.getText().toString()), 10000));
        // the loading view goes once all the account's trade data is in
        assertEquals(View.GONE, fragment.mLoginInitView.getVisibility());

        idle();
        Screenshot.take(main, "trade-tab");
        // each tab shows its word
        for (int tab : new int[]{R.id.textView_trade_position, R.id.textView_trade_parorder,
                R.id.textView_trade_order, R.id.textView_trade_match}) {
            TextView word = root.findViewById(tab);
            assertTrue(word.isShown() && word.getWidth() > 0 && word.getHeight() > 0
                    && word.getText().toString().trim().length() > 0);
        }
        // the position row's cells on one line, each under its title
        View row = positions.getChildAt(0);
        int[] first = centre(row.findViewById(R.id.textView_trade_position_list_contractName));
        int[][] cells = {
                {R.id.ll_trade_position_contract_name, R.id.ll_trade_position_title_contract_name},
                {R.id.ll_trade_position_long_short, R.id.ll_trade_position_title_long_short},
                {R.id.ll_trade_position_total_qty, R.id.ll_trade_position_title_total_qty},
                {R.id.ll_trade_position_available_qty, R.id.ll_trade_position_title_available_qty},
                {R.id.ll_trade_position_total_gains, R.id.ll_trade_position_title_total_gains},
                {R.id.ll_trade_position_open_price, R.id.ll_trade_position_title_open_price}};
        for (int[] cell : cells) {
            View value = row.findViewById(cell[0]);
            assertTrue(value.isShown() && value.getHeight() > 0);
            int[] at = centre(value);
            assertEquals("not on the row's line", first[1], at[1]);
            assertEquals("not on the row's line", first[2], at[2]);
            assertEquals("not under its title", centre(root.findViewById(cell[1]))[0], at[0]);
        }
    }

    /** A view's left, top and vertical centre in the window. */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0], at[1], at[1] + view.getHeight() / 2};
    }

    /** A long press on the plus key of the lots or price keyboard steps no more once its touch is cancelled. */
    @Test
    public void plusKeysStopSteppingWhenTheirLongPressIsCancelled() throws Exception {
        startMainAndLogin("u322");
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setContent(CONTRACT).buildEvent());
        EsTradeFragment fragment = tradeScreen();
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        int[][] fields = {{R.id.et_trade_lots, R.id.button_trade_keyboard_lots_keyPlus},
                {R.id.et_trade_price, R.id.button_trade_keyboard_keyPlus}};
        for (int[] field : fields) {
            TextView edit = fragment.getView().findViewById(field[0]);
            edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            View plus = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(field[1]);
            plus.performLongClick();
            plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
            String stopped = edit.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(stopped, edit.getText().toString());
        }
    }

    /** The order panel takes a contract whose quote has not come yet: its quantities show as 0. */
    @Test
    public void orderPanelTakesAContractBeforeItsQuote() throws Exception {
        startMainAndLogin("u323");
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setContent(CONTRACT).buildEvent());
        EsTradeFragment fragment = tradeScreen();
        Contract contract = EsDataApi.getContract("ZCE|F|SR|2501");
        ((QuoteSnapshot) EsDataApi.getBetData(contract)).i2s.clear();
        TradeInstance.getInstance().setCurrentContract(contract);
        TradeInstance.getInstance().refreshQuoteData();
        fragment.setDataOnViewInPanel();
        TextView buyQty = fragment.getView().findViewById(R.id.textView_trade_panel_buyQty);
        assertEquals("0", buyQty.getText().toString());
    }

    @Test
    public void buyKeyOfTheOrderPanelSendsAWorkingOrder() throws Exception {
        startMainAndLogin("u321");
        // "Trade this contract" from the quote screen: MainActivity opens the trade tab with it.
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setContent(CONTRACT).buildEvent());
        EsTradeFragment fragment = tradeScreen();
        assertEquals(CONTRACT, TradeInstance.getInstance().getCurrentContract().getContractNo());

        // A price typed on the price keyboard, below the market: the order waits.
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        fragment.getView().findViewById(R.id.et_trade_price)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int key : new int[]{R.id.button_trade_keyboard_key3, R.id.button_trade_keyboard_key5,
                R.id.button_trade_keyboard_key0, R.id.button_trade_keyboard_key0}) {
            keyboard.findViewById(key).performClick();
        }
        fragment.getView().findViewById(R.id.es_trade_three_key_buy).performClick();
        idle();
        // the order's confirmation
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();

        assertNotNull("order not working", TradeJobApp.await(e -> e.getAction() == 99 && "u321".equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getOrderState() == '4', 10000));
        assertTrue("no working order kept", TradeJobApp.await(
                () -> !EsDataApi.getPutOrderData("LOCAL", "u321", "LT").isEmpty(), 10000));
        OrderData working = EsDataApi.getPutOrderData("LOCAL", "u321", "LT").get(0);
        assertEquals('B', working.getDirect());
        assertEquals(3500, working.getOrderPrice(), 1e-9);
        RecyclerView workingList = fragment.getView().findViewById(R.id.recycler_view_trade_parOrder);
        assertTrue("no working order on the trade screen", TradeJobApp.await(
                () -> workingList.getAdapter().getItemCount() == 1, 10000));
    }
}
