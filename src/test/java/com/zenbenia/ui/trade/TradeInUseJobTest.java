package com.zenbenia.ui.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.data.api.EsDataApi;
import com.zenbenia.data.api.event.TradeEvent;
import com.zenbenia.data.bean.quote.QuoteBetData;
import com.zenbenia.data.bean.trade.InsertOrder;
import com.zenbenia.data.bean.trade.OrderData;
import com.zenbenia.data.bean.trade.PositionData;
import com.zenbenia.estar.MainActivity;
import com.zenbenia.estar.Screenshot;
import com.zenbenia.trade.TradeJobApp;
import com.zenbenia.ui.R;
import com.zenbenia.ui.api.event.EsEventMessage;
import com.zenbenia.ui.common.server.NetEventService;
import com.zenbenia.ui.common.setting.stopLossOpen.EsStopLossOpenActivity;
import com.zenbenia.ui.data.setting.EsLoginAccountData;
import com.zenbenia.ui.dialog.EsStrategyDialog;
import com.zenbenia.ui.util.EsSPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.time.Duration;
import java.util.List;

/**
 * The trade tab in use against the stand-in trade server: an order confirmed in words, its
 * working order modified and cancelled from its row, the fills with their figures, and a sell
 * against a long position that opens a short, as its confirmation says; with auto stop on, a buy
 * sent with its stop, listed on the stop-open screen, filled, and its stop triggered by the price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp", application = Application.class, instrumentedPackages = {"com.zenbenia.standin"})
public class TradeInUseJobTest {
    private static final String CONTRACT = "DCE|F|M|2409";

    private MainActivity main;
    private EsTradeFragment fragment;

    @Before
    public void startApp() throws Exception {
        TradeJobApp.startScreens(CONTRACT);
    }

    /** The trade tab on the contract, for an account logged in as the login screen keeps it. */
    private void tradeTab(String userNo) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(NetEventService.class, service).create().startCommand(0, 1);
        TradeJobApp.loginAndKeepAccount(userNo);
        // the contract's quote with its bid and ask, which the order panel shows
        EsDataApi.subQuote(CONTRACT);
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3660);
        assertTrue(TradeJobApp.await(() -> new QuoteBetData(EsDataApi.getQuoteContract(CONTRACT)).getBuyQty() != null, 5000));
        EventBus.getDefault().post(new EsEventMessage.Builder(3).setContent(CONTRACT).buildEvent());
        idle();
        fragment = (EsTradeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        assertNotNull("no trade screen on the trade tab", fragment);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the list refreshes the screen puts off (its working orders asked for again 500 ms after
     * it shows, a quick refresh's redraw 1 s later): each clears a tapped row's selection and tools.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /** Types the price on the order panel's price keyboard and taps the key; returns the confirmation. */
    private TextView order(int key, int... digits) {
        view(R.id.et_trade_price).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        Screenshot.take(keyboard.getRootView(), "trade-price-keyboard");
        assertKeysShown(keyboard);
        for (int digit : digits) {
            keyboard.findViewById(digit).performClick();
        }
        view(key).performClick();
        idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.es_base_custom_dialog_info);
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.ed_base_custom_dialog_setting).performClick();
        idle();
    }

    private static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Each key of a keyboard that its code has not hidden: shown, with a size. */
    private static void assertKeysShown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                assertKeysShown(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.hasOnClickListeners()) {
            assertTrue(view.getResources().getResourceEntryName(view.getId()) + " has no room",
                    view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /** A key of the tool bar that a tapped working order's row shows below it, once shown. */
    private static View rowKey(int id) throws InterruptedException {
        View[] key = new View[1];
        assertTrue("no row keys", TradeJobApp.await(() -> {
            PopupWindow tools = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            key[0] = tools == null || !tools.isShowing() ? null : tools.getContentView().findViewById(id);
            return key[0] != null && key[0].isShown() && key[0].getWidth() > 0 && key[0].getHeight() > 0;
        }, 5000));
        return key[0];
    }

    @Test
    public void workingOrderIsConfirmedInWordsThenModifiedAndCancelledFromItsRow() throws Exception {
        tradeTab("u360");
        TextView confirmation = order(R.id.es_trade_three_key_buy, R.id.button_trade_keyboard_key3,
                R.id.button_trade_keyboard_key5, R.id.button_trade_keyboard_key0, R.id.button_trade_keyboard_key0);
        String words = confirmation.getText().toString();
        assertTrue(words, words.startsWith("Buy ") && words.contains(" 1 lots Open")
                && words.endsWith("3500") && !words.contains("%") && !words.contains("message"));
        confirm();

        view(R.id.textView_trade_parorder).performClick();
        RecyclerView rows = (RecyclerView) view(R.id.recycler_view_trade_parOrder);
        // a tapped row is bound again in place, without the change animation's second holder
        rows.setItemAnimator(null);
        assertTrue("no working order", TradeJobApp.await(() -> rows.getChildCount() == 1, 10000));
        settle();
        Screenshot.take(main, "trade-working-order");
        View row = rows.getChildAt(0);
        assertShown(row);

        // the row's modify key: a new price
        row.performClick();
        rowKey(R.id.text_view_trade_parOrder_list_changeOrder).performClick();
        idle();
        Dialog modify = ShadowDialog.getLatestDialog();
        View modifyKey = modify.findViewById(R.id.es_strategy_tv_confirm);
        assertShown(modifyKey);
        // without a quantity: the warning, and the dialog stays
        EditText lots = modify.findViewById(R.id.es_strategy_et_loss_delegate_price);
        String qty = lots.getText().toString();
        lots.setText("");
        modifyKey.performClick();
        idle();
        assertEquals(main.getString(R.string.es_view_trade_threekey_warning_fillpriceqty), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isShowing());
        lots.setText(qty);
        // without a price: the same warning
        EditText price = modify.findViewById(R.id.es_strategy_et_stop_loss_price);
        price.setText("");
        ShadowToast.reset();
        modifyKey.performClick();
        idle();
        assertEquals(main.getString(R.string.es_view_trade_threekey_warning_fillpriceqty), ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isShowing());
        price.setText("3400");
        modifyKey.performClick();
        idle();
        // the modify's confirmation
        String modified = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_base_custom_dialog_info)).getText().toString();
        assertTrue(modified, modified.startsWith("Buy ") && modified.contains("price 3400"));
        confirm();
        assertTrue("not modified", TradeJobApp.await(() -> {
            List<OrderData> working = EsDataApi.getPutOrderData("LOCAL", "u360", "LT");
            return working.size() == 1 && working.get(0).getOrderPrice() == 3400;
        }, 10000));

        // the row's cancel key
        assertTrue(TradeJobApp.await(() -> rows.getChildCount() == 1 && "3400".equals(((TextView) rows.getChildAt(0)
                .findViewById(R.id.textView_trade_parOrder_list_orderPrice)).getText().toString()), 5000));
        settle();
        rows.getChildAt(0).performClick();
        rowKey(R.id.text_view_trade_parOrder_list_cancelOrder).performClick();
        idle();
        String cancelled = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.es_base_custom_dialog_info)).getText().toString();
        assertTrue(cancelled, cancelled.contains(" 1 lots ") && cancelled.endsWith(", price 3400"));
        confirm();
        assertTrue("not cancelled", TradeJobApp.await(() -> EsDataApi.getPutOrderData("LOCAL", "u360", "LT").isEmpty(), 10000));
    }

    /**
     * The strategy dialog's lots keyboard estimated at the market price, then a typed price: the
     * confirm reports the order type the dialog was given, not the market estimate's.
     */
    @Test
    public void strategyDialogKeepsItsOrderTypeAfterAMarketEstimate() throws Exception {
        tradeTab("u364");
        char[] reported = new char[1];
        EsStrategyDialog.build(main).setContract(EsDataApi.getQuoteContract(CONTRACT)).setDirect("Buy", 'B')
                .setOffset('O').setOrderDataType('2').setShowMarketPrice(true).setDefaultAmount("1")
                .setDefaultPrice("3400").setAccount(EsLoginAccountData.getInstance().getCurrentAccount())
                .setBtnClick(new EsStrategyDialog.onClickBtn() {
                    @Override
                    public void clickConfirm(int priceId, int exceedId, String price, BigInteger qty, char orderType) {
                        reported[0] = orderType;
                    }

                    @Override
                    public void clickCancel() {
                    }
                }).show();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View price = dialog.findViewById(R.id.es_strategy_et_stop_loss_price);
        View lots = dialog.findViewById(R.id.es_strategy_et_loss_delegate_price);
        touch(price);
        Screenshot.take(dialog.getWindow().getDecorView(), "strategy-price-keyboard");
        assertKeysShown(dialog.findViewById(R.id.es_strategy_trade_price_keyboard));
        View market = dialog.findViewById(R.id.button_trade_keyboard_keyMarket);
        assertShown(market);
        market.performClick();
        // the lots keyboard's estimate at the market price, then a typed price
        touch(lots);
        Screenshot.take(dialog.getWindow().getDecorView(), "strategy-lots-keyboard");
        assertKeysShown(dialog.findViewById(R.id.es_strategy_trade_lots_keyboard));
        touch(price);
        for (int key : new int[]{R.id.button_trade_keyboard_key3, R.id.button_trade_keyboard_key4,
                R.id.button_trade_keyboard_key0, R.id.button_trade_keyboard_key0}) {
            dialog.findViewById(key).performClick();
        }
        assertEquals("3400", ((TextView) price).getText().toString());
        dialog.findViewById(R.id.es_strategy_tv_confirm).performClick();
        assertEquals('2', reported[0]);
    }

    /** The rows of an order of order way 'C', drawn again, leave its commodity's price precision as it was. */
    @Test
    public void orderOfWayCDrawnAgainKeepsThePricePrecision() throws Exception {
        tradeTab("u363");
        short pricePrec = EsDataApi.getQuoteContract(CONTRACT).getCommodity().getPricePrec();
        InsertOrder order = TradeJobApp.limitOrder("u363", CONTRACT, 'B', 'O', "3500", 1);
        order.setOrderWay('C');
        assertTrue(EsDataApi.openTradeOrder(order) >= 0);
        int[][] tabs = {{R.id.textView_trade_parorder, R.id.recycler_view_trade_parOrder},
                {R.id.textView_trade_order, R.id.recyclerview_trade_order}};
        for (int[] tab : tabs) {
            view(tab[0]).performClick();
            RecyclerView rows = (RecyclerView) view(tab[1]);
            assertTrue("no order row", TradeJobApp.await(() -> rows.getChildCount() == 1, 10000));
            rows.getAdapter().notifyDataSetChanged();
            idle();
            assertEquals(pricePrec, EsDataApi.getQuoteContract(CONTRACT).getCommodity().getPricePrec());
        }
    }

    /**
     * With auto stop on, a buy from the panel is sent with its stop: listed on the stop-open screen, whose row opens
     * the stop dialog; filled, then closed by its stop.
     */
    @Test
    public void panelBuyWithAutoStopIsListedOnTheStopOpenScreen() throws Exception {
        tradeTab("u362");
        EsSPHelper.setStopLossAuto(main, true);
        EsSPHelper.setStopLossDefaultStrategy(main, 2);
        EsSPHelper.setStopLossPoint(main, EsDataApi.getContract(CONTRACT).getCommodity().getCommodityNo(), 5);
        EsSPHelper.setStopLossBenchmarkPrice(main, 1);
        try {
            // at the last price: filled at once, its stop 5 ticks below the order's price
            TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3500);
            String words = order(R.id.es_trade_three_key_buy, R.id.button_trade_keyboard_key3,
                    R.id.button_trade_keyboard_key5, R.id.button_trade_keyboard_key0, R.id.button_trade_keyboard_key0)
                    .getText().toString();
            assertTrue(words, words.startsWith("Buy ") && words.contains("3500"));
            confirm();
        } finally {
            EsSPHelper.setStopLossAuto(main, false);
            EsSPHelper.setStopLossBenchmarkPrice(main, 2);
        }
        TradeEvent open = TradeJobApp.await(e -> e.getAction() == 115 && "u362".equals(e.getUserNo())
                && e.getData() instanceof OrderData && ((OrderData) e.getData()).getStrategyType() == 'D', 10000);
        assertNotNull("no open order with stops", open);
        assertTrue("no stop under it", TradeJobApp.await(() -> EsDataApi.getStopLossOrderByOrder("LOCAL", "u362", "LT",
                ((OrderData) open.getData()).getOrderNo(), 'D').size() == 1, 10000));

        EsStopLossOpenActivity screen = Robolectric.buildActivity(EsStopLossOpenActivity.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.es_activity_stop_open_recycler);
        String stops = screen.getString(R.string.es_activity_stop_loss_open_stops, 1);
        assertTrue("not listed with its stop", TradeJobApp.await(() -> list.getChildCount() == 1 && stops.equals(((TextView)
                list.getChildAt(0).findViewById(R.id.es_item_stop_loss_open_tv_stops)).getText().toString()), 10000));
        Screenshot.take(screen, "stop-open-panel-buy");
        assertShown(list.getChildAt(0));
        list.getChildAt(0).performClick();
        assertTrue("no stop dialog", ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.es_stop_loss_open_trigger_price) != null);

        // the buy is filled (a long), and its stop waits until the price falls through it
        assertTrue("buy not filled", TradeJobApp.await(() -> EsDataApi.getSumPositionData("LOCAL", "u362", "LT")
                .stream().anyMatch(p -> p.getPositionQty().signum() > 0), 10000));
        assertEquals('2', stopLeg("u362").getOrderState());
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3450);
        assertTrue("stop not triggered", TradeJobApp.await(() -> stopLeg("u362").getOrderState() == 'H', 10000));
        assertTrue("position not closed", TradeJobApp.await(() -> EsDataApi.getSumPositionData("LOCAL", "u362", "LT")
                .stream().allMatch(p -> p.getPositionQty().signum() == 0), 10000));
    }

    private static OrderData stopLeg(String userNo) {
        return EsDataApi.getOrderData("LOCAL", userNo, "LT", true, "").stream()
                .filter(order -> order.getStrategyType() == 'O').findFirst().orElse(null);
    }

    @Test
    public void fillsShowWithTheirFiguresAndASellOpensAShortBesideTheLong() throws Exception {
        tradeTab("u361");
        // a buy above the last price fills at once: the long position
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3500);
        order(R.id.es_trade_three_key_buy, R.id.button_trade_keyboard_key3, R.id.button_trade_keyboard_key5,
                R.id.button_trade_keyboard_key5, R.id.button_trade_keyboard_key0);
        confirm();
        assertTrue("no long", TradeJobApp.await(() -> EsDataApi.getSumPositionData("LOCAL", "u361", "LT").size() == 1, 10000));

        // a sell of 1 lot, confirmed as an opening order: a short beside the long
        TradeJobApp.server.getQuoteService().pushPrice(CONTRACT, 3500);
        String words = order(R.id.es_trade_three_key_sell, R.id.button_trade_keyboard_key3,
                R.id.button_trade_keyboard_key4, R.id.button_trade_keyboard_key5, R.id.button_trade_keyboard_key0)
                .getText().toString();
        assertTrue(words, words.startsWith("Sell ") && words.contains("Open"));
        confirm();
        assertTrue("no short opened", TradeJobApp.await(() -> {
            List<PositionData> positions = EsDataApi.getSumPositionData("LOCAL", "u361", "LT");
            return positions.size() == 2 && positions.stream().allMatch(p -> BigInteger.ONE.equals(p.getPositionQty()));
        }, 10000));

        view(R.id.textView_trade_match).performClick();
        RecyclerView fills = (RecyclerView) view(R.id.recyclerview_trade_match);
        assertTrue("no fills", TradeJobApp.await(() -> fills.getAdapter().getItemCount() >= 2, 10000));
        idle();
        Screenshot.take(main, "trade-fills");
        View fill = fills.getChildAt(0);
        assertShown(fill);
        assertFalse(((TextView) fill.findViewById(R.id.match_list_tv_match_price)).getText().toString().isEmpty());
        assertEquals("2.00", ((TextView) fill.findViewById(R.id.match_list_tv_charge)).getText().toString());
        assertEquals("0.00", ((TextView) fill.findViewById(R.id.match_list_tv_royalty)).getText().toString());
    }
}
