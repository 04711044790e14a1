package com.zenbenia.ui.common.setting.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.bean.base.MessageData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.TradeLogin;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.common.setting.message.EsMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;

/**
 * The trade server's services behind the trade-about page's screens and the trade data API,
 * against the stand-in (accounts of standin/accounts.json): messages pushed after login listed on
 * the message screen, a day's bill, bank transfers in and out, the password change, a stop-loss
 * order triggered by the price, and a strategy order modified in place; the trade settings'
 * default lots and the trade log, laid out a row an item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsTradeServicesStandInTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    @Before
    public void startApp() throws Exception {
        TradeJobApp.startScreens(CONTRACT);
    }

    @After
    public void logout() {
        TradeJobApp.logoutCurrent("A18", "u18");
    }

    /** The screen a row of the trade-about page opens. */
    private static <T extends Activity> T openFromAbout(int row, Class<T> screen) {
        EsTradeAboutActivity about = Robolectric.buildActivity(EsTradeAboutActivity.class).setup().get();
        about.findViewById(row).performClick();
        Intent started = shadowOf(about).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " not opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    private static void click(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void messagePushedAfterLoginIsListed() throws Exception {
        Robolectric.buildService(NetEventService.class).create();
        TradeJobApp.loginAndKeepAccount("A1801");
        EsMessageActivity messages = Robolectric.buildActivity(EsMessageActivity.class).setup().visible().get();
        ListView list = messages.findViewById(R.id.es_activity_message_lv);
        assertTrue("no message listed", TradeJobApp.await(() -> list.getAdapter().getCount() == 1, 10000));
        Screenshot.take(messages, "trade-messages");
        assertEquals("Margin notice", ((MessageData) list.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void billOfTheDayShowsTheAccountsMoney() throws Exception {
        TradeJobApp.loginAndKeepAccount("u1808");
        EsBillQueryActivity bill = openFromAbout(R.id.activity_es_trade_about_rl_bill_query, EsBillQueryActivity.class);
        click(bill.findViewById(R.id.es_activity_bill_query_etv_query));
        assertTrue("no bill", TradeJobApp.await(() ->
                text(bill, R.id.es_activity_bill_query_tv_content).startsWith("Settlement bill LOCAL u1808"), 10000));
        Screenshot.take(bill, "trade-bill");
        assertTrue(text(bill, R.id.es_activity_bill_query_tv_content).contains("1000000.00"));
    }

    @Test
    public void bankTransferInAndOutMovesTheMoney() throws Exception {
        TradeJobApp.loginAndKeepAccount("A1806");
        EsBankTransferActivity bank = openFromAbout(R.id.activity_es_trade_about_rl_bank_transfer,
                EsBankTransferActivity.class);
        // the first signed bank, then its balance
        assertTrue("no signed bank", TradeJobApp.await(() ->
                "ICBC".equals(text(bank, R.id.es_activity_bank_transfer_tv_bank_no)), 10000));
        assertEquals("6222000018060001", text(bank, R.id.es_activity_bank_transfer_tv_bank_name));
        click(bank.findViewById(R.id.es_activity_bank_transfer_itv_query));
        assertTrue("no balance", TradeJobApp.await(() ->
                "200000.0".equals(text(bank, R.id.es_activity_bank_transfer_tv_bank_to_future_money)), 10000));

        ((EditText) bank.findViewById(R.id.es_activity_bank_transfer_et_input_money)).setText("20000");
        click(bank.findViewById(R.id.es_activity_bank_transfer_tv_bank_to_future));
        RecyclerView records = bank.findViewById(R.id.es_activity_bank_transfer_rv_transfer_record);
        assertTrue("no transfer", TradeJobApp.await(() -> records.getAdapter().getItemCount() == 1, 10000));
        assertTrue(TradeJobApp.await(() ->
                EsDataApi.getMoneyData("LOCAL", "A1806", "LT").get(0).getDataEx()[34] == 1020000, 10000));
        // more out than the account holds is refused
        ((EditText) bank.findViewById(R.id.es_activity_bank_transfer_et_input_money)).setText("5000000");
        click(bank.findViewById(R.id.es_activity_bank_transfer_tv_future_to_bank));
        assertTrue(TradeJobApp.await(() -> records.getAdapter().getItemCount() == 2, 10000));
        click(bank.findViewById(R.id.es_activity_bank_transfer_itv_query));
        assertTrue("balance not moved", TradeJobApp.await(() ->
                "180000.0".equals(text(bank, R.id.es_activity_bank_transfer_tv_bank_to_future_money)), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        Screenshot.take(bank, "trade-bank-transfer");
        assertEquals(1020000, EsDataApi.getMoneyData("LOCAL", "A1806", "LT").get(0).getDataEx()[34], 0.001);
    }

    @Test
    public void changedPasswordIsTheOneTheServerChecks() throws Exception {
        TradeJobApp.loginAndKeepAccount("u1809");
        EsPasswordActivity password = openFromAbout(R.id.activity_es_trade_about_rl_update_password,
                EsPasswordActivity.class);
        ((EditText) password.findViewById(R.id.es_activity_password_et_old_password)).setText("secret");
        ((EditText) password.findViewById(R.id.es_activity_password_et_new_password)).setText("secret9");
        ((EditText) password.findViewById(R.id.es_activity_password_et_new_password_again)).setText("secret9");
        Screenshot.take(password, "trade-password");
        click(password.findViewById(R.id.es_activity_password_tv_confirm));
        assertTrue("not changed", TradeJobApp.await(password::isFinishing, 10000));

        EsDataApi.tradeLogout("LT", "LOCAL", "u1809");
        TradeLogin login = new TradeLogin();
        login.setCompanyNo("LOCAL");
        login.setAddrTypeNo("LT");
        login.setUserNo("u1809");
        login.setTradeApi("EstarTradeApi");
        int from = TradeJobApp.events.size();
        EsDataApi.tradeLogin(login, "secret");
        assertNotNull("old password taken", TradeJobApp.await(e -> TradeJobApp.events.indexOf(e) >= from
                && e.getAction() == 97 && "u1809".equals(e.getUserNo()) && e.getSrvErrorCode() == 10008, 10000));
        EsDataApi.tradeLogout("LT", "LOCAL", "u1809");
        EsDataApi.tradeLogin(login, "secret9");
        assertNotNull("new password refused", TradeJobApp.await(e -> TradeJobApp.events.indexOf(e) >= from
                && e.getAction() == 98 && "u1809".equals(e.getUserNo()), 10000));
    }

    private static OrderData strategy(String userNo, char type) {
        for (OrderData order : EsDataApi.getOrderData("LOCAL", userNo, "LT", true, "")) {
            if (order.getStrategyType() == type) {
                return order;
            }
        }
        return null;
    }

    @Test
    public void stopLossTriggeredByThePriceSendsItsOrder() throws Exception {
        TradeJobApp.login("u1810");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        assertTrue(EsDataApi.openTradeOrder(TradeJobApp.limitOrder("u1810", CONTRACT, 'B', 'O', "3660", 1)) >= 0);
        assertTrue("no position", TradeJobApp.await(() ->
                !EsDataApi.getSumPositionData("LOCAL", "u1810", "LT").isEmpty(), 10000));
        InsertOrder stop = TradeJobApp.limitOrder("u1810", CONTRACT, 'S', 'C', "3600", 1);
        stop.setStrategyType('L');
        stop.setStopPrice(3600);
        assertTrue(EsDataApi.openTradeOrder(stop) >= 0);
        assertTrue("not waiting", TradeJobApp.await(() -> strategy("u1810", 'L') != null
                && strategy("u1810", 'L').getOrderState() == '2', 10000));

        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3600);
        assertTrue("not triggered", TradeJobApp.await(() -> strategy("u1810", 'L').getOrderState() == 'H', 10000));
        assertTrue("position not closed", TradeJobApp.await(() -> EsDataApi.getSumPositionData("LOCAL", "u1810", "LT")
                .stream().allMatch(p -> p.getPositionQty().signum() == 0), 10000));
    }

    /** A conditional order to buy one lot, triggered by the last price against 3700. */
    private static InsertOrder conditionalBuy(String userNo, String price) {
        InsertOrder conditional = TradeJobApp.limitOrder(userNo, CONTRACT, 'B', 'O', price, 1);
        conditional.setStrategyType('C');
        conditional.setTriggerPrice(3700);
        conditional.setTriggerMode('L');
        conditional.setTriggerCondition('G');
        return conditional;
    }

    @Test
    public void strategyOrderModifiedInPlaceKeepsItsNumber() throws Exception {
        TradeJobApp.login("u1811");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        InsertOrder conditional = conditionalBuy("u1811", "3702");
        assertTrue(EsDataApi.openTradeOrder(conditional) >= 0);
        assertTrue(TradeJobApp.await(() -> strategy("u1811", 'C') != null, 10000));
        OrderData waiting = strategy("u1811", 'C');

        assertEquals(0, EsDataApi.modifyTradeOrder(waiting, 3705, BigInteger.valueOf(3)));
        assertTrue("not modified", TradeJobApp.await(() -> strategy("u1811", 'C').getOrderPrice() == 3705
                && strategy("u1811", 'C').getOrderQty().intValue() == 3, 10000));
        assertEquals(waiting.getOrderNo(), strategy("u1811", 'C').getOrderNo());
        assertEquals('2', strategy("u1811", 'C').getOrderState());
    }

    /** A strategy order at the last price plus some over-price keeps the over-price when modified. */
    @Test
    public void strategyOrderAtLastPriceModifiedKeepsItsOverPrice() throws Exception {
        TradeJobApp.login("u1812");
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        InsertOrder conditional = conditionalBuy("u1812", "0");
        conditional.setOrderPriceType('L');
        conditional.setOrderPriceOver(2);
        assertTrue(EsDataApi.openTradeOrder(conditional) >= 0);
        assertTrue(TradeJobApp.await(() -> strategy("u1812", 'C') != null, 10000));
        assertEquals(2, strategy("u1812", 'C').getOrderPriceOver(), 1e-9);

        assertEquals(0, EsDataApi.modifyTradeOrder(strategy("u1812", 'C'), 0, BigInteger.valueOf(3)));
        assertTrue("not modified", TradeJobApp.await(() -> strategy("u1812", 'C').getOrderQty().intValue() == 3, 10000));
        assertEquals(2, strategy("u1812", 'C').getOrderPriceOver(), 1e-9);
    }

    /** Trade settings, default lots: a commodity a row of its text's height, several at once. */
    @Test
    public void defaultLotsListTheCommoditiesOneARow() throws Exception {
        EsTradeSettingActivity settings = Robolectric.buildActivity(EsTradeSettingActivity.class).setup().visible().get();
        click(settings.findViewById(R.id.es_activity_trade_setting_rl_default_hand_amount));
        EsDefaultQtyActivity screen = Robolectric.buildActivity(EsDefaultQtyActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        RecyclerView commodities = screen.findViewById(R.id.es_activity_default_qty_rv_commodity);
        assertTrue(TradeJobApp.await(() -> commodities.getChildCount() > 2, 5000));
        Screenshot.take(screen, "default-lots");
        View row = commodities.getChildAt(0);
        assertTrue(row.getHeight() > 0 && row.getHeight() < commodities.getHeight() / 3);
        assertTrue(row.findViewById(R.id.es_item_commofity_info_et_commodity_num).getLeft()
                >= row.findViewById(R.id.es_item_commodity_info_tv_commodity_name).getRight());
    }

    /** Trade-about, trade log: under the tool bar, one line an entry (the login, the order). */
    @Test
    public void tradeLogListsTheLoginAndTheOrderALineEach() throws Exception {
        TradeJobApp.loginAndKeepAccount("u1815");
        assertTrue(EsDataApi.openTradeOrder(TradeJobApp.limitOrder("u1815", CONTRACT, 'B', 'O', "3000", 1)) >= 0);
        assertTrue(TradeJobApp.await(() -> EsDataApi.getTradeLog("LOCAL", "u1815").size() >= 2, 10000));
        EsTradeLogActivity log = openFromAbout(R.id.activity_es_trade_about_rl_trade_log, EsTradeLogActivity.class);
        RecyclerView list = log.findViewById(R.id.es_activity_trade_log_list);
        assertTrue(TradeJobApp.await(() -> list.getChildCount() >= 2, 5000));
        Screenshot.take(log, "trade-log");
        View row = list.getChildAt(1);
        assertTrue(row.getHeight() > 0 && row.getHeight() < list.getHeight() / 4);
        assertTrue(log.findViewById(R.id.activity_es_trade_log_toolbar).getBottom() <= list.getTop());
    }
}
