package com.zenbenia.ui.quote.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.quote.OptionSeries;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.standin.StandInApp;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.common.bean.EsOpTactic;
import com.zenbenia.ui.data.quote.EsOpTacticData;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsTaticListDialog;
import com.zenbenia.ui.login.EsLoginActivity;
import com.zenbenia.ui.quote.QuoteStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The option tactics from the Options tab's tool bar: the list of tactics, its detail screen, and
 * a tactic's order screen for the current series, which sends the tactic's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class EsOptionTacticTest {

    /** Logs out the test's account as the app does, so that later tests see only their own. */
    @After
    public void logout() {
        TradeJobApp.logoutCurrent("u45");
    }

    @Test
    public void detailListsTheTactics() throws Exception {
        QuoteStandIn.start();
        Dialog tactics = openTactics(OptionsTab.open());
        tactics.findViewById(R.id.es_tatic_list_dialog_etv_detail).performClick();

        Intent intent = started(EsTaticDetailActivity.class);
        EsTaticDetailActivity detail = Robolectric.buildActivity(EsTaticDetailActivity.class, intent).setup().visible().get();
        RecyclerView list = detail.findViewById(R.id.activity_tactic_order_detail_rv_strategy_type);
        List<EsOpTactic> all = EsOpTacticData.getInstance(detail).getOpTactics();
        assertTrue(QuoteStandIn.awaitUi(() -> list.getChildCount() > 0, 2000));
        assertEquals(all.size(), list.getAdapter().getItemCount());
        assertEquals(all.get(0).getTacticName(), ((TextView) list.getChildAt(0)
                .findViewById(R.id.es_tatic_detail_dialog_tv_strategy_name)).getText().toString());
    }

    @Test
    public void aTacticOpensItsOrderForTheSeriesAndSendsIt() throws Exception {
        MainActivity main = tabWithUnderlyingBetweenStrikes("u450");
        Dialog tactics = openTactics(main);
        ViewGroup grid = tactics.findViewById(R.id.es_tatic_list_dialog_gl_strategy);
        if (grid.getChildCount() == 0) {
            tactics.onWindowFocusChanged(true);
        }
        grid.getChildAt(0).performClick();

        Intent intent = started(EsTacticOrderActivity.class);
        EsTacticOrderActivity order = Robolectric.buildActivity(EsTacticOrderActivity.class, intent).setup().visible().get();
        EsOpTactic tactic = EsOpTacticData.getInstance(order).getOpTactics().get(0);
        assertEquals(tactic.getTacticName(), text(order, R.id.activity_tactic_order_tv_strategy_type));
        assertEquals("u450", text(order, R.id.activity_tatic_order_et_account));
        OptionSeries series = EsDataApi.getOptionSeriesOfCommodity("DCE|O|M").get(0);
        assertEquals(EsDataApi.getContractName(series.getSeriesNo()), text(order, R.id.activity_tatic_order_et_object));
        // The first tactic (bullish) buys the call of the strike below: at most its premium is
        // lost, the call's ask (93.5 in the stand-in's data) times the commodity's 10 a point.
        assertEquals("3350.0", text(order, R.id.activity_tatic_order_et_buy_strike_price));
        assertEquals("-935.0", text(order, R.id.activity_tatic_order_tv_loss));

        // One lot typed, opened at the default counter price: the call's ask, after the order's
        // confirmation.
        // No lots: the leg's contract is named apart from the message.
        ((TextView) order.findViewById(R.id.activity_tatic_order_et_buy_hand_amount)).setText("0");
        order.findViewById(R.id.activity_tactic_order_tv_open_position).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("3350: enter a valid quantity"));
        Screenshot.take(order, "tactic-order");
        ((TextView) order.findViewById(R.id.activity_tatic_order_et_buy_hand_amount)).setText("1");
        order.findViewById(R.id.activity_tactic_order_tv_open_position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        TradeEvent sent = TradeJobApp.await(e -> e.getAction() == 99 && "u450".equals(e.getUserNo())
                && e.getData() instanceof OrderData, 10000);
        assertNotNull("no order", sent);
        OrderData sentOrder = (OrderData) sent.getData();
        assertEquals("DCE|O|M|2409C3350", sentOrder.getContractNo());
        assertEquals('B', sentOrder.getDirect());
        assertEquals(93.5, sentOrder.getOrderPrice(), 1e-9);
    }

    @Test
    public void aTwoLegTacticShowsBothLegsAndItsBreakEvens() throws Exception {
        MainActivity main = tabWithUnderlyingBetweenStrikes("u451");
        Dialog tactics = openTactics(main);
        ViewGroup grid = tactics.findViewById(R.id.es_tatic_list_dialog_gl_strategy);
        if (grid.getChildCount() == 0) {
            tactics.onWindowFocusChanged(true);
        }
        // The straddle: buys the put and the call of one strike. Its profit and loss is worked out
        // again as the legs' quotes come, each time from fresh break-even prices.
        EsOpTactic straddle = EsOpTacticData.getInstance(main).getOpTactics().get(4);
        grid.getChildAt(4).performClick();

        Intent intent = started(EsTacticOrderActivity.class);
        EsTacticOrderActivity order = Robolectric.buildActivity(EsTacticOrderActivity.class, intent).setup().visible().get();
        QuoteStandIn.awaitUi(() -> false, 500);
        assertEquals(straddle.getTacticName(), text(order, R.id.activity_tactic_order_tv_strategy_type));
        assertTrue(order.findViewById(R.id.activity_tatic_order_ll_option_operate_second).isShown());
        assertEquals("P", text(order, R.id.activity_tatic_order_tv_first_option_operate_symbol));
        assertEquals("C", text(order, R.id.activity_tatic_order_tv_second_option_operate_symbol));
        assertEquals("3350.0", text(order, R.id.activity_tatic_order_et_buy_strike_price));
        assertEquals("3350.0", text(order, R.id.activity_tatic_order_et_sell_strike_price));
        double low = Double.parseDouble(text(order, R.id.activity_tatic_order_tv_banalance_price_first));
        double high = Double.parseDouble(text(order, R.id.activity_tatic_order_tv_banalance_price_second));
        assertTrue(low + " " + high, low < 3350 && high > 3350 && Math.abs(3350 - low - (high - 3350)) < 1e-6);
    }

    @Test
    public void aTacticChosenBeforeTheLoginOpensItsOrderAfterIt() throws Exception {
        TradeJobApp.start();
        StandInApp.routeFromThisApplication();
        // No account: any an earlier test left logged out as the app logs out.
        for (EsLoginAccountData.LoginAccount account; (account = EsLoginAccountData.getInstance().getCurrentAccount()) != null; ) {
            EsDataApi.tradeLogout(account.getAddrTypeNo(), account.getCompanyNo(), account.getUserNo());
            EsLoginAccountData.getInstance().removeAccount(account);
        }
        MainActivity main = OptionsTab.open();
        TextView settings = main.findViewById(R.id.es_quote_option_favorite_base_toolbar).findViewById(R.id.toolbar_right_first);
        assertTrue(settings.isShown());
        assertEquals(main.getString(R.string.es_icon_toolbar_setting), settings.getText().toString());
        assertEquals("⚙", settings.getText().toString());
        Dialog tactics = openTactics(main);
        ViewGroup grid = tactics.findViewById(R.id.es_tatic_list_dialog_gl_strategy);
        if (grid.getChildCount() == 0) {
            tactics.onWindowFocusChanged(true);
        }
        grid.getChildAt(0).performClick();

        // The login screen in front of the tab; it logs the account in and tells the screens so.
        Intent intent = started(EsLoginActivity.class);
        OptionsTab.screen.pause().stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        EsLoginActivity login = Robolectric.buildActivity(EsLoginActivity.class, intent).setup().get();
        TradeJobApp.loginAndKeepAccount("u452");
        ReflectionHelpers.callInstanceMethod(login, "dealJumpFromOtherPage");
        Intent order = started(EsTacticOrderActivity.class);
        OptionsTab.screen.start().resume();
        Screenshot.take(Robolectric.buildActivity(EsTacticOrderActivity.class, order).setup().visible().get(), "tactic-after-login");
    }

    /** Made from a list of data, which gives it no tactics, the list shows its keys over an empty grid. */
    @Test
    public void aListMadeFromDataShowsItsKeys() throws Exception {
        QuoteStandIn.start();
        EsTaticListDialog tactics = new EsTaticListDialog(OptionsTab.open(), new ArrayList<>(), (view, position) -> { });
        tactics.show();
        tactics.onWindowFocusChanged(true);
        assertTrue(tactics.findViewById(R.id.es_tatic_list_dialog_etv_detail).isShown());
        assertEquals(0, ((ViewGroup) tactics.findViewById(R.id.es_tatic_list_dialog_gl_strategy)).getChildCount());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The Options tab for an account logged in as the login screen keeps it, the underlying's last
     * price between the two strikes, around which the tactics choose their legs (other tests move
     * it).
     */
    private static MainActivity tabWithUnderlyingBetweenStrikes(String userNo) throws Exception {
        TradeJobApp.start();
        QuoteStandIn.start();
        TradeJobApp.loginAndKeepAccount(userNo);
        MainActivity main = OptionsTab.open();
        String underlying = "DCE|F|M|2409";
        QuoteStandIn.server.getQuoteService().pushPrice(underlying, 3380);
        assertTrue(QuoteStandIn.awaitUi(() -> {
            Double last = EsDataApi.getBetData(EsDataApi.getContract(underlying)).getLastPrice();
            return last != null && last == 3380;
        }, 5000));
        return main;
    }

    /** The tool bar's tactic key opens the list of tactics. */
    private static Dialog openTactics(MainActivity main) throws Exception {
        main.findViewById(R.id.es_quote_option_favorite_base_toolbar).findViewById(R.id.toolbar_right_second).performClick();
        QuoteStandIn.awaitUi(() -> ShadowDialog.getLatestDialog() instanceof EsTaticListDialog, 2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EsTaticListDialog && dialog.isShowing());
        return dialog;
    }

    /** The next screen started. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        assertTrue(screen.getSimpleName() + " not started", QuoteStandIn.awaitUi(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        && screen.getName().equals(next[0].getComponent().getClassName()), 3000));
        return next[0];
    }
}
